/*
 * Sets up screen-reader descriptions and focus for the claim submission and rebate details
 * screens. The two binding functions give rows and upload views descriptions that end in button
 * wording. The two DialogPlus extensions, called once a dialog is shown, clear accessibility focus
 * from the views behind it and move focus to its ivClose icon. Only the submit-claim dialog
 * version also hides the submit button, and it relies on the dialog's holder view detaching to
 * restore it. The extensions are declared in the companion, so callers need it in scope.
 */
package app.accessibility3

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.markAsButton
import com.dorviza.kotlin.core.utils.accessibility.setAccessibilityImportance
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.RebateDetailsBinding
import com.dorviza.patientapp.databinding.SubmitClaimBinding
import com.orhanobut.dialogplus.DialogPlus

class RebatePortalAccessibility {
    companion object {
    fun setupAccessibility(binder: SubmitClaimBinding?) {
        // A null binding leaves everything unchanged.
        binder?.let {
            binder.btnSubmitClaim.markAsButton()
            val context = binder.root.context
            binder.llPurchase.setDescription(
                context.getString(R.string.label_purchase) + context.getString(R.string.a11y_scr_button)
            )
            binder.llPaid.setDescription(
                context.getString(R.string.label_paid) + context.getString(R.string.a11y_scr_button)
            )
        }
    }


    /**
     * The submit button and both rows behind the dialog give up focus so that focus moves to the
     * dialog's close icon. Focus is cleared first and requested on the icon afterwards. The button
     * is hidden from the screen reader while the dialog is shown.
     */
    fun DialogPlus.setupDialogAccessibility(mBinder: SubmitClaimBinding){
        mBinder.btnSubmitClaim.setAccessibilityImportance(false)
        // Only accessibility importance is restored on detach, so these two focusable flags stay
        // false after the dialog closes.
        mBinder.btnSubmitClaim.isFocusable = false
        mBinder.btnSubmitClaim.isFocusableInTouchMode = false
        // The screen reader gets the button back once the dialog leaves the window.
        holderView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                mBinder.btnSubmitClaim.setAccessibilityImportance(true)
            }
        })

        mBinder.llPurchase.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
        mBinder.llPaid.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
        // The dialog's holder layout must contain ivClose; otherwise findViewById yields null and
        // requestFocus throws a NullPointerException.
        val btnClose = holderView.findViewById<View>(R.id.ivClose)
        btnClose.requestFocus()
        val ptName = mBinder.root.context.resources.getString(R.string.cta_close_button_label)
        holderView.findViewById<View>(R.id.ivClose).setDescription(ptName)
    }

    /**
     * Does the same focus move for the rebate details dialog, clearing focus from the two upload
     * views. Nothing behind the dialog is hidden, so no detach listener is registered.
     */
    fun DialogPlus.setupDialogAccessibilityAlt(mBinder: RebateDetailsBinding){

        mBinder.uploadBillView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
        mBinder.uploadPaymentView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
        val btnClose = holderView.findViewById<View>(R.id.ivClose)
        btnClose.requestFocus()
        val ptName = mBinder.root.context.resources.getString(R.string.cta_close_button_label)
        btnClose.setDescription(ptName)

    }

    fun RebateDetailsBinding.setupBindingAccessibility() {
        val context = root.context
        // Each upload view's description joins the capture title, the choose-picture label, the
        // photo-library hint and the button wording, in that order.
        uploadBillView.setDescription(
            context.getString(R.string.cta_capture_receipt_title)
                    + context.getString(R.string.label_choose_picture)
                    + context.getString(R.string.choose_from_photolibrary_a11y) +
                    context.getString(R.string.a11y_scr_button)
        )
        uploadPaymentView.setDescription(
            context.getString(R.string.cta_capture_payment_title)+context.getString(R.string.label_choose_picture_payment)+
                    context.getString(R.string.choose_from_photolibrary_payment_a11y) + context.getString(R.string.a11y_scr_button))
    }

}
}
