/*
 * Describes the rebate claim screens' panels, upload targets and submit button for screen readers,
 * and moves focus into a DialogPlus dialog opened over those screens. The two setup methods only
 * assign descriptions and roles. The two dialog methods first send focus-cleared events for the
 * views behind the dialog, then request focus on the dialog's close_dialog view and describe it.
 */
package app.accessibility

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.ClaimSubmitBinding
import com.dorviza.patientapp.databinding.RebateUploadBinding
import com.orhanobut.dialogplus.DialogPlus

class RebateClaimAccessibility {
    companion object {
        /**
         * The purchase and paid panels get the tab-strip suffix after their labels. The submit
         * button is given no description here, only the button role.
         */
        fun setupAccessibility(mBinder: ClaimSubmitBinding) {
            AccessibilityHelper.setDescription(
                mBinder.llPurchase,
                mBinder.root.context.getString(R.string.rebate_information) +
                        mBinder.root.context.getString(R.string.prepend_tab_strip)
            )

            AccessibilityHelper.setDescription(
                mBinder.llPaid,
                mBinder.root.context.getString(R.string.rebate_paid_information) +
                        mBinder.root.context.getString(R.string.prepend_tab_strip)
            )

            AccessibilityHelper.markAsButton(mBinder.btnSubmitClaim)
        }

        fun setupUploadAccessibility(
            mBinder: RebateUploadBinding
        ) {
            AccessibilityHelper.markAsHeading(mBinder.tvPurchaseInfo)
            // The description joins four strings in order: label, paper hint, format hint and
            // tab-strip suffix. Nothing is added between them, so spacing must come from the
            // resources.
            AccessibilityHelper.setDescription(
                mBinder.uploadBill,
                mBinder.root.context.getString(R.string.upload_rebate) +
                        mBinder.root.context.getString(R.string.describe_paper) +
                        mBinder.root.context.getString(R.string.describe_format) +
                        mBinder.root.context.getString(R.string.prepend_tab_strip)
            )

            AccessibilityHelper.setDescription(
                mBinder.uploadPayment,
                mBinder.root.context.getString(R.string.upload_payment) +
                        mBinder.root.context.getString(R.string.describe_payment_type) +
                        mBinder.root.context.getString(R.string.describe_payment_format) +
                        mBinder.root.context.getString(R.string.prepend_tab_strip)
            )
        }

        /**
         * The dialog's holderView must contain a view with id close_dialog. That view is looked up
         * twice, once to request focus and once to set its description. The focus-cleared events
         * for the two upload views are sent before focus moves into the dialog.
         */
        fun setupUploadDialog(
            mBinder: RebateUploadBinding,
            mUploadDialog: DialogPlus
        ) {
            mBinder.uploadBill.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
            mBinder.uploadPayment.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)

            mUploadDialog.holderView.findViewById<View>(R.id.close_dialog).requestFocus()
            AccessibilityHelper.setDescription(
                mUploadDialog.holderView.findViewById<View>(R.id.close_dialog),
                mBinder.root.context.resources.getString(R.string.close_dialog)
            )
        }

        /**
         * Same steps as setupUploadDialog, for the two claim panels.
         */
        fun setupOptionsDialog(
            mBinder: ClaimSubmitBinding,
            mUploadDialog: DialogPlus
        ) {
            // The panels here are llPurchase and llPaid from the claim screen, in place of the two
            // upload views.
            mBinder.llPurchase.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
            mBinder.llPaid.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)

            mUploadDialog.holderView.findViewById<View>(R.id.close_dialog).requestFocus()
            AccessibilityHelper.setDescription(
                mUploadDialog.holderView.findViewById<View>(R.id.close_dialog),
                mBinder.root.context.resources.getString(R.string.close_dialog)
            )
        }
    }
}
