package fi.zalvoria.primenumberminister;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Full-screen GL view, its renderer drives the native library and the music */

public class view extends GLSurfaceView implements GLSurfaceView.Renderer {
	
	/** Set once the first surface has started the music */
	boolean started = false;
	
	public view(Context c_) {
		super(c_);
		setRenderer(this);
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}
	
	/** Init the native side for the surface, dropping an earlier surface's state first */
	
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		if (primenumberminister.isReinitNeeded()) {
			jni.deinit();
		}
		jni.init(w, h);
		
		// Later surfaces leave the music to the activity's pause and resume.
		if (!started) {
			audio.getInstance().play();
			started = true;
		}
	}
	
	/** Step the game to the music's position; the player is released when quitting or finished */
	
	@Override
	public void onDrawFrame(GL10 gl) {
		if (!primenumberminister.isQuitting() && !audio.getInstance().isFinished()) {
			jni.step(audio.getInstance().getPos());
		}
	}
}
