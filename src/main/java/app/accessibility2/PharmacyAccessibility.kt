/*
 * Builds spoken descriptions for the info screen's text views and passes each one to
 * AccessibilityHelper.setDescription. Each description is a fixed run of string resources read
 * through the root view's context, and some end with the view's own current text. The companion's
 * one method does all the work and keeps no state, so it can be run again whenever the views
 * change.
 */
package app.accessibility2

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.InfoScreenBinding

class PharmacyAccessibility {
    companion object PharmacyAccessibilityHelper {

        /**
         * Call this after the binding's text views are filled in. Descriptions that append a
         * view's text turn that CharSequence into part of a String now, so later text changes show
         * up only when this runs again.
         */
        fun setupAccessibility(mBinder: InfoScreenBinding)
        {
            // The parts are joined with plain + and no separator, so any spacing between them has
            // to come from the string resources themselves.
            AccessibilityHelper.setDescription(
                mBinder.pharmacyDescText,
                mBinder.root.context.getString(R.string.paragraph) +  mBinder.root.context.getString(R.string.choose_a) +  mBinder.root.context.getString(R.string.pharmacy) +  mBinder.root.context.getString(R.string.we_recommend) +  mBinder.root.context.getString(R.string.select_your_pharmacy) + mBinder.pharmacyDescText.text
            )

            // Same pattern as above: resource strings first, then the list item's own text as it
            // stands at call time.
            AccessibilityHelper.setDescription(
                mBinder.pharmacyDescListItemText,
                mBinder.root.context.getString(R.string.choose_a) +  mBinder.root.context.getString(R.string.select_your_pharmacy) +  mBinder.root.context.getString(R.string.we_recommend) +  mBinder.root.context.getString(R.string.select_your_pharmacy) +  mBinder.root.context.getString(R.string.your_prescription_runs) + mBinder.pharmacyDescListItemText.text
            )

            // This call and the three keepTrack list item calls below use only resources and
            // ignore the views' own text, so editing those views' text does not change what is set
            // here.
            AccessibilityHelper.setDescription(mBinder.keepTrackText,
                mBinder.root.context.getString(R.string.choose_a) +  mBinder.root.context.getString(R.string.keep_track) +  mBinder.root.context.getString(R.string.here_to_help_you)
            )

            AccessibilityHelper.setDescription(
                mBinder.keepTrackListItem1Text,
                mBinder.root.context.getString(R.string.choose_a) +  mBinder.root.context.getString(R.string.pharmacy) +  mBinder.root.context.getString(R.string.we_recommend) +  mBinder.root.context.getString(R.string.manually) +  mBinder.root.context.getString(R.string.authorization)
            )

            AccessibilityHelper.setDescription(
                mBinder.keepTrackListItem2Text,
                mBinder.root.context.getString(R.string.choose_a) +  mBinder.root.context.getString(R.string.select_your_pharmacy) +  mBinder.root.context.getString(R.string.we_recommend) +  mBinder.root.context.getString(R.string.manually) +  mBinder.root.context.getString(R.string.from_us)
            )

            AccessibilityHelper.setDescription(
                mBinder.keepTrackListItem3Text,
                mBinder.root.context.getString(R.string.choose_a) +  mBinder.root.context.getString(R.string.manually) +  mBinder.root.context.getString(R.string.we_recommend) +  mBinder.root.context.getString(R.string.manually) +  mBinder.root.context.getString(R.string.your_prescription_runs) +  mBinder.root.context.getString(R.string.copay_card_program)
            )


            // The theyAreHere items again end with the view's current text, after a prefix that
            // starts with the paragraph resource for item 1 only.
            AccessibilityHelper.setDescription(mBinder.theyAreHereListItem1Text,
                mBinder.root.context.getString(R.string.paragraph) +  mBinder.root.context.getString(R.string.choose_a) +  mBinder.root.context.getString(R.string.pharmacy) +  mBinder.root.context.getString(R.string.we_recommend) +  mBinder.root.context.getString(R.string.manually) + mBinder.theyAreHereListItem1Text.text
            )

            AccessibilityHelper.setDescription(mBinder.theyAreHereListItem2Text,
                mBinder.root.context.getString(R.string.choose_a) +  mBinder.root.context.getString(R.string.select_your_pharmacy) +  mBinder.root.context.getString(R.string.we_recommend) +  mBinder.root.context.getString(R.string.manually) + mBinder.theyAreHereListItem2Text.text
            )

            // skyHelpNumText ends with the sky_help_num resource rather than its own text. It is
            // the last call, so nothing later in this method replaces its description.
            AccessibilityHelper.setDescription(mBinder.skyHelpNumText,
                mBinder.root.context.getString(R.string.choose_a) +  mBinder.root.context.getString(R.string.manually) +  mBinder.root.context.getString(R.string.we_recommend) +  mBinder.root.context.getString(R.string.manually) +  mBinder.root.context.getString(R.string.your_prescription_runs) +  mBinder.root.context.getString(R.string.sky_help_num)
            )
        }

    }
}
