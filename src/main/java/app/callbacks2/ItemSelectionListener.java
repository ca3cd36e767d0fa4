/*
 * Callback that receives an item position and its checked state.
 */
package app.callbacks2;

public interface ItemSelectionListener {
    void onItemSelected(int position, boolean isChecked);
}
