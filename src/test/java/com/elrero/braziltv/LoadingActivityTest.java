/*
 * Drives LoadingActivity against the served panel. Each test writes panel.json (and cross.png when
 * needed), builds the activity through setup, and checks what it starts next and what it keeps.
 * The cases cover app start, fetching and storing the panel, no network or a proxy, cross
 * promotion, the interstitial chain with its fallbacks, and a config URL that cannot be built.
 * Tests that start more than one activity clear the static panel themselves between starts.
 */
package com.elrero.braziltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.elrero.braziltv.app.App;
import com.elrero.braziltv.crypto.AesDecryptor;
import com.elrero.braziltv.prefs.PreferencesHelper;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

public class LoadingActivityTest extends AppTestSupport {

    /**
     * setup takes the activity through create, start and resume, so a fetch begun during startup
     * is already under way when this returns.
     */
    private static LoadingActivity startLoading() {
        return Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    /**
     * isFinishing shows the loading screen closed itself after handing over to PlayActivity.
     */
    private static void assertOpensPlay(LoadingActivity loading) throws InterruptedException {
        assertEquals(PlayActivity.class.getName(), nextStarted(loading).getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void appStartSetsUpPushNotificationsShownAsNotification() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // Checks that the app's start handed OneSignal the application context and the
        // Notification in-focus option.
        assertSame(app, OneSignal.started.context);
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.started.inFocusDisplayOption);
    }

    @Test
    public void fetchesAndStoresPanelThenGoesToPlayWithAdsOff() throws Exception {
        serve("panel.json", panel("", false, "admob", "id", "", "").getBytes());
        LoadingActivity loading = startLoading();
        assertOpensPlay(loading);
        assertEquals("Sports", LoadingActivity.panel.getCanales().get(1).getChannelName());
        // The JSON is kept under the "PREFERENCES" key; PlayActivityTest seeds the same key to
        // build its screen.
        assertTrue(PreferencesHelper.loadString(loading, "PREFERENCES").contains("\"channelName\":\"Sports\""));
    }

    @Test
    public void offlineOrBehindProxyShowsToastAndStays() throws Exception {
        serve("panel.json", panel("", false, "", "", "", "").getBytes());
        // First start: a proxy host makes NetworkUtils.isConnectionBlocked true. The property is
        // cleared in finally so later tests are not blocked even if the start throws.
        System.setProperty("http.proxyHost", "localhost");
        try {
            startLoading();
        } finally {
            System.clearProperty("http.proxyHost");
        }
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Second start: with no active network, isNetworkAvailable is false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoadingActivity loading = startLoading();
        // The sleep and idle give any fetch that slipped through time to deliver before the test
        // asserts that nothing was loaded or opened.
        Thread.sleep(500);
        idle();
        // Two toasts, one from each blocked start.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("There is an internet error connection. Please restart the app.", ShadowToast.getTextOfLatestToast());
        assertNull(LoadingActivity.panel);
        assertNull(shadowOf(loading).getNextStartedActivity());
    }

    @Test
    public void crossPromotionShowsImageOpensStoreAndGoesOnWhenClosed() throws Exception {
        serve("cross.png", Files.readAllBytes(Paths.get("stubs/panel/cross.png")));
        serve("panel.json", panel("com.example.other", false, "", "", "", "").getBytes());
        LoadingActivity loading = startLoading();
        View frameCross = loading.findViewById(R.id.frameCross);
        ImageView image = loading.findViewById(R.id.imgCross);
        waitFor(() -> frameCross.getVisibility() == View.VISIBLE);
        // A width of 320 shows that the served cross.png was decoded into the view, not just that
        // some drawable was set.
        waitFor(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 320);

        View download = loading.findViewById(R.id.downloadButton);
        download.performClick();
        // The first click tries the store app's market link; with no activity checking, the intent
        // is simply recorded.
        assertEquals("market://details?id=com.example.other", shadowOf(loading).getNextStartedActivity().getDataString());
        // Where no store app takes the market link, the web store link opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.other"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(loading.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that no activity resolves fails. The market
        // link then has no taker, so the app falls back to the web link that the browser entry is
        // registered for.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        download.performClick();
        assertEquals(web.getDataString(), shadowOf(loading).getNextStartedActivity().getDataString());

        // Closing the promotion hides its frame, and only then does the app move on to
        // PlayActivity.
        loading.findViewById(R.id.closeCross).performClick();
        assertEquals(View.GONE, frameCross.getVisibility());
        assertOpensPlay(loading);
    }

    @Test
    public void interstitialChainFallsBackAndShowsFirstLoadedAdBeforePlay() throws Exception {
        // Ids pair with networks by position: facebook gets the empty first id, so its load
        // reports an error and the chain tries admob with "ca-app-pub-0/1".
        serve("panel.json", panel("", true, "facebook,admob", ",ca-app-pub-0/1", "", "").getBytes());
        LoadingActivity loading = startLoading();
        waitFor(() -> LoadingActivity.panel != null);
        long fetched = System.currentTimeMillis();
        assertOpensPlay(loading);
        // Time is measured from when the panel appears, and 1500 ms leaves room for polling
        // against the two seconds in the message.
        assertTrue("the loaded ad is shown after 2 s", System.currentTimeMillis() - fetched >= 1500);
    }

    @Test
    public void goesStraightToPlayWithoutInterstitialNetworkOrWhenEveryNetworkFails() throws Exception {
        // Three chains: no interstitial network, admob with an empty id and no second network, and
        // an unknown network name. Each should go straight to PlayActivity.
        for (String[] chain : new String[][] {{"", "id"}, {"admob", ",spare-id"}, {"unknown", "id"}}) {
            LoadingActivity.panel = null;
            serve("panel.json", panel("", true, chain[0], chain[1], "", "").getBytes());
            assertOpensPlay(startLoading());
        }
    }

    /**
     * Replaces AesDecryptor.decryptString with one that returns text that is no URL, so the config
     * URL cannot be built.
     */
    @Implements(AesDecryptor.class)
    public static class ShadowUnreadableConfigUrl {
        @Implementation
        public String decryptString(String encrypted) {
            return "not a url";
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the crypto package, so the shadow applies
     * to the app's own AesDecryptor.
     */
    @Test
    @Config(shadows = ShadowUnreadableConfigUrl.class, instrumentedPackages = "com.elrero.braziltv.crypto")
    public void goesStraightToPlayWhenConfigUrlCannotBeBuilt() {
        LoadingActivity loading = startLoading();
        // Read without waiting: PlayActivity is expected to have started already during setup.
        assertEquals(PlayActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }
}
