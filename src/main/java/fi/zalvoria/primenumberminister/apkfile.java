package fi.zalvoria.primenumberminister;

import android.content.Context;

/** Holds the context for the native side */

public class apkfile {
	private Context context = null;
	
	/** One for the whole process, as audio */
	private static apkfile instance = new apkfile();
	
	public void setContext(Context c_) {
		context = c_;
	}
	
	/** Singleton stuff */
	
	public static apkfile getInstance() {
		return instance;
	}
}
