/*
 * Screen fades in or out to black or white, with all state kept in the shared sprite slot
 * spr[FADE_SPR]. setFade picks the colour, the starting alpha and the per-frame step, and puts the
 * slot into mode 1 (alpha rising) or mode 2 (alpha falling). drawFade runs every frame from
 * Game.myDraw. It moves alpha by one step and draws a filled rectangle in the fade colour. A
 * finished fade-out is left in mode 9 and a finished fade-in in mode 0, and chkFade reports true
 * in both.
 */
package jp.beltalio.Busi;

import static jp.beltalio.Busi.Game.*;

import javax.microedition.khronos.opengles.GL10;

public class Fade
{
	public Fade()
	{
		// Replaces the last entry of spr (TSPR_MAX is 121, so index 120 is the top slot) with a
		// fresh Sprite that every Fade method reads and writes.
		spr[FADE_SPR] = new Sprite();
	}
	//-----------------------------------
	//	フェード指定
	//	mode:モード(BLACK_IN=0 BLACK_OUT=1 WHITE_IN=2 WHITE_OUT=3)
	//	spd:1フレームあたりのアルファ変化量(大きい値で速く)
	//-----------------------------------
	public void setFade(int mode, float spd)
	{
		// A mode value outside 0-3 matches no case and leaves the current fade state unchanged.
		switch(mode)
		{
		// The IN cases start opaque at alpha 1.0 and use mode 2, which lowers alpha. The OUT cases
		// start transparent at 0.0 and use mode 1, which raises it.
		case BLACK_IN:
			spr[FADE_SPR].mode = 2;
			spr[FADE_SPR].rcol = 0.0f;
			spr[FADE_SPR].gcol = 0.0f;
			spr[FADE_SPR].bcol = 0.0f;
			spr[FADE_SPR].alph = 1.0f;
			spr[FADE_SPR].tim0 = spd;
			break;
		case BLACK_OUT:
			spr[FADE_SPR].mode = 1;
			spr[FADE_SPR].rcol = 0.0f;
			spr[FADE_SPR].gcol = 0.0f;
			spr[FADE_SPR].bcol = 0.0f;
			spr[FADE_SPR].alph = 0.0f;
			spr[FADE_SPR].tim0 = spd;
			break;
		case WHITE_IN:
			spr[FADE_SPR].mode = 2;
			spr[FADE_SPR].rcol = 1.0f;
			spr[FADE_SPR].gcol = 1.0f;
			spr[FADE_SPR].bcol = 1.0f;
			spr[FADE_SPR].alph = 1.0f;
			spr[FADE_SPR].tim0 = spd;
			break;
		case WHITE_OUT:
			spr[FADE_SPR].mode = 1;
			spr[FADE_SPR].rcol = 1.0f;
			spr[FADE_SPR].gcol = 1.0f;
			spr[FADE_SPR].bcol = 1.0f;
			spr[FADE_SPR].alph = 0.0f;
			spr[FADE_SPR].tim0 = spd;
			break;
		}
	}
	//-----------------------------------
	//	フェード終了かチェック(フェードなし・完了時true)
	//-----------------------------------
	public boolean chkFade()
	{
		// Modes 1 and 2 mean a fade is still running, so this returns false only while drawFade is
		// still stepping alpha.
		if(spr[FADE_SPR].mode == 0 || spr[FADE_SPR].mode == 9) return true;
		return false;
	}
	//-----------------------------------
	//	フェード実行
	//-----------------------------------
	public void drawFade(GL10 gl)
	{
		// Modes 0 and 9 match no case, so once a fade completes this method draws nothing on later
		// frames.
		switch(spr[FADE_SPR].mode)
		{
		case 1:
			spr[FADE_SPR].alph += spr[FADE_SPR].tim0;
			// With spd 0.05, alpha rises 0.05, 0.10 and so on, and is clamped to 1.0 on the frame
			// it first goes past 1.0.
			if(spr[FADE_SPR].alph > 1.0f)
			{
				spr[FADE_SPR].alph = 1.0f;
				spr[FADE_SPR].mode = 9;
			}
			// The frame that completes the fade still draws, using the clamped alpha.
			Draw.drawFillRect(gl, 0, 0, 0.0f, 4, 6,
					spr[FADE_SPR].rcol, spr[FADE_SPR].gcol,
					spr[FADE_SPR].bcol, spr[FADE_SPR].alph);
			break;
		case 2:
			spr[FADE_SPR].alph -= spr[FADE_SPR].tim0;
			if(spr[FADE_SPR].alph < 0.0f)
			{
				spr[FADE_SPR].alph = 0.0f;
				// A finished fade-in returns to mode 0, the same value chkFade treats as having no
				// fade.
				spr[FADE_SPR].mode = 0;
			}
			Draw.drawFillRect(gl, 0, 0, 0.0f, 4, 6,
					spr[FADE_SPR].rcol, spr[FADE_SPR].gcol,
					spr[FADE_SPR].bcol, spr[FADE_SPR].alph);
			break;
		}
	}
}
