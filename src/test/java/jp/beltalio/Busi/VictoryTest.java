/*
 * Won-duel tests with seed 1, driven by Player.play. They cover what the defeated enemy loses, the
 * score and level a win brings, the inro from a combo, and progress surviving a relaunch.
 */
package jp.beltalio.Busi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VictoryTest {
	Player p = new Player();

	@Test
	public void defeatedEnemyLosesHeadAndSwordThenFireballCutScoresAndNextEnemyComes() throws Exception {
		p.startDuel(1);
		boolean head = false, sword = false, fireCut = false;
		for (int i = 0; i < 8000 && Game.gScn == Game.SCN_GAME; i++) {
			// Modes are read before play, so a fireball cut shows as mode 2 turning into 0 while
			// the body spr[1] is in mode 4.
			int fire = Game.fire[0].mode, body = Game.spr[1].mode;
			p.play();
			head |= Game.spr[2].mode >= 2;
			sword |= Game.spr[26].mode >= 2;
			fireCut |= fire == 2 && Game.fire[0].mode == 0 && body == 4;
		}
		assertTrue(head && sword && fireCut);
		assertEquals(Game.SCN_RSLT, Game.gScn);
		assertEquals(1, Game.totSco);
		assertEquals(1, Game.hiSco);
		// One win gives totSco 1 and best 1, raises plyLv from 0.1 to 0.11, and counts the first
		// enemy once in deadCt[0].
		assertEquals(0.11f, Game.plyLv, 1e-6);
		assertEquals(1, Game.deadCt[0]);
		p.tap(0.8f, -0.8f);
		p.until(() -> Game.gScn == Game.SCN_GAME && Game.sttSts == 3, 600);
		assertTrue(Game.eneId >= 5);
		assertEquals(1f, Game.eneHp, 0);
		assertEquals(1, Game.totSco);
	}

	@Test
	public void fiveBodyCutsInComboWindowGiveInro() throws Exception {
		p.startDuel(1);
		// Plays until a combo window opens (cmbTm nonzero); then within 200 frames an inro must
		// come and cmbCt must return to 0.
		for (int i = 0; i < 8000 && Game.cmbTm == 0; i++) p.play();
		assertTrue(Game.cmbTm != 0);
		assertEquals(0, Game.inroCt);
		for (int i = 0; i < 200 && Game.inroCt == 0; i++) p.play();
		assertEquals(1, Game.inroCt);
		assertEquals(0, Game.cmbCt);
	}

	@Test
	public void progressIsKeptAcrossRestartAndBestOnlyRises() throws Exception {
		p.prefs().edit().putInt("hiSco", 5).commit();
		p.startDuel(1);
		p.win();
		assertEquals(1, Game.totSco);
		assertEquals(5, Game.hiSco);
		// settle first gives the loop time to write the save the win posted. After restart, totSco
		// stays 0 until the START tap loads the saved 1.
		p.app.settle();
		p.app.restart();
		assertEquals(0, Game.totSco);
		p.tap(0, -0.2f);
		p.until(() -> Game.gScn == Game.SCN_GAME, 60);
		assertEquals(1, Game.totSco);
		assertEquals(5, Game.hiSco);
		assertEquals(1, Game.inroCt);
		assertEquals(0.11f, Game.plyLv, 1e-6);
		assertEquals(1, Game.deadCt[0]);
	}
}
