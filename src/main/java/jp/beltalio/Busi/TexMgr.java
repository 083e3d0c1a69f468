/*
 * Static registry that maps resource ids to GL texture names and texture names to width and
 * height. delTex looks up the name, deletes the GL texture and removes both entries. delTexAll
 * copies the key set first so delTex can remove entries while the loop runs.
 */
package jp.beltalio.Busi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class TexMgr {
	//rid -> tid
	private static Map<Integer, Integer> mTexID = new Hashtable<Integer, Integer>();
	//tid,w,h
	private static Map<Integer, int[]> mTexSize = new Hashtable<Integer, int[]>();

	public static final void addTexID(int rid, int tid) {
		mTexID.put(rid, tid);
	}

	public static final void addTexSize(int tid, int w, int h) {
		int size[] = {w, h};
		mTexSize.put(tid, size);
	}

	public static final int getTexWidth(int tid) {
		int[] size = mTexSize.get(tid);
		// An unregistered texture id gives a width and height of 0.
		return size != null ? size[0] : 0;
	}
	public static final int getTexHeight(int tid) {
		int[] size = mTexSize.get(tid);
		return size != null ? size[1] : 0;
	}

	public static final void delTex(GL10 gl, int rid) {
		if(mTexID.containsKey(rid)) {
			int[] tid = { mTexID.get(rid) };
			gl.glDeleteTextures(1, tid, 0);
			mTexID.remove(rid);
			mTexSize.remove(tid[0]);
		}
	}
	public static final void delTexAll(GL10 gl) {
		List<Integer> rids = new ArrayList<Integer>(mTexID.keySet());
		for(Integer rid : rids) delTex(gl, rid);
	}
}
