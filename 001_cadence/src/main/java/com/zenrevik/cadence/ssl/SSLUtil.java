package com.zenrevik.cadence.ssl;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * SSL contexts for outgoing REST clients.
 */
public class SSLUtil {

	private SSLUtil() {
	}

	/**
	 * A TLS context that checks server certificates against the JVM's trust store (the one named by
	 * javax.net.ssl.trustStore, else the JDK's cacerts); a server whose certificate does not chain
	 * to it is refused.
	 */
	public static SSLContext createSafeSSLContext() throws NoSuchAlgorithmException, KeyManagementException {
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, null, null);
		return sslContext;
	}
}
