/*
 * Decides whether the open-enrollment notice for screen 0, 1 or 2 should appear, records when it
 * was shown, and builds its clickable description text. updateOpenEnrollment picks the first phase
 * (before, during, after) whose month string equals the current month and whose config entry is
 * active. It then asks shouldShowAgain with a preference key specific to that screen and phase.
 * saveOpenEnrollment later writes today's timestamp under a key chosen the same way. Both methods
 * must choose the same key for a shown notice to stay hidden until the year changes. Link taps
 * travel from spans built in buildDescription, through clicked, to the presenter.
 */
package com.dorviza.patientapp.data.openEnrollment

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.format.DateFormat
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.dorviza.patientapp.R
import com.dorviza.patientapp.app.AppController
import com.dorviza.patientapp.data.OpenEnrollmentPeriodData
import com.dorviza.patientapp.data.PrescriptionDetails
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.ConfigRepository
import app.util4.FontUtils
import app.util3.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds only the presenter, which clicked() calls to report link taps; shown-date state lives in
 * encrypted preferences, and notice content comes from ConfigRepository.
 */
class OpenEnrollmentModel(private val openEnrollmentPresenter: OpenEnrollmentContract.OpenEnrollmentPresenter) :
    OpenEnrollmentContract.OpenEnrollmentView {
    /**
     * Tests phases in the order before, during, after and returns at the first match, so if two
     * month strings are equal the earlier phase wins. Months are compared case-insensitively, and
     * isPresent skips blank or "N/A" months. A false result means no phase matched, the notice was
     * already shown this year, or the screen is not 0, 1 or 2.
     */
    override fun updateOpenEnrollment(
        currentScreen: Int,
        openEnrollmentData: OpenEnrollmentData,
        currentMonth: String,
        beforeMonth: String,
        duringMonth: String,
        afterMonth: String
    ): Boolean {
        // 0 = Humira, 1 = Skyrizi, 2 = Rinvoq
        when (currentScreen) {
            0 -> {
                //humira before open enrollment
                if (openEnrollmentData.before?.isActive == true
                    && isPresent(beforeMonth)
                    && currentMonth.equals(beforeMonth, ignoreCase = true)
                ) {
                    return shouldShowAgain("HUMIRA_BEFORE_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (openEnrollmentData.during?.isActive == true
                    && isPresent(duringMonth)
                    && currentMonth.equals(duringMonth, ignoreCase = true)
                ) {    //humira during open enrollment
                    return shouldShowAgain("HUMIRA_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (openEnrollmentData.afterBvEnabled?.isActive == true
                    && isPresent(afterMonth) && currentMonth.equals(
                        afterMonth,
                        ignoreCase = true
                    )
                ) {
                    // Screen 0 checks only afterBvEnabled for the after phase: isEBVEnabled false
                    // selects the plain after key, while true or null selects the BV-enabled key.
                    return shouldShowAgain(
                        if (openEnrollmentData.afterBvEnabled?.isEBVEnabled == false)
                            "HUMIRA_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE"
                        else
                            "HUMIRA_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE"
                    )
                }
            }

            1 -> {
                //skyriz before open enrollment
                if (openEnrollmentData.before?.isActive == true
                    && isPresent(beforeMonth)
                    && currentMonth.equals(beforeMonth, ignoreCase = true)
                ) {
                    return shouldShowAgain("SKYRIZI_BEFORE_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (openEnrollmentData.during?.isActive == true
                    && isPresent(duringMonth)
                    && currentMonth.equals(duringMonth, ignoreCase = true)
                ) {  //skyrizi during open enrollment
                    return shouldShowAgain("SKYRIZI_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (openEnrollmentData.after?.isActive == true
                    && isPresent(afterMonth)
                    && currentMonth.equals(afterMonth, ignoreCase = true)
                    && openEnrollmentData.afterBvEnabled?.isEBVEnabled == false
                ) {
                    // Screens 1 and 2 take the plain after key only when the after entry is active
                    // and afterBvEnabled reports isEBVEnabled as false. If afterBvEnabled is null,
                    // neither after branch matches.
                    return shouldShowAgain("SKYRIZI_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (openEnrollmentData.afterBvEnabled?.isEBVEnabled == true &&
                    openEnrollmentData.afterBvEnabled?.isActive == true &&
                    isPresent(afterMonth) && currentMonth.equals(afterMonth, ignoreCase = true)
                ) {
                    // On this path the active flag comes from afterBvEnabled, so after.isActive is
                    // not consulted.
                    return shouldShowAgain("SKYRIZI_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                }
            }

            2 -> {
                //rinvoq before open enrollment
                if (openEnrollmentData.before?.isActive == true
                    && isPresent(beforeMonth)
                    && currentMonth.equals(beforeMonth, ignoreCase = true)
                ) {
                    // This key is spelled without OPEN_, and saveOpenEnrollment writes the same
                    // string; changing one requires changing the other.
                    return shouldShowAgain("RINVOQ_BEFORE_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (openEnrollmentData.during?.isActive == true
                    && isPresent(duringMonth)
                    && currentMonth.equals(duringMonth, ignoreCase = true)
                ) {  //rinvoq during open enrollment
                    return shouldShowAgain("RINVOQ_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (openEnrollmentData.after?.isActive == true
                    && isPresent(afterMonth)
                    && currentMonth.equals(afterMonth, ignoreCase = true)
                    && openEnrollmentData.afterBvEnabled?.isEBVEnabled == false
                ) {
                    return shouldShowAgain("RINVOQ_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (openEnrollmentData.afterBvEnabled?.isEBVEnabled == true &&
                    openEnrollmentData.afterBvEnabled?.isActive == true &&
                    isPresent(afterMonth) && currentMonth.equals(afterMonth, ignoreCase = true)
                ) {
                    return shouldShowAgain("RINVOQ_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                }
            }
        }

        // Reached for an unknown screen or when no phase matches; this method never writes
        // preferences.
        return false
    }

    /**
     * Maps a screen index to that screen's block of the dynamic config; any other index gives
     * null.
     */
    override fun getOpenEnrollmentData(currentScreen: Int): OpenEnrollmentData? {
        val screens = ConfigRepository.getOeDynamicScreen()

        when (currentScreen) {
            0 -> return screens.humiraOpenEnrollment
            1 -> return screens.skyriziOpenEnrollment
            2 -> return screens.rinvoqOpenEnrollment
        }

        return null
    }

    /**
     * Returns the first enrollment period whose codeValueId equals the session route as an Int.
     * Returns null when there is no match, the route is 0, or the period list is null or empty.
     */
    override fun getNotice(): OpenEnrollmentPeriodData?
        {
            val viewState: ViewState? = ViewState.getInstance()
            val session: PrescriptionDetails? = viewState?.getAppSession()

            // A missing view state, session or route becomes 0, which is treated as having no
            // route.
            val route = session?.route?.toInt() ?: 0
            if (route != 0) {
                val periods = ConfigRepository.getOpenEnrollmentPeriods()

                if (periods != null && !periods.isEmpty()) {
                    for (i in periods.indices) {
                        if (route == periods[i].codeValueId) {
                            return periods[i]
                        }
                    }
                }
            }

            return null
        }

    /**
     * Wraps each link's linkName, where it occurs in message, in a ClickableSpan styled for the
     * screen. The span's position i is passed to clicked: index 0 opens primaryUrl and every later
     * index opens secondaryUrl, so the order of links matters. Only the first occurrence of each
     * name is linked. With no links, the message is returned unchanged.
     */
    override fun buildDescription(
        currentScreen: Int,
        message: String,
        openEnrollmentObject: OpenEnrollmentObject
    ): SpannableString {
        val spannableString = SpannableString(message)
        // Any exception outside setSpan, such as a null linkName reached through !!, is logged,
        // and the message is returned with the spans set before it.
        try {
            val links = openEnrollmentObject.links
            val myClickableSpans =
                arrayOfNulls<ClickableSpan>(if (links != null) links.size else 0)
            // Uses an empty list when links is null, so the loop runs zero times.
            val indexes = if (links != null) links.indices else listOf<Int>()

            for (i in indexes) {
                val word = links!![i].linkName!!
                val link = links[i]

                myClickableSpans[i] = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        clicked(i, link, openEnrollmentObject)
                    }

                    // Runs whenever the span is drawn: every known screen underlines and recolors
                    // the text, and screen 2 also applies the typeface loaded from
                    // fonts/GOTHICB.TTF; any other screen keeps the default link look from super.
                    override fun updateDrawState(textPaint: TextPaint) {
                        super.updateDrawState(textPaint)
                        when (currentScreen) {
                            0 -> {
                                textPaint.setUnderlineText(true)
                                textPaint.setColor(
                                    ContextCompat.getColor(
                                        AppController.getInstance(),
                                        R.color.OpenEnrollment_blue
                                    )
                                )
                            }

                            1 -> {
                                textPaint.setUnderlineText(true)
                                textPaint.setColor(
                                    ContextCompat.getColor(
                                        AppController.getInstance(),
                                        R.color.SkyriziPink_bg
                                    )
                                )
                            }

                            2 -> {
                                textPaint.setUnderlineText(true)
                                textPaint.setTypeface(
                                    FontUtils.getTypeface(
                                        "fonts/GOTHICB.TTF",
                                        AppController.getInstance()
                                    )
                                )
                                textPaint.setColor(
                                    ContextCompat.getColor(
                                        AppController.getInstance(),
                                        R.color.Rinvoq_DarkPink
                                    )
                                )
                            }
                        }
                    }
                }

                // indexOf gives -1 when the name is absent; setSpan then rejects the range, and
                // the inner catch logs the error so later links are still processed. Example:
                // message "Call us today" with name "Call us" gives a span from 0 to 7.
                val startIndexOfLink = message.indexOf(word)
                try {
                    spannableString.setSpan(
                        myClickableSpans[i],
                        startIndexOfLink,
                        startIndexOfLink + word.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    Logger.log(e.message)
                }
            }
        } catch (e: Exception) {
            Logger.log(e.message)
        }

        return spannableString
    }

    /**
     * Returns the current month name, in the device locale, followed by a space and the year,
     * which parseYear takes from the yyyy-MM-dd timestamp.
     */
    override fun getDisplayText(): String
        {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

            val currentDate = Date()
            val currentDateFormatted = format.format(currentDate)
            val nameOfCurrentYear = parseYear(currentDateFormatted)
            val formattedDate = DateFormat.format("MMMM", Date())
            val month = formattedDate as String

            return "$month $nameOfCurrentYear"
        }

    /**
     * Chooses the URL by index and the message by linkType, compared case-insensitively; a null or
     * unrecognised linkType sends nothing to the presenter.
     */
    private fun clicked(
        count: Int,
        link: OpenEnrollmentLink?,
        openEnrollmentObject: OpenEnrollmentObject
    ) {
        var url: String? = null
        url = if (count == 0) {
            openEnrollmentObject.primaryUrl
        } else {
            openEnrollmentObject.secondaryUrl
        }

        if (link?.linkType.equals("url", ignoreCase = true)) {
            this.openEnrollmentPresenter.onLinkClicked("url", url)
        } else if (link?.linkType.equals("navigation", ignoreCase = true)) {
            openEnrollmentPresenter.onLinkClicked(
                "navigation",
                url
            )
        } else if (link?.linkType.equals("tel", ignoreCase = true)) {
            // For tel links the scheme is stripped: "tel:5551234" is split on ':' and "5551234" is
            // sent. A URL that does not start with tel sends nothing.
            if (url!!.startsWith("tel")) {
                val splitTel = url.split(":").toTypedArray()

                openEnrollmentPresenter.onLinkClicked("tel", splitTel[1])
            }
        }
    }

    /**
     * Stores the current time, formatted as yyyy-MM-dd'T'HH:mm:ssZ, under key in encrypted
     * preferences; shouldShowAgain later reads only the year part before the first '-'.
     */
    private fun saveShownDate(key: String) {
        val today = Date()
        val todayFormatted = AppUtils.formatDate(today, "yyyy-MM-dd'T'HH:mm:ssZ")
        val prefsManager: EncryptedPrefsManager = EncryptedPrefsManager.getInstance()
        prefsManager.putEncryptedString(key, todayFormatted)
    }

    /**
     * Both years come from parseYear and are compared as integers; when nothing is stored, the
     * default parses to 0 and is also caught by the length test. Example: a stored year Y-1 read
     * in year Y gives true, while the same year gives false, so once saved a key stays hidden
     * until the year changes.
     */
    private fun shouldShowAgain(key: String): Boolean {
        val prefsManager: EncryptedPrefsManager = EncryptedPrefsManager.getInstance()

        // Shows again when it was never shown or was last shown in an earlier year.
        val currentDate = Date()
        val currentDateFormatted = AppUtils.formatDate(currentDate, "yyyy-MM-dd'T'HH:mm:ssZ")

        val nameOfCurrentYear = parseYear(currentDateFormatted!!)

        val lastShownDate = prefsManager.getDecryptedString(key, "")
        val nameOfPreviousYear = parseYear(lastShownDate!!)

        return (lastShownDate.length == 0 || nameOfCurrentYear > nameOfPreviousYear)
    }

    /**
     * Returns the integer before the first '-', or 0 for an empty string; for yyyy-MM-dd'T'...
     * text this is the yyyy part. Text with a non-numeric prefix makes toInt throw
     * NumberFormatException.
     */
    private fun parseYear(date: String): Int {
        var date = date
        var nameOfCurrentYear = 0

        if (date.length > 0) {
            date = date.split("-").toTypedArray()[0]
            nameOfCurrentYear = date.toInt()
        }
        return nameOfCurrentYear
    }

    /**
     * Chooses a key the same way as updateOpenEnrollment, but checks only month equality and
     * isEBVEnabled, not isActive or isPresent. The first matching phase in before, during, after
     * order is saved. A null isEBVEnabled saves nothing for the after phase, and a null month
     * never equals currentMonth.
     */
    override fun saveOpenEnrollment(
        currentScreen: Int,
        currentMonth: String,
        beforeOpenMonth: String?,
        duringOpenMonth: String?,
        afterOpenMonth: String?,
        isEBVEnabled: Boolean?
    ) {
        when (currentScreen) {
            0 -> {
                if (currentMonth.equals(beforeOpenMonth, ignoreCase = true)) {
                    //humira before open enrollment
                    saveShownDate("HUMIRA_BEFORE_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (currentMonth.equals(duringOpenMonth, ignoreCase = true)) {
                    //humira during open enrollment
                    saveShownDate("HUMIRA_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (currentMonth.equals(afterOpenMonth, ignoreCase = true) &&
                    isEBVEnabled == false
                ) {
                    //humira after open enrollment
                    saveShownDate("HUMIRA_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (currentMonth.equals(afterOpenMonth, ignoreCase = true) &&
                    isEBVEnabled == true
                ) {
                    saveShownDate("HUMIRA_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                }
            }

            1 -> {
                if (currentMonth.equals(beforeOpenMonth, ignoreCase = true)) {
                    //skyrizi before open enrollment
                    saveShownDate("SKYRIZI_BEFORE_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (currentMonth.equals(duringOpenMonth, ignoreCase = true)) {
                    //skyrizi during open enrollment
                    saveShownDate("SKYRIZI_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (currentMonth.equals(afterOpenMonth, ignoreCase = true) &&
                    isEBVEnabled == false
                ) {
                    //skyrizi after open enrollment
                    saveShownDate("SKYRIZI_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (currentMonth.equals(afterOpenMonth, ignoreCase = true) &&
                    isEBVEnabled == true
                ) {
                    saveShownDate("SKYRIZI_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                }
            }

            2 -> {
                if (currentMonth.equals(beforeOpenMonth, ignoreCase = true)) {
                    //rinvoq before open enrollment
                    saveShownDate("RINVOQ_BEFORE_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (currentMonth.equals(duringOpenMonth, ignoreCase = true)) {
                    //rinvoq during open enrollment
                    saveShownDate("RINVOQ_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (currentMonth.equals(afterOpenMonth, ignoreCase = true) &&
                    isEBVEnabled == false
                ) {
                    //rinvoq after open enrollment
                    saveShownDate("RINVOQ_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                } else if (currentMonth.equals(afterOpenMonth, ignoreCase = true) &&
                    isEBVEnabled == true
                ) {
                    saveShownDate("RINVOQ_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE")
                }
            }
        }
    }

    /**
     * A month counts only when it is non-empty and not "N/A" in any letter case, so "n/a" is
     * rejected too.
     */
    private fun isPresent(month: String): Boolean {
        return (month.length > 0
                && !month.equals("N/A", ignoreCase = true))
    }
}
