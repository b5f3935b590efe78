/*
 * Spring service over a String-to-String RedisTemplate that stores tokens with a lifetime, keeps
 * counters, and checks, reads, expires and deletes keys.
 */
package com.zenrevik.cadence.ims.service;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class TokenService {

	@Autowired
	private RedisTemplate<String, String> redisTemplate;

	/**
	 * The value is written first and the TTL in seconds is applied afterwards; expire takes
	 * minutes instead.
	 */
	public void saveToken(String token, String user, long ttlSeconds) {
		redisTemplate.opsForValue().set(token, user);
		redisTemplate.expire(token, ttlSeconds, TimeUnit.SECONDS);
	}

	public Long increment(String key) {
		// Redis INCR treats a missing key as 0, so the first call for a key returns 1.
		return redisTemplate.opsForValue().increment(key, 1);
	}

	public void expire(String key, int durationInMin) {
		redisTemplate.expire(key, durationInMin, TimeUnit.MINUTES);
	}

	public void deleteKey(String key) {
		redisTemplate.delete(key);
	}

	public boolean doesKeyExist(String key) {
		return redisTemplate.hasKey(key);
	}

	public Object get(String key) {
		// A null key and an absent key both give null.
		if (key != null && redisTemplate.hasKey(key)) {
			return redisTemplate.opsForValue().get(key);
		}
		return null;
	}

}
