/*
 * Runs one opponent's behaviour each frame. actMar dispatches on actId[mx] to a step function,
 * then calls actNext to pick what follows and syuKen to move thrown shuriken. Each step function
 * is a small state machine on actSq[mx]: one step sets sprite targets from spr[ix] onward with
 * setItpSpr, the next waits for mar.ckItpComp(mx), and the last sets actSq[mx] to -1. actNext and
 * ctrlAi read -1 as finished and choose the next action, with ctrlAi keeping its own state in
 * actAi[mx] and its countdowns in actTm[mx]. chkGrd switches to a guard when a segment between two
 * pSwa points, swept through a range of pSwa[1].xrot, crosses a fixed guard segment.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

/**
 * spr, ix, mx, actSq, actId and the other fields used here come from Game or its superclasses; ix
 * offsets every index into this figure's sprites and mx indexes the per-figure arrays.
 */
public class ActNin extends Game{

	
	/**
	 * Sets both arms to the rest targets at itpSpd 30 and ends with -1 once the interpolation
	 * completes; actNext then decides whether to leave rest.
	 */
	public void actRest() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 30;
			// ARML and ARMR each name the last of three consecutive sprite slots (offsets -2, -1
			// and +0), which are moved as a group.
			spr[ix+ARML-2].setItpSpr(0, 0, -0.05f);
			spr[ix+ARML-1].setItpSpr(0, 0, 0);
			spr[ix+ARML+0].setItpSpr(-0.15f, 0, 0.05f);

			spr[ix+ARMR-2].setItpSpr(0, 0, 0.05f);
			spr[ix+ARMR-1].setItpSpr(0, 0, 0);
			spr[ix+ARMR+0].setItpSpr(-0.15f, 0, -0.05f);

			// Sword grip mode 2 (knocked away) keeps the legs down while resting.
			if(spr[ix+SWGR].mode != 2) {
				game.legStand();
			}else {
				game.legDown();
			}
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}

	/**
	 * Runs five interpolated stages, all at the itpSpd 10 set in step 0: right arm, left arm, left
	 * arm again with sounds, sprite ix+29 with the sword grip, then the body and left arm. Even
	 * steps set targets and odd steps wait on ckItpComp; once finished, actNext moves on to
	 * ACT_RUN or ACT_KAMAE.
	 */
	public void actNukiSho () {
		switch(actSq[mx]) {
		case 0 :
			itpSpd = 10;
			spr[ix+ARMR-2].setItpSpr(0.07f, 0, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legStand();
			actSq[mx] = 1;
			break;
		case 1 :
			if(mar.ckItpComp(mx)) {
				actSq[mx] = 2;
			}
			break;
		case 2 :
			spr[ix+ARML-2].setItpSpr(-0.3f, -0.15f, 0);
			spr[ix+ARML-1].setItpSpr(-0.4f, -0.1f, 0);
			spr[ix+ARML+0].setItpSpr(0, 0, 0);
			actSq[mx] = 3;
			break;
		case 3 :
			if(mar.ckItpComp(mx)) {
				// The sword is shown only after the left arm reaches its step-2 targets, so it
				// appears between the two left-arm moves.
				game.showSwd(true);
				actSq[mx] = 4;
			}
			break;
		case 4 :
			spr[ix+ARML-2].setItpSpr(-0.3f, -0.15f, 0);
			spr[ix+ARML-1].setItpSpr(0, 0, 0);
			spr[ix+ARML+0].setItpSpr(0, 0, 0);
			actSq[mx] = 5;
			// The sounds start together with the step-4 targets, not when those targets are
			// reached.
			mSe[SE_NUKU].play();
			// ikiFg picks which of two sounds plays with mSe[SE_NUKU].
			if(!ikiFg) {
				mSe[SE_DOKO].play();
			}else {
				mSe[SE_KISA].play();
			}
			break;
		case 5 :
			if(mar.ckItpComp(mx)) {
				actSq[mx] = 6;
			}
			break;
		case 6 :
			spr[ix+29].setItpSpr(0, 0, 0.1f);
			spr[ix+SWGR].setItpSpr(-0.25f, 0.5f, 0);
			actSq[mx] = 7;
			break;
		case 7 :
			if(mar.ckItpComp(mx)) {
				actSq[mx] = 8;
			}
			break;
		case 8 :
			// These left-arm targets equal actKamae's kamId 2 stance.
			spr[ix+1].setItpSpr(0.1f, 0, 0);
			spr[ix+2].setItpSpr(-0.05f, 0, 0);
			spr[ix+ARML-2].setItpSpr(0, 0, -0.05f);
			spr[ix+ARML-1].setItpSpr(-0.3f, -0.1f, 0.1f);
			spr[ix+ARML+0].setItpSpr(0.1f, 0, 0);
			actSq[mx] = 9;
			break;
		case 9 :
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}
	
	/**
	 * Sets one of four stances chosen by kamId at itpSpd 30. The right-arm targets and legDown are
	 * the same in every case; only the left arm differs. A kamId outside 0 to 3 sets no targets
	 * but still moves on to the wait step.
	 */
	public void actKamae() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 30;
			switch(kamId) {
			case 0:
				spr[ix+ARML-2].setItpSpr(-0.3f, 0, -0.05f);
				spr[ix+ARML-1].setItpSpr(-0.3f, 0.25f, 0);
				spr[ix+ARML+0].setItpSpr( 0.25f ,0, 0);
				spr[ix+ARMR-2].setItpSpr(0.07f, 0, 0);
				spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
				spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
				game.legDown();
				break;
			case 1:
				spr[ix+ARML-2].setItpSpr(-0.3f, 0, -0.05f);
				spr[ix+ARML-1].setItpSpr(-0.3f, 0.25f, 0);
				spr[ix+ARML+0].setItpSpr( 0, 0, 0);
				spr[ix+ARMR-2].setItpSpr(0.07f, 0, 0);
				spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
				spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
				game.legDown();
				break;
			case 2:
				spr[ix+ARML-2].setItpSpr( 0, 0, -0.05f);
				spr[ix+ARML-1].setItpSpr( -0.3f, -0.1f, 0.1f);
				spr[ix+ARML+0].setItpSpr( 0.1f , 0, 0);
				spr[ix+ARMR-2].setItpSpr(0.07f, 0, 0);
				spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
				spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
				game.legDown();
				break;
			case 3:
				spr[ix+ARML-2].setItpSpr(-0.3f, 0, -0.05f);
				spr[ix+ARML-1].setItpSpr(-0.3f, 0.1f, 0);
				spr[ix+ARML+0].setItpSpr(0.25f, 0, 0);
				spr[ix+ARMR-2].setItpSpr(0.07f, 0, 0);
				spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
				spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
				game.legDown();
				break;
			}
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}

	/**
	 * Runs a wind-up pose, a 30-frame hold, then the throw pose with SE_KIRU1. The shuriken are
	 * launched by syuKen, which acts only while actId is ACT_SKEN and actSq is 4, that is, while
	 * this throw interpolation is under way.
	 */
	public void actSyuKen() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 10;
			spr[ix+1].setItpSpr( 0.1f, 0, 0);
			spr[ix+2].setItpSpr(-0.05f, 0, 0);
			spr[ix+ARML-2].setItpSpr(-0.25f, 0, 0);
			spr[ix+ARML-1].setItpSpr(-0.3f, 0.25f, 0);
			spr[ix+ARML+0].setItpSpr(0, 0, 0);
			spr[ix+ARMR-2].setItpSpr(0.07f, 0, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legDown();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = 2;
				// actTm is loaded as the step advances, so step 2 takes exactly 30 calls to count
				// 30 down to 0.
				actTm[mx] = 30;
			}
			break;
		case 2:
			actTm[mx]--;
			if(actTm[mx] == 0) {
				actSq[mx] = 3;
			}
			break;
		case 3:
			spr[ix+ARML-2].setItpSpr(-0.3f, 0, 0);
			spr[ix+ARML-1].setItpSpr(0, 0.25f, 0);
			spr[ix+ARML+0].setItpSpr(0, 0, 0);
			actSq[mx] = 4;
			mSe[SE_KIRU1].play();
			break;
		case 4:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}
	
	/**
	 * Calls game.setBunSin(true) for a random span, then false, and returns straight to ACT_KAMAE
	 * without ever setting actSq to -1.
	 */
	public void actBunSin() {
		switch(actSq[mx]) {
		case 0 :
			game.setBunSin(true);
			// A roll of 0.5 gives 150 + 100 = 250 frames, and a roll of 0 gives 100.
			actTm[mx] = (int)(SysFunc.fRand()*300.0f)+100;
			actSq[mx] = 1;
			break;
		case 1:
			actTm[mx]--;
			if(actTm[mx] == 0){
				game.setBunSin(false);
				actId[mx] = ACT_KAMAE;
				actSq[mx] = 0;
				// An actTm of 1 means that if ctrlAi is in one of its countdown states (1, 2 or
				// 5), the countdown expires on the next decrement.
				actTm[mx] = 1;
			}
			break;
		}
	}
	
	/**
	 * Attack: a wind-up pose with legStand, then a swing with legKou, eSwFg set to 1 and SE_KIRU1.
	 * Only a swing that completes ends with -1 and game.plyDmg(). If chkGrd switches actId to a
	 * guard first, this function is no longer dispatched and plyDmg is not reached.
	 */
	public void actKirHo() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 10;
			spr[ix+ARML-2].setItpSpr(-0.3f, 0, -0.1f);
			spr[ix+ARML-1].setItpSpr(-0.3f, 0.25f, 0);
			spr[ix+ARML+0].setItpSpr(0.25f, 0, 0);

			spr[ix+ARMR-2].setItpSpr( 0.07f, 0, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr( 0, -0.1f, -0.1f);
			game.legStand();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = 2;
			}
			break;
		case 2:
			spr[ix+ARML-2].setItpSpr(-0.3f, 0, 0.1f);
			spr[ix+ARML-1].setItpSpr(-0.3f, 0.25f, 0);
			spr[ix+ARML+0].setItpSpr(0, 0, 0);

			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legKou();
			actSq[mx] = 3;
			// In the shown code eSwFg goes back to 0 only in chkGrd, when a guard segment is
			// crossed.
			eSwFg = 1;
			mSe[SE_KIRU1].play();
			break;
		case 3:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
				game.plyDmg();
			}
			break;
		}
	}

	/**
	 * Uses the same steps and targets as actKirHo; ctrlAi reaches it from kamId 1.
	 */
	public void actKirUp() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 10;
			spr[ix+ARML-2].setItpSpr(-0.3f, 0, -0.1f);
			spr[ix+ARML-1].setItpSpr(-0.3f, 0.25f, 0);
			spr[ix+ARML+0].setItpSpr(0.25f, 0, 0);

			spr[ix+ARMR-2].setItpSpr( 0.07f, 0, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr( 0, -0.1f, -0.1f);
			game.legStand();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = 2;
			}
			break;
		case 2:
			spr[ix+ARML-2].setItpSpr(-0.3f, 0, 0.1f);
			spr[ix+ARML-1].setItpSpr(-0.3f, 0.25f, 0);
			spr[ix+ARML+0].setItpSpr(0, 0, 0);

			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legKou();
			actSq[mx] = 3;
			eSwFg = 1;
			mSe[SE_KIRU1].play();
			break;
		case 3:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
				game.plyDmg();
			}
			break;
		}
	}
	
	/**
	 * Follows actKirHo's flow with different left-arm targets; its wind-up equals the kamId 2
	 * stance. ctrlAi reaches it from kamId 2 or from ACT_GDUL and ACT_GDLU.
	 */
	public void actKirUpLt() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 10;
			spr[ix+ARML-2].setItpSpr( 0, 0, -0.05f);
			spr[ix+ARML-1].setItpSpr( -0.3f, -0.1f, 0.1f);
			spr[ix+ARML+0].setItpSpr( 0.1f , 0, 0);

			spr[ix+ARMR-2].setItpSpr(0.07f, 0, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legStand();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = 2;
			}
			break;
		case 2:
			spr[ix+ARML-2].setItpSpr(-0.3f, 0, 0);
			spr[ix+ARML-1].setItpSpr(-0.3f, 0.25f, -0.05f);
			spr[ix+ARML+0].setItpSpr(-0.1f, 0.1f, 0);

			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legKou();
			actSq[mx] = 3;
			eSwFg = 1;
			mSe[SE_KIRU1].play();
			break;
		case 3:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
				game.plyDmg();
			}
			break;
		}
	}

	/**
	 * Follows actKirHo's flow with a wider left-arm reach; ctrlAi reaches it from kamId 3 or from
	 * ACT_GDUR and ACT_GDRU.
	 */
	public void actKirUpRt() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 10;
			spr[ix+ARML-2].setItpSpr(-0.4f, 0, -0.05f);
			spr[ix+ARML-1].setItpSpr(-0.3f, 0.4f, 0);
			spr[ix+ARML+0].setItpSpr(0.25f, 0, 0);

			spr[ix+ARMR-2].setItpSpr(0.07f, 0, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legStand();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = 2;
			}
			break;
		case 2:
			spr[ix+ARML-2].setItpSpr(-0.2f, 0, 0.1f);
			spr[ix+ARML-1].setItpSpr(-0.2f, 0.4f, 0);
			spr[ix+ARML+0].setItpSpr(0, 0, 0);

			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legKou();
			actSq[mx] = 3;
			eSwFg = 1;
			mSe[SE_KIRU1].play();
			break;
		case 3:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
				game.plyDmg();
			}
			break;
		}
	}
	
	/**
	 * Runs an endless two-phase leg cycle at itpSpd 12 with setItpSprDir. Step 0 moves ix+12 to
	 * -0.2 and ix+16 to 0, step 2 swaps them, and step 3 loops back to step 0. It never sets -1;
	 * actNext ends the run by position.
	 */
	public void actRun() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 12;
			spr[ix+14-2].setItpSprDir(-0.2f, 0, 0);
			spr[ix+18-2].setItpSprDir(0, 0, 0);
			// ix+13 and ix+17 get their targets only in step 0, and later phases leave them where
			// they are.
			spr[ix+14-1].setItpSprDir(0.2f, -0.05f, 0);
			spr[ix+18-1].setItpSprDir(0.2f, 0.05f, 0);
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = 2;
			}
			break;
		case 2:
			spr[ix+14-2].setItpSprDir(0, 0, 0);
			spr[ix+18-2].setItpSprDir(-0.2f, 0, 0);
			actSq[mx] = 3;
			break;
		case 3:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = 0;
			}
			break;
		}
	}

	/**
	 * All eight guard poses share one shape: itpSpd 5, left-arm targets for the region, the same
	 * right-arm targets as the attack swings, and legDown or legStand. After the wait they end
	 * with -1, and actNext's default branch hands control to ctrlAi.
	 */
	public void actGrdUpLt() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 5;
			spr[ix+ARML-2].setItpSpr(-0.4f, 0, 0.05f);
			spr[ix+ARML-1].setItpSpr(-0.1f, 0, 0.1f);
			spr[ix+ARML+0].setItpSpr(+0.2f, 0.2f, 0);

			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legDown();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}

	public void actGrdUpRt() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 5;
			spr[ix+ARML-2].setItpSpr(-0.3f, 0, 0.1f);
			spr[ix+ARML-1].setItpSpr(-0.2f, 0.25f, -0.1f);
			spr[ix+ARML+0].setItpSpr( 0, 0.3f, 0);

			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legDown();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}

	public void actGrdLtUp() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 5;
			spr[ix+ARML-2].setItpSpr(-0.3f, 0, 0.05f);
			spr[ix+ARML-1].setItpSpr(-0.2f, 0, 0.05f);
			spr[ix+ARML+0].setItpSpr(+0.2f, 0.2f, 0);

			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legDown();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}

	public void actGrdRtUp() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 5;
			spr[ix+ARML-2].setItpSpr(-0.25f, 0, 0.05f);
			spr[ix+ARML-1].setItpSpr(-0.15f, 0.25f, -0.1f );
			spr[ix+ARML+0].setItpSpr(0, 0.3f, 0);
			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legDown();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}

	/**
	 * ctrlAi maps both centre guards, like both low guards, to the ACT_KIHO counter-attack.
	 */
	public void actGrdLtCt() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 5;
			spr[ix+ARML-2].setItpSpr(-0.2f, 0, 0.05f);
			spr[ix+ARML-1].setItpSpr(-0.3f, 0, 0);
			spr[ix+ARML+0].setItpSpr(0.2f, 0.2f, 0);
			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legDown();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}

	public void actGrdRtCt() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 5;
			spr[ix+ARML-2].setItpSpr(-0.2f, 0, 0.05f);
			spr[ix+ARML-1].setItpSpr(-0.2f, 0.25f, -0.1f );
			spr[ix+ARML+0].setItpSpr(0.05f, -0.1f, 0);

			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legDown();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}

	/**
	 * The two low guards call legStand, while the other six guards call legDown.
	 */
	public void actGrdLtDw() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 5;
			spr[ix+ARML-2].setItpSpr(-0.1f, 0, -0.05f);
			spr[ix+ARML-1].setItpSpr(-0.2f, 0, 0.05f);
			spr[ix+ARML+0].setItpSpr(0, 0, 0);
			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legStand();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}

	public void actGrdRtDw() {
		switch (actSq[mx]) {
		case 0:
			itpSpd = 5;
			spr[ix+ARML-2].setItpSpr(-0.15f, 0, 0.05f);
			spr[ix+ARML-1].setItpSpr(-0.15f, 0.25f, -0.1f );
			spr[ix+ARML+0].setItpSpr(0, -0.1f, 0);
			spr[ix+ARMR-2].setItpSpr(-0.07f, -0.1f, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			game.legStand();
			actSq[mx] = 1;
			break;
		case 1:
			if(mar.ckItpComp(mx)) {
				actSq[mx] = -1;
			}
			break;
		}
	}

	/**
	 * Sets sjmp, grab and fjmp on spr[ix+0], which this class never reads, and uses its flg0 as a
	 * 50-frame countdown. itpSpd is not assigned here, so it keeps the previous action's value.
	 */
	public void actGrdJmp() {
		
		switch (actSq[mx]) {
		case 0:
			spr[ix+ARML-2].setItpSpr( 0, 0, -0.05f);
			spr[ix+ARML-1].setItpSpr( -0.3f, -0.1f, 0.1f);
			spr[ix+ARML+0].setItpSpr( 0.1f , 0, 0);
			spr[ix+ARMR-2].setItpSpr(0.07f, 0, 0);
			spr[ix+ARMR-1].setItpSpr(-0.22f, 0.02f, 0);
			spr[ix+ARMR+0].setItpSpr(0, -0.1f, -0.1f);
			spr[ix+0].sjmp = -0.3f;
			spr[ix+0].grab = 0.01f;
			spr[ix+0].fjmp = 1;
			spr[ix+0].flg0 = 50;
			actSq[mx] = 1;
			break;
		case 1:
			spr[ix+0].flg0--;
			// When the countdown ends this switches to ACT_RUN instead of setting -1; the run
			// returns to ACT_KAMAE once spr[0].zpos reaches -5.
			if(spr[ix+0].flg0 <= 0) {
				actId[mx] = ACT_RUN;
				actSq[mx] = 0;
			}
			break;
		}
	}
	
	/**
	 * An AI state machine in actAi[mx], called only from actNext once the current action has
	 * finished, and doing nothing once eneHp is 0. State 0 restarts the current actId and loads a
	 * wait. State 1 counts that wait down, then picks an attack delay, a hold or a new stance.
	 * State 2 counts the attack delay. States 3 and 4 turn a stance or a guard into an attack, and
	 * state 5 is a plain wait.
	 */
	public void ctrlAi() {
		if( eneHp == 0) return;

		switch( actAi[mx]) {
		case 0 :
			// Resetting actSq here is what starts an action chosen in states 1, 3 or 4. The wait
			// in actTm counts only while that action sits finished at -1, because ctrlAi runs only
			// then.
			actTm[mx] = game.getNextActTm();
			actAi[mx] = 1;
			actSq[mx] = 0;
			// These two zrot values are written directly, without interpolation.
			spr[ix+21].zrot = -0.05f;
			spr[ix+22].zrot =  0.05f;
			break;
		case 1 :
			actTm[mx]--;
			if(actTm[mx] == 0) {
				// The attack and hold rolls happen only from a stance or a guard (ACT_GDUL through
				// ACT_GDJP); after an attack, the else branch goes straight to a new stance.
				if(actId[mx] == ACT_KAMAE || (actId[mx]>=ACT_GDUL && actId[mx]<=ACT_GDJP)) {
					// The two rolls are independent: with getKouPer at 0.3 and getYowaPer at 0.5,
					// state 2 is taken 30% of the time, state 5 0.7 × 0.5 = 35%, and a new stance
					// the remaining 35%.
					if(SysFunc.fRand() < game.getKouPer()) {
						actTm[mx] = game.getKouTm();
						actAi[mx] = 2;
						game.stpScrol();
					}else if(SysFunc.fRand() < game.getYowaPer()) {
						actTm[mx] = game.getYowaTm();
						actAi[mx] = 5;
						game.setScrol();
					}else {
						actId[mx] = ACT_KAMAE;
						// kamId is the roll's hundredths modulo 4: a roll of 0.57 gives 57 % 4 =
						// 1.
						kamId = (int)(SysFunc.fRand()*100)%4;
						actAi[mx] = 0;
						game.setScrol();
					}
				}else {
					actId[mx] = ACT_KAMAE;
					kamId = (int)(SysFunc.fRand()*100)%4;
					actAi[mx] = 0;
					game.setScrol();
				}
			}
			break;
		case 2 :
			actTm[mx]--;
			if(actTm[mx] == 0) {
				// A stance attacks through kamId in state 3; any other action goes to state 4's
				// guard table.
				if(actId[mx] == ACT_KAMAE) {
					actAi[mx] = 3;
				}else {
					actAi[mx] = 4;
				}
				// mSe[SE_KURAE] sounds at the end of the wait, before the attack is chosen.
				mSe[SE_KURAE].play();
			}
			break;
		case 3 :
			switch(kamId) {
			case 0 : actId[mx] = ACT_KIHO;break;
			case 1 : actId[mx] = ACT_KIUP;break;
			case 2 : actId[mx] = ACT_KIUL;break;
			case 3 : actId[mx] = ACT_KIUR;break;
			}
			actAi[mx] = 0;
			break;
		// Upper guards attack toward their own side, and centre and low guards use ACT_KIHO. For
		// ACT_GDJP, which has no entry, actId is left unchanged, so state 0 restarts that same
		// action.
		case 4 :
			switch(actId[mx]) {
			case ACT_GDUL : actId[mx] = ACT_KIUL;break;
			case ACT_GDUR : actId[mx] = ACT_KIUR;break;
			case ACT_GDLU : actId[mx] = ACT_KIUL;break;
			case ACT_GDRU : actId[mx] = ACT_KIUR;break;
			case ACT_GDLC : actId[mx] = ACT_KIHO;break;
			case ACT_GDRC : actId[mx] = ACT_KIHO;break;
			case ACT_GDLD : actId[mx] = ACT_KIHO;break;
			case ACT_GDRD : actId[mx] = ACT_KIHO;break;
			}
			actAi[mx] = 0;
			break;
		// When this wait ends, state 0 restarts the current stance or guard with a fresh timer.
		case 5 :
			actTm[mx]--;
			if(actTm[mx] == 0) {
				actAi[mx] = 0;
			}
			break;
		}
	}

	/**
	 * Transitions run every frame after the step function. Rest leads to the shuriken throw, the
	 * throw to the draw, the draw to a run or a stance, and a run to a stance at spr[0].zpos -5. A
	 * finished stance, guard or attack hands over to ctrlAi.
	 */
	public void actNext() {
		switch(actId[mx]) {
		case ACT_REST :// rest
			if(actSq[mx] == -1) {
				// Rest ends in the shuriken throw (18) only while the sword grip's mode is below 2.
				// Mode 2 keeps it resting.
				if(spr[ix+SWGR].mode < 2) {
					actId[mx] = ACT_SKEN;
					actSq[mx] = 0;
				}
			}
			// Each rest frame raises bgBri toward a cap whether or not the pose has finished:
			// 0.005 per frame up to 0.2, so 40 frames from 0, or 0.01 up to 0.5 when bgId is 5.
			if(bgId != 5) {
				bgBri += 0.005f;
				if(bgBri > 0.2f) {
					bgBri = 0.2f;
				}
			}else {
				bgBri += 0.01f;
				if(bgBri > 0.5f) {
					bgBri = 0.5f;
				}
			}
			break;
		case ACT_NUKU :// draw sword
			if(actSq[mx] == -1) {
				// spr[1] is indexed absolutely, not from ix; mode 1 there sends the figure into
				// ACT_RUN.
				if(spr[1].mode == 1) {
					actId[mx] = ACT_RUN;
				}else {
					actId[mx] = ACT_KAMAE;
				}
				actSq[mx] = 0;
			}
			break;
		case ACT_KAMAE :// kamae
			// While in a stance, spr[0].zpos moves forward 0.1 per frame while it is below -5,
			// without clamping, whether or not the pose has finished.
			if(spr[0].zpos < -5.0f) {
				spr[0].zpos += 0.1f;
			}
			if(actSq[mx] == -1) {
				ctrlAi();
			}
			break;
		case ACT_RUN :// ayumu
			// The run advances 0.15 per frame, clamps at -5 and then switches to ACT_KAMAE; from
			// -20 that takes about 100 frames. If zpos is already at or above -5, nothing here
			// ends the run.
			if(spr[0].zpos < -5.0f) {
				spr[0].zpos += 0.15f;
				if(spr[0].zpos >= -5.0f) {
					spr[0].zpos = -5.0f;
					actId[mx] = ACT_KAMAE;
					actSq[mx] = 0;
					game.setScrol();
				}
			}
			break;
		case ACT_SKEN :// syuKen
			if(actSq[mx] == -1) {
				actId[mx] = ACT_NUKU;
				actSq[mx] = 0;
			}
			break;
		default :
			if(actSq[mx] == -1) {
				ctrlAi();
			}
			break;
		}
	}

	/**
	 * Launches and moves shuriken held in sken[i][0], with sken[i][1] turning in zrot beside each.
	 * max is 5 when eneId is 5; otherwise it is rerolled each call to 1 or 2, so slots at index
	 * max or above are neither launched nor advanced on that call. Mode 0 is a free slot and mode
	 * 1 is in flight. Mode 3 is set after the hit and not updated here; mode 2 is never assigned
	 * here but is advanced below.
	 */
	public void syuKen() {
		int i;
		int max = 5;
		
		if(eneId != 5) {
			if(SysFunc.fRand() < 0.5f) max = 1;
			else max = 2;
		}
			
		for(i=0; i<max; i++) {
			if( sken[i][0].mode == 0) {
				// A free slot is filled only during actSyuKen's step 4, and the return allows one
				// launch per call, so one throw can release several shuriken over the frames of
				// that interpolation.
				if(actId[mx] == ACT_SKEN) {
					if(actSq[mx] == 4) {
						if(SysFunc.fRand() < 1.0f) {
							sken[i][0].yrot = 0.25f;
							sken[i][0].xpos = 0;
							sken[i][0].ypos = 0;
							sken[i][0].zpos = -20.0F;
							sken[i][0].ztar = SysFunc.fRand() * 0.01f;
							sken[i][0].mode = 1;
							// For rolls in [0,1), xtar starts between -0.8 and -0.3 and half the
							// time gains 1.6, giving 0.8 to 1.3. ytar is 0.8 to 1.3 or, after
							// subtracting 1.6, -0.8 to -0.3.
							sken[i][0].xtar = -0.8f + SysFunc.fRand()*0.5f;
							if(SysFunc.fRand() < 0.5f) sken[i][0].xtar += 1.6f;
							sken[i][0].ytar = 1.3f - SysFunc.fRand()*0.5f;
							if(SysFunc.fRand() < 0.5f) sken[i][0].ytar -= 1.6f;
							return;
						}
					}
				}
			}else if( sken[i][0].mode == 1) {
				// Starting at zpos -20 and moving 0.5 per frame, the shuriken advances 39 times
				// until zpos is -0.5, covering 39/40 of xtar and ytar.
				if( sken[i][0].zpos < -0.5f) {
					sken[i][0].zpos += 0.5f;
					sken[i][0].xrot += sken[i][0].ztar;
					sken[i][0].xpos += sken[i][0].xtar/40.0f;
					sken[i][0].ypos += sken[i][0].ytar/40.0f;
					sken[i][1].zrot += 0.02f;
				}else {
					if(sken[i][0].xpos < 0) {
						sken[i][0].yrot = 0.20f;
					}else sken[i][0].yrot = 0.30f;
					// Each hit removes plyLv × 0.2, with plyHp clamped at 0: at plyLv 5 a hit
					// takes 1.0.
					plyHp -= plyLv * 0.2f;
					if(plyHp < 0) plyHp = 0;
					sken[i][0].mode = 3;
				}
			}else if( sken[i][0].mode==2) {
				// Mode 2 moves four times faster in x and y (xtar/10) and forward at 0.1 per frame
				// until zpos reaches -0.5, keeping mode 2 throughout.
				sken[i][0].yrot += 0.05f;
				sken[i][0].xpos += sken[i][0].xtar/10.0f;
				sken[i][0].ypos += sken[i][0].ytar/10.0f;
				if( sken[i][0].zpos < -0.5f) {
					sken[i][0].zpos += 0.1f;
				}
				sken[i][1].zrot += 0.05f;
			}
		}
	}
	
	/**
	 * The frame entry point: after dispatching on actId[mx] it always runs actNext and then
	 * syuKen, so a -1 set by a step function is acted on in the same frame. comp is set true on
	 * every call, and only ACT_RESET can lower it.
	 */
	public void actMar() {
		
		comp = true;
		
		switch (actId[mx]) {
		// ACT_RESET eases the rotations of sprites ix to ix+19 toward zero through game.setZero
		// until every angle reads exactly 0. It then resumes the action saved in actKp[mx], clears
		// the rotations, flg0, flg1, tim0 and tim1 of sprites ix to ix+25, and sets pose[mx] to 0.
		case ACT_RESET:	// return pose to neutral
			int i;
			for(i=0; i<35; i++) {
				if(i<20) {
					spr[ix+i].xrot = game.setZero( spr[ix+i].xrot);
					if(spr[ix+i].xrot != 0) comp = false;
					spr[ix+i].yrot = game.setZero( spr[ix+i].yrot);
					if(spr[ix+i].yrot != 0) comp = false;
					spr[ix+i].zrot = game.setZero( spr[ix+i].zrot);
					if(spr[ix+i].zrot != 0) comp = false;
				}
			}
			if(comp) {
				actId[mx] = actKp[mx];
				for(i=0; i<35; i++) {
					if(i<26) {
						spr[ix+i].xrot = 0;
						spr[ix+i].yrot = 0;
						spr[ix+i].zrot = 0;
						spr[ix+i].flg0 = 0;
						spr[ix+i].flg1 = 0;
						spr[ix+i].tim0 = 0;
						spr[ix+i].tim1 = 0;
					}
				}
				pose[mx] = 0;
			}
			break;
		case ACT_REST :
			actRest();
			break;
		case ACT_NUKU :
			actNukiSho();
			break;
		case ACT_KAMAE : // Kamae
			actKamae();
			break;
		case ACT_RUN :
			actRun();
			break;
		case ACT_GDUL : // GrdUpLt
			actGrdUpLt();
			break;
		case ACT_GDUR : // GrdUpRt
			actGrdUpRt();
			break;
		case ACT_GDLU : // GrdLtUp
			actGrdLtUp();
			break;
		case ACT_GDRU : // GrdRtUp
			actGrdRtUp();
			break;
		case ACT_GDLC : // GrdLtCt
			actGrdLtCt();
			break;
		case ACT_GDRC : // GrdRtCt
			actGrdRtCt();
			break;
		case ACT_GDLD : // GrdLtDw
			actGrdLtDw();
			break;
		case ACT_GDRD : // GrdRtDw
			actGrdRtDw();
			break;
		case ACT_GDJP : // Jmp
			actGrdJmp();
			break;
		case ACT_KIHO : // KirHo
			actKirHo();
			break;
		case ACT_KIUP : // KirUp
			actKirUp();
			break;
		case ACT_KIUL : // KirUpLt
			actKirUpLt();
			break;
		case ACT_KIUR : // KirUpRt
			actKirUpRt();
			break;
		case ACT_SKEN : // syuKen
			actSyuKen();
			break;
		case ACT_BSIN : // Bunsin
			actBunSin();
			break;
		}
		actNext();
		syuKen();
	}
	
	/**
	 * First commits to ACT_BSIN or ACT_GDJP at even odds, unless one of them is already running.
	 * Then it sweeps pSwa[1].xrot down in 0.001 steps to below -0.25, recomputing the six pSwa
	 * matrices at each step and testing the pSwa[2]–pSwa[5] segment against four guard segments.
	 * pSwa[1].xrot is restored afterwards. A crossing replaces that choice with the matching guard
	 * and clears eSwFg.
	 */
	public void chkGrd(GL10 gl) {
		
		float kep = pSwa[1].xrot;
		
		if(actId[mx] != ACT_BSIN && actId[mx] != ACT_GDJP) {
			if(SysFunc.fRand() < 0.5f) {
				actId[mx] = ACT_BSIN;
			}else {					
				actId[mx] = ACT_GDJP;
			}
			actSq[mx] = 0;
		}
		
		// From a saved xrot of 0 the sweep runs about 250 steps; if the saved value is already
		// under -0.25, the first step exits without testing.
		while(true) {
			pSwa[1].xrot -= 0.001f;
			if(pSwa[1].xrot < -0.25f) {
				pSwa[1].xrot = kep;
				break;
			}
			
			// The push/pop pair brackets the six calcMx calls, and the xtmt/ytmt values of pSwa[2]
			// and pSwa[5] are read after them.
			gl.glPushMatrix();
			for(int i=0; i<6; i++) {
				pSwa[i].calcMx(gl);
			}
			gl.glPopMatrix();
			
			VEC2 v1 = new VEC2();
			VEC2 v2 = new VEC2();
			VEC2 v3 = new VEC2();
			VEC2 v4 = new VEC2();
			v1.x = pSwa[2].xtmt; v1.y = pSwa[2].ytmt;
			v2.x = pSwa[5].xtmt; v2.y = pSwa[5].ytmt;

			int col;
			int grd = -1;
			// pSwa[0].tim1 compared with movX selects the left or right set of four regions.
			// Within one step the regions are tried from top to bottom, and the first crossing
			// wins.
			for(col=0; col<4; col++) {
				if(pSwa[0].tim1 < movX) {
					switch(col) {
					case 0: // Up Left
						v3.x =  0.26f;	v3.y =  1.25f;
						v4.x = -1.18f;	v4.y =  0.56f;
						grd = ACT_GDUL;
						break;
					case 1: // Left Up
						v3.x = -0.06f;	v3.y =  0.83f;
						v4.x = -1.06f;	v4.y = -0.36f;
						grd = ACT_GDLU;
						break;
					case 2: // Left Center
						v3.x = -0.46f;	v3.y =  0.31f;
						v4.x = -0.77f;	v4.y = -1.07f;
						grd = ACT_GDLC;
						break;
					case 3: // Left Down
						v3.x = -0.56f;	v3.y = -0.65f;
						v4.x = -1.12f;	v4.y = -2.07f;
						grd = ACT_GDLD;
						break;
					}
				}else {
					switch(col) {
					case 0: // Up Right
						v3.x =  0.75f;	v3.y =  0.78f;
						v4.x = -0.25f;	v4.y =  2.01f;
						grd = ACT_GDUR;
						break;
					case 1: // Right Up
						v3.x =  0.50f;	v3.y =  0.24f;
						v4.x = -0.19f;	v4.y =  1.68f;
						grd = ACT_GDRU;
						break;
					case 2: // Right Center
						v3.x =  0.56f;	v3.y =  0.63f;
						v4.x =  1.00f;	v4.y = -0.90f;
						grd = ACT_GDRC;
						break;
					case 3: // Right Down
						v3.x =  0.49f;	v3.y = -0.45f;
						v4.x =  0.61f;	v4.y = -2.02f;
						grd = ACT_GDRD;
						break;
					}
				}
				if(SysFunc.ckLineCols(v1, v2, v3, v4)){
					eSwFg = 0;
					actId[mx] = grd;
					actSq[mx] = 0;
					// This break leaves only the region loop while the sweep continues, so the
					// guard kept is the one found at the last step that had any crossing.
					break;
				}
			}
		} 
	}
}
