/*
 * Immutable pair of ad unit ids, one for the banner and one for interstitials, fixed at
 * construction and read by BaseActivity's ad methods.
 */
package config;

/**
 * The ad units an activity shows.
 */
public class ActivityConfig {
    private final String bannerAdUnitId;
    private final String interstitialAdUnitId;

    public ActivityConfig(String bannerAdUnitId, String interstitialAdUnitId) {
        this.bannerAdUnitId = bannerAdUnitId;
        this.interstitialAdUnitId = interstitialAdUnitId;
    }

    public String getBannerAdUnitId() {
        return bannerAdUnitId;
    }

    public String getInterstitialAdUnitId() {
        return interstitialAdUnitId;
    }
}
