/*
 * Checks that PlayActivity builds its banner chain from the panel saved under "PREFERENCES", as
 * LoadingActivity stores it: admob has an empty id, so the chain falls back to Facebook's AdView.
 * It also checks that the play button opens MainActivity and finishes PlayActivity.
 */
package com.elrero.braziltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.elrero.braziltv.prefs.PreferencesHelper;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PlayActivityTest extends AppTestSupport {

    @Test
    public void bannerChainFallsBackAndPlayOpensChannels() {
        PreferencesHelper.saveString(RuntimeEnvironment.getApplication(), "PREFERENCES",
                panel("", true, "", "", "admob,facebook", ",fb-placement"));
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        // idle delivers the posted banner results so the fallback is in place before the container
        // is read.
        idle();
        ViewGroup ad = play.findViewById(R.id.relativeLayoutAd);
        assertEquals(2, ad.getChildCount());
        assertTrue(ad.getChildAt(1) instanceof AdView);

        play.findViewById(R.id.playButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        assertTrue(play.isFinishing());
    }
}
