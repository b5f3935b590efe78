/*
 * Starts the Spring Boot application with Spring Boot's own security auto-configuration turned off
 * and the security setup loaded from spring-security.xml on the classpath instead. The JWT and
 * Redis token filters are still created as beans, but each gets a disabled registration, so the
 * servlet container does not add them as standalone filters. A FreeMarker configuration bean is
 * also built here, reading its templates from the emailTemplates classpath folder.
 */
package com.zenrevik.cadence;

import com.zenrevik.cadence.ims.jwt.JwtAuthFilter;
import com.zenrevik.cadence.ims.redis.RedisTokenFilter;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ImportResource;
import org.springframework.ui.freemarker.FreeMarkerConfigurationFactoryBean;

@SpringBootApplication(exclude = { SecurityAutoConfiguration.class })
@ImportResource("classpath:spring-security.xml")
public class CadenceApplication {

	public static void main(String[] args) {
		SpringApplication.run(CadenceApplication.class, args);

	}

	@Bean
	public FilterRegistrationBean<JwtAuthFilter> disableJwtFilterRegistration(JwtAuthFilter filter) {
		FilterRegistrationBean<JwtAuthFilter> registration = new FilterRegistrationBean<JwtAuthFilter>(filter);
		// Spring Boot normally adds any Filter bean to the servlet filter chain; disabling the
		// registration keeps the bean in the context without the container running it on every
		// request.
		registration.setEnabled(false);
		return registration;
	}

	@Bean
	public FilterRegistrationBean<RedisTokenFilter> disableRedisFilterRegistration(RedisTokenFilter filter) {
		FilterRegistrationBean<RedisTokenFilter> registration = new FilterRegistrationBean<RedisTokenFilter>(filter);
		registration.setEnabled(false);
		return registration;
	}

	@Bean
	public freemarker.template.Configuration freeMarkerConfig() throws Exception {
		FreeMarkerConfigurationFactoryBean freeMarkerConfigurationFactoryBean = new FreeMarkerConfigurationFactoryBean();
		freeMarkerConfigurationFactoryBean.setTemplateLoaderPath("classpath:emailTemplates");
		// The factory bean is built by hand rather than by the container, so afterPropertiesSet
		// must be called here; getObject only returns the configuration created during that call.
		freeMarkerConfigurationFactoryBean.afterPropertiesSet();
		return freeMarkerConfigurationFactoryBean.getObject();
	}
}
