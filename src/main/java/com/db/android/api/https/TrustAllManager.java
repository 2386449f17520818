/*
 * Trust manager that HttpManager.open installs on every HTTPS connection. Both check methods
 * return without throwing, so any certificate chain passes the handshake, and getAcceptedIssuers
 * returns an empty array.
 */
package com.db.android.api.https;

import com.ali.fixHelper;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {

	static {
		fixHelper.fixfunc(new int[]{34, 35, 36, 37});
	}

	public TrustAllManager() {
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
