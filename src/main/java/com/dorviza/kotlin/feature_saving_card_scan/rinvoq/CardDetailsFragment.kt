/*
 * Shows a savings card's number, validity date and scanned state in a Compose screen, and can send
 * the user to the card scanner to rescan it. The values packed by newInstance are read back in
 * onCreateView. That method wraps the Compose content in a frame with a hidden no-network view,
 * whose visibility handleBackPress checks. onCreate records analytics and registers a back
 * callback that pops the back stack. onStart sets up the host's header, footer, titles and menu
 * selection.
 */
package com.dorviza.kotlin.feature_saving_card_scan.rinvoq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import app.analytics.trackCardPaymentStart
import app.analytics.trackSavingsCardView
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_saving_card_scan.SavingCardScreen
import com.dorviza.patientapp.R
import com.dorviza.upadac.ui.activity.UpadacHomeActivity
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment

class CardDetailsFragment : BaseUpadacFragment() {
    private lateinit var cardNumber: String
    private lateinit var validityDate: String
    /**
     * Nullable, but onCreateView always gives it a non-null value, falling back to false when the
     * arguments are missing.
     */
    private var isScanned: Boolean? = null

    /**
     * Added with this fragment as lifecycle owner, so the dispatcher uses it only while the
     * fragment is started and removes it when the fragment is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            popBackStackSafe()
        }
    }

    private fun resetState() {
        setNavigationEnabled(false)
        setHeaderEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val args = arguments
        // Missing arguments or keys give an empty string, so both lateinit fields are always set
        // before the Compose content reads them.
        cardNumber = args?.getString(CARD_NUMBER_KEY).orEmpty()
        validityDate = args?.getString(VALIDITY_DATE_KEY).orEmpty()
        isScanned = args?.getBoolean(IS_SCANNED_KEY) ?: false

        resetState()

        val card = ComposeView(requireContext()).apply {
            setContent {
                SavingCardScreen(
                    cardNumber = cardNumber,
                    validityDate = validityDate,
                    appBrand = Brand.RINVOQ,
                    isChecked = isScanned ?: false
                ) {
                    // Navigate to the scanner so the card can be rescanned
                    showFragment2(RinvoqCardScanCameraFragment.newInstance(CardDetailsFragment::class.java.name), true)
                }
            }
        }
        // with the no-network layout handleBackPress looks up, hidden
        return FrameLayout(requireContext()).apply {
            // Nothing here makes it visible, so handleBackPress returns true whenever an activity
            // is attached.
            addView(View(context).apply { id = R.id.layout_no_network_condition; visibility = View.GONE })
            addView(card)
        }
    }


    override fun onStart() {
        super.onStart()
    
        setHeaderTitle(getString(R.string.title))
        // Repeats resetState's navigation and header settings on every start, so they are
        // reapplied when the fragment returns to the foreground.
        setNavigationEnabled(false)
        setHeaderEnabled(true)
        hideFooter()
        showHeaderAndAdjust()
        showFooterAlt()
        setActionBarTitle(getString(R.string.med_savings_card))
        (activity as UpadacHomeActivity?)!!.selectMenuItem(requireActivity().findViewById(R.id.tv_tools))
        (activity as UpadacHomeActivity?)!!.setCurrentFragment(this)
    }

    override fun handleBackPress(): Boolean {
        return activity?.let {
            // requireView and the !! both throw if this runs when the fragment has no view.
            val noInternetLayout = requireView().findViewById<View>(R.id.layout_no_network_condition)!!
            val isNoNetworkVisible = noInternetLayout.visibility == View.VISIBLE
            // True only when the no-network view is not visible; the outer fallback gives false
            // when the fragment has no activity.
            !isNoNetworkVisible
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackSavingsCardView()
        trackCardPaymentStart()
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)

    }

    companion object {
        const val CARD_NUMBER_KEY = "card_number"
        const val VALIDITY_DATE_KEY = "validity_date"
        const val IS_SCANNED_KEY = "is_scanned"

        /**
         * The values go into the arguments bundle so that onCreateView can read them, even after
         * the fragment is recreated from saved state.
         */
        @JvmStatic
        fun newInstance(cardNumber: String, validityDate: String, isScanned: Boolean): CardDetailsFragment {
            return CardDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(CARD_NUMBER_KEY, cardNumber)
                    putString(VALIDITY_DATE_KEY, validityDate)
                    putBoolean(IS_SCANNED_KEY, isScanned)
                }
            }
        }
    }
}
