/*
 * Loads the patient's SMS opt-in data, fills the phone field and both opt-in states from it, then
 * waits for a save event from the view model. On save it checks the input and the connection. It
 * then sends either an opt-in with the number and a timestamp, or an opt-out with a timestamp. The
 * view model's request state drives the loading dialog, closing the screen on success or showing
 * an error dialog on failure. All three flows are collected in the view lifecycle scope, so they
 * stop with the view.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.BrandName
import app.util3.Resource
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexEvent
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexViewModel
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding6
import com.dorviza.patientapp.ui.common.LoadingDialogHelper
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.NetworkUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import telvimex.TelviMexData

/**
 * The Skyrizi SMS settings screen. The layout's binding sends the radio, consent and save taps to
 * TelviMexViewModel; saving posts the choice through UpdateProfile and closes the screen.
 */
@AndroidEntryPoint
class RisaTelviMexFragment : SkyriziHiltFragment() {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a returning
     * view reuses the earlier layout.
     */
    private var binding: SmsOptSettingsBinding6? = null
    private val viewModel: TelviMexViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = SmsOptSettingsBinding6.inflate(inflater, container, false)
        }
        // Set on every view creation, so the layout's observable bindings follow the current view
        // lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setPresenter(viewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetches the patient data that the telviMexData collector below applies to the screen.
        viewModel.callPatientData()

        viewModel.telviMexData.onEach { data ->
            val optedIn = data?.sMSMMSOptInTreatmentSupportFlag == true
            binding?.mobileNumberEditText?.setText(AppUtils.stripPhoneFormatting(data?.sMSMMSTreatmentSupportMobilePhoneNumber))
            // Both states take the same value on load; sendTelviMex reads only mobileOptInState.
            viewModel.setTelviMex(optedIn, BrandName.Skyrizi)
            viewModel.setMobileOptIn(optedIn, BrandName.Skyrizi)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.navigationEvents.onEach { event ->
            if (event is TelviMexEvent.SaveClicked) {
                sendTelviMex()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorMessages.onEach { state ->
            when (state) {
                is Resource.Loading -> LoadingDialogHelper.show(requireActivity(), "")
                is Resource.Success -> {
                    LoadingDialogHelper.dismiss()
                    // A successful update closes the screen.
                    popBackStackSafely()
                }
                is Resource.Error -> {
                    LoadingDialogHelper.dismiss()
                    showErrorDialog()
                }
                // The flow starts at null before any request, which only dismisses.
                else -> LoadingDialogHelper.dismiss()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.settings_menu_sms_opt_in))
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun sendTelviMex() {
        // Opting in needs a valid number and the consent box; opting out sends no number.
        val optIn = viewModel.mobileOptInState.value
        // A null binding makes these "!= true" checks fail, so an opt-in is not sent without the
        // views.
        if (optIn && (binding?.mobileNumberEditText?.validate() != true || binding?.consentCheckBox?.isChecked != true)) {
            binding?.smsOptErrorText?.visibility = View.VISIBLE
            return
        }
        binding?.smsOptErrorText?.visibility = View.GONE
        // When offline, the inline error stays hidden and the error dialog is shown instead of
        // sending a request.
        if (!NetworkUtils.isConnected(context)) {
            showErrorDialog()
            return
        }
        // Epoch milliseconds as a string, used as the opt-in or opt-out date.
        val now = System.currentTimeMillis().toString()
        viewModel.callUpdateProfile(
            if (optIn) {
                TelviMexData(
                    sMSMMSOptInDateTreatmentSupport = now,
                    sMSMMSOptInTreatmentSupportFlag = true,
                    sMSMMSTreatmentSupportMobilePhoneNumber = AppUtils.stripPhoneFormatting(binding?.mobileNumberEditText?.text)
                )
            } else {
                TelviMexData(
                    sMSMMSOptOutDateTreatmentSupport = now,
                    sMSMMSOptInTreatmentSupportFlag = false
                )
            }
        )
    }

    companion object {
        fun newInstance(): RisaTelviMexFragment {
            return RisaTelviMexFragment()
        }
    }
}
