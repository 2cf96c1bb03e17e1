/*
 * Builds a default AdRequest and loads it into the given banner AdView.
 */
package com.calvero.arada.OtherImp;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Utils {

    public static void showGoogleBannerAd(Context context, AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
