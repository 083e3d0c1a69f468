/*
 * Animates two groups of additive-blended sprites held in the shared Game.spr array: a ten-slot
 * trail in slots 99–108 led by slot 99, and ten star sprites in slots 109–118. setParticle places
 * the trail's head. procParticle steps the trail and shifts each slot's placement one step down
 * it. starParticle both steps and respawns the stars. drawParticle advances the trail and then
 * draws every active sprite of both groups.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

public class Particle {

	//--------------------------------------
	// コンストラクタ
	//--------------------------------------
	public Particle() {
		//ボムパーティクル
		for (int z = 0; z < 10; z++)	Game.spr[z + 99] = new Sprite();
		// Slots 99–118 are allocated here, and every other method indexes them directly.
		for (int z = 0; z < 10; z++)	Game.spr[z + 109] = new Sprite();
	}
	
	
	
	
	//--------------------------------------
	// パーティクルイニ
	//--------------------------------------
	public void disParticle() {
		// Only the head is switched off; the shift in procParticle copies mode down the trail, so
		// the other slots go dark one per call.
		Game.spr[99].mode = 0;
	}
	/**
	 * spd goes into tim0, which is the head's shrink rate under mode 2; once copied down the
	 * trail, it is also each slot's fade and timer step.
	 */
	public void setParticle(int mode, float xpos, float ypos, float zpos, float scal, float spd) {
		Game.spr[99].mode = mode;
		Game.spr[99].xpos = xpos;
		Game.spr[99].ypos = ypos;
		Game.spr[99].zpos = zpos;
		Game.spr[99].scal = scal;
		Game.spr[99].tim0 = spd;
	}
	public void procParticle() {
		switch (Game.spr[99].mode) {
			case (0) : {  //NULL
			} break;
			case (2) : {
				// For example, scal 0.25 with spd 0.1 becomes 0.15, then 0.05, then −0.05, which
				// is clamped to 0 and turns the head off on the third call.
				Game.spr[99].scal -= Game.spr[99].tim0;
				if (Game.spr[99].scal < 0) {
					Game.spr[99].scal = 0;
					Game.spr[99].mode = 0;
				}
			} break;
		}
		for (int z = 0; z < 10; z++) {
			Game.spr[z + 99].texn = 98;
			Game.spr[z + 99].alph -= Game.spr[z + 99].tim0;
			if (Game.spr[z + 99].alph < 0)	Game.spr[z + 99].alph = 0;
			Game.spr[z + 99].tim1 -= Game.spr[z + 99].tim0;
			//タイマー1をタイマー0で引いて、０になったら再初期化のループです
			if (Game.spr[z + 99].tim1 < 0) {
				// When tim1 runs out, the slot restarts at full alpha with a new timer, spin and
				// one pure primary colour; the shift below copies none of these, so each slot
				// flickers on its own timer.
				Game.spr[z + 99].tim1 = SysFunc.fRand() * 0.5f + 0.5f;
				Game.spr[z + 99].zrot = SysFunc.fRand();
				Game.spr[z + 99].alph = 1.0f;
				// The product is truncated and then taken modulo 3, e.g. 0.47 gives 4, and 4 % 3 =
				// 1 picks green.
				switch ((int)(SysFunc.fRand() * 10.0f) % 3) {
					case (0) : {
						Game.spr[z + 99].rcol = 1.0f;
						Game.spr[z + 99].gcol = 0.0f;
						Game.spr[z + 99].bcol = 0.0f;
					} break;
					case (1) : {
						Game.spr[z + 99].rcol = 0.0f;
						Game.spr[z + 99].gcol = 1.0f;
						Game.spr[z + 99].bcol = 0.0f;
					} break;
					case (2) : {
						Game.spr[z + 99].rcol = 0.0f;
						Game.spr[z + 99].gcol = 0.0f;
						Game.spr[z + 99].bcol = 1.0f;
					} break;
				}
			}
		}
		// Walking from the tail toward the head copies each slot from the one before it before
		// that one changes, so a value set at slot 99 reaches slot 108 after nine calls.
		for (int z = 9; z > 0; z--) {
			Game.spr[z + 99].mode = Game.spr[z + 99 - 1].mode;
			Game.spr[z + 99].xpos = Game.spr[z + 99 - 1].xpos;
			Game.spr[z + 99].ypos = Game.spr[z + 99 - 1].ypos;
			Game.spr[z + 99].zpos = Game.spr[z + 99 - 1].zpos;
			Game.spr[z + 99].scal = Game.spr[z + 99 - 1].scal;
			Game.spr[z + 99].tim0 = Game.spr[z + 99 - 1].tim0;
		}
	}
	//星
	public void disStarParticle() {
		for (int z = 0; z < 10; z++)	Game.spr[z + 109].mode = 0;
	}
	/**
	 * Stars are stepped only here, so they fade and respawn only while this is called; each call
	 * also switches all ten on.
	 */
	public void starParticle(float xpos, float ypos, float zpos) {
		for (int z = 0; z < 10; z++) {
			Game.spr[z + 109].mode = 1;
			//お祭りsprです
			Game.spr[z + 109].texn = 99;
			//お祭りspr タイマー0を勝手に書き換えるんですね．
			//スプライト構造体の中の空きパラメータをなめらかにするのに使ってます
			Game.spr[z + 109].tim0 = 0.05f;
			// With tim0 at 0.05, a star reset to alpha 1 fades out after 20 calls, and a tim1 of
			// 2.0 lasts 40 calls.
			Game.spr[z + 109].alph -= Game.spr[z + 109].tim0;
			if (Game.spr[z + 109].alph < 0)	Game.spr[z + 109].alph = 0;
			Game.spr[z + 109].tim1 -= Game.spr[z + 109].tim0;
			//タイマー1をタイマー0で引いて、０になったら再初期化のループです
			if (Game.spr[z + 109].tim1 < 0) {
				Game.spr[z + 109].tim1 = 2.0f + SysFunc.fRand() * 2.0f;
				Game.spr[z + 109].zrot = SysFunc.fRand();
				Game.spr[z + 109].alph = 1.0f;
				Game.spr[z + 109].scal = SysFunc.fRand() * 1.0f + 0.5f;
				
				switch ((int)(SysFunc.fRand() * 10.0f) % 3) {
					case (0) : {
						Game.spr[z + 109].rcol = 1.0f;
						Game.spr[z + 109].gcol = 0.5f;
						Game.spr[z + 109].bcol = 0.5f;
					} break;
					case (1) : {
						Game.spr[z + 109].rcol = 0.5f;
						Game.spr[z + 109].gcol = 1.0f;
						Game.spr[z + 109].bcol = 0.5f;
					} break;
					case (2) : {
						Game.spr[z + 109].rcol = 0.5f;
						Game.spr[z + 109].gcol = 0.5f;
						Game.spr[z + 109].bcol = 1.0f;
					} break;
				}
				// The new position lands within 0.1 of the given point in x and y, on a randomly
				// chosen side, at the given depth.
				if (SysFunc.fRand() < 0.5)	Game.spr[z + 109].xpos = xpos - 0.1f + SysFunc.fRand() * 0.2f;
				else										Game.spr[z + 109].xpos = xpos + 0.1f - SysFunc.fRand() * 0.2f;
				if (SysFunc.fRand() < 0.5f)	Game.spr[z + 109].ypos = ypos - 0.1f + SysFunc.fRand() * 0.2f;
				else											Game.spr[z + 109].ypos = ypos + 0.1f - SysFunc.fRand() * 0.2f;
				Game.spr[z + 109].zpos = zpos;
			}
		}
	}
	public void drawParticle(GL10 gl) {
		// The trail advances once per draw call.
		procParticle();
		
		//加算合成開始
		Draw.setBlend(gl, 1);
	
		// Both groups, slots 99–118, are covered, and any slot whose mode is 0 is skipped.
		for (int z = 0; z < 20; z++) {
			if (Game.spr[z + 99].mode != 0) {
				Draw.drawImg(gl,
						Game.spr[z + 99].texn,
						Game.spr[z + 99].xpos, Game.spr[z + 99].ypos, Game.spr[z + 99].zpos,
						Game.spr[z + 99].xrot, Game.spr[z + 99].yrot, Game.spr[z + 99].zrot,
						Game.spr[z + 99].scal,
						Game.spr[z + 99].rcol, Game.spr[z + 99].gcol, Game.spr[z + 99].bcol, Game.spr[z + 99].alph);
			}
		}
		
		// Blend mode 0 is restored so that later drawing is not additive.
		Draw.setBlend(gl, 0);
	}


};
