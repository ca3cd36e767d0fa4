/*
 * Shows a non-cancelable alert dialog with a transparent window, whose layout is data-bound to a
 * view model. The binding is inflated in onCreateDialog and returned again from onCreateView. In
 * onViewCreated, the first-time flag from the arguments goes to the view model before the view
 * model's events are collected. Each event dismisses the dialog, and an enrollment event also asks
 * the hosting HomeActivity to open another screen.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira

import app.analytics.MessagingTracking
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
import com.dorviza.kotlin.core.utils.accessibility.markAsHeading
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertEvent
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertViewModel
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.SmsOptSettingsDialogBinding
import com.dorviza.patientapp.ui.activity.HomeActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TelviMexDialogFragment : DialogFragment() {

    /**
     * Created only once per fragment instance; the null check in onCreateDialog reuses it if the
     * dialog is built again.
     */
    private var binding: SmsOptSettingsDialogBinding? = null

    private val viewModel: TelviMexAlertViewModel by viewModels()

    private fun subscribeToUiEvents() {
        // The outer launch only starts the flow; collection runs in the view lifecycle scope, so
        // it stops when the view is destroyed.
        lifecycleScope.launch {
            viewModel.events.onEach { event ->
                when (event) {
                    is TelviMexAlertEvent.Enrolled -> {
                        // A null activity skips the navigation call after dismissing.
                        dismiss()
                        (activity as HomeActivity?)?.openTelviMexFragment()
                    }

                    is TelviMexAlertEvent.Dismissed -> dismiss()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.layout_sms_overlay, null, false
            )
        }
        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Blocks the back button from closing the dialog.
            setCancelable(false)
            setView(binding?.root)
        }
        // DialogFragment reapplies its own flag to the dialog, so it must be false as well.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            if (window != null) {
                val window = window
                window!!.requestFeature(Window.FEATURE_NO_TITLE)
                // Taps outside the dialog also leave it open, so only view-model events close it.
                setCanceledOnTouchOutside(false)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        binding?.viewModel = viewModel
        // Without a lifecycle owner, the binding would not observe LiveData exposed by the view
        // model.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or false both give false: only an explicit true argument passes true.
        viewModel.setDialogVisible(arguments?.getBoolean(ARG_IS_FIRST_TIME) == true)
        subscribeToUiEvents()
        MessagingTracking.trackStayConnectedDismiss()
        binding?.textTitle?.markAsHeading()
        binding?.stayConnectMessageLayout?.setDescription(
            getString(R.string.label_alert) + getString(R.string.label_is_open)
        )
        binding?.imageClose?.setDescription(getString(R.string.close_button))
    }

    companion object {
        /**
         * Shared key between newInstance, which writes it, and onViewCreated, which reads it.
         */
        private const val ARG_IS_FIRST_TIME = "isFirstTime"

        /**
         * Passes the flag through arguments, which the framework restores when it recreates the
         * fragment.
         */
        fun newInstance(isFirstTime: Boolean): TelviMexDialogFragment {
            return TelviMexDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_FIRST_TIME, isFirstTime)
                }
            }
        }
    }
}
