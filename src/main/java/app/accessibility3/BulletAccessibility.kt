/*
 * Marks the six bullet text views as important for accessibility, then gives five point views and
 * the information description a spoken text built by joining string resources with no separator.
 * applyBulletAccessibility does all of this in one call and changes nothing when the binding is
 * null.
 */
package app.accessibility3

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.databinding.InfusionInfoBinding

/**
 * Accessibility helper for Infusion Info bullet points.
 */
class BulletAccessibility {

    companion object {
        fun applyBulletAccessibility(binding: InfusionInfoBinding?) {
            if (binding == null) return

            AccessibilityHelper.setAccessibilityImportance(binding.tvbullet1, important = true)
            AccessibilityHelper.setAccessibilityImportance(binding.tvbullet2, important = true)
            AccessibilityHelper.setAccessibilityImportance(binding.tvbullet3, important = true)
            AccessibilityHelper.setAccessibilityImportance(binding.tvbullet4, important = true)
            AccessibilityHelper.setAccessibilityImportance(binding.tvbullet5, important = true)
            AccessibilityHelper.setAccessibilityImportance(binding.tvbullet6, important = true)


            val context = binding.root.context
            // This shared suffix comes last in every description below, so all six descriptions
            // end with the same resource text.
            val end = context.getString(2131952414)

            binding.point.contentDescription = context.getString(2131952416) + context.getString(2131953687) + end
            binding.infusionPoint.contentDescription = context.getString(2131952423) + context.getString(2131953688) + end
            binding.point4.contentDescription = context.getString(2131952420) + context.getString(2131953689) + end
            binding.point5.contentDescription = context.getString(2131952413) + context.getString(2131953690) + end
            binding.point6.contentDescription = context.getString(2131952412) + context.getString(2131953691) + end
            // This is the only description built from four parts: the extra resource 2131952459
            // sits just before the shared suffix.
            binding.informationDesc.contentDescription = context.getString(2131952418) + context.getString(2131953692) + context.getString(2131952459) + end
        }
    }
}
