/*
 * Shows a non-cancelable SMS opt-in dialog with a transparent background, using the configured
 * home text when one exists. onCreateDialog inflates the binding once and sets it as the dialog's
 * view, and onCreateView hands that same root back, so the binding must exist before onCreateView
 * runs. Once the view exists, the first-time flag from the arguments goes to the view model. The
 * view model's events then close the dialog, and on enrollment also open the SMS settings on the
 * hosting activity.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi

import app.analytics.trackTextPopupView
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertEvent
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertViewModel
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.SmsOptDialogBinding
import com.dorviza.patientapp.utils.ConfigRepository
import com.dorviza.risa.ui.activity.RisaMainActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RisaTelviMexDialogFragment : DialogFragment() {

    private var binding: SmsOptDialogBinding? = null
    private val viewModel: TelviMexAlertViewModel by viewModels()

    companion object {
        private const val ARG_IS_FIRST_TIME = "isFirstTime"

        // Keeps the flag in the fragment arguments rather than a field, so it is restored when the
        // system recreates the fragment.
        fun newInstance(isFirstTime: Boolean): RisaTelviMexDialogFragment {
            val fragment = RisaTelviMexDialogFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_FIRST_TIME, isFirstTime)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Guard so a repeat call on the same instance reuses the existing binding instead of
        // inflating a second view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.layout_sms_overlay_rinvoq,
                null,
                false
            )
        }
        val alertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = alertDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCancelable(false)
        // The dialog and the fragment are both made non-cancelable, so neither back press nor the
        // DialogFragment itself dismisses it; only the event handlers close it.
        isCancelable = false

        val shortcode = ConfigRepository.getRisaSmsShortCode()
        val message = shortcode?.telviMexTextHome

        // Replace the layout's default text with the configured opt-in text, if any
        if (message != null) {
            binding?.messageText?.text = message
        }
        alertDialog.setView(binding?.root)
        return alertDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Gives the layout's binding expressions the view model and a lifecycle, so bound values
        // update while the fragment is active.
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = this

        // Falls back to false when there are no arguments.
        val isFirstTime = arguments?.getBoolean(ARG_IS_FIRST_TIME) ?: false
        viewModel.setDialogVisible(isFirstTime)

        subscribeToUiEvents()
        trackTextPopupView()
    }

    private fun subscribeToUiEvents() {
        val flow = viewModel.events
        // The outer coroutine only starts collection; launchIn ties the actual collection to the
        // view lifecycle, so it stops when the view is destroyed.
        lifecycleScope.launch {
            flow.onEach { event ->
                when (event) {
                    is TelviMexAlertEvent.Enrolled -> {
                        dismiss()
                        // A null activity skips opening the settings screen.
                        val activity = getActivity() as RisaMainActivity?
                        activity?.showTelviMexSettings()
                    }
                    is TelviMexAlertEvent.Dismissed -> {
                        dismiss()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
