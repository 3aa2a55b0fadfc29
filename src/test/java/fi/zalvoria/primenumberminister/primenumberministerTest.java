/*
 * Drives the activity under Robolectric. Each test launches it with a shadow player registered for
 * the raw music resource, then calls the view's surface and frame callbacks by hand and advances
 * the main looper's clock to move the music on. Assertions cover the player's state, the wake
 * lock, and the quitting and reinit flags across pause, resume, back press and the end of the
 * music.
 */
package fi.zalvoria.primenumberminister;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

/** The activity as the launcher starts it, with its view's frames played by the test */

@RunWith(RobolectricTestRunner.class)
public class primenumberministerTest {
	ActivityController<primenumberminister> controller;
	primenumberminister activity;
	
	/** Launch with music of the given length; the statics outlive an earlier test's activity */
	
	void launch(int duration) {
		// Registers the music length under the resource's URI so the shadow player can prepare
		// that source when the activity sets it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
				"android.resource://fi.zalvoria.primenumberminister/" + R.raw.pnm),
				new ShadowMediaPlayer.MediaInfo(duration, 0));
		// An earlier test's resume can leave this static flag set, which would make the first
		// onSurfaceChanged call jni.deinit.
		primenumberminister.reinitneeded = false;
		controller = Robolectric.buildActivity(primenumberminister.class).setup();
		activity = controller.get();
		// EMULATE makes calls in a wrong player state act as a real player would, so tests can
		// drive pause and draw calls after the player ends.
		shadowOf(player()).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
	}
	
	MediaPlayer player() {
		return audio.getInstance().MusicPlayer;
	}
	
	PowerManager.WakeLock wakeLock() {
		return ShadowPowerManager.getLatestWakeLock();
	}
	
	/**
	 * Advancing the looper clock moves a playing shadow player's position by the same number of
	 * milliseconds.
	 */
	void run(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
	
	@Test
	public void launch() {
		launch(10000);
		assertEquals(R.raw.pnm, shadowOf(player()).getSourceResId());
		assertEquals(State.PREPARED, shadowOf(player()).getState());
		assertSame(activity.mView, shadowOf(activity).getContentView());
		assertTrue(wakeLock().isHeld());
	}
	
	@Test
	public void frames() {
		launch(10000);
		activity.mView.onSurfaceChanged(null, 320, 240);
		assertTrue(player().isPlaying());
		run(1000);
		activity.mView.onDrawFrame(null);
		run(500);
		activity.mView.onDrawFrame(null);
		// 1000 ms plus 500 ms of looper time since play() gives 1500.
		assertEquals(1500, audio.getInstance().getPos());
	}
	
	@Test
	public void pauseAndResume() {
		launch(10000);
		activity.mView.onSurfaceChanged(null, 320, 240);
		assertFalse(primenumberminister.isReinitNeeded());
		controller.pause();
		assertFalse(wakeLock().isHeld());
		assertEquals(State.PAUSED, shadowOf(player()).getState());
		controller.resume();
		assertTrue(wakeLock().isHeld());
		assertTrue(player().isPlaying());
		assertTrue(primenumberminister.isReinitNeeded());
		activity.mView.onSurfaceChanged(null, 320, 240);
		activity.mView.onDrawFrame(null);
	}
	
	@Test
	public void back() {
		launch(10000);
		activity.mView.onSurfaceChanged(null, 320, 240);
		MediaPlayer mp = player();
		activity.onBackPressed();
		assertTrue(primenumberminister.isQuitting());
		assertTrue(activity.isFinishing());
		assertEquals(State.END, shadowOf(mp).getState());
		// With the quitting flag set, onDrawFrame skips getPos, so neither this frame nor the
		// later pause touches the released player.
		activity.mView.onDrawFrame(null);
		controller.pause();
	}
	
	@Test
	public void endOfMusic() {
		launch(2000);
		activity.mView.onSurfaceChanged(null, 320, 240);
		// 2500 ms runs past the 2000 ms track, so playback completes and the player reaches END.
		run(2500);
		assertTrue(audio.getInstance().isFinished());
		assertEquals(State.END, shadowOf(player()).getState());
		activity.mView.onDrawFrame(null);
		controller.pause();
		controller.resume();
		activity.onBackPressed();
		controller.pause();
		// The audio object is process-wide, so a fresh launch must clear the finished state left
		// by the last run.
		launch(2000);
		assertFalse(audio.getInstance().isFinished());
	}
}
