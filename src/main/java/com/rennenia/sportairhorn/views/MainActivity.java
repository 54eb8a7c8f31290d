/*
 * Runs the home screen where horns are played, switched and decorated with a flag. onCreate sets
 * the layout, takes the HornsChanger instance that HornsChanger.releaseInstance frees in
 * onDestroy, counts the launch, wires the views and attaches a gesture detector to the horn
 * container. Flag asset names load on a background task, and its onPostExecute then shows the
 * saved flag and may open the flag chooser or the rate-us dialog. The adShowing field blocks horn
 * switching and Back while an interstitial is pending. The visibility of adsBanner records whether
 * the horn controls are shown or hidden.
 */
package com.rennenia.sportairhorn.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennenia.sportairhorn.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

import com.rennenia.sportairhorn.utils.HornsChanger;
import com.rennenia.sportairhorn.utils.HornsChangerGestureListener;

import app.dialogs.FlagChooserDialog;
import app.dialogs.FlagSelectionListener;
import app.dialogs.SettingsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import prefs.AppPrefs;
import host.HostManager;
import session.AppSession;
import config.ActivityConfig;
import config.ActivityConfigFactory;

public class MainActivity extends BaseActivity implements FlagSelectionListener {
    /**
     * Built in initGestureDetector with a HornsChangerGestureListener; touchListener feeds the
     * container's touch events into it.
     */
    private GestureDetector gestureDetector;
    /**
     * Asset file names from the "flags" folder with the no-flag label at index 0, so the saved
     * "flag" preference i maps to flagNames.get(i) and 0 means no flag.
     */
    private ArrayList<String> flagNames;
    /**
     * Set only in FlagLoadTask.onPostExecute; the flag chooser and the settings dialog both wait
     * for it.
     */
    private boolean flagsLoaded;
    /**
     * Set once the chooser is handled, whether shown or suppressed by preference, so it is offered
     * at most once per activity instance.
     */
    private boolean flagAlertShown;
    /**
     * True from a successful interstitial request until the ad fails or closes; arrow clicks and
     * Back are ignored meanwhile.
     */
    private boolean adShowing;
    private RelativeLayout adsLoadingLayout;
    private View standardButtons;
    private View adsBanner;
    private View closeHornButton;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    private TextView titleTextView;
    private ImageView flagImageView;
    private ImageView logoView;
    private ImageView shareButton;
    private ImageView shopButton;
    private ImageView settingsButton;
    private HornsChanger hornPlayer;
    private View.OnTouchListener touchListener;
    private Context appContext = this;

    /**
     * Returns a copy padded by borderWidth pixels of opaque black on every side, e.g. a 100x60
     * bitmap with borderWidth = 1 becomes 102x62.
     */
    private Bitmap addBorder(Bitmap bitmap, int borderWidth) {
        Bitmap bordered = Bitmap.createBitmap(bitmap.getWidth() + (borderWidth * 2), bitmap.getHeight() + (borderWidth * 2), bitmap.getConfig());
        Canvas canvas = new Canvas(bordered);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, borderWidth, borderWidth, null);
        return bordered;
    }

    /**
     * Must run after initGestureDetector; before it, touchListener is still null and the container
     * would get no gesture handling.
     */
    private void attachTouchListener() {
        findViewById(R.id.horns_container).setOnTouchListener(this.touchListener);
    }

    /**
     * Fills flagNames off the UI thread, then finishes the flag setup on the UI thread in
     * onPostExecute.
     */
    private class FlagLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            loadFlagAssets("flags");
            // Inserting the label after the asset names shifts each asset up by one: with assets
            // a.png and b.png the list becomes [no_flag, a.png, b.png], and a saved index of 2
            // opens flags/b.png.
            flagNames.add(0, getString(R.string.no_flag));
            return null;
        }

        @Override
        protected void onPostExecute(Void dummy) {
            super.onPostExecute(dummy);
            // Set before the calls below because showFlagDialogIfNeeded checks it.
            flagsLoaded = true;
            updateFlagImage();
            // The flag chooser is tried before rate-us and is skipped whenever shouldShowRateUs is
            // true, so the two dialogs never open together from here.
            showFlagDialogIfNeeded();
            maybeShowRateUs();
        }
    }

    private void showFlagDialogIfNeeded() {
        // All four conditions must hold; the flag chooser waits while the rate-us prompt is due
        // and until the flag list exists.
        if (!shouldShowRateUs() && !flagAlertShown && flagsLoaded && flagNames != null) {
            try {
                if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dont_show_flag_alert", false)) {
                    new FlagChooserDialog(flagNames, this).show(getSupportFragmentManager(), "DialogChooseFlag");
                }
                // Marked even when the "dont_show_flag_alert" preference suppressed the dialog; if
                // show throws, the flag stays false and a later call may retry.
                flagAlertShown = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int getAdHeightPx() {
        // 90 dp at density 2.0 gives 180 px; premium users get 0, which collapses the ad area.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isPremium() ? 0.0f : 90.0f, getResources().getDisplayMetrics()));
    }

    private void prepareAnimations() {
        // Built lazily once; both sets are created together, so hideAnimation is non-null whenever
        // showAnimation is.
        if (showAnimation == null) {
            showAnimation = new AnimationSet(true);
            showAnimation.setDuration(500);
            showAnimation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.decelerate_interpolator));
            // The button slides in from one own width to the right while rotating from 360 to 0
            // degrees about its centre.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(500);
            RotateAnimation rotateAnimation = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);
            showAnimation.addAnimation(rotateAnimation);
            showAnimation.addAnimation(translateAnimation);
            showAnimation.setFillAfter(true);
            // Mirror of the show set: the button accelerates one own width to the right while
            // turning 0 to 360 degrees, and fill-after keeps it at that end position.
            hideAnimation = new AnimationSet(true);
            hideAnimation.setDuration(500);
            hideAnimation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_interpolator));
            TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation2.setDuration(500);
            RotateAnimation rotateAnimation2 = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation2.setDuration(500);
            hideAnimation.addAnimation(rotateAnimation2);
            hideAnimation.addAnimation(translateAnimation2);
            hideAnimation.setFillAfter(true);
        }
    }

    private void initGestureDetector() {
        this.gestureDetector = new GestureDetector(this, new HornsChangerGestureListener(appContext, this));
        this.touchListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's answer is the listener's result, so the container consumes a
                // touch only when the detector does.
                return gestureDetector.onTouchEvent(event);
            }
        };
    }

    private void updateOpenStats() {
        // APP_OPEN_TIME counts launches, one per onCreate; APP_FIRST_ENTER_TIME is written only
        // while it is still 0, so it keeps the first launch time.
        AppPrefs.getPrefs(this).edit().putInt("APP_OPEN_TIME", AppPrefs.getPrefs(this).getInt("APP_OPEN_TIME", 0) + 1).apply();
        if (AppPrefs.getPrefs(this).getLong("APP_FIRST_ENTER_TIME", 0) == 0) {
            AppPrefs.getPrefs(this).edit().putLong("APP_FIRST_ENTER_TIME", System.currentTimeMillis()).apply();
        }
    }

    private void initViews() {
        // The ad area gets its height here, 0 for premium users; when the layout has no such view
        // the step is skipped.
        View adHead = findViewById(R.id.advert);
        if (adHead != null) {
            adHead.getLayoutParams().height = getAdHeightPx();
        }

        standardButtons = findViewById(R.id.standard_buttons);
        closeHornButton = findViewById(R.id.closeHornButton);
        closeHornButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showHornControls();
            }
        });
        adsBanner = findViewById(R.id.adds_banner);
        adsLoadingLayout = findViewById(R.id.ads_loading_layout);
        adsLoadingLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        titleTextView = findViewById(R.id.horn_title_tv);
        flagImageView = findViewById(R.id.flag_image_view);
        // Created before FlagLoadTask starts at the end of this method, since the task appends to
        // it.
        flagNames = new ArrayList<>();
        logoView = findViewById(R.id.logo);
        shareButton = findViewById(R.id.button_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareApp();
            }
        });
        shopButton = findViewById(R.id.button_shop);
        shopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openShop();
            }
        });
        settingsButton = findViewById(R.id.button_setting);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showSettingsDialog();
            }
        });
        // Restores a hidden logo from preferences; this needs hornPlayer, which onCreate assigns
        // before calling initViews.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("hide", false)) {
            setLogoHidden(true);
        }
        adsLoadingLayout.setVisibility(View.GONE);
        // Started last so the views and flagNames exist before the task and its onPostExecute
        // touch them.
        new FlagLoadTask().execute();
    }

    /**
     * Appends each file name in the asset folder to flagNames; yields true after listing,
     * including an empty folder, and false when listing throws IOException.
     */
    private boolean loadFlagAssets(String folder) {
        try {
            String[] fileNames = getAssets().list(folder);
            if (fileNames.length <= 0) {
                return true;
            }
            for (String fileName : fileNames) {
                Log.d("AirHorn", "File: " + fileName);
                flagNames.add(fileName);
            }
            return true;
        } catch (IOException unused) {
            return false;
        }
    }

    private void showInterstitialAd() {
        // Only when requestInterstitial accepts the request does the loading overlay appear,
        // adShowing turn true and every horn stop; the listener's failure and close callbacks undo
        // the overlay and the flag.
        if (AppPrefs.isInterstitialEnabled(this) && requestInterstitial(2, false, new AdListener() {
            public void onAdOpened() {
                super.onAdOpened();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adShowing = false;
                adsLoadingLayout.setVisibility(View.GONE);
            }

            public void onAdClosed() {
                super.onAdClosed();
                adShowing = false;
                adsLoadingLayout.setVisibility(View.GONE);
            }
        })) {
            adsLoadingLayout.setVisibility(View.VISIBLE);
            adShowing = true;
            hornPlayer.stopAll();
        }
    }

    private void maybeShowRateUs() {
        // All must hold: a first-launch time is recorded, more than 20 hours have passed since it,
        // at least one launch is counted, the base allows rating, and the prompt was never shown.
        // A first launch at 09:00 qualifies on a launch after 05:00 the next day.
        if (AppPrefs.getPrefs(this).getLong("APP_FIRST_ENTER_TIME", 0) != 0 && System.currentTimeMillis() - AppPrefs.getPrefs(this).getLong("APP_FIRST_ENTER_TIME", 0) > TimeUnit.HOURS.toMillis(20) && AppPrefs.getPrefs(this).getInt("APP_OPEN_TIME", 0) > 0 && isRateUsAllowed() && !AppPrefs.getPrefs(this).getBoolean("RATE_US_SHOWN", false)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!isFinishing()) {
                        showRateUsDialog();
                    }
                    // Marked shown even when the activity is finishing, so the prompt is never
                    // queued again.
                    AppPrefs.getPrefs(MainActivity.this).edit().putBoolean("RATE_US_SHOWN", true).apply();
                }
            }, 100);
        }
    }

    private void showSettingsDialog() {
        // Until the flag list has loaded, the settings button does nothing.
        if (flagsLoaded && flagNames != null) {
            new SettingsDialog(flagNames, this).show(getSupportFragmentManager(), "DialogSettings");
        }
    }

    /**
     * Reverses hideHornControls; an INVISIBLE adsBanner means the controls are hidden, so the
     * steps run only in that state. Horns stop, the close button animates out, and the banner is
     * shown again unless the user is ad-free.
     */
    private void showHornControls() {
        prepareAnimations();
        if (adsBanner.getVisibility() == View.INVISIBLE) {
            adsBanner.setVisibility(View.VISIBLE);
            if (!AppPrefs.isAdFree(this)) {
                showBanner();
            }
            HornsChanger.getInstance(this, this).stopAll();
            closeHornButton.startAnimation(hideAnimation);
            standardButtons.setVisibility(View.VISIBLE);
        }
    }

    private void updateFlagImage() {
        // Index 0 hides the flag; any other index opens flags/ plus flagNames.get(index) and shows
        // it with a 1 px black border.
        int flagIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("flag", 0);
        if (flagImageView == null) {
            Log.d("AirHorn", "Flag img view is null");
            flagImageView = findViewById(R.id.flag_image_view);
        }
        if (flagIndex == 0) {
            flagImageView.setVisibility(View.INVISIBLE);
            return;
        }
        flagImageView.setVisibility(View.VISIBLE);
        // IOException from opening the asset is dropped silently; other exceptions, such as an
        // index past the end of flagNames, reach the outer catch and are logged.
        try {
            try (InputStream flagStream = appContext.getAssets().open("flags/" + flagNames.get(flagIndex))) {
                flagImageView.setImageBitmap(addBorder(BitmapFactory.decodeStream(flagStream), 1));
            } catch (IOException unused) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected AdRequest createBannerAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    protected AdRequest createInterstitialAdRequest() {
        return new AdRequest.Builder().build();
    }

    public HostManager getHostManager() {
        return provideHostManager();
    }

    public void goToOtherApps() {
        openOtherApps();
    }

    @Override
    protected AdSize getBannerAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts the screen width to dp, e.g. 1080 px at density 3.0 gives 360 dp, with a
        // maximum height of 90 dp matching the ad area height.
        return AdSize.getInlineAdaptiveBannerAdSize((int) (displayMetrics.widthPixels / displayMetrics.density), 90);
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return ActivityConfigFactory.create(this);
    }

    public void setHornTitle(String title) {
        // Looked up again when called before initViews has assigned it.
        if (titleTextView == null) {
            titleTextView = findViewById(R.id.horn_title_tv);
        }
        titleTextView.setText(title);
    }

    @Override
    protected void layoutBanner() {
        // The ad area height is reapplied before the base class lays out the banner.
        View adHead = findViewById(R.id.advert);
        if (adHead != null) {
            adHead.getLayoutParams().height = getAdHeightPx();
        }
        super.layoutBanner();
    }

    @Override
    protected boolean keepsScreenOn() {
        return true;
    }

    public void setLogoHidden(boolean hidden) {
        // Both branches pass the flag to hornPlayer; only the logo's visibility differs.
        if (hidden) {
            hornPlayer.hideHorns(hidden);
            logoView.setVisibility(View.INVISIBLE);
            return;
        }
        hornPlayer.hideHorns(hidden);
        logoView.setVisibility(View.VISIBLE);
    }

    public boolean shouldShowRateUs() {
        // The same five conditions as maybeShowRateUs; true only when all of them hold.
        if (AppPrefs.getPrefs(this).getLong("APP_FIRST_ENTER_TIME", 0) == 0 || System.currentTimeMillis() - AppPrefs.getPrefs(this).getLong("APP_FIRST_ENTER_TIME", 0) <= TimeUnit.HOURS.toMillis(20) || AppPrefs.getPrefs(this).getInt("APP_OPEN_TIME", 0) <= 0 || !isRateUsAllowed() || AppPrefs.getPrefs(this).getBoolean("RATE_US_SHOWN", false)) {
            return false;
        }
        return true;
    }

    /**
     * A VISIBLE adsBanner means the controls are showing, so repeated calls do nothing until
     * showHornControls runs. The close button appears and animates in, and the standard buttons
     * collapse.
     */
    public void hideHornControls() {
        prepareAnimations();
        if (adsBanner.getVisibility() == View.VISIBLE) {
            adsBanner.setVisibility(View.INVISIBLE);
            closeHornButton.setVisibility(View.VISIBLE);
            closeHornButton.startAnimation(showAnimation);
            standardButtons.setVisibility(View.GONE);
            if (!AppPrefs.isAdFree(this)) {
                hideBanner();
            }
        }
    }

    @Override
    public void onFlagSelected(int position) {
        // commit writes the index synchronously before updateFlagImage reads the preference back.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("flag", position);
        editor.commit();
        updateFlagImage();
    }

    @Override
    protected boolean isHomeScreen() {
        return true;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle bundle) {
        initActivity(bundle, 885, 0, 0);
        setFeatureFlags(16384);
        setContentView(R.layout.activity_main);
        // Must be assigned before initViews, whose setLogoHidden call uses hornPlayer.
        hornPlayer = HornsChanger.getInstance(appContext, this);
        updateOpenStats();
        initViews();
        FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this);
        initGestureDetector();
        attachTouchListener();
        // The volume keys control the horn playback volume.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // onPostExecute cannot run on the main thread until onCreate returns, so here flagsLoaded
        // is still false and this call does nothing; the dialog comes from FlagLoadTask.
        showFlagDialogIfNeeded();
        adShowing = false;
        loadBannerAd();
    }

    @Override
    protected void loadBannerAd() {
        super.loadBannerAd();
    }

    // Back is ignored while an interstitial is being loaded or shown.
    @Override
    public void onBackPressed() {
        if (!adShowing) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the instance that onCreate obtained through getInstance.
        HornsChanger.releaseInstance();
    }

    /**
     * The interstitial is requested before switching; if it is accepted, showInterstitialAd stops
     * all horns first and the previous horn is still selected.
     */
    public void onLeftArrowClick(View view) {
        if (!adShowing) {
            showInterstitialAd();
            hornPlayer.changeToPrev();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on each resume, so the shop button follows the current premium state.
        shopButton.setVisibility(!isPremium() ? View.VISIBLE : View.GONE);
    }

    /**
     * Same order as onLeftArrowClick: request the interstitial, then move to the next horn.
     */
    public void onRightArrowClick(View view) {
        if (!adShowing) {
            showInterstitialAd();
            hornPlayer.changeToNext();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppSession.getInstance(this).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops every horn whenever the activity is no longer visible.
        HornsChanger.getInstance(this, this).stopAll();
    }

    @Override
    protected void onPremiumUnlocked() {
        super.onPremiumUnlocked();
        shopButton.setVisibility(View.GONE);
        // The ad area height is recomputed from isPremium() and the banner reloaded so the layout
        // reflects the unlock.
        View adHead = findViewById(R.id.advert);
        if (adHead != null) {
            adHead.getLayoutParams().height = getAdHeightPx();
        }
        loadBannerAd();
    }
}
