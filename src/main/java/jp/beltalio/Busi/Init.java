/*
 * Loads the textures and sound effects the scenes use, and resets the player's progress values.
 * Textures come from a table of slot and drawable pairs, each passed to Draw.loadImg, so a scene
 * needs only the slot number to draw an image. Sounds are built into mSe in the order of the snd
 * table. varInit sets starting values; MainActivity's loop replaces them with saved ones when
 * scoCmd asks for S_GET.
 */
package jp.beltalio.Busi;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

//-------------------------------------------------
//	初期化(リソース読み込み・変数初期化)
//-------------------------------------------------
public class Init extends Game
{
	//-----------------------------------
	//	テクスチャ読み込み
	//	TEX_BG1,TEX_WAZA,TEX_NAME,TEX_PIER+0..9 は Mario が敵ごとに読み込む
	//-----------------------------------
	public void myLoadImg(GL10 gl, Context context)
	{
		// Each row pairs a texture slot with a drawable. Slots 80..86, 98 and 99 are plain numbers
		// with no named constant. If a row is added or removed here, StartTest's SLOTS list must
		// change to match.
		int[][] img = {
			{TEX_NULL, R.drawable.blank},
			{TEX_SCORE+0, R.drawable.n0}, {TEX_SCORE+1, R.drawable.n1}, {TEX_SCORE+2, R.drawable.n2},
			{TEX_SCORE+3, R.drawable.n3}, {TEX_SCORE+4, R.drawable.n4}, {TEX_SCORE+5, R.drawable.n5},
			{TEX_SCORE+6, R.drawable.n6}, {TEX_SCORE+7, R.drawable.n7}, {TEX_SCORE+8, R.drawable.n8},
			{TEX_SCORE+9, R.drawable.n9},
			{STT_TITL, R.drawable.title},
			{BTN_START, R.drawable.btn_start}, {BTN_RANK, R.drawable.btn_rank}, {BTN_MANU, R.drawable.btn_manu},
			{BTN_RCMD, R.drawable.btn_rcmd}, {BTN_ERX, R.drawable.btn_erx},
			{TEX_RPLY, R.drawable.str_start}, {TEX_RCMD, R.drawable.str_rcmd}, {TEX_TITL, R.drawable.str_titl},
			{TEX_MANU, R.drawable.manual}, {TEX_BEST, R.drawable.str_best}, {TEX_NOW, R.drawable.str_now},
			{TEX_READY, R.drawable.str_ready}, {TEX_GO, R.drawable.str_go}, {TEX_PHP, R.drawable.str_ply_hp},
			{TEX_EHP, R.drawable.str_ene_hp}, {TEX_KILL, R.drawable.str_kill}, {TEX_RTRY, R.drawable.str_end_rtry},
			{TEX_DEAD, R.drawable.str_end_dead}, {STR_INRO, R.drawable.str_inro}, {TEX_SAKKI, R.drawable.str_sakki},
			{TEX_YOWAKI, R.drawable.str_yowaki}, {TEX_PAUS, R.drawable.str_pause}, {TEX_RNEW, R.drawable.icon_new},
			{TEX_END1, R.drawable.bg_end1}, {TEX_LVUP, R.drawable.str_lv_up}, {TEX_LEVEL, R.drawable.str_level},
			{TEX_FIRE+0, R.drawable.fire0}, {TEX_FIRE+1, R.drawable.fire1}, {TEX_FIRE+2, R.drawable.fire2},
			{TEX_FIRE+3, R.drawable.fire3}, {TEX_FIRE+4, R.drawable.fire4}, {TEX_INRO, R.drawable.inro},
			{BTN_PAUS, R.drawable.btn_pause}, {BTN_RSTT, R.drawable.btn_play}, {TEX_DMAN, R.drawable.str_dman},
			{TEX_ITA, R.drawable.kokuti}, {TEX_JYOBT, R.drawable.str_jyobutu}, {TEX_MAKI, R.drawable.makimono},
			{TEX_BRET, R.drawable.btn_ret}, {TEX_BFLK, R.drawable.btn_flick}, {TEX_SLSH, R.drawable.ns},
			{TEX_SAKRA, R.drawable.sakura}, {TEX_KDEN, R.drawable.str_kden}, {TEX_OUGI, R.drawable.str_ougi},
			{TEX_TATE, R.drawable.shield},
			{80, R.drawable.pie_hand}, {81, R.drawable.pie_saya}, {82, R.drawable.pie_red}, {83, R.drawable.gray},
			{84, R.drawable.pie_white}, {85, R.drawable.pie_tuba}, {86, R.drawable.pie_blade},
			{98, R.drawable.smoke}, {99, R.drawable.stars},
		};
		for(int i=0; i<img.length; i++)
		{
			// The slot given here is the index that scenes later pass to Draw.drawImg, as ScnTitle
			// does with STT_TITL.
			Draw.loadImg(gl, context.getResources(), img[i][0], img[i][1]);
		}
	}
	//-----------------------------------
	//	サウンド読み込み(SE_ の順)
	//-----------------------------------
	public void myLoadSnd(Context context)
	{
		// Entries must follow the SE_ index order. A scene playing mSe[SE_TOUCH] gets whichever
		// entry sits at that index, so inserting a sound shifts every later effect.
		int[] snd = {
			R.raw.spk_doko, R.raw.spk_kisa, R.raw.spk_kurae, R.raw.spk_amai, R.raw.spk_guho, R.raw.spk_dead,
			R.raw.button, R.raw.win, R.raw.warau, R.raw.spk_nuoo, R.raw.swd_nuku,
			R.raw.swd_kiru1, R.raw.swd_kiru2, R.raw.swd_shit1, R.raw.swd_shit2, R.raw.swd_furu,
		};
		// The loop is bounded by SE_MAX, not snd.length. If SE_MAX is larger than the 16 entries,
		// snd[i] throws ArrayIndexOutOfBoundsException; if it is smaller, the extra resources are
		// never loaded.
		for(int i=0; i<SE_MAX; i++)
		{
			mSe[i] = new SndSe(context, snd[i]);
		}
	}
	//-----------------------------------
	//	変数初期化
	//-----------------------------------
	public void varInit()
	{
		spdAdj = 1.0f;
		// A plyLv of 0.1 is the launch value. VictoryTest shows one win raising it to 0.11, and
		// EndTest shows a retry without inro halving a saved 0.45 to 0.225.
		plyLv = 0.1f;
		totSco = 0;
		hiSco = 0;
		inroCt = 0;
		pageCt = 0;
		// The array is cleared in place, so its length still matches the deadCt0, deadCt1, ...
		// keys that MainActivity saves and loads.
		for(int i=0; i<deadCt.length; i++) deadCt[i] = 0;
		// loc is true only when the loc string resource is exactly "ja"; under the default
		// resources StartTest finds it false.
		loc = mContext.getString(R.string.loc).equals("ja");
	}
}
