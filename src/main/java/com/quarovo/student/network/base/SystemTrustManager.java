/*
 * X509TrustManager that passes every client and server certificate check to the platform's default
 * trust manager and reports an empty list of accepted issuers. installSystemTrust builds the
 * wrapper once and caches it in trustManagers. On each call it then creates a new TLS SSLContext
 * from that wrapper and sets the context's factory as the default for HttpsURLConnection.
 */
package com.quarovo.student.network.base;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认信任库校验证书的 TrustManager
 */
class SystemTrustManager implements X509TrustManager {
	private static final X509Certificate[] acceptedIssuers = new X509Certificate[] {};
	private final X509TrustManager systemTrustManager;

	SystemTrustManager(X509TrustManager systemTrustManager) {
		this.systemTrustManager = systemTrustManager;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return acceptedIssuers;
	}

	private static TrustManager[] trustManagers;

	private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory load the platform's default trust store.
		factory.init((KeyStore) null);
		for (TrustManager manager : factory.getTrustManagers()) {
			// The first X509 manager found is used; if there is none, the KeyStoreException
			// reaches the catch in installSystemTrust.
			if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
		}
		throw new KeyStoreException("No X509TrustManager available");
	}

	public static void installSystemTrust() {
		SSLContext sslContext = null;
		try {
			if (trustManagers == null) trustManagers = new TrustManager[] { new SystemTrustManager(systemTrustManager()) };
			sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trustManagers, new SecureRandom());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If any step fails, the stack trace is printed and the previous default factory stays in
		// place.
		if (sslContext != null) HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
	}
}
