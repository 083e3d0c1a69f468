/*
 * Title scene: it draws the title and five buttons spaced 0.3 apart downward from y -0.2. A touch
 * on a button either switches scene or posts a request in rcmCmd for MainActivity's loop.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

/**
 * Title画面
 */
public class ScnTitle extends Game {

	/**
	 * 初期化処理
	 * @param gl OpenGLインターフェース
	 */
	@Override
	public void init(GL10 gl) {
		btnFg=false;
	}

	/**
	 * 描画処理
	 * @param gl OpenGLインターフェース
	 */
	@Override
	public void draw(GL10 gl) {
		/* タイトル */
		Draw.drawImg(gl,STT_TITL, 0 ,0.75f ,0.5f, 0f,0f,0f, 1f, 1,1, 1, 1);
		/* Button: START, RANK, MANU, RCMD, ERX を上から */
		for (int i=0;i<5;i++)	{
			Draw.drawImg(gl,BTN_START+i, 0 ,-0.2f-0.3f*i ,0.5f, 0f,0f,0f, 1f, 1,1, 1, 1);
		}
	}

	/*
	 * 入力処理（スタート）
	 */
	@Override
	public void tchStt(float x,float y)	{
		if( btnFg || x<-0.6f || x>0.6f )	return;
		for (int i=0;i<5;i++)	{
			// Each button spans ±0.12 around its centre at -0.2 - 0.3*i, leaving 0.06 gaps between
			// buttons. For example, y -0.8 falls on i 2, MANU.
			if( y<-0.2f-0.3f*i+0.12f && y>-0.2f-0.3f*i-0.12f )	{
				mSe[SE_TOUCH].play();
				// This switch relies on the five BTN_ constants being consecutive. Only scene
				// changes set btnFg, so the request buttons can be pressed again.
				switch (BTN_START+i) {
					case BTN_START:	scn.setScene(SCN_GAME);	btnFg=true;	break;
					case BTN_RANK:	rcmCmd=RNK_V;	break;
					case BTN_MANU:	scn.setScene(SCN_MANU);	btnFg=true;	break;
					case BTN_RCMD:	rcmCmd=RCM_V;	break;
					case BTN_ERX:	rcmCmd=ERX_V;	break;
				}
			}
		}
	}
}
