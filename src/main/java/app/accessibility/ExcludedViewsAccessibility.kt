/*
 * Hides a fixed set of views under a root from accessibility services, so screen readers skip them
 * while the views stay visible and unchanged. The only entry point lives on the companion, so
 * callers need no instance.
 */
package app.accessibility

import android.view.View
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R

class ExcludedViewsAccessibility {
    companion object {
        /**
         * A missing id makes findViewById return null and the assignment then throws
         * NullPointerException; views handled before the failing one keep their new setting.
         */
        fun excludeViews(root:View) {

            // All five ids are expected in root's layout, and each view is excluded from
            // accessibility.
            val chevPay = root.findViewById<View>(R.id.chev_pay)
            chevPay.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            val chevPaperless = root.findViewById<View>(R.id.chev_paperless)
            chevPaperless.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            val chevPaperpest = root.findViewById<View>(R.id.chev_paperpest)
            chevPaperpest.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            val chevManage = root.findViewById<View>(R.id.chev_manage)
            chevManage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            val upgrade = root.findViewById<View>(R.id.upgrade)
            upgrade.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO


        }
    }
}
