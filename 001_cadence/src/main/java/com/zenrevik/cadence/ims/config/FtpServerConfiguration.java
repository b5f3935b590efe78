/*
 * Registers one JSch instance as a Spring bean, so any bean that injects JSch receives this single
 * shared object.
 */
package com.zenrevik.cadence.ims.config;

import com.jcraft.jsch.JSch;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FtpServerConfiguration {

	@Bean
	JSch provideJsch() {
		return new JSch();
	}

}
