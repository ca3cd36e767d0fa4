/*
 * Hosts the walkthrough card in a scroll view and serves as its CardDismissListener, scrolling
 * back to the top whenever the card reports a step change. The binding and card are created once
 * per fragment instance and reused by later onCreateView calls, so the current step survives a
 * rebuilt view. newInstance stores a boolean argument that is passed to the card; when it is true,
 * the card's track-dose link pops the back stack instead of opening the activity list.
 */
package com.dorviza.kotlin.feature_lq_instructions

import app.analytics.TrackingFacade
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.LqHelpBinding
import com.dorviza.risa.presenter.cards.CardDismissListener
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment

class LqInstructionsFragment : BaseUpadacFragment(), CardDismissListener {
    private var instructionsCard: LqInstructionsCard? = null
    private var binding: LqHelpBinding? = null
    private var viewInitialized = false
    private var fromActivity = false

    companion object {
        const val ARG_NAVIGATED_FROM_ACTIVITY = "NavigatedFromActivity"

        @JvmStatic
        fun newInstance(fromActivity: Boolean): LqInstructionsFragment {
            val instructionsFragment = LqInstructionsFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_NAVIGATED_FROM_ACTIVITY, fromActivity)
            instructionsFragment.arguments = bundle
            return instructionsFragment
        }
    }

    private fun scrollToTop() {
        binding!!.lqInstructions.fullScroll(ScrollView.FOCUS_UP)
    }

    override fun onCardAction() {

    }

    /**
     * Throws until onCreateView has created the card.
     */
    val currentStep: Int
        get() = instructionsCard!!.currentStep

    override fun onResume() {
        super.onResume()
        setHeaderTitle(getString(R.string.mw_icon_steps_inactive))
        setNavigationEnabled(true)
        setHeaderEnabled(true)
        showBottomBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept when the view is destroyed, so a later call returns the same root
        // with the card's state intact.
        if (binding == null) {
            binding = DataBindingUtil.inflate<LqHelpBinding>(
                inflater,
                R.layout.fragment_lq_instructions,
                container,
                false
            )
        }
        if (!viewInitialized) {
            viewInitialized = true
            // A missing argument defaults to false.
            fromActivity = arguments?.getBoolean(ARG_NAVIGATED_FROM_ACTIVITY) ?: false
            // The fragment is passed both as the step listener and as the host used for strings,
            // navigation and context.
            instructionsCard = LqInstructionsCard(fromActivity, binding!!.root, this, this)
        }
        return binding!!.root
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded once per fragment creation, separately from the card's per-step screen views.
        TrackingFacade.trackScreenView(Brand.RINVOQ, "rinvoq lq instructions",  "resources","rinvoq lq instructions","")
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onStepChanged() {
        // Posting delays the scroll until after the views changed by the step move are handled.
        binding!!.lqInstructions.post {
            scrollToTop()
        }
    }

    override fun dismiss() {
    }
}
