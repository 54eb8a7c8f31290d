// Stand-in for the ads SDK (no ad network here): the banner view. It takes its place in the
// layout and shows nothing, since no banner can be loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("AdView", "No ad network: banner " + adUnitId + " stays empty");
    }
}
