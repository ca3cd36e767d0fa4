/*
 * Screen for opting in or out of SMS/MMS treatment-support messages and editing the mobile number
 * used for them. On view creation it asks the view model for patient data and then collects
 * several view-model flows. The stored data sets the baseline flag and number. The opt-in state
 * drives the error views and the save button, and the navigation and request-state flows run
 * validation, saving, dialogs and leaving the screen. The fields initialTelviMex, currentTelviMex
 * and savedMobileNumber are shared by these collectors and updateSaveEnabled, which compares them
 * with the typed number to work out hasChanges. Saving runs validateAndSave, then sendTelviMex,
 * then viewModel.callUpdateProfile, and the Success state from errorMessages then closes the
 * screen.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira

import android.content.Context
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
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexEvent
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding4
import com.dorviza.patientapp.ui.activity.HomeActivity
import com.dorviza.patientapp.ui.common.LoadingDialogHelper
import com.dorviza.patientapp.ui.common.MessageDialogBuilder
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.NetworkUtils
import com.dorviza.patientapp.validator.ValidatedEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import telvimex.TelviMexData
import app.util3.Resource
import app.analytics.BrandName
import app.analytics.MessagingTracking
import java.util.Locale

@AndroidEntryPoint
class TelviMexFragment : HumiraHiltFragment(), ValidatedEditText.ValidationListener {

    /**
     * Nullable so it can outlive a single view; onCreateView inflates it only while it is null, so
     * a recreated view reuses the same binding and its widgets.
     */
    private var binding: SmsOptSettingsBinding4? = null
    private val viewModel: TelviMexViewModel by viewModels()

    /**
     * Number from the last loaded data with formatting stripped; it is the baseline that
     * updateSaveEnabled compares against the stripped text in the field.
     */
    private var savedMobileNumber: String? = null
    /**
     * Written only by updateSaveEnabled; sendTelviMex reads it to decide whether to send, and
     * observeErrorMessages reads it to choose between the confirmation dialog and popping back.
     */
    private var hasChanges: Boolean = false
    /**
     * Becomes true on the first save tap, before validation runs, so it records an attempt rather
     * than a completed request.
     */
    private var saveSucceeded = false

    /**
     * Opt-in flag as loaded from the stored data; updateSaveEnabled treats any difference from
     * currentTelviMex as a change.
     */
    private var initialTelviMex: Boolean = false
    private var currentTelviMex: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = SmsOptSettingsBinding4.inflate(inflater, container, false)
        }
        // Set on every call so data binding observes with the current view lifecycle, even when
        // the binding was reused.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setPresenter(viewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A reused binding can still show an error from the previous view, so it is cleared before
        // the screen is shown.
        binding?.mobileNumberEditText?.let { editText ->
            if (editText.hasErrorText()) {
                editText.markValid()
            }
        }
        binding?.prefText?.let { AccessibilityHelper.markAsHeading(it) }
        binding?.info1Text?.let { AccessibilityHelper.markAsHeading(it) }


        // Falls back to id 0 when the binding is null.
        binding?.mobileNumberEditText?.setValidationListener(
            binding?.mobileNumberEditText?.id ?: 0,
            this@TelviMexFragment
        )

        // Only starts the load; the result arrives through telviMexData, collected below.
        viewModel.callPatientData()

        //SMS/MMS Preference
        lifecycleScope.launch {
            // Each emission resets the baseline and feeds the same flag into both setTelviMex and
            // setMobileOptIn, so the switch and the opt-in state start equal to what is stored;
            // null data counts as opted out.
            viewModel.telviMexData.onEach { data ->
                initialTelviMex = (data?.sMSMMSOptInTreatmentSupportFlag == true)
                // Stripped here as well as in updateSaveEnabled, so both sides of the phone
                // comparison use the same form.
                savedMobileNumber = AppUtils.stripPhoneFormatting(data?.sMSMMSTreatmentSupportMobilePhoneNumber)
                binding?.mobileNumberEditText?.setText(savedMobileNumber)
                //Mobile Opt In State
                val isOptedIn = data?.sMSMMSOptInTreatmentSupportFlag == true
                viewModel.setTelviMex(isOptedIn, BrandName.Humira)
                viewModel.setMobileOptIn(isOptedIn, BrandName.Humira)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        //UI State
        lifecycleScope.launch {
            // currentTelviMex follows the switch state so updateSaveEnabled sees the latest value.
            viewModel.mobileOptInState.onEach { isOptIn ->
                viewModel.updateErrorViews(isOptIn)
                currentTelviMex = isOptIn
                updateSaveEnabled()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        lifecycleScope.launch {
            // When saving is allowed, errors are cleared only if the number and consent both pass;
            // when it is not allowed, errors and the banner are hidden unconditionally.
            viewModel.saveEnabled.onEach { isEnabled ->
                if (isEnabled) {
                    resetIfValid()
                } else {
                    hideErrorsAndResetCheckBox()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        //SMS State
        lifecycleScope.launch {
            // The emitted value is ignored; each emission only triggers a refresh of the error
            // views and consent state after a save attempt.
            viewModel.telviMexState.onEach { smsState ->
                if (saveSucceeded) {
                    viewModel.updateErrorViews(true)
                    updateConsentCheckBoxState()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }

        observeNavigationEvents()
        observeErrorMessages()

        binding?.mobileNumberEditText?.setOnClickListener {
            MessagingTracking.trackSmsMobileNumberNotice()
        }


        // Every edit recomputes hasChanges, so the save button follows the typed number.
        binding?.mobileNumberEditText?.addWatcher(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) { updateSaveEnabled() }
        })
        // The description joins the field label with the invalid-number message.
        binding?.mobileNumberEditText?.let { AccessibilityHelper.setDescription(it,getString(R.string.desc_mobile_number)+ getString(R.string.error_phone_number_invalid))}
    }

    fun removeTopBanner() {
        AppUtils.removeTopBannerView(binding?.parentLayout)
    }

    /**
     * Hides the keyboard, then either blocks the save with on-screen and spoken feedback or hands
     * off to sendTelviMex.
     */
    fun validateAndSave() {
        binding?.mobileNumberEditText?.hideKeyboard()

        // The number and consent are checked only while opted in. Opting out goes straight to
        // sendTelviMex.
        if (viewModel.mobileOptInState.value) {
            // Fails when the number is not validated or consent is unchecked; a missing view
            // counts as passing that check.
            if (binding?.mobileNumberEditText != null && !binding?.mobileNumberEditText!!.isValidated ||
                binding != null && binding?.consentCheckBox != null && !binding?.consentCheckBox!!.isChecked) {
                updateConsentCheckBoxState()
                // The banner stays until hideErrorsAndResetCheckBox or removeTopBanner removes it.
                AppUtils.addTopBanner(activity, null, binding?.parentLayout)

                val currentContext: Context? = context
                // With accessibility on, the first failing field gets a description that includes
                // its error and a focus event so it is announced: the number takes priority, then
                // the consent box.
                if (currentContext != null && AccessibilityHelper.isAccessibilityEnabled(currentContext)) {
                    binding?.mobileNumberEditText?.clearFocus()
                    if (viewModel.mobileOptInState.value &&
                        binding?.mobileNumberEditText != null &&
                        !binding?.mobileNumberEditText!!.isValidated) {
                        binding?.mobileNumberEditText?.let { editText ->
                            AccessibilityHelper.setDescription(editText, "${getString(R.string.desc_mobile_number)}${editText.errorMessageText}${getString(R.string.error_phone_number_invalid)}")
                            editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                    } else if (binding?.consentCheckBox != null && !binding!!.consentCheckBox!!.isChecked && binding?.mobileNumberEditText?.isValidated == true) {
                        binding?.mobileNumberEditText?.let { editText ->
                        AccessibilityHelper.setDescription(editText, "${getString(R.string.desc_mobile_number)}${getString(R.string.error_phone_number_invalid)}")
                        }
                        binding?.consentCheckBox?.let { checkBox ->
                            AccessibilityHelper.setDescription(checkBox, "${getString(R.string.agree_message)}${getString(R.string.error_consent_invalid)}")
                            checkBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                    } else if (binding?.consentCheckBox?.isChecked == true) {
                        binding?.consentCheckBox?.let { checkBox ->
                            AccessibilityHelper.setDescription(checkBox, getString(R.string.agree_message))
                        }
                    }
                }

                // Stops here, so nothing is sent while a check fails.
                return
            }
        }
        // Reached when opted out, or when opted in and both checks pass.
        sendTelviMex()
    }

    override fun onValidationChanged(isValid: Boolean) {
    }

    /**
     * A valid editor action (for example Done) refreshes the error views; an invalid one leaves
     * them as they are.
     */
    override fun onEditorAction2(actionId: Int, isValid: Boolean) {
        if (isValid) {
            viewModel.updateErrorViews(true)
        }
    }

    override fun onValidationFailed(failureMessage: Int) {

    }

    /**
     * Runs on every return to the screen: it resets the toolbar title, highlights the settings tab
     * and re-applies the button role to the terms link.
     */
    override fun onResume() {
        super.onResume()
        setToolbarTitleAndRefresh(resources.getString(R.string.settings_menu_sms_opt_in))
        setActionBarEnabled(true)
        val homeActivity = activity as HomeActivity?
        homeActivity?.selectMenuItem(requireActivity().findViewById(R.id.bottom_nav_settings))
        binding?.viewFullTermsText?.let { AccessibilityHelper.markAsButton(it) }
    }

    override fun isEligibleForRebate(): Boolean {
        // Returns true when the profile-info view is not visible. Otherwise it removes any top
        // banner from parent_layout and returns false. The non-null assertion throws if
        // llProfileInfo is absent from the activity.
        return if (requireActivity().findViewById<View>(R.id.llProfileInfo)!!.visibility != View.VISIBLE) {
            true
        } else {
            if (requireActivity().findViewById<View?>(R.id.parent_layout) != null) {
                AppUtils.removeTopBannerView(
                    requireActivity().findViewById<View>(R.id.parent_layout) as RelativeLayout?
                )
            }
            false
        }
    }

    /**
     * Losing focus refreshes the error views; gaining focus does nothing.
     */
    override fun onFocusChanged(gainFocus: Boolean, actionId: Int) {
        if (!gainFocus) {
            viewModel.updateErrorViews(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not on each new view or resume.
        MessagingTracking.trackSmsSettingsMenu()
        MessagingTracking.trackSmsStart()
    }

    /**
     * A checked box hides the consent error and shows the active drawable; an unchecked box shows
     * the error and the inactive drawable.
     */
    private fun updateConsentCheckBoxState() {
        if (binding?.consentCheckBox != null && binding!!.consentCheckBox!!.isChecked) {
            if (binding?.smsOptErrorText != null) {
                binding?.smsOptErrorText?.visibility = View.GONE
            }
            if (binding?.consentCheckBox != null) {
                binding?.consentCheckBox?.setButtonDrawable(
                    R.drawable.ic_indicator_check_active
                )
            }
        } else {
            if (binding?.smsOptErrorText != null) {
                binding?.smsOptErrorText?.visibility = View.VISIBLE
            }
            if (binding?.consentCheckBox != null) {
                binding?.consentCheckBox?.setButtonDrawable(
                    R.drawable.ic_check_box_inactive
                )
            }
        }
    }

    private fun hideErrorsAndResetCheckBox() {
        removeTopBanner()
        binding?.smsOptErrorText?.visibility = View.GONE
        // Sets the active drawable even when the box is unchecked, so the error look disappears
        // either way.
        binding?.consentCheckBox?.setButtonDrawable(R.drawable.ic_indicator_check_active)
    }

    /**
     * A change counts if the opt-in flag differs from the loaded one, or if the user is opted in
     * and the stripped number differs from the saved one. For example, initial false and current
     * true enables save; saved "5551234567" with "5551234568" typed while opted in also enables
     * it. Editing the number while opted out does not.
     */
    private fun updateSaveEnabled() {
        val pastedNumber = binding?.mobileNumberEditText?.text
        val currentPhone = AppUtils.stripPhoneFormatting(pastedNumber)

        val optInChanged = initialTelviMex != currentTelviMex
        val phoneChanged =
            currentTelviMex && (savedMobileNumber != currentPhone)
        hasChanges = optInChanged || phoneChanged

        binding?.saveButton?.isEnabled = hasChanges
    }

    /**
     * OK opens the terms page through AppUtils.openUrl and tracks the choice; Cancel only tracks
     * and dismisses.
     */
    private fun showTermsDialog() {
        val alertBuilder = MessageDialogBuilder()
        alertBuilder.setMessage(getString(R.string.mobile_opt_in_terms))
        alertBuilder.setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
            AppUtils.openUrl(
                requireActivity(),
                "https://www.brand.example/complete/landing/mms-opt-terms-and-conditions"
            )
            MessagingTracking.trackSettingsInteraction("you are leaving the complete app:ok")
            dialogInterface.dismiss()
        }
        alertBuilder.setNegativeButton(
            getString(R.string.CV_Cancel)
        ) { dialog, _ ->
            MessagingTracking.trackSettingsInteraction("you are leaving the complete app:cancel")
            dialog?.dismiss()
        }
        alertBuilder.show(context)
    }

    private fun showConsentDialog() {
        val builder = MessageDialogBuilder()
        var message = ""
        // The message follows the yes radio button, not mobileOptInState.
        if (binding?.yesRadioButton?.isChecked == true) {
            message = getString(R.string.msg_dialog_opt_in)
        } else {
            message = getString(R.string.msg_dialog_opt_out)
        }

        val message1 = message
        builder.setMessage(message1)
        builder.setPositiveButton(getString(R.string.ok)) { dialogInterface, which ->
            MessagingTracking.trackSettingsInteraction(message1.lowercase(Locale.ROOT) + ":ok")
            dialogInterface.dismiss()
            parentFragmentManager.popBackStack()
        }
        builder.show(context)
    }

    private fun observeNavigationEvents() {
        lifecycleScope.launch {
            viewModel.navigationEvents.onEach { event ->
                when (event) {
                    is TelviMexEvent.SaveClicked -> {
                        // saveSucceeded is set before validateAndSave runs, and it is never reset
                        // here, so from now on the telviMexState observer re-shows the consent
                        // state on every emission.
                        saveSucceeded = true
                        viewModel.updateErrorViews(true)
                        // updateErrorViews(true) runs before validation, so error views are
                        // refreshed whether or not the save then goes through.
                        validateAndSave()
                    }
                    is TelviMexEvent.ViewTermsClicked -> showTermsDialog()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun observeErrorMessages() {
        lifecycleScope.launch {
            viewModel.errorMessages.onEach { state ->
                when (state) {
                    is Resource.Loading -> {
                        // Shown for every Loading state, including one that callUpdateProfile
                        // triggers.
                        LoadingDialogHelper.show(requireActivity(), "")
                    }

                    is Resource.Success -> {
                        LoadingDialogHelper.dismiss()
                        // A save with changes gets the confirmation dialog, which leaves the
                        // screen itself when dismissed; otherwise the screen is left at once.
                        if (hasChanges) {
                            showConsentDialog()
                        } else {
                            parentFragmentManager.popBackStack()
                        }
                    }

                    else -> {
                        // Every other state only closes the loading dialog; no error is shown
                        // here.
                        LoadingDialogHelper.dismiss()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun resetIfValid() {
        // validate() runs first, so isValidated reflects the current text; consent must also be
        // checked before errors are hidden.
        if (binding?.mobileNumberEditText != null &&
            binding!!.mobileNumberEditText!!.validate() &&
            binding?.mobileNumberEditText != null &&
            binding!!.mobileNumberEditText!!.isValidated &&
            binding?.consentCheckBox != null && binding!!.consentCheckBox!!.isChecked
        ) {
            hideErrorsAndResetCheckBox()
        }
    }

    /**
     * Without changes it only leaves the screen. Offline, it shows the error dialog and sends
     * nothing. Otherwise the yes radio button picks the record. Opting in sends an opt-in time in
     * epoch milliseconds as a string, the true flag and the stripped number. Opting out sends an
     * opt-out time and the false flag, with no number.
     */
    private fun sendTelviMex() {
        if (hasChanges) {
            if (NetworkUtils.isConnected(context)) {
                val telviMexData: TelviMexData

                if (binding?.yesRadioButton?.isChecked == true) {
                    val now = System.currentTimeMillis().toString()
                    val pastedNumber = binding?.mobileNumberEditText?.text
                    val strippedNumber = AppUtils.stripPhoneFormatting(pastedNumber)
                    telviMexData = TelviMexData(
                        sMSMMSOptInDateTreatmentSupport = now,
                        sMSMMSOptInTreatmentSupportFlag = true,
                        sMSMMSTreatmentSupportMobilePhoneNumber = strippedNumber
                    )
                } else {
                    val now = System.currentTimeMillis().toString()
                    telviMexData = TelviMexData(
                        sMSMMSOptOutDateTreatmentSupport = now,
                        sMSMMSOptInTreatmentSupportFlag = false
                    )
                }
                viewModel.callUpdateProfile(telviMexData)
            } else {
                showNetworkErrorDialog()
            }
        } else {
            // No changes
            parentFragmentManager.popBackStack()
        }
    }

    private fun showNetworkErrorDialog() {
        showErrorDialog()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its state comes from the view model and
         * the loaded data.
         */
        fun newInstance(): TelviMexFragment {
            return TelviMexFragment()
        }
    }
}
