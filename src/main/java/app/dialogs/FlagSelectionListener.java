/*
 * Callback that receives the list index picked in a flag chooser dialog.
 */
package app.dialogs;

public interface FlagSelectionListener {

    void onFlagSelected(int position);

}
