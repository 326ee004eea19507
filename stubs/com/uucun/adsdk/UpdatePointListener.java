// Stand-in for the UU offer-wall SDK's points callback.
package com.uucun.adsdk;

public interface UpdatePointListener {

	void onSuccess(String currency, int points);

	void onError(String message);
}
