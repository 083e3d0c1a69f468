package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.khronos.opengles.GL10;

import jp.beltalio.Busi.Game;
import jp.beltalio.Busi.MainActivity;

/**
 * Starts the app as a device does, under Robolectric: builds the launcher Activity, gives the
 * media player media info (a device would decode the files), and does the GL thread's part with
 * the GL stand-in (onSurfaceCreated, onSurfaceChanged with the view's size, then onDrawFrame once
 * a frame, running the main looper between frames). Not part of the test run; start it with
 *   mvn -q test -Dtest=AppRunner -Dsteps=stubs/src/test/java/stubs/example.steps
 * A step file has one step a line ('#' starts a comment), at view pixels:
 *   tap X Y | drag X0 Y0 X1 Y1 | hold X Y FRAMES | frames N | pause | resume | restart | press
 * (press: the showing dialog's button). The state is printed after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
	public ActivityController<MainActivity> ctl;
	public MainActivity act;
	public GLSurfaceView view;
	public GLSurfaceView.Renderer render;
	public final GL10 gl = GlStub.create();

	private static ActivityController<MainActivity> running;

	public void start() throws Exception {
		// One app at a time: an earlier test's Activity is closed, so its thread stops answering.
		if (running != null && !running.get().isDestroyed()) running.pause().stop().destroy();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ctl = Robolectric.buildActivity(MainActivity.class).setup();
		act = ctl.get();
		running = ctl;
		idle();
		view = (GLSurfaceView) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		Field f = GLSurfaceView.class.getDeclaredField("mRenderer");
		f.setAccessible(true);
		render = (GLSurfaceView.Renderer) f.get(view);
		render.onSurfaceCreated(gl, null);
		render.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		frames(1);
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Gives the Activity's own thread time to pick up scoCmd and rcmCmd, then runs what it posted. */
	public void settle() throws InterruptedException {
		Thread.sleep(30);
		idle();
	}

	/** n frames, each given at least a millisecond, so the Activity's thread keeps up as on a device. */
	public void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			// onDrawFrame runs on the calling thread and only when frames() is called, whereas a
			// device's GLSurfaceView calls it continuously on its own GL thread by default.
			render.onDrawFrame(gl);
			idle();
			Thread.sleep(1);
		}
	}

	public void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		// dispatchTouchEvent runs on the test thread and the looper is idled right away, so the
		// listener has run before touch returns; on a device, input arrives on its own.
		act.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	public void hold(float x, float y, int n) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void restart() throws Exception {
		start();
	}

	public AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	public void press() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	public String state() {
		AlertDialog d = dialog();
		return String.format("scene=%d eneId=%d plyHp=%.2f eneHp=%.2f totSco=%d hiSco=%d inroCt=%d plyLv=%.2f actId=%d actAi=%d dialog=%s",
				Game.gScn, Game.eneId, Game.plyHp, Game.eneHp, Game.totSco, Game.hiSco, Game.inroCt, Game.plyLv,
				Game.actId[0], Game.actAi[0], d == null ? "-" : shadowOf(d).getTitle());
	}

	@Test
	public void run() throws Exception {
		start();
		System.out.println("start: " + state());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
			String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
			switch (w[0]) {
			case "": continue;
			case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "drag": drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
			case "hold": hold(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Integer.parseInt(w[3])); break;
			case "frames": frames(Integer.parseInt(w[1])); break;
			case "pause": ctl.pause(); break;
			case "resume": ctl.resume(); break;
			case "restart": restart(); break;
			case "press": press(); break;
			default: throw new IllegalArgumentException("unknown step: " + line);
			}
			settle();
			System.out.println(line.trim() + ": " + state());
		}
	}
}
