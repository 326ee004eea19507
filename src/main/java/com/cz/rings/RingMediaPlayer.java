package com.cz.rings;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw ring at a time: starting a ring stops the one that is playing.
 */
public class RingMediaPlayer {
	private MediaPlayer mPlayer;

	public void play(Context context, int res){
		release();
		mPlayer = MediaPlayer.create(context, res);
		if(mPlayer != null){
			mPlayer.start();
		}
	}

	public void release(){
		if(mPlayer != null){
			mPlayer.release();
			mPlayer = null;
		}
	}
}
