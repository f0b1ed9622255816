package com.gardatix.gstcalender.Ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.gardatix.gstcalender.R;

/**
 * One interstitial ad: load it, then show it once it has loaded.
 */
public class InterstitialAdsCommon {
    InterstitialAd mInterstitialAd;
    /**
     * Set when showing is asked before the ad has loaded; the ad then shows as soon as it loads.
     */
    boolean showWhenLoaded;

    public void loadInterstitialAdsCommon(Context context) {
        MobileAds.initialize(context);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (showWhenLoaded) {
                    mInterstitialAd.show();
                }
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAdsCommon() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            showWhenLoaded = true;
        }
    }
}
