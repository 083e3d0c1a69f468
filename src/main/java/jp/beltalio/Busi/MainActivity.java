/*
 * Launcher Activity that hosts the game's GL view, turns touches into game-plane coordinates and
 * runs a background loop serving requests the game posts in shared static fields. Game code sets
 * scoCmd to S_GET or S_PUT to load or save progress in the "score" preferences. It sets rcmCmd to
 * RNK_V, RCM_V or ERX_V to show the ranking board or an ad wall. The loop clears each request
 * before acting and posts dialogs to the UI thread; onDestroy ends the loop.
 */
package jp.beltalio.Busi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import stubs.AdWall;
import stubs.RankingBoard;

//-------------------------------------------------
//	起動Activity
//-------------------------------------------------
public class MainActivity extends Activity implements View.OnTouchListener, Runnable
{
	private Game mGame;
	private SurfaceView mView;
	/**
	 * volatile, so the loop thread sees the false written by onDestroy.
	 */
	private volatile boolean mRun;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mGame = new Game(this);
		mView = new SurfaceView(this);
		mView.setRenderer(new MyRender());
		mView.setOnTouchListener(this);
		setContentView(mView);
		// スコア・外部サービス要求の受付
		mRun = true;
		new Thread(this).start();
	}
	//-----------------------------------
	//	タッチ(ビューの画素 -> ゲーム平面 x:-1..1 y:1.5..-1.5)
	//-----------------------------------
	@Override
	public boolean onTouch(View v, MotionEvent e)
	{
		// Maps mSofX to -1 and mSofX + mScrW to 1. For example, with mSofX 0 and mScrW 320, pixel
		// 160 gives 0.
		float x = (e.getX() - Game.mSofX) / Game.mScrW * 2.0f - 1.0f;
		// The game area's bottom edge is v.getHeight() - mSofY, and its top edge is mScrH pixels
		// above that; y runs from 1.5 at the top to -1.5 at the bottom. Player.px and Player.py
		// invert both formulas.
		float y = 1.5f - (e.getY() - (v.getHeight() - Game.mSofY - Game.mScrH)) / Game.mScrH * 3.0f;
		switch(e.getAction())
		{
		case MotionEvent.ACTION_DOWN:	Game.myTchStt(x, y);	break;
		case MotionEvent.ACTION_MOVE:	Game.myTchMove(x, y);	break;
		case MotionEvent.ACTION_UP:		Game.myTchEnd();		break;
		}
		// Returning true on DOWN keeps the MOVE and UP events of the same gesture coming to this
		// listener.
		return true;
	}
	//-----------------------------------
	//	scoCmd・rcmCmd の処理
	//-----------------------------------
	@Override
	public void run()
	{
		SharedPreferences pref = getSharedPreferences("score", MODE_PRIVATE);
		while(mRun)
		{
			// The request is read once and cleared before the work starts, so a request posted
			// while the work runs stays pending for the next pass.
			int cmd = Game.scoCmd;
			if(cmd == Game.S_GET)
			{
				Game.scoCmd = 0;
				// Each value falls back to its current value when the key was never saved, so a
				// first launch keeps what varInit set.
				Game.totSco = pref.getInt("totSco", Game.totSco);
				Game.hiSco = pref.getInt("hiSco", Game.hiSco);
				Game.inroCt = pref.getInt("inroCt", Game.inroCt);
				Game.plyLv = pref.getFloat("plyLv", Game.plyLv);
				for(int i=0; i<Game.deadCt.length; i++) Game.deadCt[i] = pref.getInt("deadCt" + i, Game.deadCt[i]);
			}
			else if(cmd == Game.S_PUT)
			{
				Game.scoCmd = 0;
				// The best score only rises: with a saved hiSco of 5, a win that makes totSco 1
				// leaves it at 5.
				if(Game.totSco > Game.hiSco) Game.hiSco = Game.totSco;
				SharedPreferences.Editor ed = pref.edit();
				ed.putInt("totSco", Game.totSco);
				ed.putInt("hiSco", Game.hiSco);
				ed.putInt("inroCt", Game.inroCt);
				ed.putFloat("plyLv", Game.plyLv);
				for(int i=0; i<Game.deadCt.length; i++) ed.putInt("deadCt" + i, Game.deadCt[i]);
				ed.commit();
			}
			// Copied to a final local so the posted Runnable acts on the command taken on this
			// pass.
			final int rcm = Game.rcmCmd;
			if(rcm != 0)
			{
				Game.rcmCmd = 0;
				runOnUiThread(new Runnable() {
					public void run()
					{
						switch(rcm)
						{
						case Game.RNK_V:	RankingBoard.show(MainActivity.this, Game.hiSco);	break;
						case Game.RCM_V:	AdWall.show(MainActivity.this, "Recommend", null);	break;
						// Only the Exit wall gets a close action, and that action finishes the
						// Activity.
						case Game.ERX_V:	AdWall.show(MainActivity.this, "Exit", new Runnable() {
												public void run() { finish(); }
											});	break;
						}
					}
				});
			}
			try
			{
				// The 5 ms sleep keeps the loop from spinning; an interrupt just ends the wait
				// early.
				Thread.sleep(5);
			}
			catch(InterruptedException e)
			{
			}
		}
	}
	//-----------------------------------
	//	一時停止・再開・終了
	//-----------------------------------
	@Override
	protected void onPause()
	{
		super.onPause();
		mGame.myPause();
		mView.onPause();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		mView.onResume();
		mGame.myResume();
	}
	@Override
	protected void onDestroy()
	{
		mRun = false;
		// Setting mRun to false stops the loop after its current pass.
		Game.func.rlsSound();
		super.onDestroy();
	}
}
