/*
 * Builds a settings screen and a companion about screen, and switches between the two.
 * onCreateDialog records the host activity, turns flag file names into country labels and builds
 * the about dialog. It then wires the spinner, logo, analytics, about and other-apps controls. The
 * settingsDialog, aboutDialog and activity fields are shared by the click handlers: opening about
 * dismisses settings, and the about close control shows settings again. Logo and analytics changes
 * take effect on toggle, while the chosen country reaches the FlagSelectionListener only when OK
 * is pressed.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rennenia.sportairhorn.R;
import com.rennenia.sportairhorn.views.MainActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;

import java.util.ArrayList;

import consent.ConsentError;
import prefs.AppPrefs;

public class SettingsDialog extends DialogFragment {
    @SuppressLint("ValidFragment")
    public SettingsDialog(ArrayList<String> flags, FlagSelectionListener listener) {
        this.flagFiles = flags;
        this.listener = listener;
        // Kept through a configuration change, so the list and listener stay set.
        setRetainInstance(true);
    }

    public SettingsDialog() {
    }

    private ArrayList<String> flagFiles;
    /**
     * Display labels derived from flagFiles index for index; the list stays empty when no files
     * were given.
     */
    private ArrayList<String> countryNames;
    private FlagSelectionListener listener;
    /**
     * Host activity captured in onCreateDialog; the about and checkbox handlers cast it to
     * MainActivity.
     */
    private Activity activity;
    /**
     * Full-screen about dialog, recreated by each buildAboutDialog call and shown in place of
     * settingsDialog.
     */
    private Dialog aboutDialog;

    /**
     * Assigned at the end of onCreateDialog; handlers built earlier read it only when clicked, and
     * by then it is set.
     */
    private AlertDialog settingsDialog;

    /**
     * Plain dismiss helper used as the error dialog's OK action; the button index is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /**
     * Returns without showing anything when the fragment has no context, as happens once it is
     * detached.
     */
    private void showGdprError() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(context.getResources().getString(R.string.cannot_load_gdpr_dialog));

        builder.setPositiveButton(context.getString(R.string.ok), (dialog, i) -> dismissDialog(dialog, i));
        builder.create().show();
    }

    /**
     * Creates the about dialog and wires its version text and its close, mail, privacy and
     * privacy-settings controls; it reads the activity field, so that field must be set first.
     */
    public void buildAboutDialog(Activity activity) {

        aboutDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
        // A transparent window, so only the layout's own drawing shows.
        aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been added.
        aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aboutDialog.setContentView(R.layout.dialog_about_us);

        PackageInfo pInfo = null;

        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            VersionInfo mobileAdsVersion = MobileAds.getVersion();
            // Mobile Ads SDK version in braces; for example, major 22 and minor 6 give "{22.6}".
            String mobileAdsVersionSuffix = "{" + mobileAdsVersion.getMajorVersion() + "." + mobileAdsVersion.getMinorVersion() + "}";
            // Joins the version label, the app's versionName and the applib_version integer; for
            // example, "2.1" and 5 give "<label> 2.1.5{22.6}".
            String version = getString(R.string.applib_version_nr) + " " + pInfo.versionName + "." + getResources().getInteger(R.integer.applib_version) + mobileAdsVersionSuffix;
            ((TextView) aboutDialog.findViewById(R.id.about_us_ver))
                    .setText(version);
        } catch (PackageManager.NameNotFoundException e1) {
            // If the lookup fails, the version text keeps whatever the layout sets.
            e1.printStackTrace();
        }

        aboutDialog.findViewById(R.id.about_us_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while about is showing; closing it reopens the settings dialog that
                // was dismissed when about opened.
                if (aboutDialog != null && aboutDialog.isShowing()) {
                    aboutDialog.dismiss();
                    settingsDialog.show();
                }
            }
        });

        TextView tvMail = aboutDialog.findViewById(R.id.about_us_main_mail);
        final String mailAddress = getResources().getString(R.string.mail_addr);
        Spannable spannable = new SpannableString(mailAddress);
        // Underlines the whole address, from index 0 to its length.
        spannable.setSpan(new UnderlineSpan(), 0, mailAddress.length(), 0);
        tvMail.setText(spannable);
        tvMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String applicationTitle = "App: " + SettingsDialog.this.activity.getString(R.string.app_name);
                String baseOS = "Version: " + Build.VERSION.RELEASE;
                String deviceType = "Model: " + Build.MODEL;

                try {
                    // If the lookup throws, the title is sent without the " v." suffix.
                    applicationTitle = applicationTitle + " v." + SettingsDialog.this.activity.getPackageManager().getPackageInfo(SettingsDialog.this.activity.getPackageName(), 0).versionName;
                } catch (Exception e) {

                }

                Intent i = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to mail-capable apps.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress});
                i.putExtra(Intent.EXTRA_SUBJECT, SettingsDialog.this.activity.getString(R.string.app_name));
                // The body starts with two blank lines and a dashed separator, followed by the
                // app, OS and model lines, which leaves space for the user's own text above.
                i.putExtra(Intent.EXTRA_TEXT,
                        "\n\n--------------------------------------------------\n" +
                                applicationTitle + "\n" + baseOS + "\n" + deviceType);
                // The chooser is given an empty title.
                SettingsDialog.this.activity.startActivity(Intent.createChooser(i, ""));
            }
        });

        TextView tvPrivacy = aboutDialog.findViewById(R.id.about_www_privacy);
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacypolicy/?dev=Sample%20Dev%20Ltd&app=Sport%20Air%20Horn")));
            }
        });

        // ORs in the underline flag, so existing paint flags are kept.
        tvPrivacy.setPaintFlags(tvPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        TextView tvPrivacySettings = aboutDialog.findViewById(R.id.about_www_privacy_settings);
        tvPrivacySettings.setOnClickListener(new View.OnClickListener() {
            // Only a form that could not be shown brings up the error dialog.
            private void onConsentResult(ConsentError formError) {
                if (formError != null) {
                    showGdprError();
                }
            }

            @Override
            public void onClick(View v) {
                // The settings dialog is dismissed before any consent flow starts.
                SettingsDialog.this.dismiss();
                MainActivity activityTmp = ((MainActivity) activity);
                // Returns quietly when no activity was recorded.
                if (activityTmp == null) {
                    return;
                }
                // When a form is needed and a host manager exists, the form is shown and its
                // result goes to onConsentResult; otherwise AppPrefs.applyConsentSettings runs
                // instead.
                if (AppPrefs.isConsentFormNeeded(activityTmp)) {
                    if (activityTmp.getHostManager() != null) {
                        activityTmp.getHostManager().showConsentForm(formError -> onConsentResult(formError));
                    }
                } else {
                    AppPrefs.applyConsentSettings(activityTmp);
                }
            }
        });
        tvPrivacySettings.setPaintFlags(tvPrivacySettings.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // hide privacy settings text:
        MainActivity activityTmp = ((MainActivity) activity);
        if (activityTmp != null) {
            // The privacy settings link is removed unless the host manager reports that privacy
            // settings are required.
            if (!activityTmp.getHostManager().isPrivacySettingsRequired()) {
                tvPrivacySettings.setVisibility(View.GONE);
            }
        }


        // Pressing back closes the about dialog without reopening settings, since only the close
        // control calls settingsDialog.show().
        aboutDialog.setCancelable(true);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Must be assigned before buildAboutDialog, which reads this field.
        activity = getActivity();
        countryNames = new ArrayList<>();

        final View view = inflater.inflate(R.layout.dialog_settings, null);

        // With no files the label list stays empty, yet the spinner below still gets an adapter.
        if (flagFiles != null) {
            for (int i = 0; i < flagFiles.size(); i++) {
                countryNames.add(i, flagFiles.get(i).split(".png")[0].replace("_", " "));
            }
        }

        // Built on every dialog creation, before settingsDialog is assigned.
        buildAboutDialog(getActivity());

        final Spinner spinner = view.findViewById(R.id.choose_country_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, countryNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Preselects the stored "flag" index, or the first label when none is saved.
        spinner.setSelection(prefs.getInt("flag", 0));

        CheckBox chbHideLogo = view.findViewById(R.id.dialog_settings_hide_logo_cbx);
        chbHideLogo.setChecked(prefs.getBoolean("hide", false));

        // Applies the logo state to MainActivity at once, then persists "hide" synchronously with
        // commit().
        chbHideLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ((MainActivity) activity).setLogoHidden(b);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("hide", b);
                editor.commit();
            }
        });


        final CompoundButton chbAnalytics = view.findViewById(R.id.dialog_settings_analytics_cbx);
        chbAnalytics.setChecked(AppPrefs.isAnalyticsEnabled(activity, true));
        chbAnalytics.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton statisticsCheckbox, boolean checked) {
                // Each toggle goes straight to AppPrefs, independent of the OK button.
                AppPrefs.setAnalyticsEnabled(activity, checked);
            }
        });

        // About us:
        TextView tvAbout = view.findViewById(R.id.settings_about_us_tv);
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps screens: about is shown first, then settings is dismissed; the about close
                // control reverses this.
                aboutDialog.show();
                settingsDialog.dismiss();

            }
        });


        TextView tvApps = view.findViewById(R.id.settings_other_apps_tv);

        // Delegates to MainActivity.goToOtherApps and leaves the settings dialog open.
        tvApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).goToOtherApps();
            }
        });


        // OK's null handler is replaced in onShow, once the positive button exists, so the click
        // can report the spinner position before closing.
        builder.setView(view)
                .setPositiveButton(R.string.ok, null);

        settingsDialog = builder.create();
        settingsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button buttonOk = settingsDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Any exception from this call is printed, so the dialog still closes.
                            listener.onFlagSelected(spinner.getSelectedItemPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        settingsDialog.dismiss();
                    }
                });
            }
        });
        // Neither back nor an outside touch is set to close settings, which leaves OK or the about
        // link as the exits.
        settingsDialog.setCancelable(false);
        settingsDialog.setCanceledOnTouchOutside(false);
        settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        return settingsDialog;
    }
}
