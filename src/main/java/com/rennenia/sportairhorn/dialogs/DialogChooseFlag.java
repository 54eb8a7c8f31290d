/*
 * Shows a modal dialog for choosing a country flag from a spinner, with a "don't show again"
 * checkbox. The displayed names are built from the file names passed in, and the index stored
 * under "flag" preselects a row. The checkbox writes to the default shared preferences as soon as
 * it changes. OK reports the selected position to the listener and then closes the dialog, which
 * is the only way to close it.
 */
package com.rennenia.sportairhorn.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rennenia.sportairhorn.R;

import java.util.ArrayList;

public class DialogChooseFlag extends DialogFragment {
    /**
     * The raw file names, and display names built from them in the same order, so a spinner
     * position is also an index into countriesList.
     */
    private ArrayList<String> countriesList, countriesListModified;
    private DialogSettingsListener dialogSettingsListener;


    /**
     * Used when the system recreates the fragment after its process ended. The list and listener
     * are then null, so the spinner stays empty and onConfirm throws, which the catch below
     * absorbs.
     */
    public DialogChooseFlag() {
    }

    @SuppressLint("ValidFragment")
    public DialogChooseFlag(ArrayList<String> countriesList, DialogSettingsListener dialogSettingsListener) {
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
        // Rebuilt on each creation, so a retained instance does not add the names twice.
        countriesListModified = new ArrayList<String>();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View v = inflater.inflate(R.layout.dialog_choose_flag, null);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final Spinner spinner = v.findViewById(R.id.dialog_flags_choose_country_spinner);

        if (countriesList != null) {
            for (int i = 0; i < countriesList.size(); i++) {
                // split takes a regular expression, in which the dot matches any character; for
                // "United_Kingdom.png" the first piece is "United_Kingdom", which becomes "United
                // Kingdom".
                countriesListModified.add(i, (countriesList.get(i).split(".png")[0]).replace("_", " "));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, countriesListModified);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner.setAdapter(dataAdapter);
            // Preselects the stored flag index, or the first country when none is stored.
            spinner.setSelection(preferences.getInt("flag", 0));
        }

        final CheckBox check = v.findViewById(R.id.dialog_settings_dont_show_again_cbx);
        // The checkbox shows the saved state, with unchecked as the default.
        check.setChecked(preferences.getBoolean("dont_show_flag_alert", false));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("dont_show_flag_alert", b);
                // commit writes synchronously, so the choice is saved before the handler returns.
                editor.commit();
            }
        });

        // Add action buttons
        builder.setView(v).setPositiveButton(R.string.ok, null);

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterf) {


                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            // With a null listener this throws, and the catch still lets the
                            // dismiss below run.
                            dialogSettingsListener.onConfirm(spinner.getSelectedItemPosition());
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
}
