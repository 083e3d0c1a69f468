package jp.beltalio.Busi;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Holds one MediaPlayer. After release(), every other method throws NullPointerException.
 */
public class SndBgm {

	private MediaPlayer mBgm;

	public SndBgm(Context context, int id, boolean looping)
	{
		mBgm = MediaPlayer.create(context, id);
		mBgm.setLooping(looping);
	}

	// restarts from the beginning if not already playing
	public void play()
	{
		if (!mBgm.isPlaying())
		{
	        mBgm.seekTo(0);
	        mBgm.start();
		}
	}

	public void stop()
	{
		if (mBgm.isPlaying())
		{
			mBgm.stop();
			// A stopped player must be prepared again before play() can seek and start it.
			try
			{
				mBgm.prepare();
			}
			catch (IOException e)
			{
			}
		}
	}

	public void volume(float vol)
	{
		// Sets the same level on both the left and right channels.
		mBgm.setVolume(vol, vol);
	}

	public boolean isPlaying()
	{
		return mBgm.isPlaying();
	}

	public int getPos()
	{
		return mBgm.getCurrentPosition();
	}

	public void release()
	{
		mBgm.release();
		mBgm = null;
	}
}
