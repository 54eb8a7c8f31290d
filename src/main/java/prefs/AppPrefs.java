/*
 * Static helpers read and write the app's own flags in one private SharedPreferences file, kept
 * apart from the default preferences. The ad-free flag also decides whether interstitials are
 * enabled. The consent answer combines with the analytics setting in applyConsentSettings to
 * switch Firebase Analytics collection.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's own settings in one SharedPreferences file: premium (ad-free), analytics and the
 * consent answer.
 */
public final class AppPrefs {
    private static final String FILE_NAME = "app_prefs";
    private static final String AD_FREE = "AD_FREE";
    private static final String ANALYTICS = "ANALYTICS";
    private static final String CONSENT = "CONSENT";

    private AppPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isAdFree(Context context) {
        return getPrefs(context).getBoolean(AD_FREE, false);
    }

    public static void setAdFree(Context context, boolean adFree) {
        getPrefs(context).edit().putBoolean(AD_FREE, adFree).apply();
    }

    public static boolean isInterstitialEnabled(Context context) {
        return !isAdFree(context);
    }

    /**
     * The caller picks the default for a value never set; applyConsentSettings passes true, so
     * analytics count as on until switched off.
     */
    public static boolean isAnalyticsEnabled(Context context, boolean defaultValue) {
        return getPrefs(context).getBoolean(ANALYTICS, defaultValue);
    }

    public static void setAnalyticsEnabled(Context context, boolean enabled) {
        getPrefs(context).edit().putBoolean(ANALYTICS, enabled).apply();
        // Sets collection directly from the setting; only applyConsentSettings combines it with
        // the consent answer.
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enabled);
    }

    /**
     * True until the user has answered the consent form once.
     */
    public static boolean isConsentFormNeeded(Context context) {
        // Uses contains, so a stored false answer counts as answered just as true does.
        return !getPrefs(context).contains(CONSENT);
    }

    public static void setConsent(Context context, boolean agreed) {
        getPrefs(context).edit().putBoolean(CONSENT, agreed).apply();
    }

    /**
     * Analytics collect only with the user's consent and while the analytics setting is on.
     */
    public static void applyConsentSettings(Context context) {
        // Before any answer, the default false keeps collection off. For example, consent true
        // with analytics never set gives true && true, so collection is on.
        boolean agreed = getPrefs(context).getBoolean(CONSENT, false);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(agreed && isAnalyticsEnabled(context, true));
    }
}
