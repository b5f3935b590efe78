package com.zenrevik.cadence.ims.redis;

import com.zenrevik.cadence.ims.service.TokenService;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Refuses a request whose bearer token is not held in Redis: login saves each issued token there
 * as the key, logout deletes it.
 */
@Component
public class RedisTokenFilter implements Filter {

	@Autowired
	private TokenService tokenService;

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		String header = ((HttpServletRequest) request).getHeader("Authorization");
		if (header == null || !header.startsWith("Bearer ")
				|| !tokenService.doesKeyExist(header.substring("Bearer ".length()))) {
			((HttpServletResponse) response).sendError(HttpServletResponse.SC_UNAUTHORIZED, "Un-Authorized");
			return;
		}
		chain.doFilter(request, response);
	}
}
