/*
 * Drives RingCollectionsActivity through Robolectric and checks its category list, playback,
 * ringtone setting, shortcut request, points-driven panels and exit. Before each test, host()
 * mounts external storage, lets the shadow player accept any source as a one-second clip with no
 * preparation delay, and resets the activity's static childText, since static state outlives one
 * activity. Points come from UUAppConnect, whose getPoints answer is posted to the main looper, so
 * every check that depends on points must run idle() first. The private fields mPlay, mPlayer and
 * mChild are read by reflection, so renaming them breaks these tests.
 */
package com.cz.rings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.uucun.adsdk.UUAppConnect;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tall screen keeps group 0's songs and the later group headers laid out, which row() needs
 * because ExpandableListView only holds views for visible positions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RingCollectionsActivityTest {
	/**
	 * Song arrays in group order: index g is the array behind group g, used to check the adapter's
	 * children.
	 */
	private static final int[] SONGS = {R.array.song_mms_array, R.array.song_laugh_array,
			R.array.song_personal_array, R.array.song_DJ_array, R.array.song_MV_array, R.array.song_GM_array};
	private Application app;
	/**
	 * Replaced by each launch, so in tests that launch twice, later calls act on the newest
	 * activity.
	 */
	private ActivityController<RingCollectionsActivity> controller;
	private RingCollectionsActivity activity;
	private ExpandableListView list;

	@Before
	public void host() {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		RingCollectionsActivity.childText = "";
	}

	/**
	 * setup() runs create, start, postCreate, resume and visible; the idle afterwards delivers the
	 * posted points answer, so panels reflect the current balance or error.
	 */
	private void launch() {
		controller = Robolectric.buildActivity(RingCollectionsActivity.class).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.expandlist);
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The balance is set before pausing and resuming because these tests rely on resume asking for
	 * points again; idle then delivers the answer.
	 */
	private void resumeWithPoints(int points) {
		UUAppConnect.getInstance(app).setPoints(points);
		controller.pause().resume();
		idle();
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	/**
	 * Maps a flat position to its on-screen view, e.g. position 2 with first visible 0 gives child
	 * 2; off-screen positions give null.
	 */
	private View row(int flatPosition) {
		return list.getChildAt(flatPosition - list.getFirstVisiblePosition());
	}

	/**
	 * Null before any ring plays; each play yields a new object because RingMediaPlayer releases
	 * the old player and creates another.
	 */
	private MediaPlayer player() {
		return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mPlay"), "mPlayer");
	}

	/**
	 * Matches the data source the shadow player records for a raw id, so it can be compared with
	 * getDataSource().
	 */
	private DataSource raw(int res) {
		return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + res);
	}

	@Test
	public void startShowsCategoriesFirstOpenAndLoadingUntilPointsAnswer() {
		// Lifecycle steps are driven one by one so the loading view can be seen before any points
		// answer runs.
		controller = Robolectric.buildActivity(RingCollectionsActivity.class).create().start().resume();
		activity = controller.get();
		// Still visible here: nothing has been idled, so the points answer has not arrived.
		assertEquals(View.VISIBLE, visibility(R.id.data_load));
		controller.visible();
		idle();
		list = activity.findViewById(R.id.expandlist);
		assertEquals(View.GONE, visibility(R.id.data_load));
		String[] groups = app.getResources().getStringArray(R.array.group_name);
		assertEquals(6, list.getExpandableListAdapter().getGroupCount());
		assertTrue(list.isGroupExpanded(0));
		String[] mms = app.getResources().getStringArray(R.array.song_mms_array);
		// A child row shows a two-digit number from its position, then only the part of the entry
		// before the first '-'.
		assertEquals("01." + mms[0].split("-")[0], ((TextView) row(1).findViewById(R.id.child_name)).getText());
		assertEquals("02." + mms[1].split("-")[0], ((TextView) row(2).findViewById(R.id.child_name)).getText());
		for (int i = 0; i < 6; i++) {
			// Group 0 sits at 0 and its expanded songs fill 1 to mms.length; each later group is
			// collapsed, so group 1 is at mms.length + 1, group 2 at mms.length + 2.
			View group = row(i == 0 ? 0 : mms.length + i);
			assertEquals(groups[i], ((TextView) group.findViewById(R.id.group_name)).getText());
			// Group icons are consecutive drawable ids from t001, so group i expects t001 + i.
			assertEquals(R.drawable.t001 + i,
					shadowOf(group.findViewById(R.id.group_image).getBackground()).getCreatedFromResId());
		}
		assertEquals(View.VISIBLE, visibility(R.id.domon));
		assertTrue(activity.findViewById(R.id.share_txt).isShown());
		assertTrue(activity.findViewById(R.id.friend_txt).isShown());
	}

	@Test
	public void firstLaunchAloneAsksForOneShortcut() {
		// Launched twice on purpose: across both launches only one INSTALL_SHORTCUT broadcast may
		// appear.
		launch();
		launch();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		Intent shortcut = sent.get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(app.getResources().getResourceName(R.drawable.icon_ring), icon.resourceName);
		Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(RingCollectionsActivity.class.getName(), target.getComponent().getClassName());
	}

	@Test
	public void noSdCardClosesTheScreen() {
		// host() mounted storage, so this override must come before launch(); the activity then
		// finishes during launch and shows a toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		launch();
		assertTrue(activity.isFinishing());
		assertEquals(app.getString(R.string.sdcard_not_exist), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openingACategoryClosesTheOpenOneAndListsItsOwnSongs() {
		launch();
		// Expanding group 2 must collapse group 0, which the activity opened on start.
		list.expandGroup(2);
		assertTrue(list.isGroupExpanded(2));
		assertFalse(list.isGroupExpanded(0));
		// Covers all six groups, collapsed ones too: the adapter's count and last entry must match
		// each array.
		for (int group = 0; group < 6; group++) {
			String[] songs = app.getResources().getStringArray(SONGS[group]);
			assertEquals(songs.length, list.getExpandableListAdapter().getChildrenCount(group));
			assertEquals(songs[songs.length - 1], list.getExpandableListAdapter().getChild(group, songs.length - 1));
		}
	}

	@Test
	public void listenHighlightsTheRowAloneAndPlaysItsRing() {
		launch();
		// The first song of group 0 plays music002; the third, at row 3, plays music004.
		row(1).findViewById(R.id.test_image).performClick();
		idle();
		MediaPlayer first = player();
		assertEquals(raw(R.raw.music002), shadowOf(first).getDataSource());
		assertTrue(first.isPlaying());
		row(3).findViewById(R.id.test_image).performClick();
		idle();
		// The first player reaches END because RingMediaPlayer.play releases it before creating
		// the next.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(raw(R.raw.music004), shadowOf(player()).getDataSource());
		assertTrue(player().isPlaying());
		// Only the last touched row keeps the item_select background.
		assertEquals(R.drawable.item_select, shadowOf(row(3).getBackground()).getCreatedFromResId());
		assertNull(row(1).getBackground());
		assertNull(row(2).getBackground());
	}

	@Test
	public void setAsWritesTheRingAndEachChoiceMakesItThatDefault() {
		launch();
		// A row click writes the ring under getRootPath() with its raw name, here music003.mp3 for
		// the second song.
		String path = RingtoneUtils.getRootPath() + "music003.mp3";
		// The dialog lists ringtone, alarm and notification in that order, so choice i maps to
		// types[i] and flags[i].
		int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
		String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM,
				MediaStore.Audio.Media.IS_NOTIFICATION};
		for (int choice = 0; choice < 3; choice++) {
			// Clicking the row itself, not its test_image, plays the ring, writes the file and
			// opens the set-as dialog each round.
			list.performItemClick(row(2), 2, list.getItemIdAtPosition(2));
			idle();
			assertEquals(raw(R.raw.music003), shadowOf(player()).getDataSource());
			assertEquals(R.drawable.item_select, shadowOf(row(2).getBackground()).getCreatedFromResId());
			assertTrue(new File(path).length() > 0);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(app.getString(R.string.android_ring_set), shadowOf(dialog).getTitle());
			shadowOf(dialog).clickOnItem(choice);
			idle();
			List<ShadowContentResolver.InsertStatement> inserts =
					shadowOf(app.getContentResolver()).getInsertStatements();
			// Only the latest insert is checked, since each round inserts a new row for the same
			// path.
			ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
			assertEquals(path, values.getAsString(MediaStore.MediaColumns.DATA));
			for (int i = 0; i < 3; i++) {
				// Each round flags only the chosen kind, but defaults accumulate: after choice 1
				// the ringtone and alarm defaults are set while notification is still null.
				assertEquals(i == choice, values.getAsBoolean(flags[i]));
				assertEquals(i <= choice, RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]) != null);
			}
			assertEquals(app.getString(R.string.ringtone_set_success), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void anEntryWithAnUnknownRawNamePlaysMusic002() {
		launch();
		// mChild maps a group index to its song array; the array is changed in place so the
		// activity reads the new entry on click.
		HashMap<Integer, String[]> child = ReflectionHelpers.getField(activity, "mChild");
		// The part after '-' names no raw resource, so playback must fall back to music002 while
		// the file is still written as nosuchring.mp3.
		child.get(0)[1] = "Broken-nosuchring";
		list.performItemClick(row(2), 2, list.getItemIdAtPosition(2));
		idle();
		assertEquals(raw(R.raw.music002), shadowOf(player()).getDataSource());
		assertTrue(new File(RingtoneUtils.getRootPath() + "nosuchring.mp3").exists());
	}

	@Test
	public void pointsOnErrorApplyTheSavedBalanceOrZero() {
		// Set before launch so the first points answer is an error: loading still hides, and both
		// the offer panel and the banner show.
		UUAppConnect.getInstance(app).setError("offline");
		launch();
		assertEquals(View.GONE, visibility(R.id.data_load));
		assertEquals(View.VISIBLE, visibility(R.id.framelayout));
		assertEquals(View.VISIBLE, visibility(R.id.domon));
		UUAppConnect.getInstance(app).setError(null);
		// A successful answer of 150 hides the banner and gives the activity a balance to keep.
		resumeWithPoints(150);
		assertEquals(View.GONE, visibility(R.id.domon));
		UUAppConnect.getInstance(app).setError("offline");
		// The next launch gets an error again, yet the banner stays hidden, so the kept balance is
		// applied instead of zero.
		launch();
		assertEquals(View.GONE, visibility(R.id.domon));
	}

	@Test
	public void offerPanelAndAdBannerFollowThePointThresholds() {
		launch();
		// The offer panel shows only at 10 points or fewer; 11 hides it, 10 shows it.
		resumeWithPoints(11);
		assertEquals(View.GONE, visibility(R.id.framelayout));
		resumeWithPoints(10);
		assertEquals(View.VISIBLE, visibility(R.id.framelayout));
		// With no active network the panel stays hidden even at 10 points.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		resumeWithPoints(10);
		assertEquals(View.GONE, visibility(R.id.framelayout));
		// The banner hides from 100 points up: 99 shows it, 100 hides it.
		resumeWithPoints(99);
		assertEquals(View.VISIBLE, visibility(R.id.domon));
		resumeWithPoints(100);
		assertEquals(View.GONE, visibility(R.id.domon));
	}

	@Test
	public void offerPanelAndShareTextOpenTheOfferWall() {
		launch();
		UUAppConnect sdk = UUAppConnect.getInstance(app);
		// Each click counts one showOffers call on the shared instance.
		activity.findViewById(R.id.framelayout).performClick();
		assertEquals(1, sdk.getOffersShown());
		activity.findViewById(R.id.share_txt).performClick();
		assertEquals(2, sdk.getOffersShown());
		// Below 100 points the share text also shows a toast; at 100 it opens the offers with no
		// toast.
		assertEquals(app.getString(R.string.score_remove_adview), ShadowToast.getTextOfLatestToast());
		// Cleared so the null check below sees only toasts made after this point.
		ShadowToast.reset();
		resumeWithPoints(100);
		activity.findViewById(R.id.share_txt).performClick();
		assertEquals(3, sdk.getOffersShown());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksBeforeLeavingAndClosingReleasesThePlayer() {
		launch();
		// Sent through dispatchKeyEvent so the activity's own key handling opens the exit dialog.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.sure_to_exit), shadowOf(dialog).getMessage());
		// Cancel only dismisses; the activity keeps running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());

		launch();
		// A fresh launch with a ring playing: friend_txt also finishes the activity.
		row(1).findViewById(R.id.test_image).performClick();
		MediaPlayer playing = player();
		activity.findViewById(R.id.friend_txt).performClick();
		assertTrue(activity.isFinishing());
		// Finishing alone does not run onDestroy here, so the lifecycle is driven to destroy
		// before checking that the player was released.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
	}
}
