/*
 * Runs one round of a touch-controlled sword duel drawn with OpenGL ES 1.x. init allocates and
 * resets the sprite pools. proc advances the opponent, the trails and the timers each frame. draw
 * renders the scene and also advances the player's swing and its hit tests, because those need the
 * GL matrix stack. tchStt and tchMove turn touches into swings, guard and pause. All state lives
 * in inherited fields shared across these methods; the integer mode fields of spr, pSwa, sken and
 * fire act as small state machines that other methods test and advance.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

/********************************************************************************/
/** cls_game																	*/
/********************************************************************************/
public class ScnGame extends Game{

	/**
	 * Maps eneLv, which initVal clamps to 0.1..1.0, onto 0.55..1.0. For example, eneLv 0.4 gives
	 * 0.5+0.2 = 0.7.
	 */
	public float	getPer(){
		return 0.5f+eneLv*0.5f;
	}

	public float	getKouPer(){
		// Returns zero once eSwFg is past 2 (the player-dead sequence) or while the torso
		// spr[ix+1] is not in its normal mode 1. Otherwise it returns 30% of getPer, e.g. 0.21 at
		// getPer 0.7.
		if(eSwFg>2 || spr[ix+1].mode!=1)return 0;

		return getPer()*0.3f;
	}

	public float	getYowaPer(){
		// Returns zero after a dead player or after more than two consecutive parries (renCt).
		// Otherwise it falls as the level rises: getPer 0.7 gives (1.5-0.7)*0.4 = 0.32, and getPer
		// 1.0 gives 0.2.
		if(eSwFg>2 || renCt>2)return 0;

		return (1.5f-getPer())*0.4f;
	}

	public int	getKouTm(){
		// Gives a frame count that shrinks with level and is divided by spdAdj so it lasts the
		// same real time at other frame rates. At getPer 0.7 and spdAdj 1 it is (int)(30*0.8) =
		// 24.
		return (int)(30.0f*(1.5f-getPer())/spdAdj);
	}

	public int	getYowaTm(){
		// Always twice the getKouTm scale, e.g. 48 at getPer 0.7 and spdAdj 1.
		return (int)(60.0f*(1.5f-getPer())/spdAdj);
	}

	public int	getNextActTm(){
		// Uses the same formula as getKouTm, so both return equal values.
		return (int)(30.0f*(1.5f-getPer())/spdAdj);
	}

	public void	setScrol(){
		// The integer percentage modulo 3 yields 0, 1 or 2 for non-negative fRand values. In draw,
		// 1 scrolls the background left, 2 scrolls it right, and 0 holds it still.
		srlFg	= (int)(SysFunc.fRand()*100)%3;
	}

	public void	stpScrol(){
		srlFg	= 0;
	}

	public void	showSwd(boolean flg){
		// The two groups are exclusive: true puts 26, 27 and 28 in mode 1 and 29 and 30 in mode 0;
		// false swaps them. init and the mode-7 rebuild start the figure with false.
		if(flg){
			spr[mx+29].mode	= 0;
			spr[mx+30].mode	= 0;
			spr[mx+27].mode	= 1;
			spr[mx+26].mode	= 1;
			spr[mx+28].mode	= 1;
		}else{
			spr[mx+29].mode	= 1;
			spr[mx+30].mode	= 1;
			spr[mx+27].mode	= 0;
			spr[mx+26].mode	= 0;
			spr[mx+28].mode	= 0;
		}
	}

	public void	enaZanzo(){
		// Clears every eSla mode before enabling, so entries left from before the trail was
		// disabled do not show for a frame. draw only renders eSla while onZan is true, but eZanzo
		// keeps updating the array either way.
		for(int i=0;i<10;i++){
			eSla[i].mode	= 0;
		}

		onZan	= true;
	}

	public void	disZanzo(){
		onZan	= false;
	}

	public void	eZanzo(){
		// Keeps a ten-entry trail of the opponent's blade. Entry 0 is the newest sample, taken
		// from spr[27] and spr[34]. Older entries fade to 90% per frame. When resting deep (zpos
		// below -7), or early in ACT_NUKU (actSq below 4), it wipes the trail and zeroes the
		// sample points so the next trail starts fresh.
		boolean	flg	= true;

		if(actId[mx]==ACT_REST && spr[ix+0].zpos<-7)
			flg	= false;

		if(actId[mx]==ACT_NUKU && actSq[mx]<4)
			flg	= false;

		if(!flg){
			for(int i=0;i<10;i++){
				eSla[i].mode	= 0;
				eSla[i].alph	= 0;
				eSla[i].xpos	= 0;
				eSla[i].ypos	= 0;
				eSla[i].zpos	= 0;
				eSla[i].xofs	= 0;
				eSla[i].yofs	= 0;
				eSla[i].zofs	= 0;

				eSla[i].xtar	= 0;
				eSla[i].ytar	= 0;
				eSla[i].ztar	= 0;
				eSla[i].xsiz	= 0;
				eSla[i].ysiz	= 0;
				eSla[i].zsiz	= 0;
			}

			// The sampled xtmt/ytmt/ztmt are zeroed too, so a stale position cannot seed entry 0
			// when sampling resumes.
			spr[27].xtmt	= 0;
			spr[27].ytmt	= 0;
			spr[27].ztmt	= 0;

			spr[34].xtmt	= 0;
			spr[34].ytmt	= 0;
			spr[34].ztmt	= 0;

			return;
		}

		// Copies from the tail toward the head (9 from 8 first, 1 from 0 last), so each source is
		// read before it is overwritten. Alpha falls 10% per step; an entry reaching slot 9 has
		// 0.9^9, about 0.39.
		for(int i=0;i<9;i++){
			eSla[9-i].mode	= eSla[8-i].mode;
			eSla[9-i].alph	= eSla[8-i].alph*0.9f;
			eSla[9-i].xpos	= eSla[8-i].xpos;
			eSla[9-i].ypos	= eSla[8-i].ypos;
			eSla[9-i].zpos	= eSla[8-i].zpos;
			eSla[9-i].xofs	= eSla[8-i].xofs;
			eSla[9-i].yofs	= eSla[8-i].yofs;
			eSla[9-i].zofs	= eSla[8-i].zofs;

			eSla[9-i].xtar	= eSla[8-i].xtar;
			eSla[9-i].ytar	= eSla[8-i].ytar;
			eSla[9-i].ztar	= eSla[8-i].ztar;
			eSla[9-i].xsiz	= eSla[8-i].xsiz;
			eSla[9-i].ysiz	= eSla[8-i].ysiz;
			eSla[9-i].zsiz	= eSla[8-i].zsiz;
		}

		eSla[0].mode	= 1;
		eSla[0].alph	= 1.0f;
		eSla[0].xpos	= spr[27].xtmt;
		eSla[0].ypos	= spr[27].ytmt;
		eSla[0].zpos	= spr[27].ztmt;

		eSla[0].xofs	= spr[34].xtmt;
		eSla[0].yofs	= spr[34].ytmt;
		eSla[0].zofs	= spr[34].ztmt;

		// After the shift, eSla[1] holds the previous head, so the new head stores both this
		// frame's endpoints (pos/ofs) and last frame's endpoints (tar/siz).
		eSla[0].xtar	= eSla[1].xpos;
		eSla[0].ytar	= eSla[1].ypos;
		eSla[0].ztar	= eSla[1].zpos;
		eSla[0].xsiz	= eSla[1].xofs;
		eSla[0].ysiz	= eSla[1].yofs;
		eSla[0].zsiz	= eSla[1].zofs;
	}

	/**
	 * Resets all five rows of the eSyu trails and zeroes their sample points sken[j][6] and
	 * sken[j][7]. initSyuKen calls it after laying out the groups.
	 */
	public void	syuZanzoClr(){
		for(int j=0;j<5;j++){
			for(int i=0;i<10;i++){
				eSyu[j][i].mode	= 0;
				eSyu[j][i].alph	= 0;
				eSyu[j][i].xpos	= 0;
				eSyu[j][i].ypos	= 0;
				eSyu[j][i].zpos	= 0;
				eSyu[j][i].xofs	= 0;
				eSyu[j][i].yofs	= 0;
				eSyu[j][i].zofs	= 0;

				eSyu[j][i].xtar	= 0;
				eSyu[j][i].ytar	= 0;
				eSyu[j][i].ztar	= 0;
				eSyu[j][i].xsiz	= 0;
				eSyu[j][i].ysiz	= 0;
				eSyu[j][i].zsiz	= 0;
			}

			sken[j][6].xtmt	= 0;
			sken[j][6].ytmt	= 0;
			sken[j][6].ztmt	= 0;

			sken[j][7].xtmt	= 0;
			sken[j][7].ytmt	= 0;
			sken[j][7].ztmt	= 0;
		}
	}

	public void	syuZanzo(){
		// Shifts and fades every row the same way as eZanzo, whether or not its group is active.
		for(int j=0;j<5;j++){
			for(int i=0;i<9;i++){
				eSyu[j][9-i].mode	= eSyu[j][8-i].mode;
				eSyu[j][9-i].alph	= eSyu[j][8-i].alph*0.9f;
				eSyu[j][9-i].xpos	= eSyu[j][8-i].xpos;
				eSyu[j][9-i].ypos	= eSyu[j][8-i].ypos;
				eSyu[j][9-i].zpos	= eSyu[j][8-i].zpos;
				eSyu[j][9-i].xofs	= eSyu[j][8-i].xofs;
				eSyu[j][9-i].yofs	= eSyu[j][8-i].yofs;
				eSyu[j][9-i].zofs	= eSyu[j][8-i].zofs;

				eSyu[j][9-i].xtar	= eSyu[j][8-i].xtar;
				eSyu[j][9-i].ytar	= eSyu[j][8-i].ytar;
				eSyu[j][9-i].ztar	= eSyu[j][8-i].ztar;
				eSyu[j][9-i].xsiz	= eSyu[j][8-i].xsiz;
				eSyu[j][9-i].ysiz	= eSyu[j][8-i].ysiz;
				eSyu[j][9-i].zsiz	= eSyu[j][8-i].zsiz;
			}
		}

		for(int j=0;j<5;j++){
			// A new head is sampled only for groups whose sken[j][0].mode is nonzero. For an
			// inactive group, entry 0 keeps its previous values and alpha, and those are copied
			// down on later frames.
			if(sken[j][0].mode!=0){
				eSyu[j][0].mode	= 1;
				eSyu[j][0].alph	= 1.0f;
				eSyu[j][0].xpos	= sken[j][6].xtmt;
				eSyu[j][0].ypos	= sken[j][6].ytmt;
				eSyu[j][0].zpos	= sken[j][6].ztmt;

				eSyu[j][0].xofs	= sken[j][7].xtmt;
				eSyu[j][0].yofs	= sken[j][7].ytmt;
				eSyu[j][0].zofs	= sken[j][7].ztmt;

				eSyu[j][0].xtar	= eSyu[j][1].xpos;
				eSyu[j][0].ytar	= eSyu[j][1].ypos;
				eSyu[j][0].ztar	= eSyu[j][1].zpos;
				eSyu[j][0].xsiz	= eSyu[j][1].xofs;
				eSyu[j][0].ysiz	= eSyu[j][1].yofs;
				eSyu[j][0].zsiz	= eSyu[j][1].zofs;
			}
		}
	}

	public void	pZanzo(boolean flg){
		// true wipes the player's blade trail and its sample points pSwa[3] and pSwa[5];
		// initPlySwd uses it. false is the per-frame update from proc, with the same shift, fade
		// and head-sampling scheme as eZanzo.
		if(flg){
			for(int i=0;i<10;i++){
				pSla[i].mode	= 0;
				pSla[i].alph	= 0;
				pSla[i].xpos	= 0;
				pSla[i].ypos	= 0;
				pSla[i].zpos	= 0;
				pSla[i].xofs	= 0;
				pSla[i].yofs	= 0;
				pSla[i].zofs	= 0;

				pSla[i].xtar	= 0;
				pSla[i].ytar	= 0;
				pSla[i].ztar	= 0;
				pSla[i].xsiz	= 0;
				pSla[i].ysiz	= 0;
				pSla[i].zsiz	= 0;
			}

			pSwa[3].xtmt	= 0;
			pSwa[3].ytmt	= 0;
			pSwa[3].ztmt	= 0;

			pSwa[5].xtmt	= 0;
			pSwa[5].ytmt	= 0;
			pSwa[5].ztmt	= 0;

			return;
		}

		for(int i=0;i<9;i++){
			pSla[9-i].mode	= pSla[8-i].mode;
			pSla[9-i].alph	= pSla[8-i].alph*0.9f;
			pSla[9-i].xpos	= pSla[8-i].xpos;
			pSla[9-i].ypos	= pSla[8-i].ypos;
			pSla[9-i].zpos	= pSla[8-i].zpos;
			pSla[9-i].xofs	= pSla[8-i].xofs;
			pSla[9-i].yofs	= pSla[8-i].yofs;
			pSla[9-i].zofs	= pSla[8-i].zofs;

			pSla[9-i].xtar	= pSla[8-i].xtar;
			pSla[9-i].ytar	= pSla[8-i].ytar;
			pSla[9-i].ztar	= pSla[8-i].ztar;
			pSla[9-i].xsiz	= pSla[8-i].xsiz;
			pSla[9-i].ysiz	= pSla[8-i].ysiz;
			pSla[9-i].zsiz	= pSla[8-i].zsiz;
		}

		pSla[0].mode	= 1;
		pSla[0].alph	= 1.0f;
		pSla[0].xpos	= pSwa[3].xtmt;
		pSla[0].ypos	= pSwa[3].ytmt;
		pSla[0].zpos	= pSwa[3].ztmt;

		pSla[0].xofs	= pSwa[5].xtmt;
		pSla[0].yofs	= pSwa[5].ytmt;
		pSla[0].zofs	= pSwa[5].ztmt;

		pSla[0].xtar	= pSla[1].xpos;
		pSla[0].ytar	= pSla[1].ypos;
		pSla[0].ztar	= pSla[1].zpos;
		pSla[0].xsiz	= pSla[1].xofs;
		pSla[0].ysiz	= pSla[1].yofs;
		pSla[0].zsiz	= pSla[1].zofs;
	}

//* initialize																		  //
//*------------------------------------------------------------------------------------//
	public void	initPlySwd(){
//* Schwert&Grip *//
		pSwa[0].ypos	= -1.20f;
		// pSwa[0], pSwa[1] and pSwa[5] get zero size and no texture. pSwa[0] carries the swing
		// angle and position that tchMove sets, and pSwa[1].xrot is the swing arc that plyKiru
		// advances. pSwa[2] and pSwa[5] give the segment used for hit tests, and pSwa[3] and
		// pSwa[5] are the trail samples.
		pSwa[0].xsiz	= 0;
		pSwa[0].ysiz	= 0;
		pSwa[0].zsiz	= 0;
		pSwa[0].texn	= 0;

//* Grip *//
		pSwa[1].ypos	=  0.00f;
		pSwa[1].xsiz	=  0;
		pSwa[1].ysiz	=  0;
		pSwa[1].zsiz	=  0;
		pSwa[1].texn	= 0;

//* Schwert(Crystal) *//
		pSwa[2].ypos	=  0.00f;
		pSwa[2].xsiz	=  0.03f;
		pSwa[2].ysiz	=  0.40f;
		pSwa[2].zsiz	=  0.07f;
		pSwa[2].texn	= 84;

//* Schwert(Body) *//
		pSwa[3].ypos	= -0.40f;
		pSwa[3].xsiz	=  0.13f;
		pSwa[3].ysiz	=  0.02f;
		pSwa[3].zsiz	=  0.15f;
		pSwa[3].texn	= 85;

//* Grip *//
		pSwa[4].type	= 3;
		pSwa[4].ypos	=  -1.00f;
		pSwa[4].xsiz	=  0.01f;
		pSwa[4].ysiz	=  1.00f;
		pSwa[4].zsiz	=  0.05f;
		pSwa[4].texn	= 86;

//* Schwert(Body) *//
		pSwa[5].ypos	= -1.00f;
		pSwa[5].xsiz	=  0.00f;
		pSwa[5].ysiz	=  0.00f;
		pSwa[5].zsiz	=  0.00f;
		pSwa[5].texn	= 0;

//* clear action *//
		pSwa[2].xrot	= -0.25f;
		// Puts the blade back at its idle orientation and the swing arm at rest.
		pSwa[2].yrot	= 0.50f;

		pSwa[0].xpos	= 0;
		pSwa[0].zrot	= 0;

		pSwa[1].xrot	= 0.04f;
		// Mode 0 means no swing is in progress. tchStt records a new start point and tchMove
		// starts a swing only in this mode.
		pSwa[1].mode	= 0;

//* clear zanzo *//
		pZanzo(true);
	}

	/**
	 * Lays out five identical groups. Index 0 is the group's active flag and transform. Parts 2-5
	 * are four equal boxes turned to different angles. Parts 6 and 7 sit 0.2 above and below the
	 * centre, where syuZanzo samples them. Every group starts with mode 0, which is inactive.
	 */
	public void	initSyuKen(){
		for(int i=0;i<5;i++){
			sken[i][0].mode	= 0;

			for(int j=0;j<4;j++){
				sken[i][j+2].xsiz	= 0.01f;
				sken[i][j+2].ysiz	= 0.20f;
				sken[i][j+2].zsiz	= 0.08f;

				sken[i][j+2].yofs	= -0.10f;
			}

			sken[i][2].zrot	= 0.5f;
			sken[i][3].zrot	= 0.0f;
			sken[i][4].xrot	= 0.75f;
			sken[i][5].xrot	= 0.25f;

			sken[i][2].yrot	= 0.25f;
			sken[i][3].yrot	= 0.75f;
			sken[i][4].yrot	= 0.75f;
			sken[i][5].yrot	= 0.75f;

			sken[i][6].ypos	= 0.2f;
			sken[i][7].ypos	= -0.2f;
		}

		// Clears the matching trails so nothing from a previous round is drawn.
		syuZanzoClr();
	}

	public void	getEneId(){
		// Picks the next opponent. Each call alternates between the 0-4 and 5-9 families: a
		// current id of 5 or more picks from 0.., otherwise from 5... A higher eneLv unlocks more
		// ids, with equal shares. For example, eneLv 0.5, current id 2 and rnd 0.45 fall in the
		// 0.3..0.6 band and give 6. Outside SCN_GAME the id is kept.
		float	rnd	= SysFunc.fRand();

		if(gScn==SCN_GAME){
			if(eneLv<0.4f){
				if(eneId>=5){
					// plyLv at its floor of 0.1 forces id 0.
					if(rnd<0.5f || plyLv==0.1f)	eneId=0;
					else						eneId=1;
				}else{
					if(rnd<0.5f)				eneId=5;
					else						eneId=6;
				}
			}
			else if(eneLv<0.6f){
				if(eneId>=5){
					if(rnd<0.3f)		eneId=0;
					else if(rnd<0.6f)	eneId=1;
					else				eneId=2;
				}else{
					if(rnd<0.3f)		eneId=5;
					else if(rnd<0.6f)	eneId=6;
					else				eneId=7;
				}
			}
			else if(eneLv<0.8f){
				if(eneId>=5){
					if(rnd<0.25f)		eneId=0;
					else if(rnd<0.50f)	eneId=1;
					else if(rnd<0.75f)	eneId=2;
					else				eneId=3;
				}else{
					if(rnd<0.25f)		eneId=5;
					else if(rnd<0.50f)	eneId=6;
					else if(rnd<0.75f)	eneId=7;
					else				eneId=8;
				}
			}
			else{
				if(eneId>=5){
					if(rnd<0.2f)		eneId=0;
					else if(rnd<0.4f)	eneId=1;
					else if(rnd<0.6f)	eneId=2;
					else if(rnd<0.8f)	eneId=3;
					else				eneId=4;
				}else{
					if(rnd<0.2f)		eneId=5;
					else if(rnd<0.4f)	eneId=6;
					else if(rnd<0.6f)	eneId=7;
					else if(rnd<0.8f)	eneId=8;
					else				eneId=9;
				}
			}
		}

		// Cleared on every call, so a newly chosen opponent goes through the fireball stage of
		// bdyKiru on its first defeat.
		rtryFg	= false;
	}

	public void	initVal(){
		eSwFg	= 0;
		sScl	= 0;
		kouFg	= false;

		gPau	= false;

		// eneLv is plyLv plus or minus up to half of plyLv. For example, plyLv 0.6 and fRand 0.5
		// give tmp 0.15, so eneLv is 0.75 or 0.45.
		float	tmp	= (plyLv*(SysFunc.fRand()))*0.5f;

		// The sign comes from the low bit of a second random integer.
		if(((int)(SysFunc.fRand()*1000)&0x01)!=0)	eneLv	= plyLv+tmp;
		else										eneLv	= plyLv-tmp;

		if(eneLv<0.1f)	eneLv	= 0.1f;
		if(eneLv>1.0f)	eneLv	= 1.0f;

		plyHp	= 1;
		eneHp	= 1;

		// Must follow the eneLv assignment, because the choice depends on it.
		getEneId();

		ikiFg	= false;

		srlX	= 0;
		srlFg	= 0;

		// Zeroing sttSts restarts the readyGo sequence, which keeps proc paused until GO.
		sttSts	= 0;
		sttTm	= 0;
	}

	public void	initEne(){
		// spr[0] is the opponent root here. It starts far back in the game scene and close in
		// other scenes.
		if(gScn==SCN_GAME)spr[0].zpos	= -20.0f;
		else spr[0].zpos	= -5.0f;

		spr[ix+0].flg1	= 0;

		// Above level 0.5, half of the opponents get flg1 set on the root.
		if(eneLv>0.5f && SysFunc.fRand()<0.5f)spr[ix+0].flg1	= 1;

//* fireball *//
		fire[0].flg2	= 0;

//* background canvus *//
		if(eneId<5){
			if(bgId!=1)	bgBri	= 0.5f;
			else 		bgBri	= 0.2f;
		}else{
			bgBri	= 0;
		}

		// Also stops any oscillation and turns the blade trail back on.
		setBunSin(false);
	}

	public void init(GL10 gl){
		// Shared vertical offset used by the non-game scene layout and the inro icons.
		float	yofs	= 0.28f;

//* clear score *//
		func.getScore();

		// When cSco is set, the score and inro count reset and plyLv halves, with a floor of 0.1.
		// For example, 0.3 becomes 0.15, and 0.15 becomes 0.075 and then 0.1.
		if(cSco){
			cSco	= false;

			totSco	= 0;

			inroCt	= 0;

			plyLv	*= 0.5f;
			if(plyLv<0.1f)plyLv	= 0.1f;
		}

		// Chooses eneLv and eneId before the figure is built, because initMario and the pose below
		// depend on eneId.
		initVal();

//* mario *//
		if(eneId!=-1){
			int	i=0;

//* 複数作成の場合 *//
			for(i=0;i<1;i++){
				// Each figure uses a block of 35 sprites starting at i*35. The loop runs once, so
				// only block 0 exists. Slots are created only when null, so a later init reuses
				// the same objects.
				for(int j=0;j<35;j++){
					if(spr[i*35+j]==null)spr[i*35+j]	= new Sprite();
				}

				// Called after all 35 slots exist. The rotations, flags and timers are then reset
				// after it.
				mar.initMario(gl,0,eneId);

				for(int j=0;j<35;j++){
					spr[i*35+j].xrot	= 0.0f;
					spr[i*35+j].yrot	= 0.0f;
					spr[i*35+j].zrot	= 0.0f;

					spr[i*35+j].flg0	= 0;
					spr[i*35+j].flg1	= 0;
					spr[i*35+j].tim0	= 0;
					spr[i*35+j].tim1	= 0;
					spr[i*35+j].fjmp	= 0;
					spr[i*35+j].ctin	= 0;
				}

				spr[i*35+6-2].zrot	= -0.05f;
				spr[i*35+10-2].zrot	= 0.05f;

				spr[i*35+0].xpos	= 0;

				if(gScn==SCN_GAME){
					spr[i*35+0].ybas	= -2.00f;
					spr[i*35+14].ytmt	= -2.00f;
					spr[i*35+18].ytmt	= -2.00f;

					spr[i*35+0].ypos	= -0.4f;
					spr[i*35+0].zpos	= -20.0f;
				}else{
					// With yofs 0.28, the non-game layout gives ybas -1.44 and ypos 0.16, and puts
					// the root at zpos -5.
					spr[i*35+0].ybas	= (yofs*2.00f)-2.00f;
					spr[i*35+14].ytmt	= (yofs*2.00f)-2.00f;
					spr[i*35+18].ytmt	= (yofs*2.00f)-2.00f;

					spr[i*35+0].ypos	= (yofs*2.00f)-0.4f;
					spr[i*35+0].zpos	= -5.0f;
				}

				// Opponent 3 and ids 5-9 share the wider yrot of -0.25 on part 29.
				if(eneId<5 && eneId!=3){
					spr[i*35+29].xrot	= 0.1f;
					spr[i*35+29].yrot	= -0.1f;
					spr[i*35+26].xrot	= -0.25f;
				}else{
					spr[i*35+29].xrot	= 0.1f;
					spr[i*35+29].yrot	= -0.25f;
					spr[i*35+26].xrot	= -0.25f;
				}

				showSwd(false);

				actId[i]	= ACT_REST;
				actSq[i]	= 0;
				actTm[i]	= 0;
				actAi[i]	= 0;
			}

			itpSpd	= 30;
		}

//* particle *//
//* clear particle(Schwert) *//
		for(int i=0;i<6;i++){
			// All six segments of the blade chain are left in mode 1.
			if(pSwa[i]==null)pSwa[i]	= new Sprite();
			pSwa[i].mode	= 1;
		}

//* clear particle(Zanzo) *//
		for(int i=0;i<10;i++){
			if(pSla[i]==null)pSla[i]	= new Sprite();
			pSla[i].mode	= 0;
			pSla[i].type	= 4;
		}

//* clear particle(Zanzo) *//
		for(int i=0;i<10;i++){
			if(eSla[i]==null)eSla[i]	= new Sprite();
			eSla[i].mode	= 0;
			eSla[i].type	= 4;

			eSla[i].rcol	= 0.8f;
			eSla[i].gcol	= 0.8f;
			eSla[i].bcol	= 1.0f;
		}

		for(int j=0;j<5;j++){
			for(int i=0;i<10;i++){
				if(eSyu[j][i]==null)eSyu[j][i]	= new Sprite();
				eSyu[j][i].mode	= 0;
				eSyu[j][i].type	= 4;

				eSyu[j][i].rcol	= 0.8f;
				eSyu[j][i].gcol	= 0.8f;
				eSyu[j][i].bcol	= 1.0f;
			}
		}

//* clear sprite *//
//* clear sprite(fire) *//
		for(int i=0;i<2;i++){
			if(fire[i]==null)fire[i]	= new Sprite();
			fire[i].mode	= 0;
			fire[i].anmn	= 0;
		}

//* clear sprite(inro) *//
		for(int i=0;i<3;i++){
			if(inro[i]==null)inro[i]	= new Sprite();
			inro[i].mode	= 0;
			inro[i].texn	= TEX_INRO;
			inro[i].type	= 0;

			// Icons step leftward from i=0: xpos 0.84, 0.67, 0.5. Their ypos is 0.28-0.8 = -0.52.
			inro[i].xpos	= 0.5f+(2-i)*0.17f;
			inro[i].ypos	= yofs-0.8f;
			inro[i].zpos	= 0.5f;
			inro[i].scal	= 0.4f;
		}

//* syuKen *//
		for(int i=0;i<5;i++){
			for(int j=0;j<8;j++){
				if(sken[i][j]==null)sken[i][j]	= new Sprite();
				sken[i][j].mode	= 1;
				sken[i][j].type	= 3;
				sken[i][j].texn	= 86;
			}
		}

//* clear sprite(sakr) *//
		if(gScn!=SCN_KDEN){
			// The sakr pool is neither allocated nor reset in SCN_KDEN.
			for(int i=0;i<100;i++){
				if(sakr[i]==null)sakr[i]	= new Sprite();
				sakr[i].mode	= 0;
				sakr[i].texn	= TEX_SAKRA;
				sakr[i].type	= 0;
				sakr[i].zpos	= 0.5f;
			}
		}

//* clear sprite(str) *//
		str.mode	= 0;
		str.type	= 0;

//* clear sprite(cros) *//
		cros.mode	= 0;

		// Order matters: face reads actAi and eneId. initEne calls setBunSin, initPlySwd clears
		// the player trail, and initSyuKen clears the group trails.
		enaZanzo();
		face();

		initEne();
		initPlySwd();
		initSyuKen();
	}

	public void	face(){
		// actAi 2 and 5 hold fixed zrot poses on parts 21 and 22. Any other value runs a slow idle
		// animation.
		if(actAi[mx]==2){
			spr[ix+21].zrot	= -0.12f;
			spr[ix+22].zrot	= 0.12f;
		}
		else if(actAi[mx]==5){
			spr[ix+21].zrot	= 0.05f;
			spr[ix+22].zrot	= -0.05f;
		}
		else{
			// The counter advances every frame, but the idle step runs only while bits 0xc0 are
			// clear, i.e. 64 of every 256 frames. Part 24's xrot then climbs to past 0.25 and
			// wraps to 0.
			spr[ix+24].flg0++;

			if((spr[ix+24].flg0&0xc0)==0){
				spr[ix+24].xrot	+= 0.010f;
				if(spr[ix+24].xrot>0.25f)	spr[ix+24].xrot	= 0.0f;

				spr[ix+25].xrot	-= 0.010f;
				if(spr[ix+25].xrot<-0.25f)	spr[ix+25].xrot	= 0.0f;

				spr[ix+21].zrot	-= 0.001f;
				if(spr[ix+21].zrot<-0.1f)spr[ix+21].zrot	= -0.05f;

				spr[ix+22].zrot	+= 0.001f;
				if(spr[ix+22].zrot>0.1f)spr[ix+22].zrot	= 0.05f;
			}
		}

		// This part of the pose depends only on the family, so it is reapplied every frame.
		if(eneId<5){
			spr[ix+23].xrot	= 0.15f;
			spr[ix+32].zrot	= 0.00f;
		}else{
			spr[ix+23].xrot	= -0.15f;
			spr[ix+32].zrot	= 0.50f;
		}
	}

	public void	eneHpDec(int id){
		// Applies a hit: 1 is a blade-to-blade hit costing 0.02, and 2 is a body hit costing 0.1
		// when actAi is 1 and 0.2 otherwise. The result is floored at 0, so callers can test
		// eneHp==0. For example, 0.15 minus 0.2 becomes 0.
		switch(id){
		case	1:	// Schwert
			eneHp	-= 0.020000001f;
			break;

		case	2:	// body
			if(actAi[mx]==1)	eneHp	-= 0.10f;
			else				eneHp	-= 0.20f;
			break;

		default:
			break;
		}

		if(eneHp<0){
			eneHp	= 0;
		}
	}

	public void	strAnim(){
		// While fjmp is nonzero, jump() runs and flg0 is held at 30. Once fjmp reads zero, the
		// text stays 30 more frames and then hides with mode 0.
		if(str.fjmp!=0){
			str.jump();
			str.flg0	= 30;
		}
		else{
			if(str.flg0!=0){
				str.flg0--;
				if(str.flg0<=0){
					str.mode	= 0;
				}
			}
		}
	}

	public void kubiHane(){
		// eneHit puts the head in mode 2. It is then stepped with jump() and drifts 0.02 left per
		// frame. Once fjmp reads zero, it is fixed in a resting rotation and parked in mode 3.
		if(spr[ix+2].mode==2){
			if(spr[ix+2].fjmp!=0){
				spr[ix+2].jump();
				spr[ix+2].xpos	-= 0.02f;
			}else{
				spr[ix+2].xrot	= 0.0f;
				spr[ix+2].yrot	= 0.0f;
				spr[ix+2].zrot	= 0.25f;
				spr[ix+2].mode	= 3;
			}
		}
	}

	public void	swdHane(){
		// The sword counterpart of kubiHane. It moves right and tumbles until fjmp reads zero,
		// then rests in mode 3.
		if(spr[ix+26].mode==2){
			if(spr[ix+26].fjmp!=0){
				spr[ix+26].jump();
				spr[ix+26].xpos	+= 0.02f;
				spr[ix+26].xrot	+= 0.02f;
				spr[ix+26].yrot	+= 0.01f;
				spr[ix+26].zrot	+= 0.02f;
			}else{
				spr[ix+26].xrot	= 0.25f;
				spr[ix+26].yrot	= -0.10f;
				spr[ix+26].zrot	= 0.00f;
				spr[ix+26].mode	= 3;
			}
		}
	}

	public void	ctrlFire(){
		// Raises a launched fireball by 0.01*spdAdj per call. From the -0.5 start and spdAdj 1, it
		// takes about 100 calls to pass 0.5, when mode 2 makes it cuttable in plyKiru. Only
		// bdyKiru modes 4 and 5 call this.
		if(fire[0].mode==1){
			fire[0].ypos	+= 0.01f*spdAdj;

			if(fire[0].ypos>0.5f)fire[0].mode	= 2;
		}
	}

	public void bdyKiru(GL10 gl){
		// The torso mode drives the opponent's hit and defeat sequence: 2 recoil, 3 defeat tilt, 4
		// head return and fireball, 5 revival, 6 countdown to results, 7 rebuild behind a
		// white-out, and 8 waiting for the fade-in. Mode 1 is normal.
		if(spr[ix+1].mode==2){
			// Recoil angles shrink 5% per frame. A 0.1 tilt needs about 45 frames to fall below
			// the 0.01 snap threshold.
			spr[ix+1].zrot	*= 0.95f;
			spr[ix+1].yrot	*= 0.95f;

			float	tmpz,tmpy,tmpx,tmpw;

			if(eneId<5){
				spr[ix+1].xrot	*= 0.95f;
				spr[ix+2].xrot	*= 0.95f;

				tmpz	= Math.abs(spr[ix+1].zrot);
				tmpy	= Math.abs(spr[ix+1].yrot);
				tmpx	= Math.abs(spr[ix+1].xrot);
				tmpw	= Math.abs(spr[ix+2].xrot);
			}else{
				// The 5-9 family rests at xrot 0.1 and -0.05, not zero, so it decays toward those
				// values and the thresholds measure distance from them.
				spr[ix+1].xrot	= 0.1f+(spr[ix+1].xrot-0.1f)*0.95f;
				spr[ix+2].xrot	= -0.05f+(spr[ix+2].xrot+0.05f)*0.95f;

				tmpz	= Math.abs(spr[ix+1].zrot);
				tmpy	= Math.abs(spr[ix+1].yrot);
				tmpx	= Math.abs(spr[ix+1].xrot-0.10f);
				tmpw	= Math.abs(spr[ix+2].xrot+0.05f);
			}

			if(tmpz<0.01f && tmpy<0.01f && tmpx<0.01f && tmpw<0.01f){
				spr[ix+1].zrot	= 0.0f;
				spr[ix+1].yrot	= 0.0f;

				if(eneId<5){
					spr[ix+1].xrot	= 0.0f;
					spr[ix+2].xrot	= 0.0f;
				}else{
					spr[ix+1].xrot	= 0.1f;
					spr[ix+2].xrot	= -0.05f;
				}

				spr[ix+1].xdin	= 0.0f;
				spr[ix+1].ydin	= 0.0f;
				spr[ix+1].zdin	= 0.0f;

				spr[ix+2].xdin	= 0.0f;
				spr[ix+2].ydin	= 0.0f;
				spr[ix+2].zdin	= 0.0f;

				spr[ix+1].mode	= 1;
			}
		}

		// Mode 3 is set by eneDmg on defeat. It first eases zrot to zero and waits out tim0, which
		// eneDmg sets to 30.
		if(spr[ix+1].mode==3){
			if(spr[ix+1].zrot!=0.0f){
				spr[ix+1].zrot	*= 0.9f;

				if(spr[ix+1].zrot<0.01f && spr[ix+1].zrot>-0.01f)spr[ix+1].zrot	= 0.0f;
			}

			if(spr[ix+1].tim0!=0){
				spr[ix+1].tim0--;
			}
			else{
				// The tilt creeps at 0.002 up to 0.15 (about 75 frames), then 0.01 up to 0.25
				// (about 10 more). At 0.25 it enters mode 4, and a fireball starts unless this
				// opponent has already revived once.
				if(spr[ix+0].xrot<0.15f)spr[ix+0].xrot	+= 0.002f;
				else					spr[ix+0].xrot	+= 0.010f;

				if(spr[ix+0].xrot>0.25f){
					spr[ix+0].xrot	= 0.25f;

					spr[ix+1].mode	= 4;

					if(rtryFg==false){
						fire[0].mode	= 1;
						fire[0].xpos	= 0;
						fire[0].ypos	= -0.5f;
					}
				}

				spr[ix+1].setItpSpr(0,0,0);

				spr[ix+14-2].setItpSpr(0,0,-0.1f);
				spr[ix+14-1].setItpSpr(0,0,0);

				spr[ix+18-2].setItpSpr(0,0,0.1f);
				spr[ix+18-1].setItpSpr(0,0,0);
			}
		}
		else if(spr[ix+1].mode==4){
			// The detached head slides back toward xpos 0 and zpos -4. When both are reached, head
			// and sword are restored from manDt and mode 5 starts the revival.
			if(spr[ix+2].zrot>0){
				spr[ix+2].zrot	-= 0.010f;

				if(spr[ix+2].zrot<0)spr[ix+2].zrot	= 0;
			}

			if(spr[ix+2].xpos<0	) spr[ix+2].xpos	+= 0.005f;
			if(spr[ix+2].zpos<-4) spr[ix+2].zpos	+= 0.005f;

			if(spr[ix+2].xpos>0 && spr[ix+2].zpos>-4){
				spr[ix+1].mode	= 5;

				spr[ix+2].xpos	= manDt[2][0];
				spr[ix+2].ypos	= manDt[2][1];
				spr[ix+2].zpos	= manDt[2][2];
				spr[ix+2].xrot	= 0.0f;
				spr[ix+2].yrot	= 0.0f;
				spr[ix+2].zrot	= 0.0f;

				spr[ix+26].xpos	= manDt[26][0];
				spr[ix+26].ypos	= manDt[26][1];
				spr[ix+26].zpos	= manDt[26][2];
				spr[ix+26].xrot	= -0.25f;
				spr[ix+26].yrot	= 0.0f;
				spr[ix+26].zrot	= 0.0f;

				spr[ix+2].mode	= 1;
				spr[ix+26].mode	= 1;

				ikiFg	= true;
			}

			ctrlFire();
			// The fireball running out in mode 0 (cut in plyKiru) ends the fight for good. This
			// check runs after the head check, so it can override a mode 5 set on the same frame.
			// A second defeat (rtryFg) skips the fireball stage.
			if(fire[0].mode==0 || rtryFg==true){
				spr[ix+1].mode	= 6;

				float	yofs	= 0.28f;

				cros.mode		= 1;

				cros.xpos		= spr[ix+0].xtmt;
				cros.ypos		= spr[ix+0].ytmt+yofs+1.3f;
				cros.zpos		= 0.5f;
				cros.scal		= 1.0f;

				cros.tim0		= 1.0f;
				cros.flg0		= 100;

				par.setParticle(2,cros.xpos,cros.ypos,0.5f,3,0.05f);

				spr[ix+0].mode	= 0;

				spr[ix+1].flg2	= 100;

				mSe[SE_DEAD].play();

				// A win raises the level by 0.01 and launches the level-up text that strAnim
				// animates.
				func.addLevel(0.01f);

				str.mode	= 1;
				str.texn	= TEX_LVUP;
				str.xpos	= 0;
				str.ypos	= 0.51f;
				str.ybas	= 0.50f;
				str.sjmp	= -0.10f;
				str.grab	= 0.005f;
				str.fjmp	= 1;

				mSe[SE_WIN].play();
			}
		}
		else if(spr[ix+1].mode==5){
			// Revival tilts back 0.001 per frame: from 0.25 that is about 250 frames. The opponent
			// then returns with full health, and rtryFg makes the next defeat final. The fireball
			// keeps moving meanwhile.
			spr[ix+0].xrot	-= 0.001f;

			if(spr[ix+0].xrot<0){
				spr[ix+0].xrot	= 0.0f;

				spr[ix+1].mode	= 1;

				actId[mx]	= ACT_KAMAE;
				actSq[mx]	= 0;

				kamId	= 0;
				eneHp	= 1;
				rtryFg	= true;

				setScrol();
			}

			ctrlFire();
		}
		else if(spr[ix+1].mode==6){
			// flg2 was set to 100 in mode 4, so the result scene starts 100 frames after the win.
			spr[ix+1].flg2--;

			if(spr[ix+1].flg2==0){
				fade.setFade(WHITE_OUT,0.01f);
				spr[ix+1].mode	= 7;

				func.addScore(1);

				func.incDead(eneId);

				scn.setScene(SCN_RSLT);
			}
		}
		else if(spr[ix+1].mode==7){
			// Once the white-out finishes, initVal picks a new level and id, and the figure is
			// rebuilt with the game-scene placement. The mode-8 fade-in then runs before control
			// returns to mode 1.
			if(fade.chkFade()){
				fade.setFade(WHITE_IN,0.05f);
				spr[ix+1].mode	= 8;

				initVal();
				for(int i=0;i<1;i++){
					mar.initMario(gl,0,eneId);

					for(int j=0;j<35;j++){
						spr[i*35+j].xrot	= 0.0f;
						spr[i*35+j].yrot	= 0.0f;
						spr[i*35+j].zrot	= 0.0f;

						spr[i*35+j].flg0	= 0;
						spr[i*35+j].flg1	= 0;
						spr[i*35+j].tim0	= 0;
						spr[i*35+j].tim1	= 0;
						spr[i*35+j].fjmp	= 0;
						spr[i*35+j].ctin	= 0;
					}

					spr[i*35+6-2].zrot	= -0.05f;
					spr[i*35+10-2].zrot	= 0.05f;

					spr[i*35+29].xrot	= 0.1f;
					spr[i*35+29].yrot	= (eneId<5 && eneId!=3) ? -0.1f : -0.25f;
					spr[i*35+26].xrot	= -0.25f;

					spr[i*35+0].xpos	= 0;
					spr[i*35+0].ybas	= -2.00f;
					spr[i*35+14].ytmt	= -2.00f;
					spr[i*35+18].ytmt	= -2.00f;

					spr[i*35+0].ypos	= -0.4f;
					spr[i*35+0].zpos	= -20.0f;
				}

				spr[ix+2].xpos	= manDt[2][0];
				spr[ix+2].ypos	= manDt[2][1];
				spr[ix+2].zpos	= manDt[2][2];

				spr[ix+26].xpos	= manDt[26][0];
				spr[ix+26].ypos	= manDt[26][1];
				spr[ix+26].zpos	= manDt[26][2];

				spr[ix+2].mode	= 1;
				spr[ix+26].mode	= 1;
				spr[ix+0].mode	= 1;

				initEne();
				initSyuKen();

				actId[mx]	= ACT_REST;
				actSq[mx]	= 0;
			}
		}
		else if(spr[ix+1].mode==8){
			if(fade.chkFade()){
				spr[ix+1].mode	= 1;
			}
		}
	}

	public void	eneJump(){
		// Each jump frame also pushes the 5-9 family 0.2 further back.
		if(spr[ix+0].fjmp!=0){
			spr[ix+0].jump();

			if(eneId>=5)spr[ix+0].zpos	-= 0.2;
		}
	}

	public float	setPose(float ptr,float val){
		// Moves ptr 0.01 in the direction of val's sign, not toward val, and never passes val. For
		// example, from 0 to 0.03 takes three calls. From 0.5 toward 0.3, the step to 0.51 already
		// exceeds val, so it snaps straight to 0.3.
		float	ptr2;

		if(val>=0){
			ptr2	= ptr+0.01f;

			if(ptr2>=val)ptr2	= val;
		}else{
			ptr2	= ptr-0.01f;

			if(ptr2<=val)ptr2	= val;
		}

		return ptr2;
	}

	public float	setZero(float ptr){
		// Moves ptr 0.01 toward zero without crossing it. For example, 0.005 returns 0, and -0.02
		// returns -0.01.
		float	ptr2;

		if(ptr<0){
			ptr2	= ptr+0.01f;

			if(ptr2>=0)ptr2	= 0;
		}else{
			ptr2	= ptr-0.01f;

			if(ptr2<=0)ptr2	= 0;
		}

		return ptr2;
	}

	public void	setBunSin(boolean on){
		// Turning it on restarts the oscillation at 0 and hides the blade trail. Turning it off
		// stops it, and bunSin then eases xpos back to 0.
		if(on){
			bSinFg	= 1;
			bSinPs	= 0;

			disZanzo();
		}else{
			bSinFg	= 0;

			enaZanzo();
		}
	}

	public void legStand(){
		// Only the kouFg value differs between legDown and legKou; their leg targets are
		// identical. adjZpos reads that flag.
		spr[ix+14-2].setItpSpr(0.02f,0.0f,0.02f);
		spr[ix+14-1].setItpSpr(0.00f,0.0f,0.00f);
		spr[ix+18-2].setItpSpr(-0.02f,0.0f,-0.02f);
		spr[ix+18-1].setItpSpr(0.00f,0.0f,0.00f);

		kouFg	= false;
	}

	public void legDown(){
		spr[ix+14-2].setItpSpr(0.02f,0.0f,0.02f);
		spr[ix+14-1].setItpSpr(0.20f,0.0f,0.00f);
		spr[ix+18-2].setItpSpr(-0.20f,0.0f,0.00f);
		spr[ix+18-1].setItpSpr(0.20f,0.0f,0.00f);

		kouFg	= false;
	}

	public void	legKou(){
		spr[ix+14-2].setItpSpr(0.02f,0.0f,0.02f);
		spr[ix+14-1].setItpSpr(0.20f,0.0f,0.00f);
		spr[ix+18-2].setItpSpr(-0.20f,0.0f,0.00f);
		spr[ix+18-1].setItpSpr(0.20f,0.0f,0.00f);

		kouFg	= true;
	}

	public void	adjZpos(){
		// kouFg pulls the root forward 0.5 per frame to -3: from -20 that takes 34 frames.
		// Otherwise it backs off 0.1 per frame to -5, so 20 frames from -3. Positions already
		// inside the limit are left alone.
		if(kouFg){
			if(spr[ix+0].zpos<-3.0f){
				spr[ix+0].zpos	+= (0.1f*5);

				if(spr[ix+0].zpos>-3.0f)spr[ix+0].zpos	= -3.0f;
			}
		}
		else{
			if(spr[ix+0].zpos>-5.0f){
				spr[ix+0].zpos	-= (0.1f);

				if(spr[ix+0].zpos<-5.0f)spr[ix+0].zpos	= -5.0f;
			}
		}
	}

	public void bunSin(){
		// bSinPs climbs 0.005 per frame past 1 (about 200 frames) and falls 0.01 per frame below 0
		// (about 100). xpos flips sign every frame, so the figure alternates between two mirrored
		// positions. When inactive, xpos decays 10% per frame.
		if(bSinFg!=0){
			if(bSinFg==1){
				bSinPs	+= 0.005f;

				if(bSinPs>1.0f)bSinFg	= 2;
			}
			else if(bSinFg==2){
				bSinPs	-= 0.010f;

				if(bSinPs<0.0f)bSinFg	= 1;
			}

			bSinCt++;

			if((bSinCt&1)!=0)	spr[ix+0].xpos	= -bSinPs;
			else				spr[ix+0].xpos	= bSinPs;
		}else{
			spr[ix+0].xpos	*= 0.9f;
		}
	}

	public void	readyGo(){
		// sttSts sequence: 0 waits for the fade and then 20/spdAdj frames; 1 shows READY; 2 shows
		// GO; 3 is running. proc stops early while sttSts is below 2. At spdAdj 1, state 0 lasts
		// 21 frames and states 1 and 2 last 101 each.
		switch(sttSts){
		case	0:
			if(fade.chkFade()){
				int	tm	= (int)(20/spdAdj);

				sttTm++;
				if(sttTm>tm){
					sttTm	= 0;
					sttSts++;
				}
			}
			break;

		case	1:	// ready
			// sScl grows 0.1 per frame, so the caption reaches full size in about 10 frames. It is
			// reset to 0 before the next caption.
			sScl	+= 0.1f;

			if(sScl>1.0f)sScl	= 1;

			sttTm++;
			if(sttTm>(int)(100/spdAdj)){
				sttTm	= 0;
				sScl	= 0;
				sttSts++;
			}
			break;

		case	2:	// GO
			sScl	+= 0.1f;

			if(sScl>1.0f)sScl	= 1;

			sttTm++;
			if(sttTm>(int)(100/spdAdj)){
				sttTm	= 0;
				sScl	= 0;
				sttSts++;

//* BGM *//
				mBgm[0]	= new SndBgm(mContext,R.raw.game,true);
				// The slot is replaced by a new instance each time state 2 ends, which happens
				// once per sttSts reset by initVal.
				mBgm[0].play();
				mBgm[0].volume(0.7f);
			}
			break;
		}
	}

	public void	plyDmg(){
		// A guarded hit costs 0.02 and a direct one 0.2. The drop is shown by pDmgTm. Only a
		// strictly negative result clamps to 0 and sets eSwFg 2, which starts plyDead.
		float	yof2	= -0.28f;

		if(grdFg){
			plyHp	-= (0.020000001f);
			par.setParticle(2,-0.73f,yof2+1.10f,0.5f,2,0.1f);
			// A negative grdTm counts up in proc and clears grdFg at zero, so each guarded hit
			// drops the guard after 20/spdAdj frames.
			grdTm	= (int)(-20/spdAdj);
		}else{
			plyHp	-= (0.20f);
		}

		if(plyHp<0){
			plyHp		= 0;
			eSwFg		= 2;
		}
		else{
			pDmgTm	= 10;

			if(grdFg){
				if(SysFunc.fRand()<0.5f)	mSe[SE_SHIT1].play();
				else						mSe[SE_SHIT2].play();
			}else{
				mSe[SE_NUOO].play();
			}

			eSwFg	= 0;
		}
	}

	public void	eneDmg(){
		// Starts the mode-3 delay only if it is not already counting.
		if(spr[ix+1].tim0==0)	spr[ix+1].tim0	= 30;

		// The recoil direction follows the side of the touch start point stored in tim1.
		if(pSwa[0].tim1<0){
			spr[ix+1].zrot	= -0.1f;
			spr[ix+1].yrot	= -0.1f;
		}else{
			spr[ix+1].zrot	= 0.1f;
			spr[ix+1].yrot	= 0.1f;
		}

		if(SysFunc.fRand()<0.5f)	spr[ix+1].xrot	= -0.1f;
		else						spr[ix+1].xrot	= 0.1f;

		spr[ix+2].xrot	= 0.1f;

		// The 5-9 family adds its resting offsets so bdyKiru decays toward the same pose it rests
		// in.
		if(eneId>=5){
			spr[ix+1].xrot	+= 0.1f;
			spr[ix+2].xrot	+= -0.05f;
		}

		eSwFg		= 0;

		eneHpDec(2);

		flsTm	= 0.5f;
		mSe[SE_KIRU2].play();
		mSe[SE_GUHO].play();

		// A surviving opponent recoils (mode 2). A defeated one is pushed to -7 and enters the
		// defeat sequence (mode 3). -7 is also the one depth deeper than -5 that plyKiru still
		// tests.
		if(eneHp!=0){
			spr[ix+0].zpos	= -5.0f;
			spr[ix+1].mode	= 2;
		}else{
			spr[ix+0].zpos	= -7.0f;
			spr[ix+1].mode	= 3;
		}

		// The combo window cmbTm opens in eneHit when the sword is knocked away. Each body hit
		// inside it counts, and the fifth one grants an inro and closes the window.
		if(cmbTm!=0){
			cmbCt++;

			if(cmbCt==5){	// 1up
				cmbCt	= 0;
				cmbTm	= 0;

				func.addInro();
				mSe[SE_WIN].play();
			}
		}
	}

	public void	eneHit(){
		// With the head attached and eneHp under 0.2, the head is knocked off for kubiHane and the
		// stance resets to ACT_KAMAE. If eneHp is also 0, the sword flies too.
		if(spr[ix+2].mode==1){
			if(eneHp<0.2f){
				par.setParticle(2,pSwa[3].xtmt,pSwa[3].ytmt,pSwa[3].ztmt,2,0.1f);

				spr[ix+2].mode		= 2;

				spr[ix+2].zpos		= -5.0f;
				spr[ix+2].ybas		= -2.00f;
				spr[ix+2].sjmp		= -0.30f;

				spr[ix+2].grab		= 0.01f;
				spr[ix+2].fjmp		= 1;

				actId[mx]	= ACT_KAMAE;
				kamId		= 0;

				actSq[mx]	= 0;
				actAi[mx]	= 0;
				eSwFg		= 0;

				flsTm	= 0.5f;
				mSe[SE_KIRU2].play();
				mSe[SE_GUHO].play();

				if(eneHp==0){
					par.setParticle(2,pSwa[3].xtmt,pSwa[3].ytmt,pSwa[3].ztmt,2,0.1f);

					spr[ix+26].mode		= 2;

					spr[ix+26].zpos		= -5.0f;
					spr[ix+26].ybas		= -2.20f;
					spr[ix+26].sjmp		= -0.30f;

					spr[ix+26].grab		= 0.01f;
					spr[ix+26].fjmp		= 1;

					actId[mx]	= ACT_REST;

					actSq[mx]	= 0;
					actAi[mx]	= 0;
				}
			}
		}
		else if(spr[ix+26].mode==1 && spr[ix+2].mode==3 && eneHp==0){
			par.setParticle(2,pSwa[3].xtmt,pSwa[3].ytmt,pSwa[3].ztmt,2,0.1f);

			spr[ix+26].mode		= 2;

			spr[ix+26].zpos		= -5.0f;
			spr[ix+26].ybas		= -2.20f;
			spr[ix+26].sjmp		= -0.30f;

			spr[ix+26].grab		= 0.01f;
			spr[ix+26].fjmp		= 1;

			actId[mx]	= ACT_REST;

			actSq[mx]	= 0;
			actAi[mx]	= 0;

			cmbTm	= (int)(200/spdAdj);
			cmbCt	= 0;
		}
	}

	public void plyKiru(GL10 gl){
		// Advances the swing each frame. Mode 1 is an active swing, and modes 2 and 3 are swings
		// turned aside by a parry. The player's blade is the segment from pSwa[2] to pSwa[5]
		// projected to 2D, and it is tested against groups, fireball and opponent.
		float	spd	= 0.05f;

		switch(pSwa[1].mode){
		case 1:	// swing
			// flg1 is set to 1 by tchMove, so the arc starts one frame after the swipe.
			if(pSwa[1].flg1!=0){
				pSwa[1].flg1--;
			}else{
				// Starting at 0.25 with spdAdj 1, xrot drops 0.05 per frame and ends after about
				// ten frames past -0.25.
				pSwa[1].xrot	-= spdAdj*spd;
				if(pSwa[1].xrot<-0.25f)	pSwa[1].mode	= 0;

				float	schSt	= pSwa[1].xrot;

				// Sweeps the next 0.05 of the arc in ten sub-steps so fast swings cannot skip a
				// target. The real angle is restored from schSt afterwards. Each break below
				// leaves this sub-step loop at the first body or fireball hit.
				for(int j=0;j<10;j++){
					pSwa[1].xrot	-= spd/10;

					gl.glPushMatrix();
					// The chain is recomputed inside push/pop, so the xtmt/ytmt read next belong
					// to this sub-step and the GL matrix stack is left unchanged.
					for(int i=0;i<6;i++)pSwa[i].calcMx(gl);
					gl.glPopMatrix();

					VEC2	v1	= new VEC2();
					VEC2	v2	= new VEC2();
					VEC2	v3	= new VEC2();
					VEC2	v4	= new VEC2();

					v1.x	= pSwa[2].xtmt;
					v1.y	= pSwa[2].ytmt;

					v2.x	= pSwa[5].xtmt;
					v2.y	= pSwa[5].ytmt;

//* 敵(Wurfschwert)と交差判定 *//
					for(int i=0;i<5;i++){
						// A group is cuttable in mode 1 once its zpos reaches -0.7, or in mode 3.
						// It is hit if the blade crosses either of two 0.6-long strokes centred on
						// it, one vertical and one horizontal.
						if((sken[i][0].mode==1 && sken[i][0].zpos>=-0.7f) || sken[i][0].mode==3){
							boolean	hit	= false;

							v3.x	= sken[i][0].xpos+0.0f;
							v3.y	= sken[i][0].ypos+0.3f;

							v4.x	= sken[i][0].xpos+0.0f;
							v4.y	= sken[i][0].ypos-0.3f;

							if(SysFunc.ckLineCols(v1,v2,v3,v4)){
								hit	= true;
							} else {
								v3.x	= sken[i][0].xpos-0.3f;
								v3.y	= sken[i][0].ypos+0.0f;

								v4.x	= sken[i][0].xpos+0.3f;
								v4.y	= sken[i][0].ypos+0.0f;

								if(SysFunc.ckLineCols(v1,v2,v3,v4)){
									hit	= true;
								}
							}

							if(hit){
								par.setParticle(2,sken[i][0].xpos,sken[i][0].ypos,sken[i][0].zpos,2,0.1f);

//* 敵が消滅 *//
								sken[i][0].mode = 2;

								// Cutting one heals 0.1, capped at 1: 0.95 becomes 1. This break
								// exits only the group loop.
								plyHp	+= 0.1f;	// recover

								if(plyHp>1)	plyHp	= 1;

								flsTm	= 0.5f;

								if(SysFunc.fRand()<0.5f)	mSe[SE_SHIT1].play();
								else						mSe[SE_SHIT2].play();

								break;
							}
						}
					}

//* 敵(Feuerball)と交差判定 *//
					if(fire[0].mode==2){
						boolean	hit	= false;

						v3.x	= fire[0].xpos+0.0f;
						v3.y	= fire[0].ypos+0.3f+0.2f;

						v4.x	= fire[0].xpos+0.0f;
						v4.y	= fire[0].ypos-0.3f+0.2f;

						if(SysFunc.ckLineCols(v1,v2,v3,v4)){
							hit	= true;
						} else {
							v3.x	= fire[0].xpos-0.3f;
							v3.y	= fire[0].ypos+0.0f+0.2f;

							v4.x	= fire[0].xpos+0.3f;
							v4.y	= fire[0].ypos+0.0f+0.2f;

							if(SysFunc.ckLineCols(v1,v2,v3,v4)){
								hit	= true;
							}
						}

						if(hit){
							par.setParticle(2,fire[0].xpos,fire[0].ypos,fire[0].zpos,2,0.1f);

//* 敵が消滅 *//
							fire[0].mode	= 0;

							flsTm	= 0.5f;
							mSe[SE_KIRU2].play();
							break;
						}
					}

//* 敵(本体)と交差判定 *//
					if(spr[ix+0].zpos<-5.0f && spr[ix+0].zpos!=-7.0f){
						break;
					}

					if(spr[ix+1].mode==4 || spr[ix+1].mode==5){
						break;
					}

					if(actId[mx]==ACT_GDJP || actId[mx]==ACT_BSIN){
						break;
					}

					// In the listed guard actions, unless actAi is 2 or 5, the opponent's sword
					// segment is taken from spr[26] to spr[34]. A fixed per-action endpoint pair
					// then replaces it, with separate tables for the two families.
					if(actAi[mx]!=2 && actAi[mx]!=5 && actId[mx]>=ACT_GDUL && actId[mx]<=ACT_GDRD){
						v3.x	= spr[26].xtmt;
						v3.y	= spr[26].ytmt;

						v4.x	= spr[34].xtmt;
						v4.y	= spr[34].ytmt;

						if(eneId<5){
							switch(actId[mx]){
							case ACT_GDUL:
								v3.x	= -1.00f;
								v3.y	= 0.55f;

								v4.x	= 0.37f;
								v4.y	= 2.24f;
								break;

							case ACT_GDUR:
								v3.x	= 1.05f;
								v3.y	= 0.72f;

								v4.x	= -0.32f;
								v4.y	= 2.41f;
								break;

							case ACT_GDLU:
								v3.x	= -0.88f;
								v3.y	= 0.19f;

								v4.x	= -0.48f;
								v4.y	= 2.35f;
								break;

							case ACT_GDRU:
								v3.x	= 0.70f;
								v3.y	= 0.07f;

								v4.x	= 0.29f;
								v4.y	= 2.23f;
								break;

							case ACT_GDLC:
								v3.x	= -0.60f;
								v3.y	= -0.32f;

								v4.x	= -1.20f;
								v4.y	= 1.77f;
								break;

							case ACT_GDRC:
								v3.x	= 0.57f;
								v3.y	= -0.31f;

								v4.x	= 1.40f;
								v4.y	= 1.73f;
								break;

							case ACT_GDLD:
								v3.x	= -0.99f;
								v3.y	= -0.01f;

								v4.x	= -1.41f;
								v4.y	= -2.06f;
								break;

							case ACT_GDRD:
								v3.x	= 0.54f;
								v3.y	= 0.35f;

								v4.x	= 1.13f;
								v4.y	= -1.70f;
								break;
							}
						}else{
							switch(actId[mx]){
							case ACT_GDUL:
								v3.x	= 0.26f;
								v3.y	= 1.25f;

								v4.x	= -1.18f;
								v4.y	= 0.56f;
								break;

							case ACT_GDUR:
								v3.x	= 0.75f;
								v3.y	= 0.78f;

								v4.x	= -0.25f;
								v4.y	= 2.01f;
								break;

							case ACT_GDLU:
								v3.x	= -0.06f;
								v3.y	= 0.83f;

								v4.x	= -1.06f;
								v4.y	= -0.36f;
								break;

							case ACT_GDRU:
								v3.x	= 0.50f;
								v3.y	= 0.24f;

								v4.x	= -0.19f;
								v4.y	= 1.68f;
								break;

							case ACT_GDLC:
								v3.x	= -0.46f;
								v3.y	= 0.31f;

								v4.x	= -0.77f;
								v4.y	= -1.07f;
								break;

							case ACT_GDRC:
								v3.x	= 0.56f;
								v3.y	= 0.63f;

								v4.x	= 1.00f;
								v4.y	= -0.90f;
								break;

							case ACT_GDLD:
								v3.x	= -0.56f;
								v3.y	= -0.65f;

								v4.x	= -1.12f;
								v4.y	= -2.07f;
								break;

							case ACT_GDRD:
								v3.x	= 0.49f;
								v3.y	= -0.45f;

								v4.x	= 0.61f;
								v4.y	= -2.02f;
								break;
							}
						}

						// A parry deflects the swing: mode 2 turns pSwa[0] toward zrot+0.25, or
						// mode 3 toward zrot-0.25 when the touch start x and y have opposite
						// signs.
						if(SysFunc.ckLineCols(v1,v2,v3,v4)){
							pSwa[1].mode	= 2;
							pSwa[0].tim0	= pSwa[0].zrot+0.25f;

							schSt	= pSwa[1].xrot;

							if((pSwa[0].tim1<0 && pSwa[0].tim2>0) || (pSwa[0].tim1>0 && pSwa[0].tim2<0)){
								pSwa[1].mode	= 3;
								pSwa[0].tim0	= pSwa[0].zrot-0.25f;
							}

							par.setParticle(2,spr[28].xtmt,spr[28].ytmt,spr[28].ztmt,4,0.8f);

							eSwFg	= 0;

							actAi[mx]	= 0;

							if(SysFunc.fRand()<0.5f)	mSe[SE_SHIT1].play();
							else						mSe[SE_SHIT2].play();

							eneHpDec(1);

							eneHit();

//* 連続攻撃の為の設定 *//
							if(eneHp!=0){
								renTm	= 100;
								renCt++;

								if(renCt>2){
									float	tmp	= 0.3f;

									if(eneHp<0.5f)tmp	= 0.6f;

									if(SysFunc.fRand()<getPer()*tmp){
										actTm[mx]	= 1;
										actAi[mx]	= 2;

										mSe[SE_AMAI].play();

										break;
									}else{
										if(SysFunc.fRand()<getPer()*tmp*0.5f){
											if(actId[mx]!=ACT_GDJP){
												actId[mx]	= ACT_GDJP;
												actSq[mx]	= 0;
											}
										}
									}
								}
							}

							break;
						}
					}else{
						// Outside guards, the body can be struck when the opponent is open (actAi
						// 1 or 5) or already at zero health. It must not be mid-defeat and not in
						// ACT_KIHO..ACT_KIUR.
						if(spr[ix+1].mode<4){
							if(actId[mx]<ACT_KIHO || actId[mx]>ACT_KIUR){
								if(actAi[mx]==5 || (eneHp==0 || actAi[mx]==1)){
									// pSwa[0].flg1, cleared by tchStt, limits eneDmg to once per
									// swing. eneHit still runs on each contact.
									if(pSwa[0].flg1==0){
										pSwa[0].flg1	= 1;

										par.setParticle(2,pSwa[3].xtmt,pSwa[3].ytmt,pSwa[3].ztmt,2,0.1f);

										eneDmg();
									}

									eneHit();
									break;
								}
							}
						}
					}
				}

				pSwa[1].xrot	= schSt;
			}
			break;

		case 2:
			// Deflected swings are not scaled by spdAdj: zrot moves 0.05 per frame toward tim0,
			// and the arc speeds up to 0.1 per frame below -0.15.
			if(pSwa[0].zrot<pSwa[0].tim0)pSwa[0].zrot	+= spd;

			pSwa[1].xrot	-= spd;
			if(pSwa[1].xrot<-0.15f)pSwa[1].xrot	-= spd;
			if(pSwa[1].xrot<-0.25f)	pSwa[1].mode	= 0;
			break;

		case 3:
			if(pSwa[0].zrot>pSwa[0].tim0)pSwa[0].zrot	-= spd;

			pSwa[1].xrot	-= spd;
			if(pSwa[1].xrot<-0.15f)pSwa[1].xrot	-= spd;
			if(pSwa[1].xrot<-0.25f)	pSwa[1].mode	= 0;
			break;
		}

		// flg0 alternates 0 and 1 every frame, so star particles alternate between the midpoint of
		// pSwa[3]-pSwa[4] and pSwa[4]. This runs even when no swing is active.
		pSwa[1].flg0++;
		if(pSwa[1].flg0>1)pSwa[1].flg0	= 0;

		switch(pSwa[1].flg0){
		case 0:
			par.starParticle((pSwa[3].xtmt+pSwa[4].xtmt)/2,(pSwa[3].ytmt+pSwa[4].ytmt)/2,0.5f);
			break;
		case 1:
			par.starParticle(pSwa[4].xtmt,pSwa[4].ytmt,0.5f);
			break;
		}
	}

	public void	eneKiru(){
		// While eSwFg is 1, particles are emitted at the tip sample spr[ix+34].
		if(eSwFg==1){
			par.setParticle(2,spr[ix+34].xtmt,spr[ix+34].ytmt,spr[ix+34].ztmt,4,0.5f);
		}
	}

	public void proc(GL10 gl){
		// Trails, strAnim and the end countdown run even while paused. Only the block under !gPau
		// freezes.
		func.mesRate();

		readyGo();

		if(sttSts<2){
			return;
		}

		eZanzo();
		syuZanzo();
		pZanzo(false);

		strAnim();

		// plyDead sets endTm to 50, so the end scene follows 50 frames after the player-dead band
		// finishes.
		if(endTm!=0){
			endTm--;

			if(endTm==0){
				endSts	= 0;

				scn.setScene(SCN_END);
			}
		}

//* 表示物運用 *//
		if(!gPau){
//* ＣＰＵ *//
			if(eneId<5)	rou.actMar();
			else		nin.actMar();

			adjZpos();

//* 頭はね *//
			kubiHane();

//* Schwerはね *//
			swdHane();

//* 胴切 *//
			bdyKiru(gl);

//* 敵ジャンプ *//
			eneJump();

//* 表情 *//
			face();

//* 敵切 *//
			eneKiru();

//* 分身 *//
			bunSin();

//* grdTime *//
			if(grdTm!=0){
				// A positive grdTm comes from tchStt: holding a touch without a long drag raises
				// the guard after 10/spdAdj frames. A negative one comes from plyDmg and lowers
				// it.
				if(grdTm>0){
					grdTm--;
					if(grdTm==0)grdFg	= true;
				}else{
					grdTm++;
					if(grdTm==0)grdFg	= false;
				}
			}

//* combo time *//
			if(cmbTm!=0){
				// When the windows expire, the combo count and consecutive-parry count reset.
				cmbTm--;
				if(cmbTm==0)cmbCt	= 0;
			}

//* consecutive hit time *//
			if(renTm!=0){
				renTm--;
				if(renTm==0)renCt	= 0;
			}
		}
	}

	public void drawPlySwd(GL10 gl){
		// The six drawMx calls run inside one push/pop, so each segment draws relative to the one
		// before it and the stack is restored afterwards.
		gl.glPushMatrix();
		for(int i=0;i<6;i++)pSwa[i].drawMx(gl);
		gl.glPopMatrix();
	}

	public void drawSyuKen(GL10 gl){
		// For each active group, parts 0 and 1 only set up the transform. Parts 6 and 7 are
		// computed in their own push/pop so their sample points do not disturb the rest. Parts 2-5
		// are each drawn in isolation on top of the part 0-1 transform.
		for(int i=0;i<5;i++){
			gl.glPushMatrix();
			if(sken[i][0].mode>0){
				sken[i][0].calcMx(gl);

				gl.glPushMatrix();
				sken[i][6].calcMx(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				sken[i][7].calcMx(gl);
				gl.glPopMatrix();

				sken[i][1].calcMx(gl);

				gl.glPushMatrix();
				sken[i][2].drawMx(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				sken[i][3].drawMx(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				sken[i][4].drawMx(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				sken[i][5].drawMx(gl);
				gl.glPopMatrix();
			}
			gl.glPopMatrix();
		}
	}

	public void plyDead(GL10 gl){
		// eSwFg 2 becomes 3 and plays the sound once. In state 3, a band rotated by kamId grows
		// with sScl by 0.05 per frame. It changes colour once sScl reaches 0.4 (8 frames from 0)
		// and ends past 4 (about 80 frames), leaving state 4's steady overlay.
		switch(eSwFg){
		case	2:
			eSwFg	= 3;
			mSe[SE_NUOO].play();
			break;

		case 3:
			gl.glPushMatrix();
			switch(kamId){
			case 1:
				gl.glRotatef(90.0f,0.0f,0.0f,1.0f);
				break;

			case 2:
				gl.glRotatef(45.0f,0.0f,0.0f,1.0f);
				break;

			case 3:
				gl.glRotatef(-45.0f,0.0f,0.0f,1.0f);
				break;
			}
			if(sScl<0.4f){
				Draw.drawFillRect(gl,0,0,0.5f,4.0f,sScl+0.5f,1.0f,1.0f,0.0f,1.0f);
			}else{
				Draw.drawFillRect(gl,0,0,0.5f,4.0f,sScl+0.5f,1.0f,0.0f,0.0f,0.6f);
			}
			gl.glPopMatrix();

			sScl	+= 0.05f;
			if(sScl>4){
				eSwFg		= 4;

				plyHp		= 0;

				endTm		= 50;
			}
			break;

		case 4:
			Draw.drawFillRect(gl,0,0,0.5f,2.0f,4.0f,1.0f,0.0f,0.0f,0.6f);
			break;
		}
	}

	public void drawFireBall(GL10 gl){
		// Each fireball cycles animation frames 0-4, advancing every 9 draws. The blend mode is
		// restored after each image.
		for(int i=0;i<2;i++){
			if(fire[i].mode!=0){
				Draw.setBlend(gl,1);
				Draw.drawImg(gl,TEX_FIRE+fire[i].anmn,fire[i].xpos,fire[i].ypos,0.5f,0.0f,0.0f,0.0f,fire[i].scal,1,1,1,1);
				Draw.setBlend(gl,0);

				fire[i].atmc++;
				if(fire[i].atmc>8){
					fire[i].atmc	= 0;
					fire[i].anmn++;

					if(fire[i].anmn>4)	fire[i].anmn	= 0;
				}
			}
		}
	}

	/**
	 * The bar length is eneHp times 1.30. The level shows as (int)(eneLv*100), drawn from the
	 * rightmost column leftward; 50 puts 0 in column 1 and 5 in column 0. eneLv is at least 0.1,
	 * so at least one digit is drawn.
	 */
	public void	drawEneGauge(GL10 gl){
		float	yof2	= -0.28f;

		Draw.drawImg(gl,TEX_EHP,-0.75f,yof2+1.64f,0.5f,0.0f,0.0f,0.0f,0.80f,1,1,1,1);

		Draw.drawFillRectLt(gl,-0.405f,yof2+1.70f+0.005f,0.5f,1.31f,0.16000001f,0,0,0,1);	// 枠
		Draw.drawFillRectLt(gl,-0.400f,yof2+1.70f,0.5f,1.30f,0.15f,0.2f,0.2f,0.2f,1);
		Draw.drawFillRectLt(gl,-0.400f,yof2+1.70f,0.5f,eneHp*1.30f,0.15f,1,0,0,1);

		int	sco		= (int)(eneLv*100);
		int	colm	= 1;

		if(sco>=100)colm	= 2;
		while(sco!=0){
			int	dig	= sco%10;
			sco	/= 10;

			Draw.drawImg(gl,1+dig,-0.58f+colm*0.075f,yof2+1.45f,0.5f,0.0f,0.0f,0.0f,0.3f,1,1,0,1);
			colm--;
		}

		Draw.drawImg(gl,TEX_NAME,0.15f,yof2+1.39f,0.5f,0.0f,0.0f,0.0f,0.7f,1,1,1,1);

		// While the sword is held and the torso is normal, the opponent regains 0.01 every
		// 100/spdAdj frames, capped at 1.
		if(spr[ix+26].mode<2 && spr[ix+1].mode==1){
			if(eneHpWt==0){
				eneHpWt	= (int)(100f/spdAdj);

				eneHp	+= 0.01f;
				if(eneHp>1)	eneHp	= 1;
			}else{
				eneHpWt--;
			}
		}

		// The torso bobs by ya per frame and reverses every tm frames. It bobs faster when eneHp
		// is below half of eneLv or the head is off, and not at all in actAi 2.
		if(actAi[mx]!=2){
			float	ya=0.002f;
			int		tm=30;
			if(eneHp<(eneLv*0.5f)){
				ya	= 0.005f;
				tm	= 20;
			}

			if(spr[ix+2].mode>=2){
				ya	= 0.005f;
				tm	= 20;
			}

			if(spr[ix+1].flg0==0)	spr[ix+1].ypos	-= ya;
			else					spr[ix+1].ypos	+= ya;

			spr[ix+1].flg1++;
			if(spr[ix+1].flg1>tm){
				spr[ix+1].flg1	= 0;

				spr[ix+1].flg0++;
				spr[ix+1].flg0	&= 1;
			}
		}
	}

	public void	drawPlyGauge(GL10 gl){
		// The player's health bar and level use the same layout as drawEneGauge.
		float	yofs	= 0.28f;

		Draw.drawImg(gl,TEX_PHP,-0.75f,yofs-1.30f,0.5f,0.0f,0.0f,0.0f,0.80f,1,1,1,1);

		Draw.drawFillRectLt(gl,-0.405f,yofs-1.24f+0.005f,0.5f,1.31f,0.16000001f,0,0,0,1);	// 枠
		Draw.drawFillRectLt(gl,-0.400f,yofs-1.24f,0.5f,1.30f,0.15f,0.2f,0.2f,0.2f,1);
		Draw.drawFillRectLt(gl,-0.400f,yofs-1.24f,0.5f,plyHp*1.30f,0.15f,1,0,0,1);

		int	sco		= (int)(plyLv*100);
		int	colm	= 1;

		if(sco>=100)colm	= 2;
		while(sco!=0){
			int	dig	= sco%10;
			sco	/= 10;

			Draw.drawImg(gl,1+dig,-0.58f+colm*0.075f,yofs-1.14f,0.5f,0.0f,0.0f,0.0f,0.3f,1,1,0,1);
			colm--;
		}

		if(loc!=false)	Draw.drawImg(gl,TEX_KILL,0.62f,yofs-1.09f,0.5f,0.0f,0.0f,0.0f,0.8f,1,1,1,1);
		else			Draw.drawImg(gl,TEX_KILL,0.47f,yofs-1.09f,0.5f,0.0f,0.0f,0.0f,0.8f,1,1,1,1);

		// The score is drawn from column 2 leftward. A score of 0 leaves the loop without drawing,
		// so the digit texture 1 is drawn once in the next column.
		sco	= totSco;
		colm= 2;
		while(sco!=0){
			int	dig	= sco%10;
			sco	/= 10;

			Draw.drawImg(gl,1+dig,colm*0.10f+0.18f,yofs-1.10f,0.5f,0.0f,0.0f,0.0f,0.4f,1,1,1,1);
			colm--;
		}

		if(totSco==0)Draw.drawImg(gl,1,colm*0.10f+0.18f,yofs-1.10f,0.5f,0.0f,0.0f,0.0f,0.4f,1,1,1,1);

//* inscribe picture *//
		for(int i=0;i<inroCt;i++){
			inro[i].mode	= 1;
			inro[i].draw(gl);

			if(inro[i].flg0==0){
				if(inro[i].fjmp!=0)inro[i].jump();

				inro[i].scal	-= 0.01f;
				if(inro[i].scal<0.4f)inro[i].scal	= 0.4f;

				inro[i].xofs	*= 0.95f;
			}else{
				inro[i].flg0--;
			}
		}

		// The player regains 0.01 every 100/spdAdj frames until the dead sequence reaches state 3.
		if(eSwFg<3){
			if(plyHpWt==0){
				plyHpWt	= (int)(100f/spdAdj);

				plyHp	+= 0.01f;
				if(plyHp>1)	plyHp	= 1;
			}else{
				plyHpWt--;
			}
		}
	}

	public void drawMind(GL10 gl){
		// actAi 2 puts a marker up and right of part 20, and actAi 5 puts one up and left. Other
		// values draw nothing.
		switch(actAi[mx]){
		case 2:
//* きれ *//
			{
				float	x	= spr[ix+20].xtmt+0.8f;
				float	y	= spr[ix+20].ytmt+0.8f;
				float	z	= spr[ix+20].ztmt+0.0f;

				Draw.drawImg(gl,TEX_SAKKI,x,y,z,0,0,0,1.5f,1,1,1,1);
			}
			break;

		case 5:
//* 防御 *//
			{
				float	x	= spr[ix+20].xtmt-0.8f;
				float	y	= spr[ix+20].ytmt+0.8f;
				float	z	= spr[ix+20].ztmt+0.0f;

				Draw.drawImg(gl,TEX_YOWAKI,x,y,z,0,0,0,1.5f,1,1,1,1);
			}
			break;
		}
	}

	public void	drawEneExp(GL10 gl){
		// The defeat flash is two crossed thin rectangles 6*scal long. Each frame scal shrinks 5%
		// and brightness fades 2%. After the 100 frames set in bdyKiru, scal is about 0.006 and
		// the flash turns off.
		if(cros.mode!=0){
			Draw.setBlend(gl,2);

			float	s	= cros.scal;
			float	c	= cros.tim0;

			float	x	= cros.xpos;
			float	y	= cros.ypos;
			float	z	= cros.zpos;

			Draw.drawFillRect(gl,x,y,z,0.01f,6.0f*s,1.0f*c,1.0f*c,1,1);
			Draw.drawFillRect(gl,x,y,z,6.0f*s,0.01f,1.0f*c,1.0f*c,1,1);

			Draw.setBlend(gl,0);

			cros.scal	*= 0.95f;
			cros.tim0	*= 0.98f;

			cros.flg0--;
			if(cros.flg0==0)cros.mode	= 0;
		}
	}

//* draw																			 //
//*------------------------------------------------------------------------------------//
	public void draw(GL10 gl){
		// Draw order: background and flash; depth-tested 3D parts; trails and the player-dead
		// band; then, with depth off, plyKiru and the guard check; then the HUD overlays. The
		// swing therefore advances at the draw rate, not in proc.
		float	yofs	= 0.1f;
		float	yof2	= -0.28f;

//* clear background *//
		Draw.drawFillRect(gl,0,0,0.5f,2,4,0,0,0,1);	// black

//* background(scroll) *//
		float	lmt	= 0.33f;

		// Backgrounds 1, 2, 4 and 5 may scroll 0.6 and the others 0.33. At 0.005 per frame that
		// takes 120 or 66 frames to reach the limit.
		switch(bgId){
		case 1:
		case 2:
		case 4:
		case 5:
			lmt	= 0.60f;
			break;
		}

		if(srlFg==1){
			srlX	-= 0.005f;

			if(srlX<-lmt)srlX	= -lmt;
		}
		else if(srlFg==2){
			srlX	+= 0.005f;

			if(srlX>lmt)srlX	= lmt;
		}

		switch(bgId){
		case 0:
			Draw.drawImg(gl,TEX_BG1,srlX,yofs+1.0f,0.5f,0.0f,0.0f,0.0f,1,bgBri,bgBri,bgBri,1);
			break;
		case 1:
			Draw.drawImg(gl,TEX_BG1,srlX,yofs+0.2f,0.5f,0.0f,0.0f,0.0f,1,bgBri,bgBri,bgBri,1);
			break;
		case 2:
			Draw.drawImg(gl,TEX_BG1,srlX,yofs+0.35f,0.5f,0.0f,0.0f,0.0f,1,bgBri,bgBri,bgBri,1);
			break;
		case 3:
			Draw.drawImg(gl,TEX_BG1,srlX,yofs+0.0f,0.5f,0.0f,0.0f,0.0f,1,bgBri,bgBri,bgBri,1);
			break;
		case 4:
			Draw.drawImg(gl,TEX_BG1,srlX,yofs+0.3f,0.5f,0.0f,0.0f,0.0f,1,bgBri,bgBri,bgBri,1);
			break;
		case 5:
			Draw.drawImg(gl,TEX_BG1,srlX,yofs-0.3f,0.5f,0.0f,0.0f,0.0f,1,bgBri,bgBri,bgBri,1);
			break;
		}

		// The 0.5 flash set by hits fades 0.03 per frame, about 17 frames.
		if(flsTm!=0){
			Draw.drawFillRect(gl,0,0,0.5f,2,4,0,0,1,flsTm);

			flsTm	-= 0.03f;
			if(flsTm<0)flsTm	= 0;
		}

		drawFireBall(gl);

		gl.glEnable(GL10.GL_DEPTH_TEST);

		Draw.ena3DLight(gl,1,1,1);

//* enemy *//
		for(int i=0;i<1;i++){
			if(spr[i+0].mode!=0){
				mar.drawMario(gl,i,true);

				// Once detached (mode 2 or more), the head and sword are drawn separately from the
				// body.
				if(spr[i+2].mode>=2)mar.drawHead(gl,i,true);
				if(spr[i+26].mode>=2)mar.drawSword(gl,i,true);
			}
		}

		drawSyuKen(gl);

		drawPlySwd(gl);

		Draw.dis3DLight(gl);

//* zanzo *//
//* Schwert裏 *//
		if(onZan!=false){
			for(int i=0;i<10;i++)eSla[i].draw(gl);
		}

//* syuKen *//
		for(int j=0;j<5;j++){
			for(int i=0;i<10;i++){
				eSyu[j][i].draw(gl);
			}
		}

//* Schwert表 *//
		for(int i=0;i<10;i++){
			pSla[i].draw(gl);
		}

//* player dead *//
		plyDead(gl);

		gl.glDisable(GL10.GL_DEPTH_TEST);

//* Schwert斬 *//
		plyKiru(gl);

//* 操作中のみ敵切り評価 *//
		if(pSwa[1].mode==1 && spr[ix+0].zpos>=-5.0f){
//* 判定連続チェック防止 *//
			if(pSwa[0].flg0==0){
				pSwa[0].flg0	= 1;

				if(spr[ix+26].mode<2 && (actId[mx]<ACT_KIHO || actId[mx]>ACT_KIUR) && actAi[mx]!=2 && actAi[mx]!=5 && (actAi[mx]==1 || actId[mx]==ACT_KAMAE || (actId[mx]>=ACT_GDUL && actId[mx]<=ACT_GDRD))){
					if(eneId<5)	rou.chkGrd(gl);
					else		nin.chkGrd(gl);
				}
			}
		}

//* effect of damage *//
		drawEneExp(gl);

//* mind *//
		drawMind(gl);

//* gauge enemy *//
		drawEneGauge(gl);

//* gauge me *//
		drawPlyGauge(gl);

//* combo(1up) *//
		if(str.mode!=0){
			str.draw(gl);
		}

//* guard *//
		if(grdFg)Draw.drawImg(gl,TEX_TATE,-0.73f,yof2+1.1f,0.5f,0.0f,0.0f,0.0f,1,1,1,1,1);

//* effect of damage *//
		if(eSwFg<2 && pDmgTm!=0){
			pDmgTm--;
			if(grdFg)	Draw.drawFillRect(gl,0,0,0.5f,2,4,1,1,0,0.6f);
			else		Draw.drawFillRect(gl,0,0,0.5f,2,4,1,0,0,0.6f);
		}

		// READY and GO are scaled by sScl from readyGo.
		if(sttSts==1){
			Draw.drawImg(gl,TEX_READY,0,0.55f,0.5f,0.0f,0.0f,0.0f,sScl,1,1,1,1);
		}
		else if(sttSts==2){
			Draw.drawImg(gl,TEX_GO,0,0.55f,0.5f,0.0f,0.0f,0.0f,sScl,1,1,1,1);
		}

		if(gPau){
			Draw.drawFillRect(gl,0,0,0.5f,2,4,0,0,0,0.5f);

			Draw.drawImg(gl,TEX_PAUS,0,0,0.5f,0.0f,0.0f,0.0f,1,1,1,1,1);
			Draw.drawImg(gl,BTN_RSTT,0.82f,yof2+1.4f,0.5f,0.0f,0.0f,0.0f,1,1,1,1,1);
		}else{
			Draw.drawImg(gl,BTN_PAUS,0.82f,yof2+1.4f,0.5f,0.0f,0.0f,0.0f,1,1,1,1,1);
		}
	}

	public void tchStt(float x,float y){
		// Touches are ignored once the end countdown runs or during a fade. The pause toggle
		// covers x above 0.62 and y within 0.2 of 1.12.
		tchX	= x;
		tchY	= y;

		float	yof2	= -0.28f;

		if(endTm!=0)	return;

		if(fade.chkFade()){
			if(tchX>0.62f && tchY<yof2+1.4f+0.2f && tchY>yof2+1.4f-0.2f){
				if(gPau)	gPau	= false;
				else		gPau	= true;
			}

			// A start point is recorded only between swings. Clearing both per-swing flags lets
			// the next swing deal body damage and request a guard check once.
			if(!gPau && pSwa[1].mode==0){
				pSwa[0].tim1	= tchX;
				pSwa[0].tim2	= tchY;

				pSwa[0].flg0	= 0;
				pSwa[0].flg1	= 0;
			}

			// Arms the guard delay. If the finger does not drag past 0.5 before proc counts this
			// down, grdFg turns on.
			grdTm	= (int)(10f/spdAdj);
		}
	}

	public void tchMove(float x,float y){
		// A drag longer than 0.5 from the start point fires a swing aimed along the drag and
		// centred on its midpoint. For example, start (0,0) and current (0.6,0) give length 0.6
		// and xpos 0.3. Any such drag also cancels the guard, even when no swing starts.
		if(gPau)return;

		movX	= x;
		movY	= y;

		if(endTm!=0)	return;

		if(fade.chkFade()){
			float	dx	= pSwa[0].tim1-movX;
			float	dy	= pSwa[0].tim2-movY;
			float	len	= (float)Math.sqrt((dx*dx)+(dy*dy));

			if(len>0.5f){
//* Schwert操作 *//
				if(plyHp!=0 && eSwFg<3 && pSwa[1].mode==0){
					float	rad	= (float)Math.atan2(-dy,-dx);
					// The converted angle is divided by 360 and offset by 0.25, matching the
					// rotation units used by the other zrot values.
					float	deg	= SysFunc.fRad2Deg(rad)/360.0f+0.25f;

					pSwa[0].zrot	= deg;

					pSwa[0].xpos	= (pSwa[0].tim1+movX)/2;
					pSwa[0].ypos	= (pSwa[0].tim2+movY)/2;

					pSwa[1].xrot	= 0.25f;

					pSwa[1].mode	= 1;
					pSwa[1].flg1	= 1;

					mSe[SE_SFURU].play();
				}

				grdFg	= false;
				grdTm	= 0;
			}
		}
	}
}
