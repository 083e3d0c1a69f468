package stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the device's OpenGL ES 1.x (GL10 and GL11), which can't render here. It keeps the
 * projection and model-view matrix stacks (glMatrixMode, glLoadIdentity, glPushMatrix,
 * glPopMatrix, glTranslatef, glRotatef, glScalef, glFrustumf), answers
 * glGetFloatv(GL11.GL_MODELVIEW_MATRIX) column-major and hands out new names from glGenTextures.
 * Like a driver reading client memory, glDrawArrays throws when an enabled colour array holds
 * fewer colours than the vertices it draws. Every other call does nothing.
 */
public class GlStub implements InvocationHandler {
	private final Deque<float[]> proj = new ArrayDeque<float[]>();
	private final Deque<float[]> model = new ArrayDeque<float[]>();
	private Deque<float[]> cur = model;
	private int nextName = 1;
	private boolean colorOn;
	private int colorSize;
	private Buffer colorBuf;

	public static GL10 create() {
		GlStub h = new GlStub();
		h.proj.push(identity());
		h.model.push(identity());
		return (GL10) Proxy.newProxyInstance(GlStub.class.getClassLoader(), new Class<?>[] {GL10.class, GL11.class}, h);
	}

	static float[] identity() {
		float[] m = new float[16];
		m[0] = m[5] = m[10] = m[15] = 1;
		return m;
	}

	// column-major product a * b
	static float[] mul(float[] a, float[] b) {
		float[] r = new float[16];
		for (int c = 0; c < 4; c++)
			for (int row = 0; row < 4; row++)
				for (int k = 0; k < 4; k++) r[c * 4 + row] += a[k * 4 + row] * b[c * 4 + k];
		return r;
	}

	private void apply(float[] m) {
		cur.push(mul(cur.pop(), m));
	}

	public Object invoke(Object proxy, Method method, Object[] a) {
		String name = method.getName();
		if (name.equals("hashCode")) return System.identityHashCode(proxy);
		if (name.equals("equals")) return proxy == a[0];
		if (name.equals("toString")) return "GlStub";
		float[] m = identity();
		switch (name) {
		case "glMatrixMode":
			// Every mode other than GL_PROJECTION, GL_TEXTURE included, selects the model-view
			// stack, whereas OpenGL ES keeps a separate texture stack.
			cur = ((Integer) a[0] == GL10.GL_PROJECTION) ? proj : model;
			break;
		case "glLoadIdentity":
			cur.pop();
			cur.push(m);
			break;
		case "glPushMatrix":
			cur.push(cur.peek().clone());
			break;
		case "glPopMatrix":
			// Popping the only matrix empties the deque here, so the next matrix call throws;
			// OpenGL ES instead records GL_STACK_UNDERFLOW and keeps the stack.
			cur.pop();
			break;
		case "glTranslatef":
			m[12] = (Float) a[0]; m[13] = (Float) a[1]; m[14] = (Float) a[2];
			apply(m);
			break;
		case "glScalef":
			m[0] = (Float) a[0]; m[5] = (Float) a[1]; m[10] = (Float) a[2];
			apply(m);
			break;
		case "glRotatef": {
			double rad = Math.toRadians((Float) a[0]);
			float x = (Float) a[1], y = (Float) a[2], z = (Float) a[3];
			float len = (float) Math.sqrt(x * x + y * y + z * z);
			x /= len; y /= len; z /= len;
			float c = (float) Math.cos(rad), s = (float) Math.sin(rad), t = 1 - c;
			m[0] = x * x * t + c;     m[4] = x * y * t - z * s; m[8] = x * z * t + y * s;
			m[1] = y * x * t + z * s; m[5] = y * y * t + c;     m[9] = y * z * t - x * s;
			m[2] = z * x * t - y * s; m[6] = z * y * t + x * s; m[10] = z * z * t + c;
			apply(m);
			break;
		}
		case "glFrustumf": {
			float l = (Float) a[0], r = (Float) a[1], b = (Float) a[2], t = (Float) a[3], n = (Float) a[4], f = (Float) a[5];
			m[0] = 2 * n / (r - l); m[5] = 2 * n / (t - b);
			m[8] = (r + l) / (r - l); m[9] = (t + b) / (t - b); m[10] = -(f + n) / (f - n); m[11] = -1;
			m[14] = -2 * f * n / (f - n); m[15] = 0;
			apply(m);
			break;
		}
		case "glGetFloatv":
			// Other parameter names leave the caller's array unwritten, where a driver would fill
			// it.
			if ((Integer) a[0] == GL11.GL_MODELVIEW_MATRIX) System.arraycopy(model.peek(), 0, (float[]) a[1], (Integer) a[2], 16);
			break;
		case "glEnableClientState":
		case "glDisableClientState":
			if ((Integer) a[0] == GL10.GL_COLOR_ARRAY) colorOn = name.startsWith("glEnable");
			break;
		case "glColorPointer":
			colorSize = (Integer) a[0];
			colorBuf = (Buffer) a[3];
			break;
		case "glDrawArrays":
			if (colorOn && ((Integer) a[1] + (Integer) a[2]) * colorSize > colorBuf.remaining())
				throw new IndexOutOfBoundsException("colour array of " + colorBuf.remaining() + " floats, " + a[2] + " vertices drawn");
			break;
		case "glGenTextures":
			for (int i = 0; i < (Integer) a[0]; i++) ((int[]) a[1])[(Integer) a[2] + i] = nextName++;
			break;
		}
		// glGetError therefore always reports no error, and glIsEnabled always returns false.
		Class<?> rt = method.getReturnType();
		if (rt == int.class) return 0;
		if (rt == boolean.class) return false;
		if (rt == float.class) return 0f;
		return null;
	}
}
