/*
 * Starts the Spring Boot application: main hands its arguments to SpringApplication, which scans
 * and wires this package and those below it.
 */
package com.zenrevik.cadence;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CadenceApplication {

	public static void main(String[] args) {
		SpringApplication.run(CadenceApplication.class, args);
	}

}
