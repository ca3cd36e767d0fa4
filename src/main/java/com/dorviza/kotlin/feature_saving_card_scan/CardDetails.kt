/*
 * Holds a card number and expiry as private mutable strings, both empty by default, read and
 * changed only through explicit getter and setter methods.
 */
package com.dorviza.kotlin.feature_saving_card_scan

data class CardDetails(
    private var cardNumber: String = "",
    private var expiry: String = ""
) {

    fun getCardNumber(): String = cardNumber
    fun getExpiry(): String = expiry

    fun setCardNumber(cardNumber: String) {
        this.cardNumber = cardNumber
    }

    fun setExpiry(expiry: String) {
        this.expiry = expiry
    }
}
