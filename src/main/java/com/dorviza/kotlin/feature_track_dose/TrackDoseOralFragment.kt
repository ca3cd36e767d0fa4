/*
 * Shows a form where the user picks a date and time for an oral dose, checks that choice against
 * doses already on record, and then saves it. onCreateView reads an optional OralDose and a
 * dismiss flag from the arguments. setupViews fills in today's date and the current time and wires
 * the buttons, and applyDose then replaces those values with the dose's own start or end. The
 * pickers report back through onValueChanged and onStringReceived, which update selectedDate and
 * selectedTime. Save runs validateDose, which either shows an error, updates the dose item through
 * ItemDownloadTask, or logs the dose through InjectionLogTask and opens a confirmation dialog.
 */
package com.dorviza.kotlin.feature_track_dose

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.TrackingFacade
import app.callbacks.ReminderTimePicker
import app.callbacks.StringListener
import app.callbacks.ReminderDatePicker
import app.listener.StringListener as OnStringListener
import app.state2.PositionState
import app.util4.DateTimeUtils
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_lq_instructions.LqInstructionsFragment
import com.dorviza.patientapp.R
import com.dorviza.patientapp.access.MedicationReminderDao
import com.dorviza.patientapp.databinding.TrackDoseBinding2
import com.dorviza.patientapp.task.InjectionLogTask
import com.dorviza.upadac.adapters.activity.trackdose.OralDose
import com.dorviza.upadac.pojo.TreeNode
import com.dorviza.upadac.task.ItemDownloadTask
import com.dorviza.upadac.ui.activity.UpadacHomeActivity
import com.dorviza.upadac.ui.fragments.activity.ConfirmationFragment
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment
import com.dorviza.upadac.utils.AppHelperUtils
import com.dorviza.upadac.utils.SelectedItemViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TrackDoseOralFragment : BaseUpadacFragment, OnStringListener, StringListener,
    InjectionLogTask.InjectionSiteSavedListener, ItemDownloadTask.ItemDownloadListener {

    /**
     * Set in onAttach by casting the attached context; onResume casts it again to
     * UpadacHomeActivity.
     */
    private var activity: Activity? = null
    private var oralDose : OralDose? = null
    private val viewModel: UpadacTrackDoseOralViewModel by viewModels()
    private lateinit var binding: TrackDoseBinding2
    /**
     * selectedDate and selectedTime hold the displayed text, and getDoseTimestamp rebuilds the
     * dose time from them on every call; only setupViews, setDate and setTime write them.
     */
    private var selectedDate = ""
    private var selectedTime = ""
    /**
     * The four range strings are written only by applyDose from the dose item's createdAt and
     * updatedAt. With no OralDose they stay empty, and every comparison that requires them to be
     * non-empty then returns false.
     */
    private var rangeStartTime = ""
    private var rangeEndTime = ""
    private var rangeStartDate = ""
    private var rangeEndDate = ""
    private var dismissClicked = false
    private var context2: Context? = null
    /**
     * -1 marks "not chosen yet"; setupViews replaces it with the current clock before formatting
     * the date label.
     */
    private var selectedTimeMillis: Long = -1
    /**
     * Daily tablet limit used by validateDose; a count of 0 or 1 lets a new dose through, and a
     * count of 2 shows the limit error.
     */
    private val maxDoseCount = 2


    constructor() : super()

    private fun getAnalyticsScreen() : String{
        return TrackingFacade.buildFullScreenName(
            Brand.RINVOQ,
            "track dose",
            "activity",
            "track dose",
            ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.upa_track_your_dose_oral_view, container, false)
        // Uses the activity-scoped SelectedItemViewModel, so other screens on the same activity
        // share this item. It is set to null before observing; the observer ignores null and pops
        // this screen only for a non-null selection.
        val model = ViewModelProvider(context2 as FragmentActivity).get(
            SelectedItemViewModel::class.java
        )
        model.setItem(null)
        model.itemLiveData.observe(viewLifecycleOwner) { selectedItem: PositionState? ->
            if (selectedItem == null) return@observe
            popBackStackSafe()
        }
        // When the fragment comes from the no-argument newInstance, arguments is null, so oralDose
        // stays null and dismissClicked becomes false.
        oralDose = arguments?.getParcelable(TrackDoseOralFragment.ORAL_DOSE_KEY)
        dismissClicked =
            arguments?.getBoolean(TrackDoseOralFragment.DISMISS_CLICKED_KEY) == true

        // Order matters: setupViews writes the default date and time first, and applyDose
        // overwrites them with the dose's stored values. Reversing the two would discard the dose
        // times.
        setupViews()
        applyDose(oralDose)
        return binding.root
    }

    override fun handleBackPress() : Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackingFacade.trackScreenView(
            Brand.RINVOQ,
            "track dose",
            "activity",
            "track dose",
            ""
            )
        trackEvent("start","form-initiation")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context2 = context
        activity = context as Activity?
    }

    /**
     * Requires the host to be UpadacHomeActivity, since both casts below throw otherwise; it also
     * hides and disables the shared header and navigation while this form is visible.
     */
    override fun onResume() {
        super.onResume()
        hideHeader()
        setNavigationEnabled(false)
        setHeaderEnabled(false)
        setHeaderTitle(getString(R.string.track_dose_title))
        UpadacHomeActivity()
        (activity as UpadacHomeActivity).selectMenuItem((activity as UpadacHomeActivity).findViewById(R.id.menuActivityList))
    }

    private fun setupViews() {
        if (dismissClicked) binding.cancelButton.text = getString(R.string.dose_dismiss)

        // The date label comes from selectedTimeMillis, but the time label below always comes from
        // the current clock.
        if (selectedTimeMillis < 0) selectedTimeMillis = System.currentTimeMillis()
        selectedDate = AppHelperUtils.capitalize(
            viewModel.formatDisplayDate(selectedTimeMillis)
        )
        selectedTime = DateTimeUtils.formatTimeUs(Date(System.currentTimeMillis()))
        setTimeLabel(selectedTime)

        binding.apply {
            cancelButton.setOnClickListener { onCancelClick(it) }
            saveButton.setOnClickListener { onSaveClick(it) }
            editIcon.setOnClickListener { onDateClick(it) }
            timeEditIcon.setOnClickListener { onTimeClick(it) }
            trackDoseDateSelectedText.text = selectedDate
            instructionsText.setOnClickListener { onInstructionsClick(it) }
        }
    }

    /**
     * With the dismiss flag, the cancelled slot is cleared before leaving. For the first dose,
     * rank becomes 0 and slot 1; otherwise version becomes 0 and slot 2. The item is then saved
     * through ItemDownloadTask. Without the flag the screen just pops.
     */
    private fun onCancelClick(view: View) {
        trackLink("cancel")
        if (dismissClicked) {
            val doseItem: TreeNode? = oralDose?.doseItem
            if (oralDose?.isDoseOneClicked == true) {
                doseItem?.rank = 0
                doseItem?.slot = 1
            } else {
                doseItem?.version = 0
                doseItem?.slot = 2
            }

            val task = ItemDownloadTask(
                context2,
                doseItem
            )
            task.setListener(this)
            task.start()
        }
        popBackStackSafe()
    }

    private fun onSaveClick(view: View) {
        trackLink("save")
        trackEvent("complete","form-submission","form","dosage tracking","primary")
        validateDose()
    }

    private fun onDateClick(view: View) {
        trackLink("dose tracking card date")
        openDatePicker()
    }

    private fun onTimeClick(view: View) {
        trackLink("dose tracking card time")
        openTimePicker()
    }

    private fun onInstructionsClick(view: View) {
        trackLink("view rinvoq lq instructions")
        openInstructions()
    }

    /**
     * Checks run in priority order: a tablet already on the chosen date, then a restricted slot,
     * then the plain path. Only the first matching branch runs, and each one ends with an error, a
     * submission, or a pop.
     */
    private fun validateDose() {
        val currentDoseItem = oralDose?.doseItem
        val isOneClicked = oralDose?.isDoseOneClicked
        // A tablet on this timestamp always blocks saving. isDoseRecorded only decides which
        // message appears.
        if (viewModel.hasTabletOnDate(getDoseTimestamp())) {
            binding.timeErrorText.visibility = View.VISIBLE
            if (viewModel.isDoseRecorded(getDoseTimestamp())) {
                binding.timeErrorText.text = getString(R.string.track_dose_error_message)
            } else {
                binding.timeErrorText.text =
                    String.format(
                        getString(R.string.track_dose_error_messages_if_prefilled_doses_exists),
                        getString(R.string.medication_subtitle),
                        getString(R.string.oral_lcf)
                    )
            }
        } else if (isDoseRestricted()) {
            // Restricted path: the clicked slot's flag (rank for the first dose, version for the
            // second) equals 1. If the date moved away from the dose's stored dates, the slot is
            // cleared and the dose is submitted, but only while the day's count is under
            // maxDoseCount.
            if (hasDateOrTimeChange()) {
                val doseCount = viewModel.getTabletCount(
                    getDoseTimestamp(),
                    "10788".toInt()
                )
                // Example: a count of 1 gives 1 < 2, so the slot is cleared and submitIfValid
                // runs; a count of 2 shows the limit error.
                if (doseCount < maxDoseCount) {
                    applyDoseState(isOneClicked, currentDoseItem)
                    submitIfValid()
                } else showError(getString(R.string.dose_validation_reached_limit))
            } else if (isOneClicked == true && rangeStartTime.isNotEmpty() && selectedTime.isNotEmpty() && rangeStartTime != selectedTime) {
                // First-dose case, reached only when the chosen time differs from rangeStartTime.
                // An existing dose at the new time, or a second dose whose version is 1 with the
                // new time at or after its end, blocks the save.
                if (viewModel.isDoseTaken(getDoseTimestamp(), "10788".toInt())) {
                    showError(getString(R.string.dose_exists_validation_message))
                } else if (currentDoseItem != null && currentDoseItem.version == 1 && isAfterEndDate()) {
                    showError(getString(R.string.validation_time_between_selected_time))
                } else {
                    applyDoseState(isOneClicked, currentDoseItem)
                    submitTask()
                }
            } else if (isOneClicked == false && rangeEndTime.isNotEmpty() && selectedTime.isNotEmpty() && rangeEndTime != selectedTime) {
                // Mirror of the first-dose case for the second dose. It compares against
                // rangeEndTime and blocks when the first dose's rank is 1 and the new time is at
                // or before its start.
                if (viewModel.isDoseTaken(getDoseTimestamp(), "10788".toInt())) {
                    showError(getString(R.string.dose_exists_validation_message))
                } else if (currentDoseItem != null && currentDoseItem.rank == 1 && isBeforeStartDate()) {
                    showError(getString(R.string.validation_time_between_selected_time))
                } else {
                    applyDoseState(isOneClicked, currentDoseItem)
                    submitTask()
                }
            } else popBackStackSafe()
        } else {
            // Unrestricted path: with a dose item the duplicate check runs at once. Without one,
            // the day's tablet count is checked against maxDoseCount first.
            currentDoseItem?.let {
                submitIfValid()
            } ?: run {
                val doseCount = viewModel.getTabletCount(
                    getDoseTimestamp(),
                    "10788".toInt()
                )
                if (doseCount == maxDoseCount)
                    showError(getString(R.string.dose_validation_reached_limit))
                else submitIfValid()
            }
        }
    }

    /**
     * Applies the same field changes as the dismiss path in onCancelClick. A null isOneClicked
     * falls into the second-dose branch, and nothing is saved when the item is null.
     */
    private fun applyDoseState(isOneClicked : Boolean?, currentDoseItem : TreeNode?) {
        if (isOneClicked == true) {
            currentDoseItem?.rank = 0
            currentDoseItem?.slot = 1
        } else {
            currentDoseItem?.version = 0
            currentDoseItem?.slot = 2
        }
        currentDoseItem?.let { saveDose(it) }
    }

    private fun saveDose(doseItem: TreeNode) {
        val task = ItemDownloadTask(
            context2,
            doseItem
        )
        task.setListener(this)
        task.start()
    }

    /**
     * Fills the range strings from the dose item's timestamps, then shows createdAt for a
     * first-dose click and updatedAt otherwise. It passes track = false, so prefilling fires no
     * analytics event.
     */
    private fun applyDose(dose : OralDose?) {
        dose?.let {
            val doseItem = it.doseItem
            rangeStartTime = DateTimeUtils.formatTime(doseItem.createdAt)
            rangeEndTime = DateTimeUtils.formatTime(doseItem.updatedAt)
            rangeStartDate = formatDate(Date(doseItem.createdAt))
            rangeEndDate = formatDate(Date(doseItem.updatedAt))
            val startTimeString = rangeStartTime
            val endTimeString = rangeEndTime
            val startDate = rangeStartDate
            val endDate = rangeEndDate
            if (it.isDoseOneClicked) {
                setDate(startDate, false)
                setTime(startTimeString, false)
            } else {
                setDate(endDate, false)
                setTime(endTimeString, false)
            }
        }
    }

    private fun setTimeLabel(selectedTime: String) {
        binding.trackDoseTimeSelectedText.text =
            selectedTime.uppercase(Locale.getDefault())
    }

    /**
     * Seeds the picker from the displayed label, or from now if the label does not parse. The date
     * can range from MedicationReminderDao.injectionStartDate up to now, and the result comes back
     * in onValueChanged.
     */
    fun openDatePicker() {
        val fieldValue = binding.trackDoseDateSelectedText.text.toString().trim()
        val now = viewModel.parseDateOrNow(fieldValue)
        val datePickerHelper = context?.let { ReminderDatePicker(it, this) }
        datePickerHelper?.setSelectedDate(now)
        datePickerHelper?.setMinDate(MedicationReminderDao.injectionStartDate)
        datePickerHelper?.setMaxDate(System.currentTimeMillis())
        datePickerHelper?.openPicker(3)
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatDate(date: Date): String {
        // Pattern: abbreviated month, two-digit day, four-digit year, in the default locale.
        // setDate stores this string as selectedDate, and isDateChanged compares against it.
        val dateFormatter = SimpleDateFormat("MMM dd, yyyy")
        return dateFormatter.format(date)
    }

    private fun getDoseTimestamp(): Long {
        return viewModel.getDoseTimeMillis(selectedDate, selectedTime)
    }

    /**
     * Puts the chosen time on the createdAt day and rangeEndTime on the updatedAt day, then
     * compares them. Equal instants count as "after", and the result is false when there is no
     * dose item.
     */
    private fun isAfterEndDate() : Boolean {
        val doseItem = oralDose?.doseItem
        doseItem?.let {
            return viewModel.applyTime(viewModel.splitTime(selectedTime), it.createdAt) >= viewModel.applyTime(viewModel.splitTime(rangeEndTime), it.updatedAt)
        } ?: run { return false }
    }

    /**
     * Mirror of isAfterEndDate: the chosen time goes on the updatedAt day and rangeStartTime on
     * the createdAt day, and equal instants count as "before".
     */
    private fun isBeforeStartDate() : Boolean {
        val doseItem = oralDose?.doseItem
        doseItem?.let {
            return viewModel.applyTime(viewModel.splitTime(selectedTime), it.updatedAt) <= viewModel.applyTime(viewModel.splitTime(rangeStartTime), it.createdAt)
        } ?: run { return false }
    }

    /**
     * True when selectedDate differs from either stored range date. Both checks need non-empty
     * strings, so with no OralDose this is always false.
     */
    private fun hasDateOrTimeChange() : Boolean {
        return isDateChanged() || isTimeChanged()
    }

    private fun isDateChanged() : Boolean {
        return rangeStartDate.isNotEmpty() && selectedDate.isNotEmpty() && rangeStartDate != selectedDate
    }

    private fun isTimeChanged() : Boolean {
        return rangeEndDate.isNotEmpty() && selectedDate.isNotEmpty() && rangeEndDate != selectedDate
    }

    /**
     * False whenever oralDose or its dose item is null, so validateDose then takes the
     * unrestricted path.
     */
    private fun isDoseRestricted() : Boolean {
        val doseItem = oralDose?.doseItem
        val isOneClicked = oralDose?.isDoseOneClicked
        return (isOneClicked == true && doseItem != null && doseItem.rank == 1)
                || (isOneClicked == false && doseItem != null && doseItem.version == 1)
    }

    /**
     * Starts the save and shows the confirmation right away. onInjectionSiteSaved is not waited
     * on, and the card is hidden so the form cannot be submitted again behind the dialog.
     */
    private fun submitTask() {
        binding.timeErrorText.visibility = View.GONE
        val injectionLogTask = InjectionLogTask(
            context,
            this,
            362,
            getDoseTimestamp(),
            2,
            "10788".toInt()
        )
        injectionLogTask.startInjectionSave()
        binding.cardRoot.visibility = View.GONE
        showDialogFragment(ConfirmationFragment.newInstance(true))
    }

    /**
     * Last duplicate check before saving: a dose already taken at the same timestamp shows an
     * error instead of submitting.
     */
    private fun submitIfValid() {
        if (viewModel.isDoseTaken(getDoseTimestamp(), "10788".toInt())) {
            showError(getString(R.string.dose_exists_validation_message))
        } else { submitTask() }
    }

    private fun openInstructions() {
        showFragment2(LqInstructionsFragment.newInstance(true), true)
    }

    /**
     * Seeds the picker from the displayed time text; the chosen value comes back through
     * onStringReceived.
     */
    fun openTimePicker() {
        val timePickerHelper = context?.let { ReminderTimePicker(it, this) }
        timePickerHelper?.setSelectedTime(binding.trackDoseTimeSelectedText.text.toString())
        timePickerHelper?.setIs24Hour(true)
        timePickerHelper?.setFragment(this)
        timePickerHelper?.openPicker(3)
    }

    /**
     * Parameters with defaults send empty strings. setDate and setTime use option and link to
     * report which field changed and its lower-cased value.
     */
    private fun trackEvent(
        action: String,
        category: String,
        type: String="",
        name: String="",
        style: String="",
        option: String="",
        link: String=""
    ) {
        TrackingFacade.trackFormSubmit(
            Brand.RINVOQ,
            getAnalyticsScreen(),
            "track dose",
            "upa: track a dose",
            action,
            category,
            "track a dose",
            option,
            link,
            "",
            type,
            name,
            style,
            "activity log",
            "")
    }

    /**
     * category and link default to eventName, so a single argument fills all three slots.
     */
    private fun trackLink(eventName: String, category: String = eventName, link: String = eventName) {
        TrackingFacade.trackComponentInteraction(
            Brand.RINVOQ,
            "track dose",
            "activity",
            "track dose",
            "",
            "track a dose",
            "internal",
            "link",
            eventName,
            category,
            link)
    }

    /**
     * Date picker callback. It passes track = true, so a user pick is reported, unlike the prefill
     * in applyDose.
     */
    override fun onValueChanged(date: String) {
        setDate(date, true)
    }

    override fun onDownloaded(id: Long) {

    }

    override fun onInjectionSiteSaved(siteId: Long, takenDateTime: Long) {

    }

    /**
     * Time picker callback; like onValueChanged, it tracks the change and updates selectedTime.
     */
    override fun onStringReceived(s: String) {
        setTime(s, true)
    }

    /**
     * Each change hides the error text, so a message from an earlier save attempt does not outlive
     * the value that caused it.
     */
    private fun setDate(date: String, track: Boolean) {
        if (track) trackEvent("interaction","form-interaction","","","","dose tracking card date",date.lowercase(
            Locale.ROOT
        ))
        binding.trackDoseDateSelectedText.text = date
        selectedDate = date
        binding.timeErrorText.visibility = View.GONE
    }

    private fun setTime(time: String, track: Boolean) {
        if (track) trackEvent("interaction","form-interaction","","","","dose tracking card time",time.lowercase(
            Locale.ROOT))
        binding.trackDoseTimeSelectedText.text = time
        selectedTime = time
        binding.timeErrorText.visibility = View.GONE
    }

    /**
     * Shared by the validation branches. The message stays visible until the next setDate, setTime
     * or submitTask call hides it.
     */
    private fun showError(message : String?) {
        binding.timeErrorText.visibility = View.VISIBLE
        binding.timeErrorText.text = message
    }

    companion object {
        const val ORAL_DOSE_KEY = "OralDose"
        const val DISMISS_CLICKED_KEY = "isDismissClicked"

        @JvmStatic
        fun newInstance(): TrackDoseOralFragment {
            return TrackDoseOralFragment()
        }

        @JvmStatic
        fun newInstance(
            oralDose: OralDose,
            dismissClicked: Boolean
        ): TrackDoseOralFragment {
            val fragment = TrackDoseOralFragment()
            val args = Bundle()
            args.putParcelable(ORAL_DOSE_KEY, oralDose)
            args.putBoolean(TrackDoseOralFragment.Companion.DISMISS_CLICKED_KEY, dismissClicked)
            fragment.arguments = args
            return fragment
        }
    }
}
