package com.dorviza.kotlin.core.common.textview_spannable

/**
 * Represents a span item within a text.
 *
 * @property text The text to be displayed as a span.
 * @property value The value associated with the span.
 * @property spanType The kind of link associated with the span.
 */
data class SpanItem(
    val text: String,
    val value: String,
    val spanType: LinkType,
)
