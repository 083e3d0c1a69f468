/*
 * Shows a five-page book that the player flips through, each page unlocked by plyLv, with a 3D
 * figure, fire-ball page markers and falling sakura petals. init picks the start page, proc moves
 * the petals, the figure and the endSts slide state machine, draw renders everything offset by
 * srlX, and tchStt and tchMove start slides or return to the parent scene. endSts is 0 while idle,
 * 10 and 11 while sliding to the next page, 20 and 21 toward the previous one; touches start a
 * slide only from 0.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

/**
 * KDEN画面
 */
public class ScnKden extends Game {
	/**
	 * 初期化処理
	 * @param gl OpenGLインターフェース
	 */
	@Override
	public void init(GL10 gl) {
		/* 音楽設定 */
		mBgm[0] = new SndBgm(mContext, R.raw.end2, false);
		mBgm[0].play();
		mBgm[0].volume(0.7f);

		/* 状態初期化 */
		sttSts=0;
		sttTm =0;
		endSts=0;

		btnFg = false;

		// Coming from SCN_END restarts at page 0; any other parent resumes pageCt. eneId -1 hides
		// the page content when plyLv is below 0.2.
		if (oScn == SCN_END) {
			pageCt = 0;				// START
			eneId = -1;
			if( plyLv>=0.2f )	eneId=0;
		} else {
			eneId=pageCt;
		}


		/* Game画面で残ってるものを消す */
		game.init(gl);
		rslt.setHaraKiri();
	}

	/**
	 * さくらを制御します
	 */
	public void ctrlSakura()	{
		for (int i=0;i<100;i++)	{
			// An idle petal gets one 10% spawn chance every 16 calls; the return after a spawn
			// lets at most one petal spawn per call and skips updating the petals after it.
			if(sakr[i].mode==0)	{
				sakr[i].flg0++;
				if((sakr[i].flg0&0x0f)==0)	{
					if( SysFunc.fRand() < 0.1f ) {
					sakr[i].mode=1;
					sakr[i].xpos=-1.0f+SysFunc.fRand()*2.0f;
					sakr[i].ypos=2.0f+SysFunc.fRand()*1.0f;
					sakr[i].zpos=0.4f;
					sakr[i].scal=0.3f+SysFunc.fRand()*0.7f;
					// flg1 picks the drift direction (0 left, 1 right) and flg2 counts frames, 0
					// to 19, until it is re-rolled.
					sakr[i].flg1=(int)(SysFunc.fRand()*10)%2;
					sakr[i].flg2=(int)(SysFunc.fRand()*20);
					return;
					}
				}
			}
			else	{
				sakr[i].ypos-=0.01f;
				if(sakr[i].flg1==0)
					sakr[i].xpos-=0.01f;
				else
					sakr[i].xpos+=0.01f;
				sakr[i].flg2--;
				if(sakr[i].flg2<=0)	{
					sakr[i].flg2=(int)(SysFunc.fRand()*20);
					sakr[i].flg1=(int)(SysFunc.fRand()*10)%2;
				}
				sakr[i].xrot += SysFunc.fRand()*0.05f;
				sakr[i].yrot += SysFunc.fRand()*0.05f;
				// Petals fall 0.01 per frame and go idle below -2.
				if (sakr[i].ypos<-2.0f)	{
					sakr[i].mode=0;
				}
			}
		}

	}

	/**
	 * 演算処理
	 * @param gl OpenGLインターフェース
	 */
	@Override
	public void proc(GL10 gl) {
		/* WaitTimer */
		if( sttTm==0 )	{
			/* 敵の処理 */
			if( eneId != -1 )	{
				spr[ix+0].yrot+=0.001f;
				if (spr[ix+1].xrot<0.3f)	spr[ix+1].xrot+=0.01f;
				game.face();
			}
		}
		else
			sttTm--;
		ctrlSakura();

		/* ページめくり */
		switch (endSts) {
			/* ページスライド */
			case 10: /* -> */
				// The slide ends at once on page 4, and on page 0 for case 20.
				if( pageCt== 4)	{	// 最後のページ
					endSts=0;
					break;
				}
				srlX-=0.1f;
				// srlX moves 0.1 per frame from 0 past -2, about 21 frames, then the page swaps
				// and case 11 slides in from 2 to 0.
				if (srlX<-2)	{
					pageCt++;
					eneId=pageCt+0;
					// Page p needs plyLv of at least 0.2+p*0.2: plyLv 0.5 unlocks pages 0 and 1,
					// while page 2 needs 0.6.
					if( plyLv< 0.2f+pageCt*0.2f )	eneId=-1;
					game.init(gl);
					rslt.setHaraKiri();
					srlX=2;
					endSts=11;
				}
				break;
			case 11:
				srlX-=0.1f;
				if(srlX<0) {
					srlX=0;
					endSts=0;
				}
				break;
			case 20: /* <- */
				if( pageCt==0 )	{
					endSts=0;
					break;
				}
				srlX+=0.1f;
				if (srlX>2) {
					pageCt--;
					eneId=pageCt+0;
					if( plyLv< 0.2f+pageCt*0.2f )	eneId=-1;
					game.init(gl);
					rslt.setHaraKiri();
					srlX=-2;
					endSts=21;
				}
				break;
			case 21:
				srlX+=0.1f;
				if(srlX>0) {
					srlX=0;
					endSts=0;
				}
				break;
		}
	}

	/**
	 * 描画処理
	 * @param gl OpenGLインターフェース
	 */
	@Override
	public void draw(GL10 gl) {
		float yofs = 0.18f;
		float yof2 = -0.1f;
		float alp=1;
		if (sttSts != 0) alp=0.5f;
		/* 背景 */
		Draw.drawGraVerRect(gl,0,-1.0f,0.5f, 2.0f,3.6f,  0,0,0, 1f,0,0, alp );
		/* 本 */
		Draw.drawImg(gl,TEX_MAKI, 0+srlX,1.2f-0.3f+yof2 ,0.5f, 0f,0f,0f, 0.8f, 1,1, 1, 1);
		if( eneId != -1 )	{
			Draw.drawImg(gl,TEX_WAZA, 0.04f+srlX,1.2f-0.1f+yof2 ,0.5f, 0f,0f,0f, 0.9f, 1,1, 1, 1);
			Draw.drawImg(gl,TEX_OUGI, 0.04f+srlX,1.2f-0.4f+yof2 ,0.5f, 0f,0f,0f, 0.8f, 1,1, 1, 1);
		}
		/* ここ*/
		if( endSts==0 && eneId != -1 )	{
			Draw.drawImg(gl,TEX_NAME, 0+0,-0.3f+0.65f+yof2 ,0.5f, 0f,0f,0f, 0.7f, 1,1, 1, 1);
		}
		/* ページ */
		for (int j=1,i=pageCt+1; i!=0; i/=10,j--)	{
			Draw.drawImg(gl, i%10+1, -0.18f+j*0.083f, yof2+1.5f,0.5f, 0f,0f,0f, 0.3f, 1,1, 1, 1);
		}
		Draw.drawImg(gl, TEX_SLSH,   -0.0140000135f, yof2+1.5f,0.5f, 0f,0f,0f, 0.3f, 1,1, 1, 1);
		Draw.drawImg(gl, 6,  0.068999976f, yof2+1.5f,0.5f, 0f,0f,0f, 0.3f, 1,1, 1, 1);
		/* human */
		if( eneId != -1 )	{
			// デプステスト
			gl.glEnable(GL10.GL_DEPTH_TEST);
			// 光源の設定
			Draw.ena3DLight(gl, 1f, 1f, 1f);

			// Runs once with i 0: spr[0] follows srlX four times faster than the book.
			for (int i=0;i<1;i++)	{
				spr[i+0].xpos=0+4*srlX;			// HUMAN 0:M1	(ひとり だすだけ)
				spr[ix+2].xpos=-1.4f+4*srlX;
				spr[ix+2].ypos=-2.0f+yofs*2;
				spr[ix+2].zpos=-5f;
				spr[i+2].xrot=0;
				spr[i+2].yrot=0;
				spr[i+2].zrot=0.25f;
				spr[i+2].mode=3;
				mar.drawMario(gl,i,true);
				mar.drawHead(gl,i,true);
			}
			// 光源を無効にする
			Draw.dis3DLight(gl);
			gl.glDisable(GL10.GL_DEPTH_TEST);

			fire[0].mode=1;fire[1].mode=1;
			// fire[1] hides when the next page is locked or on page 4, and fire[0] on page 0; the
			// mini markers below follow these modes.
			if( plyLv< 0.2f+(pageCt+1)*0.2f )	fire[1].mode=0;
			if( pageCt== 0 )	fire[0].mode=0;
			else if( pageCt== 4 )	fire[1].mode=0;

			game.drawFireBall(gl);

			/* さくら散り */
			for (int i=0;i<100;i++) {
				if (sakr[i].mode!=0)	sakr[i].draw(gl);
			}
		}

		/* Mapミニ */
		if( fire[0].mode!= 0 )		Draw.drawImg(gl,TEX_BFLK, -0.8f,   0.2f+yof2,0.5f, 0f,0f,0f, 0.5f, 1,1, 1, 1);
		if( fire[1].mode!= 0 )		Draw.drawImg(gl,TEX_BFLK,  0.8f,   0.2f+yof2,0.5f, 0f,0f,0f, 0.5f, 1,1, 1, 1);

		/* Button */
		Draw.drawImg(gl,TEX_BRET,  0.75f ,yofs-0.94f ,0.5f, 0f,0f,0f, 1f, 1,1,  1, 1);
	}

	/*
	 * 入力処理（スタート）
	 */
	@Override
	public void tchStt(float x,float y)	{
		// The touch start is kept so tchMove can measure a swipe from it.
		tchX=x; tchY=y;

		final float yofs=0.18f;
		/* マップ待ち */
		if(endSts==0)	{
			if ( (tchX>0.7f) &&  (tchY<(0.7f)) && (tchY>0.2f) )	{
				/* → */
				mSe[SE_TOUCH].play();
				endSts=10;
			}
			if ( (tchX<-0.7f) &&  (tchY<(0.7f)) && (tchY>0.2f) )	{
				/* ← */
				mSe[SE_TOUCH].play();
				endSts=20;
			}
		}
		/* return */
		if( !btnFg )	{
		// The return button is drawn at y -0.76; btnFg allows one scene change.
		if ( (tchX>0.65f) &&  (tchY<(yofs-0.84f)) )	{
			/* -> 戻る */
			mSe[SE_TOUCH].play();
			if ( oScn == SCN_GAME )	scn.setScene(SCN_GAME);
			else	scn.setScene(SCN_END);	// 親画面へ 
			btnFg=true;
		}
		}
	}

	/**
	 * 移動処理
	 * @param x X座標
	 * @param y Y座標
	 */
	@Override
	public void tchMove(float x,float y)	{
		movX=x; movY=y;

		if( endSts==0 )	{
		float dx,dy,r;
		dx=tchX-movX;
		dy=tchY-movY;
		r=(float)Math.sqrt(dx*dx+dy*dy);
		// A drag over 0.5 starts a slide; dragging left from x 0.3 to -0.3 gives r 0.6 and endSts
		// 10, the next page.
		if (r>0.5f)	{
			if (tchX>movX)	{
				/* → */
				mSe[SE_TOUCH].play();
				endSts=10;
			}
			else	{
				/* ← */
				mSe[SE_TOUCH].play();
				endSts=20;
			}
		}
		}
	}
}
