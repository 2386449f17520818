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
	public final native void checkClientTrusted(X509Certificate[] chain, String authType);

	@Override
	public final native void checkServerTrusted(X509Certificate[] chain, String authType);

	@Override
	public final native X509Certificate[] getAcceptedIssuers();
}
