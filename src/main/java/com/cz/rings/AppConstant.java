/*
 * Offers one static helper that shows an exit confirmation over the activity passed in; nothing is
 * kept between calls, so each call builds and shows a new dialog owned by that activity.
 */
package com.cz.rings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AppConstant {

	/**
	 * Asks before leaving: ok closes the activity, cancel only dismisses the dialog.
	 */
	public static void showYesOrNoDialog(final Activity activity){
		new AlertDialog.Builder(activity)
				.setTitle(R.string.msg_tip)
				.setMessage(R.string.sure_to_exit)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton(R.string.cancel, null).show();
	}
}
