/*
 * Robolectric tests for MusicPlay's per-slot MediaPlayer handling: slot 0 loops, other slots play
 * once and end released, and the stop methods release players and clear slots. Each test goes
 * through play, which registers a fake 300 ms clip for the chosen asset, starts it and returns
 * that slot's player.
 */
package zy.rebound;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.media.MediaPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayTest {
	private static final String[] ASSETS = {"bj.ogg", "eat.ogg", "enter.ogg", "go.ogg", "hit0.ogg", "hit1.ogg",
			"over.ogg", "pass.ogg", "ready.ogg", "shot.ogg", "win.ogg", "Hit_tie.ogg"};
	private final MusicPlay music = new MusicPlay(getApplication());

	private MediaPlayer play(int n) throws Exception {
		// Maps each file descriptor to its offset string, so the data source matches the key built
		// from the asset's start offset below.
		DataSource.setFileDescriptorTransform((fd, offset) -> "" + offset);
		DataSource asset = DataSource.toDataSource("" + getApplication().getAssets().openFd(ASSETS[n]).getStartOffset());
		// Clip of 300 ms duration with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(asset, new ShadowMediaPlayer.MediaInfo(300, 0));
		music.Play_Music(n, false);
		assertEquals(asset, shadowOf(music.mymedia[n]).getDataSource());
		return music.mymedia[n];
	}

	private static void assertReleased(MediaPlayer player) {
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void backgroundMusicLoops() throws Exception {
		// Playing slot 0 twice checks that the replaced player is released.
		MediaPlayer first = play(0), player = play(0);
		// One second outlasts the 300 ms clip, so only a looping player is still playing.
		idleMainLooper(1, SECONDS);
		assertTrue(player.isLooping() && player.isPlaying());
		assertReleased(first);
	}

	@Test
	public void effectsPlayOnceAndAreReleased() throws Exception {
		for (int n = 1; n < ASSETS.length; n++) {
			MediaPlayer effect = play(n);
			idleMainLooper(1, SECONDS);
			assertReleased(effect);
		}
	}

	@Test
	public void stopMusicFreesOneSlot() throws Exception {
		MediaPlayer background = play(0), effect = play(2);
		music.Stop_Music(2);
		// Slot 3 was never played, so stopping it must leave the others untouched.
		music.Stop_Music(3);
		assertReleased(effect);
		assertNull(music.mymedia[2]);
		assertTrue(background.isPlaying());
	}

	@Test
	public void stopMusicFreesAllSlots() throws Exception {
		MediaPlayer background = play(0);
		play(11);
		idleMainLooper(1, SECONDS);
		music.Stop_Music();
		assertReleased(background);
		// Twelve nulls, one per asset slot.
		assertArrayEquals(new MediaPlayer[12], music.mymedia);
	}
}
