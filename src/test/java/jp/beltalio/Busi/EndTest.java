/*
 * Each test seeds saved progress, loses the first duel and taps the end scene's buttons in game
 * units. The bottom-left button (-0.65, -0.78) retries and the bottom-right one (0.65, -0.78) goes
 * to the title. The two buttons at y -0.3 open the roll and the book. Their pages turn with the
 * arrow at (0.8, 0.45) and close with (0.8, -0.8).
 */
package jp.beltalio.Busi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Defeat, the end scene's buttons, the defeated roll and the technique book. */
@RunWith(RobolectricTestRunner.class)
public class EndTest {
	Player p = new Player();

	/** Loses a duel with this saved score and inro count; the end scene shows. */
	void lose(int sco, int inro) throws Exception {
		// The values are saved before startDuel launches, so the S_GET load brings them into Game.
		// The deadCt0 and deadCt5 counts decide the roll's pages, and 0.45 is the level that a
		// retry halves.
		p.prefs().edit().putInt("totSco", sco).putInt("inroCt", inro).putInt("deadCt0", 2).putInt("deadCt5", 1)
				.putFloat("plyLv", 0.45f).commit();
		p.startDuel(1);
		p.lose();
		assertEquals(0f, Game.plyHp, 0);
	}

	@Test
	public void retryWithoutInroStartsOverFromZero() throws Exception {
		lose(3, 0);
		p.tap(-0.65f, -0.78f);
		p.until(() -> Game.gScn == Game.SCN_GAME, 100);
		assertEquals(0, Game.totSco);
		// A retry with no inro resets the score to 0, halves plyLv from 0.45 to 0.225 and gives
		// full HP.
		assertEquals(0.225f, Game.plyLv, 1e-6);
		assertEquals(1f, Game.plyHp, 0);
	}

	@Test
	public void retrySpendsInroAndKeepsScore() throws Exception {
		lose(3, 1);
		p.tap(-0.65f, -0.78f);
		// The inro is spent at the tap itself, before the scene changes, and the score of 3 is
		// kept.
		assertEquals(0, Game.inroCt);
		p.until(() -> Game.gScn == Game.SCN_GAME, 200);
		assertEquals(3, Game.totSco);
		assertEquals(0, Game.inroCt);
	}

	@Test
	public void rightButtonGoesToTitle() throws Exception {
		lose(3, 0);
		p.tap(0.65f, -0.78f);
		p.until(() -> Game.gScn == Game.SCN_TITL, 100);
	}

	@Test
	public void defeatedRollPagesByArrowAndDragAndBackReturns() throws Exception {
		lose(0, 0);
		p.tap(0.65f, -0.3f);
		p.until(() -> Game.gScn == Game.SCN_RSLT && Game.fade.chkFade(), 200);
		assertEquals(0, Game.eneId);
		p.tap(0.8f, 0.45f);
		p.until(() -> Game.endSts == 0, 100);
		assertEquals(1, Game.pageCt);
		// Page 1 shows eneId 5, matching the two nonzero seeded counts. A second arrow tap on that
		// last page changes nothing.
		assertEquals(5, Game.eneId);
		p.tap(0.8f, 0.45f);
		p.until(() -> Game.endSts == 0, 100);
		assertEquals(1, Game.pageCt);
		assertEquals(5, Game.eneId);
		// A drag to the right turns back one page.
		p.swing(-0.5f, 0, 0.3f, 0);
		p.until(() -> Game.endSts == 0, 100);
		assertEquals(0, Game.pageCt);
		assertEquals(0, Game.eneId);
		p.tap(0.8f, -0.8f);
		p.until(() -> Game.gScn == Game.SCN_END, 200);
	}

	@Test
	public void techniqueBookOpensPagesAsLevelAllowsAndBackReturns() throws Exception {
		lose(0, 0);
		p.tap(-0.65f, -0.3f);
		p.until(() -> Game.gScn == Game.SCN_KDEN && Game.fade.chkFade(), 200);
		assertEquals(0, Game.eneId);
		p.tap(0.8f, 0.45f);
		p.until(() -> Game.endSts == 0, 100);
		assertEquals(1, Game.eneId);
		p.tap(0.8f, 0.45f);
		p.until(() -> Game.endSts == 0, 100);
		// Two arrow taps reach page 2, where eneId is -1. The test name ties how far the book
		// opens to the level, here the seeded 0.45.
		assertEquals(2, Game.pageCt);
		assertEquals(-1, Game.eneId);
		p.tap(0.8f, -0.8f);
		p.until(() -> Game.gScn == Game.SCN_END, 200);
	}
}
