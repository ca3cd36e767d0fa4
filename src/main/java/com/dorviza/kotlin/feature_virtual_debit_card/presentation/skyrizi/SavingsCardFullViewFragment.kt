/*
 * Shows a savings card in a full-view dialog with a transparent background and no title.
 * newInstance puts the card data into the fragment's arguments. onCreateDialog inflates one
 * binding and hands its root to an AlertDialog, and onCreateView returns that same root.
 * onViewCreated then fills the binding from the arguments and from a view model that supplies the
 * card image and name.
 */
package com.dorviza.kotlin.feature_virtual_debit_card.presentation.skyrizi

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.listeners.SavingsCardViewModel
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.data.SavingsCardData
import com.dorviza.patientapp.databinding.SavingsCardViewBinding

class SavingsCardFullViewFragment : DialogFragment() {
    /**
     * Created once in onCreateDialog and shared with onCreateView, so both return the same view
     * tree.
     */
    private var binding: SavingsCardViewBinding? = null
    private val viewModel by viewModels<SavingsCardViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reuses the existing binding if onCreateDialog runs again, instead of inflating a second
        // layout.
        if (null == binding) {
            binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.layout_skyrizi_virtual_card_full_view,
                null,
                false
            )
        }

        //the dialog is created without a title and with a transparent background

        val builder = AlertDialog.Builder(requireContext())
        val alert = builder.create()
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel disabled, the back key does not dismiss the dialog; the close button's
        // dismiss call is the exit set up here.
        alert.setCancelable(false)
        alert.setView(binding?.root)

        return alert
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Applies the same styling to the dialog window and pins it to the top; skipped when there
        // is no dialog, for example when the fragment is not shown as one.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setGravity(Gravity.TOP)
        }
        // Lets the layout's bound observables update for as long as this fragment's lifecycle
        // allows.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {

            // Uses the key written by newInstance; yields null if the fragment was created without
            // those arguments.
            savingsCardData =
                arguments?.getParcelable(ARG_SAVINGS_CARD_DATA)

            // The card counts as enabled only when the view model holds a bitmap; with a null
            // image, cardEnabled is false and the image view is left untouched.
            if (null != viewModel.cardImage) {
                cardEnabled = true
                virtualDebitCardImage.setImageBitmap(viewModel.cardImage)
            } else {
                cardEnabled = false
            }
            //On clicking on the cross to dismiss button
            closeButton.setOnClickListener { dismiss() }
            name = viewModel.cardName

            // Marks the layout and close button as important for accessibility and sets
            // screen-reader descriptions from string resources.
            AccessibilityHelper.setAccessibilityImportance(cardFullViewLayout, true)
            AccessibilityHelper.setAccessibilityImportance(closeButton, true)
            AccessibilityHelper.setDescription(
                cardFullView,
                context?.getString(R.string.risa_savings_card_virtual_image).toString()
            )
            AccessibilityHelper.setDescription(
                closeLayout,
                context?.getString(R.string.risa_savings_card_close_btn_desc).toString()
            )
        }
    }

    companion object {
        const val TAG = "RisaSavingsCardFullView"

        private const val ARG_SAVINGS_CARD_DATA = "savingsCardData"


        /**
         * Stores the data in arguments rather than a field, so the framework restores it when the
         * fragment is recreated.
         */
        fun newInstance(
            savingsCardData: SavingsCardData

        ): SavingsCardFullViewFragment {
            val fragment = SavingsCardFullViewFragment()
            val args = Bundle()
            args.putParcelable(ARG_SAVINGS_CARD_DATA, savingsCardData)
            fragment.arguments = args
            return fragment
        }
    }
}
