/*
 * Tests MainActivity, the channel grid. Gson parses the panel straight into LoadingActivity.panel,
 * as if the loading screen had fetched it, so no server is involved. The cases cover the rate
 * dialog, columns per orientation, the no-panel toast, interstitials on tap with fallback and
 * reload, and the banner chain. The ad classes used here deliver load, error and close results
 * through main-looper posts, so the tests call idle or runOneTask to let them arrive.
 */
package com.elrero.braziltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrero.braziltv.entity.PanelEntity;
import com.google.gson.Gson;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestSupport {

    /** Opens the channel grid as the play button does, with the panel the loading screen fetched. */
    private static MainActivity startMain(String panelJson) {
        // Gson turns the JSON "null" into a null panel, which is the no-panel case.
        LoadingActivity.panel = new Gson().fromJson(panelJson, PanelEntity.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView grid(MainActivity main) {
        return main.findViewById(R.id.recyclerViewAllChannels);
    }

    /**
     * Only positions that are laid out have a view holder; any other position gives null here.
     */
    private static void tap(MainActivity main, int position) {
        grid(main).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void rateDialogYesOpensStoreAndNoCloses() {
        MainActivity main = startMain(panel("", false, "", "", "", ""));
        // The rate dialog shows on start. Its positive button opens the store page for the app's
        // own package.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.elrero.braziltv", shadowOf(main).getNextStartedActivity().getDataString());

        // A second activity, so the latest dialog is this new one's.
        startMain(panel("", false, "", "", "", ""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gridShowsChannelsInOneColumnPortraitTwoLandscapeAndToastsWithoutPanel() {
        MainActivity main = startMain(panel("", false, "", "", "", ""));
        assertEquals(3, grid(main).getAdapter().getItemCount());
        // Each grid item's root view is the TextView that holds the channel name.
        assertEquals("Sports", ((TextView) grid(main).findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals(1, ((GridLayoutManager) grid(main).getLayoutManager()).getSpanCount());

        // "+land" adds the landscape qualifier for activities built from here on.
        RuntimeEnvironment.setQualifiers("+land");
        main = startMain(panel("", false, "", "", "", ""));
        assertEquals(2, ((GridLayoutManager) grid(main).getLayoutManager()).getSpanCount());

        // The "null" panel leaves the grid without an adapter and shows the unknown-error toast.
        main = startMain("null");
        assertNull(grid(main).getAdapter());
        assertEquals("There is an unknown error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapShowsPreloadedInterstitialThenPlaysChannelAndReloads() {
        // startapp gets the empty first id and appnext gets "an-placement". The Appnext
        // Interstitial loads only with a non-empty id, and its showAd posts the close callback.
        MainActivity main = startMain(panel("", true, "startapp,appnext", ",an-placement", "", ""));
        tap(main, 1);
        // The close is still a pending post, so the video has not started yet; idle delivers it.
        assertNull("the video waits for the ad to close", shadowOf(main).getNextStartedActivity());
        idle();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("Sports", video.getStringExtra("channel"));
        assertEquals("http://localhost/sports.m3u8", video.getStringExtra("url"));

        // After the close, the chain reloads, so the next tap shows the new ad first and the video
        // follows on idle.
        tap(main, 0);
        idle();
        assertEquals("the reloaded ad shows first", "http://localhost/news.m3u8", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void tapPlaysAtOnceWithAdsOffOrOnceEveryNetworkFailed() {
        // First with ads off, then with admob as the only network and an empty id. idle delivers
        // the failure, and in both cases a tap plays at once.
        for (String panel : new String[] {panel("", false, "admob", "id", "", ""), panel("", true, "admob", ",spare-id", "", "")}) {
            MainActivity main = startMain(panel);
            idle();
            assertNull("running out opens nothing by itself", shadowOf(main).getNextStartedActivity());
            tap(main, 0);
            assertEquals("http://localhost/news.m3u8", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        }
    }

    @Test
    public void tapPlaysAtOnceWhileTheAdIsStillLoading() {
        MainActivity main = startMain(panel("", true, "admob", "ca-app-pub-0/1", "", ""));
        tap(main, 0);
        // runOneTask runs only the next posted task, so the second tap comes while the reloaded ad
        // is still loading.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the ad closes; the chain reloads
        // Takes the first tap's intent off the queue so the assertion below sees only the second
        // tap's.
        shadowOf(main).getNextStartedActivity();
        tap(main, 1);
        assertEquals("http://localhost/sports.m3u8", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void bannerChainFallsBackToNextNetwork() {
        // appnext gets the empty first id, so its BannerView posts onError, and the chain adds
        // StartApp's Banner with "sa-app-id".
        MainActivity main = startMain(panel("", true, "", "", "appnext,startapp", ",sa-app-id"));
        idle();
        ViewGroup ad = main.findViewById(R.id.relativeLayoutAd);
        assertEquals(2, ad.getChildCount());
        // The banner that replaced the failed one sits at index 1 of the ad container.
        assertTrue(ad.getChildAt(1) instanceof Banner);
    }
}
