/*
 * Pairs display text and a data string with a callback taking a string.
 */
package com.dorviza.kotlin.core.compose

data class ClickableLink(
    val text: String,
    val data: String,
    val onClick: (String) -> Unit
)
