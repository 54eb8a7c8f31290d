/*
 * Builds the main settings dialog: a country spinner, hide-logo and analytics checkboxes, an
 * about-us link and an other-apps link. The host activity must be MainActivity, because two
 * handlers cast to it. Checkbox changes are saved as soon as they happen, while the country choice
 * is reported only when OK is tapped. The about-us dialog is built before the settings dialog is
 * shown. Opening it dismisses the settings dialog, and its close button shows the settings dialog
 * again through the shared dialog field.
 */
package com.rennenia.sportairhorn.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rennenia.sportairhorn.R;
import com.rennenia.sportairhorn.views.MainActivity;

import java.util.ArrayList;

import prefs.AppPrefs;

public class DialogSettings extends DialogFragment {
    private ArrayList<String> countriesList, countriesListModified;
    private DialogSettingsListener dialogSettingsListener;
    /**
     * Built anew by initAboutUs on each onCreateDialog.
     */
    private Dialog aboutUsDialog;
    /**
     * The activity cached for handlers that run after creation; it is cast to MainActivity where
     * the hide-logo and other-apps handlers need it.
     */
    private Activity act;
    /**
     * Shared with the about-us close handler, which re-shows it.
     */
    private AlertDialog dialog;

    public DialogSettings() {
    }

    @SuppressLint("ValidFragment")
    public DialogSettings(ArrayList<String> countriesList, DialogSettingsListener dialogSettingsListener) {
        this.countriesList = countriesList;
        this.dialogSettingsListener = dialogSettingsListener;
        // Kept through a configuration change, so the list and listener stay set.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        act = getActivity();
        countriesListModified = new ArrayList<String>();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View v = inflater.inflate(R.layout.dialog_settings, null);

        // With no list, the display list stays empty and the spinner shows no rows.
        if (countriesList != null) {
            for (int i = 0; i < countriesList.size(); i++) {
                countriesListModified.add(i, (countriesList.get(i).split(".png")[0]).replace("_", " "));
            }
        }

        // Must run while the fragment is attached, since it uses getContext, getActivity and
        // resources.
        initAboutUs();

        final Spinner countriesPicker = v.findViewById(R.id.choose_country_spinner);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, countriesListModified);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        countriesPicker.setAdapter(dataAdapter);

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Preselects the stored flag index, defaulting to the first country.
        countriesPicker.setSelection(preferences.getInt("flag", 0));

        CheckBox check = v.findViewById(R.id.dialog_settings_hide_logo_cbx);
        // Hide-logo defaults to unchecked. A toggle updates the activity at once and then saves
        // the new value.
        check.setChecked(preferences.getBoolean("hide", false));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                ((MainActivity)act).setLogoHidden(checked);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("hide", checked);
                editor.commit();
            }
        });

        CheckBox analyticsAllowanceCheckBox = v.findViewById(R.id.dialog_settings_analytics_cbx);
        analyticsAllowanceCheckBox.setChecked(AppPrefs.isAnalyticsEnabled(act,true));
        analyticsAllowanceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.setAnalyticsEnabled(act,isChecked);
            }
        });

        TextView aboutUs = v.findViewById(R.id.settings_about_us_tv);
        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutUsDialog.show();
                // Only the about-us dialog stays on screen; its close button brings the settings
                // dialog back.
                dialog.dismiss();
            }
        });

        TextView otherApps = v.findViewById(R.id.settings_other_apps_tv);
        otherApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)act).goToOtherApps();
            }
        });

        // Add action buttons
        builder.setView(v).setPositiveButton(R.string.ok, null);

        // Kept in the field so the about-us close handler can show it again.
        dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterf) {


                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            // A null listener throws, and the catch still lets the dialog close
                            // below.
                            dialogSettingsListener.onConfirm(countriesPicker.getSelectedItemPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
            }
        });

        // The back key and touches outside are ignored, so OK is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        return dialog;
    }

    public void initAboutUs() {
        // Full-screen theme with no title bar; the transparent background lets the layout set its
        // own look.
        aboutUsDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
        aboutUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aboutUsDialog.setContentView(R.layout.dialog_about_us);

        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // Version label, versionName and the library integer joined with a dot: versionName
            // "2.1" and integer 5 give "<label> 2.1.5".
            String version = getString(R.string.applib_version_nr) + " " + pInfo.versionName + "." + getResources().getInteger(R.integer.applib_version);
            ((TextView) aboutUsDialog.findViewById(R.id.about_us_ver)).setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        aboutUsDialog.findViewById(R.id.about_us_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(null==aboutUsDialog)
            		return;
            
            	// The settings dialog is shown again only if the about-us dialog was actually
            	// open.
            	if (aboutUsDialog.isShowing()) {
                    aboutUsDialog.dismiss();
                    dialog.show();
                }
            }
        });

        final TextView mail = aboutUsDialog.findViewById(R.id.about_us_main_mail);
        final String mailRes = getResources().getString(R.string.mail_addr);
        // Underlines the whole address so it reads as a link.
        SpannableString content = new SpannableString(mailRes);
        content.setSpan(new UnderlineSpan(), 0, mailRes.length(), 0);
        mail.setText(content);
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appName = "App: " + act.getString(R.string.app_name);
                String ver = "Version: " + android.os.Build.VERSION.RELEASE;
                String model = "Model: " + android.os.Build.MODEL;
                // The app version is appended only if the package lookup succeeds; otherwise just
                // the app name is sent.
                try {
                    PackageInfo pInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
                    appName = appName + " v." + pInfo.versionName;
                } catch (Exception e) {
                }

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailRes});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, act.getString(R.string.app_name));
                // The body opens with two blank lines and a dashed divider, leaving room for the
                // user's text above the app, OS version and model lines.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n--------------------------------------------------" + "\n" + appName + "\n" + ver + "\n" + model);
                act.startActivity(Intent.createChooser(emailIntent, ""));
            }
        });

        // Back cancels the about-us dialog without running the close handler, so the settings
        // dialog is not shown again.
        aboutUsDialog.setCancelable(true);
    }
}
