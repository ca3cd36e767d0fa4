/*
 * Shows the SMS opt-in settings screen: it loads the saved patient data, puts the stored phone
 * number into the input, and passes the stored opt-in flag to the view model. Several view model
 * flows drive the screen, and each is collected only for the lifetime of the view. They keep the
 * error views, the consent checkbox visuals and the save button in step with the data. A
 * SaveClicked event runs onSubmitClick, which checks the number and consent when mobile opt-in is
 * on. It then calls submitOptIn, which sends a TelviMexData to callUpdateProfile. The
 * errorMessages flow then shows a confirmation or pops the fragment, so hasChanges, set by
 * updateSubmitState, decides both whether saving is enabled and what happens after a save.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.BrandName
import app.analytics.TrackingFacade
import app.analytics.trackMobileNumberNotice
import app.analytics.trackSmsSettingsInteraction
import app.analytics.trackSmsSettingsView
import app.analytics.trackSmsSettingsStart
import app.ui.dialog.ThemedDialogBuilder
import app.util3.Resource
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexEvent
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding8
import com.dorviza.patientapp.ui.common.LoadingDialogHelper
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.NetworkUtils
import com.dorviza.upadac.customview.UpadacAnimatedEditText
import com.dorviza.upadac.ui.activity.UpadacHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import telvimex.TelviMexData

/**
 * Implements the phone field's validation callbacks, which the field reports to through the
 * listener registered in onViewCreated.
 */
@AndroidEntryPoint
class UpadacTelviMexFragment : RinvoqHiltFragment(), UpadacAnimatedEditText.ValidationListener  {

    /**
     * Kept across view recreation, so onCreateView inflates a new binding only when none exists
     * yet.
     */
    private var binding: SmsOptSettingsBinding8? = null
    private val viewModel: TelviMexViewModel by viewModels()

    /**
     * Written only by updateSubmitState; submitOptIn and the Success branch of
     * subscribeToUpdateProfile read it to choose between saving, confirming or just popping back.
     */
    private var hasChanges = false

    /**
     * Stripped number from the latest loaded data, used as the baseline when deciding whether the
     * typed number changed.
     */
    private var phoneNumber: String? = null
    /**
     * Stays false until a SaveClicked event arrives, which gates the telviMexState collector.
     */
    private var optedIn = false
    /**
     * Opt-in flag from the most recent telviMexData emission, compared with savedOptIn to detect a
     * change.
     */
    private var initialOptIn = false
    /**
     * Latest value of mobileOptInState.
     */
    private var savedOptIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so recreating the view does not track these events
        // again.
        trackSmsSettingsView()
        trackSmsSettingsStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the binding from an earlier view of this fragment instead of inflating again.
        if (binding == null) {
            binding = SmsOptSettingsBinding8.inflate(inflater, container, false)
        }
        // Binds to the view lifecycle so data-binding observers stop when the view is destroyed;
        // the view model serves as the layout's presenter.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.presenter = viewModel
        return binding?.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.etMobileNumber?.apply {
            // With a reused binding the field may still show an error from the previous view, so
            // it is cleared first.
            if (hasErrorMessage()) {
                resetError()
            }
        }

        binding?.etMobileNumber?.let {
            // Registers this fragment under the field's own id, which is how onResult and
            // onFocusLost get called.
            it.setListener(it.id, this)
        }

        binding?.infoText1?.let { AccessibilityHelper.markAsHeading(it) }
        binding?.prefText?.let { AccessibilityHelper.markAsHeading(it) }

        // Load saved user preferences
        viewModel.callPatientData()

        // Each emission resets the baseline: a null object or a null flag both count as not opted
        // in, so null data gives initialOptIn false and an empty baseline number. Collection runs
        // in the view lifecycle scope, so the outer launch returns at once.
        lifecycleScope.launch {
            viewModel.telviMexData.onEach {
                // This local shadows the optedIn field, which is left unchanged here.
                val optedIn = it?.sMSMMSOptInTreatmentSupportFlag == true
                initialOptIn = optedIn

                val phoneNumber = AppUtils.stripPhoneFormatting(it?.sMSMMSTreatmentSupportMobilePhoneNumber)
                this@UpadacTelviMexFragment.phoneNumber = phoneNumber

                binding?.etMobileNumber?.setText(phoneNumber)

                // The loaded flag is pushed into both view model setters, which then feeds
                // mobileOptInState back into the collector below.
                this@UpadacTelviMexFragment.viewModel.setTelviMex(optedIn, BrandName.Rinvoq)
                this@UpadacTelviMexFragment.viewModel.setMobileOptIn(optedIn, BrandName.Rinvoq)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        lifecycleScope.launch {
            // Each opt-in state change refreshes the error views, records savedOptIn and
            // recomputes whether save is enabled.
            viewModel.mobileOptInState.onEach {
                this@UpadacTelviMexFragment.viewModel.updateErrorViews(it)
                savedOptIn = it
                updateSubmitState()

            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        lifecycleScope.launch {
            // True runs validation; false clears the checkbox error visuals regardless of the
            // checkbox's real state.
            viewModel.saveEnabled.onEach {
                if (it) {
                    // Validate input when opt-in changes
                    validateInputs()
                } else {
                    resetCheckboxUi()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        lifecycleScope.launch {
            // Does nothing until a save attempt has set optedIn, after which each emission shows
            // errors and redraws the checkbox.
            viewModel.telviMexState.onEach {
                if (optedIn) {
                    viewModel.updateErrorViews(true)
                    updateCheckboxState()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        subscribeToUiEvents()
        subscribeToUpdateProfile()

        // Every edit to the number recomputes hasChanges and the save button.
        binding?.etMobileNumber?.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
            }
        })

        binding?.etMobileNumber?.let {
            // The two strings are joined with no separator between them.
            AccessibilityHelper.setDescription(it, getString(R.string.sms_opt_input_title) + getString(R.string.editable))
        }

        binding?.etMobileNumber?.setOnClickListener { trackMobileNumberNotice() }

        binding?.chkSmsOptTreatmentConsent?.let {
            AccessibilityHelper.markAsCheckBox(it)
            AccessibilityHelper.setDescription(
                it,
                getString(R.string.sms_opt_checkbox)
            )
        }

        binding?.viewFullTermsText?.let { AccessibilityHelper.markAsButton(it) }

    }

    /**
     * Only a true result shows the error views; false leaves them as they are.
     */
    override fun onResult(id: Int, result: Boolean) {
        if (result) {
            viewModel.updateErrorViews(true)
        }
    }

    override fun onValidationChanged(isAllValid: Boolean) {

    }

    /**
     * A checked box hides the error and draws the check icon. An unchecked box or a missing
     * binding shows the error with the unchecked icon.
     */
    private fun updateCheckboxState() {
        val chkConsent = binding?.chkSmsOptTreatmentConsent
        if (chkConsent != null && chkConsent.isChecked) {
            binding?.smsOptError?.visibility = View.GONE
            binding?.chkSmsOptTreatmentConsent?.setButtonDrawable(R.drawable.ic_check)
        } else {
            binding?.smsOptError?.visibility = View.VISIBLE
            binding?.chkSmsOptTreatmentConsent?.setButtonDrawable(R.drawable.ic_checkbox_unchecked)
        }
    }

    override fun onRequired(id: Int) {

    }

    /**
     * Shows the field errors once the phone field loses focus.
     */
    override fun onFocusLost(hasFocus: Boolean, id: Int) {
        // Gaining focus does nothing, and the id is not used.
        if (!hasFocus) {
            viewModel.updateErrorViews(true)
        }
    }

    /**
     * Handles full terms and conditions link click.
     */
    private fun showTermsDialog() {
        // Positional tracking arguments; empty strings fill the unused slots.
        TrackingFacade.trackComponentInteraction(
            Brand.RINVOQ,
            "sms settings",
            "",
            "",
            "",
            "sms settings",
            "",
            "",
            "",
            "view full terms and conditions",
            "view full terms and conditions",
        )

        // OK tracks the exit, opens the external terms page in the browser and dismisses the
        // dialog; Cancel tracks and only dismisses.
        val dialogBuilder = ThemedDialogBuilder().apply {
            setMessage(getString(R.string.sms_opt_dialog))

            setPositiveButton(
                getString(R.string.btn_ok_text),
                { dialog, _ ->
                    TrackingFacade.trackComponentInteraction(
                        Brand.RINVOQ,
                        "sms settings",
                        "",
                        "",
                        "",
                        "sms settings",
                        "external",
                        "",
                        "ok",
                        "ok",
                        "you are leaving the complete app:ok",
                    )
                    AppUtils.openUrl(
                        requireActivity(),
                        "https://www.product.example/landing/mms-opt-terms-and-conditions"
                    )
                    dialog.dismiss()
                }
            )

            setNegativeButton(
                getString(R.string.button_cancel),
                { dialog, _ ->
                    TrackingFacade.trackComponentInteraction(
                        Brand.RINVOQ,
                        "sms settings",
                        "",
                        "",
                        "",
                        "sms settings",
                        "",
                        "",
                        "cancel",
                        "cancel",
                        "you are leaving the complete app:cancel",
                    )
                    dialog?.dismiss()
                }
            )
        }

        // Needs the fragment to be attached, since requireContext throws otherwise.
        dialogBuilder.show(requireContext())
    }

    /**
     * Called when the device is offline.
     */
    private fun navigateBack() {
        // Only shows the network error; the fragment stays on screen.
        showNetworkError()
    }

    /**
     * Show dialog to confirm sms opt in.
     */
    private fun showConfirmDialog() {
        val dialogBuilder = ThemedDialogBuilder().apply {
            // The message follows the Yes radio; an unchecked or missing radio picks the "no"
            // text.
            val optString = if (binding?.radioYes?.isChecked == true) R.string.sms_opt_save_alert_yes else R.string.sms_opt_save_alert_no
            val message = getString(optString)
            setMessage(
                message
            )

            setPositiveButton(
                getString(R.string.btn_ok_text),
                { dialog, _ ->
                    trackSmsSettingsInteraction(message.lowercase() + ":" + "ok")
                    dialog.dismiss()
                    // Confirming closes the dialog and leaves the screen by popping this fragment.
                    parentFragmentManager.popBackStack()
                }
            )
        }

        dialogBuilder.show(requireContext())
    }

    /**
     * Handles the save and view-terms navigation events.
     */
    private fun subscribeToUiEvents() {
        lifecycleScope.launch {
            // Collected with the view lifecycle, so events emitted while no view exists are not
            // handled here.
            viewModel.navigationEvents.onEach { state ->
                when (state) {
                    is TelviMexEvent.SaveClicked -> {
                        // Setting optedIn lets later telviMexState emissions refresh the checkbox.
                        // The submit flow then runs again with errors visible.
                        optedIn = true
                        viewModel.updateErrorViews(true)
                        onSubmitClick()
                    }

                    is TelviMexEvent.ViewTermsClicked -> showTermsDialog()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun subscribeToUpdateProfile() {
        lifecycleScope.launch {
            // Carries the profile update result. Success hides the loader, then confirms if
            // something changed or pops directly. Loading shows the loader with an empty message.
            // Any other result only hides the loader, so the user stays on the screen.
            viewModel.errorMessages.onEach { response ->
                when (response) {
                    is Resource.Success -> {
                        LoadingDialogHelper.dismiss()
                        if (hasChanges) {
                            showConfirmDialog()
                        } else {
                            parentFragmentManager.popBackStack()
                        }
                    }

                    is Resource.Loading -> {
                        LoadingDialogHelper.show(requireActivity(), "")
                    }

                    else -> {
                        LoadingDialogHelper.dismiss()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * hasChanges is true when the flag changed, or when opted in and the typed number differs from
     * the loaded one. With loaded true, saved true, baseline "A" and typed "B" it is true. With
     * loaded false and saved false it is false whatever is typed.
     */
    private fun updateSubmitState() {
        val currentPhoneNumber = AppUtils.stripPhoneFormatting(
            binding?.etMobileNumber?.text,
        )

        val newOptIn = savedOptIn
        // newOptIn is just savedOptIn, so the flag comparison and the number check both use the
        // view model's current state.
        hasChanges = !(initialOptIn == savedOptIn && (!newOptIn || phoneNumber == currentPhoneNumber))

        binding?.buttonSave?.isEnabled = hasChanges
    }

    /**
     * Removes the top banner from rlParent and forces the checkbox to its no-error look.
     */
    private fun resetCheckboxUi() {
        hideError()
        binding?.smsOptError?.visibility = View.GONE
        binding?.chkSmsOptTreatmentConsent?.setButtonDrawable(R.drawable.ic_check)
    }

    private fun validateInputs() {
        // validate() runs first, and && skips isValidated() when it fails; with no binding the
        // number counts as invalid.
        val numberValid = binding?.etMobileNumber?.let { it.validate() && it.isValidated() } ?: false
        // Errors are cleared only when both the number and the consent pass; otherwise the current
        // error display stays.
        if (numberValid &&
            binding?.chkSmsOptTreatmentConsent?.isChecked == true
        ) {
            binding?.etMobileNumber?.let {
                AccessibilityHelper.setDescription(it, getString(R.string.mobile_number_label) + getString(R.string.editable))
            }
            resetCheckboxUi()
        }
    }


    override fun onResume() {
        super.onResume()
        // The header text comes from the shared common resources rather than this module's R.
        setHeaderTitle(resources.getString(com.dorviza.common.R.string.sms_opt_header))
        setNavigationEnabled(true)
        (activity as UpadacHomeActivity?)?.let { activity ->
            activity.selectMenuItem(requireActivity().findViewById(R.id.tv_saving))
        }
    }

    /**
     * Handle back press.
     */
    override fun handleBackPress(): Boolean {
        // With the nav view hidden it returns true at once and skips the banner removal. Otherwise
        // it removes any top banner and returns false.
        if (requireActivity().findViewById<View>(R.id.upadac_nav_view)!!.visibility != View.VISIBLE) {
            return true
        }
        if (requireActivity().findViewById<View>(R.id.top_banner_fl) != null) {
            AppUtils.removeTopBannerView(
                requireActivity().findViewById<RelativeLayout>(
                    R.id.top_banner_fl
                )
            )
        }
        return false
    }

    fun hideError(){
        // Removes the banner added by AppUtils.addTopBanner in onSubmitClick.
        AppUtils.removeTopBannerView(binding?.rlParent)
    }

    /**
     * Handles initial submit button click.
     */
    fun onSubmitClick() {
        // With opt-in on, a valid number and a checked consent, or a missing field or box, submit
        // right away. Otherwise it shows the checkbox error and a banner, then moves accessibility
        // focus to the first problem: an invalid number first, then an unchecked box. With opt-in
        // off it submits without any checks.
        binding?.etMobileNumber?.hideKeyboard()

        if (viewModel.mobileOptInState.value) {
            val phoneField = binding?.etMobileNumber
            if (phoneField == null || phoneField.isValidated()) {
                val consentBox = binding?.chkSmsOptTreatmentConsent
                if (consentBox == null || consentBox.isChecked) {
                    submitOptIn()
                    return
                }
            }

            updateCheckboxState()
            AppUtils.addTopBanner(activity, null, binding?.rlParent)

            if (viewModel.mobileOptInState.value) {
                binding?.etMobileNumber?.let { editText ->
                    if (!editText.isValidated()) {
                        // The description is the label, the field's own error text and the
                        // editable suffix, so screen readers announce the error.
                        val errorMessage = "${getString(R.string.mobile_number_label)}${editText.errorMessageText}${getString(R.string.editable)}"
                        AccessibilityHelper.setDescription(editText, errorMessage)
                        editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        return
                    }
                }
            }
            binding?.chkSmsOptTreatmentConsent?.let { checkBox ->
                if (!checkBox.isChecked) {
                    binding?.etMobileNumber?.let {
                        AccessibilityHelper.setDescription(it, getString(R.string.mobile_number_label) + getString(R.string.editable));
                    }
                    AccessibilityHelper.setDescription(
                        checkBox,
                        getString(R.string.sms_opt_checkbox) + getString(R.string.unchecked)
                    )
                    checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    return
                }
            }

            // Reached only when both checks passed after the banner was shown; this restores the
            // plain checkbox description.
            binding?.chkSmsOptTreatmentConsent?.let { checkBox ->
                if (checkBox.isChecked) {
                    AccessibilityHelper.setDescription(checkBox, getString(R.string.sms_opt_checkbox))
                }
            }
        } else {
            submitOptIn()
        }
    }

    /**
     * Submit opt-in data
     */
    private fun submitOptIn() {
        // With no changes it pops back without a request. With changes but no network it shows the
        // error. Otherwise a checked Yes builds opt-in data with the stripped number. An unchecked
        // or missing radio builds opt-out data with no number.
        if (hasChanges) {
            if (NetworkUtils.isConnected(requireContext()) == true) {
                binding?.radioYes?.isChecked.let { isYesChecked ->
                    val optData = if(isYesChecked == true){
                        // The date is epoch milliseconds as a decimal string.
                        val dateTime = System.currentTimeMillis().toString()
                        TelviMexData(
                            sMSMMSOptInTreatmentSupportFlag = true,
                            sMSMMSTreatmentSupportMobilePhoneNumber = AppUtils.stripPhoneFormatting(binding?.etMobileNumber?.text),
                            sMSMMSOptInDateTreatmentSupport = dateTime
                        )
                    } else{
                        val dateTime = System.currentTimeMillis().toString()
                        TelviMexData(
                            sMSMMSOptInTreatmentSupportFlag = false,
                            sMSMMSOptOutDateTreatmentSupport = dateTime
                        )
                    }
                    // The result comes back through errorMessages, handled in
                    // subscribeToUpdateProfile.
                    viewModel.callUpdateProfile(optData)
                }
            } else{
                navigateBack()
            }
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all data is loaded in onViewCreated.
         */
        fun create() = UpadacTelviMexFragment()
    }


}
