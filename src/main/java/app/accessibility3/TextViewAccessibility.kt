/*
 * Prepares the site search screen for a screen reader. Eight helper and label texts are excluded
 * from accessibility. The eight study-site table headers get descriptions made of column title,
 * column hint and a shared suffix, with table-start wording before the first and table-end wording
 * after the last, so the header row is spoken as one bounded table. A null view or a null context
 * returns without changes. Every id must be present in the passed layout, because each lookup is
 * used directly and a missing one throws a NullPointerException.
 */
package app.accessibility3

import android.view.View
import android.widget.TextView
import com.dorviza.patientapp.R

class TextViewAccessibility {
    companion object {

        fun applyTo(view: View?) {
            view?.let {
                val context = view.context ?: return
                // One suffix string is fetched once and appended to every header description.
                val suffix = context.getString(R.string.a11y_scr_suffix)

                val tvSitesSearchHint = view.findViewById<TextView>(R.id.tvSitesSearchHint)
                // IMPORTANT_FOR_ACCESSIBILITY_NO removes each of these texts from what the screen
                // reader traverses and speaks, though they stay visible on screen.
                tvSitesSearchHint.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                val tvSiteNotFoundHeading = view.findViewById<TextView>(R.id.tvSiteNotFoundHeading)
                tvSiteNotFoundHeading.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                val tvSiteNotFoundGuide = view.findViewById<TextView>(R.id.tvSiteNotFoundGuide)
                tvSiteNotFoundGuide.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                val tvSiteNotFoundContact = view.findViewById<TextView>(R.id.tvSiteNotFoundContact)
                tvSiteNotFoundContact.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                val tvSiteCountSub = view.findViewById<TextView>(R.id.tvSiteCountSub)
                tvSiteCountSub.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                val tvDearLabel = view.findViewById<TextView>(R.id.tvDearLabel)
                tvDearLabel.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                val tvWorkingDaysLbl = view.findViewById<TextView>(R.id.tvWorkingDaysLbl)
                tvWorkingDaysLbl.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                val tvWorkingDays = view.findViewById<TextView>(R.id.tvWorkingDays)
                tvWorkingDays.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                val tvStudySiteHeader1 = view.findViewById<TextView>(R.id.tvStudySiteHeader1)
                // Setting contentDescription makes the screen reader speak this text in place of
                // the header's visible text. Only this first header carries the table-start
                // wording.
                tvStudySiteHeader1.contentDescription =
                    context.getString(R.string.a11y_scr_table_start) + context.getString(R.string.studysite_table_col1_title) +
                            context.getString(R.string.studysite_table_col1_hint) + suffix

                // Headers two to seven follow one pattern of title, hint and suffix, with no table
                // markers.
                val tvStudySiteHeader2 = view.findViewById<TextView>(R.id.tvStudySiteHeader2)
                tvStudySiteHeader2.contentDescription =
                    context.getString(R.string.studysite_table_col2_title) + context.getString(R.string.studysite_table_col2_hint) + suffix

                val tvStudySiteHeader3 = view.findViewById<TextView>(R.id.tvStudySiteHeader3)
                tvStudySiteHeader3.contentDescription =
                    context.getString(R.string.studysite_table_col3_title) + context.getString(R.string.studysite_table_col3_hint) + suffix

                val tvStudySiteHeader4 = view.findViewById<TextView>(R.id.tvStudySiteHeader4)
                tvStudySiteHeader4.contentDescription =
                    context.getString(R.string.studysite_table_col4_title) + context.getString(R.string.studysite_table_col4_hint) + suffix

                val tvStudySiteHeader5 = view.findViewById<TextView>(R.id.tvStudySiteHeader5)
                tvStudySiteHeader5.contentDescription =
                    context.getString(R.string.studysite_table_col5_title) + context.getString(R.string.studysite_table_col5_hint) + suffix

                val tvStudySiteHeader6 = view.findViewById<TextView>(R.id.tvStudySiteHeader6)
                tvStudySiteHeader6.contentDescription =
                    context.getString(R.string.studysite_table_col6_title) + context.getString(R.string.studysite_table_col6_hint) + suffix

                val tvStudySiteHeader7 = view.findViewById<TextView>(R.id.tvStudySiteHeader7)
                tvStudySiteHeader7.contentDescription =
                    context.getString(R.string.studysite_table_col7_title) + context.getString(R.string.studysite_table_col7_hint) + suffix

                val tvStudySiteHeader8 = view.findViewById<TextView>(R.id.tvStudySiteHeader8)
                // Only the last header appends the table-end wording after the suffix, closing the
                // table the first header opened.
                tvStudySiteHeader8.contentDescription =
                    context.getString(R.string.studysite_table_col8_title) + context.getString(R.string.studysite_table_col8_hint) +
                            suffix + context.getString(R.string.a11y_scr_table_end)

            }
        }

    }
}
