/*
 * GLSurfaceView that only marks itself focusable so it can take key input.
 */
package jp.beltalio.Busi;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class SurfaceView extends GLSurfaceView {

	public SurfaceView(Context context) {
		super(context);
		setFocusable(true);
	}
}
