/*
 * Shows the loading screen, starts the ad SDKs, decrypts a configuration address from resources
 * and downloads a JSON panel on a background task. The panel is stored in preferences. If the
 * panel names a package, a cross-promotion frame is shown first. The activity then tries the
 * panel's interstitial networks in order. The first one that loads is shown after a fixed delay,
 * and closing it, or running out of networks, opens PlayActivity. The fields networks,
 * placementIds and networkIndex are shared by the load, fallback and show steps, so they must stay
 * in step with one another.
 */
package com.elrero.braziltv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.elrero.braziltv.ads.AdMobAdProvider;
import com.elrero.braziltv.ads.AdProvider;
import com.elrero.braziltv.ads.AdProviderListener;
import com.elrero.braziltv.ads.AppnextAdProvider;
import com.elrero.braziltv.ads.FacebookAdProvider;
import com.elrero.braziltv.ads.StartAppAdProvider;
import com.elrero.braziltv.crypto.AesDecryptor;
import com.elrero.braziltv.crypto.NetworkUtils;
import com.elrero.braziltv.entity.PanelEntity;
import com.elrero.braziltv.prefs.PreferencesHelper;

import java.lang.reflect.Type;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Each provider built in loadAd gets this activity as its listener, so ad results come back
 * through the callbacks below.
 */
public class LoadingActivity extends Activity implements AdProviderListener {

    /**
     * Milliseconds the splash timer sleeps after an interstitial loads and before it is shown, so
     * 2000 is two seconds.
     */
    private static final Integer splashDelay = 2000;

    /**
     * Index used in both arrays at once, so the nth network is loaded with the nth placement id.
     */
    private int networkIndex = 0;
    private String networks[];
    private String placementIds[];
    /**
     * Lets only the first onInterstitialLoaded start a timer, so an ad is never shown twice.
     */
    private boolean timerNotStarted = true;

    private AesDecryptor configUrlResolver;
    private AdProvider admobProvider, facebookProvider, appnextProvider, startAppProvider;
    /**
     * Static and set by fetchPanel on the background thread, so other classes can read the panel
     * without this instance.
     */
    public static PanelEntity panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // The SDKs are started before any provider in loadAd asks for an ad.
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        /*** Decrypting URL ***/
        configUrlResolver = new AesDecryptor(NetworkUtils.KEY);
        // If this check fails, only a toast appears and no task starts, so the loading screen
        // stays up.
        if (!NetworkUtils.isConnectionBlocked() && NetworkUtils.isNetworkAvailable(this))
            try {
                // The decrypted text goes through URL to be checked. A decryption failure or a
                // malformed address falls into the catch and goes straight to the player.
                URL config = new URL(configUrlResolver.decryptString(getResources().getString(R.string.config_url)));
                new ConfigFetchTask().execute(config.toString());
            } catch (Exception e) {
                e.printStackTrace();
                openPlayActivity();
            }
        else
            Toast.makeText(this, "There is an internet error connection. Please restart the app.", Toast.LENGTH_LONG).show();
    }

    private void openPlayActivity() {
        startActivity(new Intent(getApplicationContext(), PlayActivity.class));
        finish();
    }

    /*** Interface Callbacks ***/
    @Override
    public void onInterstitialFailed() {
        // Fall back to the next configured network; past the last one, continue to the player
        try {
            // For example, with networks "admob,facebook", an admob failure moves to index 1
            // (facebook). A second failure reaches index 2, which throws, so the player opens. A
            // placementIds array shorter than networks ends the chain the same way.
            networkIndex++;
            loadAd(networks[networkIndex], placementIds[networkIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            openPlayActivity();
            e.printStackTrace();
        }
    }

    /**
     * Banners are not loaded here, so this failure is ignored.
     */
    @Override
    public void onBannerFailed() {}

    @Override
    public void onInterstitialLoaded() {
        if (timerNotStarted) {
            timerNotStarted = false;
            new SplashTimerTask().execute(splashDelay);
        }
    }

    @Override
    public void onInterstitialClosed() {
        // Closing the shown interstitial is the normal way on to the player.
        openPlayActivity();
    }

    private void applyPanel(PanelEntity panel) {
        RelativeLayout frameLoading = findViewById(R.id.frameLoading);
        // The loading frame stays visible while the ad chain runs.
        frameLoading.setVisibility(View.VISIBLE);

        // With no panel, ads turned off, or no interstitial network or id, the user goes straight
        // to the player.
        if (panel != null && panel.isActiveAds()) {
            // The two strings are split on commas without trimming. Names must match the loadAd
            // cases exactly, because "admob, facebook" gives " facebook", which falls to the
            // default case.
            if (panel.getInterstitials() != null && !panel.getInterstitials().equals("") && panel.getIntersId() != null && !panel.getIntersId().equals("")) {
                networks = panel.getInterstitials().split(",");
                placementIds = panel.getIntersId().split(",");

                try {
                    // A value such as "," splits to an empty array, so index 0 throws and the
                    // catch opens the player.
                    loadAd(networks[0], placementIds[0]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    openPlayActivity();
                }
            } else
                openPlayActivity();
        } else
            openPlayActivity();
    }

    /**
     * Each call builds a fresh provider and replaces that network's field. showAd later uses that
     * field to show the loaded ad.
     */
    private void loadAd(String key, String id) {
        switch (key) {
            case "admob":
                admobProvider = new AdMobAdProvider();
                admobProvider.listener = this;
                admobProvider.loadInterstitial(this, id);
                break;
            case "appnext":
                appnextProvider = new AppnextAdProvider();
                appnextProvider.listener = this;
                appnextProvider.loadInterstitial(this, id);
                break;
            case "facebook":
                facebookProvider = new FacebookAdProvider();
                facebookProvider.listener = this;
                facebookProvider.loadInterstitial(this, id);
                break;
            case "startapp":
                startAppProvider = new StartAppAdProvider();
                startAppProvider.listener = this;
                startAppProvider.loadInterstitial(this, id);
                break;
            default:
                // An unknown name fails like a network without an ad, so the chain moves on.
                onInterstitialFailed();
                break;
        }
    }

    /**
     * Only called for networks[networkIndex] after it loaded, so the matching field is set. Any
     * other key does nothing.
     */
    private void showAd(String key) {
        switch (key) {
            case "admob":
                admobProvider.showInterstitial();
                break;
            case "appnext":
                appnextProvider.showInterstitial();
                break;
            case "facebook":
                facebookProvider.showInterstitial();
                break;
            case "startapp":
                startAppProvider.showInterstitial();
                break;
        }
    }

    /**
     * The download runs off the main thread. onPostExecute then does the view work on the main
     * thread.
     */
    class ConfigFetchTask extends AsyncTask<String, Void, PanelEntity> {
        @Override
        protected PanelEntity doInBackground(String... params) {
            return fetchPanel(params);
        }

        @Override
        protected void onPostExecute(PanelEntity result) {
            showPanel(result);
        }

        protected PanelEntity fetchPanel(String... params) {
            try {
                // ignoreContentType lets Jsoup accept a JSON response, and the request gives up
                // after 10000 ms. doc.text() gives the page text that Gson parses into a
                // PanelEntity.
                Document doc = Jsoup.connect(params[0])
                        .data("query", "JavaScript")
                        .userAgent("Firefox")
                        .ignoreContentType(true)
                        .timeout(10000)
                        .get();

                Type panelType = new TypeToken<PanelEntity>() {}.getType();
                panel = new Gson().fromJson(doc.text(), panelType);
                return panel;
            } catch (Exception e) {
                // Any network or parse failure returns null. showPanel then passes the null to
                // applyPanel, which opens the player.
                Log.e("Configuration", String.valueOf(e.getMessage()));
            }
            return null;
        }

        protected void showPanel(final PanelEntity panel) {
            try {
                Gson gson = new Gson();
                // This runs before the null check, so a failed fetch also overwrites the saved
                // preference.
                PreferencesHelper.saveString(LoadingActivity.this, "PREFERENCES", gson.toJson(panel));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With a cross package, the ad chain waits until the user closes the cross-promotion
            // frame.
            if (panel != null && panel.getCrossPackage().length() > 0) {
                final RelativeLayout frameCross = findViewById(R.id.frameCross);
                frameCross.setVisibility(View.VISIBLE);

                ImageView imgCross = findViewById(R.id.imgCross);
                Picasso.with(getApplicationContext()).load(panel.getCrossImage()).into(imgCross);

                final ImageView downloadButton = findViewById(R.id.downloadButton);
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The market scheme opens the store app. If no activity handles it,
                            // startActivity throws and the catch opens the web store page instead.
                            Uri uri = Uri.parse("market://details?id=" + panel.getCrossPackage());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + panel.getCrossPackage());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                });

                Button closeCross = findViewById(R.id.closeCross);
                closeCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameCross.setVisibility(View.GONE);
                        // Closing the frame continues with the same panel, as if there had been no
                        // cross promotion.
                        applyPanel(panel);
                    }
                });
            } else
                applyPanel(panel);
        }
    }

    /**
     * doInBackground only starts a second thread and returns at once. That thread's sleep gives
     * the delay.
     */
    class SplashTimerTask extends AsyncTask<Integer, Void, String> {
        @Override
        protected String doInBackground(Integer... params) {
            return delaySplash(params);
        }

        protected String delaySplash(final Integer... params) {
            final int delay = params[0];

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(delay);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread because showing an ad touches views.
                            // networkIndex still points at the network that loaded.
                            showAd(networks[networkIndex]);
                        }
                    });
                }
            }).start();
            return null;
        }
    }
}
