/*
 * Title-button tests: each tap lands on one of the five stacked buttons or between them. Ranking,
 * recommend and exit are checked through the dialog that MainActivity's loop shows.
 */
package jp.beltalio.Busi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	Player p = new Player();

	@Before
	public void launch() throws Exception {
		p.app.start();
	}

	/**
	 * Returns null when no dialog is showing, so tests can compare the title directly.
	 */
	String dialogTitle() {
		return p.app.dialog() == null ? null : shadowOf(p.app.dialog()).getTitle().toString();
	}

	@Test
	public void tapBesideButtonsChangesNothing() throws Exception {
		// x -0.8 is outside the buttons' ±0.6 width, and y 0.3 is above the top button, so neither
		// tap may change scene or post a request.
		p.tap(-0.8f, -0.2f);
		p.tap(0, 0.3f);
		p.app.frames(30);
		assertEquals(Game.SCN_TITL, Game.gScn);
		assertEquals(0, Game.rcmCmd);
		assertNull(p.app.dialog());
	}

	@Test
	public void rankingShowsBoardWithBestScore() throws Exception {
		// Set directly; the loop passes hiSco to the board, whose message must contain 57.
		Game.hiSco = 57;
		p.tap(0, -0.5f);
		assertEquals("Ranking", dialogTitle());
		assertTrue(shadowOf(p.app.dialog()).getMessage().toString().contains("57"));
		p.app.press();
		assertNull(p.app.dialog());
	}

	@Test
	public void recommendShowsWallAndStays() throws Exception {
		// y -1.1 is the RCMD button's centre and -1.4 is ERX's, in ScnTitle's 0.3 spacing.
		p.tap(0, -1.1f);
		assertEquals("Recommend", dialogTitle());
		p.app.press();
		assertTrue(!p.app.act.isFinishing());
	}

	@Test
	public void exitShowsWallAndClosingItFinishes() throws Exception {
		p.tap(0, -1.4f);
		assertEquals("Exit", dialogTitle());
		assertTrue(!p.app.act.isFinishing());
		p.app.press();
		assertTrue(p.app.act.isFinishing());
	}

	@Test
	public void manualOpensManualAndBackReturns() throws Exception {
		p.tap(0, -0.8f);
		p.app.frames(2);
		assertEquals(Game.SCN_MANU, Game.gScn);
		// Taps with x at or below 0.65 miss the return button and leave the manual open.
		p.tap(0, 0);
		p.tap(-0.8f, -0.8f);
		p.app.frames(10);
		assertEquals(Game.SCN_MANU, Game.gScn);
		p.tap(0.8f, -0.8f);
		p.app.frames(2);
		assertEquals(Game.SCN_TITL, Game.gScn);
	}
}
