/*
 * Builds and draws one jointed figure made of 35 consecutive entries in Game.spr; the figure with
 * index id occupies entries id*35 to id*35+34. initMario copies a 35-row table from MarDt into
 * Game.manDt, loads background, body-part, name and voice assets into fixed slots and Game.mSe,
 * then seeds each sprite's position, offset, size, texture and type from those rows. drawMario
 * first calls adjFootBase to re-seat the torso, then walks the sprites as a matrix hierarchy,
 * calling drawSword and drawHead while the parent transforms are still on the stack. ckItpComp
 * reports whether every sprite of a figure has ctin at zero.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

//------------------------------------------------------
// マリオ関連
//------------------------------------------------------
public class Mario
{
	//---------------------------------
	// マリオ関連初期化
	//---------------------------------
	public void initMario(GL10 gl,int id,int nam)
	{
		// cou is the first Game.spr index of this figure; id 1, for example, gives 35 and covers
		// entries 35 to 69.
		int i,j,cou=id*35;

		// The slots released here (70 to 79, 38, 61 and 60) are the same slots the loads below
		// fill, so a second call replaces the previous figure's images in the same slots.
		for(i=0;i<10;i++){TexMgr.delTex(gl,i+70);}
		TexMgr.delTex(gl,38);
		TexMgr.delTex(gl,61);
		TexMgr.delTex(gl,60);

		// Each of the six Game.mSe entries is released here and rebuilt in both branches, so all
		// six must already hold SndSe objects before the first call, or release() is called on
		// null.
		for(i=0;i<6;i++){Game.mSe[i].release();}
		// nam 0 to 4 take this branch and nam 5 and up take the else branch; each branch picks its
		// own table, background set, part images and voices.
		if(nam<5){
			// Each of the 35 rows holds ten floats, read back by the sprite loop further down:
			// columns 0 to 2 position, 3 to 5 offset, 6 to 8 size and 9 the texture number.
			for(i=0;i<35;i++){
			for(j=0;j<10;j++){
				switch(nam){
				case 0:	Game.manDt[i][j]=MarDt.busiDt[i][j];break;
				case 1:	Game.manDt[i][j]=MarDt.kondoDt[i][j];break;
				case 2:	Game.manDt[i][j]=MarDt.jyubeDt[i][j];break;
				case 3:	Game.manDt[i][j]=MarDt.kojiroDt[i][j];break;
				case 4:	Game.manDt[i][j]=MarDt.musasiDt[i][j];break;}}}

			// The value modulo 3 selects one of three backgrounds, all loaded into slot 38.
			Game.bgId=(int)(SysFunc.fRand()*100)%3;
			switch(Game.bgId){
			case 0: Draw.loadImg(gl,Game.mContext.getResources(),38,R.drawable.bg_siro1);break;
			case 1: Draw.loadImg(gl,Game.mContext.getResources(),38,R.drawable.bg_step);break;
			case 2:	Draw.loadImg(gl,Game.mContext.getResources(),38,R.drawable.bg_red);break;}

			// Each nam loads its own part images into slots starting at 70, sharing some images,
			// such as pie_ago and pie_boots, across characters.
			switch(nam){
			case 0:
				Draw.loadImg(gl,Game.mContext.getResources(),70,R.drawable.pie_kosi);
				Draw.loadImg(gl,Game.mContext.getResources(),71,R.drawable.pie_body);
				Draw.loadImg(gl,Game.mContext.getResources(),72,R.drawable.pie_face);
				Draw.loadImg(gl,Game.mContext.getResources(),73,R.drawable.pie_ago);
				Draw.loadImg(gl,Game.mContext.getResources(),74,R.drawable.pie_arm);
				Draw.loadImg(gl,Game.mContext.getResources(),75,R.drawable.pie_boots);
				Draw.loadImg(gl,Game.mContext.getResources(),76,R.drawable.pie_hakama);
				Draw.loadImg(gl,Game.mContext.getResources(),77,R.drawable.pie_black);
				break;
			case 1:
				Draw.loadImg(gl,Game.mContext.getResources(),70,R.drawable.kondo_kosi);
				Draw.loadImg(gl,Game.mContext.getResources(),71,R.drawable.kondo_body);
				Draw.loadImg(gl,Game.mContext.getResources(),72,R.drawable.kondo_face);
				Draw.loadImg(gl,Game.mContext.getResources(),73,R.drawable.pie_ago);
				Draw.loadImg(gl,Game.mContext.getResources(),74,R.drawable.kondo_color);
				Draw.loadImg(gl,Game.mContext.getResources(),75,R.drawable.pie_boots);
				Draw.loadImg(gl,Game.mContext.getResources(),76,R.drawable.pie_hakama);
				break;
			case 2:
				Draw.loadImg(gl,Game.mContext.getResources(),70,R.drawable.jyube_kosi);
				Draw.loadImg(gl,Game.mContext.getResources(),71,R.drawable.jyube_body);
				Draw.loadImg(gl,Game.mContext.getResources(),72,R.drawable.jyube_face);
				Draw.loadImg(gl,Game.mContext.getResources(),73,R.drawable.pie_ago);
				Draw.loadImg(gl,Game.mContext.getResources(),74,R.drawable.pie_arm);
				Draw.loadImg(gl,Game.mContext.getResources(),75,R.drawable.pie_boots);
				Draw.loadImg(gl,Game.mContext.getResources(),76,R.drawable.pie_hakama);
				Draw.loadImg(gl,Game.mContext.getResources(),77,R.drawable.jyube_color);
				Draw.loadImg(gl,Game.mContext.getResources(),78,R.drawable.jyube_color2);
				break;
			case 3:
				Draw.loadImg(gl,Game.mContext.getResources(),70,R.drawable.kojiro_kosi);
				Draw.loadImg(gl,Game.mContext.getResources(),71,R.drawable.kojiro_body);
				Draw.loadImg(gl,Game.mContext.getResources(),72,R.drawable.kojiro_face);
				Draw.loadImg(gl,Game.mContext.getResources(),73,R.drawable.pie_ago);
				Draw.loadImg(gl,Game.mContext.getResources(),74,R.drawable.pie_arm);
				Draw.loadImg(gl,Game.mContext.getResources(),75,R.drawable.pie_boots);
				Draw.loadImg(gl,Game.mContext.getResources(),76,R.drawable.kojiro_hakama);
				break;
			case 4:
				Draw.loadImg(gl,Game.mContext.getResources(),70,R.drawable.jyube_kosi);
				Draw.loadImg(gl,Game.mContext.getResources(),71,R.drawable.jyube_body);
				Draw.loadImg(gl,Game.mContext.getResources(),72,R.drawable.musasi_face);
				Draw.loadImg(gl,Game.mContext.getResources(),73,R.drawable.pie_ago);
				Draw.loadImg(gl,Game.mContext.getResources(),74,R.drawable.pie_arm);
				Draw.loadImg(gl,Game.mContext.getResources(),75,R.drawable.pie_boots);
				Draw.loadImg(gl,Game.mContext.getResources(),76,R.drawable.pie_hakama);
				break;}
				
			Game.mSe[0]=new SndSe(Game.mContext,R.raw.spk_doko);
			Game.mSe[1]=new SndSe(Game.mContext,R.raw.spk_kisa);
			Game.mSe[2]=new SndSe(Game.mContext,R.raw.spk_kurae);
			Game.mSe[3]=new SndSe(Game.mContext,R.raw.spk_amai);
			Game.mSe[4]=new SndSe(Game.mContext,R.raw.spk_guho);
			Game.mSe[5]=new SndSe(Game.mContext,R.raw.spk_dead);
		}else
		{//5以上:Eneのみ
			for(i=0;i<35;i++){
			for(j=0;j<10;j++){
				// Only nam 5 uses kunoIchiDt; every other value from 6 up uses ninjaDt.
				if(nam!=5){
				Game.manDt[i][j]=MarDt.ninjaDt[i][j];
				}else{
				Game.manDt[i][j]=MarDt.kunoIchiDt[i][j];
				}
			}}
			// Adding 3 lets the switch below match background ids 3 to 5, apart from the ids used
			// by the other branch.
			Game.bgId=(int)(SysFunc.fRand()*100)%3+3;
			switch(Game.bgId){
			case 3: Draw.loadImg(gl,Game.mContext.getResources(),38,R.drawable.bg_rm1);break;
			case 4: Draw.loadImg(gl,Game.mContext.getResources(),38,R.drawable.bg_rm2);break;
			case 5:	Draw.loadImg(gl,Game.mContext.getResources(),38,R.drawable.bg_rm3);break;}
			
			// Cases 6 and 7 share the kouga images and 8 and 9 share the plain ninja images; every
			// case here fills all ten slots 70 to 79.
			switch(nam){
			case 5:
				Draw.loadImg(gl,Game.mContext.getResources(),70,R.drawable.kuno_kosi);
				Draw.loadImg(gl,Game.mContext.getResources(),71,R.drawable.kuno_body);
				Draw.loadImg(gl,Game.mContext.getResources(),72,R.drawable.kuno_face);
				Draw.loadImg(gl,Game.mContext.getResources(),73,R.drawable.kuno_color);
				Draw.loadImg(gl,Game.mContext.getResources(),74,R.drawable.kuno_color);
				Draw.loadImg(gl,Game.mContext.getResources(),75,R.drawable.ninja_black);
				Draw.loadImg(gl,Game.mContext.getResources(),76,R.drawable.kuno_color);
				Draw.loadImg(gl,Game.mContext.getResources(),77,R.drawable.kuno_color);
				Draw.loadImg(gl,Game.mContext.getResources(),78,R.drawable.ninja_mesh);
				Draw.loadImg(gl,Game.mContext.getResources(),79,R.drawable.kuno_nose);
				break;
			case 6: case 7:
				Draw.loadImg(gl,Game.mContext.getResources(),70,R.drawable.kouga_kosi);
				Draw.loadImg(gl,Game.mContext.getResources(),71,R.drawable.kouga_body);
				Draw.loadImg(gl,Game.mContext.getResources(),72,R.drawable.kouga_face);
				Draw.loadImg(gl,Game.mContext.getResources(),73,R.drawable.kouga_color);
				Draw.loadImg(gl,Game.mContext.getResources(),74,R.drawable.kouga_color);
				Draw.loadImg(gl,Game.mContext.getResources(),75,R.drawable.ninja_black);
				Draw.loadImg(gl,Game.mContext.getResources(),76,R.drawable.kouga_color);
				Draw.loadImg(gl,Game.mContext.getResources(),77,R.drawable.kouga_color);
				Draw.loadImg(gl,Game.mContext.getResources(),78,R.drawable.ninja_mesh);
				Draw.loadImg(gl,Game.mContext.getResources(),79,R.drawable.kouga_nose);
				break;
			case 8: case 9:
				Draw.loadImg(gl,Game.mContext.getResources(),70,R.drawable.ninja_kosi);
				Draw.loadImg(gl,Game.mContext.getResources(),71,R.drawable.ninja_body);
				Draw.loadImg(gl,Game.mContext.getResources(),72,R.drawable.ninja_face);
				Draw.loadImg(gl,Game.mContext.getResources(),73,R.drawable.ninja_black);
				Draw.loadImg(gl,Game.mContext.getResources(),74,R.drawable.ninja_black);
				Draw.loadImg(gl,Game.mContext.getResources(),75,R.drawable.ninja_black);
				Draw.loadImg(gl,Game.mContext.getResources(),76,R.drawable.ninja_black);
				Draw.loadImg(gl,Game.mContext.getResources(),77,R.drawable.ninja_black);
				Draw.loadImg(gl,Game.mContext.getResources(),78,R.drawable.ninja_mesh);
				Draw.loadImg(gl,Game.mContext.getResources(),79,R.drawable.ninja_nose);
				break;}
			// The voice set follows Game.eneId rather than nam: eneId 5 gets the wom_ sounds,
			// every other value the spk_ sounds.
			if(Game.eneId!=5){
				Game.mSe[0]=new SndSe(Game.mContext,R.raw.spk_doko);
				Game.mSe[1]=new SndSe(Game.mContext,R.raw.spk_kisa);
				Game.mSe[2]=new SndSe(Game.mContext,R.raw.spk_kurae);
				Game.mSe[3]=new SndSe(Game.mContext,R.raw.spk_amai);
				Game.mSe[4]=new SndSe(Game.mContext,R.raw.spk_guho);
				Game.mSe[5]=new SndSe(Game.mContext,R.raw.spk_dead);
			}else
			{
				Game.mSe[0]=new SndSe(Game.mContext,R.raw.wom_doko);
				Game.mSe[1]=new SndSe(Game.mContext,R.raw.wom_kisa);
				Game.mSe[2]=new SndSe(Game.mContext,R.raw.wom_kurae);
				Game.mSe[3]=new SndSe(Game.mContext,R.raw.wom_amai);
				Game.mSe[4]=new SndSe(Game.mContext,R.raw.wom_guho);
				Game.mSe[5]=new SndSe(Game.mContext,R.raw.wom_dead);
			}
		}
		
		// From here on the code keys on Game.eneId, not nam, so Game.eneId must already be set for
		// this figure; slot 61 gets a name image, and eneId 0 to 5 also load slot 60.
		switch(Game.eneId){
		case 0:
			Draw.loadImg(gl,Game.mContext.getResources(),61,R.drawable.nm_izou);
			Draw.loadImg(gl,Game.mContext.getResources(),60,R.drawable.wz_kyosin);
			break;
		case 1:
			Draw.loadImg(gl,Game.mContext.getResources(),61,R.drawable.nm_kondo);
			Draw.loadImg(gl,Game.mContext.getResources(),60,R.drawable.wz_tenri);
			break;
		case 2:
			Draw.loadImg(gl,Game.mContext.getResources(),61,R.drawable.nm_yagyu);
			Draw.loadImg(gl,Game.mContext.getResources(),60,R.drawable.wz_yagyu);
			break;
		case 3:
			Draw.loadImg(gl,Game.mContext.getResources(),61,R.drawable.nm_kojiro);
			Draw.loadImg(gl,Game.mContext.getResources(),60,R.drawable.wz_ganryu);
			break;
		case 4:
			Draw.loadImg(gl,Game.mContext.getResources(),61,R.drawable.nm_musasi);
			Draw.loadImg(gl,Game.mContext.getResources(),60,R.drawable.wz_niten);
			break;
		case 5:
			Draw.loadImg(gl,Game.mContext.getResources(),61,R.drawable.nm_women);
			Draw.loadImg(gl,Game.mContext.getResources(),60,R.drawable.wz_all);
			break;
		case 6:
			Draw.loadImg(gl,Game.mContext.getResources(),61,R.drawable.nm_fuma);
			break;
		case 7:
			Draw.loadImg(gl,Game.mContext.getResources(),61,R.drawable.nm_sasuke);
			break;
		case 8:
			Draw.loadImg(gl,Game.mContext.getResources(),61,R.drawable.nm_saizo);
			break;
		case 9:
			Draw.loadImg(gl,Game.mContext.getResources(),61,R.drawable.nm_hanzo);
			break;}
		
		// All 35 sprites are first reset to mode 1, type 2 and white colour; the overrides below
		// change only selected types, so they must stay after this loop.
		for(j=0;j<35;j++){
			Game.spr[cou+j].mode=1;
			Game.spr[cou+j].type=2;
			Game.spr[cou+j].xpos=Game.manDt[j][0];
			Game.spr[cou+j].ypos=Game.manDt[j][1];
			Game.spr[cou+j].zpos=Game.manDt[j][2];
			Game.spr[cou+j].xofs=Game.manDt[j][3];
			Game.spr[cou+j].yofs=Game.manDt[j][4];
			Game.spr[cou+j].zofs=Game.manDt[j][5];
			Game.spr[cou+j].xsiz=Game.manDt[j][6];
			Game.spr[cou+j].ysiz=Game.manDt[j][7];
			Game.spr[cou+j].zsiz=Game.manDt[j][8];
			Game.spr[cou+j].texn=(int)Game.manDt[j][9];
			Game.spr[cou+j].rcol=1;Game.spr[cou+j].gcol=1;Game.spr[cou+j].bcol=1;}

		Game.spr[cou+3].type=1;		//右肩
		Game.spr[cou+6].type=1;		//右短刀
		Game.spr[cou+10].type=1;	//左短刀

		Game.spr[cou+14].type=1;	//右腿＆帯
		Game.spr[cou+18].type=1;	//左腿＆帯
		Game.spr[cou+0].type=1;		//胴
		Game.spr[cou+33].type=1;	//One point
		
		Game.spr[cou+26].type=1;	//Sword
		Game.spr[cou+27].type=1;	//Sword
		Game.spr[cou+28].type=3;	//Sword
		Game.spr[cou+30].type=1;	//Bag
		Game.spr[cou+29].type=1;	//Bag
		Game.spr[cou+31].type=1;
		
		// Entries 4 and 8 are the first sprites of the two arm chains drawn in drawMario.
		if(Game.eneId<5){
			Game.spr[cou+6-2].type=3;	//右肘
			Game.spr[cou+10-2].type=3;	//左肘
			Game.spr[cou+0+32].type=1;	//帯
		}
		// Later writes win: for eneId 3, entry 32 is set to type 1 by the block above and then
		// back to type 2 here, while entries 12 and 16 go from their default 2 to 1.
		switch(Game.eneId){
		case 0:	break;
		case 1:	break;
		case 2:
			Game.spr[cou+14-2].type=1;
			Game.spr[cou+18-2].type=1;
			break;
		case 3:
			Game.spr[cou+0+32].type=2;	//帯
			Game.spr[cou+14-2].type=1;
			Game.spr[cou+18-2].type=1;
			break;
		case 4: break;}
		
		// Figures with eneId 5 and up set the face (2), head (23) and both upper-leg entries (12,
		// 16) to type 1.
		if(Game.eneId>=5){
			Game.spr[cou+2].type=1;		//顔
			Game.spr[cou+23].type=1;	//Head
			Game.spr[cou+14-2].type=1;	//右腿
			Game.spr[cou+18-2].type=1;	//左腿
		}


	}
	//----------------------------------
	// アニメーションチェック
	//----------------------------------
	public boolean ckItpComp(int cou)
	{
		int i;
		// cou arrives as a figure index and is scaled here; the loop returns false at the first
		// sprite whose ctin is non-zero, so true means all 35 are at zero.
		cou*=35;
		for(i=0;i<35;i++){
			if(Game.spr[cou+i].ctin!=0){return false;}
		}
		return true;
	}
	//----------------------------------
	// 胴体足元位置再調整
	//----------------------------------
	public void adjFootBase(int cou)
	{
		float ypr,ypa;
		cou*=35;
		// Nothing is adjusted while the body's fjmp is non-zero.
		if(Game.spr[cou+0].fjmp!=0){return;}
		ypr=Game.spr[cou+0].ybas;
		ypa=Game.spr[cou+14].ytmt;
		// ypa becomes the smaller ytmt of the two leg-end sprites 14 and 18.
		if(ypa>Game.spr[cou+18].ytmt){ypa=Game.spr[cou+18].ytmt;}
		// The body moves by half the gap: ybas 1.0 with ytmt values 1.4 and 1.2 gives ypa 1.2 and
		// ypos drops by 0.1; ybas 1.0 with ypa 0.8 raises ypos by 0.1.
		if(ypa>ypr){Game.spr[cou+0].ypos-=(ypa-ypr)/2;}
		else{Game.spr[cou+0].ypos+=(ypr-ypa)/2;}
	}
	//-----------------------------------
	// マリオ描画(顔・サイン)
	//-----------------------------------
	public void drawHead(GL10 gl,int cou,boolean abf)
	{
		cou*=35;
		// Sprite 2's transform stays on the stack for the whole method, so entries 3, 32 and 21 to
		// 25 are all placed relative to it; each child has its own push/pop pair so their
		// transforms do not add up.
		gl.glPushMatrix();
		Game.spr[cou+2].drawMx(gl);
		gl.glPushMatrix();
		Game.spr[cou+3].drawMx(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+32].drawMx(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+21].drawMx(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+22].drawMx(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+23].drawMx(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+24].drawMx(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+25].drawMx(gl);
		gl.glPopMatrix();
		gl.glPopMatrix();
	}
	//-----------------------------------
	// マリオ描画(剣＊４)
	//-----------------------------------
	public void drawSword(GL10 gl,int cou,boolean abf)
	{
		cou*=35;
		// The four sword entries share one push/pop, so each one's transform builds on the
		// previous one; since drawMario calls this inside the right-arm chain, the sword also
		// follows entries 4 to 6.
		gl.glPushMatrix();
		Game.spr[cou+26].drawMx(gl);
		Game.spr[cou+27].drawMx(gl);
		Game.spr[cou+28].drawMx(gl);
		Game.spr[cou+34].drawMx(gl);
		gl.glPopMatrix();
	}
	//-----------------------------------
	// マリオ描画
	//-----------------------------------
	public void drawMario(GL10 gl,int cou,boolean abf)
	{
		// adjFootBase takes the figure index and scales it itself, so it must run before cou is
		// multiplied here; drawSword and drawHead likewise receive cou/35.
		adjFootBase(cou);
		cou*=35;

		//Torso+Head
		//--------------------
		gl.glPushMatrix();
		// eneId 0, 1, 2 and 4 use this order; eneId 3 and 5 and up take the else branch. The
		// difference is the 29 to 31 group: here it is drawn right after the body and follows only
		// the body transform, while the other branch draws it after sprite 1 so it inherits the
		// shoulder transform.
		if(Game.eneId<5
		&&Game.eneId!=3){
		// The body transform is applied without its own push, so every part drawn after it in this
		// method is placed relative to the body.
		Game.spr[cou+0].drawMx(gl);			//Body
		gl.glPushMatrix();
		Game.spr[cou+33].drawMx(gl);			//One point
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+29].drawMx(gl);			//tenugui
		Game.spr[cou+30].drawMx(gl);			//Bag
		Game.spr[cou+31].drawMx(gl);
		gl.glPopMatrix();

		//Legs
		//--------------------
		gl.glPushMatrix();
		// Each leg is a chain of three entries (12 to 14, 16 to 18) in one push/pop, so each
		// segment builds on the one above it and the two legs stay independent.
		Game.spr[cou+14-2].drawMx(gl);			//leg
		Game.spr[cou+14-1].drawMx(gl);
		Game.spr[cou+14+0].drawMx(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+18-2].drawMx(gl);			//leg
		Game.spr[cou+18-1].drawMx(gl);
		Game.spr[cou+18+0].drawMx(gl);
		gl.glPopMatrix();

		// Sprite 1 is also left on the stack, so both arms, entry 20 and the head inherit the
		// shoulder transform.
		Game.spr[cou+1].drawMx(gl);				//Shoulder
		gl.glPushMatrix();
		Game.spr[cou+6-2].drawMx(gl);			//arm
		Game.spr[cou+6-1].drawMx(gl);
		Game.spr[cou+6+0].drawMx(gl);
		// The sword is skipped when entry 26 has mode 2 or more; when drawn it sits inside the
		// right-arm push so it follows the hand.
		if(Game.spr[cou+26].mode<2){
		drawSword(gl,cou/35,abf);}

		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+10-2].drawMx(gl);			//arm
		Game.spr[cou+10-1].drawMx(gl);
		Game.spr[cou+10+0].drawMx(gl);
		gl.glPopMatrix();
		
		Game.spr[cou+20].drawMx(gl);

		//Head
		//--------------------
		if(Game.spr[cou+2].mode<2){drawHead(gl,cou/35,abf);}
		
		}else{
		Game.spr[cou+0].drawMx(gl);				//Body
		gl.glPushMatrix();
		Game.spr[cou+33].drawMx(gl);			//One point
		gl.glPopMatrix();

		//Legs
		//--------------------
		gl.glPushMatrix();
		Game.spr[cou+14-2].drawMx(gl);			//leg
		Game.spr[cou+14-1].drawMx(gl);
		Game.spr[cou+14+0].drawMx(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+18-2].drawMx(gl);			//leg
		Game.spr[cou+18-1].drawMx(gl);
		Game.spr[cou+18+0].drawMx(gl);
		gl.glPopMatrix();
		Game.spr[cou+1].drawMx(gl);				//Shoulder
		gl.glPushMatrix();
		Game.spr[cou+29].drawMx(gl);			//tenugui
		Game.spr[cou+30].drawMx(gl);			//Bag
		Game.spr[cou+31].drawMx(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+6-2].drawMx(gl);			//arm
		Game.spr[cou+6-1].drawMx(gl);
		Game.spr[cou+6+0].drawMx(gl);
		if(Game.spr[cou+26].mode<2){
		drawSword(gl,cou/35,abf);}
		gl.glPopMatrix();
		gl.glPushMatrix();
		Game.spr[cou+10-2].drawMx(gl);			//arm
		Game.spr[cou+10-1].drawMx(gl);
		Game.spr[cou+10+0].drawMx(gl);
		gl.glPopMatrix();
		
		Game.spr[cou+20].drawMx(gl);

		//Head
		//--------------------
		if(Game.spr[cou+2].mode<2){drawHead(gl,cou/35,abf);}
		}
		// Pops the matrix pushed at the start, removing the body and shoulder transforms so the
		// caller gets its matrix back unchanged.
		gl.glPopMatrix();
	}
}
