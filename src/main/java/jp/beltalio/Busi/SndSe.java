/*
 * Plays one short sound from a raw resource through its own one-stream SoundPool; the sound is
 * loaded in the constructor, and release frees the pool.
 */
package jp.beltalio.Busi;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SndSe {

	private SoundPool mSePool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	private int mSe;

	public SndSe(Context context, int rawId) {
		mSe = mSePool.load(context, rawId, 1);
	}

	public void play() {
		mSePool.play(mSe, 1.0f, 1.0f, 1, 0, 1.0f);
	}
	public void play(float vol) {
		mSePool.play(mSe, vol, vol, 1, 0, 1.0f);
	}

	public void release() {
		mSePool.release();
		mSePool = null;
	}
}
