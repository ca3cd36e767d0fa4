/*
 * Makes the two summary option labels visible to the screen reader and rebuilds the spoken
 * descriptions of the gender and name values; a null view is ignored.
 */
package app.accessibility3

import android.view.View
import android.widget.TextView
import com.dorviza.kotlin.core.utils.accessibility.setAccessibilityImportance
import com.dorviza.patientapp.R

class SummaryAccessibility {
    companion object {
    fun describeSummaryFields(view: View?) {
        view?.apply {
            (this.findViewById<TextView>(R.id.tv_gender_option)).setAccessibilityImportance(true)
            (this.findViewById<TextView>(R.id.tv_first_last_option)).setAccessibilityImportance(true)
            val tvGender = this.findViewById<TextView>(R.id.tv_gender)
            val tvFirstLastName = this.findViewById<TextView>(R.id.tv_first_last_name)
            rootView.context
            val suffix = context.getString(R.string.a11y_scr_suffix)
            // Both descriptions read the views' current text, so this must run after the values
            // are filled in, and again whenever they change.
            tvGender.contentDescription = context.getString(R.string.prescriber_gender) +
                    context.getString(R.string.lead_cap_gender_opt_complete_marker) + tvGender.text + suffix
            tvFirstLastName.contentDescription = context.getString(R.string.a11y_scr_lead_label) +
                    tvFirstLastName.text + suffix + context.getString(R.string.lead_cap_name_complete_marker)
        }
    }
    }
}
