/*
 * Shows an SMS opt-in dialog that the user cannot cancel. The data-binding layout is inflated once
 * in onCreateDialog, set as the dialog's content, and returned again from onCreateView.
 * onViewCreated passes the view model the first-time flag that newInstance stored, then collects
 * the view model's events. Enrolling closes the dialog and opens SMS settings in the host
 * activity. Dismissing only closes it.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertEvent
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.TelviMexAlertViewModel
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.SmsOptDialogBinding
import com.dorviza.upadac.ui.activity.UpadacHomeActivity
import app.analytics.trackTextPopupView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Dialog prompting the user to opt in to SMS messages.
 *
 * @see TelviMexAlertViewModel
 */
class UpadacTelviMexDialogFragment : DialogFragment() {

    private val viewModel: TelviMexAlertViewModel by viewModels()
    /**
     * Created in onCreateDialog, then bound to the view model in onCreateView, so it must exist
     * before onCreateView runs.
     */
    private var binding: SmsOptDialogBinding? = null

    companion object {
        /**
         * newInstance writes the flag under this key and onViewCreated reads it back.
         */
        private const val FIRST_TIME_KEY = "isFirstTime"

        fun newInstance(firstTime: Boolean): UpadacTelviMexDialogFragment {
            val fragment = UpadacTelviMexDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(FIRST_TIME_KEY, firstTime)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (binding == null) {
            // Inflated with no parent and not attached, because setView below attaches the root to
            // the dialog.
            binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.layout_sms_overlay_rinvoq,
                null,
                false
            )
        }

        val alertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Both the dialog and the fragment are made non-cancelable, so Back does not close it.
        // Only the view model's events dismiss it.
        alertDialog.setCancelable(false)
        isCancelable = false
        alertDialog.setView(binding?.root)

        binding?.smsMainLayout?.let {
            // Reads the title string plus a comma string as one description, spoken before the
            // layout's own content.
            AccessibilityHelper.setDescription(
                it,
                context?.getString(R.string.sms_dialog_title) + context?.resources?.getString(R.string.comma)
            )
        }
        binding?.titleText?.let { AccessibilityHelper.markAsHeading(it) }
        binding?.messageText?.let { AccessibilityHelper.setAccessibilityImportance(it, false) }
        binding?.messageText?.sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_FOCUSED
        )
        binding?.messageText?.requestFocus()
        return alertDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Repeats the no-title and transparent-background window setup for the shown dialog and
        // also blocks closing by an outside touch.
        dialog?.window?.let {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(false)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding?.viewModel = viewModel
        // Lets data-bound LiveData expressions in the layout update while this fragment is active.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, this evaluates to false, so the view model
        // receives false rather than null.
        viewModel.setDialogVisible(arguments?.getBoolean(FIRST_TIME_KEY) == true)
        subscribeToUiEvents()
        trackTextPopupView()
    }

    /**
     * Subscribes to UI events from the ViewModel.
     */
    private fun subscribeToUiEvents() {
        // The outer coroutine only starts collection. The collection itself runs in the view
        // lifecycle scope and is cancelled when the view is destroyed.
        lifecycleScope.launch {
            viewModel.events.onEach {
                when (it) {
                    is TelviMexAlertEvent.Enrolled -> {
                        // The cast tolerates a null activity, but any other activity type throws
                        // ClassCastException.
                        dismiss()
                        (activity as UpadacHomeActivity?)?.openSmsOptSettings()
                    }
                    is TelviMexAlertEvent.Dismissed -> {
                        dismiss()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

}
