/*
 * Drives the opponent's body animation and combat choices one frame at a time. actMar runs per
 * update: it dispatches on actId[mx] to one action routine and then always calls actNext, which
 * moves on to a following action once the routine has set actSq[mx] to -1. Each action routine is
 * a small step machine in actSq[mx]: an even step sets interpolation targets on spr entries offset
 * from ix and advances, and the following odd step waits until mar.ckItpComp(mx) reports
 * completion. ctrlAi, reached through actNext, keeps a second state machine in actAi[mx] and
 * actTm[mx] that picks stances, waits and strikes, while chkGrd sweeps a sword angle to choose a
 * guard action.
 */
package jp.beltalio.Busi;

import javax.microedition.khronos.opengles.GL10;

//***********************************************************************************
//（対戦相手）行動制御
//***********************************************************************************
public class ActRou extends Game {


    //----------------------------------------------------
    //休み
    //----------------------------------------------------
    public void actRest() {
        // Step 0 sets all six arm targets at once and step 1 waits for them; ending at -1 hands
        // control to actNext, which leaves ACT_REST for ACT_NUKU only while spr[ix+26].mode is
        // below 2.
        switch (actSq[mx]) {
        case 0:
            itpSpd = 30;
            spr[ix+ 6-2].setItpSpr( 0.00f, 0.00f,-0.05f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr(-0.15f, 0.00f, 0.05f );//右手
            spr[ix+10-2].setItpSpr( 0.00f, 0.00f, 0.05f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr(-0.15f, 0.00f,-0.05f );//左手
            // The same mode value picks the legs: 2 lowers them and any other value stands them
            // up. With mode 2 or more actNext stays in ACT_REST, so the finished pose is held.
            if (spr[ix+26].mode != 2) game.legStand(); else game.legDown();
            actSq[mx] = 1;
            break;
        case 1:
            // Polled once per call; until interpolation completes the step stays at 1 and nothing
            // else changes.
            if (mar.ckItpComp(mx))
                actSq[mx] = -1;
            break;
        }
    }
    //----------------------------------------------------
    //納刀動作
    //----------------------------------------------------
    public void actNukiSho() {
        // Same step pattern as actRest. The sword is shown only after the right hand reaches its
        // target in step 3. The scabbard step then plays SE_NUKU always, plus SE_DOKO or SE_KISA
        // depending on ikiFg.
        switch (actSq[mx]) {
        case 0://左手を 左目
            // itpSpd is not set again by the later steps, so every arm move in this sequence uses
            // 10 unless other code changes it in between.
            itpSpd = 10;
            spr[ix+10-2].setItpSpr( 0.07f, 0.00f, 0.00f );//左脇
            spr[ix+10-1].setItpSpr(-0.22f, 0.02f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f,-0.10f, -0.1f );//左手
            game.legStand();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = 2;
            break;
        case 2://右手
            spr[ix+ 6-2].setItpSpr(-0.10f, 0.00f, 0.00f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.20f, 0.30f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.10f, 0.25f, 0.00f );//右手
            actSq[mx] = 3;
            break;
        case 3:
            if (mar.ckItpComp(mx))
            { game.showSwd(true); actSq[mx] = 4; }
            break;
        case 4://鞘納め
            spr[ix+ 6-2].setItpSpr(-0.30f,-0.10f, 0.00f );//右脇
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f, 0.00f );//右刀
            actSq[mx] = 5;
            mSe[SE_NUKU].play();
            if (!ikiFg) mSe[SE_DOKO].play(); else mSe[SE_KISA].play();
            break;
        case 5:
            if (mar.ckItpComp(mx))
                actSq[mx] = 6;
            break;
        case 6://右手上げる
            spr[ix+ 6-2].setItpSpr(-0.40f,-0.20f, 0.00f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.20f, 0.00f );//右肘
            actSq[mx] = 7;
            break;
        case 7:
            if (mar.ckItpComp(mx))
                actSq[mx] = 8;
            break;
        case 8://両手納める
            spr[ix+ 6-2].setItpSpr(-0.07f, 0.00f, 0.05f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f,-0.05f );//右手
            spr[ix+10-2].setItpSpr(-0.05f, 0.00f,-0.05f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.05f );//左手
            actSq[mx] = 9;
            break;
        case 9:
            if (mar.ckItpComp(mx))
            {
                // Returning -1 lets actNext choose ACT_RUN when spr[1].mode is 1 and ACT_KAMAE
                // otherwise.
                actSq[mx] = -1;
            }
            break;
        }
    }
    //----------------------------------------------------
    //抜刀動作（eneId 3 用）
    //----------------------------------------------------
    public void actNukiSho_Koji() {
        // Follows actNukiSho's step order with different right-arm targets in steps 2 and 4, and
        // has no steps 6 and 7. actMar picks this routine only when eneId is 3.
        switch (actSq[mx]) {
        case 0://左手を 左目
            itpSpd = 10;
            spr[ix+10-2].setItpSpr( 0.07f, 0.00f, 0.00f );//左脇
            spr[ix+10-1].setItpSpr(-0.22f, 0.02f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f,-0.10f, -0.1f );//左手
            game.legStand();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = 2;
            break;
        case 2://右手
            spr[ix+ 6-2].setItpSpr(-0.30f,-0.15f, 0.00f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.40f,-0.10f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f, 0.00f );//右手
            actSq[mx] = 3;
            break;
        case 3:
            if (mar.ckItpComp(mx))
            { game.showSwd(true); actSq[mx] = 4; }
            break;
        case 4://鞘納め
            spr[ix+ 6-2].setItpSpr(-0.30f,-0.15f, 0.00f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f, 0.00f );//右手
            actSq[mx] = 5;
            mSe[SE_NUKU].play();
            if (!ikiFg) mSe[SE_DOKO].play(); else mSe[SE_KISA].play();
            break;
        case 5:
            // Jumping to 8 leaves out the raised-arm pose that actNukiSho plays in its steps 6 and
            // 7.
            if (mar.ckItpComp(mx))
                actSq[mx] = 8;
            break;
        case 8://両手納める
            spr[ix+ 6-2].setItpSpr(-0.07f, 0.00f, 0.05f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f,-0.05f );//右手
            spr[ix+10-2].setItpSpr(-0.05f, 0.00f,-0.05f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.05f );//左手
            actSq[mx] = 9;
            break;
        case 9:
            if (mar.ckItpComp(mx))
            {
                actSq[mx] = -1;
            }
            break;
        }
    }
    //----------------------------------------------------
    //構え
    //----------------------------------------------------
    public void actKamae() {
        // kamId picks one of seven stance poses, 0 to 6; any other value sets no targets, yet the
        // step still moves to 1 and ends once mar.ckItpComp reports completion.
        switch (actSq[mx]) {
        case 0://右手を左腰あたりへ
            itpSpd = 30;
            // kamId also decides the later strike: ctrlAi maps 1 to ACT_KIUP, 2 to ACT_KIUL, 3 to
            // ACT_KIUR, and 0, 4, 5 and 6 to ACT_KIHO.
            switch (kamId) {
            case 0:
                spr[ix+ 6-2].setItpSpr(-0.07f, 0.00f, 0.05f );//右脇
                spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
                spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f,-0.05f );//右手
                spr[ix+10-2].setItpSpr(-0.05f, 0.00f,-0.05f );//左脇
                spr[ix+10-1].setItpSpr( 0.00f, 0.00f, 0.00f );//左肘
                spr[ix+10+0].setItpSpr(-0.05f, 0.00f, 0.05f );//左手
                game.legStand();
                break;
            case 1:
                spr[ix+ 6-2].setItpSpr(-0.37f, 0.00f,-0.05f );//右脇
                spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.20f );//右肘
                spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f,-0.05f );//右手
                spr[ix+10-2].setItpSpr(-0.35f, 0.00f, 0.04f );//左脇
                spr[ix+10-1].setItpSpr( 0.00f, 0.00f,-0.19f );//左肘
                spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.05f );//左手
                game.legStand();
                break;
            case 2:
                spr[ix+ 6-2].setItpSpr(-0.37f, 0.00f,-0.05f );//右脇
                spr[ix+ 6-1].setItpSpr( 0.00f,-0.05f, 0.20f );//右肘
                spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f,-0.05f );//右手
                spr[ix+10-2].setItpSpr(-0.35f, 0.00f, 0.04f );//左脇
                spr[ix+10-1].setItpSpr( 0.00f, 0.00f,-0.16f );//左肘
                spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
                game.legStand();
                break;
            case 3:
                spr[ix+ 6-2].setItpSpr(-0.37f, 0.00f,-0.05f );//右脇
                spr[ix+ 6-1].setItpSpr( 0.00f, 0.05f, 0.20f );//右肘
                spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f,-0.05f );//右手
                spr[ix+10-2].setItpSpr(-0.30f, 0.00f, 0.00f );//左脇
                spr[ix+10-1].setItpSpr( 0.00f, 0.00f,-0.14f );//左肘
                spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
                game.legStand();
                break;
            case 4:
                spr[ix+ 6-2].setItpSpr(-0.07f, 0.00f, 0.05f );//右脇
                spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
                spr[ix+ 6+0].setItpSpr( 0.20f,-0.25f,-0.25f );//右手
                spr[ix+10-2].setItpSpr(-0.05f, 0.00f,-0.05f );//左脇
                spr[ix+10-1].setItpSpr( 0.00f, 0.00f, 0.00f );//左肘
                spr[ix+10+0].setItpSpr( 0.20f, 0.00f, 0.05f );//左手
                game.legStand();
                break;
            case 5:
                spr[ix+ 6-2].setItpSpr(-0.07f, 0.00f, 0.00f );//右脇
                spr[ix+ 6-1].setItpSpr( 0.00f,-0.10f, 0.00f );//右肘
                spr[ix+ 6+0].setItpSpr( 0.20f, 0.00f, 0.00f );//右手
                spr[ix+10-2].setItpSpr(-0.06f, 0.00f, 0.00f );//左脇
                spr[ix+10-1].setItpSpr( 0.00f, 0.00f,-0.15f );//左肘
                spr[ix+10+0].setItpSpr( 0.00f, 0.25f, 0.00f );//左手
                game.legStand();
                break;
            case 6:
                spr[ix+ 6-2].setItpSpr(-0.07f, 0.00f, 0.05f );//右脇
                spr[ix+ 6-1].setItpSpr( 0.00f, 0.10f, 0.00f );//右肘
                spr[ix+ 6+0].setItpSpr( 0.20f, 0.00f, 0.00f );//右手
                spr[ix+10-2].setItpSpr(-0.05f, 0.00f,-0.05f );//左脇
                spr[ix+10-1].setItpSpr( 0.00f, 0.00f, 0.00f );//左肘
                spr[ix+10+0].setItpSpr( 0.20f, 0.00f, 0.05f );//左手
                game.legStand();
                break;
            }
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = -1;
            break;
        }
    }
    //----------------------------------------------------
    //横斬り
    //----------------------------------------------------
    public void actKirHo() {
        // Two-phase horizontal strike: step 0 draws the arms back and waits, step 2 swings, and
        // damage is applied only when the swing's interpolation completes in step 3.
        switch (actSq[mx]) {
        case 0://右手を左腰あたりへ
            itpSpd = 10;
            spr[ix+ 6-2].setItpSpr(-0.07f, 0.00f, 0.05f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.15f, 0.00f, 0.20f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.20f, 0.20f, 0.00f );//右手
            spr[ix+10-2].setItpSpr( 0.00f, 0.00f, 0.00f );//左脇
            spr[ix+10-1].setItpSpr(-0.25f, 0.00f,-0.05f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.20f, 0.05f );//左手
            game.legStand();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = 2;
            break;
        case 2://抜く
            spr[ix+ 6-2].setItpSpr(-0.20f, 0.00f,-0.15f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.20f, 0.20f, 0.00f );//右刀
            spr[ix+10-2].setItpSpr(-0.17f, 0.00f,-0.22f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.20f, 0.20f, 0.00f );//左手
            game.legKou();
            actSq[mx] = 3;
            // eSwFg is set to 1 as the swing starts; chkGrd clears it to 0 when it finds a
            // crossing, and this routine does not reset it.
            eSwFg = 1;
            mSe[SE_KIRU1].play();
            break;
        case 3:
            if (mar.ckItpComp(mx))
            { actSq[mx] = -1;
                // Reached only while actId is still this strike; if chkGrd switched actId to a
                // guard action with actSq 0 during the swing, this routine is no longer dispatched
                // and this damage call does not run.
                game.plyDmg();
            }
            break;
        }
    }
    //----------------------------------------------------
    //斬り上げ
    //----------------------------------------------------
    public void actKirUp() {
        // Unlike actKirHo there is no wind-up step: eSwFg, the sound and legKou all start in step
        // 0, and damage follows in step 1 on completion.
        switch (actSq[mx]) {
        case 0://右手を左腰あたりへ
            itpSpd = 10;
            spr[ix+ 6-2].setItpSpr(-0.07f, 0.00f, 0.05f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.20f,-0.20f,-0.25f );//右手
            spr[ix+10-2].setItpSpr(-0.05f, 0.00f,-0.05f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.20f, 0.00f, 0.05f );//左手
            game.legKou();
            actSq[mx] = 1;
            eSwFg = 1;
            mSe[SE_KIRU1].play();
            break;
        case 1:
            if (mar.ckItpComp(mx))
            { actSq[mx] = -1;
                game.plyDmg();
            }
            break;
        }
    }
    //----------------------------------------------------
    //袈裟斬り
    //----------------------------------------------------
    public void actKirUpLt() {
        // Three phases: wind-up in step 0, a raise with the swing sound in step 2, and only in
        // step 4 the strike with eSwFg set; damage comes when step 5 completes. The sound thus
        // plays one full interpolation before eSwFg becomes 1.
        switch (actSq[mx]) {
        case 0://右手を左腰あたりへ（ためる）
            itpSpd = 10;
            spr[ix+ 6-2].setItpSpr(-0.30f, 0.10f, 0.00f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.05f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f, 0.00f );//右手
            spr[ix+10-2].setItpSpr(-0.23f, 0.00f, 0.00f );//左脇
            spr[ix+10-1].setItpSpr(-0.13f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f,-0.05f, 0.00f );//左手
            game.legStand();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = 2;
            break;
        case 2://左上腕
            spr[ix+ 6-2].setItpSpr(-0.10f, 0.10f,-0.05f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.05f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f, 0.00f );//右手
            spr[ix+10-2].setItpSpr(-0.10f, 0.00f,-0.03f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f, 0.00f,-0.07f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legKou();
            actSq[mx] = 3;
            mSe[SE_KIRU1].play();
            break;
        case 3:
            if (mar.ckItpComp(mx))
                actSq[mx] = 4;
            break;
        case 4:
            spr[ix+ 6-2].setItpSpr( 0.10f, 0.00f,-0.10f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.05f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.20f, 0.00f, 0.00f );//右手
            spr[ix+10-2].setItpSpr(-0.05f, 0.10f,-0.20f );//左脇
            spr[ix+10-1].setItpSpr( 0.20f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legKou();
            actSq[mx] = 5;
            eSwFg = 1;
            break;
        case 5:
            if (mar.ckItpComp(mx))
            { actSq[mx] = -1;
                game.plyDmg();
            }
            break;
        }
    }
    //----------------------------------------------------
    //袈裟斬り
    //----------------------------------------------------
    public void actKirUpRt() {
        // Same three-phase order as actKirUpLt, with its own arm targets; eSwFg is again set only
        // in step 4.
        switch (actSq[mx]) {
        case 0://右手を左腰あたりへ（ためる）
            itpSpd = 10;
            spr[ix+ 6-2].setItpSpr(-0.37f, 0.00f,-0.10f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.05f, 0.20f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f,-0.05f );//右手
            spr[ix+10-2].setItpSpr(-0.30f, 0.00f,-0.03f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f, 0.00f,-0.14f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legStand();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = 2;
            break;
        case 2://左上腕
            spr[ix+ 6-2].setItpSpr(-0.10f,-0.10f, 0.15f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f, 0.00f );//右手
            spr[ix+10-2].setItpSpr( 0.05f, 0.00f, 0.00f );//左脇
            spr[ix+10-1].setItpSpr(-0.20f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legKou();
            actSq[mx] = 3;
            mSe[SE_KIRU1].play();
            break;
        case 3:
            if (mar.ckItpComp(mx))
                actSq[mx] = 4;
            break;
        case 4:
            spr[ix+ 6-2].setItpSpr( 0.00f,-0.10f, 0.15f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.20f, 0.00f, 0.00f );//右手
            spr[ix+10-2].setItpSpr( 0.05f, 0.00f, 0.03f );//左脇
            spr[ix+10-1].setItpSpr(-0.22f, 0.00f,-0.05f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legKou();
            actSq[mx] = 5;
            eSwFg = 1;
            break;
        case 5:
            if (mar.ckItpComp(mx))
            { actSq[mx] = -1;
                game.plyDmg();
            }
            break;
        }
    }
    //----------------------------------------------------
    //走行
    //----------------------------------------------------
    public void actRun() {
        // Alternates the thighs without end: step 3 returns to 0 instead of -1, so this routine
        // never finishes by itself and actNext leaves ACT_RUN based on spr[0].zpos. The knee
        // targets are set only in step 0.
        switch (actSq[mx]) {
        case 0:
            itpSpd = 15;
            spr[ix+14-2].setItpSpr(-0.20f, 0.00f, 0.00f );//左腿
            spr[ix+18-2].setItpSpr( 0.00f, 0.00f, 0.00f );//右腿
            spr[ix+14-1].setItpSpr( 0.20f,-0.05f, 0.00f );//左膝
            spr[ix+18-1].setItpSpr( 0.20f, 0.05f, 0.00f );//右膝
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = 2;
            break;
        case 2:
            spr[ix+14-2].setItpSpr( 0.00f, 0.00f, 0.00f );//左腿
            spr[ix+18-2].setItpSpr(-0.20f,  0.00f, 0.00f );//右腿
            actSq[mx] = 3;
            break;
        case 3:
            if (mar.ckItpComp(mx))
                actSq[mx] = 0;
            break;
        }
    }
    //----------------------------------------------------
    //防御
    //----------------------------------------------------
    public void actGrdUpLt() {
        // Each guard routine is one pose at itpSpd 5 and a single wait. chkGrd selects this one
        // for the first left-side segment, and when a counter follows, ctrlAi turns it into
        // ACT_KIUL. At -1 actNext's default branch calls ctrlAi, whose attack check treats guard
        // actions like a stance.
        switch (actSq[mx]) {
        case 0:
            itpSpd = 5;
            spr[ix+ 6-2].setItpSpr( 0.10f, 0.00f,-0.10f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.35f,-0.05f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f,-0.20f );//右手
            spr[ix+10-2].setItpSpr(-0.20f, 0.00f,-0.15f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f,-0.09f,-0.11f );//左肘
            spr[ix+10+0].setItpSpr(-0.10f, 0.00f, 0.00f );//左手
            game.legDown();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = -1;
            break;
        }
    }
    /**
     * Chosen by chkGrd for the first right-side segment; ctrlAi counters it with ACT_KIUR.
     */
    public void actGrdUpRt() {
        switch (actSq[mx]) {
        case 0:
            itpSpd = 5;
            spr[ix+ 6-2].setItpSpr(-0.10f, 0.00f, 0.15f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.13f, 0.09f, 0.15f );//右肘
            spr[ix+ 6+0].setItpSpr(-0.05f, 0.00f, 0.00f );//右手
            spr[ix+10-2].setItpSpr(-0.01f, 0.19f, 0.05f );//左脇
            spr[ix+10-1].setItpSpr(-0.30f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legDown();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = -1;
            break;
        }
    }
    /**
     * Chosen by chkGrd for the second left-side segment; ctrlAi counters it with ACT_KIUL.
     */
    public void actGrdLtUp() {
        switch (actSq[mx]) {
        case 0:
            itpSpd = 5;
            spr[ix+ 6-2].setItpSpr( 0.10f, 0.00f, 0.00f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.35f,-0.05f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f,-0.15f );//右手
            spr[ix+10-2].setItpSpr(-0.10f, 0.00f,-0.10f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f,-0.09f,-0.11f );//左肘
            spr[ix+10+0].setItpSpr(-0.10f, 0.00f, 0.00f );//左手
            game.legDown();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = -1;
            break;
        }
    }
    /**
     * Chosen by chkGrd for the second right-side segment; ctrlAi counters it with ACT_KIUR.
     */
    public void actGrdRtUp() {
        switch (actSq[mx]) {
        case 0:
            itpSpd = 5;
            spr[ix+ 6-2].setItpSpr(-0.10f, 0.00f, 0.05f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.13f, 0.09f, 0.15f );//右肘
            spr[ix+ 6+0].setItpSpr(-0.05f, 0.00f, 0.00f );//右手
            spr[ix+10-2].setItpSpr( 0.04f, 0.07f, 0.00f );//左脇
            spr[ix+10-1].setItpSpr(-0.25f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legDown();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = -1;
            break;
        }
    }

    /**
     * Chosen by chkGrd for the third left-side segment; ctrlAi counters it with ACT_KIHO.
     */
    public void actGrdLtCt() {
        switch (actSq[mx]) {
        case 0:
            itpSpd = 5;
            spr[ix+ 6-2].setItpSpr(-0.07f, 0.00f, 0.00f );//右脇
            spr[ix+ 6-1].setItpSpr(-0.10f,-0.05f, 0.05f );//右肘
            spr[ix+ 6+0].setItpSpr(-0.05f, 0.00f,-0.20f );//右手
            spr[ix+10-2].setItpSpr(-0.07f, 0.00f,-0.05f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f, 0.00f,-0.08f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legDown();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = -1;
            break;
        }
    }
    /**
     * Chosen by chkGrd for the third right-side segment; ctrlAi counters it with ACT_KIHO.
     */
    public void actGrdRtCt() {
        switch (actSq[mx]) {
        case 0:
            itpSpd = 5;
            spr[ix+ 6-2].setItpSpr(-0.10f, 0.00f, 0.05f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.09f, 0.15f );//右肘
            spr[ix+ 6+0].setItpSpr(-0.03f, 0.10f, 0.00f );//右手
            spr[ix+10-2].setItpSpr( 0.08f, 0.07f, 0.00f );//左脇
            spr[ix+10-1].setItpSpr(-0.20f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legDown();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = -1;
            break;
        }
    }
    /**
     * Chosen by chkGrd for the fourth left-side segment; unlike the other guards above it stands
     * the legs up instead of lowering them, and ctrlAi counters it with ACT_KIHO.
     */
    public void actGrdLtDw() {
        switch (actSq[mx]) {
        case 0:
            itpSpd = 5;
            spr[ix+ 6-2].setItpSpr(-0.05f, 0.00f,-0.03f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.20f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.25f, 0.00f, 0.00f );//右手
            spr[ix+10-2].setItpSpr(-0.10f, 0.00f,-0.10f );//左脇
            spr[ix+10-1].setItpSpr( 0.10f, 0.25f, 0.08f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legStand();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = -1;
            break;
        }
    }
    /**
     * Chosen by chkGrd for the fourth right-side segment; it stands the legs up, and ctrlAi
     * counters it with ACT_KIHO.
     */
    public void actGrdRtDw() {
        switch (actSq[mx]) {
        case 0:
            itpSpd = 5;
            spr[ix+ 6-2].setItpSpr(-0.10f, 0.00f, 0.05f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.10f,-0.20f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.15f,-0.10f, 0.00f );//右手
            spr[ix+10-2].setItpSpr( 0.07f,-0.02f, 0.00f );//左脇
            spr[ix+10-1].setItpSpr(-0.33f, 0.10f,-0.08f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.00f );//左手
            game.legStand();
            actSq[mx] = 1;
            break;
        case 1:
            if (mar.ckItpComp(mx))
                actSq[mx] = -1;
            break;
        }
    }
    //----------------------------------------------------
    //跳躍
    //----------------------------------------------------
    public void actGrdJmp() {
        // This action is entered three ways: chkGrd leaves it in place when the sweep finds no
        // crossing, chkGrd's callers may already be in it, and actNext starts it from ACT_RUN once
        // spr[0].zpos passes -10.0 with spr[0].flg1 nonzero.
        switch (actSq[mx]) {
        case 0://右手を左腰あたりへ
            spr[ix+ 6-2].setItpSpr(-0.37f, 0.00f,-0.05f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.20f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.00f, 0.00f,-0.05f );//右手
            spr[ix+10-2].setItpSpr(-0.35f, 0.00f, 0.04f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f, 0.00f,-0.19f );//左肘
            spr[ix+10+0].setItpSpr( 0.00f, 0.00f, 0.05f );//左手

            // Sets the jump values on spr[ix+0]; flg0 is then counted down by step 1, giving 50
            // calls in the air before the strike.
            spr[ix+ 0].sjmp = -0.3f;
            spr[ix+ 0].grab = 0.01f;
            spr[ix+ 0].fjmp = 1;
            spr[ix+ 0].flg0 = 50;
            actSq[mx] = 1;
            break;
        case 1:
            //自身の高度を調整
            if (spr[ix+0].zpos < -3.0f) {
                // Rises 0.1 per call and clamps at -3.0; from -4.0 that takes 10 calls. A height
                // already at or above -3.0 is left alone.
                spr[ix+0].zpos += 0.1f;
                if (spr[ix+0].zpos > -3.0f) spr[ix+0].zpos = -3.0f;
            }
            spr[ix+0].flg0--;//滞空時間
            // With flg0 at 50, step 2 begins on the 50th call of step 1, whether or not the height
            // has reached -3.0.
            if (spr[ix+0].flg0 <= 0)
                actSq[mx] = 2;
            break;
        case 2:
            // itpSpd is set only here; the arm targets from step 0 use whatever value was last
            // set.
            itpSpd = 10;
            spr[ix+ 6-2].setItpSpr(-0.07f, 0.00f, 0.05f );//右脇
            spr[ix+ 6-1].setItpSpr( 0.00f, 0.00f, 0.00f );//右肘
            spr[ix+ 6+0].setItpSpr( 0.20f,-0.20f,-0.25f );//右手
            spr[ix+10-2].setItpSpr(-0.05f, 0.00f,-0.05f );//左脇
            spr[ix+10-1].setItpSpr( 0.00f, 0.00f, 0.00f );//左肘
            spr[ix+10+0].setItpSpr( 0.20f, 0.00f, 0.05f );//左手
            game.legKou();
            actSq[mx] = 3;
            eSwFg = 1;
            mSe[SE_KIRU1].play();
            break;
        case 3:
            if (mar.ckItpComp(mx))
            {
                game.plyDmg();
                // Unlike the other actions this one never ends at -1: it switches straight to
                // ACT_KAMAE with kamId 1 and actSq 0, so the next call plays stance 1's pose, and
                // ctrlAi runs only after that stance completes.
                actId[mx] = ACT_KAMAE;//構え
                actSq[mx] = 0;
                kamId = 1;
                game.setScrol();
            }
            break;
        }
    }
    //----------------------------------------------------
    //敵行動
    //----------------------------------------------------
    public void ctrlAi() {
        //死亡してないなら処理のすすめる
        if (eneHp != 0.0f) {
            // actAi[mx] states: 0 arms a new wait, 1 counts down and decides, 2 counts down to a
            // strike, 3 and 4 pick the strike, 5 is an idle wait. actNext calls this only on calls
            // where actSq[mx] is -1, so each countdown advances only while the current action is
            // finished.
            switch (actAi[mx]) {
            case 0://次の攻撃までのウェイト
                // Resetting actSq to 0 restarts the current actId; after states 3 and 4 change
                // actId to a strike, this is the step that launches it.
                actTm[mx] = game.getNextActTm();
                actAi[mx] = 1;
                actSq[mx] = 0;
                spr[ix+21].zrot =-0.05f;//左
                spr[ix+22].zrot = 0.05f;//右
                break;
            case 1://移動
                actTm[mx]--;
                // Tested for exactly 0 after the decrement, so a wait of 3 ends on the third
                // qualifying call: 2, 1, 0.
                if (actTm[mx] == 0) {
                    // The guard test depends on the ACT_GD* constants forming one contiguous range
                    // from ACT_GDUL to ACT_GDJP, and it includes ACT_GDJP.
                    if ( (actId[mx]==ACT_KAMAE) || ((actId[mx]>=ACT_GDUL)&&(actId[mx]<=ACT_GDJP)) ) {
                        // The attack chance is checked first; the weak-wait chance uses a separate
                        // fRand draw and is tried only when the attack check fails. Committing to
                        // an attack calls stpScrol, and each other outcome here calls setScrol.
                        if (SysFunc.fRand() < game.getKouPer()) {
                            actTm[mx] = game.getKouTm();
                            actAi[mx] = 2;
                            game.stpScrol();
                        } else if (SysFunc.fRand() < game.getYowaPer()) {
                            actTm[mx] = game.getYowaTm();
                            actAi[mx] = 5;
                            game.setScrol();
                        } else {
                            actId[mx] = ACT_KAMAE;//構え
                            // Example: a draw scaled to 57 gives 57 % 7 = 1, whose later strike is
                            // ACT_KIUP. actAi returns to 0 while actSq is still -1, so the next
                            // actNext call reaches state 0, which resets actSq and starts the new
                            // stance.
                            kamId = ((int) (SysFunc.fRand() * 100)) % 7;//0〜6
                            actAi[mx] = 0;
                            game.setScrol();
                        }
                    } else {
                        // After a strike, or any action outside the stance and guard range, the
                        // opponent goes back to a random stance.
                        actId[mx] = ACT_KAMAE;//構え
                        kamId = ((int) (SysFunc.fRand() * 100)) % 7;//0〜6
                        actAi[mx] = 0;
                        game.setScrol();
                    }
                }
                break;
            case 2://攻撃までのウェイト
                actTm[mx]--;
                if (actTm[mx] == 0) {
                    // The strike source is read at the end of the wait, so a guard that chkGrd set
                    // during the wait leads to state 4; SE_KURAE plays once, in the same call.
                    if (actId[mx] == ACT_KAMAE)
                         actAi[mx] = 3;//構えから
                    else actAi[mx] = 4;//防御から
                    mSe[SE_KURAE].play();
                }
                break;
            case 3://構えから攻撃
                // Values 0, 4, 5 and 6 all map to ACT_KIHO. actAi goes to 0 without touching
                // actSq, which is still -1, so the strike starts after state 0 runs in a later
                // actNext call.
                switch (kamId) {
                case 0:actId[mx]=ACT_KIHO;break;
                case 1:actId[mx]=ACT_KIUP;break;
                case 2:actId[mx]=ACT_KIUL;break;
                case 3:actId[mx]=ACT_KIUR;break;
                case 4:actId[mx]=ACT_KIHO;break;
                case 5:actId[mx]=ACT_KIHO;break;
                case 6:actId[mx]=ACT_KIHO;break;
                }
                actAi[mx] = 0;
                break;
            case 4://防御から攻撃
                // Upper guards counter with a diagonal strike on their own side, and centre and
                // lower guards with ACT_KIHO. ACT_GDJP and any other value have no case and leave
                // actId as it is.
                switch (actId[mx]) {
                case ACT_GDUL:actId[mx] = ACT_KIUL;break;//袈裟斬り
                case ACT_GDUR:actId[mx] = ACT_KIUR;break;//袈裟斬り
                case ACT_GDLU:actId[mx] = ACT_KIUL;break;//袈裟斬り
                case ACT_GDRU:actId[mx] = ACT_KIUR;break;//袈裟斬り
                case ACT_GDLC:actId[mx] = ACT_KIHO;break;//横斬り
                case ACT_GDRC:actId[mx] = ACT_KIHO;break;
                case ACT_GDLD:actId[mx] = ACT_KIHO;break;//横斬り
                case ACT_GDRD:actId[mx] = ACT_KIHO;break;
                }
                actAi[mx] = 0;
                break;
            case 5://待機
                // Counts down like state 1 without changing actId, then rearms through state 0,
                // which replays the current action.
                actTm[mx]--;
                if (actTm[mx] == 0) {
                    actAi[mx] = 0;
                }
                break;
            }
        }
    }
    //----------------------------------------------------
    //次へ
    //----------------------------------------------------
    public void actNext() {
        // Runs after every action update and picks the following action, mostly once actSq[mx] is
        // -1; ACT_KAMAE and ACT_RUN also move spr[0].zpos on every call.
        switch (actId[mx]) {
        case ACT_REST://休み?
            if (actSq[mx] == -1)
                if (spr[ix+26].mode < 2) {
                    actId[mx] = ACT_NUKU; actSq[mx] = 0;
                }
            break;
        case ACT_NUKU://納刀
            if (actSq[mx] == -1) {
                // Reads spr[1] directly rather than an entry offset from ix.
                if (spr[1].mode == 1) {
                    actId[mx] = ACT_RUN;//走行
                } else {
                    actId[mx] = ACT_KAMAE;//構え
                }
                actSq[mx] = 0;
            }
            break;
        case ACT_KAMAE://構え
            // Moves toward -5.0 by 0.1 per call while the stance plays, then snaps to -5.0 when it
            // finishes. From -5.35 the steps are -5.25, -5.15, -5.05 and -4.95, which the snap
            // replaces with -5.0.
            if (spr[0].zpos < -5.00f) { spr[0].zpos += 0.1f; }
            if (actSq[mx] == -1) {
                spr[0].zpos = -5.0f;
                ctrlAi();
            }
            break;
        case ACT_RUN://走行
            if (spr[0].zpos < -5.00f) {
                // The step grows with game.getPer() and is scaled by spdAdj; with getPer 0.5 and
                // spdAdj 1 it is 0.05 + 0.04 = 0.09 per call, so covering 9 units takes 100 calls.
                spr[0].zpos += (0.05f + game.getPer() * 0.08f) * spdAdj;
                //スクロールする・止めるようにする
                if (spr[0].flg1 == 0) {
                    if (spr[0].zpos >= -5.00f) {
                        spr[0].zpos = -5.00f;
                        actId[mx]=ACT_KAMAE;//構え
                        actSq[mx]=0;
                        game.setScrol();
                    }
                } else {
                    if (spr[0].zpos > -10.0f) {
                        actId[mx] = ACT_GDJP;//跳躍
                        actSq[mx] = 0;
                    }
                }
            }
            break;
        // Guards and strikes end here, so ctrlAi decides what follows them.
        default:
            if (actSq[mx] == -1)
                ctrlAi();
            break;
        }
    }
    //----------------------------------------------------
    //描画補間管理
    //----------------------------------------------------
    public void actMar() {
        // comp starts true on each call and only the reset branch can clear it.
        comp = true;
        switch (actId[mx]) {
        // Replaces the three rotations of the first 20 entries with game.setZero's result; the
        // reset counts as done only on a call where all 60 results are exactly 0.0. The loop bound
        // of 35 does no extra work, since only i below 20 is handled.
        case ACT_RESET://モーフィング(相対座標補間も制御中)
            {
            int i;
            for (i=0;i<35;i++) {
                if (i < 20) {//対戦相手
                    float tmp;
                    tmp = game.setZero(spr[ix+i].xrot);
                    spr[ix+i].xrot = tmp; if (tmp != 0.0f) comp = false;
                    tmp = game.setZero(spr[ix+i].yrot);
                    spr[ix+i].yrot = tmp; if (tmp != 0.0f) comp = false;
                    tmp = game.setZero(spr[ix+i].zrot);
                    spr[ix+i].zrot = tmp; if (tmp != 0.0f) comp = false;
                }
            }
            // On completion actKp[mx] restores the saved action and the first 26 entries, more
            // than the 20 checked above, get rotations, flags and timers cleared; actSq[mx] is not
            // changed here.
            if (comp) {
                actId[mx] = actKp[mx];//保存したアクションに戻す
                for (i = 0; i < 35; i++) {
                    if (i < 26) {//対戦相手（敵）
                        spr[ix+i].xrot = 0.0f;
                        spr[ix+i].yrot = 0.0f;
                        spr[ix+i].zrot = 0.0f;
                        spr[ix+i].flg0 = 0;
                        spr[ix+i].flg1 = 0;
                        spr[ix+i].tim0 = 0.0f;
                        spr[ix+i].tim1 = 0.0f;
                    }
                }
                pose[mx] = 0;//指定なし
            }
            }
            break;
        case ACT_REST: actRest();break;//休み
        // eneId 3 uses the variant without the raised-arm steps; every other value uses
        // actNukiSho.
        case ACT_NUKU: if (eneId!=3)// 抜刀納刀（動作）
                   actNukiSho (); else
                   actNukiSho_Koji(); break;
        case ACT_KAMAE: actKamae();break;//構え
        case ACT_RUN: actRun();break;//移動
        case ACT_GDUL: actGrdUpLt();break;
        case ACT_GDUR: actGrdUpRt();break;
        case ACT_GDLU: actGrdLtUp();break;
        case ACT_GDRU: actGrdRtUp();break;
        case ACT_GDLC: actGrdLtCt();break;
        case ACT_GDRC: actGrdRtCt();break;
        case ACT_GDLD: actGrdLtDw();break;
        case ACT_GDRD: actGrdRtDw();break;
        case ACT_GDJP: actGrdJmp();break;
        case ACT_KIHO: actKirHo();break;//攻撃（横斬り）
        case ACT_KIUP: actKirUp();break;//攻撃（斬り上げ）
        case ACT_KIUL: actKirUpLt();break;//攻撃（袈裟斬り）
        case ACT_KIUR: actKirUpRt();break;//攻撃（袈裟斬り）
        }
        // actNext runs after every dispatch, including the reset branch and actions that are still
        // mid-step.
        actNext();
    }
    //----------------------------------------------------
    //防御判定
    //----------------------------------------------------
    public void chkGrd(GL10 gl) {
        // Saves the sword angle so that both exits put it back; the sweep changes pSwa[1].xrot
        // only to probe positions.
        float kep = pSwa[1].xrot;
        if ( actId[mx] != ACT_GDJP ) {//跳躍でないなら
            // Setting ACT_GDJP first makes the jump the result whenever the sweep ends without a
            // crossing.
            actId[mx] = ACT_GDJP;
            actSq[mx] = 0;
        }
        // Each pass lowers xrot by 0.001 until it falls below -0.25; from 0.0 that is about 250
        // passes, each recomputing six matrices and testing up to four segments. A start already
        // below -0.25 exits on the first pass.
        while (true) {
            //角度を少しずつ変えて交差を調べる
            pSwa[1].xrot -= 0.001f;
            if (pSwa[1].xrot < -0.25f) {
                pSwa[1].xrot = kep;
                break;
            }
            // Push and pop keep the GL matrix unchanged by calcMx; the code then reads xtmt and
            // ytmt of pSwa[2] and pSwa[5] as the sword segment.
            gl.glPushMatrix();
                int i;
                for (i=0;i<6;++i)
                    pSwa[i].calcMx(gl);
            gl.glPopMatrix();

            VEC2 v1 = new VEC2();
            VEC2 v2 = new VEC2();
            VEC2 v3 = new VEC2();
            VEC2 v4 = new VEC2();
            v1.x=pSwa[2].xtmt; v1.y=pSwa[2].ytmt;//線分の始点
            v2.x=pSwa[5].xtmt; v2.y=pSwa[5].ytmt;//線分の終点
            int grd =-1;//得られるACTION

            for (i=0;i<4;++i) {
                // pSwa[0].tim1 compared with movX picks the left set or the right set of four
                // fixed segments; neither value changes inside this loop, so one side is used for
                // the whole pass.
                if (pSwa[0].tim1 < movX) {
                    switch (i) {
                    case 0: v3.x =-1.00f; v3.y = 0.55f; v4.x = 0.37f; v4.y = 2.24f; grd = ACT_GDUL; break; //左上より
                    case 1: v3.x =-0.88f; v3.y = 0.19f; v4.x =-0.48f; v4.y = 2.35f; grd = ACT_GDLU; break; //左中より
                    case 2: v3.x =-0.60f; v3.y =-0.32f; v4.x =-1.20f; v4.y = 1.77f; grd = ACT_GDLC; break; //左下より（立ち）
                    case 3: v3.x =-0.99f; v3.y =-0.01f; v4.x =-1.41f; v4.y =-2.06f; grd = ACT_GDLD; break; //左下より（ジャンプ）
                    }
                } else {
                    switch (i) {
                    case 0: v3.x = 1.05f; v3.y = 0.72f; v4.x =-0.32f; v4.y = 2.41f; grd = ACT_GDUR; break; //右上より
                    case 1: v3.x = 0.70f; v3.y = 0.07f; v4.x = 0.29f; v4.y = 2.23f; grd = ACT_GDRU; break; //右中より
                    case 2: v3.x = 0.57f; v3.y =-0.31f; v4.x = 1.40f; v4.y = 1.73f; grd = ACT_GDRC; break; //右下より（立ち）
                    case 3: v3.x = 0.54f; v3.y = 0.35f; v4.x = 1.13f; v4.y =-1.70f; grd = ACT_GDRD; break; //右下より（ジャンプ）
                    }
                }
                // Tests the sword segment v1 to v2 against the fixed segment v3 to v4 for this
                // index.
                if (SysFunc.ckLineCols(v1,v2,v3,v4)) {
                    eSwFg = 0;
                    // The first crossing ends the sweep and restores the sword angle. Within one
                    // angle the segments are tried in order, so the first crossing wins.
                    actId[mx] = grd;//防御へ
                    actSq[mx] = 0;
                    pSwa[1].xrot = kep;
                    return;
                }
            }
        }
    }



}
