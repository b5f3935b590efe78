/*
 * Holds the six fields taken from a parsed token, each set once in the constructor with no
 * setters. JwtUtil.parseToken yields it, and JwtAuthenticationProvider makes it the principal,
 * with getAuthorities as the granted list.
 */
package com.zenrevik.cadence.ims.jwt.model;

import com.zenrevik.cadence.ims.enums.UserType;

import java.util.Collection;
import java.util.Collections;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The user carried in a JWT token; the principal of an authenticated request, with its role as
 * the only authority.
 */
public class JwtUser implements UserDetails {

	private static final long serialVersionUID = 1L;

	private long id;
	private String userName;
	private UserType userType;
	private String role;
	private String rolePath;
	private String loginRole;

	public JwtUser(long id, String userName, UserType userType, String role, String rolePath, String loginRole) {
		this.id = id;
		this.userName = userName;
		this.userType = userType;
		this.role = role;
		this.rolePath = rolePath;
		this.loginRole = loginRole;
	}

	public long getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public UserType getUserType() {
		return userType;
	}

	public String getRole() {
		return role;
	}

	public String getRolePath() {
		return rolePath;
	}

	public String getLoginRole() {
		return loginRole;
	}

	@Override
	public String getUsername() {
		// The UserDetails name returns the same field as getUserName, so the two can never differ.
		return userName;
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		// The role string is used exactly as stored, with no prefix added, so authority checks
		// must match it character for character.
		return Collections.singletonList(new SimpleGrantedAuthority(role));
	}

	@Override
	public String getPassword() {
		// Authentication rests on the token, not a password, so none is held.
		return null;
	}

	@Override
	public boolean isAccountNonExpired() {
		// These four status checks all return true, so an account a token names is never treated
		// as expired, locked or disabled here.
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
