/*
 * Shows a screen for creating, editing or deleting one custom reminder. onCreate reads the
 * parcelled reminder state and the edit flag from the arguments. onCreateView binds the view model
 * into the layout, and onViewCreated starts the flow observers, wires the click handlers and fills
 * the date, time, frequency and message fields. The date and time pickers call back into
 * onValueChanged and onStringReceived, which write the field and ask the view model to check that
 * the date and time lie in the future. Confirm, cancel and delete arrive as events on the view
 * model's navigation flow. A delete of a reminder with a customReminderId goes through a remote
 * service whose result returns in onSuccess or onError.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation.humira

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.MessagingTracking
import app.callbacks.ReminderTimePicker
import app.callbacks.StringListener
import app.model.error.ErrorDetail
import app.callbacks.ReminderDatePicker
import app.listener.StringListener as DateValueListener
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState
import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel
import com.dorviza.kotlin.feature_custom_reminder.presentation.ReminderEvent
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.adapter.ReminderPositionListener
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.custom.EditTextView
import com.dorviza.patientapp.R
import com.dorviza.patientapp.adapters.SymptomsAdapter
import com.dorviza.patientapp.brandapi.BrandResponseListener
import com.dorviza.patientapp.databinding.CustomReminderBinding
import com.dorviza.patientapp.ui.common.LoadingDialogHelper
import com.dorviza.patientapp.utils.AppUtils
import app.util4.FontUtils
import com.dorviza.patientapp.utils.NetworkUtils
import com.dorviza.patientapp.utils.ReminderScheduler
import com.dorviza.patientapp.utils.StringUtils
import com.dorviza.risa.services.MedicationReminderService
import com.dorviza.upadac.utils.AppHelperUtils
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Acts as the time-picker callback (StringListener), the date-picker callback (DateValueListener)
 * and the listener for the remote delete response (BrandResponseListener).
 */
@AndroidEntryPoint
class CreateCustomReminderFragment : HumiraFragmentBase(), StringListener, DateValueListener,
    BrandResponseListener<Any> {

    /**
     * Assigned in onCreateView; hiltContextOf and every observer read it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: CustomReminderBinding
    private val viewModel: CustomReminderViewModel by viewModels()
    /**
     * Null when no reminder was passed in, which is the create case; every read uses safe calls
     * and falls back to the current date, the current time or frequency index 0.
     */
    private var uiState: CustomReminderUiState? = null
    /**
     * Chooses between update and save on confirm; onCreate sets it before onCreateView passes it
     * to the binding's enabled flag.
     */
    private var isEditMode = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CustomReminderBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setEnabled(isEditMode)
        binding.setReminder(viewModel)
        return binding.root
    }

    /**
     * The observers are started before the fields are filled, so the initial date and time writes
     * below already see live collectors.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        observeLoading()
        observeErrors()
        bindTimeClick()
        bindFrequencyClick()
        bindDateClick()
        binding.textInputLayoutReminderMsg.typeface =
            FontUtils.getTypeface("fonts/GOTHIC.TTF", requireContext())
        binding.etReminderMsg.typeface =
            FontUtils.getTypeface("fonts/GOTHICB.TTF", requireContext())
        binding.etReminderMsg.setOnClickListener {
            onFieldHintClick(it)
        }

        // Each EditTextView holds an inner tvEditReminder view that receives the spoken title; the
        // !! throws if the layout lacks that id.
        AccessibilityHelper.setDescription(
            binding.evFrequency.findViewById<View>(R.id.tvEditReminder)!!,
            binding.root.context.getString(R.string.reminder_frequency_title)
        )

        AccessibilityHelper.setDescription(
            binding.evDate.findViewById<View>(R.id.tvEditReminder)!!,
            binding.root.context.getString(R.string.reminder_date_title)
        )

        AccessibilityHelper.setDescription(
            binding.evTime.findViewById<View>(R.id.tvEditReminder)!!,
            binding.root.context.getString(R.string.reminder_time_title)
        )

        // tvFrequency holds the raw frequency number as text, and that text is what confirm sends
        // to save or update.
        binding.tvFrequency.text = uiState?.customReminderRepeatFrequency

        if (uiState?.customReminderRepeatFrequency != null) {
            // A stored value that is not a number falls back to option 0; for example "3" picks
            // getFrequencyOptions()[3] and "abc" picks [0].
            val frequencyIndex = uiState?.customReminderRepeatFrequency?.toIntOrNull() ?: 0
            binding.evFrequency.setText(
                getString(R.string.repeat_schedule) + " " + StringUtils.capitalizeWords(
                    ReminderScheduler.getFrequencyOptions()[frequencyIndex].toString()
                )
            )
        } else {
            binding.evFrequency.setText(
                getString(R.string.repeat_schedule) + " " + StringUtils.capitalizeWords(
                    ReminderScheduler.getFrequencyOptions()[0].toString()
                )
            )
        }

        // The date is written before the time, so the future check in onValueChanged runs only if
        // the time field already has text; onStringReceived skips its check here because
        // awaitingTimePick is still false.
        onValueChanged(uiState?.customReminderDate ?: viewModel.getCurrentDate())
        onStringReceived(uiState?.customReminderTime ?: viewModel.getFormattedTime())
        prefillName()

        AccessibilityHelper.setAccessibilityImportance(
            binding.tvError,
            true
        )

        AccessibilityHelper.setAccessibilityImportance(
            binding.tvTimeError,
            true
        )
    }

    /**
     * Copies the stored message into the view model's inputText; with no state or no message, the
     * input keeps its current value.
     */
    private fun prefillName() {
        uiState?.customReminderMessage?.let { viewModel.inputText.value = it }
    }

    /**
     * Set only when the time picker opens, so that onStringReceived runs the future check for a
     * picked time but not for the initial fill.
     */
    private var awaitingTimePick = false
    /**
     * Kept so that showFrequencyDialog can refuse to open a second dialog while one is still
     * showing.
     */
    private var frequencyDialog: AlertDialog? = null
    /**
     * -1 means no position has been resolved yet; after the first resolution or a user pick, the
     * dialog reopens on that position instead of the stored one.
     */
    private var selectedFrequencyIndex = -1

    /**
     * Seeds the picker with the date currently in the field, converted to millis by the view
     * model; the picked date returns through onValueChanged. If the fragment is detached, nothing
     * opens.
     */
    fun openDatePicker() {
        val defaultDate = viewModel.parseDateToMillis(binding.evDate.getText())
        context?.let {
            ReminderDatePicker(it, this).apply {
                setSelectedDate(defaultDate)
                openPicker(1)
            }
        }
    }

    fun openTimePicker() {
        context?.let {
            ReminderTimePicker(it, this).apply {
                setSelectedTime(binding.evTime.getText())
                setFragment(this@CreateCustomReminderFragment)
                openPicker(1)
                // Set after openPicker returns, inside the context check, so a detached fragment
                // never leaves the flag raised.
                awaitingTimePick = true
            }
        }
    }

    /**
     * The click target is the inner llDate layout of the EditTextView, found by clickableRoot.
     */
    private fun bindTimeClick() {
        binding.evTime.clickableRoot().setOnClickListener { onTimeFieldClick(it) }
    }

    private fun onTimeFieldClick(v: View) {
        MessagingTracking.trackReminderTime()
        openTimePicker()
    }

    /**
     * Only records an analytics event; the message field's own editing is unaffected.
     */
    private fun onFieldHintClick(v: View){
        MessagingTracking.trackCustomReminderMessage()
    }

    /**
     * Uses the same llDate lookup as the time and date fields.
     */
    private fun bindFrequencyClick() {
        binding.evFrequency.clickableRoot().setOnClickListener { onFrequencyFieldClick(it) }
    }

    private fun onFrequencyFieldClick(v: View) {
        showFrequencyDialog()
    }

    private fun bindDateClick() {
        binding.evDate.clickableRoot().setOnClickListener { onDateFieldClick(it) }
    }

    private fun onDateFieldClick(v: View) {
        MessagingTracking.trackReminderDate()
        openDatePicker()
    }

    /**
     * launchIn ties collection to the view lifecycle, so events stop when the view is destroyed;
     * the outer lifecycleScope.launch only starts that call.
     */
    private fun observeEvents() {
        lifecycleScope.launch {
            viewModel.navigation
                .onEach { event ->
                    when (event) {
                        is ReminderEvent.ConfirmEvent -> {
                            // With valid input but a date and time that are not in the future,
                            // this branch does nothing; the view model's error flows handle that
                            // display.
                            if (viewModel.isInputValid()) {
                                val reminderTime = binding.evTime.getText()
                                val scheduledDate = binding.evDate.getText()
                                if (viewModel.isDateTimeInFuture(reminderTime, scheduledDate)) {
                                    if (isEditMode) {
                                        MessagingTracking.trackUpdateReminder()
                                        viewModel.updateCustomReminder(
                                            uiState?.id,
                                            uiState?.customReminderId,
                                            reminderTime,
                                            scheduledDate,
                                            binding.tvFrequency.text.toString()
                                        )
                                    } else {
                                        MessagingTracking.trackAddReminder()
                                        viewModel.saveCustomReminder(reminderTime, scheduledDate, binding.tvFrequency.text.toString())
                                    }

                                    // The pop runs 50 ms later on the main looper instead of
                                    // inside the collector, after the save or update call has been
                                    // issued.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        popBackStackSafely()
                                    }, 50)
                                }
                            } else {
                                // Invalid input only gets extra handling when accessibility is on:
                                // focus moves to the message field if the time is fine, otherwise
                                // to the time field with the future-time error.
                                context?.let { ctx ->
                                    if (AccessibilityHelper.isAccessibilityEnabled(ctx)) {
                                        val reminderTime = binding.evTime.getText()
                                        val scheduledDate = binding.evDate.getText()
                                        if (viewModel.isDateTimeInFuture(
                                                reminderTime,
                                                scheduledDate
                                            )
                                        ) {
                                            // The spoken description joins three strings with no
                                            // separator, so any spacing must come from the string
                                            // resources themselves.
                                            AccessibilityHelper.setDescription(
                                                binding.rlReminderMsg,
                                                getString(R.string.input_field_title) + getString(R.string.name_required) + getString(
                                                    R.string.input_field_required
                                                )
                                            )
                                            binding.rlReminderMsg.performAccessibilityAction(
                                                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                                null
                                            )
                                            binding.rlReminderMsg.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                                            AccessibilityHelper.setAccessibilityImportance(
                                                binding.tvError,
                                                true
                                            )
                                        } else {
                                            AccessibilityHelper.setDescription(
                                                binding.evTime,
                                                getString(R.string.error_time_future)
                                            )
                                            // Clearing focus first lets the later focus action and
                                            // requestFocus land on the time field again even if it
                                            // already held focus.
                                            binding.evTime.clearFocus()
                                            binding.evTime.performAccessibilityAction(
                                                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                                null
                                            )
                                            binding.evTime.requestFocus()
                                            binding.evTime.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                                            binding.evTime.announceForAccessibility(
                                                getString(R.string.error_time_future)
                                            )
                                            AccessibilityHelper.setDescription(
                                                binding.rlReminderMsg,
                                                getString(R.string.input_field_title) + getString(R.string.name_required) + getString(
                                                    R.string.input_field_required
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        is ReminderEvent.CancelEvent -> popBackStackSafely()
                        is ReminderEvent.DeleteEvent -> {
                            // Checks connectivity through the activity that hiltContextOf unwraps;
                            // when offline, both delete paths are skipped and an error dialog is
                            // shown.
                            if (NetworkUtils.isConnected(hiltContextOf)) {
                                MessagingTracking.trackDeleteReminder()
                                // A customReminderId marks a reminder that the remote service also
                                // knows; its result comes back in onSuccess or onError on this
                                // fragment.
                                if (uiState?.customReminderId != null) {
                                    MedicationReminderService(hiltContextOf, false).apply {
                                        createReminderAsync(uiState?.customReminderId)
                                        setListener(this@CreateCustomReminderFragment)
                                    }
                                } else {
                                    // Without a customReminderId, the reminder is deleted locally,
                                    // the shared list listener gets its id, and the screen pops at
                                    // once.
                                    uiState?.let {
                                        viewModel.deleteCustomReminder(it)
                                        it.id?.let { id -> listAdapterListener?.onPositionClick(id) }
                                    }
                                    popBackStackSafely()
                                }
                            } else {
                                showErrorDialog()
                            }
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Despite its name, this collects showErrorView: true shows the progress banner and tvError,
     * false resets the message field description and hides both.
     */
    private fun observeLoading() {
        lifecycleScope.launch {
            viewModel.showErrorView
                .onEach { isLoading ->
                    if (isLoading) {
                        AppHelperUtils.showProgressBar(activity, null, binding.rlParent)
                        binding.tvError.visibility = View.VISIBLE
                    } else {
                        AccessibilityHelper.setDescription(
                            binding.rlReminderMsg, getString(R.string.input_field_title)
                                    + getString(R.string.input_field_required)
                        )
                        hideProgress()
                        binding.tvError.visibility = View.GONE
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * True shows the time error and moves accessibility focus to the time field with an
     * announcement; the clearFocus step runs only when accessibility is on. False clears the
     * description and hides the error.
     */
    private fun observeErrors() {
        lifecycleScope.launch {
            viewModel.showTimeErrorView
                .onEach { isError ->
                    if (isError) {
                        AppHelperUtils.showProgressBar(activity, null, binding.rlParent)
                        binding.tvTimeError.visibility = View.VISIBLE
                        AccessibilityHelper.setDescription(
                            binding.evTime, getString(R.string.error_time_future)
                        )
                        context?.let {
                            if (AccessibilityHelper.isAccessibilityEnabled(it)) {
                                binding.evTime.clearFocus()
                            }
                        }
                        binding.evTime.performAccessibilityAction(
                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null
                        )
                        binding.evTime.requestFocus()
                        binding.evTime.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                        binding.evTime.announceForAccessibility(getString(R.string.error_time_future))
                    } else {
                        AccessibilityHelper.setDescription(
                            binding.evTime, ""
                        )
                        hideProgress()
                        binding.tvTimeError.visibility = View.GONE
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Skipped when the fragment has no activity, for example after detaching.
     */
    private fun hideProgress() {
        if (activity != null) {
            AppHelperUtils.removeErrorBanner(binding.rlParent)
        }
    }

    /**
     * The fragment's context under Hilt can be a wrapper, so this unwraps the view's context to
     * its activity; it reads binding and so needs the view to exist.
     */
    private val hiltContextOf: Context
        get() = FragmentComponentManager.findActivity(binding.root.context)

    /**
     * Called both by the time picker and by the initial fill in onViewCreated; the field is always
     * updated, but the future check runs only once per opened picker.
     */
    override fun onStringReceived(time: String) {
        binding.evTime.setText(time)
        if (awaitingTimePick) {
            awaitingTimePick = false
            val date = binding.evDate.getText()
            viewModel.isDateTimeInFuture(time, date)
        }
    }

    /**
     * Called by the date picker and by the initial fill; the future check needs both values, so it
     * is skipped while the time field is empty.
     */
    override fun onValueChanged(date: String) {
        binding.evDate.setText(date)
        if (binding.evTime.getText().isNotEmpty()) {
            viewModel.isDateTimeInFuture(binding.evTime.getText(), date)
        }
    }

    /**
     * List position and stored value are kept apart: position which is saved as numbers[which], so
     * picking position 2 writes "2" to tvFrequency.
     */
    private fun showFrequencyDialog() {
        // Values 0 to 30 map positions to stored numbers; the dialog's options come from
        // getFrequencyOptions.
        val numbers = (0..30).toList()
        val displayList = ReminderScheduler.getFrequencyOptions()
        val adapter = SymptomsAdapter(requireContext(), R.layout.single_choice_list_item, displayList)

        // Pre-select stored value only when the index hasn't been set by a previous user choice
        if (selectedFrequencyIndex == -1) {
            // The literal "null" is treated like a missing value. A stored "5" resolves to
            // position 5; a non-number gives indexOf(null), which is -1, so nothing is preselected
            // and the lookup repeats on the next open.
            selectedFrequencyIndex = if (uiState?.customReminderRepeatFrequency != null && uiState?.customReminderRepeatFrequency != "null") {
                numbers.indexOf(uiState?.customReminderRepeatFrequency?.toIntOrNull())
            } else {
                0
            }
        }

        // Checked after the index is resolved, so a second tap while the dialog is open changes
        // nothing.
        if (frequencyDialog?.isShowing == true) return

        val alertDialog = AlertDialog.Builder(requireContext(), R.style.TrackSettingsDialogStyle)
        alertDialog.setTitle(requireContext().getString(R.string.frequency_reminder_txt))
        alertDialog.setSingleChoiceItems(adapter, selectedFrequencyIndex) { dialog, which ->
            MessagingTracking.trackRepeatReminder(displayList[which].toString())
            selectedFrequencyIndex = which
            binding.evFrequency.setText(getString(R.string.repeat_schedule) + " " + StringUtils.capitalizeWords(displayList[which].toString()))
            binding.tvFrequency.text = numbers[which].toString()
            dialog.dismiss()
        }
        // The dialog reference is replaced on each open; only the latest one is checked by
        // isShowing.
        frequencyDialog = alertDialog.create()
        frequencyDialog?.show()

        // The height is changed after show() by copying the live window attributes; for a
        // 2000-pixel screen, 2000 / 1.75 gives 1142 pixels.
        val lp = WindowManager.LayoutParams()
        frequencyDialog?.window?.attributes?.let { lp.copyFrom(it) }
        lp.height = (requireContext().resources.displayMetrics.heightPixels / 1.75).toInt()
        frequencyDialog?.window?.attributes = lp
    }

    override fun onResume() {
        super.onResume()
        setActionBarEnabled(false)
        setNavigationEnabled(true)
        // Locale.ROOT makes the lowercasing of the title independent of the device language.
        setToolbarTitleAndRefresh(getString(R.string.reminders).lowercase(Locale.ROOT))
    }

    /**
     * Returns false while headerInfoIndicator is visible and also removes the top banner if one
     * exists; the !! throws if the activity has no headerInfoIndicator view.
     */
    override fun isEligibleForRebate(): Boolean = if (requireActivity().findViewById<View>(R.id.headerInfoIndicator)!!.visibility == View.VISIBLE) {
        if (requireActivity().findViewById<View?>(R.id.view_top_banner) != null) {
            AppUtils.removeTopBannerView(requireActivity().findViewById<RelativeLayout>(R.id.view_top_banner))
        }
        false
    } else {
        true
    }

    /**
     * Reached only from the remote delete; the reminder stays and the screen stays open.
     */
    override fun onError(error: String?, errors: List<ErrorDetail>?) {
        LoadingDialogHelper.dismiss()
        showAlertDialog()
    }

    override fun onSuccess(successObject: Any?, errors: List<ErrorDetail>?, message: String?, success: Boolean) {
        LoadingDialogHelper.dismiss()
        // A successful remote delete takes the same local cleanup as the no-id branch of
        // DeleteEvent: delete in the view model, notify the list listener, pop back.
        if (success) {
            uiState?.let {
                viewModel.deleteCustomReminder(it)
                it.id?.let { id -> listAdapterListener?.onPositionClick(id) }
            }
            popBackStackSafely()
        } else {
            showAlertDialog()
        }
    }

    /**
     * Every EditTextView used here must contain an llDate layout, or the !! throws when the click
     * is bound.
     */
    private fun EditTextView.clickableRoot(): LinearLayout {
        return findViewById<LinearLayout>(R.id.llDate)!!
    }

    /**
     * Runs before onCreateView, so uiState and isEditMode are ready when the binding is set up.
     * Missing arguments leave the create defaults of null and false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the typed getParcelable is used; older versions use the untyped call.
            // The key must match newInstance.
            uiState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("customReminderData", CustomReminderUiState::class.java)
            } else {
                it.getParcelable("customReminderData")
            }
            isEditMode = it.getBoolean("isEditMode")

        }
        MessagingTracking.trackPrescribingInfoMenu()
    }

    companion object {
        /**
         * Stored in the companion, so it is shared by every instance and outlives any one
         * fragment; while it is null, the position notifications after a delete are skipped.
         */
        private var listAdapterListener: ReminderPositionListener? = null

        @JvmStatic
        fun newInstance(data: CustomReminderUiState?, isEditMode: Boolean = false): CreateCustomReminderFragment {
            val fragment = CreateCustomReminderFragment()
            val bundle = Bundle().apply {
                putParcelable("customReminderData", data)
                putBoolean("isEditMode", isEditMode)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Replaces the shared listener for all later instances, not just for the next one.
         */
        fun setAdapterListener(listener: ReminderPositionListener) {
            listAdapterListener = listener
        }
    }
}
