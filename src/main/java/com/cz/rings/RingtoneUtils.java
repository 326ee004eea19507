package com.cz.rings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RingtoneUtils {
	/**
	 * The app's folder on the SD card, ending in a separator.
	 */
	public static String getRootPath(){
		return Environment.getExternalStorageDirectory().getPath() + "/rings/";
	}

	/**
	 * Plays raw resource res. A preview (listen) only plays it; otherwise the ring is also written
	 * to getRootPath() + name + ".mp3", the file that setVoice is then handed.
	 */
	public static void playMusic(int res, String name, RingMediaPlayer play, Context context,
			boolean listen){
		play.play(context, res);
		if(listen){
			return;
		}
		File file = new File(getRootPath() + name + ".mp3");
		file.getParentFile().mkdirs();
		try (InputStream in = context.getResources().openRawResource(res);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int count;
			while((count = in.read(buffer)) > 0){
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes the file at path the default sound of a kind: 0 phone ringtone, 1 notification,
	 * 2 alarm, 3 all three.
	 */
	public static void setVoice(String path, int type, Context context){
		int kinds = type == 0 ? RingtoneManager.TYPE_RINGTONE
				: type == 1 ? RingtoneManager.TYPE_NOTIFICATION
				: type == 2 ? RingtoneManager.TYPE_ALARM : RingtoneManager.TYPE_ALL;
		File file = new File(path);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, (kinds & RingtoneManager.TYPE_RINGTONE) != 0);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, (kinds & RingtoneManager.TYPE_NOTIFICATION) != 0);
		values.put(MediaStore.Audio.Media.IS_ALARM, (kinds & RingtoneManager.TYPE_ALARM) != 0);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		ContentResolver resolver = context.getContentResolver();
		Uri table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		// One row per file: an earlier entry of the same file is replaced.
		resolver.delete(table, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
		Uri uri = resolver.insert(table, values);
		for(int kind : new int[]{RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
				RingtoneManager.TYPE_ALARM}){
			if((kinds & kind) != 0){
				RingtoneManager.setActualDefaultRingtoneUri(context, kind, uri);
			}
		}
		Toast.makeText(context, R.string.ringtone_set_success, Toast.LENGTH_SHORT).show();
	}
}
