/*
 * Checks that VideoActivity plays the url extra with a SimpleExoPlayer whose source,
 * play-when-ready flag and release are recorded. It follows the lifecycle: the player is released
 * on stop and on back, and a new one is made on resume. A start without a url must show the error
 * toast.
 */
package com.elrero.braziltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class VideoActivityTest extends AppTestSupport {

    private static void assertPlaying(SimpleExoPlayer player) {
        assertEquals("http://localhost/news.m3u8", player.getSource().getUri().toString());
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void playsHlsUrlReleasesOnStopAndBackAndPlaysAgainOnResume() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("channel", "News 24").putExtra("url", "http://localhost/news.m3u8");
        // setup takes the activity to resumed, by which point the player has been prepared and
        // told to play.
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        SimpleExoPlayerView view = controller.get().findViewById(R.id.videoview);
        SimpleExoPlayer player = view.getPlayer();
        assertPlaying(player);

        // Stopping must release the player; pause alone is not what the test relies on.
        controller.pause().stop();
        assertTrue(player.isReleased());
        controller.restart().resume();
        // Restarting makes a new player instead of reusing the released one.
        assertNotSame(player, view.getPlayer());
        assertPlaying(view.getPlayer());

        // Back must release the current player, which is the one made on resume.
        controller.get().onBackPressed();
        assertTrue(view.getPlayer().isReleased());
    }

    @Test
    public void withoutUrlShowsErrorToast() {
        // No extras, so the activity has no url to play.
        Robolectric.buildActivity(VideoActivity.class).setup();
        assertEquals("There is a error loading the channel, please select other.", ShadowToast.getTextOfLatestToast());
    }
}
