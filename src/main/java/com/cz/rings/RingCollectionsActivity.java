/*
 * Main screen: loads six string arrays of ring entries into an expandable list, plays an entry
 * when tapped and offers a dialog to set it as a ring type. Points from an offers SDK arrive
 * through the UpdatePointListener callbacks, are cached in shared preferences and decide whether
 * the offers banner and the ad view show. onCreate builds the views and player and installs a
 * home-screen shortcut on first launch; onResume rebuilds the adapter and requests points;
 * onDestroy releases the player. The static childText carries the selected entry to
 * ExpandableAdapter for highlighting.
 */
package com.cz.rings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.domob.android.ads.DomobAdView;

import com.kuguo.pushads.PushAdsManager;
import com.uucun.adsdk.UUAppConnect;
import com.uucun.adsdk.UpdatePointListener;

import java.util.HashMap;

public class RingCollectionsActivity extends Activity implements UpdatePointListener{
	
	private final static String TAG = "RingCollectionsActivity";
	private ExpandableListView mExpandList;
	private String[] mGroup;
	private ExpandableAdapter mAdapter;
	private HashMap<Integer, String[]> mChild = new HashMap<Integer, String[]>();
	/**
	 * Read by ExpandableAdapter to choose the highlighted row; written by the child-click listener
	 * here and by the adapter's image click.
	 */
	public static String childText = "";
	private RingMediaPlayer mPlay;
	/**
	 * Set on each child click and read by the ring-set dialog, which passes it to setVoice.
	 */
	private String mPath = "";
	private LinearLayout mFrameLayout,mLoading;
	private DomobAdView mAdMogoLayout,mDomobAdView;
	private String KEY_POINTS = "RingTone";
	/**
	 * Last points value from the SDK or, after an error, from preferences; 0 until a callback
	 * arrives.
	 */
	private int points;
	private TextView mShare,mClose;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		UUAppConnect.getInstance(this).initSdk();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_main);
		mPlay = new RingMediaPlayer();
		initViews();
		// Finishes the activity when external storage is not mounted.
		sdcardExist();
		checkFirstLaunch();
		initTextView();
	
		mDomobAdView = findViewById(R.id.domon);
		
		PushAdsManager.getInstance().receivePushMessage(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for repeat count 0 opens the exit dialog once per press, not again while the
		// key is held.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
			AppConstant.showYesOrNoDialog(RingCollectionsActivity.this);
        }
		return false;
	}
	
	private void initTextView(){
		mShare = findViewById(R.id.share_txt);
		mClose = findViewById(R.id.friend_txt);
		mShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				toast();
				UUAppConnect.getInstance(RingCollectionsActivity.this).showOffers();
			}
		});
		
		mClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	private void toast(){
		// Shows the earn-points hint only below 100 points and online, the same threshold at which
		// setFrameLayout hides the ad view.
		if(points < 100 && NetWorkUtil.isNetworkAvailable(RingCollectionsActivity.this)){
			Toast.makeText(RingCollectionsActivity.this, R.string.score_remove_adview, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onResume() {
		// Rebuilds the adapter on every resume, so the list returns with group 0 expanded and the
		// adapter's expand flags start over.
		requestData();
		// The result comes back later through onSuccess or onError.
		UUAppConnect.getInstance(this).getPoints(this);
		super.onResume();
	}

	private boolean sdcardExist(){
		
        boolean sdState = Environment.getExternalStorageState().equals(
            Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (!sdState) {
        	finish();
        	Toast.makeText(this, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show();
		}
        return sdState;
		
	}
	
	private void initViews(){
		mFrameLayout = findViewById(R.id.framelayout);
		mFrameLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				UUAppConnect.getInstance(RingCollectionsActivity.this).showOffers();
			}
		});
		mLoading = findViewById(R.id.data_load);
		mExpandList = findViewById(R.id.expandlist);
		mGroup = getResources().getStringArray(R.array.group_name);
		mAdMogoLayout = findViewById(R.id.domon);
		mExpandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapses every other group so only the one just expanded stays open.
				for(int i = 0; i < mGroup.length; i ++){
					if(i != groupPosition){
						mExpandList.collapseGroup(i);
					}
				}
			}
		});
		
		mExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView expandList, View view, int groupPosition,
					int childPosition, long id) {
				final String text = mChild.get(groupPosition)[childPosition];
				childText = text;
				mAdapter.notifyDataSetChanged();
				// Example: "name-music005" gives suffix[1] = "music005", which names both the
				// R.raw field and music005.mp3 under RingtoneUtils.getRootPath().
				String[] suffix = text.split("-");
				// Every catch resets res to music002, so a name with no matching field plays
				// music002.
				int res = R.raw.music002;
				try {
					res = R.raw.class.getDeclaredField(suffix[1]).getInt(this);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					res = R.raw.music002;
				} catch (SecurityException e) {
					res = R.raw.music002;
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					res = R.raw.music002;
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					res = R.raw.music002;
					e.printStackTrace();
				}
				// Stored before the dialog opens, because the dialog listener reads mPath once an
				// item is chosen.
				mPath = RingtoneUtils.getRootPath() + suffix[1] + ".mp3";
				RingtoneUtils.playMusic(res, suffix[1], mPlay, RingCollectionsActivity.this, false);
				showRingSetDialog();
				// Returning false leaves the click unconsumed.
				return false;
			}
		});
	}
	
	private void requestData(){
		String[] mms_ring = getResources().getStringArray(R.array.song_mms_array);
		String[] laugh_ring = getResources().getStringArray(R.array.song_laugh_array);
		String[] person_ring = getResources().getStringArray(R.array.song_personal_array);
		String[] DJ_ring = getResources().getStringArray(R.array.song_DJ_array);
		String[] MV_ring = getResources().getStringArray(R.array.song_MV_array);
		String[] GM_ring = getResources().getStringArray(R.array.song_GM_array);
		// Keys are group positions 0 to 5; put replaces the old array, so repeated resumes add no
		// duplicate groups.
		mChild.put(0, mms_ring);
		mChild.put(1, laugh_ring);
		mChild.put(2, person_ring);
		mChild.put(3, DJ_ring);
		mChild.put(4, MV_ring);
		mChild.put(5, GM_ring);
				
		mAdapter  = new ExpandableAdapter(this, mGroup, mChild, mPlay);
		mExpandList.setAdapter(mAdapter);
		mExpandList.expandGroup(0);
		
	}
	
	private void showRingSetDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.android_ring_set)
				.setItems(
						new String[] {
								getResources().getString(
										R.string.android_phone_set),
								getResources().getString(
										R.string.android_alarm_set),
								getResources().getString(
										R.string.android_notify_set) },
						new DialogOnClickListener()).show();
	}

	class DialogOnClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The item index maps to the type code passed to setVoice: 0 to 0, 1 to 2, 2 to 1.
			switch (which) {
			case 0:
				RingtoneUtils.setVoice(mPath, 0, RingCollectionsActivity.this);
				break;
			case 1:
				RingtoneUtils.setVoice(mPath, 2, RingCollectionsActivity.this);
				break;
			case 2:
				RingtoneUtils.setVoice(mPath, 1, RingCollectionsActivity.this);
				break;
			case 3:
				RingtoneUtils.setVoice(mPath, 3, RingCollectionsActivity.this);
				break;
			default:
				break;
			}
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player that ExpandableAdapter also plays through.
		mPlay.release();
		UUAppConnect.getInstance(this).exitSdk();
		super.onDestroy();
	}
	
	private void setFrameLayout(){
		// Posts to the UI thread so view visibility changes happen there, whichever thread the
		// callback ran on.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mLoading.setVisibility(View.GONE);
				// Example: 50 points hides the banner and leaves the ad view alone; 5 points shows
				// the banner only when online; 120 hides both.
				if(points > 10){
					mFrameLayout.setVisibility(View.GONE);
				}else if(NetWorkUtil.isNetworkAvailable(RingCollectionsActivity.this)){
					mFrameLayout.setVisibility(View.VISIBLE);
				}else{
					mFrameLayout.setVisibility(View.GONE);
				}
				
				LogEx.e(TAG, "points->"+points);
				if(points >= 100){
					mDomobAdView.setVisibility(View.GONE);
				}
			}
		});
	}
	
	private void savePoints(int points){
		SharedPreferences sf = getSharedPreferences(getPackageName(), 
        		Activity.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sf.edit();
        mEditor.putInt(KEY_POINTS, points);
        // commit writes synchronously before returning.
        mEditor.commit();
	}
	
	private int getPoints(){
		SharedPreferences sf = getSharedPreferences(getPackageName(), 
        		Activity.MODE_PRIVATE);
		
		return sf.getInt(KEY_POINTS, 0);
	}
	
	private void changeFirstLaunch(){
        SharedPreferences sf = getSharedPreferences(getPackageName(), 
        		Activity.MODE_PRIVATE);
 
        SharedPreferences.Editor mEditor = sf.edit();
        mEditor.putBoolean("first_launch", false);
        mEditor.commit();
	}
	
	private boolean checkFirstLaunch(){
	    SharedPreferences sf = getSharedPreferences(getPackageName(),
	    		Activity.MODE_PRIVATE);
	 
	    // Defaults to true, so the first run creates the shortcut and then stores false; later
	    // runs skip it.
	    boolean firstLaunch = sf.getBoolean("first_launch", true);
	    if (firstLaunch) {
	        createShortcut();
	        changeFirstLaunch();
	    }
	    return firstLaunch;
	}
	
	private void createShortcut(){
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
		                getString(R.string.app_name));
		shortcut.putExtra("duplicate", false); // 不允许重复创建

		// The shortcut launches this activity by its full class name with ACTION_MAIN.
		ComponentName comp = new ComponentName(this.getPackageName(),
		                "com.cz.rings.RingCollectionsActivity");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
		                new Intent(Intent.ACTION_MAIN).setComponent(comp));

		// 快捷方式的图标
		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this,
		                R.drawable.icon_ring);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		sendBroadcast(shortcut);
	}

	@Override
	public void onError(String message) {
		// Falls back to the last saved points, or 0 if none were ever saved, when the SDK call
		// fails.
		points = getPoints();
		setFrameLayout();
	}

	@Override
	public void onSuccess(String currency, int points) {
		// Saved first so a later onError can reuse this value.
		savePoints(points);
		this.points = points;
		setFrameLayout();
	}
}
