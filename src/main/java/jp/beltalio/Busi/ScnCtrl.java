/*
 * Runs the scene state machine held in fields inherited from Game: gScn is the scene shown, nScn
 * the scene waiting to take over (-1 when none), and oScn the scene last left. setScene queues a
 * change and starts a fade-out. procScene swaps scenes once fade.chkFade() reports true,
 * initialises the new scene and starts its fade-in. Each per-frame and touch call is forwarded to
 * the object for the current scene number.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

public class ScnCtrl extends Game {
	
	//--------------------------------------
	// 初期化
	//--------------------------------------
	public void initScene(GL10 gl) {
		// Numbers 0–5 select titl, manu, game, end, rslt and kden; any other value initialises
		// nothing.
		switch (gScn) {
			case (0) : {	titl.init(gl);	} break;
			case (1) : {	manu.init(gl);	} break;
			case (2) : {	game.init(gl);	} break;
			case (3) : {	end.init(gl);	} break;
			case (4) : {	rslt.init(gl);	} break;
			case (5) : {	kden.init(gl);	} break;
			default : {	} break;
		}
	}
	
	
	//--------------------------------------
	// シーン切り替え
	//--------------------------------------
	public void setScene(int scn) {
		// A request for the scene already pending is ignored; the comparison is with nScn, not
		// gScn.
		if (nScn != scn) {
			nScn = scn;
			
			//ぜんbgmストップ
			func.stopBgmAll();
			
			//フェード設定
			switch (scn) {
				case (SCN_TITL) : {
				} break;
				case (SCN_GAME) : case (SCN_END) : {
					fade.setFade(BLACK_OUT, 0.05f);
				} break;
				case (SCN_RSLT) : case (SCN_KDEN) : {
					// Leaving the end scene uses the quick black fade; other routes into the
					// result or technique book use the slower white fade.
					if (gScn == SCN_END)	fade.setFade(BLACK_OUT, 0.05f);
					else									fade.setFade(WHITE_OUT, 0.01f);
				} break;
				case (SCN_MANU) : {
				} break;
			}
		}
	}
	
	
	//--------------------------------------
	// 計算処理
	//--------------------------------------
	public void procScene(GL10 gl) {
		//フェードが切り替わったら
		if (fade.chkFade() && (nScn != -1)) {
			// oScn must take the old gScn before it is replaced, because the fade-in choice below
			// tests oScn as setScene tested gScn.
			oScn = gScn;
			gScn = nScn;
			
			// Resetting nScn to -1 means each request is swapped in only once.
			nScn = -1;
			
			// After the new scene is initialised, both particle groups are switched off; the
			// trail's remaining slots then empty one per call.
			initScene(gl);
			
			//パーティクル色々を戻す
			par.disParticle();
			par.disStarParticle();
	
			switch (gScn) {
				case (SCN_TITL) : {
					
				} break;
				case (SCN_GAME) : case (SCN_END) : {
					fade.setFade(BLACK_IN, 0.05f);
				} break;
				case (SCN_RSLT) : case (SCN_KDEN) : {
					// The white fade-in runs at 0.05, five times the 0.01 of the white fade-out.
					if (oScn == SCN_END)	fade.setFade(BLACK_IN, 0.05f);
					else									fade.setFade(WHITE_IN, 0.05f);
				} break;
				case (SCN_MANU) : {
				} break;
			}
		}

		// This runs on every call, including the one that swapped scenes, so a new scene gets proc
		// right after init.
		switch (gScn) {
			case (0) : {	titl.proc(gl);	} break;
			case (1) : {	manu.proc(gl);	} break;
			case (2) : {	game.proc(gl);	} break;
			case (3) : {	end.proc(gl);	} break;
			case (4) : {	rslt.proc(gl);	} break;
			case (5) : {	kden.proc(gl);	} break;
			default : {	} break;
		}
	}
	
	
	//--------------------------------------
	// 描画処理
	//--------------------------------------
	public void drawScene(GL10 gl) {
		switch (gScn) {
			case (0) : {	titl.draw(gl);	} break;
			case (1) : {	manu.draw(gl);	} break;
			case (2) : {	game.draw(gl);	} break;
			case (3) : {	end.draw(gl);	} break;
			case (4) : {	rslt.draw(gl);	} break;
			case (5) : {	kden.draw(gl);	} break;
			default : {	} break;
		}
	}
	
	
	//--------------------------------------
	// イベント処理
	//--------------------------------------
	public void tchSttScene(float xpos, float ypos) {
		switch (gScn) {
			case (0) : {	titl.tchStt(xpos, ypos);	} break;
			case (1) : {	manu.tchStt(xpos, ypos);	} break;
			case (2) : {	game.tchStt(xpos, ypos);	} break;
			case (3) : {	end.tchStt(xpos, ypos);	} break;
			case (4) : {	rslt.tchStt(xpos, ypos);	} break;
			case (5) : {	kden.tchStt(xpos, ypos);	} break;
			default : {	} break;
		}
	}
	public void tchMovScene(float xpos, float ypos) {
		// Moves reach only scenes 2, 4 and 5; the other scenes get touch starts but not moves.
		switch (gScn) {
			case (2) : {	game.tchMove(xpos, ypos);	} break;
			case (4) : {	rslt.tchMove(xpos, ypos);	} break;
			case (5) : {	kden.tchMove(xpos, ypos);	} break;
			default : {	} break;
		}
	}
	
	
	

};
