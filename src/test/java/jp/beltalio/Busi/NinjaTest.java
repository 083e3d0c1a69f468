/*
 * Tests against the ninja, reached by winning the first duel with seed 1 and tapping on from the
 * roll. The setup fails unless eneId is 5 or more.
 */
package jp.beltalio.Busi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NinjaTest {
	Player p = new Player();

	/** The ninja comes after the first samurai is defeated. */
	@Before
	public void reachNinja() throws Exception {
		p.startDuel(1);
		p.win();
		p.tap(0.8f, -0.8f);
		p.until(() -> Game.gScn == Game.SCN_GAME && Game.fade.chkFade(), 600);
		assertTrue(Game.eneId >= 5);
	}

	@Test
	public void shurikenWoundsAndCuttingOneHeals() throws Exception {
		// Waits until shuriken 0 is in mode 3 and plyHp is below 0.9, then cuts it. The shuriken
		// must reach mode 2 within 20 frames and plyHp must rise by about 0.1.
		p.until(() -> Game.sken[0][0].mode == 3 && Game.plyHp < 0.9f, 1500);
		Sprite s = Game.sken[0][0];
		float hp = Game.plyHp;
		p.cutAt(s.xpos, s.ypos);
		p.until(() -> s.mode == 2, 20);
		assertEquals(hp + 0.1f, Game.plyHp, 0.011f);
	}

	/** A swing that meets none of the guard lines makes the ninja split or jump. */
	@Test
	public void swingAtStanceMayStartCloneMove() throws Exception {
		// Swings high across y 1.4 whenever the ninja stands in stance with no swing running, for
		// up to 6000 frames, until actId 19 appears.
		for (int i = 0; i < 6000 && Game.actId[0] != 19; i++) {
			p.app.frames(1);
			if (Game.actId[0] == 3 && Game.actAi[0] != 5 && Game.spr[0].zpos == -5.0f && Game.pSwa[1].mode == 0) p.swing(-0.3f, 1.4f, 0.3f, 1.4f);
		}
		p.app.frames(1);
		assertEquals(19, Game.actId[0]);
		assertEquals(1, Game.bSinFg);
		p.app.frames(1);
		float x = Game.spr[0].xpos;
		p.app.frames(1);
		// A negative product of the old and new x means the ninja crossed x 0 between two frames.
		assertTrue(x * Game.spr[0].xpos < 0);
		p.until(() -> Game.bSinFg == 0 && Game.actId[0] == 3, 500);
	}
}
