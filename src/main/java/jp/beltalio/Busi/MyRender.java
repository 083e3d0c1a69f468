/*
 * Renderer that fits a centred 2:3 viewport into the surface, sets a projection turned by
 * Game.viewRot, and hands each frame to Game.myDraw with the viewport size and offsets; resource
 * loading goes to Game.myResLoad when the surface is created.
 */
package jp.beltalio.Busi;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

//----------------------------------------------------------------
// ＧＬ制御
//----------------------------------------------------------------
public class MyRender implements GLSurfaceView.Renderer
{
	/**
	 * Viewport width and height, kept at a 2:3 ratio by onSurfaceChanged.
	 */
	private int mScrW;
	private int mScrH;
	/**
	 * Left and bottom offsets that centre the viewport on the surface.
	 */
	private int mSofX;
	private int mSofY;
	//---------------------------------------------
	// Sub Func
	//---------------------------------------------
	public void renderMain(GL10 gl)
	{
		// Alpha blending is on only while Game.myDraw runs.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glClearColor(0.0f,0.0f,0.0f,1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
		Game.myDraw(gl,mScrW,mScrH,mSofX,mSofY);
		gl.glDisable(GL10.GL_BLEND);
	}
	//---------------------------------------------
	// Render Main
	//---------------------------------------------
	@Override
	public void onDrawFrame(GL10 gl)
	{
		gl.glViewport(mSofX,mSofY,mScrW,mScrH);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The 2 by 3 near-plane window matches the 2:3 viewport, so the image is not stretched;
		// the translate and the Y rotation by Game.viewRot sit in the projection matrix and turn
		// the whole scene.
		gl.glFrustumf(-1.0f,1.0f,-1.50f,1.50f,3.0f,200.0f);
		gl.glTranslatef(0,0,-3.5f);
		gl.glRotatef(Game.viewRot,0,1,0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		renderMain(gl);
	}
	//---------------------------------------------
	// Resource Load
	//---------------------------------------------
	@Override
	public void onSurfaceCreated(GL10 gl,EGLConfig config)
	{
		Game.myResLoad(gl);
	}
	//---------------------------------------------
	// Screen Handle
	//---------------------------------------------
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		Game.mGl=gl;
		mScrW=0;
		mScrH=0;
		// 2:3の比率で画面に収まる最大サイズを求める
		while(mScrW<width&&mScrH<height){
			mScrW+=2;mScrH+=3;
		}
		mSofX=(width-mScrW)/2;
		mSofY=(height-mScrH)/2;
	}
}
