package fi.zalvoria.primenumberminister;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

/** Basic main activity */

public class primenumberminister extends Activity {
	
	static boolean reinitneeded = false;
	static boolean quitting = false;
	
	boolean paused = false;
	
	private PowerManager.WakeLock wl;
	
	/** On create */
	
    @Override
    protected void onCreate(Bundle icicle) {
    	
    	// Statics outlive the activity within the process, so reset them on each create.
    	quitting = false;
    	paused = false;
    	
    	// Set contexts
        apkfile.getInstance().setContext(this);
        audio.getInstance().setContext(this);

        audio.getInstance().init();
        
        // Avoid screen dimming
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Acquired in onResume and released in onPause, so the two calls stay paired.
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "primenumberminister");
        
        super.onCreate(icicle);
        
        /** Create our view and set it as the content of the screen */
        
        mView = new view(getApplication());
        setContentView(mView);
        
        // setSystemUiVisibility exists only from API level 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
    
    /** on pause */
    
    @Override
    protected void onPause() {
        super.onPause();
        wl.release();
        
        // After a back press or the music's end, the player is already released, so it is not
        // paused here.
        if (!quitting && !audio.getInstance().isFinished())
        	audio.getInstance().pause();
        
        mView.onPause();
        
        paused = true;
    }
    
    /** on resume */
    
    @Override
    protected void onResume() {
    	
    	super.onResume();
    	  
    	wl.acquire();  
    	
    	audio.getInstance().resume();

        mView.onResume();

        // Only a pause followed by a resume requests a reinit. The first resume after create does
        // not.
        if (paused)	 {
        	reinitneeded = true;
        }

        paused = false;
    }
    
    /** called on back pressed */

	@Override
	public void onBackPressed() {
		
	    quitting = true;
		reinitneeded = true;
		if (!audio.getInstance().isFinished())
			audio.getInstance().deinit();
	    
		// Finish the activity
		finish();
	}

    /** Return true if re-init is needed */
	
	public static boolean isReinitNeeded() {
		return reinitneeded;
	}
	
	public static boolean isQuitting() {
		return quitting;
	}
	
	view mView;
	
	public void quit() {
		finish();
	}
	
}
