/*
 * Draws with the OpenGL ES 1.x fixed-function pipeline: lines, outlined, filled and gradient
 * rectangles, textured 2D images, six-faced solids, one directional light, and loading bitmaps
 * into textures. Each draw method writes its geometry into pooled float arrays, copies them into
 * pooled direct FloatBuffers sized to match, points the GL client arrays at those buffers and
 * calls glDrawArrays. loadImg fills Game.mTex and TexMgr, and the image and solid draws read them
 * back, so a slot must be loaded before it is drawn. The 2D draws turn the vertex and colour
 * arrays on and leave them on. The solids turn the colour array off, use one glColor4f, and switch
 * the vertex array off when they finish.
 */
package jp.beltalio.Busi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds only static state and static methods, so every caller shares the same pools and the same
 * set of buffers.
 */
public class Draw{

    /**
     * The three array pools map a length to one shared float array of that length. A second
     * request for the same length returns the same object, so its old contents get overwritten.
     */
    private static Hashtable<Integer, float[]> verticesPool = new Hashtable<Integer, float[]>();
    private static Hashtable<Integer, float[]> colorsPool = new Hashtable<Integer, float[]>();
    private static Hashtable<Integer, float[]> coordsPool = new Hashtable<Integer, float[]>();
    /**
     * The buffer pools map an element count to one direct FloatBuffer. The vertex, colour and
     * texture-coordinate pools are separate, so an 8-float vertex buffer and an 8-float coordinate
     * buffer never collide.
     */
    private static Hashtable<Integer, FloatBuffer> polygonVerticesPool = new Hashtable<Integer, FloatBuffer>();
    private static Hashtable<Integer, FloatBuffer> polygonColorsPool = new Hashtable<Integer, FloatBuffer>();
    private static Hashtable<Integer, FloatBuffer> texCoordsPool = new Hashtable<Integer, FloatBuffer>();

    /**
     * Returns the cached array for length n, creating and storing it on first use. The contents
     * are whatever the last caller of that length wrote, so the caller must set every element it
     * will draw. getColors and getCoords follow the same pattern with their own tables.
     */
    public static float[] getVertices(int n){
    	float[] vertices = verticesPool.containsKey(n) ?
                verticesPool.get(n) : new float[n];

        if(!verticesPool.containsKey(n)){
        	verticesPool.put(n, vertices);
        }

        return vertices;
    }

    public static float[] getColors(int n){
    	float[] colors = colorsPool.containsKey(n) ?
    			colorsPool.get(n) : new float[n];

        if(!colorsPool.containsKey(n)){
        	colorsPool.put(n, colors);
        }

        return colors;
    }

    public static float[] getCoords(int n){
    	float[] coords = coordsPool.containsKey(n) ?
    			coordsPool.get(n) : new float[n];

        if(!coordsPool.containsKey(n)){
        	coordsPool.put(n, coords);
        }

        return coords;
    }

    /**
     * Copies arr into the pooled buffer of the same length and rewinds it. On a first use the
     * buffer is built from arr already. A returned buffer stays valid only until the next call
     * with the same length, because that call refills it.
     */
    public static final FloatBuffer makeVerticesBuffer(float[] arr){
    	FloatBuffer fb = polygonVerticesPool.containsKey(arr.length) ?
    			polygonVerticesPool.get(arr.length) : makeFloatBuffer(arr);

        // clear() resets the position and sets the limit to the capacity, which equals arr.length,
        // so put() fits exactly. position(0) then lets GL read from the first float.
        if(polygonVerticesPool.containsKey(arr.length)){
        	fb.clear();
            fb.put(arr);
            fb.position(0);
        }else{
        	polygonVerticesPool.put(arr.length, fb);
        }

        return fb;
    }

    public static final FloatBuffer makeColorsBuffer(float[] arr){
    	FloatBuffer fb = polygonColorsPool.containsKey(arr.length) ?
    			polygonColorsPool.get(arr.length) : makeFloatBuffer(arr);

        if(polygonColorsPool.containsKey(arr.length)){
        	fb.clear();
            fb.put(arr);
            fb.position(0);
        }else{
        	polygonColorsPool.put(arr.length, fb);
        }

        return fb;
    }

    public static final FloatBuffer makeTexCoordsBuffer(float[] arr){
    	FloatBuffer fb = texCoordsPool.containsKey(arr.length) ?
    			texCoordsPool.get(arr.length) : makeFloatBuffer(arr);

        if(texCoordsPool.containsKey(arr.length)){
        	fb.clear();
            fb.put(arr);
            fb.position(0);
        }else{
        	texCoordsPool.put(arr.length, fb);
        }

        return fb;
    }

	/**
	 * Allocates 4 bytes per float, so 12 floats take 48 bytes. It uses direct memory in the
	 * platform's native byte order, which is the form the GL pointer calls read from. The buffer
	 * is rewound after filling.
	 */
	public static final FloatBuffer makeFloatBuffer(float[] arr) {
        ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(arr);
        fb.position(0);
        return fb;
	}

	/**
	 * t equal to 1 selects additive blending, where the source colour, scaled by its alpha, is
	 * added to what is already drawn. Any other value gives ordinary alpha blending.
	 */
	public static final void setBlend(GL10 gl, int t){
		switch(t){
		case 1:	// 加算
			gl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			break;
		default:// 透明
			gl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			break;
		}
	}

	// 線の描画
	public static final void drawLine(GL10 gl, float xs, float ys, float zs, float xe, float ye, float ze, float w, float r, float g, float b, float a){
		// Two xyz points give 6 floats, and two RGBA colours give the 8 floats filled by the loop
		// below.
		float[] vertices = getVertices(6);
		vertices[0] = xs;
		vertices[1] = ys;
		vertices[2] = zs;
		vertices[3] = xe;
		vertices[4] = ye;
		vertices[5] = ze;

		float[] colors = getColors(8);
		for ( int i = 0,e = 8; i < e; i+=4){
			colors[i] = r; colors[i+1] = g; colors[i+2] = b; colors[i+3] = a;
		}

		// The point size is set to w as well as the line width. No matrix is pushed here, so the
		// points are placed in the caller's current transform as they are.
		gl.glLineWidth(w);
		gl.glPointSize(w);

		FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
		FloatBuffer polygonColors = makeColorsBuffer(colors);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, polygonColors);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		// A line strip of 2 vertices draws exactly one segment, from the start point to the end
		// point.
		gl.glDrawArrays (GL10.GL_LINE_STRIP, 0, 2);
	}

	// 四角の、外形描画
	public static final void drawRect(GL10 gl, float x, float y, float z, float w, float h, float r, float g, float b, float a){
		// Corners run around the edge, starting top-right and moving anticlockwise, because
		// GL_LINE_LOOP joins them in array order and closes the last one back to the first. With
		// w=2 and h=1 they are (1,0.5), (-1,0.5), (-1,-0.5) and (1,-0.5). z goes into each vertex,
		// and the translation below moves only x and y.
		float[] vertices = getVertices(12);
		vertices[0] = w/2;
		vertices[1] = h/2;
		vertices[2] = z;
		vertices[3] = -w/2;
		vertices[4] = h/2;
		vertices[5] = z;
		vertices[6] = -w/2;
		vertices[7] = -h/2;
		vertices[8] = z;
		vertices[9] = w/2;
		vertices[10] = -h/2;
		vertices[11] = z;

		float[] colors = getColors(16);
		for ( int i = 0,e = 16; i < e; i+=4){
			colors[i] = r; colors[i+1] = g; colors[i+2] = b; colors[i+3] = a;
		}

		FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
		FloatBuffer polygonColors = makeColorsBuffer(colors);

		// The push and pop keep the translation local, so the caller's modelview matrix is
		// unchanged afterwards.
		gl.glPushMatrix();

		gl.glTranslatef(x,y,0);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, polygonColors);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDrawArrays (GL10.GL_LINE_LOOP, 0, 4);

		gl.glPopMatrix();
	}

	// 四角の、塗りつぶし描画
	public static final void drawFillRect(GL10 gl, float x, float y, float z, float w, float h, float r, float g, float b, float a){
		// For a triangle strip the corners are in zigzag order: top-left, top-right, bottom-left,
		// bottom-right. The triangles (v0,v1,v2) and (v1,v2,v3) then cover the rectangle. The
		// perimeter order used by drawRect would instead give two crossed triangles.
		float[] vertices = getVertices(12);
		vertices[0] = -w/2;
		vertices[1] = h/2;
		vertices[2] = z;
		vertices[3] = w/2;
		vertices[4] = h/2;
		vertices[5] = z;
		vertices[6] = -w/2;
		vertices[7] = -h/2;
		vertices[8] = z;
		vertices[9] = w/2;
		vertices[10] = -h/2;
		vertices[11] = z;

		float[] colors = getColors(16);
		for ( int i = 0,e = 16; i < e; i+=4){
			colors[i] = r; colors[i+1] = g; colors[i+2] = b; colors[i+3] = a;
		}

		FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
		FloatBuffer polygonColors = makeColorsBuffer(colors);

		gl.glPushMatrix();

		gl.glTranslatef(x,y,0);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, polygonColors);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();
	}

	// 四角の、塗りつぶし描画(LeftTop起点
	public static final void drawFillRectLt(GL10 gl, float x, float y, float z, float w, float h, float r, float g, float b, float a){
		// The vertices span x from 0 to w and y from -h to 0, so (x,y) becomes the top-left corner
		// and the rectangle grows right and down. With w=3 and h=2 the strip runs (0,-2), (3,-2),
		// (0,0), (3,0).
		float[] vertices = getVertices(12);
		vertices[0] = 0;
		vertices[1] = -h;
		vertices[2] = z;
		vertices[3] = w;
		vertices[4] = -h;
		vertices[5] = z;
		vertices[6] = 0;
		vertices[7] = 0;
		vertices[8] = z;
		vertices[9] = w;
		vertices[10] = 0;
		vertices[11] = z;

		float[] colors = getColors(16);
		for ( int i = 0,e = 16; i < e; i+=4){
			colors[i] = r; colors[i+1] = g; colors[i+2] = b; colors[i+3] = a;
		}

		FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
		FloatBuffer polygonColors = makeColorsBuffer(colors);

		gl.glPushMatrix();

		gl.glTranslatef(x,y,0);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, polygonColors);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();
	}

	// 四角の、塗りつぶし描画
	public static final void drawGraVerRect(GL10 gl, float x, float y, float z, float w, float h, float ru, float gu, float bu, float rd, float gd, float bd, float a){
		float[] vertices = getVertices(12);
		vertices[0] = -w/2;
		vertices[1] = h/2;
		vertices[2] = z;
		vertices[3] = w/2;
		vertices[4] = h/2;
		vertices[5] = z;
		vertices[6] = -w/2;
		vertices[7] = -h/2;
		vertices[8] = z;
		vertices[9] = w/2;
		vertices[10] = -h/2;
		vertices[11] = z;

		float[] colors = getColors(16);
		// The first two vertices are the top edge (y = h/2) and take the u colour. The last two
		// are the bottom edge and take the d colour. Both colours share one alpha, and GL blends
		// between them down the height.
		for ( int i = 0,e = 8; i < e; i+=4){
			colors[i] = ru; colors[i+1] = gu; colors[i+2] = bu; colors[i+3] = a;
		}
		for ( int i = 8,e = 16; i < e; i+=4){
			colors[i] = rd; colors[i+1] = gd; colors[i+2] = bd; colors[i+3] = a;
		}

		FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
		FloatBuffer polygonColors = makeColorsBuffer(colors);

		gl.glPushMatrix();

		gl.glTranslatef(x,y,0);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, polygonColors);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();
	}

	// 任意四角を塗りつぶし
	public static final void drawFillPoly(GL10 gl, float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float r, float g, float b, float a){
		// The four points go straight into a triangle strip, so callers must pass them in zigzag
		// order. The strip draws triangles (p0,p1,p2) and (p1,p2,p3). Points given around the
		// outline produce a bow-tie instead of a filled quad.
		float[] vertices = getVertices(12);
		vertices[0] = x0;
		vertices[1] = y0;
		vertices[2] = z0;
		vertices[3] = x1;
		vertices[4] = y1;
		vertices[5] = z1;
		vertices[6] = x2;
		vertices[7] = y2;
		vertices[8] = z2;
		vertices[9] = x3;
		vertices[10] = y3;
		vertices[11] = z3;

		float[] colors = getColors(16);
		for ( int i = 0,e = 16; i < e; i+=4){
			colors[i] = r; colors[i+1] = g; colors[i+2] = b; colors[i+3] = a;
		}

		FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
		FloatBuffer polygonColors = makeColorsBuffer(colors);

		// No transform is applied between the push and the pop, so the points are drawn in the
		// caller's current coordinates.
		gl.glPushMatrix();

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, polygonColors);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl.glPopMatrix();
	}

	// 画像の描画 2D版
	public static final void drawImg(GL10 gl, int imgn, float x, float y, float z,
																		float rx, float ry, float rz, float scl, float r, float g, float b, float a){
		// Draws the image with its centre exactly on the pivot, by passing zero offsets to
		// drawImgOfs.
		gl.glPushMatrix();
		drawImgOfs(gl, imgn, x, y, z, 0,0, rx,ry,rz, scl, r, g, b, a);
		gl.glPopMatrix();
	}

	// 画像の描画 2D版
	public static final void drawImgOfs(GL10 gl, int imgn, float x, float y, float z, float ox, float oy,
			float rx, float ry, float rz, float scl, float r, float g, float b, float a){
		// An index of -1 falls back to slot 0, so the first loaded texture is drawn in its place.
		if(imgn == -1) imgn = 0;		// 画像ない場合０番
gl.glPushMatrix();

		// Replaces the slot index with the GL texture name that loadImg stored. TexMgr size
		// lookups below and glBindTexture are both keyed by that name.
		imgn = Game.mTex[imgn];

		// Every 160 pixels of bitmap becomes one GL unit, so a 320x160 image gives w=2 and h=1.
		float w = TexMgr.getTexWidth(imgn) /160f;
		float h = TexMgr.getTexHeight(imgn) /160f;

// ■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■    回転
		float rrx	=360 *rx;
		// Each rotation argument is a fraction of a full turn: 0.25 becomes 90 degrees and 1
		// becomes a whole turn.
		float rry	=360 *ry;
		float rrz	=360 *rz;

		// Two floats per corner, in the same zigzag order as drawFillRect. The offset moves the
		// quad away from the pivot in local space, so rotation and scale happen about (x,y,z)
		// rather than about the image centre, and the offset is scaled too.
		float[] vertices = getVertices(8);
		vertices[0] = -w/2+ ox;vertices[1] = h/2	+ oy;
		vertices[2] = w/2	+ ox;vertices[3] = h/2	+ oy;
		vertices[4] = -w/2+ ox;vertices[5] = -h/2+ oy;
		vertices[6] = w/2	+ ox;vertices[7] = -h/2+ oy;

		float[] colors = getColors(16);
		for ( int i = 0,e = 16; i < e; i+=4){
			colors[i] = r; colors[i+1] = g; colors[i+2] = b; colors[i+3] = a;
		}

		// t=0 is given to the upper two vertices. The first bitmap row uploaded by loadImg sits at
		// t=0, so the picture is drawn upright.
		float coords[] = getCoords(8);
		coords[0] = 0;coords[1] = 0;
		coords[2] = 1;coords[3] = 0;
		coords[4] = 0;coords[5] = 1;
		coords[6] = 1;coords[7] = 1;

		// Calls are applied to vertices in reverse order. Each corner is scaled first, then
		// rotated about z, then x, then y, and only then moved to (x,y,z).
		gl.glTranslatef(x,y,z);

		gl.glRotatef(rry,0,1,0);
		gl.glRotatef(rrx,1,0,0);
		gl.glRotatef(rrz,0,0,1);
		gl.glScalef(scl,scl,scl);

		FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
		FloatBuffer polygonColors = makeColorsBuffer(colors);
		FloatBuffer texCoords = makeTexCoordsBuffer(coords);

		gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture (GL10.GL_TEXTURE_2D, imgn);

		// The size argument is 2 because this quad stores only x and y. GL supplies z=0 for every
		// vertex.
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, polygonVertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, polygonColors);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, texCoords);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);

		// The texture state is switched back off so that later untextured draws are not sampled
		// from this image. The vertex and colour arrays are left enabled.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
gl.glPopMatrix();
	}

	/**
	 * A w component of 0 makes the light directional, shining from the (0,1,1) direction, which is
	 * above and in front. The diffuse colour comes from r, g and b, and the ambient is full white.
	 * The arrays are allocated fresh on each call.
	 */
	public static final void ena3DLight(GL10 gl, float r, float g, float b){
		float[] lightDiffuse0 = new float[] {r, g, b, 1.0f };
		float[] lightPosition0 = new float[] { 0, 1, 1, 0.0f };
		float[] lightAmbient0 = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };

		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);
		gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_POSITION, lightPosition0, 0 );
		gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_DIFFUSE, lightDiffuse0, 0 );
		gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmbient0, 0 );
	}

	/**
	 * Turns lighting and light 0 off together. This is the counterpart of ena3DLight, and lit
	 * geometry stays lit until it is called.
	 */
	public static final void dis3DLight(GL10 gl){
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDisable(GL10.GL_LIGHT0);
	}

	// SetXYZは大きさ OfsXYZは中心点とずらす
	public static final void drawBox(GL10 gl, int imgn, float x, float y, float z,
			float sx, float sy, float sz, float ox, float oy, float oz, float rx, float ry, float rz,
			float scl, float r, float g, float b, float a){

		// One push and pop wraps the whole method, so the translate, rotate and scale below do not
		// leak to the caller.
		gl.glPushMatrix();

		// ■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■    回転
		float rrx	=360 *rx;
		float rry	=360 *ry;
		float rrz	=360 *rz;

		// sx, sy and sz are half-extents: sx=1 gives a box 2 units wide. The 72 floats are six
		// faces of four xyz vertices each, in zigzag strip order. The faces run front (z=+sz),
		// back, left (x=-sx), right, top (y=+sy), then bottom. Each draw call below starts at a
		// multiple of 4 to match that order.
		float vertices[] = getVertices(72);
		vertices[0] = -sx+ ox; vertices[1] = -sy	+ oy; vertices[2] = sz	+ oz;
		vertices[3] = sx	+ ox;	vertices[4] = -sy	+ oy;	vertices[5] = sz	+ oz;
		vertices[6] = -sx+ ox; vertices[7] = sy	+ oy; vertices[8] = sz	+ oz;
		vertices[9] = sx	+ ox;	vertices[10] = sy	+ oy; vertices[11] = sz	+ oz;

		vertices[12] = -sx+ ox; vertices[13] = -sy	+ oy; vertices[14] =-sz	+ oz;
		vertices[15] = sx	+ ox;	vertices[16] = -sy	+ oy; vertices[17] =-sz	+ oz;
		vertices[18] = -sx+ ox; vertices[19] = sy	+ oy; vertices[20] =-sz	+ oz;
		vertices[21] = sx	+ ox;	vertices[22] = sy	+ oy;	vertices[23] =-sz	+ oz;

		vertices[24] = -sx+ ox; vertices[25] = -sy	+ oy; vertices[26] =sz	+ oz;
		vertices[27] = -sx+ ox; vertices[28] = -sy	+ oy; vertices[29] =-sz	+ oz;
		vertices[30] = -sx+ ox; vertices[31] = sy	+ oy;	vertices[32] =sz	+ oz;
		vertices[33] = -sx+ ox; vertices[34] = sy	+ oy;	vertices[35] =-sz	+ oz;

		vertices[36] = sx	+ ox;	vertices[37] = -sy	+ oy; vertices[38] =sz	+ oz;
		vertices[39] = sx	+ ox;	vertices[40] = -sy	+ oy; vertices[41] =-sz	+ oz;
		vertices[42] = sx	+ ox;	vertices[43] = sy	+ oy;	vertices[44] =sz	+ oz;
		vertices[45] = sx	+ ox;	vertices[46] = sy	+ oy;	vertices[47] =-sz	+ oz;

		vertices[48] = -sx+ ox; vertices[49] = sy	+ oy;	vertices[50] =sz	+ oz;
		vertices[51] = sx	+ ox;	vertices[52] = sy	+ oy;	vertices[53] =sz	+ oz;
		vertices[54] = -sx+ ox; vertices[55] = sy	+ oy; vertices[56] =-sz	+ oz;
		vertices[57] = sx	+ ox;	vertices[58] = sy	+ oy;	vertices[59] =-sz	+ oz;

		vertices[60] = -sx+ ox; vertices[61] = -sy	+ oy; vertices[62] =sz	+ oz;
		vertices[63] = sx	+ ox;	vertices[64] = -sy	+ oy; vertices[65] =sz	+ oz;
		vertices[66] = -sx+ ox; vertices[67] = -sy	+ oy; vertices[68] =-sz	+ oz;
		vertices[69] = sx	+ ox;	vertices[70] = -sy	+ oy; vertices[71] =-sz	+ oz;

		{
			// Maps faces onto regions of one texture. Front takes u 0–0.5, v 0–0.5 and back takes
			// u 0–0.5, v 0.5–1. Left and right share u 0.5–1, v 0–0.5, while top and bottom share
			// u 0.5–1, v 0.5–0.75. Each face's upper vertices get the smaller v.
			float coords[] = getCoords(48);
			coords[0] = 0;coords[1] = 0.5f;
			coords[2] = 0.5f;coords[3] = 0.5f;
			coords[4] = 0;coords[5] = 0;
			coords[6] = 0.5f;coords[7] = 0;

			coords[8] = 0;coords[9] = 1f;
			coords[10] = 0.5f;coords[11] = 1f;
			coords[12] = 0;coords[13] = 0.5f;
			coords[14] = 0.5f;coords[15] = 0.5f;

			coords[16] = 0.5f;coords[17] = 0.5f;
			coords[18] = 1f;coords[19] = 0.5f;
			coords[20] = 0.5f;coords[21] = 0;
			coords[22] = 1f;coords[23] = 0;

			coords[24] = 0.5f;coords[25] = 0.5f;
			coords[26] = 1f;coords[27] = 0.5f;
			coords[28] = 0.5f;coords[29] = 0;
			coords[30] = 1f;coords[31] = 0;

			coords[32] = 0.5f;coords[33] = 0.75f;
			coords[34] = 1f;coords[35] = 0.75f;
			coords[36] = 0.5f;coords[37] = 0.5f;
			coords[38] = 1f;coords[39] = 0.5f;

			coords[40] = 0.5f;coords[41] = 0.75f;
			coords[42] = 1f;coords[43] = 0.75f;
			coords[44] = 0.5f;coords[45] = 0.5f;
			coords[46] = 1f;coords[47] = 0.5f;

			gl.glTranslatef(x,y,z);

			gl.glRotatef(rry,0,1,0);
			gl.glRotatef(rrx,1,0,0);
			gl.glRotatef(rrz,0,0,1);

			gl.glScalef(scl,scl,scl);

			FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
			FloatBuffer texCoords = makeTexCoordsBuffer(coords);

			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// The rectangle and image draws leave the colour array on; the flat colour needs it off.
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, texCoords);

			// With -1 no texture is bound or enabled, so the faces show only the flat glColor4f
			// colour. The texture-coordinate array stays enabled but is not sampled.
			if(imgn != -1){
				imgn = Game.mTex[imgn];
				gl.glEnable(GL10.GL_TEXTURE_2D);
		        gl.glBindTexture (GL10.GL_TEXTURE_2D, imgn);
			}

			// The colour array is disabled, so this single current colour applies to every vertex.
			// Each face sets a normal so that lighting from ena3DLight shades it.
			gl.glColor4f(r,g,b,a);
			// 前面
			gl.glNormal3f(0,0,1);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);
			// 後面
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(0,0,-1);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 4, 4);
			// 左
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(-1,0,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 8, 4);
			// 右
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(1,0,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 12, 4);
			// 上
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(0,1,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 16, 4);
			// 下
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(0,-1,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 20, 4);

			// Texture, vertex and texture-coordinate state is turned off on the way out. The next
			// 2D draw re-enables the vertex and colour arrays it needs.
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		}

		gl.glPopMatrix();
	}

	// SetXYZは大きさ OfsXYZは中心点とずらす
	public static final void drawCone(GL10 gl, int imgn, float x, float y, float z,
			float sx, float sy, float sz, float ox, float oy, float oz, float rx, float ry, float rz,
			float scl, float r, float g, float b, float a){

		gl.glPushMatrix();

		// ■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■    回転
		float rrx	=360 *rx;
		float rry	=360 *ry;
		float rrz	=360 *rz;

		// The bottom faces use half the width and depth of the top, so the solid narrows towards
		// y=-sy. With sx=sz=2, the top spans -2 to 2 on x and z and the bottom spans -1 to 1.
		float ofs = sx/2;
		float hz = sz/2;

		// The face order and sizes match drawBox, so the same strip offsets 0 to 20 apply. Only
		// the four vertices at y=-sy are pulled in to ±ofs and ±hz.
		float vertices[] = getVertices(72);
		vertices[0] = -ofs+ ox; vertices[1] = -sy	+ oy; vertices[2] = hz	+ oz;
		vertices[3] = ofs	+ ox;	vertices[4] = -sy	+ oy;	vertices[5] = hz	+ oz;
		vertices[6] = -sx+ ox; vertices[7] = sy	+ oy; vertices[8] = sz	+ oz;
		vertices[9] = sx	+ ox;	vertices[10] = sy	+ oy; vertices[11] = sz	+ oz;

		vertices[12] = -ofs+ ox; vertices[13] = -sy	+ oy; vertices[14] =-hz	+ oz;
		vertices[15] = ofs	+ ox;	vertices[16] = -sy	+ oy; vertices[17] =-hz	+ oz;
		vertices[18] = -sx+ ox; vertices[19] = sy	+ oy; vertices[20] =-sz	+ oz;
		vertices[21] = sx	+ ox;	vertices[22] = sy	+ oy;	vertices[23] =-sz	+ oz;

		vertices[24] = -ofs+ ox; vertices[25] = -sy	+ oy; vertices[26] =hz	+ oz;
		vertices[27] = -ofs+ ox; vertices[28] = -sy	+ oy; vertices[29] =-hz	+ oz;
		vertices[30] = -sx+ ox; vertices[31] = sy	+ oy;	vertices[32] =sz	+ oz;
		vertices[33] = -sx+ ox; vertices[34] = sy	+ oy;	vertices[35] =-sz	+ oz;

		vertices[36] = ofs	+ ox;	vertices[37] = -sy	+ oy; vertices[38] =hz	+ oz;
		vertices[39] = ofs	+ ox;	vertices[40] = -sy	+ oy; vertices[41] =-hz	+ oz;
		vertices[42] = sx	+ ox;	vertices[43] = sy	+ oy;	vertices[44] =sz	+ oz;
		vertices[45] = sx	+ ox;	vertices[46] = sy	+ oy;	vertices[47] =-sz	+ oz;

		vertices[48] = -sx+ ox; vertices[49] = sy	+ oy;	vertices[50] =sz	+ oz;
		vertices[51] = sx	+ ox;	vertices[52] = sy	+ oy;	vertices[53] =sz	+ oz;
		vertices[54] = -sx+ ox; vertices[55] = sy	+ oy; vertices[56] =-sz	+ oz;
		vertices[57] = sx	+ ox;	vertices[58] = sy	+ oy;	vertices[59] =-sz	+ oz;

		vertices[60] = -ofs+ ox; vertices[61] = -sy	+ oy; vertices[62] =hz	+ oz;
		vertices[63] = ofs	+ ox;	vertices[64] = -sy	+ oy; vertices[65] =hz	+ oz;
		vertices[66] = -ofs+ ox; vertices[67] = -sy	+ oy; vertices[68] =-hz	+ oz;
		vertices[69] = ofs	+ ox;	vertices[70] = -sy	+ oy; vertices[71] =-hz	+ oz;

		{
			// The lower edges of the side faces sample a narrower u range than the top edges. On
			// the front that is 0.1–0.4 against 0–0.5, so the image narrows with the face. The top
			// and bottom regions are the same as drawBox.
			float coords[] = getCoords(48);
			coords[0] = 0.1f;coords[1] = 0.5f;
			coords[2] = 0.4f;coords[3] = 0.5f;
			coords[4] = 0;coords[5] = 0;
			coords[6] = 0.5f;coords[7] = 0;

			coords[8] = 0.1f;coords[9] = 1f;
			coords[10] = 0.4f;coords[11] = 1f;
			coords[12] = 0;coords[13] = 0.5f;
			coords[14] = 0.5f;coords[15] = 0.5f;

			coords[16] = 0.6f;coords[17] = 0.5f;
			coords[18] = 0.9f;coords[19] = 0.5f;
			coords[20] = 0.5f;coords[21] = 0;
			coords[22] = 1f;coords[23] = 0;

			coords[24] = 0.6f;coords[25] = 0.5f;
			coords[26] = 0.9f;coords[27] = 0.5f;
			coords[28] = 0.5f;coords[29] = 0;
			coords[30] = 1f;coords[31] = 0;

			coords[32] = 0.5f;coords[33] = 0.75f;
			coords[34] = 1f;coords[35] = 0.75f;
			coords[36] = 0.5f;coords[37] = 0.5f;
			coords[38] = 1f;coords[39] = 0.5f;

			coords[40] = 0.5f;coords[41] = 0.75f;
			coords[42] = 1f;coords[43] = 0.75f;
			coords[44] = 0.5f;coords[45] = 0.5f;
			coords[46] = 1f;coords[47] = 0.5f;

			gl.glTranslatef(x,y,z);

			gl.glRotatef(rry,0,1,0);
			gl.glRotatef(rrx,1,0,0);
			gl.glRotatef(rrz,0,0,1);

			gl.glScalef(scl,scl,scl);

			FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
			FloatBuffer texCoords = makeTexCoordsBuffer(coords);

			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, texCoords);

			if(imgn != -1){
				imgn = Game.mTex[imgn];
				gl.glEnable(GL10.GL_TEXTURE_2D);
		        gl.glBindTexture (GL10.GL_TEXTURE_2D, imgn);
			}

			gl.glColor4f(r,g,b,a);
			// 前面
			gl.glNormal3f(0,0,1);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);
			// 後面
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(0,0,-1);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 4, 4);
			// 左
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(-1,0,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 8, 4);
			// 右
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(1,0,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 12, 4);
			// 上
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(0,1,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 16, 4);
			// 下
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(0,-1,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 20, 4);

			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		}

		gl.glPopMatrix();
	}

	// SetXYZは大きさ OfsXYZは中心点とずらす
	public static final void drawTri(GL10 gl, int imgn, float x, float y, float z,
			float sx, float sy, float sz, float ox, float oy, float oz, float rx, float ry, float rz,
			float scl, float r, float g, float b, float a){

		gl.glPushMatrix();

		// ■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■    回転
		float rrx	=360 *rx;
		float rry	=360 *ry;
		float rrz	=360 *rz;

		// zx is 0, so every back vertex sits on x = ox. This collapses the back face into a
		// vertical edge and turns the shape into a wedge: a full rectangle in front, tapering to a
		// line at z = -sz.
		float zx = 0;

		float vertices[] = getVertices(72);
		vertices[0] = -sx+ ox; vertices[1] = -sy	+ oy; vertices[2] = sz	+ oz;
		vertices[3] = sx	+ ox;	vertices[4] = -sy	+ oy;	vertices[5] = sz	+ oz;
		vertices[6] = -sx+ ox; vertices[7] = sy	+ oy; vertices[8] = sz	+ oz;
		vertices[9] = sx	+ ox;	vertices[10] = sy	+ oy; vertices[11] = sz	+ oz;

		// Each back-face vertex pair now has the same x, so this face has zero area and draws no
		// visible pixels.
		vertices[12] = -zx+ ox; vertices[13] = -sy	+ oy; vertices[14] =-sz	+ oz;
		vertices[15] = zx	+ ox;	vertices[16] = -sy	+ oy; vertices[17] =-sz	+ oz;
		vertices[18] = -zx+ ox; vertices[19] = sy	+ oy; vertices[20] =-sz	+ oz;
		vertices[21] = zx	+ ox;	vertices[22] = sy	+ oy;	vertices[23] =-sz	+ oz;

		vertices[24] = -sx+ ox; vertices[25] = -sy	+ oy; vertices[26] =sz	+ oz;
		vertices[27] = -zx+ ox; vertices[28] = -sy	+ oy; vertices[29] =-sz	+ oz;
		vertices[30] = -sx+ ox; vertices[31] = sy	+ oy;	vertices[32] =sz	+ oz;
		vertices[33] = -zx+ ox; vertices[34] = sy	+ oy;	vertices[35] =-sz	+ oz;

		vertices[36] = sx	+ ox;	vertices[37] = -sy	+ oy; vertices[38] =sz	+ oz;
		vertices[39] = zx	+ ox;	vertices[40] = -sy	+ oy; vertices[41] =-sz	+ oz;
		vertices[42] = sx	+ ox;	vertices[43] = sy	+ oy;	vertices[44] =sz	+ oz;
		vertices[45] = zx	+ ox;	vertices[46] = sy	+ oy;	vertices[47] =-sz	+ oz;

		// The top face keeps its front edge from -sx to sx at z=sz and meets in the middle at the
		// back. With sx=1 its corners are (-1,sz), (1,sz) and (0,-sz), twice over, which makes a
		// triangle. The bottom face below has the same shape.
		vertices[48] = -sx+ ox; vertices[49] = sy	+ oy;	vertices[50] =sz	+ oz;
		vertices[51] = sx	+ ox;	vertices[52] = sy	+ oy;	vertices[53] =sz	+ oz;
		vertices[54] = -zx+ ox; vertices[55] = sy	+ oy; vertices[56] =-sz	+ oz;
		vertices[57] = zx	+ ox;	vertices[58] = sy	+ oy;	vertices[59] =-sz	+ oz;

		vertices[60] = -sx+ ox; vertices[61] = -sy	+ oy; vertices[62] =sz	+ oz;
		vertices[63] = sx	+ ox;	vertices[64] = -sy	+ oy; vertices[65] =sz	+ oz;
		vertices[66] = -zx+ ox; vertices[67] = -sy	+ oy; vertices[68] =-sz	+ oz;
		vertices[69] = zx	+ ox;	vertices[70] = -sy	+ oy; vertices[71] =-sz	+ oz;

		{
			float coords[] = getCoords(48);
			coords[0] = 0;coords[1] = 0.5f;
			coords[2] = 0.5f;coords[3] = 0.5f;
			coords[4] = 0;coords[5] = 0;
			coords[6] = 0.5f;coords[7] = 0;

			coords[8] = 0;coords[9] = 1f;
			coords[10] = 0.5f;coords[11] = 1f;
			coords[12] = 0;coords[13] = 0.5f;
			coords[14] = 0.5f;coords[15] = 0.5f;

			coords[16] = 0.5f;coords[17] = 0.5f;
			coords[18] = 1f;coords[19] = 0.5f;
			coords[20] = 0.5f;coords[21] = 0;
			coords[22] = 1f;coords[23] = 0;

			coords[24] = 0.5f;coords[25] = 0.5f;
			coords[26] = 1f;coords[27] = 0.5f;
			coords[28] = 0.5f;coords[29] = 0;
			coords[30] = 1f;coords[31] = 0;

			coords[32] = 0.5f;coords[33] = 0.75f;
			coords[34] = 1f;coords[35] = 0.75f;
			coords[36] = 0.5f;coords[37] = 0.5f;
			coords[38] = 1f;coords[39] = 0.5f;

			coords[40] = 0.5f;coords[41] = 0.75f;
			coords[42] = 1f;coords[43] = 0.75f;
			coords[44] = 0.5f;coords[45] = 0.5f;
			coords[46] = 1f;coords[47] = 0.5f;

			gl.glTranslatef(x,y,z);

			gl.glRotatef(rry,0,1,0);
			gl.glRotatef(rrx,1,0,0);
			gl.glRotatef(rrz,0,0,1);

			gl.glScalef(scl,scl,scl);

			FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
			FloatBuffer texCoords = makeTexCoordsBuffer(coords);

			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, polygonVertices);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, texCoords);

			if(imgn != -1){
				imgn = Game.mTex[imgn];
				gl.glEnable(GL10.GL_TEXTURE_2D);
		        gl.glBindTexture (GL10.GL_TEXTURE_2D, imgn);
			}

			gl.glColor4f(r,g,b,a);
			// 前面
			gl.glNormal3f(0,0,1);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 0, 4);
			// 後面
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(0,0,-1);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 4, 4);
			// 左
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(-1,0,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 8, 4);
			// 右
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(1,0,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 12, 4);
			// 上
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(0,1,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 16, 4);
			// 下
			gl.glColor4f(r,g,b,a);
			gl.glNormal3f(0,-1,0);
			gl.glDrawArrays (GL10.GL_TRIANGLE_STRIP, 20, 4);

			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		}

		gl.glPopMatrix();
	}

	/**
	 * These decode options are shared by every loadImg call. With inScaled off, a bitmap keeps its
	 * pixel size whatever the screen density, so the /160 sizing in drawImgOfs depends on the
	 * file's real pixel size. ARGB_8888 keeps an 8-bit alpha channel.
	 */
	private static final BitmapFactory.Options options = new BitmapFactory.Options();
	static {
		options.inScaled = false; // Read actual size bitmap.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	}

	// 画像処理
	public static final void loadImg(GL10 gl, Resources res, int texID, int resID) {
		// glGenTextures writes the new texture name into this one-element array.
		int[] tex = new int[1];

		// If decoding fails the method returns before creating any texture. Game.mTex and TexMgr
		// stay unchanged for texID.
		Bitmap bitmap = BitmapFactory.decodeResource(res, resID,options);

		if (bitmap == null)
			return;

		// Like every GL call here, this needs the GL context current on the calling thread.
		gl.glGenTextures(1, tex, 0); // テクスチャーIDの生成
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex[0]);
		// Only mip level 0 is uploaded. The min filter is therefore switched to GL_LINEAR, because
		// the GL default min filter uses mipmaps and would leave a single-level texture unusable.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

		// 拡大・縮小時の補完方法の指定
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		// テクスチャーのバインド解放
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

		// The size is read before recycle() below frees the bitmap's pixels.
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		// Two lookups are recorded: slot to GL name, and GL name to pixel size. drawImgOfs later
		// reads the size using the name it obtains from Game.mTex.
		TexMgr.addTexID(texID, tex[0]);
		TexMgr.addTexSize(tex[0], w,h);

		bitmap.recycle();

		// Publishing the name in Game.mTex is what lets drawImgOfs, drawBox, drawCone and drawTri
		// bind this texture by its slot number.
		Game.mTex[texID] = tex[0];

	}

}
