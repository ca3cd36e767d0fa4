/*
 * Shows a list of insurance type entries as selectable rows, each with an expandable help text and
 * a tracked help toggle. The selected row is held in one adapter-wide index. It is filled either
 * from the first saved savings-card record through refreshSelection or from the user checking a
 * row, which also reports the entry to the listener. Set showIcons and call refreshSelection
 * before rows are bound, because both are read only inside bind.
 */
package com.dorviza.upadac.adapters.reminders

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackingFacade
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.kotlin.core.utils.accessibility.setAccessibilityImportance
import com.dorviza.patientapp.R
import com.dorviza.patientapp.access.SavingsCardDao
import com.dorviza.patientapp.data.CaregiverCodeValue
import com.dorviza.patientapp.data.CodeEntry
import com.dorviza.patientapp.data.SavingsCardData
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.databinding.ExpandableRadioBinding
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.task.HelpContentLoader
import com.dorviza.patientapp.utils.ConfigRepository
import java.util.Locale

class InsuranceTypeAdapter(
    private val mContext: Context,
    private val insuranceType: List<CodeEntry>,
    var listener: ReminderItemListener? = null,
    var savingCard: Boolean
) : RecyclerView.Adapter<InsuranceTypeAdapter.InsuranceViewHolder>() {
    /**
     * Adapter position whose button is checked, or -1 when nothing is selected.
     */
    private var selectedPosition = -1

    /**
     * When true, rows use the checkbox drawable instead of the themed radio drawable.
     */
    var showIcons = false

    private fun isLinkedUser(): Boolean {
        return ViewState.getOrCreateInstance() != null
                && ViewState.getOrCreateInstance()!!.appSession != null
                && ViewState.getOrCreateInstance()!!.appSession!!.isLinked()
    }

    private fun trackSelection(label: String,labelId: String) {
        // With savingCard the title is "savings card" and the subtitle is empty. Otherwise the
        // title names the legal-guardian or patient setup step, depending on whether the current
        // session is linked.
        val title = if (savingCard) "savings card" else if (isLinkedUser()) "setup (legal guardian) > form step #5" else  "setup (patient) > form step #5"
        val subtitle = if (savingCard) "" else "setup"
        TrackingFacade.trackInteraction(Brand.RINVOQ, title, subtitle, "", "","", "", label, labelId)
    }

    // Index of the stored insurance type within the configured list, or -1
    private fun findSelectedIndex(): Int {
        var selectedIndex = -1
        // Reads the saved savings-card rows from the database, and only the first row is used.
        val selectInsurance =
            SavingsCardDao(DatabaseManager.getInstance().acquire()).selectAll("InsuranceId") as ArrayList<SavingsCardData>
        val insuranceTypes = ConfigRepository.getRinvoqInsuranceTypes()
        if (selectInsurance.isNotEmpty()) {
            val savingsCardData = selectInsurance[0]
            // Matching is skipped when insuranceId is not positive or insuranceType is empty or
            // the literal text "null", so the result stays -1.
            if (savingsCardData.insuranceId > 0 && !TextUtils.isEmpty(
                    savingsCardData.insuranceType
                ) && !"null".equals(
                    savingsCardData.insuranceType,
                    ignoreCase = true
                )
            ) {
                val size = insuranceTypes.size
                // The loop does not stop early, so if several config entries share the id the last
                // index wins. codeValueId must be a non-null numeric string or this throws.
                for (i in 0 until size) {
                    if (savingsCardData.insuranceId == insuranceTypes[i].codeValueId!!.toInt()) selectedIndex =
                        i
                }
            }
        }
        return selectedIndex
    }

    /**
     * Only updates the index. Rows that are already bound keep their checked state until they are
     * rebound.
     */
    fun refreshSelection() {
        selectedPosition = findSelectedIndex()
    }

    override fun getItemCount(): Int {
        return insuranceType.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuranceViewHolder {
        val binding = DataBindingUtil.inflate<ExpandableRadioBinding>(
            LayoutInflater.from(parent.context), R.layout.upadac_insurance_type_selection_list, parent, false
        )
        return InsuranceViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: InsuranceViewHolder, position: Int) {
        holder.bind(insuranceType[position], position)
    }

    inner class InsuranceViewHolder(private val mBinding: ExpandableRadioBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        fun bind(obj: Any, position: Int) {
            val item = obj as CodeEntry
            // Checking a row records its position but does not uncheck other rows directly. They
            // change only when rebound. Because this listener is attached before setChecked below,
            // binding the selected row also fires onItemClick.
            mBinding.enableRadioButton.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                if (isChecked) {
                    selectedPosition = position
                    listener?.onItemClick(item, position)
                }
            }

            if (showIcons) {
                mBinding.enableRadioButton.setButtonDrawable(R.drawable.check_box_light)
            } else {
                mBinding.enableRadioButton.setButtonDrawable(R.drawable.radio_button_states_themed)
            }

            // Set the radio button state based on selection
            mBinding.enableRadioButton.setChecked(position == selectedPosition)

            // Description Expandable list click listener
            AccessibilityHelper.setDescription(
                mBinding.expandDescLayout,
                mContext.getString(R.string.help_title)
            )
            // Toggles the help text. The event is tracked only when the text expands. With a null
            // codeValue the label ends in "null" and labelId is empty.
            mBinding.expandDescLayout.setOnClickListener { view: View? ->
                if (mBinding.descriptionText.visibility == View.VISIBLE) {
                    mBinding.descriptionText.visibility = View.GONE
                    mBinding.descriptionText.setAccessibilityImportance(true)
                } else {
                    val label = "guidehelpquestionmark: ${item.codeValue?.lowercase( Locale.ROOT)}"
                    val labelId = item.codeValue?.lowercase(Locale.ROOT) ?: ""
                    trackSelection(label, labelId)
                    mBinding.descriptionText.visibility = View.VISIBLE
                    mBinding.descriptionText.setAccessibilityImportance(false)
                    mBinding.descriptionText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
                mBinding.descriptionText.setAccessibilityImportance(false)
            }

            // The last entry gets no help toggle.
            if (position == insuranceType.size - 1) {
                mBinding.expandDescLayout.visibility = View.GONE
            }
            // Render the dagger marks as superscript
            mBinding.titleText.text = Html.fromHtml(
                item.codeValue.toString()
                    .replace("‡", "<sup><small>‡</small></sup>")
                    .replace("†", "<sup><small>†</small></sup>")
            )
            // Help content is looked up by the same position, so that list must be at least as
            // long as insuranceType and in the same order. It is reloaded on every bind.
            mBinding.descriptionText.text =
                Html.fromHtml(
                    (HelpContentLoader.getRinvoqSavingCards(mContext)[position] as CaregiverCodeValue).value
                )

            // Gives the button the rendered title as its spoken description.
            AccessibilityHelper.setDescription(
                mBinding.enableRadioButton,
                mBinding.titleText.text.toString()
            )
        }
    }
}
