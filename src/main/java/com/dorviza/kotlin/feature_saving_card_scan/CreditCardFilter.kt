package com.dorviza.kotlin.feature_saving_card_scan

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

/**
 * Shows the card number in groups of four digits, e.g. "1234567812345678" as
 * "1234 5678 1234 5678"; the stored value keeps the plain digits.
 */
fun creditCardFilter(text: AnnotatedString): TransformedText {
    val digits = text.text.take(16)
    val shown = digits.chunked(4).joinToString(" ")
    val offsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int =
            offset.coerceAtMost(digits.length).let { it + (if (it > 0) (it - 1) / 4 else 0) }

        override fun transformedToOriginal(offset: Int): Int =
            (offset - offset / 5).coerceAtMost(digits.length)
    }
    return TransformedText(AnnotatedString(shown), offsetMapping)
}
