/*
 * Callback contract with one no-argument action method for implementers to handle.
 */
package com.dorviza.kotlin.feature_virtual_debit_card.presentation.rinvoq;

public interface RinvoqActionListener {
  void onRinvoqAction();
}
