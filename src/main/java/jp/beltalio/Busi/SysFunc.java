/*
 * Static helpers: a shared time-seeded random source, angle conversion, and a segment intersection
 * test.
 */
package jp.beltalio.Busi;

import java.util.Random;

public class SysFunc {

	public static Random rand = new Random(System.currentTimeMillis());
	public static final float fRand() {return rand.nextFloat();}
	public static final float fRad2Deg(float a) {return (float)((a * 180.0)/Math.PI);}
	public static final float fDeg2Rad(float a) {return (float)((Math.PI * a)/180);}

	// tests whether segment v1-v2 intersects segment v3-v4
	public static final boolean ckLineCols(VEC2 v1, VEC2 v2, VEC2 v3, VEC2 v4) {

	    float crs_v1_v2;
	    float crs_v_v1, crs_v_v2;
	    float eps = 0.001f;
	    float a1 = 0, a2 = 0;
	    float b1 = 0, b2 = 0;
	    float t1 = 0, t2 = 0;

	    VEC2 v = new VEC2();

	    // t1 and t2 are the crossing positions along each segment, found from cross-product
	    // ratios; eps widens 0..1 by 0.001. Example: (0,0)-(2,0) against (1,-1)-(1,1) gives a
	    // cross of 4, t1 = t2 = 0.5, so the result is true.
	    v.x = v3.x-v1.x; v.y = v3.y-v1.y;
	    a1 = v2.x-v1.x; b1 = v2.y-v1.y; a2 = v4.x-v3.x; b2 = v4.y-v3.y;
	    crs_v1_v2 = a1*b2 - b1*a2;

	    // parallel segments
	    if(crs_v1_v2 == 0) return false;

	    crs_v_v1 = v.x*b1 - v.y*a1;
	    crs_v_v2 = v.x*b2 - v.y*a2;
	    t1 = crs_v_v2/crs_v1_v2;
	    t2 = crs_v_v1/crs_v1_v2;

	    return	!(t1+eps<0 || t1-eps>1 || t2+eps<0 || t2-eps>1);
	}

}
