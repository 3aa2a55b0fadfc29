/*
 * Plays the app's raw "pnm" sound once through one shared MediaPlayer and tracks its state for the
 * activity. setContext must be called before init, which builds a new player, and play must follow
 * init. When playback ends, the completion callback marks it finished and releases the player, so
 * callers check isFinished before pausing or tearing it down.
 */
package fi.zalvoria.primenumberminister;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/** Audio player class */

public class audio implements MediaPlayer.OnCompletionListener {
	private Context context = null;
	/**
	 * Created eagerly, so every caller shares one player state across activity restarts.
	 */
	private static audio instance = new audio();
	
	int soundID;
	
	MediaPlayer MusicPlayer = null;
	boolean finished = false;
	boolean ready = false;
	boolean paused = false;
	
	public void setContext(Context c_) {
		context = c_;
	}
	
	/** Singleton stuff */
	
	public static audio getInstance() {
		 return instance;
	}
	
	/** Initialize the music player */
	
	static boolean initialized = false;
	
	public void init() {

		try {
			// Get soundfile
			int resID = context.getResources().
					getIdentifier("pnm", "raw", "fi.zalvoria.primenumberminister");
			
			// getIdentifier returns 0 when no resource of that name and type exists.
			if (resID == 0) {
				Log.i("primenumberminister", "music resource not found");
			}
			else {
				// The player and its end outlive the activity, so drop the earlier ones.
				if (MusicPlayer != null) {
					MusicPlayer.release();
				}
				finished = false;
				MusicPlayer = MediaPlayer.create(context, resID);
				
				if (MusicPlayer == null) {
					Log.i("primenumberminister", "failed to create music player");
				}
				else {
					MusicPlayer.setLooping(false);
					MusicPlayer.setOnCompletionListener(this);
				}
			}
		}
		catch (IllegalArgumentException exc) {
			exc.printStackTrace();
		} 
		catch (IllegalStateException exc) {
			exc.printStackTrace();
		} 
		
		
		// Set even when the resource is missing or the player could not be created.
		initialized = true;
	}
	
	public int getPos() {
		// Reports 0 until play has started the player at least once.
		return ready ? MusicPlayer.getCurrentPosition() : 0;
	}
	
	public void play() {
		MusicPlayer.start();
		ready = true;
		
	}
	
	public void pause() {
		paused = true;
		MusicPlayer.pause();
	}
	
	public void resume() {
		// Restarts only after an earlier pause, so a resume without one starts nothing.
		if (paused)	 {
			MusicPlayer.start();
		}
		
		paused = false;	
	}
	
	public void stop() {
		
		MusicPlayer.stop();
	}
	
	public boolean isFinished() {
		return finished;
	}
	
	/** Deinit sound */
	
	public void deinit() {
		MusicPlayer.stop();
		MusicPlayer.release();
	}
	
	public void reset() {
		MusicPlayer.reset();
	}
	
	/** On completion event, stop and release the player */
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		finished = true;
		MusicPlayer.stop();
		MusicPlayer.release();
		
	}
	
	public static boolean isInitialized() {
		return initialized;
	}
}
