/*
 * Gives a review screen's header and eight rows spoken descriptions made by joining string
 * resources with no separator, so any spacing must come from the strings themselves. setup looks
 * up every view by id under the passed view. When rowInduction is VISIBLE, it describes rows 1 to
 * 8 in order. Otherwise it skips row 2 and shifts each row's middle part down one row. A null view
 * ends the call before any lookup.
 */
package app.accessibility3

import android.view.View
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R

class ReviewRowsAccessibility {

    companion object {
        fun setup(view: View?) {
            if (view == null) return

            val context = view.rootView.context

            // Header
            val header = view.findViewById<View>(R.id.tvHeaderTitle)
            AccessibilityHelper.setDescription(
                header,
                context.getString(2131953838) +
                        context.getString(2131954082)
            )

            val row1 = view.findViewById<View>(R.id.row1)
            val row2 = view.findViewById<View>(R.id.row2)
            val row3 = view.findViewById<View>(R.id.row3)
            val row4 = view.findViewById<View>(R.id.row4)
            val row5 = view.findViewById<View>(R.id.row5)
            val row6 = view.findViewById<View>(R.id.row6)
            val row7 = view.findViewById<View>(R.id.row7)
            val row8 = view.findViewById<View>(R.id.row8)


            // Only VISIBLE counts as annual mode; INVISIBLE and GONE both take the else branch.
            val isAnnualMode = view.findViewById<View>(R.id.rowInduction).visibility == View.VISIBLE

            if (isAnnualMode) {
                // Only row 1 starts with 2131952419 ahead of the common lead 2131952414, in both
                // branches.
                AccessibilityHelper.setDescription(
                    row1,
                    context.getString(2131952419) +
                            context.getString(2131952414) +
                            context.getString(2131952426) +
                            context.getString(2131952428) +
                            context.getString(2131952405) +
                            context.getString(2131954643)
                )

                // Rows 2 to 8 in this branch follow one pattern: 2131952414, a middle id of their
                // own, 2131952428, 2131952405, then the row's trailing id. The trailing ids count
                // up from 2131954643 for row 1 to 2131954650 for row 8.
                AccessibilityHelper.setDescription(
                    row2,
                    context.getString(2131952414) +
                            context.getString(2131952437) +
                            context.getString(2131952428) +
                            context.getString(2131952405) +
                            context.getString(2131954644)
                )

                AccessibilityHelper.setDescription(
                    row3,
                    context.getString(2131952414) +
                            context.getString(2131952435) +
                            context.getString(2131952428) +
                            context.getString(2131952405) +
                            context.getString(2131954645)
                )

                AccessibilityHelper.setDescription(
                    row4,
                    context.getString(2131952414) +
                            context.getString(2131952409) +
                            context.getString(2131952428) +
                            context.getString(2131952405) +
                            context.getString(2131954646)
                )

                AccessibilityHelper.setDescription(
                    row5,
                    context.getString(2131952414) +
                            context.getString(2131952406) +
                            context.getString(2131952428) +
                            context.getString(2131952405) +
                            context.getString(2131954647)
                )

                AccessibilityHelper.setDescription(
                    row6,
                    context.getString(2131952414) +
                            context.getString(2131952432) +
                            context.getString(2131952428) +
                            context.getString(2131952405) +
                            context.getString(2131954648)
                )

                AccessibilityHelper.setDescription(
                    row7,
                    context.getString(2131952414) +
                            context.getString(2131952429) +
                            context.getString(2131952428) +
                            context.getString(2131952405) +
                            context.getString(2131954649)
                )

                // Row 8's middle id is 2131952405, the same id that follows 2131952428 in every
                // row of this branch.
                AccessibilityHelper.setDescription(
                    row8,
                    context.getString(2131952414) +
                            context.getString(2131952405) +
                            context.getString(2131952428) +
                            context.getString(2131952405) +
                            context.getString(2131954650) +
                            context.getString(2131952459)
                )
            } else {
                // The second row gets no description while the induction row is hidden
                AccessibilityHelper.setDescription(
                    row1,
                    context.getString(2131952419) +
                            context.getString(2131952414) +
                            context.getString(2131952426) +
                            context.getString(2131952428) +
                            context.getString(2131952429) +
                            context.getString(2131954643)
                )

                // In this branch 2131952429 replaces 2131952405 after 2131952428 in every row, and
                // each middle id moves down one row. Row 3 takes 2131952437 from the annual row 2,
                // row 4 takes 2131952435 from row 3, and so on, until row 8 takes 2131952429 from
                // row 7. The trailing ids stay tied to their row numbers, so 2131954644 goes
                // unused.
                AccessibilityHelper.setDescription(
                    row3,
                    context.getString(2131952414) +
                            context.getString(2131952437) +
                            context.getString(2131952428) +
                            context.getString(2131952429) +
                            context.getString(2131954645)
                )

                AccessibilityHelper.setDescription(
                    row4,
                    context.getString(2131952414) +
                            context.getString(2131952435) +
                            context.getString(2131952428) +
                            context.getString(2131952429) +
                            context.getString(2131954646)
                )

                AccessibilityHelper.setDescription(
                    row5,
                    context.getString(2131952414) +
                            context.getString(2131952409) +
                            context.getString(2131952428) +
                            context.getString(2131952429) +
                            context.getString(2131954647)
                )

                AccessibilityHelper.setDescription(
                    row6,
                    context.getString(2131952414) +
                            context.getString(2131952406) +
                            context.getString(2131952428) +
                            context.getString(2131952429) +
                            context.getString(2131954648)
                )

                AccessibilityHelper.setDescription(
                    row7,
                    context.getString(2131952414) +
                            context.getString(2131952432) +
                            context.getString(2131952428) +
                            context.getString(2131952429) +
                            context.getString(2131954649)
                )

                // In both branches, row 8 alone ends with the extra 2131952459, the same resource
                // that the infusion information description appends.
                AccessibilityHelper.setDescription(
                    row8,
                    context.getString(2131952414) +
                            context.getString(2131952429) +
                            context.getString(2131952428) +
                            context.getString(2131952429) +
                            context.getString(2131954650) +
                            context.getString(2131952459)
                )
            }
        }
    }
}
