/*
 * Turns three privacy phrases that are already in a text view's text into underlined,
 * brand-colored links, each opening a web page through a view intent. All the work happens at
 * construction. If the context is non-null, the init block copies the view's text into a
 * SpannableString, finds each phrase from string resources, and puts a ClickableSpan over it. It
 * then writes the result back with link handling enabled. A phrase missing from the text is only
 * logged, so the other links still apply.
 */
package com.dorviza.kotlin.core.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.R
import com.dorviza.patientapp.customview.AppTextView
import app.util3.Logger

class PrivacyLinkHelper(
    val context: Context?,
    val drugType: Brand,
    appTextView: AppTextView,
) {

    /**
     * Because this runs in init, the view must already hold its final text. Setting new text later
     * replaces the spans, and a null context leaves the view untouched.
     */
    init {
        if (context != null) {
            addPrivacyLinks(appTextView)
        }
    }

    /**
     * Returns only the first occurrence, or -1 if the phrase is absent. The offsets match the
     * builder because both come from the same text.
     */
    private fun indexOfText(appTextView: AppTextView, text: String): Int {
        return appTextView.text.toString().indexOf(text)
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context?.startActivity(intent)
    }


    private fun addPrivacyLinks(appTextView: AppTextView) {
        context?.let { context ->

            val privacyAboutData =
                context.getString(R.string.view_premium_discounts_signed_txt_about_data)
            val privacyUnitedStatesOptionTwoTaiText =
                context.getString(R.string.cc_mfu_united_states_option_two_tai_text)
            val privacyDSRM =
                context.getString(R.string.cc_mfu_united_states_option_two_text_privacy_dsrm)

            // Spans go onto this copy and appear only once setLinkText assigns it back to the
            // view.
            val builder = SpannableString(appTextView.text)

            val spanAboutData = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl("https://links.example/PrivacyUseData")
                }

                override fun updateDrawState(drawState: TextPaint) {
                    super.updateDrawState(drawState)
                    applyLinkStyle(drawState)
                }
            }
            val spanPrivacyTrackingTextURL = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl("https://links.example/PrivacyTrackingCollection")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    applyLinkStyle(ds)
                }
            }
            val spanPrivacyDSRMTextURL = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openUrl(PrivacyUrls.DSRM_URL)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    applyLinkStyle(ds)
                }
            }

            // Example: with text "See About data" and the phrase found at 4 with length 10, the
            // span covers 4 up to 14. A missing phrase gives a start of -1, which setSpan rejects.
            setSpanSafely(
                builder,
                spanAboutData,
                indexOfText(appTextView, privacyAboutData),
                privacyAboutData.length
            )
            setSpanSafely(
                builder,
                spanPrivacyTrackingTextURL,
                indexOfText(appTextView, privacyUnitedStatesOptionTwoTaiText),
                privacyUnitedStatesOptionTwoTaiText.length
            )
            setSpanSafely(
                builder,
                spanPrivacyDSRMTextURL,
                indexOfText(appTextView, privacyDSRM),
                privacyDSRM.length
            )

            setLinkText(appTextView, builder)
        }
    }

    private fun setSpanSafely(
        builder: SpannableString,
        clickableSpan: ClickableSpan,
        startIndex: Int,
        lengthString: Int,
    ) {
        // An IndexOutOfBoundsException, such as from a -1 start, is logged and drops only that one
        // link.
        try {
            builder.setSpan(
                clickableSpan,
                startIndex,
                startIndex + lengthString,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } catch (exception: IndexOutOfBoundsException) {
            Logger.error(exception.message)
        }
    }

    private fun applyLinkStyle(drawState: TextPaint) {
        context?.let { context ->
            drawState.color = when (drugType) {
                Brand.HUMIRA -> context.getColor(R.color.humira_primary)
                Brand.SKYRIZI -> context.getColor(R.color.skyrzi_primary)
                else ->  context.getColor(R.color.cc_mfu_blue_color)
            }
            drawState.isUnderlineText = true
        }
    }

    private fun setLinkText(appTextView: AppTextView, builder: SpannableString) {
        appTextView.text = builder
        // Without LinkMovementMethod the links are styled but touches never reach
        // ClickableSpan.onClick.
        appTextView.movementMethod = LinkMovementMethod.getInstance()
        // highlightColor is the background painted behind a link while it is pressed.
        context?.let { context ->
            appTextView.highlightColor = context.getColor(R.color.pink)
        }
    }
}
