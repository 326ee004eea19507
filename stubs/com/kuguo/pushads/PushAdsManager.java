// Stand-in for the Kuguo push-ads SDK: there is no push server here, so nothing is received.
package com.kuguo.pushads;

import android.content.Context;

public class PushAdsManager {
	private static final PushAdsManager INSTANCE = new PushAdsManager();

	public static PushAdsManager getInstance() {
		return INSTANCE;
	}

	public void receivePushMessage(Context context) {
	}
}
