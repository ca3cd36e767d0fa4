package com.dorviza.kotlin.core.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import android.os.Build
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify

/**
 * A subclass of [SpannableString] that allows easy linkification of URLs.
 */
private class UrlLinkifiedSpannableString(source: CharSequence) : SpannableString(source) {
    /**
     * A record for a span and its start and end positions.
     */
    private inner class SpanRecord(val span: Any?, val start: Int, val end: Int)

    /**
     * A [MutableList] that keeps track of the spans added to this [SpannableString].
     */
    private val spans = mutableListOf<SpanRecord>()

    /**
     * A collection of all [URLSpan]s added to this [SpannableString]. This includes spans added
     *  by linkification of this object or spans added to this class object directly.
     */
    private val urls: List<LinkInfo> get() = spans.filter {
        /**
         * Non-URL spans are recorded but left out of the link list.
         */
        it.span is URLSpan
    }.map {
        val url = (it.span as URLSpan).url
        LinkInfo(url, it.start, it.end)
    }

    /**
     * Drops every record of this span object, even if it was set more than once.
     */
    override fun removeSpan(what: Any?) {
        super.removeSpan(what)
        spans.removeAll { it.span == what }
    }

    /**
     * Every span, including those Linkify adds, is recorded with its range so that urls can
     * rebuild the link list.
     */
    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(what, start, end, flags)
        spans.add(SpanRecord(what, start, end))
    }

    /**
     * Companion object for the [UrlLinkifiedSpannableString] class that provides a convenience
     * method for linkifying a [String] and returning the links found in it.
     */
    companion object {
        /**
         * Linkifies the given [text] and returns a list of [LinkInfo] objects.
         */
        fun linkify(text: String): List<LinkInfo> {
            val str = UrlLinkifiedSpannableString(text)
            // API 29 and later take a URLSpan factory. Earlier versions build URLSpans internally,
            // so both paths feed urls.
            if (Build.VERSION.SDK_INT >= 29) {
                Linkify.addLinks(
                    str,
                    Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
                ) { url: String ->
                    URLSpan(url)
                }
            } else {
                Linkify.addLinks(str, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            }

            // Links come back in the order their spans were set. The list is empty when nothing
            // matched.
            return str.urls
        }
    }
}

/**
 * Text whose web addresses, e-mail addresses and phone numbers are underlined and open through the
 * platform when tapped; the rest of the text is plain.
 */
@Composable
fun LinkifyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) {
    val uriHandler = LocalUriHandler.current
    val links = remember(text) { UrlLinkifiedSpannableString.linkify(text) }
    val annotated = buildAnnotatedString {
        append(text)
        links.forEach { link ->
            addStyle(SpanStyle(textDecoration = TextDecoration.Underline), link.start, link.end)
            addStringAnnotation("URL", link.url, link.start, link.end)
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight),
        onClick = { offset ->
            annotated.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { uriHandler.openUri(it.item) }
        }
    )
}
