package com.dorviza.kotlin.core.common.textview_spannable

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.R
import com.dorviza.patientapp.customview.AppTextView
import app.util4.FontUtils
import app.util3.Logger

/**
 * SpanItemTextHelper is a utility class for creating and managing spannable text in an AppTextView.
 * It sets a clickable span for each span item and forwards span clicks to a listener.
 *
 * Developers must provide a Context, Brand label, AppTextView(xml), an Interface to capture a link click
 * and the span items.
 **/
class SpanItemTextHelper @JvmOverloads constructor(
    val context: Context?,
    val appBrand: Brand,
    val appTextView: AppTextView,
    var spanClickListener: SpanClickListener,
    private val spanItems: List<SpanItem>,
    private val underlineText: Boolean = true,
    var isBold: Boolean = false,
    var colorOverride: Int? = null,
) {

    /**
     * Spans are built once here. Changes to the items or the view's text after construction are
     * not picked up.
     */
    init {
        if (context != null) {
            addSpans(appTextView)
        }
    }

    /**
     * Retrieves the color associated with a given Brand.
     *
     * @param brand The Brand object for which to retrieve the color.
     * @return The color value associated with the given Brand.
     */
    private fun getBrandColor(context: Context, brand: Brand): Int {
        return when (brand) {
            Brand.HUMIRA -> context.getColor(R.color.humira_primary)
            Brand.SKYRIZI -> context.getColor(R.color.skyrizi_navy)
            else -> context.getColor(R.color.cc_mfu_blue_color)
        }
    }

    /**
     * Returns the index of the specified text within the text of the provided [AppTextView].
     *
     * @param appTextView The [AppTextView] whose text to search.
     * @param text The text to find within the text of the [AppTextView].
     * @return The index of the specified text, or -1 if the text is not found.
     */
    private fun indexOfText(appTextView: AppTextView, text: String): Int {
        return appTextView.text.toString().indexOf(text)
    }

    /**
     * Applies the link style to the provided [TextPaint] object.
     *
     * @param drawState The [TextPaint] object to apply the link style to.
     */
    private fun applyStyle(drawState: TextPaint) {
        // colorOverride and isBold are read on every draw, so changing them after construction
        // affects later redraws. underlineText is fixed at construction.
        context?.let { context ->
            drawState.color = colorOverride ?: getBrandColor(context, appBrand)

            drawState.isUnderlineText = underlineText
            if (isBold) drawState.typeface = FontUtils.getTypeface("fonts/GOTHICB.TTF", context)
        }
    }

    /**
     * Adds a clickable span for each span item to the specified [appTextView].
     *
     * @param appTextView The [AppTextView] to which the spannable links will be added.
     */
    private fun addSpans(appTextView: AppTextView) {
        context?.let {
            val builder = SpannableString(appTextView.text)

            // Each item links only the first occurrence of its text. Items sharing the same text
            // attach to the same range.
            spanItems.forEach { spanItem ->
                val spanClickable = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The listener is read at click time, so reassigning spanClickListener
                        // redirects later clicks.
                        spanClickListener.onSpanClick(spanItem)
                    }

                    override fun updateDrawState(drawState: TextPaint) {
                        super.updateDrawState(drawState)
                        applyStyle(drawState)
                    }
                }

                // An item whose text is absent gets a start of -1 and is skipped by setSpanSafely
                // with a log entry.
                setSpanSafely(
                    builder,
                    spanClickable,
                    indexOfText(appTextView, spanItem.text),
                    spanItem.text.length
                )
            }
            // This still runs when spanItems is empty, replacing the text with an unlinked copy
            // and enabling link taps.
            setLinkText(appTextView, builder)
        }
    }

    /**
     * Sets a clickable span on the given [SpannableString] at the specified position safely.
     *
     * @param builder The [SpannableString] on which the span will be applied.
     * @param clickableSpan The [ClickableSpan] to be applied.
     * @param startIndex The start index of the text to be clicked.
     * @param lengthString The length of the text to be clicked.
     */
    private fun setSpanSafely(
        builder: SpannableString,
        clickableSpan: ClickableSpan,
        startIndex: Int,
        lengthString: Int,
    ) {
        try {
            // Example: in "Tap Terms now", the item "Terms" at index 4 with length 5 covers 4
            // until 9, with the end exclusive.
            builder.setSpan(
                clickableSpan,
                startIndex,
                startIndex + lengthString,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } catch (exception: IndexOutOfBoundsException) {
            // Failures are logged, not rethrown, so the remaining items are still linked.
            Logger.error(exception.message)
        }
    }

    /**
     * Sets the text of the provided [AppTextView] with a linkified version of the given [SpannableString],
     * and enables link movement method to handle clicks on the links.
     *
     * @param appTextView The [AppTextView] to set the text on.
     * @param builder The [SpannableString] containing the linkified text.
     */
    private fun setLinkText(appTextView: AppTextView, builder: SpannableString) {
        appTextView.text = builder
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        appTextView.movementMethod = LinkMovementMethod.getInstance()
        // Uses the view's own context rather than the helper's context to set the highlight color
        // shown behind a pressed link.
        appTextView.context?.getColor(R.color.pink)?.let { color ->
            appTextView.highlightColor =
                color
        }
    }

}
