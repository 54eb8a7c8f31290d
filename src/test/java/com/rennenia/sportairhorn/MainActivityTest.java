/*
 * Robolectric tests drive MainActivity through AppHost and check horns, sounds, ads, dialogs,
 * sharing, purchase and rating by their visible effects and stored preferences. Most tests first
 * turn off the flag chooser so its dialog does not cover the flow under test; the rest rely on it
 * appearing. Sound state is read by reflection from the players held by SportAirHornHelper and
 * HornsChanger. Dialogs are read through ShadowDialog after idling the main looper. Preferences
 * are written before start so the activity reads them on creation.
 */
package com.rennenia.sportairhorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.rennenia.sportairhorn.dialogs.DialogChooseFlag;
import com.rennenia.sportairhorn.dialogs.DialogSettings;
import com.rennenia.sportairhorn.helpers.SportAirHornHelper;
import com.rennenia.sportairhorn.utils.HornsChanger;
import com.rennenia.sportairhorn.views.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import billing.BillingStandIn;
import prefs.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context shares preferences with the activity, so values written here before
     * start are what the activity reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Resets the paid flag and closes any started activity so that neither carries into the next
     * test; a test that sets controller to null skips the close.
     */
    @After
    public void tearDown() {
        BillingStandIn.setPaidForTest(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void start() {
        controller = AppHost.start();
        activity = controller.get();
    }

    /** Starts with the flag chooser already turned off, for tests of other jobs. */
    private void startWithoutFlagDialog() {
        // commit writes before start, so the activity sees the chooser as turned off when it is
        // created.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("dont_show_flag_alert", true).commit();
        start();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String title() {
        return ((TextView) view(R.id.horn_title_tv)).getText().toString();
    }

    /**
     * Sends one event at (10, 10) in the view's coordinates; ACTION_DOWN and ACTION_UP go in
     * separate calls to model holding and releasing.
     */
    private void touch(View target, int action) {
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /**
     * Sends three events 20 ms apart along y = 5: down at fromX, move at the midpoint, up at toX.
     * fling(250, 50) moves 200 px to the left, and fling(50, 250) moves to the right.
     */
    private void fling(float fromX, float toX) {
        View container = view(R.id.horns_container);
        long t = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 5, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    /** The horn's own player, as HornsChanger or SportAirHornHelper hold it. */
    private static MediaPlayer player(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (MediaPlayer) field.get(owner);
    }

    private HornsChanger horns() {
        return HornsChanger.getInstance(activity, activity);
    }

    /**
     * Idles first so that dialogs posted to the main looper are shown. A dismissed latest dialog
     * is reported as null, so callers can assert that nothing is open.
     */
    private Dialog latestDialog() {
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void clickOk(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that work posted by the click, such as dismissal and callbacks, runs before the
        // caller's assertions.
        AppHost.idle();
    }

    private ViewGroup advert() {
        return (ViewGroup) view(R.id.advert);
    }

    @Test
    public void startShowsFirstHornWithControlsAndBanner() {
        startWithoutFlagDialog();
        assertEquals("Air horn", title());
        assertEquals(View.VISIBLE, view(R.id.logo).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.button_share).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.button_shop).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.button_setting).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.standard_buttons).getVisibility());
        assertEquals(View.GONE, view(R.id.ads_loading_layout).getVisibility());
        // When not premium, the banner is the advert container's first child.
        assertTrue(advert().getChildAt(0) instanceof AdView);
        assertTrue(view(R.id.redHorn).isShown());
    }

    @Test
    public void airHornLoopsWhileHeldAndCloseButtonEndsHornMode() throws Exception {
        startWithoutFlagDialog();
        MediaPlayer airHorn = player(SportAirHornHelper.getInstance(activity), "hornSportAir");
        ImageView redHorn = (ImageView) view(R.id.redHorn);

        // Holding the horn plays the air horn in a loop, swaps to the pressed drawable and trades
        // the standard buttons for the close button.
        touch(view(R.id.touch_area_horn), MotionEvent.ACTION_DOWN);
        assertTrue(airHorn.isPlaying());
        assertTrue(airHorn.isLooping());
        assertEquals(R.drawable.horn, shadowOf(redHorn.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, view(R.id.standard_buttons).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.closeHornButton).getVisibility());

        // Releasing stops the sound and returns to the horn_1 drawable.
        touch(view(R.id.touch_area_horn), MotionEvent.ACTION_UP);
        assertFalse(airHorn.isPlaying());
        assertEquals(R.drawable.horn_1, shadowOf(redHorn.getDrawable()).getCreatedFromResId());

        touch(view(R.id.touch_area_horn), MotionEvent.ACTION_DOWN);
        // Close ends horn mode while the horn is still held: the sound stops and the standard
        // buttons come back.
        view(R.id.closeHornButton).performClick();
        assertFalse(airHorn.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.standard_buttons).getVisibility());

        touch(view(R.id.touch_area_horn), MotionEvent.ACTION_DOWN);
        // The player is read again instead of reusing airHorn, so the check covers whichever
        // player the helper holds after closing.
        assertTrue(player(SportAirHornHelper.getInstance(activity), "hornSportAir").isPlaying());
    }

    @Test
    public void eachHornPlaysItsOwnSound() throws Exception {
        startWithoutFlagDialog();
        // One step right from Air horn reaches La Cuca horn.
        activity.onRightArrowClick(null);
        assertEquals("La Cuca horn", title());
        // For La Cuca a plain click toggles the sound: the first click starts it, the second stops
        // it, and the Stadium player stays silent.
        view(R.id.touch_area_horn).performClick();
        assertTrue(player(horns(), "hornLaCuca").isPlaying());
        assertFalse(player(horns(), "hornStadium").isPlaying());
        view(R.id.touch_area_horn).performClick();
        assertFalse(player(horns(), "hornLaCuca").isPlaying());

        AppHost.idle();
        activity.onRightArrowClick(null);
        assertEquals("Stadium horn", title());
        // Stadium horn plays on touch down and shows the close button, while La Cuca stays
        // stopped.
        touch(view(R.id.touch_area_horn), MotionEvent.ACTION_DOWN);
        assertTrue(player(horns(), "hornStadium").isPlaying());
        assertFalse(player(horns(), "hornLaCuca").isPlaying());
        assertEquals(View.VISIBLE, view(R.id.closeHornButton).getVisibility());
    }

    @Test
    public void flingSwitchesHornsBothWays() {
        startWithoutFlagDialog();
        // A leftward swipe moves one horn to the right in the list. From Air horn, leftward gives
        // La Cuca, two rightward swipes give Air then Car, and one leftward swipe returns to Air.
        fling(250, 50);
        assertEquals("La Cuca horn", title());
        fling(50, 250);
        fling(50, 250);
        assertEquals("Car horn", title());
        fling(250, 50);
        assertEquals("Air horn", title());
    }

    @Test
    public void arrowsSwitchAndAskForInterstitialEverySecondClick() {
        startWithoutFlagDialog();
        View overlay = view(R.id.ads_loading_layout);
        // The first arrow click is the first interstitial request, so it only switches horns and
        // the overlay stays hidden.
        activity.onLeftArrowClick(null);
        assertEquals("Car horn", title());
        assertEquals(View.GONE, overlay.getVisibility());

        // The second click is the second request: the horn switches to Air and the loading overlay
        // appears.
        activity.onRightArrowClick(null);
        assertEquals("Air horn", title());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // While the overlay shows, a further click leaves the horn unchanged.
        activity.onRightArrowClick(null);
        assertEquals("Air horn", title());

        // Idling lets the interstitial flow finish and hide the overlay, after which clicks switch
        // horns again.
        AppHost.idle();
        assertEquals(View.GONE, overlay.getVisibility());
        activity.onRightArrowClick(null);
        assertEquals("La Cuca horn", title());
    }

    @Test
    public void noInterstitialWhenAdFree() {
        AppPrefs.setAdFree(context, true);
        startWithoutFlagDialog();
        // Ad-free skips every request, so none of the four clicks shows the overlay, each one
        // switches horns, and they end on Ship horn.
        for (int i = 0; i < 4; i++) {
            activity.onRightArrowClick(null);
            assertEquals(View.GONE, view(R.id.ads_loading_layout).getVisibility());
        }
        assertEquals("Ship horn", title());
    }

    /**
     * Native graphics mode gives bitmaps real pixels, so getPixel can check the drawn flag and its
     * border.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void flagChooserOpensOnFirstStartAndShowsChosenFlagWithBorder() {
        start();
        Dialog dialog = latestDialog();
        Spinner spinner = dialog.findViewById(R.id.dialog_flags_choose_country_spinner);
        // Position 0 is the no-flag entry; later entries show country names, such as Costa Rica at
        // position 1.
        assertEquals("No flag", spinner.getItemAtPosition(0));
        assertEquals("Costa Rica", spinner.getItemAtPosition(1));
        spinner.setSelection(1);
        clickOk(dialog);

        assertFalse(dialog.isShowing());
        ImageView flag = (ImageView) view(R.id.flag_image_view);
        assertEquals(View.VISIBLE, flag.getVisibility());
        Bitmap bitmap = ((BitmapDrawable) flag.getDrawable()).getBitmap();
        // The shown bitmap is 62 x 42 px. Its corner pixel is the black border, while a pixel
        // inside takes the flag's own colour.
        assertEquals(62, bitmap.getWidth());
        assertEquals(42, bitmap.getHeight());
        assertEquals(Color.BLACK, bitmap.getPixel(0, 0));
        assertEquals(0xFF002B7F, bitmap.getPixel(30, 20));

        // Choosing position 0 hides the flag image but keeps its space in the layout.
        activity.onFlagSelected(0);
        assertEquals(View.INVISIBLE, flag.getVisibility());
    }

    @Test
    public void flagChooserStaysClosedOnceTurnedOff() {
        start();
        Dialog dialog = latestDialog();
        // Ticking don't-show-again before OK must keep the chooser closed on the next start.
        dialog.findViewById(R.id.dialog_settings_dont_show_again_cbx).performClick();
        clickOk(dialog);
        controller.pause().stop().destroy();

        start();
        assertNull(latestDialog());
    }

    @Test
    public void outOfRangeStoredFlagLeavesNoImage() {
        // Stored index 99 lies past the flag list; the activity still starts and leaves the image
        // empty.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("flag", 99).commit();
        startWithoutFlagDialog();
        ImageView flag = (ImageView) view(R.id.flag_image_view);
        assertNull(flag.getDrawable());
        assertEquals("Air horn", title());
    }

    @Test
    public void settingsAppliesFlagHidesLogoAndSwitchesAnalytics() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("flag", 2).commit();
        startWithoutFlagDialog();
        view(R.id.button_setting).performClick();
        Dialog dialog = latestDialog();
        Spinner spinner = dialog.findViewById(R.id.choose_country_spinner);
        // The settings spinner opens on the stored flag index.
        assertEquals(2, spinner.getSelectedItemPosition());

        // The hide-logo box acts at once, before OK: the logo becomes invisible and the red horn
        // is no longer shown.
        dialog.findViewById(R.id.dialog_settings_hide_logo_cbx).performClick();
        assertEquals(View.INVISIBLE, view(R.id.logo).getVisibility());
        assertFalse(view(R.id.redHorn).isShown());
        // Unticking analytics stores false, so the read returns false even with a default of true.
        dialog.findViewById(R.id.dialog_settings_analytics_cbx).performClick();
        assertFalse(AppPrefs.isAnalyticsEnabled(context, true));

        spinner.setSelection(3);
        clickOk(dialog);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context).getInt("flag", 0));
        assertEquals(View.VISIBLE, view(R.id.flag_image_view).getVisibility());

        // Restarting proves the hidden logo was stored and not just applied to the running views.
        controller.pause().stop().destroy();
        startWithoutFlagDialog();
        assertEquals(View.INVISIBLE, view(R.id.logo).getVisibility());
        assertFalse(view(R.id.redHorn).isShown());
    }

    @Test
    public void aboutShowsVersionAndOpensMailPrivacyAndOtherApps() {
        startWithoutFlagDialog();
        view(R.id.button_setting).performClick();
        Dialog settings = latestDialog();
        settings.findViewById(R.id.settings_other_apps_tv).performClick();
        // Other apps opens a view intent for the developer's store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("developer"));

        settings.findViewById(R.id.settings_about_us_tv).performClick();
        // About replaces settings; settings stays hidden while about shows and is visible again
        // after close.
        Dialog about = latestDialog();
        assertFalse(settings.isShowing());
        assertEquals("Version 1.0.1{0.1}", ((TextView) about.findViewById(R.id.about_us_ver)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.about_www_privacy_settings).getVisibility());

        about.findViewById(R.id.about_us_main_mail).performClick();
        // Mail goes through a chooser, so the mail intent is the chooser's EXTRA_INTENT; its first
        // recipient is checked.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        about.findViewById(R.id.about_www_privacy).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("privacy"));

        about.findViewById(R.id.about_us_close).performClick();
        assertTrue(settings.isShowing());
    }

    @Test
    public void privacySettingsOpenConsentFormThenApplyStoredAnswer() {
        startWithoutFlagDialog();
        view(R.id.button_setting).performClick();
        latestDialog().findViewById(R.id.settings_about_us_tv).performClick();
        Dialog about = latestDialog();
        // Privacy settings opens the consent dialog, since the app is not ad-free.
        about.findViewById(R.id.about_www_privacy_settings).performClick();
        Dialog consent = latestDialog();
        assertEquals(context.getString(R.string.consent_question),
                ((TextView) consent.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) consent).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Disagree stores an answer: the form is no longer needed, and reading CONSENT with a
        // default of true gives false, so false was written.
        AppHost.idle();
        assertFalse(AppPrefs.isConsentFormNeeded(context));
        assertFalse(AppPrefs.getPrefs(context).getBoolean("CONSENT", true));

        // Once an answer is stored, a second tap raises no new dialog; the latest dialog is still
        // the first consent one.
        about.findViewById(R.id.about_www_privacy_settings).performClick();
        AppHost.idle();
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacySettingsLinkHiddenWhenAdFree() {
        AppPrefs.setAdFree(context, true);
        startWithoutFlagDialog();
        view(R.id.button_setting).performClick();
        latestDialog().findViewById(R.id.settings_about_us_tv).performClick();
        // Ad-free removes the privacy settings link from the about dialog entirely.
        assertEquals(View.GONE, latestDialog().findViewById(R.id.about_www_privacy_settings).getVisibility());
    }

    @Test
    public void shareSendsAppNameAndStoreLink() {
        startWithoutFlagDialog();
        view(R.id.button_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the app name, a space, and the store link ending in the package id.
        assertTrue(text.startsWith("Horn Player "));
        assertTrue(text.endsWith("id=com.rennenia.sportairhorn"));
    }

    @Test
    public void shopStaysLockedWhenUnpaid() {
        startWithoutFlagDialog();
        view(R.id.button_shop).performClick();
        // An unpaid purchase shows the not-purchased toast and leaves the ad-free flag, the shop
        // button and the banner unchanged.
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isAdFree(context));
        assertEquals(View.VISIBLE, view(R.id.button_shop).getVisibility());
        assertTrue(advert().getChildAt(0) instanceof AdView);
    }

    @Test
    public void paidShopUnlocksPremium() {
        startWithoutFlagDialog();
        // Marking the purchase paid after start makes the next shop click succeed.
        BillingStandIn.setPaidForTest(true);
        view(R.id.button_shop).performClick();
        assertTrue(AppPrefs.isAdFree(context));
        assertEquals(View.GONE, view(R.id.button_shop).getVisibility());
        // Unlocking hides the shop button and empties the advert container down to zero height.
        assertEquals(0, advert().getLayoutParams().height);
        assertEquals(0, advert().getChildCount());
    }

    private void setFirstEnter(long hoursAgo) {
        // Backdates the first-entry time; for example, hoursAgo = 21 stores now minus 75,600,000
        // ms.
        AppPrefs.getPrefs(context).edit()
                .putLong("APP_FIRST_ENTER_TIME", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hoursAgo)).commit();
    }

    private void idleFor(long millis) {
        // Advances the paused main looper by the given time, running tasks posted with delays up
        // to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rateUsOffersStoreOnceAfterTwentyHoursInsteadOfFlagChooser() {
        // 21 hours since first entry is past the twenty-hour mark, so start offers rating in place
        // of the flag chooser.
        setFirstEnter(21);
        start();
        idleFor(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogChooseFlag"));
        Dialog dialog = latestDialog();
        assertEquals(context.getString(R.string.rate_us_question),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Rate opens the app's store page. The restart then shows the flag chooser, proving the
        // offer is made only once.
        clickOk(dialog);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.rennenia.sportairhorn"));
        controller.pause().stop().destroy();

        start();
        idleFor(100);
        assertTrue(latestDialog().findViewById(R.id.dialog_flags_choose_country_spinner) != null);
    }

    @Test
    public void rateUsNotBeforeTwentyHours() {
        // At 19 hours the offer is not due: no dialog appears and RATE_US_SHOWN is not stored as
        // true.
        setFirstEnter(19);
        startWithoutFlagDialog();
        idleFor(100);
        assertNull(latestDialog());
        assertFalse(AppPrefs.getPrefs(context).getBoolean("RATE_US_SHOWN", false));
    }

    @Test
    public void backIgnoredWhileInterstitialLoads() {
        startWithoutFlagDialog();
        // The second click starts an interstitial load, during which back leaves the activity
        // running; after idling, back finishes it.
        activity.onRightArrowClick(null);
        activity.onRightArrowClick(null);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AppHost.idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soundStopsWhenActivityStops() throws Exception {
        startWithoutFlagDialog();
        // Two clicks reach Stadium horn. The second triggers an interstitial, so idling clears the
        // overlay before the horn is touched.
        activity.onRightArrowClick(null);
        activity.onRightArrowClick(null);
        AppHost.idle();
        touch(view(R.id.touch_area_horn), MotionEvent.ACTION_DOWN);
        MediaPlayer stadium = player(horns(), "hornStadium");
        assertTrue(stadium.isPlaying());
        // Stopping the activity must stop a playing horn.
        controller.pause().stop();
        assertFalse(stadium.isPlaying());
        controller.destroy();
        // The activity is already destroyed here, so nulling the controller keeps tearDown from
        // destroying it twice.
        controller = null;
    }

    /**
     * File names of the flags; the dialogs show them as country names, such as Costa_Rica.png as
     * Costa Rica.
     */
    private final ArrayList<String> flags = new ArrayList<>(Arrays.asList("No flag", "Costa_Rica.png", "Italy.png", "Poland.png"));
    /**
     * Position reported by a dialog's listener; -1 means none yet.
     */
    private int confirmed = -1;

    @Test
    public void olderFlagDialogReportsChoice() {
        startWithoutFlagDialog();
        // The dialog's listener receives the spinner position chosen when OK is clicked.
        new DialogChooseFlag(flags, position -> confirmed = position).show(activity.getSupportFragmentManager(), "old");
        Dialog dialog = latestDialog();
        Spinner spinner = dialog.findViewById(R.id.dialog_flags_choose_country_spinner);
        assertEquals("Costa Rica", spinner.getItemAtPosition(1));
        spinner.setSelection(2);
        clickOk(dialog);
        assertEquals(2, confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void olderSettingsDialogAppliesOptionsAndReportsChoice() {
        startWithoutFlagDialog();
        new DialogSettings(flags, position -> confirmed = position).show(activity.getSupportFragmentManager(), "old");
        Dialog settings = latestDialog();
        settings.findViewById(R.id.dialog_settings_hide_logo_cbx).performClick();
        assertEquals(View.INVISIBLE, view(R.id.logo).getVisibility());
        // This dialog stores the hide setting under the hide key in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hide", false));
        settings.findViewById(R.id.dialog_settings_analytics_cbx).performClick();
        assertFalse(AppPrefs.isAnalyticsEnabled(context, true));
        settings.findViewById(R.id.settings_other_apps_tv).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        settings.findViewById(R.id.settings_about_us_tv).performClick();
        Dialog about = latestDialog();
        // This dialog shows the plain version text, unlike the settings path of the running
        // activity.
        assertEquals("Version 1.0.1", ((TextView) about.findViewById(R.id.about_us_ver)).getText().toString());
        about.findViewById(R.id.about_us_close).performClick();
        assertTrue(settings.isShowing());

        ((Spinner) settings.findViewById(R.id.choose_country_spinner)).setSelection(3);
        // OK reports the chosen spinner position, here 3, to the listener.
        clickOk(settings);
        assertEquals(3, confirmed);
    }
}
