package com.dorviza.kotlin.core.compose

/**
 * Pairs a url with start and end positions.
 */
internal data class LinkInfo(
    val url: String,
    val start: Int,
    val end: Int,
)
