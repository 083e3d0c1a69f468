/*
 * Launch tests: every texture slot and sound is loaded, the title shows with varInit's values, a
 * raw pixel tap starts the game, and the music's volume holds over pause and resume. The music is
 * checked through Robolectric's ShadowMediaPlayer, reached by reflection into SndBgm's private
 * mBgm.
 */
package jp.beltalio.Busi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	Player p = new Player();

	/**
	 * Must list exactly the slots loaded at launch; a listed slot that is not loaded fails the
	 * test with its number.
	 */
	static final int[] SLOTS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 20, 21, 22, 23, 24, 25,
		26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52,
		53, 54, 55, 56, 57, 58, 59, 62, 80, 81, 82, 83, 84, 85, 86, 98, 99};

	@Test
	public void launchLoadsEverySlotAndSoundAndShowsTitle() throws Exception {
		p.app.start();
		for (int slot : SLOTS) {
			// A slot counts as loaded when it holds a nonzero texture name whose width is
			// positive.
			assertTrue("slot " + slot, Game.mTex[slot] != 0 && TexMgr.getTexWidth(Game.mTex[slot]) > 0);
		}
		for (int i = 0; i < Game.SE_MAX; i++) assertNotNull("sound " + i, Game.mSe[i]);
		assertEquals(Game.SCN_TITL, Game.gScn);
		assertEquals(1.0f, Game.spdAdj, 0);
		assertEquals(0.1f, Game.plyLv, 0);
		assertTrue(!Game.loc);
	}

	@Test
	public void tapOnStartPixelStartsGame() throws Exception {
		p.app.start();
		// Uses raw pixels, so the test checks onTouch's own conversion rather than Player's
		// inverse of it.
		p.app.tap(160, 266);
		p.until(() -> Game.gScn == Game.SCN_GAME, 60);
		assertEquals(0, Game.eneId);
	}

	/** The device player behind the music now loaded. */
	static ShadowMediaPlayer player() throws Exception {
		// Reflection on the private field, so renaming mBgm breaks this helper.
		Field f = SndBgm.class.getDeclaredField("mBgm");
		f.setAccessible(true);
		return shadowOf((MediaPlayer) f.get(Game.mBgm[0]));
	}

	static float volume() throws Exception {
		return player().getLeftVolume();
	}

	@Test
	public void pauseMutesMusicAndResumeRestoresIt() throws Exception {
		p.startDuel(1);
		// The test expects volume 0.7 while playing, 0 while paused, and BGM_VOL after resume.
		assertEquals(0.7f, volume(), 1e-6);
		p.app.ctl.pause();
		assertEquals(0f, volume(), 0);
		assertTrue(Game.onPause);
		p.app.ctl.resume();
		assertEquals(Game.BGM_VOL, volume(), 1e-6);
		assertTrue(!Game.onPause);
	}

	@Test
	public void musicPlaysAgainAfterStop() throws Exception {
		p.startDuel(1);
		// Under EMULATE an invalid call sends the player to its error state instead of being
		// ignored. So isPlaying is true only if SndBgm.play leaves the player startable after
		// stop.
		player().setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		Game.mBgm[0].stop();
		Game.mBgm[0].play();
		assertTrue(Game.mBgm[0].isPlaying());
	}
}
