/*
 * Shows a non-cancelable promo dialog, tracks that it was viewed, and turns taps into analytics,
 * an email compose screen or a phone dial. The layout binding is inflated once in onCreateDialog,
 * set on the dialog, and returned again from onCreateView with the view model bound into it.
 * onViewCreated then collects the view model's events: Enroll stores a prefs value, dismisses and
 * dials, while Dismiss only closes the dialog. setupLinks separately turns two resource strings
 * inside the message text into clickable spans.
 */
package com.dorviza.kotlin.feature_speak_network.risa

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorviza.kotlin.feature_speak_network.SpeakNetworkEvent
import com.dorviza.kotlin.feature_speak_network.SpeakNetworkAlertViewModel
import com.dorviza.patientapp.R
import com.dorviza.patientapp.customview.AppTextView
import com.dorviza.patientapp.databinding.MessageDialogBinding
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.AppUtils
import app.util4.FontUtils
import app.util3.Logger
import app.analytics.trackSpeakPromoInteraction
import app.analytics.trackSpeakPromoView
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RisaSpeakNetworkDialogFragment : DialogFragment() {
    /**
     * Scoped to this fragment, so the layout and the event collector share one instance.
     */
    private val viewModel: SpeakNetworkAlertViewModel by viewModels()

    companion object {
        fun newInstance(): RisaSpeakNetworkDialogFragment {
            val fragment = RisaSpeakNetworkDialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Nullable so that onCreateDialog inflates it only once, and so that later readers skip their
     * work where it is null.
     */
    private var binding: MessageDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the dialog, not a container, hosts the root view.
        if (binding == null) binding = DataBindingUtil.inflate(layoutInflater, R.layout.risa_layout_speak_network, null, false)
        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Turns off back-press and outside-touch cancel, so the dialog closes only through the
        // dismiss() calls in subscribeToUiEvents.
        isCancelable = false
        dialog.setView(binding?.root)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Repeats the no-title and transparent-background setup on the live dialog and blocks
        // outside-touch cancel. This is skipped when the fragment has no dialog.
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                dialog!!.setCanceledOnTouchOutside(false)
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // Exposes the view model to layout expressions, and the lifecycle owner lets the binding
        // observe lifecycle-aware data.
        binding?.speakNetwork = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation: it tracks the view, starts listening for events, then wires
        // the links.
        trackSpeakPromoView()
        subscribeToUiEvents()
        setupLinks()
    }

    /**
     * The enroll string serves both as the lowercased analytics label and as the value passed to
     * AppUtils.buildDialIntent. If no app handles the intent, the error is only logged.
     */
    private fun openSupport() {
        val track = getString(R.string.speak_network_enroll).lowercase()
        trackSpeakPromoInteraction(track)
        val callIntent = AppUtils.buildDialIntent(requireContext(), getString(R.string.speak_network_enroll))
        try {
            requireContext().startActivity(callIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.log(e.message)
        }
    }

    private fun setupLinks() {
        val phoneTextView: AppTextView? = binding?.tvMessage
        phoneTextView?.let {
            // Spans are set on a copy of the current text, and that copy replaces the text at the
            // end.
            val spannableString = SpannableString(it.text)
            val email: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try {
                        val track = getString(R.string.speak_network_side_effect).lowercase()
                        trackSpeakPromoInteraction(track)
                        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps.
                        // EXTRA_EMAIL carries the side-effect string as the recipient list.
                        val emailIntent = Intent(Intent.ACTION_SENDTO)
                        emailIntent.data = Uri.parse("mailto:")
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.speak_network_side_effect)))
                        startActivity(emailIntent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.log(e.message)
                    }
                }

                // Keeps whatever super applies but overrides the color with link_color and the
                // typeface with the GOTHIC font. The phone span below does the same.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), R.color.link_color)
                    ds.typeface = FontUtils.getTypeface("fonts/GOTHIC.TTF", context)
                }
            }

            val phoneCall: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openSupport()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), R.color.link_color)
                    ds.typeface = FontUtils.getTypeface("fonts/GOTHIC.TTF", context)
                }
            }

            // This is a case-sensitive search from index 0, so only the first occurrence is
            // linked. If the string is absent, start is -1 and end is length minus 1; setSpan then
            // throws IndexOutOfBoundsException, which is logged, and the text keeps no email link.
            // For example, a match at 10 of a 15-character string spans 10 to 25.
            val emailStartIndex = it.text.toString().indexOf(getString(R.string.speak_network_side_effect), 0, false)
            val emailEndIndex = emailStartIndex + getString(R.string.speak_network_side_effect).length

            // Checking contains first keeps the start index at 0 or above, so the phone span is
            // added only when the enroll text is present.
            if (it.text.toString().contains(getString(R.string.speak_network_enroll))) {
                val phoneCallStartIndex = it.text.toString().indexOf(getString(R.string.speak_network_enroll), 0, false)
                val phoneCallEndIndex = phoneCallStartIndex + getString(R.string.speak_network_enroll).length
                try {
                    // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins it, and
                    // text inserted at its end does not.
                    spannableString.setSpan(phoneCall, phoneCallStartIndex, phoneCallEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } catch (exception: java.lang.ArrayIndexOutOfBoundsException) {
                    Logger.log(exception.message)
                }
            }

            try {
                spannableString.setSpan(email, emailStartIndex, emailEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } catch (exception: java.lang.IndexOutOfBoundsException) {
                Logger.log(exception.message)
            }
            it.text = spannableString
            // The transparent highlight hides the tap highlight, and LinkMovementMethod is what
            // routes touches to the spans' onClick.
            it.highlightColor = Color.TRANSPARENT
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun subscribeToUiEvents() {
        val source: SharedFlow<SpeakNetworkEvent> = viewModel.events

        // The outer launch only starts collection. launchIn runs the collector in the view
        // lifecycle scope, so it is cancelled when the view is destroyed.
        lifecycleScope.launch {
            source
                .onEach {
                    when (it) {
                        is SpeakNetworkEvent.Enroll -> {
                            val track = "call to enroll"
                            trackSpeakPromoInteraction(track)
                            // Stores the fixed value 455 under this key before the dialog closes
                            // and the dialer opens.
                            EncryptedPrefsManager.getInstance().putInt("SPEAK_NETWORK_SHOWN_DATE", 455)
                            dismiss()
                            openSupport()
                        }
                        is SpeakNetworkEvent.Dismiss -> {
                            val track = "dismiss"
                            trackSpeakPromoInteraction(track)
                            // Only tracks and closes; nothing is written to prefs.
                            dismiss()
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
