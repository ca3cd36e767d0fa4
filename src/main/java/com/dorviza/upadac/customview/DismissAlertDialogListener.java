/*
 * Single-method callback that implementers provide to handle a primary action.
 */
package com.dorviza.upadac.customview;

public interface DismissAlertDialogListener {

    void onPrimaryAction();
}
