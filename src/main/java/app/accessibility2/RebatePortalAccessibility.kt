/*
 * Sets up accessibility for two rebate screens and moves focus into an upload dialog while it is
 * open. Two setup methods label upload items and the purchase and paid rows with descriptions
 * built from string resources, each ending with the button resource, and mark headings and the
 * submit button. The two dialog methods run while a DialogPlus is shown. They take the screen's
 * main button out of focus, send focus-cleared events from the rows, then request focus on the
 * dialog's close_dialog_view and describe it. Each dialog method matches the setup method for the
 * same binding type, and none keeps state.
 */
package app.accessibility2

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.FragmentRebateSubmitBinding
import com.dorviza.patientapp.databinding.RebateUploadBinding2
import com.orhanobut.dialogplus.DialogPlus

class RebatePortalAccessibility {
    companion object RebatePortalAccessibilityHelper {

        /**
         * Both upload row descriptions end with the button resource string and use no view text,
         * so they can be set before any upload happens.
         */
        fun setupViewAccessibility(mBinder :  RebateUploadBinding2)
        {
            AccessibilityHelper.markAsHeading(mBinder.enterPurchaseText)

            AccessibilityHelper.setDescription(mBinder.billUploadItem,
                mBinder.root.context.getString(R.string.rebate_bundle_header) +  mBinder.root.context.getString(R.string.upload_proof) +  mBinder.root.context.getString(R.string.of_purchase) +  mBinder.root.context.getString(R.string.button)
            )

            AccessibilityHelper.setDescription(mBinder.paymentUploadItem,
                mBinder.root.context.getString(R.string.copay_card_label) +  mBinder.root.context.getString(R.string.upload_payment_proof) +  mBinder.root.context.getString(R.string.of_payment) +  mBinder.root.context.getString(R.string.button)
            )

        }

        /**
         * The descriptions here use only resources, so they do not depend on what the purchase
         * fields show when this runs.
         */
        fun setupAccessibility(mBinder :  FragmentRebateSubmitBinding)
        {
            // Purchase Information section
            AccessibilityHelper.setDescription(mBinder.llPurchase,
                mBinder.root.context.getString(R.string.purchase_invoice_less_than_60_days) +  mBinder.root.context.getString(R.string.button)
            )

            AccessibilityHelper.setDescription(mBinder.llPaid,
                mBinder.root.context.getString(R.string.paid_amount_less_than_60_days) +  mBinder.root.context.getString(R.string.button)
            )

            AccessibilityHelper.markAsButton(mBinder.btnSubmitClaim)

            AccessibilityHelper.markAsHeading(mBinder.tvPurchaseInfoHeader)
        }

        // Hands accessibility focus from the screen over to the open upload dialog
        fun setupDialogAccessibility(mBinder :  FragmentRebateSubmitBinding, mUploadDialog : DialogPlus)
        {
            // Unlike setupStepAccessibility, this button is passed to setAccessibilityImportance
            // with true rather than marked IMPORTANT_FOR_ACCESSIBILITY_NO.
            AccessibilityHelper.setAccessibilityImportance(mBinder.btnSubmitClaim, true)

            // Both focusable flags are cleared, so the button cannot take input focus while the
            // dialog is open. Nothing in this class turns them back on.
            mBinder.btnSubmitClaim.setFocusable(false)
            mBinder.btnSubmitClaim.setFocusableInTouchMode(false)

            // Both rows send focus-cleared events before the dialog view is asked for focus.
            mBinder.llPurchase.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
            mBinder.llPaid.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)

            // holderView must already contain close_dialog_view. Otherwise findViewById returns
            // null and the requestFocus call throws.
            mUploadDialog.holderView.findViewById<View>(R.id.close_dialog_view).requestFocus()

            // The close view's description is set after the focus request, from the
            // opens_file_explorer resource.
            AccessibilityHelper.setDescription(mUploadDialog.holderView.findViewById<View>(R.id.close_dialog_view),
            mBinder.root.context.resources.getString(R.string.opens_file_explorer))
        }

        // Hands accessibility focus from the upload screen over to the open upload dialog
        fun setupStepAccessibility(mBinder :  RebateUploadBinding2, mUploadDialog : DialogPlus)
        {
            // Same sequence as setupDialogAccessibility, except that nextButton is taken out of
            // accessibility entirely before its focus is disabled.
            mBinder.nextButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            mBinder.nextButton.setFocusable(false)
            mBinder.nextButton.setFocusableInTouchMode(false)

            // Same order as on the submit screen: both upload rows send focus-cleared events
            // before the dialog's close view requests focus.
            mBinder.billUploadItem.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
            mBinder.paymentUploadItem.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)

            // Same precondition as in setupDialogAccessibility: the dialog's holderView must
            // already hold close_dialog_view.
            mUploadDialog.holderView.findViewById<View>(R.id.close_dialog_view).requestFocus()

            // As in setupDialogAccessibility, the description is read from opens_file_explorer
            // through the upload binding's own context.
            AccessibilityHelper.setDescription(mUploadDialog.holderView.findViewById<View>(R.id.close_dialog_view),
                mBinder.root.context.resources.getString(R.string.opens_file_explorer))
        }
    }
}
