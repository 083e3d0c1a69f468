/*
 * Test driver that wraps AppRunner and works in the game's units. px and py invert
 * MainActivity.onTouch's mapping, so (0, -0.2) lands on the START button's pixels. startDuel
 * launches the app and taps START, and until steps frames against a condition. play is a scripted
 * player, and win repeats it until the result scene shows.
 */
package jp.beltalio.Busi;

import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.AppRunner;

/**
 * Test helper: the launched app (AppRunner with the GL stand-in) and a player who touches the
 * screen at the game's own units, turned into view pixels.
 */
public class Player {
	public final AppRunner app = new AppRunner();

	/**
	 * Inverse of onTouch's x: -1 gives mSofX and 1 gives mSofX + mScrW.
	 */
	public float px(float x) { return Game.mSofX + (x + 1) / 2 * Game.mScrW; }
	/**
	 * Inverse of onTouch's y: 1.5 gives the top of the game area and -1.5 its bottom, at view
	 * height minus mSofY.
	 */
	public float py(float y) { return app.view.getHeight() - Game.mSofY - Game.mScrH + (1.5f - y) / 3 * Game.mScrH; }

	public void tap(float x, float y) throws Exception {
		app.tap(px(x), py(y));
		// settle lets the Activity's loop pick up any scoCmd or rcmCmd the tap posted and then
		// runs the dialogs it queued.
		app.settle();
	}

	public void swing(float x0, float y0, float x1, float y1) {
		app.drag(px(x0), py(y0), px(x1), py(y1));
	}

	/** A swing whose line runs through (x, y), dragged on the screen side of it. */
	public void cutAt(float x, float y) {
		// The drag stays on the side of the point nearer x 0, from 0.2 to 0.8 away, along the
		// height y. For example, x -0.5 gives a drag from -0.3 to 0.3.
		float d = x < 0 ? 1 : -1;
		swing(x + d * 0.2f, y, x + d * 0.8f, y);
	}

	public void down(float x, float y) { app.touch(MotionEvent.ACTION_DOWN, px(x), py(y)); }
	public void up() { app.touch(MotionEvent.ACTION_UP, 0, 0); }

	/** Runs frames until cond holds, at most max. */
	public void until(BooleanSupplier cond, int max) throws Exception {
		// The condition is checked before each frame, so a condition that already holds runs no
		// frames.
		for (int i = 0; i < max && !cond.getAsBoolean(); i++) app.frames(1);
		assertTrue("condition not reached in " + max + " frames: " + app.state(), cond.getAsBoolean());
	}

	/** The saved progress the Activity keeps, to seed before launch. */
	public SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("score", 0);
	}

	/** Launches, taps START and waits for GO to pass. */
	public void startDuel(long seed) throws Exception {
		// Seeding before launch makes the game's random draws repeat from run to run.
		SysFunc.rand.setSeed(seed);
		app.start();
		tap(0, -0.2f);
		until(() -> Game.gScn == Game.SCN_GAME && Game.sttSts == 3, 600);
	}

	/** One frame of a player who cuts whenever the enemy is open, and cuts the fireball and stars. */
	public void play() throws Exception {
		app.frames(1);
		// Acts only when no player swing is running and the duel scene shows.
		if (Game.pSwa[1].mode != 0 || Game.gScn != Game.SCN_GAME) return;
		if (Game.fire[0].mode == 2) {
			// Cuts the fireball with a wide level swing 0.2 above its ypos.
			float y = Game.fire[0].ypos + 0.2f;
			swing(-0.6f, y, 0.6f, y);
			return;
		}
		for (int i = 0; i < 5; i++) {
			Sprite s = Game.sken[i][0];
			if (s.mode == 3) {
				cutAt(s.xpos, s.ypos);
				return;
			}
		}
		if (Game.actAi[0] == 5 || (Game.eneHp == 0 && Game.spr[1].mode < 4)) swing(-0.5f, 0.6f, 0.5f, 0.2f);
	}

	/** Plays until the enemy is defeated and the defeated roll shows. */
	public void win() throws Exception {
		// Capped at 8000 frames, so a stuck duel fails the assert instead of hanging.
		for (int i = 0; i < 8000 && Game.gScn == Game.SCN_GAME; i++) play();
		assertTrue(app.state(), Game.gScn == Game.SCN_RSLT);
	}

	/** Lets the enemy win: the end scene shows. */
	public void lose() throws Exception {
		until(() -> Game.gScn == Game.SCN_END && Game.fade.chkFade(), 12000);
	}
}
