/*
 * Mutable 2D float vector that starts at the origin.
 */
package jp.beltalio.Busi;

public class VEC2 {
	public float x;
	public float y;

	public VEC2(){
		x = 0.0f; y = 0.0f;
	}
}
