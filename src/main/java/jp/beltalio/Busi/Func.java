/*
 * Helper operations on Game's shared static state, reached through inheritance. Score changes are
 * clamped, and then the S_PUT command is posted in scoCmd for whatever reads that field. bgmCtrl
 * moves each BGM track's volume one step toward its target per call. Game.myDraw calls it every
 * unpaused frame, and a ramp starts whenever volUd[i] is set to VOL_UP or VOL_DW. mesRate times
 * successive calls to produce the spdAdj speed factor, and rlsSound frees and clears every sound
 * slot.
 */
package jp.beltalio.Busi;

import android.util.Log;

//-------------------------------------------------
//	各種機能
//-------------------------------------------------
public class Func extends Game
{
	//-----------------------------------
	//	ゲーム無効設定
	//	flg:true=無効
	//-----------------------------------
	public void disGame(boolean flg)
	{
		// Only stores the shared flag; this method does not act on it.
		gDis = flg;
	}
	//-----------------------------------
	//	スコア取得
	//-----------------------------------
	public void getScore()
	{
		// Posts the S_GET command and then blocks the calling thread for 200 ms. An interrupt is
		// swallowed, so the wait can end early without any signal.
		scoCmd = S_GET;
		try
		{
			Thread.sleep(200);
		}
		catch(InterruptedException e)
		{
			
		}
	}
	//-----------------------------------
	//	スコア転送
	//-----------------------------------
	public void putScore()
	{
		// Overwrites scoCmd, so any command that has not yet been acted on is replaced by S_PUT.
		scoCmd = S_PUT;
	}
	//-----------------------------------
	//	スコア加算
	//	sco:加算分
	//-----------------------------------
	public void addScore(int sco)
	{
		totSco += sco;
		// Caps the total, e.g. 980 + 50 gives 1000. A negative sco is not bounded below.
		if(totSco > 1000) totSco = 1000;
		putScore();
	}
	//-----------------------------------
	//	印籠付加
	//-----------------------------------
	public void addInro()
	{
		// Adds at most INR_MAX (3) entries, matching the length of the inro array. The new entry
		// sits at index inroCt-1 and starts 1.0 above its base height: ybas = 0.28 - 0.8 = -0.52
		// and ypos = 0.48.
		float yofs = 0.28f;
		if(inroCt < 3)
		{
			inroCt++;
			inro[inroCt-1].scal = 0.8f;
			inro[inroCt-1].ypos = yofs - inro[inroCt-1].scal + 1.0f;
			inro[inroCt-1].ybas = yofs - inro[inroCt-1].scal;
			inro[inroCt-1].sjmp = -0.08f;
			inro[inroCt-1].grab = 0.005f;
			inro[inroCt-1].fjmp = 1;
			inro[inroCt-1].xofs = -inro[inroCt-1].xpos;
			inro[inroCt-1].flg0 = 5;
		}
		// Runs even when the count is already 3 and nothing changed.
		putScore();
	}
	//----------------------------------------
	//	プレイヤーレベル加算
	//	add:値(0.0-1.0)
	//----------------------------------------
	public void addLevel(float add)
	{
		plyLv += add;
		// Only the upper bound 1.0 is enforced, so a negative add can push plyLv below 0.
		if(plyLv > 1.0f) plyLv = 1.0f;
		putScore();
	}
	//----------------------------------------
	//	deadCtインクリメント(上限100)
	//----------------------------------------
	public void incDead(int ix)
	{
		// ix must lie within deadCt, which has SKN_MAX*2 = 10 entries, or an
		// ArrayIndexOutOfBoundsException is thrown.
		deadCt[ix]++;
		if(deadCt[ix] > 100) deadCt[ix] = 100;
		putScore();
	}
	//-----------------------------------
	//	ＢＧＭ制御(フェード)
	//-----------------------------------
	public void bgmCtrl()
	{
		float max;

		// Each call moves volume by BGM_VOL/50 = 0.014. A full ramp between 0 and 0.7 therefore
		// takes about 50 calls, one per unpaused frame.
		for(int i=0; i<BGM_MAX; i++)
		{
			max = BGM_VOL;
			switch(volUd[i])
			{
			case VOL_UP:
				if(volLv[i] <= max)
				{
					volLv[i] += max / 50.0f;
					if(volLv[i] > max)
					{
						volLv[i] = max;
						// Resetting volUd to 0 ends the ramp, because 0 matches neither case.
						volUd[i] = 0;
					}
					mBgm[i].volume(volLv[i]);
				}
				break;
			case VOL_DW:
				if(volLv[i] >= 0.0f)
				{
					volLv[i] -= max / 50.0f;
					if(volLv[i] < 0.0f)
					{
						volLv[i] = 0.0f;
						// The volume is clamped at 0.0 and the ramp ends. The player is left at
						// zero volume rather than stopped.
						volUd[i] = 0;
					}
					mBgm[i].volume(volLv[i]);
				}
				break;
			}
		}
	}
	//-----------------------------------
	//	ＢＧＭ停止
	//-----------------------------------
	public void stopBgmAll()
	{
		for(int i=0; i<BGM_MAX; i++)
		{
			// Slots emptied by rlsSound are skipped by this null check.
			if(mBgm[i] != null)
			{
				mBgm[i].stop();
			}
		}
	}
	//-----------------------------------
	//	サウンド解放
	//-----------------------------------
	public void rlsSound()
	{
		// BGM players are stopped before release, while SE players are only released. Each slot is
		// set to null so stopBgmAll, myPause and myResume skip it afterwards.
		for(int i=0; i<BGM_MAX; i++)
		{
			if(mBgm[i] != null)
			{
				mBgm[i].stop();
				mBgm[i].release();
				mBgm[i] = null;
			}
		}
		for(int i=0; i<SE_MAX; i++)
		{
			if(mSe[i] != null)
			{
				mSe[i].release();
				mSe[i] = null;
			}
		}
	}
	//-----------------------------------
	//	処理速度取得
	//-----------------------------------
	public void mesRate()
	{
		float tmp;

		// Measures the time since the previous call and averages it over 10 calls. For example, a
		// 250 ms total gives a 25 ms average, 25 - 16.6 = 8.4, and 8.4 * 0.06 = 0.504, so spdAdj
		// becomes 1.504. Averages at or below 16.6 ms give 1.0, and the result is capped at about
		// 1.996.
		t2 = t1;
		t1 = System.currentTimeMillis();
		mesTim += (t1 - t2);
		mesTct++;
		if(mesTct >= 10)
		{
			tmp = (mesTim/10) - 16.6f;
			if(tmp < 0.0f) tmp = 0.0f;
			else if(tmp > 16.6f) tmp = 16.6f;
			tmp *= 0.06;
			spdAdj = 1.0f + tmp;
			mesTct = 0;
			mesTim = 0.0f;
		}
	}
	//-----------------------------------
	//	ログ表示
	//-----------------------------------
	public void log(String str)
	{
		// Writes at verbose level under a fixed tag.
		Log.v("---------",str);
	}
}
