package host;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.rennenia.sportairhorn.R;

import consent.ConsentError;
import prefs.AppPrefs;

/**
 * Privacy settings of the host activity: whether they apply, and the consent form.
 */
public class HostManager {
    public interface ConsentFormListener {
        void onConsentFormError(ConsentError error);
    }

    private final Activity activity;

    public HostManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Privacy settings matter while ads are shown, that is until premium is bought.
     */
    public boolean isPrivacySettingsRequired() {
        return !AppPrefs.isAdFree(activity);
    }

    /**
     * Asks for consent and stores and applies the answer; the listener hears only of a form that
     * cannot be shown.
     */
    public void showConsentForm(ConsentFormListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            listener.onConsentFormError(new ConsentError("The activity is closing"));
            return;
        }
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(R.string.consent_question)
                .setPositiveButton(R.string.consent_agree, (dialog, which) -> storeConsent(true))
                .setNegativeButton(R.string.consent_disagree, (dialog, which) -> storeConsent(false))
                .show();
    }

    private void storeConsent(boolean agreed) {
        AppPrefs.setConsent(activity, agreed);
        AppPrefs.applyConsentSettings(activity);
    }
}
