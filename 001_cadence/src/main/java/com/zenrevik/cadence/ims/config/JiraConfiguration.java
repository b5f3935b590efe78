package com.zenrevik.cadence.ims.config;

import java.io.IOException;
import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

@Configuration
public class JiraConfiguration {

	/**
	 * The form input type of each Jira issue field type, from jira.properties; IMSJiraUtils sets it
	 * on the fields of an issue type.
	 */
	@Bean
	Properties jiraProperties() throws IOException {
		return PropertiesLoaderUtils.loadProperties(new ClassPathResource("jira.properties"));
	}

}
