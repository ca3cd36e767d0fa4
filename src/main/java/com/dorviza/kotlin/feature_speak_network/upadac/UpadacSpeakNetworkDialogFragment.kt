/*
 * Shows a non-cancelable promo dialog whose message carries tappable phone and email links, and
 * whose view-model events either just dismiss it or store a preference and then start a dial
 * intent. The data-binding view is inflated once in onCreateDialog and set as the dialog's
 * content. onCreateView returns that same view after giving it the view model and lifecycle owner.
 * onViewCreated then logs a view event, starts collecting the view model's events and builds the
 * spanned message. Both the phone link and the enroll event go through openMailApp.
 */
package com.dorviza.kotlin.feature_speak_network.upadac

import app.analytics.trackSpeakPromoInteraction
import app.analytics.trackSpeakPromoView
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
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
import com.dorviza.kotlin.feature_speak_network.SpeakNetworkAlertViewModel
import com.dorviza.kotlin.feature_speak_network.SpeakNetworkEvent
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.ConfirmDialogBinding
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.AppUtils
import app.util4.FontUtils
import com.dorviza.upadac.utils.AppHelperUtils
import app.util3.Logger
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class UpadacSpeakNetworkDialogFragment() : DialogFragment() {

    /**
     * Nullable so onCreateDialog can inflate it only on the first call; onCreateView and
     * setupClickableLinks read it afterwards and skip their work if it is still null.
     */
    private var binding: ConfirmDialogBinding? = null
    /**
     * Scoped to this fragment by viewModels(), so the layout bound to it and subscribeToUiEvents
     * share one instance.
     */
    private val viewModel: SpeakNetworkAlertViewModel by viewModels()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment calls onCreateDialog before onCreateView, so the layout is inflated here
        // and the same binding is reused there.
        if (binding == null) {
            binding = DataBindingUtil.inflate<ConfirmDialogBinding>(
                layoutInflater,
                R.layout.layout_speak_network,
                null, false
            )
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Along with setCanceledOnTouchOutside(false) in onCreateView, neither back nor an outside
        // tap closes the dialog; only the Enroll and Dismiss events call dismiss().
        isCancelable = false
        dialog.setView(binding?.root)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.run {
            if (window != null) {
                window!!.requestFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(false)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        }
        // Gives the layout its model variable and an owner for lifecycle-aware bindings, so the
        // layout can reach the view model.
        binding?.model = viewModel
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackSpeakPromoView()

        subscribeToUiEvents()
        setupClickableLinks()
    }

    private fun openMailApp() {
        // Logs the lowercased number string as the interaction label before the dial intent is
        // built.
        trackSpeakPromoInteraction(getString(R.string.speak_preferred_number).lowercase())
        val dialIntent = AppUtils.buildDialIntent(
            requireContext(),
            getString(R.string.speak_preferred_number)
        )
        // If no installed app handles the intent, the ActivityNotFoundException is logged and the
        // dialog stays open.
        try {
            requireContext().startActivity(dialIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.log(e.message)
        }
    }

    companion object {
        fun newInstance(): UpadacSpeakNetworkDialogFragment {
            return UpadacSpeakNetworkDialogFragment().apply {
                // The arguments bundle is always empty; the fragment reads no arguments.
                arguments = Bundle().apply {
                }
            }
        }
    }

    private fun setupClickableLinks() {
        val tvMessage = binding?.tvMessage

        if (tvMessage != null) {
            // If the card-eligibility check is true, every occurrence of the line string in this
            // message becomes the card string; otherwise the line string replaces itself and the
            // message is unchanged.
            var staticText =
                getString(R.string.redrect_message_forneter_all_star_ajanta_str_084_eligible_nois)
            var targetText =
                getString(R.string.upadacitinib_speak_line)

            // Choose text based on eligibility
            val replacementText = if (AppHelperUtils.isEligibleForCard()) {
                getString(R.string.upadacitinib_speak_card)
            } else {
                getString(R.string.upadacitinib_speak_line)
            }

            // Replace the text
            staticText = staticText.replace(targetText, replacementText)
            tvMessage.text = staticText
            // Built from the text after replacement, so the indexOf positions found below match
            // this exact string.
            val spannableString = SpannableString(tvMessage.text)
            // The email link opens a SENDTO intent with a bare mailto: URI and the address in
            // EXTRA_EMAIL.
            val clickableHere: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    try {
                        trackSpeakPromoInteraction(getString(R.string.speak_preferred_email).lowercase())
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                            putExtra(
                                Intent.EXTRA_EMAIL,
                                arrayOf(getString(R.string.speak_preferred_email))
                            )
                        }
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.log(e.message)
                    }
                }

                // Draws the link text in the primary color with a bold font file loaded by
                // FontUtils.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), R.color.color_primary)
                    ds.typeface =
                        FontUtils.getTypeface("fonts/GOTHICB.TTF", context)
                }
            }

            // The number link has the same styling as the email link and calls openMailApp when
            // tapped.
            val clickPhoneNumberHere: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    openMailApp()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), R.color.color_primary)
                    ds.typeface =
                        FontUtils.getTypeface("fonts/GOTHICB.TTF", context)
                }
            }

            // Returns -1 when the email string is absent; setSpan then throws for a negative
            // start, and the catch below only logs it, so the text gets no email link.
            val preferred_email_indexOf = tvMessage.text.toString()
                .indexOf(getString(R.string.speak_preferred_email))

            val preferred_email_length = getString(R.string.speak_preferred_email).length
            // The number span is added only when the number is found, so its start index is never
            // -1. For example, a number at index 40 with length 14 gives a span from 40 up to but
            // not including 54.
            if (tvMessage.text.toString().contains(getString(R.string.speak_preferred_number))) {
                val preferred_number_indexOf = tvMessage.text.toString()
                    .indexOf(getString(R.string.speak_preferred_number))
                val preferred_number_lenght = getString(R.string.speak_preferred_number).length
                try {
                    spannableString.setSpan(
                        clickPhoneNumberHere,
                        preferred_number_indexOf,
                        preferred_number_lenght + preferred_number_indexOf,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } catch (ae: ArrayIndexOutOfBoundsException) {
                    Logger.log(ae.message)
                }
            }

            try {
                spannableString.setSpan(
                    clickableHere,
                    preferred_email_indexOf,
                    preferred_email_length + preferred_email_indexOf,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } catch (ae: IndexOutOfBoundsException) {
                Logger.log(ae.message)
            }
            // Both spans must be attached before the text is set; spans added to spannableString
            // later would not reach the view.
            tvMessage.text = spannableString
            // A transparent highlight stops a colored box from appearing behind a link when it is
            // tapped.
            tvMessage.highlightColor = Color.TRANSPARENT
            // Without LinkMovementMethod, taps on the text never reach the ClickableSpan onClick
            // handlers.
            tvMessage.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun subscribeToUiEvents() {
        lifecycleScope.launch {
            viewModel.run {
                // launchIn ties collection to the view lifecycle, so events stop being handled
                // once the dialog's view is destroyed.
                events.onEach { event ->
                    when (event) {
                        is SpeakNetworkEvent.Enroll -> {
                            trackSpeakPromoInteraction("call to enroll")
                            EncryptedPrefsManager.getInstance().run {
                                // The fixed value is written before dismissing, so it is stored
                                // even if no app can handle the dial intent.
                                putInt("SPEAK_NETWORK_SHOWN_DATE", 455)
                            }
                            dismiss()
                            // Runs after dismiss(), so the dial intent starts while the dialog is
                            // being removed.
                            openMailApp()
                        }
                        is SpeakNetworkEvent.Dismiss -> {
                            trackSpeakPromoInteraction("dismiss")
                            dismiss()
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            }
        }
    }
}
