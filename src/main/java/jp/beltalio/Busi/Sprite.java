/*
 * Holds the state of one drawable element: position, offsets, rotation in fractions of a turn,
 * size, color, and general counters and flags. draw renders it through Draw according to type,
 * then advances rotation interpolation by one step, so a target set with setItpSpr or setItpSprDir
 * is reached over ctin draw calls. calcMx applies the same translation and y, x, z rotations to
 * the current GL matrix and copies parts of it out. drawMx does both in that order.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Sprite {
	public int mode = 0;					// 0: not drawn
	public int type = 1;					// 0:image 1:box 2:cone 3:tri 4:fill polygon 5:line
	public int texn = 0;
	public float xpos = 0.0f;
	public float ypos = 0.0f;
	public float zpos = 0.0f;
	public float ybas = 0.0f;
	public float xofs = 0.0f;
	public float yofs = 0.0f;
	public float zofs = 0.0f;
	public float xrot = 0.0f;
	public float yrot = 0.0f;
	public float zrot = 0.0f;
	public float xsiz = 0.1f;
	public float ysiz = 0.1f;
	public float zsiz = 0.1f;
	public float scal = 1.0f;
	public float rcol = 1.0f;
	public float gcol = 1.0f;
	public float bcol = 1.0f;
	public float alph = 1.0f;
	public int anmn = -1;
	public int anmi = 0;
	public int atmb = 0;
	public int atmc = 0;
	public int fjmp = 0;
	public float sjmp = 0.0f;
	public float grab = 0.1f;
	public int flg0 = 0;
	public int flg1 = 0;
	public int flg2 = 0;
	public int flg3 = 0;
	public float tim0 = 0.0f;
	public float tim1 = 0.0f;
	public float tim2 = 0.0f;
	public float tim3 = 0.0f;
	public float xtar = 0.0f;
	public float ytar = 0.0f;
	public float ztar = 0.0f;
	// rows of the model-view matrix captured in calcMx
	public float yxmt = 0.0f;
	public float yymt = 0.0f;
	public float yzmt = 0.0f;
	public float zxmt = 0.0f;
	public float zymt = 0.0f;
	public float zzmt = 0.0f;
	public float xtmt = 0.0f;
	public float ytmt = 0.0f;
	public float ztmt = 0.0f;
	public float plmt = 0.25f;
	public float mlmt = -0.25f;
	public float iksp = 0.001f;
	// rotation interpolation: remaining frames and per-frame steps
	public int ctin = 0;
	public float xdin = 0.0f;
	public float ydin = 0.0f;
	public float zdin = 0.0f;


	public void setAnm(int anm) {
		anmn = anm;
		anmi = 0;
		atmc = 0;
	}
	public void anime() {
	}


	// interpolate rotation towards the target, speed depends on enemy level
	public void setItpSpr(float xt, float yt, float zt) {
		// The frame count depends on the enemy level: with eneLv 1 the level term is 0, giving
		// itpSpd/spdAdj. With itpSpd 4, spdAdj 1 and eneLv 0, ftim is (4 + 6) / 1 = 10.
		float ftim = (Game.itpSpd + (1 - (Game.eneLv*0.5f+0.5f)) * 12) / Game.spdAdj;
		// ctin is truncated while the steps use the full ftim. For ftim 2.5, ctin is 2 and the two
		// steps cover 80% of the distance.
		ctin = (int)ftim;
		xdin = (xt - xrot)/ftim;
		ydin = (yt - yrot)/ftim;
		zdin = (zt - zrot)/ftim;
	}
	// interpolate rotation towards the target over Game.itpSpd frames
	public void setItpSprDir(float xt, float yt, float zt) {
		float ftim = Game.itpSpd;
		ctin = (int)ftim;
		xdin = (xt - xrot)/ftim;
		ydin = (yt - yrot)/ftim;
		zdin = (zt - zrot)/ftim;
	}
	public void calcItpSpr() {
		// Interpolation stops once ctin reaches 0; later calls leave the rotation unchanged.
		if (ctin != 0) {
			--ctin;
			xrot += xdin;
			yrot += ydin;
			zrot += zdin;
		}
	}
	public void jump() {
		if (fjmp != 0) {
			// Each call adds grab to sjmp and lowers ypos by it, clamping at ybas. fjmp is cleared
			// on the next call once ypos is no longer above ybas.
			if (ypos > ybas) {
				sjmp += grab;
				ypos -= sjmp;
				if (ypos < ybas)		ypos = ybas;
			}
			else
			{
				fjmp = 0;
			}
		}
	}
	public void draw(GL10 gl) {
		if (mode != 0) {
			switch(type) {
			case 0:
				Draw.drawImgOfs( gl, texn, xpos, ypos, zpos, xofs, yofs, xrot, yrot, zrot, scal, rcol, gcol, bcol, alph);
				break;
			case 1:
				Draw.drawBox(gl, texn, xpos, ypos, zpos, xsiz, ysiz, zsiz, xofs, yofs, zofs, xrot, yrot, zrot, scal, rcol, gcol, bcol, alph);
				break;
			case 2:
				Draw.drawCone( gl, texn, xpos, ypos, zpos,   xsiz, ysiz, zsiz,  xofs, yofs, zofs,    xrot, yrot, zrot, scal, rcol, gcol, bcol, alph);
				break;
			case 3:
				Draw.drawTri(gl, texn, xpos, ypos, zpos, xsiz, ysiz, zsiz, xofs, yofs, zofs, xrot, yrot, zrot, scal, rcol, gcol, bcol, alph);
				break;
			case 4:
				Draw.drawFillPoly(gl, xpos, ypos, zpos,   xofs, yofs, zofs,    xtar, ytar, ztar,     xsiz, ysiz, zsiz, rcol, gcol, bcol, alph);
				break;
			case 5:

				Draw.drawLine(gl, xpos, ypos, zpos,   xofs, yofs, zofs,    scal, rcol, gcol, bcol, alph);
				break;
			}
		}
		// This runs even when mode is 0, so hidden sprites keep rotating toward their targets.
		calcItpSpr();
	}
	// applies this sprite's transform and stores parts of the resulting matrix
	public void calcMx(GL10 gl) {
		// The translation and rotations stay applied to the current matrix after this method
		// returns.
		gl.glTranslatef( xpos, ypos, zpos);
	 	gl.glRotatef(yrot*360, 0, 1, 0);
		gl.glRotatef(xrot*360, 1, 0, 0);
		gl.glRotatef(zrot*360, 0, 0, 1);
	 	// glGetFloatv returns the matrix column-major, so elements 12 to 14 are the translation
	 	// and 4 to 6 and 8 to 10 are the second and third columns.
	 	float[] mx = new float[16];
		((GL11)gl).glGetFloatv(GL11.GL_MODELVIEW_MATRIX, mx, 0);
		// translation
		xtmt = mx[12];
		ytmt = mx[13];
		ztmt = mx[14];
		// y and z axes
		yxmt = mx[4];
		yymt = mx[5];
		yzmt = mx[6];
		zxmt = mx[8];
		zymt = mx[9];
		zzmt = mx[10];
	}

	public void drawMx(GL10 gl) {
		draw(gl);
		calcMx(gl);
	}

}
