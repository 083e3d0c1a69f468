/*
 * Shows a results screen with one page for each enemy whose dead count is nonzero, paged by arrow
 * taps or horizontal swipes. init gathers those enemy indices in order into compId and picks the
 * starting page. The touch handlers set endSts to 10 for the next page or 20 for the previous one.
 * proc then slides the panel out past ±2 by 0.1 per call, swaps pageCt and eneId, reruns game.init
 * and setHaraKiri, and slides the new page in from the other side.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

// Result screen: pages through the enemies that were defeated
public class ScnRslt extends Game {

	public void setHaraKiri()
	{
		if (eneId != -1)
		{
			// With itpSpd 1, each setItpSprDir call below gives ctin 1, so Sprite.calcItpSpr
			// reaches every target on the next draw.
			itpSpd = 1;
			spr[ix+1].setItpSprDir(0, 0, 0);
			spr[ix+2].setItpSprDir(0, 0, 0);
			if (eneId == 3)
			{
				spr[ix+32].setItpSprDir(0, 0, 0);
			}

			// Targets are fractions of a turn because calcMx multiplies them by 360, so 0.25f is a
			// quarter turn.
			spr[ix+6-2].setItpSprDir(-0.1f, 0, -0.05f);
			spr[ix+6-1].setItpSprDir(0, 0, 0.25f);
			spr[ix+6+0].setItpSprDir(0.03f, -0.1f, -0.18f);
			spr[ix+10-2].setItpSprDir(-0.05f, 0, 0.05f);
			spr[ix+10-1].setItpSprDir(0, 0, -0.25f);
			spr[ix+10+0].setItpSprDir(0, 0.1f, 0.18f);
			spr[ix+14-2].setItpSprDir(-0.1f, 0, -0.1f);
			spr[ix+14-1].setItpSprDir(0.4f, 0, 0);
			spr[ix+18-2].setItpSprDir(-0.1f, 0, 0.1f);
			spr[ix+18-1].setItpSprDir(0.4f, 0, 0);
			spr[ix+26].setItpSprDir(0.25f, 0, 0);

			spr[ix+33].ysiz = 0.70f; spr[ix+33].ypos = -0.45f;
			// page arrows
			fire[0].mode = 1;
			fire[0].xpos = -0.8f;
			fire[0].ypos = -0.1f+0.40f;
			fire[1].mode = 1;
			fire[1].xpos = +0.8f;
			fire[1].ypos = -0.1f+0.40f;

			game.showSwd(true);

			srlX = 0;
		}

		// This runs even when eneId is -1; proc counts it down once per call and holds back the
		// idle motion until it reaches 0.
		sttTm = 50;
	}
	@Override
	public void init(GL10 gl) {
		mBgm[0] = new SndBgm(mContext, R.raw.end2, false);
		mBgm[0].play();
		mBgm[0].volume(0.7f);

		sttSts = 0;
		sttTm = 0;
		endSts = 0;
		btnFg = false;

		if (oScn == SCN_END)	eneId = 0;

		// collect the ids of all enemies with a non-zero dead count
		for (int i = 0; i < 11; ++i)	compId[i] = -1;
		int cnt = 0;
		for (int i = 0; i < 10; ++i)
		{
			if (deadCt[i] != 0)
			{
				// pageCt changes only when the current eneId has a dead count; otherwise the
				// previous page is kept. Example: counts at indices 1 and 3 give compId {1, 3, -1,
				// ...}, and eneId 3 gives pageCt 1.
				if (eneId == i)		pageCt = cnt;
				compId[cnt++] = i;
			}
		}
		// If no enemy has a dead count, every slot is -1, so eneId becomes -1 and the enemy setup
		// and drawing are skipped.
		eneId = compId[pageCt];

		game.init(gl);
		setHaraKiri();
	}
	@Override
	public void proc(GL10 gl) {

		if (sttTm == 0)
		{
			if (eneId != -1)
			{
				spr[ix+0].yrot += 0.001f;
				if		(spr[ix+2].xrot < 0.1f)	spr[ix+2].xrot += 0.002f;
				else if (spr[ix+1].xrot < 0.3f)	spr[ix+1].xrot += 0.01f;

				game.face();
			}
		}
		else --sttTm;

		switch (endSts)
		{
		case 10:		// scroll out to the next page
		{
			// Stops at the last defeated enemy; 9 is the last valid index of the 10 enemies.
			if (pageCt == 9 || compId[pageCt+1] == -1)	{endSts = 0; break;}
			srlX -= 0.1f;
			if (srlX < -2)
			{
				++pageCt;
				eneId = compId[pageCt];
				game.init(gl);
				setHaraKiri();
				// setHaraKiri has just set srlX to 0, so this line must come after it. The new
				// page starts at +2, off to the right, and state 11 slides it back to 0.
				srlX = 2;
				endSts = 11;
			}
			break;
		}
		case 11:
		{
			srlX -= 0.1f;
			if (srlX < 0)	{srlX = 0; endSts = 0;}
			break;
		}
		case 20:		// scroll out to the previous page
		{
			if (pageCt == 0)	{endSts = 0; break;}
			srlX += 0.1f;
			if (srlX > 2)
			{
				--pageCt;
				eneId = compId[pageCt];
				game.init(gl);
				setHaraKiri();
				srlX = -2;
				endSts = 21;
			}
			break;
		}
		case 21:
		{
			srlX += 0.1f;
			if (srlX > 0)	{srlX = 0; endSts = 0;}
			break;
		}
		}
	}
	@Override
	public void draw(GL10 gl) {

		float yofs = 0.00f + 0.1f;
		float yof2 = -0.1f;

		float alp = 1;
		if (sttSts != 0)	alp = 0.5f;

		Draw.drawGraVerRect(gl, 0, -1, 0.5f, 2, 3.6f, 0, 0, 0, 1, 0, 0, alp);

		Draw.drawImg( gl, TEX_ITA, 0+srlX, yof2+0.8f, 0.5f, 0, 0, 0, 1, 1, 1, 1, 1);

		if (eneId != -1)
		{
			Draw.drawImg( gl, TEX_NAME, 0+srlX, yof2+1.0f, 0.5f, 0, 0, 0, 0.8f, 1, 1, 1, 1);
			Draw.drawImg( gl, TEX_JYOBT, 0+srlX, yof2+0.7f, 0.5f, 0, 0, 0, 1, 1, 1, 1, 1);

			// dead count, drawn digit by digit from the right
			{
				// Digits are placed right to left from i = 2, and texture 1 + digit is each glyph.
				// A count of 37 draws 7 at x 0.1 and 3 at x 0.0.
				int i = 2;
				int k = deadCt[eneId];
				while (k != 0)
				{
					int kfs = k % 10;
					k /= 10;
					Draw.drawImg( gl, 1 + kfs, -0.1f + 0+i*0.1f+srlX, yof2+0.42f, 0.5f, 0, 0, 0, 0.4f, 1, 1, 1, 1);
					--i;
				}
				// A zero count leaves the loop without drawing anything, so one texture 1, the
				// zero glyph, is drawn here.
				if (deadCt[eneId] == 0)
				Draw.drawImg( gl, 1, -0.1f + 0+i*0.1f+srlX, yof2+0.42f, 0.5f, 0, 0, 0, 0.4f, 1, 1, 1, 1);
			}
		}

		// page number
		{
			int i = 1;
			int k = pageCt+1;
			while (k != 0)
			{
				int kfs = k % 10;
				k /= 10;
				Draw.drawImg( gl, 1 + kfs, -0.18f + 0+i*0.083f, yof2+1.5f, 0.5f, 0, 0, 0, 0.3f, 1, 1, 1, 1);
				--i;
			}
			Draw.drawImg( gl, TEX_SLSH, -0.0140000135f, yof2+1.5f, 0.5f, 0, 0, 0, 0.3f, 1, 1, 1, 1);
			// Textures 2 and 1 are the digits 1 and 0, so the total after the slash is always
			// drawn as 10.
			Draw.drawImg( gl, 2, 0.068999976f, yof2+1.5f, 0.5f, 0, 0, 0, 0.3f, 1, 1, 1, 1);
			Draw.drawImg( gl, 1, 0.15199998f, yof2+1.5f, 0.5f, 0, 0, 0, 0.3f, 1, 1, 1, 1);
		}

		if (eneId != -1)
		{
			gl.glEnable(GL10.GL_DEPTH_TEST);
			Draw.ena3DLight(gl,1,1,1);
			for (int i = 0; i < 1; ++i)
			{
				spr[i+0].xpos = srlX*4;
				mar.drawMario(gl, i, true);
			}
			Draw.dis3DLight(gl);
			gl.glDisable(GL10.GL_DEPTH_TEST);

			// hide the arrows at the first and last page
			fire[0].mode = 1;
			fire[1].mode = 1;
			// compId has 11 slots and only slots 0 to 9 are ever filled, so at pageCt 9 this reads
			// the -1 in slot 10.
			if (compId[pageCt+1] == -1) fire[1].mode = 0;
			if (pageCt == 0)			fire[0].mode = 0;
			else if (pageCt == 9)		fire[1].mode = 0;

			game.drawFireBall(gl);
		}

		if (fire[0].mode != 0)	Draw.drawImg( gl, TEX_BFLK, -0.8f, yof2+0.2f, 0.5f, 0, 0, 0, 0.5f, 1, 1, 1, 1);
		if (fire[1].mode != 0)	Draw.drawImg( gl, TEX_BFLK, 0.8f, yof2+0.2f, 0.5f, 0, 0, 0, 0.5f, 1, 1, 1, 1);
		Draw.drawImg( gl, TEX_BRET, 0.75f, yofs-0.94f, 0.5f, 0, 0, 0, 1.0f, 1, 1, 1, 1);
	}
	@Override
	public void tchStt(float x, float y) {

		tchX = x; tchY = y;
		float yofs = 0.18f;

		if (endSts == 0)
		{
			// right arrow
			if (tchX > 0.7f && tchY < 0.7f && tchY > 0.2f)
			{
				mSe[SE_TOUCH].play();
				endSts = 10;
			}
			// left arrow
			if (tchX < -0.7f && tchY < 0.7f && tchY > 0.2f)
			{
				mSe[SE_TOUCH].play();
				endSts = 20;
			}
		}

		// leave button
		if (!btnFg && (tchX > 0.65f && tchY < yofs - 0.84f))
		{
			mSe[SE_TOUCH].play();
			// btnFg stops the leave button from firing again until the next init.
			if (oScn == SCN_GAME)			scn.setScene(SCN_GAME);
			else					scn.setScene(SCN_END);
			btnFg = true;
		}

	}
	@Override
	public void tchMove(float x, float y) {

		movX = x; movY = y;
		if (endSts == 0)
		{
			// Once the drag is more than 0.5 from the touch-down point, a leftward drag (tchX >
			// movX) goes to the next page and a rightward drag to the previous one.
			float ds = (float)Math.sqrt((tchX - movX) * (tchX - movX) + (tchY - movY) * (tchY - movY));
			if (ds > 0.5f)
			{
				if (tchX > movX)
				{
					mSe[SE_TOUCH].play();
					endSts = 10;
				}
				else
				{
					mSe[SE_TOUCH].play();
					endSts = 20;
				}
			}
		}
	}
}
