/*
 * Shows the channel grid from the shared LoadingActivity.panel. When that panel turns ads on, it
 * runs two waterfalls: one fills the banner container and one preloads an interstitial. Each
 * waterfall walks the panel's comma-separated network list together with the id list at the same
 * index. The AdProviderListener callbacks push it on to the next network when one fails. Tapping a
 * channel stores its name and URL in fields and shows the loaded interstitial if there is one.
 * VideoActivity then starts either at once or from onInterstitialClosed, which also restarts the
 * interstitial chain for the next tap.
 */
package com.elrero.braziltv;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elrero.braziltv.ads.AdMobAdProvider;
import com.elrero.braziltv.ads.AdProvider;
import com.elrero.braziltv.ads.AdProviderListener;
import com.elrero.braziltv.ads.AppnextAdProvider;
import com.elrero.braziltv.ads.FacebookAdProvider;
import com.elrero.braziltv.ads.StartAppAdProvider;
import com.elrero.braziltv.channellist.ChannelAdapter;

public class MainActivity extends AppCompatActivity implements AdProviderListener {

    private RecyclerView recyclerView;
    private RelativeLayout adContainer;
    /**
     * Set by the item click listener and read by openVideo. openVideo may run later from
     * onInterstitialClosed, so these hold the last tapped channel until then.
     */
    private String channelUrl;
    private String channelName;

    /**
     * Parallel arrays made by splitting the panel strings on commas; entry i of the ids is the
     * placement for network i.
     */
    private String[] interstitialNetworks;
    private String[] interstitialIds;
    /**
     * Position of the network being tried. After a load succeeds it stays on that network, which
     * showAdThenPlay uses to pick the provider to show.
     */
    private int interstitialIndex = 0;
    /**
     * Set only by onInterstitialLoaded and cleared when the chain restarts; while it is false, a
     * tap skips the ad.
     */
    private boolean interstitialLoaded = false;

    /**
     * Same pairing and index rule as the interstitial arrays, advanced by onBannerFailed.
     */
    private String[] bannerNetworks;
    private String[] bannerIds;
    private int bannerIndex = 0;
    /**
     * One provider field per network, so showInterstitialAd can reach the instance that loaded the
     * ad; each load replaces the previous instance.
     */
    private AdProvider facebookAd;
    private AdProvider admobAd;
    private AdProvider appnextAd;
    private AdProvider startAppAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerViewAllChannels);
        recyclerView.setHasFixedSize(true);

        // Runs on every creation of this activity, before the ads start.
        showRateDialog();

        adContainer = findViewById(R.id.relativeLayoutAd);

        // The null check comes first because panel is static and shared with LoadingActivity; with
        // no panel the grid setup below throws and is caught.
        if (LoadingActivity.panel != null && LoadingActivity.panel.isActiveAds()) {
            startInterstitialChain();
            startBannerChain();
        }

        // Portrait gets one column, any other orientation two.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        // A null panel or channel list throws NullPointerException here, so the user sees a toast
        // and an empty grid instead of a crash.
        try {
            ChannelAdapter adapter = new ChannelAdapter(LoadingActivity.panel.getCanales(), this);
            adapter.notifyDataSetChanged();
            adapter.setItemClickListener(new ChannelAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // The position indexes the same list passed to the adapter, so the tapped row
                    // maps to its channel.
                    channelName = LoadingActivity.panel.getCanales().get(position).getChannelName();
                    channelUrl = LoadingActivity.panel.getCanales().get(position).getChannelUrl();
                    try {
                        showAdThenPlay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onItemLongClick(int position, View view) {

                }
            });

            recyclerView.setAdapter(adapter);
        } catch (NullPointerException ex) {
            Toast.makeText(this, "There is an unknown error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Asks for a rating each time MainActivity is created; Yes opens the store page for this
     * package and No only closes the dialog.
     */
    private void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Rate app time!")
                .setIcon(R.drawable.ic_launcher)
                .setMessage("Rate with 5 stars to help us")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // The market scheme opens the Play Store app; if no activity
                                    // handles it, the catch falls back to the store's web page in
                                    // a browser.
                                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                .show();
    }

    /**
     * Starts VideoActivity with the tapped channel, whether ads are active or not.
     */
    private void openVideo() {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("channel", channelName);
        intent.putExtra("url", channelUrl);
        startActivity(intent);
    }

    /**
     * Resets the index and the loaded flag, so a restarted chain begins at the first network with
     * no ad marked as ready.
     */
    private void startInterstitialChain() {
        interstitialIndex = 0;
        interstitialLoaded = false;

        if (LoadingActivity.panel.isActiveAds()) {
            // Both strings must be non-null and non-empty, otherwise no interstitial is loaded and
            // taps play at once.
            if (LoadingActivity.panel.getInterstitials() != null
                    && !LoadingActivity.panel.getInterstitials().equals("")
                    && LoadingActivity.panel.getIntersId() != null
                    && !LoadingActivity.panel.getIntersId().equals("")) {
                // Example: networks "facebook,admob" with ids "f1,a1" try facebook with f1 first,
                // then admob with a1 after a failure.
                interstitialNetworks = LoadingActivity.panel.getInterstitials().split(",");
                interstitialIds = LoadingActivity.panel.getIntersId().split(",");

                // A string such as "," splits to an empty array, so index 0 throws and the catch
                // opens the video at once.
                try {
                    loadInterstitialAd(interstitialNetworks[interstitialIndex], interstitialIds[interstitialIndex]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    openVideo();
                }
            }
        } else {
            openVideo();
        }

    }

    /**
     * Unknown network names fail like a network without an ad, so the chain moves on.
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
            default:
                // Calls the failure callback directly, which advances the index and loads the next
                // entry.
                onInterstitialFailed();
                break;
        }
    }

    /**
     * Must use the same network that loaded, because only that provider field holds a ready ad.
     */
    private void showInterstitialAd(String network) {
        switch (network) {
            case "admob":
                admobAd.showInterstitial();
                break;
            case "facebook":
                facebookAd.showInterstitial();
                break;
            case "startapp":
                startAppAd.showInterstitial();
                break;
            case "appnext":
                appnextAd.showInterstitial();
                break;
        }
    }

    /**
     * Like startInterstitialChain, but with no loaded flag and no video fallback: if the lists are
     * missing or empty, the banner area stays empty.
     */
    private void startBannerChain() {
        bannerIndex = 0;

        if (LoadingActivity.panel.isActiveAds()) {
            if (LoadingActivity.panel.getBanners() != null
                    && !LoadingActivity.panel.getBanners().equals("")
                    && LoadingActivity.panel.getBannersId() != null
                    && !LoadingActivity.panel.getBannersId().equals("")) {
                bannerNetworks = LoadingActivity.panel.getBanners().split(",");
                bannerIds = LoadingActivity.panel.getBannersId().split(",");

                try {
                    loadBannerAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds the created banner view to adContainer. Failures come back through onBannerFailed via
     * the listener set on each provider.
     */
    private void loadBannerAd(String network, String placementId) {
        switch (network) {
            case "admob":
                AdProvider adMobAd = new AdMobAdProvider();
                adMobAd.listener = this;
                // The AdMob banner is the only one loaded here with an explicit AdRequest; the
                // other providers' banners are added as created.
                AdView adView = (AdView) adMobAd.createBanner(this, placementId);
                // The fixed id marks a test device.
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
            // Unknown names add nothing and do not advance the chain.
            default:
                break;
        }
    }

    @Override
    public void onBannerFailed() {
        try {
            // The index is incremented before it is used. With two networks, failures move it to 1
            // and then to 2, where the array access throws and the waterfall stops.
            bannerIndex++;
            loadBannerAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInterstitialLoaded() {
        // Only marks the ad as ready; it is shown on the next channel tap.
        interstitialLoaded = true;
    }

    /**
     * Tries the next network. Once the list is used up, the chain just ends: no channel was
     * tapped, and a later tap plays the channel at once.
     */
    @Override
    public void onInterstitialFailed() {
        try {
            // Example: with three networks but two ids, index 2 throws on the ids array, so the
            // third network is never tried.
            interstitialIndex++;
            loadInterstitialAd(interstitialNetworks[interstitialIndex], interstitialIds[interstitialIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * If no ad has loaded yet, interstitialNetworks is null, the network at the index has no
     * provider, or the show call throws, the channel plays at once.
     */
    private void showAdThenPlay() {
        // Adds PopUp
        if (LoadingActivity.panel != null && LoadingActivity.panel.isActiveAds() && interstitialLoaded) {
            try {
                // Catches any exception from showing, including a null provider field, and opens
                // the video instead.
                showInterstitialAd(interstitialNetworks[interstitialIndex]);
            } catch (Exception e) {
                e.printStackTrace();
                openVideo();
            }
        } else {
            openVideo();
        }

    }

    /**
     * Reloads the chain for the next tap before leaving for the video.
     */
    @Override
    public void onInterstitialClosed() {
        if (LoadingActivity.panel != null && LoadingActivity.panel.isActiveAds()) {
            // Restarting first clears interstitialLoaded, so the next tap plays at once unless the
            // new load has succeeded by then.
            startInterstitialChain();
        }
        openVideo();
    }
}
