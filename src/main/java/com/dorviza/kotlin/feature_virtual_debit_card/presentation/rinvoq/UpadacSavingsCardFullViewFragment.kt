/*
 * Displays the savings card in a non-cancelable dialog fragment aligned to the top of the screen.
 * newInstance stores the card data in the arguments. onCreateDialog inflates the data-binding
 * layout once and sets its root as the dialog's view, and onCreateView returns that same root.
 * onViewCreated then fills the binding from the arguments and from a view model scoped to this
 * fragment. The card image shows only if the view model already holds a bitmap, and the close icon
 * dismisses the fragment.
 */
package com.dorviza.kotlin.feature_virtual_debit_card.presentation.rinvoq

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
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.data.SavingsCardData
import com.dorviza.patientapp.databinding.VirtualCardBinding
import app.listeners.SavingsCardViewModel

/**
 * Dialog fragment that shows the savings card.
 */
class UpadacSavingsCardFullViewFragment : DialogFragment() {
    /**
     * Created in onCreateDialog, which DialogFragment calls before onCreateView, so the later
     * callbacks find it set.
     */
    private var binding: VirtualCardBinding? = null
    private val viewModel : SavingsCardViewModel by viewModels()

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflates only when null, so a repeated onCreateDialog reuses the same view tree.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.layout_rinvoq_virtual_card_full_view, null, false
            )
        }
        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setView(binding?.root)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Adjusts the dialog made in onCreateDialog, pinning its window to the top and ignoring
        // touches outside it.
        if (dialog != null && dialog!!.window != null) {
            dialog?.apply {
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setGravity(Gravity.TOP)
            }
        }
        // Ties binding updates to this fragment's lifecycle.
        binding?.lifecycleOwner = this
        val view: View? = binding?.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are absent, the card data is null and the layout receives
        // null.
        binding?.let { binding ->
            binding.savingsCardData = arguments?.getParcelable<SavingsCardData>(ARG_SAVINGS_CARD_DATA)
            // Example: a null cardImage sets cardVisibility to false and leaves the image view
            // untouched; any bitmap sets it to true and displays it.
            if (viewModel.cardImage != null) {
                binding.cardVisibility = true
                binding.virtualCardImage.setImageBitmap(
                    viewModel.cardImage
                )
            } else {
                binding.cardVisibility = false
            }
            val closeDescription   =   getString(R.string.I_close)
            AccessibilityHelper.setDescription(binding.closeImage, closeDescription)
            binding.closeImage.setOnClickListener { view: View ->
                this@UpadacSavingsCardFullViewFragment.onCloseClicked(
                    view
                )
            }
            binding.name = viewModel.cardName
        }
    }

    companion object {
        const val TAG = "SavingsCardFullView"
        /**
         * The same key is written in newInstance and read in onViewCreated.
         */
        private const val ARG_SAVINGS_CARD_DATA = "savingsCardData"
        /**
         * Putting the data in the arguments Bundle lets the card data survive fragment recreation.
         */
        fun newInstance(savingsCardData: SavingsCardData): UpadacSavingsCardFullViewFragment {
            val fragment = UpadacSavingsCardFullViewFragment()
            val args = Bundle()
            args.putParcelable(ARG_SAVINGS_CARD_DATA, savingsCardData)
            fragment.arguments = args
            return fragment
        }
    }
}
