/*
 * Gives four footer views button semantics and spoken descriptions through AccessibilityHelper,
 * all found under the same root. The first pass marks each view as a button. The second pass looks
 * the same four ids up again and assigns each a description from string resources, so each view is
 * found twice.
 */
package app.accessibility

import android.view.View
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R

class FooterAccessibility {
    companion object {
        fun apply(root:View) {

            val payView = root.findViewById<View>(R.id.pay_bill)
            AccessibilityHelper.markAsButton(payView)

            val viewButton = root.findViewById<View>(R.id.view_button)
            AccessibilityHelper.markAsButton(viewButton)

            val goPaperless = root.findViewById<View>(R.id.footer_bottom_nav)
            AccessibilityHelper.markAsButton(goPaperless)

            val manageView = root.findViewById<View>(R.id.manage_button)
            AccessibilityHelper.markAsButton(manageView)

            // Looking up pay_bill again yields the same view as payView, so the button role and
            // the description land on one view.
            val pay = root.findViewById<View>(R.id.pay_bill)
            val desPay: String = root.context.getString(R.string.pay_desc)
            AccessibilityHelper.setDescription(pay, desPay)

            // The string pairing is set by these ids, not by variable names: view_button gets
            // paperless_desc and footer_bottom_nav gets paperless_action_desc.
            val paperless = root.findViewById<View>(R.id.view_button)
            val desPaperless: String = root.context.getString(R.string.paperless_desc)
            AccessibilityHelper.setDescription(paperless, desPaperless)

            val paperlessAction = root.findViewById<View>(R.id.footer_bottom_nav)
            val desPaperlessAction: String = root.context.getString(R.string.paperless_action_desc)
            AccessibilityHelper.setDescription(paperlessAction, desPaperlessAction)

            val manage = root.findViewById<View>(R.id.manage_button)
            val desManage: String = root.context.getString(R.string.manage_desc)
            AccessibilityHelper.setDescription(manage, desManage)
        }
    }
}
