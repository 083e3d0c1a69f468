/*
 * Manual scene: it draws the manual and a return button, and the first touch with x above 0.65 and
 * y below -0.66 (0.18 - 0.84) plays the touch sound and returns to the title.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

/**
 * Manual画面
 */
public class ScnManu extends Game {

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
		float yofs = 0.18f;
		/* 説明 */
		Draw.drawImg(gl,TEX_MANU, 0 ,0 ,0.5f, 0f,0f,0f, 1f, 1,1, 1, 1);
		/* Button */
		Draw.drawImg(gl,TEX_BRET, 0.75f ,yofs-0.94f ,0.5f, 0f,0f,0f, 1f, 1,1, 1, 1);
	}

	/*
	 * 入力処理（スタート）
	 */
	@Override
	public void tchStt(float x,float y)	{
		final float yofs=0.18f;
		/* -> 戻る */
		if( !btnFg && x>0.65f && y<(yofs-0.84f) )	{
			mSe[SE_TOUCH].play();
			scn.setScene(SCN_TITL);
			btnFg=true;
		}
	}
}
