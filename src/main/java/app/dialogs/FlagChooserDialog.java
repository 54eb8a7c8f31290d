/*
 * Shows a modal picker that lists flag file names as readable country names and reports the chosen
 * index back. The caller passes the file list and a FlagSelectionListener through the two-argument
 * constructor. onCreateDialog turns the files into labels, preselects the spinner from the stored
 * "flag" preference and wires the OK button. Pressing OK hands the spinner position to the
 * listener and closes the dialog. The checkbox writes its "dont_show_flag_alert" preference on
 * every toggle.
 */
package app.dialogs;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rennenia.sportairhorn.R;

import java.util.ArrayList;

public class FlagChooserDialog extends DialogFragment {
    @SuppressLint("ValidFragment")
    public FlagChooserDialog(ArrayList<String> flags, FlagSelectionListener listener) {
        this.flagFiles = flags;
        this.listener = listener;
        // Kept through a configuration change, so the list and listener stay set.
        setRetainInstance(true);
    }

    /**
     * The no-argument form leaves flagFiles and listener null, so the spinner gets no adapter.
     */
    public FlagChooserDialog() {
    }

    private ArrayList<String> flagFiles;
    /**
     * Labels built from flagFiles index for index, so a spinner position maps back to the file at
     * the same index.
     */
    private ArrayList<String> flagNames;
    private FlagSelectionListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        LayoutInflater inflater = getActivity().getLayoutInflater();
        flagNames = new ArrayList<>();

        View view = inflater.inflate(R.layout.dialog_choose_flag, null);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        final Spinner spinner = view.findViewById(R.id.dialog_flags_choose_country_spinner);

        if (flagFiles != null) {
            for (int i = 0; i < flagFiles.size(); i++) {
                // Keeps the text before the first match of the regex ".png" (its dot matches any
                // character) and turns underscores into spaces; for example "New_Zealand.png"
                // becomes "New Zealand".
                flagNames.add(i, flagFiles.get(i).split(".png")[0].replace("_", " "));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, flagNames);


            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            // Restores the stored index, or the first entry when none is saved.
            spinner.setSelection(prefs.getInt("flag", 0));

        }

        CheckBox cbxDontShow = view.findViewById(R.id.dialog_settings_dont_show_again_cbx);
        cbxDontShow.setChecked(prefs.getBoolean("dont_show_flag_alert", false));
        cbxDontShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("dont_show_flag_alert", b);
                // commit() writes synchronously, so the choice is saved as soon as it is toggled,
                // even if OK is never pressed.
                editor.commit();
            }
        });


        builder.setView(view)
                .setPositiveButton(R.string.ok, null);

        final AlertDialog dialogChooser = builder.create();
        dialogChooser.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button buttonOk = dialogChooser.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Any exception from the callback is printed, so the dialog still
                            // closes.
                            listener.onFlagSelected(spinner.getSelectedItemPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialogChooser.dismiss();
                    }
                });


            }
        });
        // Neither back nor an outside touch is set to close the dialog, which leaves OK as the way
        // out.
        dialogChooser.setCancelable(false);
        dialogChooser.setCanceledOnTouchOutside(false);
        // White window background behind the inflated layout.
        dialogChooser.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return dialogChooser;
    }
}
