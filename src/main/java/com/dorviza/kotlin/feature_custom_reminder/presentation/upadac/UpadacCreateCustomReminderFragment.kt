/*
 * Shows a form for creating or editing a custom reminder, where the user picks a date and time
 * through picker dialogs and types a message held in the view model's inputText. The picked values
 * are kept only as text in the date and time views, each prefixed with its label, and every read
 * strips that label off before passing the value to the view model. Confirm, delete and cancel
 * arrive as events on the view model's navigation flow. Confirm saves or updates the reminder.
 * Delete removes it locally, or first through a remote service whose result comes back through
 * onSuccess or onError. Error flows from the view model take effect only after the first confirm.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation.upadac

import app.analytics.trackCustomRemindersView
import app.analytics.trackCustomReminderAdd
import app.analytics.trackCustomReminderDate
import app.analytics.trackCustomReminderDelete
import app.analytics.trackCustomReminderMessage
import app.analytics.trackCustomReminderTimeTap
import app.analytics.trackCustomReminderUpdate
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callbacks.ReminderTimePicker
import app.callbacks.StringListener
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState
import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel
import com.dorviza.kotlin.feature_custom_reminder.presentation.ReminderEvent
import com.dorviza.patientapp.R
import com.dorviza.patientapp.brandapi.BrandResponseListener
import com.dorviza.patientapp.databinding.FragmentCustomReminderBinding
import com.dorviza.patientapp.ui.common.LoadingDialogHelper
import app.util4.FontUtils
import com.dorviza.patientapp.utils.NetworkUtils
import com.dorviza.risa.services.MedicationReminderService
import com.dorviza.upadac.presenter.reminders.RemindersContract
import com.dorviza.upadac.utils.AppHelperUtils
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.model.error.ErrorDetail
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.callbacks.ReminderDatePicker

/**
 * Receives picker results through onValueChanged and onStringReceived, and remote delete results
 * through onSuccess and onError.
 */
@AndroidEntryPoint
class UpadacCreateCustomReminderFragment : UpadacFragmentBase(),
    StringListener, app.listener.StringListener, BrandResponseListener<Any> {

    private lateinit var binding: FragmentCustomReminderBinding

    private val viewModel: CustomReminderViewModel by viewModels();
    /**
     * Filled in onCreate from the arguments; it picks update over save on confirm and is bound to
     * the layout's reminderEnabled in onCreateView, which the fragment lifecycle runs after
     * onCreate.
     */
    private var isEditMode = false
    /**
     * Stays false until the first confirm event and is never reset; both error observers ignore
     * emissions while it is false, so no error appears before the user first confirms.
     */
    private var isReady = false
    /**
     * Null when creating a new reminder; when present, it supplies the initial date, time and
     * message and the ids used for update and delete.
     */
    private var reminderData: CustomReminderUiState? = null


    companion object {
        @JvmStatic
        fun newInstance(
            reminderData: CustomReminderUiState?,
            isEdit: Boolean = false
        ) = UpadacCreateCustomReminderFragment().apply {
            // These keys are read back in onCreate and must match exactly, or the reminder data
            // and the edit flag are lost without any error.
            arguments = Bundle().apply {
                putParcelable("customReminderData", reminderData)
                putBoolean("isEditMode", isEdit)
            }
        }

        /**
         * Held in the companion object, so one listener is shared by every instance and outlives
         * any single fragment; until it is set, deletes do not tell the list which item to show.
         */
        private var reminderListener: RemindersContract.RemindersScreen? = null


        fun setReminderListener(listener: RemindersContract.RemindersScreen) {
            reminderListener = listener

        }

    }

    /**
     * Strips the label from the current time text so the picker opens on the time already shown;
     * for example, the label followed by 10:30 becomes 10:30.
     */
    fun showTimePicker() {
        context?.let {
            ReminderTimePicker(it, this).apply {
                val time =
                    binding.timeView.text.toString().replace(getString(R.string.label_time), "")
                        .trim()
                setSelectedTime(time) // Pass existing time

                setFragment(this@UpadacCreateCustomReminderFragment)

                openPicker(3)
            }
        }
    }


    /**
     * Converts the shown date back to milliseconds through the view model so the date picker opens
     * on it.
     */
    fun showDatePicker() {
        val existingDateText =
            binding.dateView.text.toString().replace(getString(R.string.label_date), "").trim()
        val existingDateMillis = viewModel.parseDateToMillis(existingDateText)

        context?.let {
            ReminderDatePicker(it, this).apply {
                setSelectedDate(existingDateMillis)
                openPicker(3)
            }
        }
    }

    /**
     * Callback when date is selected.
     */
    @SuppressLint("SetTextI18n")
    override fun onValueChanged(date: String) {
        // The label is prepended here and removed by every reader, so both sides must use the same
        // resource.
        binding.dateView.text = "${getString(R.string.label_date)} $date"
        val timeText =
            binding.timeView.text.toString().replace(getString(R.string.label_time), "").trim()
        // Skips the future check while the time view holds nothing but the label; the time
        // callback run after this in onViewCreated then performs the check with both values.
        if (timeText.isNotEmpty()) {
            viewModel.isDateTimeInFuture(timeText, date)
        }
    }

    /**
     * Callback when time is selected.
     */
    @SuppressLint("SetTextI18n")
    override fun onStringReceived(time: String) {
        binding.timeView.text = "${getString(R.string.label_time)} $time"
        val dateText =
            binding.dateView.text.toString().replace(getString(R.string.label_date), "").trim()
        // Runs the check even when the date text is empty, and the Boolean result is discarded
        // here.
        viewModel.isDateTimeInFuture(time, dateText)
    }

    override fun onStart() {
        super.onStart()
        // Hides the shared navigation and header while this form is on screen.
        setNavigationEnabled(false)
        setHeaderEnabled(false)
        setHeaderTitle(getString(R.string.label_reminder).lowercase())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout using Data Binding
        binding = FragmentCustomReminderBinding.inflate(inflater, container, false)
        // Set lifecycle owner to allow live data updates within data binding
        binding.lifecycleOwner = viewLifecycleOwner

        binding.reminderEnabled = isEditMode

        // Bind ViewModel
        binding.reminderModel = viewModel
        return binding.root

    }

    override fun handleBackPress(): Boolean {
        hideErrorMessage()

        // Looks up the error text view despite the variable name; back is refused while it is
        // visible and allowed otherwise. The banner is removed first in every case, but that does
        // not hide this view.
        val progressBar = requireView().findViewById<View>(R.id.error_text_view)!!
        return if (progressBar.visibility == View.VISIBLE) {
            hideErrorMessage()

            // Progress is visible → block navigation
            false
        } else {
            // Progress is not visible → allow navigation
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeUiEvents()
        observeErrorState()
        observeTimeErrorState()
        bindTimeClickListener()
        bindDateClickListener()

        // Set custom fonts and click listeners
        binding.reminderMessageInputLayout.typeface =
            FontUtils.getTypeface("fonts/GOTHIC.TTF", requireContext())
        binding.reminderMessageInput.typeface =
            FontUtils.getTypeface("fonts/GOTHIC.TTF", requireContext())
        binding.reminderMessageInput.setOnClickListener { view -> onInfoClick(view) }

        // Initialize date and time views
        onValueChanged(
            reminderData?.customReminderDate ?: viewModel.getCurrentDate()
        )
        // Runs after the date is set so that the combined check sees both values. Saved values
        // from reminderData take precedence over the current date and time.
        onStringReceived(
            reminderData?.customReminderTime ?: viewModel.getFormattedTime()
        )


        // Copies the saved message into the view model only when the reminder data carries one;
        // otherwise the input keeps the view model's value.
        loadReminderName()

        AccessibilityHelper.markAsHeading(binding.customReminderTextView)

        AccessibilityHelper.setDescription(
            binding.reminderDateTextView,
            getString(R.string.label_tapDateNote) + getString(R.string.accessibility_button)
        )
        AccessibilityHelper.setDescription(
            binding.reminderTimeTextView,
            getString(R.string.label_tapTimeNote) + getString(R.string.accessibility_button)
        )

    }

    /**
     * Observe UI events like confirm button click.
     */
    private fun observeUiEvents() {
        // launchIn ties the collection to the view lifecycle, so it stops when the view is
        // destroyed; the outer launch only starts it.
        lifecycleScope.launch {
            viewModel.navigation
                .onEach { event ->
                    when (event) {
                        is ReminderEvent.ConfirmEvent -> {
                            // Enables the error observers from this point on, even if the
                            // validation below fails, so their later emissions are shown.
                            isReady = true

                            val time = binding.timeView.text.toString()
                                .replace(getString(R.string.label_time), "").trim().toString()
                            val date = binding.dateView.text.toString()
                                .replace(getString(R.string.label_date), "").trim().toString()

                            // The date-time check runs only when the input is valid, because of
                            // short-circuiting. When either check fails, nothing else happens here
                            // and the screen stays open.
                            if (viewModel.isInputValid() && viewModel.isDateTimeInFuture(time, date)) {
                                binding.timeErrorTextView.visibility = View.GONE

                                // Update passes both stored ids, either of which may be null. Both
                                // paths pass an empty string as the last argument and leave the
                                // screen right after the call.
                                if (isEditMode) {
                                    trackCustomReminderUpdate()
                                    viewModel.updateCustomReminder(
                                        reminderData?.id,
                                        reminderData?.customReminderId,
                                        time,
                                        date,
                                        ""
                                    )
                                } else {
                                    trackCustomReminderAdd()
                                    viewModel.saveCustomReminder(time, date, "")
                                }
                                popBackStackSafe()

                            }

                        }


                        is ReminderEvent.DeleteEvent -> {
                            // Network is required for both delete branches, including the purely
                            // local one.
                            val isNetworkAvailable = NetworkUtils.isNetworkAvailable(
                                getActivityContext()
                            )
                            if (isNetworkAvailable) {
                                trackCustomReminderDelete();
                                // A non-null customReminderId routes the delete through the remote
                                // service; local removal then waits for onSuccess.
                                val isDeletedFromApi = reminderData?.customReminderId
                                if (isDeletedFromApi != null) {
                                    val reminderService = MedicationReminderService(
                                        getActivityContext(), false
                                    )
                                    reminderService.createReminderAsync(
                                        reminderData?.customReminderId
                                    )
                                    // Registers this fragment to receive the service's onSuccess
                                    // or onError.
                                    reminderService.setListener(this@UpadacCreateCustomReminderFragment);

                                } else {
                                    val data = reminderData
                                    if (data != null) {
                                        viewModel.deleteCustomReminder(data)
                                        // Tells the shared list listener which item to show, using
                                        // 0 when the id is null.
                                        reminderListener?.showItemAt(data.id ?: 0)
                                    }
                                    popBackStackSafe()
                                }
                            } else {
                                showAlertDialog() // show No Internet Connectivity dialog
                            }
                        }

                        is ReminderEvent.CancelEvent -> popBackStackSafe()
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Handle error visibility changes.
     */
    private fun observeErrorState() {
        lifecycleScope.launch {
            viewModel.showErrorView
                .onEach { showError ->
                    if (isReady) {
                        if (showError) {
                            // Shows the helper's progress bar on the main layout with no message,
                            // alongside the inline error text.
                            AppHelperUtils.showProgressBar(
                                activity, null, binding.mainParentLayout
                            )
                            binding.errorTextView.visibility = View.VISIBLE

                            // Moves focus to the message field and sends a focus event, so screen
                            // readers announce the invalid-message description set just before.
                            binding.reminderMessageLayout.requestFocus()
                            AccessibilityHelper.setDescription(
                                binding.reminderMessageLayout,
                                binding.root.context.getString(R.string.invalid_message) +
                                    binding.root.context.getString(R.string.label_reminder_name)
                            )
                            binding.reminderMessageLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

                        } else {
                            // Clears any banner on the parent layout and restores the plain field
                            // description.
                            hideErrorMessage()
                            binding.errorTextView.visibility = View.GONE
                            AccessibilityHelper.setDescription(
                                binding.reminderMessageLayout,
                                binding.root.context.getString(R.string.label_reminder_name)
                            )

                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun observeTimeErrorState() {
        lifecycleScope.launch {
            viewModel.showTimeErrorView
                .onEach { showTimeError ->
                    if (isReady) {
                        if (showTimeError) {
                            AppHelperUtils.showProgressBar(
                                activity,
                                null,
                                binding.mainParentLayout
                            )
                            // Unlike the message error, the time error sends no accessibility
                            // announcement.
                            binding.timeErrorTextView.visibility = View.VISIBLE
                        } else {
                            hideErrorMessage()
                            binding.timeErrorTextView.visibility = View.GONE
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    // Unwraps the binding's context to the hosting activity context.
    private fun getActivityContext(): Context =
        FragmentComponentManager.findActivity(binding.root.context)

    private fun loadReminderName() {
        reminderData?.customReminderMessage?.let {
            viewModel.inputText.value = it
        }
    }

    private fun onInfoClick(view: View) {
        trackCustomReminderMessage();
    }

    private fun hideErrorMessage() {
        // Does nothing once detached from an activity; onDestroyView calls this before super,
        // while the binding is still in place.
        activity?.let {
            AppHelperUtils.removeErrorBanner(binding.mainParentLayout)
        }
    }

    private fun bindTimeClickListener() {
        binding.reminderTimeTextView.setOnClickListener { onTimeClick(it) }
    }

    private fun onTimeClick(view: View) {
        trackCustomReminderTimeTap()
        showTimePicker()
    }

    private fun bindDateClickListener() {
        binding.reminderDateTextView.setOnClickListener { onDateClick(it) }
    }

    private fun onDateClick(view: View) {
        trackCustomReminderDate()
        showDatePicker()
    }

    override fun onDestroyView() {
        hideErrorMessage()
        super.onDestroyView()
    }

    override fun onError(message: String?, errorDetails: List<ErrorDetail>?) {
        // Dismisses the loading dialog and shows the generic error, leaving the local reminder
        // untouched.
        LoadingDialogHelper.dismiss()
        showErrorGeneric()

    }

    override fun onSuccess(
        data: Any?,
        errorDetails: List<ErrorDetail>?,
        message: String?,
        responseStatus: Boolean
    ) {
        LoadingDialogHelper.dismiss()
        // A true status leads to deleting the local copy, telling the list which item to show (id
        // or 0) and leaving the screen. A false status keeps everything and shows the generic
        // error.
        if (responseStatus) {
            reminderData?.let {
                viewModel.deleteCustomReminder(it)
                reminderListener?.showItemAt(it.id ?: 0)

            }
            popBackStackSafe()
        } else {
            showErrorGeneric()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Android 13 (API 33) and above use the typed getParcelable, and older versions use
            // the untyped one. When there are no arguments, reminderData stays null and edit mode
            // stays false.
            reminderData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("customReminderData", CustomReminderUiState::class.java)
            } else {
                it.getParcelable("customReminderData")
            }
            isEditMode = it.getBoolean("isEditMode")
        }
        // Tracks the screen view once per fragment creation, including recreation.
        trackCustomRemindersView();
    }

}
