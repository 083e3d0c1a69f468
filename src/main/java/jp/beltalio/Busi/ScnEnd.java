/*
 * Runs the end screen: init starts the end1 track and resets the timers, proc swaps the music and
 * counts down the laugh effect and the exit delay, draw shows the background, the banner, the
 * stats and the buttons, and tchStt turns touches into scene changes. All state is inherited from
 * Game and kept across frames, so proc and tchStt work together through endTm and endSts, draw
 * reads the sScl that drawSts grows, and btnFg, cleared in init, lets only one scene-changing
 * touch through.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

/**
 * End画面
 */
public class ScnEnd extends Game {

	/**
	 * 初期化処理
	 * @param gl OpenGLインターフェース
	 */
	public void init(GL10 gl) {

		/* 音楽設定 */
		mBgm[0]= new SndBgm(mContext, R.raw.end1,false);
		mBgm[0].play();
		mBgm[0].volume(0.7f);

		// sttTm starts at 1 so the first proc call already reaches zero; with sttSts at 2,
		// SE_WARAU then plays twice, 300 frames apart.
		sttSts=2;
		sttTm=1;
		sScl=0;
		sttWt=50;
		btnFg=false;
	}

	/**
	 * 演算処理
	 * @param gl OpenGLインターフェース
	 */
	public void proc(GL10 gl) {
		/* FadeIn終了してたらBGMを変える */
		if( fade.chkFade() )	{
			// end1 is swapped for the looping end2 only after the fade is done and end1 has
			// stopped playing.
			if( mBgm[0].isPlaying() == false ) {
				mBgm[0]= new SndBgm(mContext, R.raw.end2,true);
				mBgm[0].play();
				mBgm[0].volume(0.7f);
			}
		}

		/* WaitTime */
		sttTm--;
		if( sttTm == 0 )	{
			sttTm=300;
			if (sttSts!=0)	{
				sttSts--;
				/* 効果音 */
				mSe[SE_WARAU].play();
			}
		}
		/* 終了演算待ちの場合 */
		if( endTm != 0 ){
			// tchStt arms endTm with 50; at zero the scene goes to SCN_TITL only when endSts is 2,
			// which the right button sets, and to SCN_GAME otherwise.
			endTm--;
			if ( endTm == 0 )	{
				if (endSts!=2)	{
					scn.setScene(SCN_GAME);
				}
				else	{
					scn.setScene(SCN_TITL);
				}
			}
		}
	}

	/**
	 * 文字列表示処理
	 * @param gl OpenGLインターフェース
	 */
	public void drawSts(GL10 gl) {
		float yofs=-0.15f;
		int sc=0,cl=0,d=0;

		Draw.drawImg(gl,TEX_BEST,  -0.6f ,yofs+1.5f ,0.5f, 0f,0f,0f, 0.8f, 1,1,  0, 1);
		/* HISCORE */
		sc=hiSco;
		cl=2;
		// Digits come out lowest first and move left, each drawn as image d+1: hiSco 345 puts 5 at
		// x -0.4, 4 at -0.5 and 3 at -0.6.
		while( sc != 0 )	{
			d=sc%10; sc/=10;
			Draw.drawImg(gl,d+1, cl*0.1f+-0.6f ,yofs+1.29f ,0.5f, 0f,0f,0f, 0.4f, 1,1,  0, 1);
			cl--;
		}
		// The loop draws nothing for zero, so image 1 (digit 0) is drawn at cl 2.
		if( hiSco == 0 )	{
			Draw.drawImg(gl,1, cl*0.1f+-0.6f ,yofs+1.29f ,0.5f, 0f,0f,0f, 0.4f, 1,1,  0, 1);
		}
		Draw.drawImg(gl,TEX_KILL, -0.6f ,yofs+1.1f ,0.5f, 0f,0f,0f, 0.8f, 1,1,  1, 1);
		/* SCORE */
		Draw.drawImg(gl,TEX_NOW,  -0.1f ,yofs+1.5f ,0.5f, 0f,0f,0f, 0.8f, 1,1,  1, 1);
		sc=totSco;
		cl=2;
		while( sc != 0 )	{
			d=sc%10; sc/=10;
			Draw.drawImg(gl,d+1, cl*0.1f+-0.1f ,yofs+1.29f ,0.5f, 0f,0f,0f, 0.4f, 1,1,  1, 1);
			cl--;
		}
		if( totSco == 0 )	{
			Draw.drawImg(gl,1, cl*0.1f+-0.1f ,yofs+1.29f ,0.5f, 0f,0f,0f, 0.4f, 1,1,  1, 1);
		}
		Draw.drawImg(gl,TEX_KILL, -0.1f ,yofs+1.1f ,0.5f, 0f,0f,0f, 0.8f, 1,1,  1, 1);
		/* INROCCO */
		Draw.drawImg(gl,STR_INRO,  0.5f ,yofs+1.5f ,0.5f, 0f,0f,0f, 0.8f, 1,1,  1, 1);
		// Icon i sits at (2-i)*0.17+0.4, so i 0 is at 0.74 and i 2 at 0.4.
		for (int i=0;i<inroCt;i++)	{
			Draw.drawImg(gl,TEX_INRO,  (2-i)*0.17f+0.4f  ,yofs+1.2f ,0.5f, 0f,0f,0f, 0.4f, 1,1,  1, 1);
		}
		/* LEVEL */
		Draw.drawImg(gl,TEX_LEVEL,  0.39f ,yofs+0.92f ,0.5f, 0f,0f,0f, 0.6f, 1,1,  1, 1);
		// Two decimals become an integer: plyLv 0.5 gives 50, drawn as 0 then 5.
		sc=(int)(plyLv*100);
		cl=2;
		while( sc != 0 )	{
			d=sc%10; sc/=10;
			Draw.drawImg(gl,d+1, cl*0.09f+0.65f ,yofs+0.935f  ,0.5f, 0f,0f,0f, 0.35f, 1,1,  0, 1);
			cl--;
		}
		/* WAIT:ReDraw */
		if (sttWt==0)	{
			// sScl grows by 0.1 per frame only after sttWt has counted 50 frames; yofs is fixed at
			// -0.15 here, so the 0.8 cap applies.
			sScl+=0.1f;
			if (yofs!=0)	{
				if (sScl>0.8f)	sScl=0.8f;
			}
			else	{
				if (sScl>1.0f)	sScl=1.0f;
			}
		}
		else	sttWt--;
	}
	/**
	 * 描画処理
	 * @param gl OpenGLインターフェース
	 */
	public void draw(GL10 gl) {
		float yofs=0.2f;
		/* 背景 */
		Draw.drawImg(gl,TEX_END1,  0 ,0 ,0.5f, 0f,0f,0f, 1f, 1,1, 1, 1);
		/* End/Clear */
		if ( sScl>0.2f )	{
			// The banner waits for the fade and hides during the exit countdown. It uses TEX_RTRY
			// while inroCt remains, TEX_DEAD when none is left.
			if (endTm==0 && fade.chkFade())	{
				if(inroCt==0)	Draw.drawImg(gl,TEX_DEAD, 0 ,0.5f ,0.5f, 0f,0f,0f, sScl, 1,1,  1, 1);
				else	Draw.drawImg(gl,TEX_RTRY, 0 ,0.5f ,0.5f, 0f,0f,0f, sScl, 1,1,  1, 1);
			}
		}
		/* Result */
		drawSts(gl);
		/* 上段ボタン */
		Draw.drawImg(gl,TEX_DMAN, 0.65f ,yofs-0.33f ,0.5f, 0f,0f,0f, 0.8f, 1,1,  1, 1);
		Draw.drawImg(gl,TEX_KDEN, -0.65f ,yofs-0.33f ,0.5f, 0f,0f,0f, 0.8f, 1,1,  1, 1);
		/* Button */
		Draw.drawImg(gl,TEX_RPLY, -0.65f ,yofs-0.98f ,0.5f, 0f,0f,0f, 0.8f, 1,1,  1, 1);

		newTm++;
		Draw.drawImg(gl,TEX_RCMD, 0 ,yofs-0.98f ,0.5f, 0f,0f,0f, 0.8f, 1,1,  1, 1);
		// Bit 3 of newTm flips every 8 frames, bobbing TEX_RNEW by 0.01.
		if ((newTm & 0x08)!=0)	{
			Draw.drawImg(gl,TEX_RNEW,  0.11f ,0.29f+(yofs-0.98f) ,0.5f, 0f,0f,0f, 1.0f, 1,1,  1, 1);
		}
		else	{
			Draw.drawImg(gl,TEX_RNEW,  0.11f ,0.3f+(yofs-0.98f) ,0.5f, 0f,0f,0f, 1.0f, 1,1,  1, 1);
		}
		Draw.drawImg(gl,TEX_TITL, 0.65f ,yofs-0.98f ,0.5f, 0f,0f,0f, 0.8f, 1,1,  1, 1);
	}

	/*
	 * 入力処理（スタート）
	 */
	public void tchStt(float x,float y)	{
		float xx,yy;
		if( !btnFg )	{
		float yofs=0.2f;
		// y below -0.58 is the bottom row, whose images sit at y -0.78.
		if( y<(yofs-0.98f+0.2f) )	{
			if (x<-0.33f)	{
				/* 左ボタン */
				mSe[SE_TOUCH].play();
				if( inroCt!=0 )	{	// inroccoいるか
					// Matches the icon drawn at index inroCt-1 in drawSts: inroCt 3 gives xx 0.4,
					// the leftmost icon.
					xx=0.4f+(2-(inroCt-1))*0.17f;
					yy=1.2f;
					par.setParticle(2, xx,yy,0.5f,2,0.1f);
					inroCt--;
					func.putScore();
					cSco = false;
					endTm = 50;			// フェードアウト時間
				}
				else	{
					cSco = true;
					scn.setScene(SCN_GAME);
				}
				btnFg=true;
			}
			else if (x>0.33f)	{
				/* 右ボタン */
				mSe[SE_TOUCH].play();
				if( inroCt!=0 )	{	// inroccoいるか
					xx=0.4f+(2-(inroCt-1))*0.17f;
					yy=1.2f;
					par.setParticle(2, xx,yy,0.5f,2,0.1f);
					inroCt--;
					func.putScore();
					cSco = false;
					endSts=2;
					endTm = 50;		// フェードアウト時間
				}
				else	{
					cSco = true;
					scn.setScene(SCN_TITL);
				}
				btnFg=true;
			}
			else	{
				/* REPLAY */
				mSe[SE_TOUCH].play();
				// The middle button sets rcmCmd and leaves btnFg clear, so it can be pressed
				// again.
				rcmCmd=3;
			}
		}
		else if( y<(yofs-0.33f+0.2f) )	{
			if (x>0.33f)	{
				mSe[SE_TOUCH].play();
				scn.setScene(SCN_RSLT);
				btnFg=true;
			}
			else if (x<-0.33f)	{
				mSe[SE_TOUCH].play();
				scn.setScene(SCN_KDEN);
				btnFg=true;
			}
		}
		}
	}
}
