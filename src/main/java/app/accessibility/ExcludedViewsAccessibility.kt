package app.accessibility

import android.view.View
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R

class ExcludedViewsAccessibility {
    companion object {
        fun excludeViews(root:View) {

            // All five ids are expected in root's layout, and each view is marked the same way as
            // the footer actions.
            val chevPay = root.findViewById<View>(R.id.chev_pay)
            AccessibilityHelper.markAsButton(chevPay)

            val chevPaperless = root.findViewById<View>(R.id.chev_paperless)
            AccessibilityHelper.markAsButton(chevPaperless)

            val chevPaperpest = root.findViewById<View>(R.id.chev_paperpest)
            AccessibilityHelper.markAsButton(chevPaperpest)

            val chevManage = root.findViewById<View>(R.id.chev_manage)
            AccessibilityHelper.markAsButton(chevManage)

            val upgrade = root.findViewById<View>(R.id.upgrade)
            AccessibilityHelper.markAsButton(upgrade)


        }
    }
}
