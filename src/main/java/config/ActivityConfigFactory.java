/*
 * Builds an ActivityConfig from the activity's banner and interstitial ad unit string resources.
 */
package config;

import android.app.Activity;

import com.rennenia.sportairhorn.R;

public final class ActivityConfigFactory {
    private ActivityConfigFactory() {
    }

    public static ActivityConfig create(Activity activity) {
        return new ActivityConfig(activity.getString(R.string.banner_ad_unit), activity.getString(R.string.interstitial_ad_unit));
    }
}
