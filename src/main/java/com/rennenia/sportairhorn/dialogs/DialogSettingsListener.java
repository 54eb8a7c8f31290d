/*
 * Callback through which both dialogs report the chosen spinner position on OK.
 */
package com.rennenia.sportairhorn.dialogs;

public interface DialogSettingsListener {
    void onConfirm(int selectedFlagId);
}
