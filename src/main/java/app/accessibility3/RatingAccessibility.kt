/*
 * Sets the spoken text of the goal rating dialog. The two scale-end labels become important for
 * accessibility, each of the five rating images gets its own string resource as its description,
 * and the note field takes the text of tvGoalNote. A null binding leaves the dialog unchanged.
 */
package app.accessibility3

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.databinding.GoalEditBinding2

/**
 * Accessibility helper for the Rate Goal dialog.
 */
class RatingAccessibility {

    companion object {
        fun configure(binding: GoalEditBinding2?) {
            if (binding == null) return
            val rating1 = binding.imvRate1
            val rating2 = binding.imvRate2
            val rating3 = binding.imvRate3
            val rating4 = binding.imvRate4
            val rating5 = binding.imvRate5
            val note = binding.edNote


            AccessibilityHelper.setAccessibilityImportance(binding.tvNoProgress, important = true)
            AccessibilityHelper.setAccessibilityImportance(binding.tvGreat, important = true)


            val context = binding.root.context
            AccessibilityHelper.setDescription(rating1, context.getString(2131952892))
            AccessibilityHelper.setDescription(rating2, context.getString(2131952894))
            AccessibilityHelper.setDescription(rating3, context.getString(2131952893))
            AccessibilityHelper.setDescription(rating4, context.getString(2131952890))
            AccessibilityHelper.setDescription(rating5, context.getString(2131952889))
            // toString() captures the note label's text as it is now. A later change to tvGoalNote
            // reaches edNote only if configure runs again.
            AccessibilityHelper.setDescription(note, binding.tvGoalNote.text.toString())
        }
    }
}
