/*
 * Adjusts accessibility on a return view. The list is marked as a list, and the two fee totals are
 * passed to setAccessibilityImportance with true. Two further views get descriptions from string
 * resources. @JvmStatic lets Java call applySafely directly on the class.
 */
package app.accessibility

import android.view.View
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R

class ReturnViewAccessibility {
    companion object {
        /**
         * No lookup is checked here; if return_list is missing, the non-null View declaration
         * throws NullPointerException before any helper runs.
         */
        @JvmStatic
        fun applySafely(mReturnView:View) {

            // List
            val returnList: View = mReturnView.findViewById(R.id.return_list)
            AccessibilityHelper.markAsListView(returnList)

            // Total Fee
            val totalFee = mReturnView.findViewById<View>(R.id.total_fees)
            AccessibilityHelper.setAccessibilityImportance(totalFee, true)

            // Total Fee - Paid
            val totalFeePaid = mReturnView.findViewById<View>(R.id.total_fees_paid)
            AccessibilityHelper.setAccessibilityImportance(totalFeePaid, true)


            val usgPaidCert = mReturnView.findViewById<View>(R.id.usg_paid_cert)
            val dt: String = mReturnView.context.getString(R.string.usg_cert_descr)
            AccessibilityHelper.setDescription(usgPaidCert, dt)

            val usgReducedFees = mReturnView.findViewById<View>(R.id.usg_reduced_fees)
            val dt1: String = mReturnView.context.getString(R.string.usg_reduce_fees_descr)
            AccessibilityHelper.setDescription(usgReducedFees, dt1)


        }
    }
}
