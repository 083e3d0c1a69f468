/*
 * Central holder for the program: constant IDs (textures, sprite slots, scenes, fades, sounds,
 * actions) and mutable static state that subclasses and static importers read and write directly.
 * Game(Context) must run first, because it creates the shared subsystem objects. myResLoad then
 * loads resources and calls myInit to enter the title scene. myDraw runs each frame: scene logic
 * and BGM ramps run only when not paused, followed by scene drawing, particles and finally the
 * fade overlay. Touch events are forwarded to the scene controller, and myPause/myResume mute or
 * restore BGM.
 */
package jp.beltalio.Busi;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

//-------------------------------------------------
//	総括
//-------------------------------------------------
public class Game
{
	public static final int		RNK_V	= 1;
	public static final int		ERX_V	= 2;
	public static final int		RCM_V	= 3;

	/**
	 * Length of mTex. Every TEX_ constant below, up to 70, must stay under this value.
	 */
	public static final	int		TEX_MAX = 100;

	public static final	int		TEX_NULL = 0;
	public static final	int		TEX_SCORE = 1;
	public static final	int		TEX_RPLY = 20;
	public static final	int		TEX_RCMD = 21;
	public static final	int		TEX_TITL = 22;
	public static final	int		TEX_MANU = 23;
	public static final	int		TEX_BEST = 24;
	public static final	int		TEX_NOW = 25;
	public static final	int		TEX_READY = 26;
	public static final	int		TEX_GO = 27;
	public static final	int		TEX_PHP = 28;
	public static final	int		TEX_EHP = 29;
	public static final	int		TEX_KILL = 30;
	public static final	int		TEX_RTRY = 31;
	public static final	int		TEX_DEAD = 32;
	public static final	int		TEX_SAKKI = 34;
	public static final	int		TEX_YOWAKI = 35;
	public static final	int		TEX_PAUS = 36;
	public static final	int		TEX_RNEW = 37;
	public static final	int		TEX_BG1 = 38;
	public static final	int		TEX_END1 = 39;
	public static final	int		TEX_LVUP = 40;
	public static final	int		TEX_LEVEL = 41;
	public static final	int		TEX_FIRE = 42;
	public static final	int		TEX_INRO = 47;
	public static final	int		TEX_DMAN = 50;
	public static final	int		TEX_ITA = 51;
	public static final	int		TEX_JYOBT = 52;
	public static final	int		TEX_MAKI = 53;
	public static final	int		TEX_BRET = 54;
	public static final	int		TEX_BFLK = 55;
	public static final	int		TEX_SLSH = 56;
	public static final	int		TEX_SAKRA = 57;
	public static final	int		TEX_KDEN = 58;
	public static final	int		TEX_OUGI = 59;
	public static final	int		TEX_WAZA = 60;
	public static final	int		TEX_NAME = 61;
	public static final	int		TEX_TATE = 62;

	public static final	int		TEX_PIER = 70;

	/**
	 * spr holds TSPR_MAX (121) entries. FADE_SPR, at 120, is the slot owned by Fade, and PAR_SPR
	 * and STA_SPR also index into spr.
	 */
	public static final int		SPR_MAX = 100;
	public static final int		TSPR_MAX = 121;
	public static final int		PSPR_MAX = 20;
	public static final	int		FADE_SPR = 120;
	public static final	int		PAR_SPR = 99;
	public static final	int		STA_SPR = 109;

	public static final int		OFF = 0;
	public static final int		ON = 1;
	
	/**
	 * Several of these share values, such as FKOTA and ARML (both 6) and HEAD and SKOJI (both 3),
	 * so a value alone does not identify which constant was meant.
	 */
	public static final int		KOSI = 0;
	public static final int		BODY = 1;
	public static final int		FACE = 2;
	public static final int		HEAD = 3;
	public static final int		KUICH = 5;
	public static final int		FKOTA = 6;
	public static final int		KSAIZ = 8;
	public static final int		ARML = 6;
	public static final int		LEGL = 14;
	public static final int		ARMR = 10;
	public static final int		LEGR = 18;
	public static final	int		SSASK = 7;
	public static final int		HHANZ = 9;
	public static final int		MMSAS = 4;
	public static final int		SKOJI = 3;
	public static final int		KISAM = 1;
	public static final int		CUT_MAX = 10;
	public static final int		HAKM = 33;
	public static final int		NKAM_MX = 4;
	public static final int		BKAM_MX = 7;
	public static final int		HUM = 70;
	/**
	 * These values overlap the body-part constants above (for example, BTN_START is 12), so they
	 * are only meaningful in the table they index.
	 */
	public static final	int		STT_TITL = 11;
	public static final	int		BTN_START = 12;
	public static final	int		BTN_RANK = 13;
	public static final	int		BTN_MANU = 14;
	public static final	int		BTN_RCMD = 15;
	public static final	int		BTN_ERX = 16;
	public static final	int		BTN_PAUS = 48;
	public static final	int		BTN_RSTT = 49;
	public static final	int		BSI_MAX = 10;

	public static final int		OIZOU = 0;
	public static final int		MAGE = 32;
	public static final int		SWBL = 28;
	public static final int		SYTK = 29;
	public static final int		SYGR = 30;
	public static final int		SYBL = 31;
	public static final int		MOUU = 24;
	public static final int		MOUL = 25;
	public static final int		SWGR = 26;
	public static final int		SWTK = 27;
	public static final int		SWBT = 34;
	public static final int		NOSE = 23;
	public static final int		MYUL = 21;
	public static final int		MYUR = 22;
	public static final int		NECK = 20;
	public static final int		STR_INRO = 33;
	
	/**
	 * Values passed as the mode argument of Fade.setFade. Any other value is ignored there.
	 */
	public static final	int		BLACK_IN = 0;
	public static final	int		BLACK_OUT = 1;
	public static final	int		WHITE_IN = 2;
	public static final	int		WHITE_OUT = 3;

	/**
	 * Values for gScn and nScn. myInit starts at SCN_TITL.
	 */
	public static final	int		SCN_TITL = 0;
	public static final	int		SCN_MANU = 1;
	public static final	int		SCN_GAME = 2;
	public static final	int		SCN_END = 3;
	public static final	int		SCN_RSLT = 4;
	public static final	int		SCN_KDEN = 5;

	public static final	int		ADD_WT = 100;
	public static final float	SUB_HP = 0.2f;
	public static final float	ADD_HP = 0.01f;
	public static final	float	STT_YP = -2.0f;
	public static final	float	STT_ZP = -20.0f;
	public static final	float	GRD_ZP = -5.0f;
	public static final	float	KOU_ZP = -3.0f;
	public static final	float	DED_ZP = -7.0f;

	public static final	int		SLA_MAX = 10;
	public static final	int		PAR_MAX = 10;
	public static final	int		STA_MAX = 10;
	public static final	int		SKN_MAX = 5;
	public static final	int		SKR_MAX = 100;
	public static final	int		FIR_MAX = 2;
	public static final	int		INR_MAX = 3;
	public static final	int		MAR_MAX = 1;

	//	サウンド
	public static final int		BGM_MAX = 1;
	/**
	 * Target level for bgmCtrl's VOL_UP ramp, and the level myResume restores directly.
	 */
	public static final	float	BGM_VOL = 0.7f;				// ＢＧＭ音量
	/**
	 * Length of mSe, matching the sixteen SE_ indices 0-15 that follow.
	 */
	public static final int		SE_MAX = 16;
	public static final float	SE_VOL = 1.0f;				// ＳＥ音量
	public static final	int		SE_DOKO = 0;
	public static final	int		SE_KISA = 1;
	public static final	int		SE_KURAE = 2;
	public static final	int		SE_AMAI = 3;
	public static final	int		SE_GUHO = 4;
	public static final	int		SE_DEAD = 5;
	public static final	int		SE_TOUCH = 6;
	public static final	int		SE_WIN = 7;
	public static final	int		SE_WARAU = 8;
	public static final	int		SE_NUOO = 9;
	public static final	int		SE_NUKU = 10;
	public static final	int		SE_KIRU1 = 11;
	public static final	int		SE_KIRU2 = 12;
	public static final	int		SE_SHIT1 = 13;
	public static final	int		SE_SHIT2 = 14;
	public static final	int		SE_SFURU = 15;	

	/**
	 * Commands written to scoCmd by Func.getScore and Func.putScore. S_CHK is not written by the
	 * code here.
	 */
	public static final	int		S_GET = 4;
	public static final	int		S_PUT = 5;
	public static final	int		S_CHK = 6;

	public static final int		BGM_GAME = 0;

	public static final float	ZP = 0.5f;

	/**
	 * Values for volUd. Any other value, including the default 0, means no ramp is running.
	 */
	public static final int		VOL_UP = 1;
	public static final int		VOL_DW = 2;

	public static final int		CMBT_MX = 200;

	public static final	int		PCNT = 35;

	public static final int		YJYBE = 2;

	public static final int		ACT_RESET = 0;
	public static final int		ACT_REST = 1;
	public static final int		ACT_NUKU = 2;
	public static final int		ACT_KAMAE = 3;
	public static final int		ACT_RUN = 4;
	public static final int		ACT_GDUL = 5;
	public static final int		ACT_GDUR = 6;
	public static final int		ACT_GDLU = 7;
	public static final int		ACT_GDRU = 8;
	public static final int		ACT_GDLC = 9;
	public static final int		ACT_GDRC = 10;
	public static final int		ACT_GDLD = 11;
	public static final int		ACT_GDRD = 12;
	public static final int		ACT_GDJP = 13;
	public static final int		ACT_KIHO = 14;
	public static final int		ACT_KIUP = 15;
	public static final int		ACT_KIUL = 16;
	public static final int		ACT_KIUR = 17;
	public static final int		ACT_SKEN = 18;
	public static final int		ACT_BSIN = 19;
	
	/**
	 * Entries start out null. Only slot FADE_SPR is filled by the code here, in the Fade
	 * constructor.
	 */
	public static Sprite[]		spr = new Sprite[TSPR_MAX];

	/**
	 * Sound slots may be null before loading and after Func.rlsSound, which is why every loop over
	 * them checks for null.
	 */
	public static SndBgm[]		mBgm = new SndBgm[BGM_MAX];

	public static SndSe[]		mSe = new SndSe[SE_MAX];

	/**
	 * Per-track volume and ramp direction, indexed in parallel with mBgm and updated by
	 * Func.bgmCtrl.
	 */
	public static float[]		volLv = new float[BGM_MAX];
	public static int[]			volUd = new int[BGM_MAX];

	/**
	 * Single shared instances, assigned by Game(Context). They stay null until that constructor
	 * has run.
	 */
	public static ScnCtrl scn;
	public static ScnTitle titl;
	public static ScnManu manu;
	public static ScnGame game;
	public static ScnEnd end;
	public static ScnRslt rslt;
	public static ScnKden kden;
	public static ActRou rou;
	public static ActNin nin;
	public static Init	ini;
	public static Func	func;
	public static Particle par;
	public static Fade fade;
	public static Mario mar;
	public static Sprite[]		pSwa = new Sprite[6];
	
	public static Sprite[]		pSla = new Sprite[10];
	
	public static Sprite[]		eSla = new Sprite[10];
	public static Sprite[][]	eSyu = new Sprite[5][10];
	public static Sprite[]		fire = new Sprite[2];
	/**
	 * Three slots, matching INR_MAX and the cap in Func.addInro.
	 */
	public static Sprite[]		inro = new Sprite[3];
	
	public static Sprite[][]	sken = new Sprite[5][8];
	public static Sprite[]		sakr = new Sprite[100];
	public static Sprite		str = new Sprite();
	
	public static Sprite		cros = new Sprite();
	
	/**
	 * Indexed by the TEX_ constants, so its length must stay above the largest one.
	 */
	public static int[]			mTex = new int[TEX_MAX];
	
	public static Context		mContext;
	
	public static GL10			mGl;
	
	/**
	 * Screen size and offset are overwritten at the start of every myDraw call, before scene code
	 * runs.
	 */
	public static int			mScrW;
	public static int			mScrH;
	public static int			mSofX;
	public static int			mSofY;
	public static float			sScl;
	
	public static float			parX, parY, parS;
	
	public static boolean		ikiFg	= false;
	public static boolean		onPause = false;
	public static boolean		is1st;
	public static boolean		iniGLFg;
	public static float			bgBri;
	public static int			bgId;
	public static int			eneId;
	/**
	 * Kept within 1000 by Func.addScore.
	 */
	public static int			totSco;
	public static int			scoCmd;
	public static int			hiSco;
	public static int			inroCt;
	/**
	 * Capped at 1.0 by Func.addLevel.
	 */
	public static float			plyLv;
	public static float			eneLv;
	public static int			fireCt;
	public static int			renCt;
	public static int			pageCt;
	public static int			itpSpd;
	public static int			endTm;
	public static int			endSts;
	public static int			sttTm;
	/**
	 * SKN_MAX*2 = 10 counters, each capped at 100 by Func.incDead.
	 */
	public static int[]			deadCt	= new int[SKN_MAX*2];
	public static int[]			compId	= new int[11];
	public static int			rcmCmd;
	public static float			plyHp;
	public static float			eneHp;
	public static int			plyHpWt;
	public static int			eneHpWt;
	public static int			sttSts;
	public static int			sttWt;
	
	public static int			gScn;
	public static int			gSeq;

	public static float[][]		manDt	= new float[PCNT][10];

	public static int			pDmgTm;
	
	public static int			amaTm;
	public static float			srlX;
	/**
	 * Call counter and summed milliseconds used by Func.mesRate. Both reset after every 10 calls.
	 */
	public static int			mesTct;
	public static float			mesTim;
	/**
	 * Speed factor set by Func.mesRate, ranging from 1.0 up to about 1.996.
	 */
	public static float			spdAdj;

	/**
	 * Timestamps in milliseconds from System.currentTimeMillis: t1 is the latest call to
	 * Func.mesRate, t2 the one before.
	 */
	public static double		t2;
	public static double		t1;

	public static int[]			actId	= new int[1];
	public static int[]			actKp	= new int[1];
	public static int[]			actTm	= new int[1];
	public static int[]			actSq	= new int[1];
	public static int[]			actAi	= new int[1];
	public static int[]			pose	= new int[1];
	public static int			cmbTm;
	public static int			cmbCt;
	
	public static int			eSwFg;
	/**
	 * gDis is written by Func.disGame.
	 */
	public static boolean		gEnd, gDis, gPau;
	
	public static boolean		loc;
	public static int			ix, mx;
	public static int			newTm;
	public static int			renTm;

	public static boolean		rtryFg;
	public static boolean		grdFg;
	public static int			grdTm;
	public static boolean		adOn;
	public static int			viewRot;
	public static float			flsTm;

	public static boolean		kouFg;
	public static boolean		comp;

	public static int			incSco;

	public static boolean		cSco;

	/**
	 * Reset to 0 by myTchEnd when a touch ends.
	 */
	public static float			tchX, tchY;
	
	public static float			movX, movY;

	public static boolean		onZan;

	public static boolean		bignFg;
	public static boolean		btnFg;
	public static int			bSinFg;
	public static int			bSinCt;
	public static float			bSinPs;
	public static int			kamId;
	public static int			kamTm;

	public static int			nScn;
	public static int			oScn;
	public static int			srlFg;

	public static float			accX, accY, accZ;
	public static int			eneKp;

	/**
	 * The context is stored before the subsystems are built, so their constructors can already see
	 * it. Each call replaces every shared instance, and building Fade also replaces spr[FADE_SPR].
	 */
	public Game(Context context)
	{
		mContext = context;
		ini = new Init();
		func = new Func();
		scn = new ScnCtrl();
		mar = new Mario();
		par = new Particle();
		fade = new Fade();
		titl = new ScnTitle();
		manu = new ScnManu();
		game = new ScnGame();
		end = new ScnEnd();
		rslt = new ScnRslt();
		kden = new ScnKden();
		rou = new ActRou();
		nin = new ActNin();
	}
	/**
	 * Used by subclasses such as Func and AnmDt. It touches no static state. If they called
	 * Game(Context) instead, building Func inside that constructor would recurse without end.
	 */
	public Game(){}
	//-----------------------------------
	//	シーン処理(各シーンで上書き)
	//-----------------------------------
	public void init(GL10 gl){}
	/**
	 * Empty per-scene hooks that scene classes override. The base versions do nothing.
	 */
	public void proc(GL10 gl){}
	public void draw(GL10 gl){}
	public void tchStt(float x, float y){}
	public void tchMove(float x, float y){}
	//-----------------------------------
	//	リソース読み込み
	//-----------------------------------
	public static void myResLoad(GL10 gl)
	{
		//	テクスチャ読み込み
		ini.myLoadImg(gl, mContext);
		//	サウンド読み込み
		ini.myLoadSnd(mContext);
		// Textures and sounds are loaded before the variable reset and title-scene setup.
		// Game(Context) must already have run, because ini and scn are used here.
		myInit(gl);
	}
	//-----------------------------------
	//	初期化
	//-----------------------------------
	public static void myInit(GL10 gl)
	{
		// eneId is set after varInit, so this value 5 overrides anything varInit assigns to it.
		ini.varInit();
		gScn = SCN_TITL;
		nScn = gScn;
		eneId = 5;
		scn.initScene(gl);
	}
	//-----------------------------------
	//	描画
	//-----------------------------------
	public static void myDraw(GL10 gl, int sw, int sh, int ox, int oy)
	{
		mScrW = sw;
		mScrH = sh;
		mSofX = ox;
		mSofY = oy;
		// While paused, scene logic and BGM ramps stop, but drawing continues so the frame is
		// still rendered. The fade is drawn last, so it covers the scene and the particles.
		if(onPause == false)
		{
			scn.procScene(gl);
			func.bgmCtrl();
		}
		scn.drawScene(gl);
		par.drawParticle(gl);
		fade.drawFade(gl);
	}
	//-----------------------------------
	//	タッチ開始
	//-----------------------------------
	public static void myTchStt(float x, float y)
	{
		scn.tchSttScene(x, y);
	}
	//-----------------------------------
	//	タッチ移動
	//-----------------------------------
	public static void myTchMove(float x, float y)
	{
		scn.tchMovScene(x, y);
	}
	//-----------------------------------
	//	タッチ終了
	//-----------------------------------
	public static void myTchEnd()
	{
		// Clears guard and touch state only. The scene controller receives no touch-end call.
		grdFg = false;			// ガードフラグクリア
		grdTm = 0;
		tchX = 0.0f;
		tchY = 0.0f;
	}
	//-----------------------------------
	//	処理再開
	//-----------------------------------
	public void myResume()
	{
		// Restores each loaded track directly to BGM_VOL without a ramp. volLv is left unchanged.
		onPause = false;

		for(int i=0; i<BGM_MAX; i++)
		{
			if(mBgm[i] != null)
			{
				mBgm[i].volume(BGM_VOL);
			}
		}
	}
	//-----------------------------------
	//	処理一時停止
	//-----------------------------------
	public void myPause()
	{
		// Mutes loaded tracks by setting their volume to 0 without stopping them. volLv keeps its
		// value, so bgmCtrl continues from it once unpaused.
		onPause = true;

		for(int i=0; i<BGM_MAX; i++)
		{
			if(mBgm[i] != null)
			{
				mBgm[i].volume(0.0f);
			}
		}
	}
}
