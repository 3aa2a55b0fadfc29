package fi.zalvoria.primenumberminister;

/** JNI wrapper for the native library */

public class jni {
	
	static {
		// Runs once when the class is first touched, before any native call.
		System.loadLibrary("primenumberminister");
	}
	
	public static native void init(int w_, int h_);

	public static native int step(int pos_);
	
	public static native void deinit();	

}
