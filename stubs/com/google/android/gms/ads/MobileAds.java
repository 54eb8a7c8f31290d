// Stand-in for the ads SDK (no ad network here): its entry point, with the stand-in's own version.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private static final VersionInfo VERSION = new VersionInfo(0, 1);

    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.d("MobileAds", "Stand-in ads SDK for " + context.getPackageName() + ": no ad network");
    }

    public static VersionInfo getVersion() {
        return VERSION;
    }
}
