/*
 * Duel tests against the first enemy with random seed 1: its entry, guard and attack, the player's
 * guard, and pausing. Frames are stepped through Player, and Game's static state is read directly,
 * so the action numbers and HP amounts checked here are the game's own values.
 */
package jp.beltalio.Busi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DuelTest {
	Player p = new Player();

	/** Swings and returns the largest drop of the enemy's HP in one frame while the swing runs. */
	float swingDrop(float x0, float y0, float x1, float y1) throws Exception {
		p.swing(x0, y0, x1, y1);
		float drop = 0;
		// Records the largest one-frame drop over 30 frames, so one hit's damage is measured on
		// its own.
		for (int i = 0; i < 30; i++) {
			float hp = Game.eneHp;
			p.app.frames(1);
			drop = Math.max(drop, hp - Game.eneHp);
		}
		return drop;
	}

	@Test
	public void samuraiComesInTakesStanceAndAttacks() throws Exception {
		p.startDuel(1);
		assertEquals(0, Game.eneId);
		// Per the test name, actId 3 at zpos -5.0 is the stance, and actId 14..17 with eSwFg 1 is
		// the attack.
		p.until(() -> Game.actId[0] == 3 && Game.spr[0].zpos == -5.0f, 600);
		p.until(() -> Game.actId[0] >= 14 && Game.actId[0] <= 17 && Game.eSwFg == 1, 3000);
		float hp = Game.plyHp;
		p.until(() -> Game.plyHp < hp - 0.1f, 200);
	}

	@Test
	public void swingAgainstGuardClashesAndOnWeakMindCuts() throws Exception {
		p.startDuel(1);
		p.until(() -> Game.actId[0] == 3 && Game.actAi[0] == 1 && Game.spr[0].zpos == -5.0f, 1200);
		// A swing during actAi 1 must take exactly 0.02 of eneHp. Once actAi is 5 and the player's
		// swing has ended, the same swing must take 0.2, ten times as much.
		assertEquals(0.02f, swingDrop(-0.5f, 0.6f, 0.5f, 0.2f), 1e-4);
		assertTrue(Game.actId[0] >= 5 && Game.actId[0] <= 12 || Game.actId[0] == 3);
		p.until(() -> Game.actAi[0] == 5 && Game.pSwa[1].mode == 0, 3000);
		assertEquals(0.2f, swingDrop(-0.5f, 0.6f, 0.5f, 0.2f), 1e-4);
	}

	@Test
	public void holdingGuardsAnAttack() throws Exception {
		p.startDuel(1);
		p.until(() -> Game.actAi[0] == 2, 3000);
		p.down(0, 0);
		p.app.frames(12);
		assertTrue(Game.grdFg);
		float hp = Game.plyHp;
		p.until(() -> Game.plyHp < hp - 0.01f, 400);
		// With the guard held, the hit must cost about 0.02 of plyHp; the 0.011 tolerance accepts
		// drops from 0.009 to 0.031.
		assertEquals(hp - 0.02f, Game.plyHp, 0.011f);
		p.up();
		assertTrue(!Game.grdFg);
	}

	@Test
	public void pauseButtonStopsAndRestartsDuel() throws Exception {
		p.startDuel(1);
		p.app.frames(20);
		// (0.82, 1.12) is the pause button near the top right; the same tap resumes play.
		p.tap(0.82f, 1.12f);
		assertTrue(Game.gPau);
		float z = Game.spr[0].zpos;
		int act = Game.actId[0], sq = Game.actSq[0];
		p.app.frames(60);
		// A tolerance of 0 demands that the enemy did not move at all over 60 paused frames.
		assertEquals(z, Game.spr[0].zpos, 0);
		assertEquals(act, Game.actId[0]);
		assertEquals(sq, Game.actSq[0]);
		p.tap(0.82f, 1.12f);
		assertTrue(!Game.gPau);
		p.until(() -> Game.spr[0].zpos != z, 60);
	}
}
