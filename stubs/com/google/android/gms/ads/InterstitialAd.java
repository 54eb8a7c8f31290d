// Stand-in for the ads SDK (no ad network here): the interstitial loader. Every load reports
// onAdFailedToLoad to its listener on the main looper, as a failed network load would.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, final AdListener listener) {
        final LoadAdError error = new LoadAdError("No ad network: interstitial " + adUnitId + " not loaded");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdFailedToLoad(error);
            }
        });
    }
}
