/*
 * Turns a symptom question's pain choices into content descriptions for two avatar views, grouping
 * intensity labels by body side. setAvatarDescriptions walks the choices, collects labels for side
 * 1 and side 2, and writes each view's description through setViewDescription, which does nothing
 * for a null view.
 */
package app.accessibility

import android.content.Context
import com.dorviza.patientapp.R
import com.dorviza.patientapp.customview.DormeToHistoryAvatarView
import report.model.AssessmentQuestion

/**
 * Accessibility helper for Symptom Log / Pain Report.
 */
internal class DormeToAccessibility {
    companion object {

        private fun setViewDescription(view: DormeToHistoryAvatarView?, description: String) {
            view?.contentDescription = description
        }

        fun setAvatarDescriptions(
            symptoms: AssessmentQuestion,
            view: DormeToHistoryAvatarView?,
            secondView: DormeToHistoryAvatarView?,
            questionShortForm: String,
            mContext: Context
        ) {
            var backIntensity = ArrayList<String>()
            var frontIntensity = ArrayList<String>()
            // choices must be non-null, because !! throws otherwise. Descriptions are rewritten on
            // every iteration, so after the loop they reflect all choices. With an empty list,
            // neither view is touched. Intensities outside 1 to 3 add no label.
            for (pe in symptoms.choices!!) {
                if (pe.bodySide == 1) {
                    when (pe.painIntensity) {
                        1 -> backIntensity.add("Low Intensity")
                        2 -> backIntensity.add("Mid Intensity")
                        3 -> backIntensity.add("High Intensity")
                    }
                }
                if (pe.bodySide == 2) {
                    when (pe.painIntensity) {
                        1 -> frontIntensity.add("Low Intensity")
                        2 -> frontIntensity.add("Mid Intensity")
                        3 -> frontIntensity.add("High Intensity")
                    }
                }
                if (backIntensity.isNotEmpty()) {
                    // Each list is appended through its toString. For example, side 1 intensities
                    // 1 and 3 give questionShortForm + the front string + "[Low Intensity, High
                    // Intensity]" on view. Side 2 entries go to secondView with the back string.
                    setViewDescription(view, questionShortForm + mContext.getString(R.string.front) + backIntensity)
                } else {
                    setViewDescription(view, questionShortForm + mContext.getString(R.string.front))
                }
                if (frontIntensity.isNotEmpty()) {
                    setViewDescription(secondView, questionShortForm + mContext.getString(R.string.back) + frontIntensity)
                } else {
                    setViewDescription(secondView, questionShortForm + mContext.getString(R.string.back))
                }
            }
        }
    }
}
