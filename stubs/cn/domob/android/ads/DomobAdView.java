// Stand-in for the Domob ad SDK's banner view: there is no ad service here, so it shows a plain
// placeholder banner.
package cn.domob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DomobAdView extends TextView {

	public DomobAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFB0BEC5);
	}
}
