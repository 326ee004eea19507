// Stand-in for the UU offer-wall SDK: there is no offer wall or points server here. The balance
// is 0 (nothing earned); only a test's own call sets another balance or an error answer.
package com.uucun.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UUAppConnect {
	private static UUAppConnect instance;
	private final Context application;
	private int points;
	private String error;
	private int offersShown;

	private UUAppConnect(Context application) {
		this.application = application;
	}

	/** One instance for the running application. */
	public static synchronized UUAppConnect getInstance(Context context) {
		if (instance == null || instance.application != context.getApplicationContext()) {
			instance = new UUAppConnect(context.getApplicationContext());
		}
		return instance;
	}

	public void initSdk() {
	}

	/** Opens the offer wall: there is none here, the call is only counted. */
	public void showOffers() {
		offersShown++;
	}

	public int getOffersShown() {
		return offersShown;
	}

	/** Answers later on the main thread, as a reply from the points server would come. */
	public void getPoints(final UpdatePointListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (error != null) {
					listener.onError(error);
				} else {
					listener.onSuccess("points", points);
				}
			}
		});
	}

	public void exitSdk() {
	}

	/** For tests: the balance that getPoints answers. */
	public void setPoints(int points) {
		this.points = points;
	}

	/** For tests: getPoints answers onError with this message (null: answer the balance). */
	public void setError(String error) {
		this.error = error;
	}
}
