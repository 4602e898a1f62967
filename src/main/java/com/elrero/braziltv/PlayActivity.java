/*
 * A full-screen start screen that reads the ad panel from a JSON string in preferences rather than
 * from LoadingActivity. It fills a banner container through the same comma-separated waterfall
 * MainActivity uses, and sends the user to MainActivity when the play button is tapped. The
 * interstitial callbacks also lead to MainActivity once the networks run out or the ad closes.
 * returnToMain finishes this activity, which takes it off the back stack.
 */
package com.elrero.braziltv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrero.braziltv.ads.AdMobAdProvider;
import com.elrero.braziltv.ads.AdProvider;
import com.elrero.braziltv.ads.AdProviderListener;
import com.elrero.braziltv.ads.AppnextAdProvider;
import com.elrero.braziltv.ads.FacebookAdProvider;
import com.elrero.braziltv.ads.StartAppAdProvider;
import com.elrero.braziltv.entity.PanelEntity;
import com.elrero.braziltv.prefs.PreferencesHelper;

import java.lang.reflect.Type;

public class PlayActivity extends Activity implements AdProviderListener {

    /**
     * May be null after loadPanel, which is why onCreate checks it before starting ads.
     */
    private PanelEntity panelEntity;
    private ImageView playButton;
    private AdProvider admobAd;
    private AdProvider facebookAd;
    private AdProvider appnextAd;
    private AdProvider startAppAd;
    private String[] interstitialNetworks;
    private String[] interstitialIds;
    private int interstitialIndex = 0;
    /**
     * Network names and placement ids split from the panel, matched by position and walked by
     * bannerIndex.
     */
    private String[] bannerNetworks;
    private String[] bannerIds;
    private int bannerIndex = 0;
    private RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play);
        // Must run before the ad check below, which reads panelEntity.
        loadPanel();
        adContainer = findViewById(R.id.relativeLayoutAd);

        if (panelEntity != null && panelEntity.isActiveAds()) {
            startBannerChain();
        }

        playButton = findViewById(R.id.playButton);
        // The tap leads straight to MainActivity; no interstitial is shown from here.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToMain();
            }
        });
    }

    private void loadPanel() {
        // The anonymous TypeToken subclass captures PanelEntity as the target type for Gson.
        Type type = new TypeToken<PanelEntity>() {
        }.getType();
        Gson gson = new Gson();
        // A parse error leaves a blank PanelEntity instead of failing startup; its ad flag then
        // goes through the same isActiveAds check as a parsed one.
        try {
            panelEntity = gson.fromJson(PreferencesHelper.loadString(this, "PREFERENCES"), type);
        } catch (Exception ex) {
            panelEntity = new PanelEntity();
        }
    }

    /**
     * Same steps as MainActivity's banner chain, but reading the local panelEntity.
     */
    private void startBannerChain() {
        bannerIndex = 0;

        if (panelEntity.isActiveAds()) {
            if (panelEntity.getBanners() != null
                    && !panelEntity.getBanners().equals("")
                    && panelEntity.getBannersId() != null
                    && !panelEntity.getBannersId().equals("")) {
                bannerNetworks = panelEntity.getBanners().split(",");
                bannerIds = panelEntity.getBannersId().split(",");

                try {
                    loadBannerAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadBannerAd(String network, String placementId) {
        switch (network) {
            case "admob":
                AdProvider adMobAd = new AdMobAdProvider();
                adMobAd.listener = this;
                AdView adView = (AdView) adMobAd.createBanner(this, placementId);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                adView.loadAd(adRequest);
                adContainer.addView(adView);
                break;
            case "facebook":
                AdProvider facebook = new FacebookAdProvider();
                facebook.listener = this;
                adContainer.addView(facebook.createBanner(this, placementId));
                break;
            case "startapp":
                AdProvider startAppAd = new StartAppAdProvider();
                startAppAd.listener = this;
                adContainer.addView(startAppAd.createBanner(this, placementId));
                break;
            case "appnext":
                AdProvider appnextAd = new AppnextAdProvider();
                appnextAd.listener = this;
                adContainer.addView(appnextAd.createBanner(this, placementId));
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the version in MainActivity there is no default case, so an unknown name starts no
     * load and no callback follows.
     */
    private void loadInterstitialAd(String network, String placementId) {
        switch (network) {
            case "admob":
                admobAd = new AdMobAdProvider();
                admobAd.listener = this;
                admobAd.loadInterstitial(this, placementId);
                break;
            case "facebook":
                facebookAd = new FacebookAdProvider();
                facebookAd.listener = this;
                facebookAd.loadInterstitial(this, placementId);
                break;
            case "startapp":
                startAppAd = new StartAppAdProvider();
                startAppAd.listener = this;
                startAppAd.loadInterstitial(this, placementId);
                break;
            case "appnext":
                appnextAd = new AppnextAdProvider();
                appnextAd.listener = this;
                appnextAd.loadInterstitial(this, placementId);
                break;
        }
    }

    @Override
    public void onBannerFailed() {
        try {
            // With networks "admob,facebook", a first failure moves to facebook at index 1 and a
            // second moves to index 2. That index throws and ends the chain with no banner.
            bannerIndex++;
            loadBannerAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInterstitialLoaded() {

    }

    @Override
    public void onInterstitialFailed() {
        try {
            // When the index passes the end, the catch returns to MainActivity so the user is not
            // left on this screen.
            interstitialIndex++;
            loadInterstitialAd(interstitialNetworks[interstitialIndex], interstitialIds[interstitialIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            returnToMain();
            e.printStackTrace();
        }
    }

    @Override
    public void onInterstitialClosed() {
        returnToMain();
    }

    /**
     * Calling finish() after startActivity closes this screen, so Back from MainActivity does not
     * return to it.
     */
    private void returnToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
