/*
 * Renders a paragraph in which given substrings become underlined, coloured tap targets. The text
 * is first split into plain and link segments by searching left to right. Those segments are then
 * built into an annotated string with one tag annotation per link. On a tap, the offset is matched
 * against each link's tag to call that link's onClick. Links must occur in the text in the same
 * order as the list.
 */
package com.dorviza.kotlin.core.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import fonts.FontsFamily

@Composable
fun clickableLinkText(
    text: String,
    clickableLinks: List<ClickableLink>,
    linkColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Integer.MAX_VALUE,
    fontSize: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    textDecoration: TextDecoration? = null
) {
    // Each link is searched for starting at the end of the previous match. For example, "Read
    // terms and privacy" with the links terms and privacy gives the segments "Read ", "terms", "
    // and " and "privacy".
    val links = buildList {
        if (clickableLinks.isNotEmpty()) {
            var index = 0
            clickableLinks.forEachIndexed { i, link ->
                val linkStartIndex = text.indexOf(link.text, index)

                if (linkStartIndex == -1) {
                    // A link that is not found at or after the previous match ends up here, so the
                    // list order must follow the text.
                    throw Exception("ClickableLink text mismatch")
                }

                // non-clickable text preceding link
                this.add(TextData(text.substring(index, linkStartIndex)))

                // clickable link
                val onClick: ((AnnotatedString.Range<String>) -> Unit)? = remember(link) {
                    {
                        // The lambda receives the annotation value, which is the link's data.
                        // Because remember is keyed on the link, the same lambda is kept across
                        // recompositions while the link stays equal.
                        link.onClick(it.item)
                    }
                }
                // The tag is derived from the link text and its position in the list, so two links
                // with the same text still have distinct tags.
                this.add(
                    TextData(
                        text = link.text,
                        tag = link.text + "_TAG_" + i,
                        data = link.data,
                        onClick = onClick
                    )
                )

                // Skipping past the match means a later link with the same text finds the next
                // occurrence instead of this one.
                index = linkStartIndex + link.text.length

                // if last link, add any remaining text
                if (i == clickableLinks.lastIndex && index < text.count()) {
                    this.add(TextData(text.substring(index, text.count())))
                }
            }
        } else {
            this.add(TextData(text = text))
        }
    }

    val annotatedString: AnnotatedString = buildAnnotatedString {
        for (link in links) {
            // Only segments with both a tag and data are annotated. A link whose data is null is
            // appended as plain text that cannot be tapped.
            if (link.tag != null && link.data != null) {
                pushStringAnnotation(tag = link.tag, annotation = link.data)
                withStyle(style = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) {
                    append(link.text)
                }
                pop()
            } else {
                append(link.text)
            }
        }
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style.copy(
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = FontsFamily.default(),
            textDecoration = textDecoration,
            textAlign = textAlign
        ),
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = { offset ->
            links.handleLinkRange(annotatedString, offset)
        }
    )
}

private data class TextData(
    val text: String,
    val tag: String? = null,
    val data: String? = null,
    val onClick: ((AnnotatedString.Range<String>) -> Unit)? = null
)

/**
 * Each tagged segment looks for annotations with its own tag at the tapped offset. If one is
 * found, that segment's onClick gets the first match.
 */
private fun List<TextData>.handleLinkRange(annotatedString: AnnotatedString, offset: Int) {
    forEach { link ->
        if (link.tag != null && link.data != null) {
            annotatedString.getStringAnnotations(tag = link.tag, start = offset, end = offset).firstOrNull()?.let {
                link.onClick?.let { it1 -> it1(it) }
            }
        }
    }
}
