/*
 * Shows scanned savings card details in a Compose screen hosted inside a fragment. createInstance
 * packs the card number, validity date and scan flag into the arguments, and onCreateView reads
 * them back and hands them to SavingCardScreen, whose rescan action opens the camera fragment.
 * Back presses are taken by a dispatcher callback registered in onCreate, while onBackPressed
 * reports whether the panel view found by its id is hidden.
 */
package com.dorviza.kotlin.feature_saving_card_scan

import app.analytics.trackSkyriziCardPaymentStart
import app.analytics.trackSkyriziSavingsCardView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.R
import com.dorviza.risa.ui.activity.RisaMainActivity
import com.dorviza.risa.ui.fragments.BaseRisaFragment

class CardScanFragment : BaseRisaFragment() {

    /**
     * Assigned in onCreateView from the arguments; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var cardNumber : String
    private lateinit var validityDate : String
    /**
     * Nullable in type, but onCreateView always assigns a non-null value, so the later fallback to
     * false does not trigger.
     */
    private var isScanned: Boolean? = null

    /**
     * Handle back button press
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // Registered in onCreate with the fragment as lifecycle owner, so it only intercepts back
        // while the fragment is started and is removed when the fragment is destroyed.
        override fun handleOnBackPressed() {
            popBackStackSafely()
        }
    }

    private fun configureNavigation() {
        setNavigationEnabled(false)
        setToolbarEnabled(true)
    }

    /**
     * Read the fragment arguments and build the compose view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val args = arguments
        // Missing keys fall back to empty strings; getBoolean already returns false for a missing
        // key, so isScanned ends up false rather than null.
        cardNumber = args?.getString(ARG_CARD_NUMBER) ?: ""
        validityDate = args?.getString(ARG_VALIDITY_DATE) ?: ""
        isScanned = args?.getBoolean(ARG_IS_SCANNED) ?: false

        configureNavigation()

        return ComposeView(requireContext()).apply {
            // the scan panel onBackPressed looks up
            id = R.id.scanPanel
            setContent {
                SavingCardScreen(
                    cardNumber = cardNumber,
                    validityDate = validityDate,
                    appBrand = Brand.SKYRIZI,
                    isChecked = isScanned ?: false,
                    onRescan = {
                        showFragment2(
                            CardScanCameraFragment
                                .newInstance(CardScanFragment::class.java.name), true
                        )
                    }
                )
            }
        }
    }

    /**
     * Whether the scan panel is currently not visible
     */
    override fun onBackPressed(): Boolean {
        // The ComposeView is the fragment's root and carries this id, so the lookup finds the root
        // itself; the result is true only when attached to an activity and that view is not
        // visible.
        return activity != null && requireView().findViewById<View>(R.id.scanPanel)!!.visibility != View.VISIBLE
    }

    /**
     * Refresh toolbar and navigation state when the fragment resumes
     */
    override fun onResume() {
        super.onResume()

        setTitleAndShowBanner(getString(R.string.default_title))

        // Repeats configureNavigation on every resume, so toolbar and navigation settings changed
        // by other screens are restored when this one returns.
        setNavigationEnabled(false)
        setToolbarEnabled(true)

        hideProgressBar()
        showTopBanner()
        showBottomBar()
        setToolbarTitle(getString(R.string.card_scan_fragment_title))
        (activity as RisaMainActivity?)!!.selectMenuItem(requireActivity().findViewById(R.id.bottom_app_activation))
        (activity as RisaMainActivity?)!!.setCurrentFragment(this@CardScanFragment)
    }

    /**
     * Track the screen view and register the back press callback
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackSkyriziSavingsCardView()
        trackSkyriziCardPaymentStart()

        // A null activity skips registration silently, leaving back handling to onBackPressed
        // alone.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    companion object {

        const val ARG_CARD_NUMBER = "card_number"
        const val ARG_VALIDITY_DATE = "validity_date"
        const val ARG_IS_SCANNED = "is_scanned"

        /**
         * Create a new instance of the fragment with right parameters
         */
        @JvmStatic
        fun createInstance(cardNumber: String, validityDate: String, isScanned: Boolean): CardScanFragment {
            // Values travel in the arguments bundle so onCreateView can read them again after the
            // system recreates the fragment.
            val fragment = CardScanFragment()
            val arguments = Bundle()
            arguments.putString(ARG_CARD_NUMBER, cardNumber)
            arguments.putString(ARG_VALIDITY_DATE, validityDate)
            arguments.putBoolean(ARG_IS_SCANNED, isScanned)
            fragment.arguments = arguments
            return fragment
        }
    }
}
