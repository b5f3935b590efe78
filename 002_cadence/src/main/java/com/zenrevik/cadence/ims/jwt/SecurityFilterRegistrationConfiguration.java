package com.zenrevik.cadence.ims.jwt;

import javax.servlet.Filter;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.ClassUtils;

/**
 * The filters that spring-security.xml declares (the chain's own filters and the chain itself) are
 * beans, and Spring Boot would also register each as a servlet filter on every request, outside
 * the security chain, as CadenceApplication notes for the JWT and Redis filters. This disables
 * those registrations; the chain still runs through Boot's springSecurityFilterChain delegate.
 */
@Configuration
public class SecurityFilterRegistrationConfiguration {

	@Bean
	static BeanDefinitionRegistryPostProcessor disableSecurityFilterRegistrations() {
		return new BeanDefinitionRegistryPostProcessor() {

			@Override
			public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
				for (String name : registry.getBeanDefinitionNames()) {
					String className = registry.getBeanDefinition(name).getBeanClassName();
					if (className != null && className.startsWith("org.springframework.security.web.")
							&& Filter.class.isAssignableFrom(ClassUtils.resolveClassName(className, null))) {
						registry.registerBeanDefinition(name + ".registration",
								BeanDefinitionBuilder.genericBeanDefinition(FilterRegistrationBean.class)
										.addPropertyReference("filter", name).addPropertyValue("enabled", false)
										.getBeanDefinition());
					}
				}
			}

			@Override
			public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
			}
		};
	}
}
