/*
 * Shared base for the app's screens. Subclasses call initActivity from their onCreate, and the
 * config it builds must exist before any ad call. Subclasses supply the ad requests, the banner
 * size, the config and two screen traits through abstract hooks. Banner and interstitial code both
 * read the ad-free flag in AppPrefs and stop once premium is set; openShop sets that flag, and
 * onPremiumUnlocked removes the banner. The store links feed sharing, rating and the developer
 * page.
 */
package base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rennenia.sportairhorn.R;

import billing.BillingStandIn;
import config.ActivityConfig;
import host.HostManager;
import prefs.AppPrefs;

/**
 * Base of the app's screens: ads (banner and interstitials), premium purchase, sharing, rating
 * and the host's privacy settings.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String STORE_APP_LINK = "https://play.google.com/store/apps/details?id=";
    private static final String STORE_DEVELOPER_LINK = "https://play.google.com/store/apps/developer?id=";

    /**
     * Null until initActivity runs; requestInterstitial and loadBannerAd read the ad unit ids from
     * it, so they must not be called before then.
     */
    private ActivityConfig activityConfig;
    private HostManager hostManager;
    private AdView bannerView;
    /**
     * Counts every non-premium interstitial request over the activity's life and is never reset,
     * so the every-n-th rule spans all callers.
     */
    private int interstitialRequests;

    protected abstract AdRequest createBannerAdRequest();

    protected abstract AdRequest createInterstitialAdRequest();

    protected abstract AdSize getBannerAdSize();

    protected abstract ActivityConfig createActivityConfig();

    protected abstract boolean keepsScreenOn();

    protected abstract boolean isHomeScreen();

    /**
     * The activity's onCreate: subclasses call this in place of super.onCreate.
     */
    protected void initActivity(Bundle bundle, int unusedA, int unusedB, int unusedC) {
        // Android requires super.onCreate to run first; the config is built next so that the ad
        // methods can use it.
        super.onCreate(bundle);
        activityConfig = createActivityConfig();
        if (keepsScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    protected void setFeatureFlags(int flags) {
        getWindow().addFlags(flags);
    }

    protected boolean isPremium() {
        return AppPrefs.isAdFree(this);
    }

    /**
     * Stores the ad-free flag only when purchasePremium returns true, then lets onPremiumUnlocked
     * react; any other result only shows a toast.
     */
    protected void openShop() {
        if (BillingStandIn.purchasePremium()) {
            AppPrefs.setAdFree(this, true);
            onPremiumUnlocked();
        } else {
            Toast.makeText(this, R.string.not_purchased, Toast.LENGTH_SHORT).show();
        }
    }

    protected void onPremiumUnlocked() {
        removeBanner();
    }

    protected void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is the app name, a space, then STORE_APP_LINK with the package name, so it ends
        // in id= followed by the package.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + STORE_APP_LINK + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.share_chooser)));
    }

    protected boolean isRateUsAllowed() {
        return isHomeScreen();
    }

    protected void showRateUsDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.rate_us_question)
                .setPositiveButton(R.string.rate, (dialog, which) -> openStore(STORE_APP_LINK + getPackageName()))
                .setNegativeButton(R.string.later, null)
                .show();
    }

    /**
     * Loads an interstitial on every n-th call unless premium; the listener gets the ad's
     * callbacks. Returns whether a load was started.
     */
    protected boolean requestInterstitial(int n, boolean unused, AdListener listener) {
        // Premium returns before the counter moves. With n = 2, calls give counts 1, 2, 3, 4 and
        // only 2 and 4 start a load; n must be positive, because n = 0 makes the modulo throw
        // ArithmeticException.
        if (isPremium() || ++interstitialRequests % n != 0) {
            return false;
        }
        InterstitialAd.load(this, activityConfig.getInterstitialAdUnitId(), createInterstitialAdRequest(), listener);
        return true;
    }

    protected void loadBannerAd() {
        // Clearing any earlier banner first keeps repeated calls from stacking AdViews in the
        // advert container; premium then leaves it empty.
        removeBanner();
        if (isPremium()) {
            return;
        }
        bannerView = new AdView(this);
        bannerView.setAdUnitId(activityConfig.getBannerAdUnitId());
        ((ViewGroup) findViewById(R.id.advert)).addView(bannerView);
        // Runs after addView because the view has no layout params until it has a parent.
        layoutBanner();
        bannerView.loadAd(createBannerAdRequest());
    }

    protected void layoutBanner() {
        if (bannerView != null) {
            AdSize size = getBannerAdSize();
            // AdSize is in dp; for example, 320 x 50 at density 2.0 becomes 640 x 100 px.
            float density = getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = bannerView.getLayoutParams();
            params.width = Math.round(size.getWidth() * density);
            params.height = Math.round(size.getHeight() * density);
            bannerView.setLayoutParams(params);
        }
    }

    protected void showBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    protected HostManager provideHostManager() {
        if (hostManager == null) {
            hostManager = new HostManager(this);
        }
        return hostManager;
    }

    /**
     * Opens the developer's other apps in the store.
     */
    protected void openOtherApps() {
        // Uri.encode escapes spaces and other reserved characters in the developer name so it
        // stays one query value.
        openStore(STORE_DEVELOPER_LINK + Uri.encode(getString(R.string.developer_name)));
    }

    private void openStore(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private void removeBanner() {
        if (bannerView != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            bannerView = null;
        }
    }
}
