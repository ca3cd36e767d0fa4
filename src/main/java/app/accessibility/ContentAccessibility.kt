/*
 * Sets accessibility metadata on a content screen's views. The list container is marked as a list
 * through AccessibilityHelper, and the header is hidden from accessibility services. Each detail
 * TextView, from policy to last payment date, gets a content description loaded from string
 * resources through the view's context. The file annotation lets Java call the top-level function
 * as ContentAccessibility.apply(view).
 */
@file:JvmName("ContentAccessibility")

package app.accessibility

import android.view.View
import android.widget.TextView
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R

/**
 * Every id below must resolve inside view; a missing id makes findViewById return null, and the
 * non-null View declaration or the first property assignment then throws NullPointerException.
 */
fun apply(view:View) {

    // List
    val contentList: View = view.findViewById(R.id.content_activity_list)
    AccessibilityHelper.markAsListView(contentList)

    // Header
    val header = view.findViewById<TextView>(R.id.header)
    header.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

    // Policy
    val policy = view.findViewById<TextView>(R.id.policy)
    // On a TextView, a set content description is announced by screen readers in place of the
    // displayed text.
    policy.contentDescription = view.context.getString(R.string.policy_desc)

    // Amount Due
    val amount = view.findViewById<TextView>(R.id.amount_due)
    amount.contentDescription = view.context.getString(R.string.amount_due_desc)

    // Due Date
    val dueDate = view.findViewById<TextView>(R.id.due_date)
    dueDate.contentDescription = view.context.getString(R.string.due_date_desc)

    // Bill Date
    val billDate = view.findViewById<TextView>(R.id.bill_start_date)
    billDate.contentDescription = view.context.getString(R.string.bill_date_desc)

    // Well Id
    val wellId = view.findViewById<TextView>(R.id.well_id)
    wellId.contentDescription = view.context.getString(R.string.well_id_desc)

    // Address
    val address = view.findViewById<TextView>(R.id.address)
    address.contentDescription = view.context.getString(R.string.address_desc)

    // City
    val city = view.findViewById<TextView>(R.id.city)
    city.contentDescription = view.context.getString(R.string.city_desc)

    // Last Payment
    val lastPaymentDate = view.findViewById<TextView>(R.id.last_payment_date)
    lastPaymentDate.contentDescription = view.context.getString(R.string.last_payment_date_desc)
}
