/*
 * Hosts the Compose HowToUseSavingsCard screen for the brand constant inside a fragment, wrapped
 * in ProvideThemeAlt. onCreateView builds a fresh ComposeView on each call. onCreate records one
 * screen view per creation. onStart reapplies the header title and flags from the base fragment on
 * every start. Back handling returns false only while the host activity's action-bar progress view
 * is visible.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.upadac

import app.analytics.TrackingFacade
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_view_savings_card_activity.R
import com.dorviza.kotlin.feature_view_savings_card_activity.navigation.HowToUseSavingsCard
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment
import theme.ProvideThemeAlt

/**
 * The type Upadac savings card fragment.
 */
class UpadacSavingsCardUsageFragment : BaseUpadacFragment() {

    /**
     * Needs an attached fragment because it reads resources; it sets the title, enables navigation
     * and hides the header.
     */
    private fun applyTitleSettings() {
        setHeaderTitle(resources.getString(R.string.savings_card_title))
        setNavigationEnabled(true)
        setHeaderEnabled(false)
    }

    /**
     * onCreateView
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ProvideThemeAlt { HowToUseSavingsCard(Brand.RINVOQ) }
        }
        return composeView
    }

    /**
     * onStart
     */
    override fun onStart() {
        super.onStart()
        // Runs after super.onStart(), so the header settings are reapplied whenever the fragment
        // starts again.
        applyTitleSettings()
    }

    /**
     * Example: with an activity and the progress view GONE, the result is true; with it VISIBLE,
     * false; with no activity, false.
     */
    override fun handleBackPress(): Boolean {
        val relativeLayout = activity?.findViewById<View>(R.id.rl_action_bar_progress)
        return if (relativeLayout != null && relativeLayout.visibility == View.VISIBLE) {
            false
        } else activity != null
    }

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen-view call passes a fourth string argument that the activity fragment's call
        // does not.
        TrackingFacade.trackScreenView(Brand.RINVOQ, "savings card usage", "savings card", "savings card activity")
    }
}
