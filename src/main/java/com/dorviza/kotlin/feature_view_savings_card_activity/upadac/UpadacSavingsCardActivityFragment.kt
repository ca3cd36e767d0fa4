/*
 * Hosts a Compose screen inside a fragment: onCreateView returns a ComposeView that renders
 * ViewSavingsCardActivity for the brand constant, wrapped in ProvideThemeAlt. onCreate records one
 * screen view each time the fragment is created. onStart reapplies the base fragment's header
 * settings every time the fragment starts. Back handling depends on whether the host activity's
 * action-bar progress view is showing.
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
import com.dorviza.kotlin.feature_view_savings_card_activity.navigation.ViewSavingsCardActivity
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment
import theme.ProvideThemeAlt

/**
 * The type Upadac savings card fragment.
 */
class UpadacSavingsCardActivityFragment : BaseUpadacFragment() {

    /**
     * Reads a string resource, so it must run while the fragment is attached; it also enables
     * navigation and hides the header.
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
            ProvideThemeAlt { ViewSavingsCardActivity(Brand.RINVOQ) }
        }
        return composeView
    }

    /**
     * onStart
     */
    override fun onStart() {
        super.onStart()
        // Called after super.onStart(), so these settings are applied again on every start rather
        // than once.
        applyTitleSettings()
    }

    /**
     * Returns false while the progress view is found and VISIBLE. Otherwise it returns true when
     * attached to an activity and false when detached. Example: a GONE view with an activity gives
     * true; no activity gives false.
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
        TrackingFacade.trackScreenView(Brand.RINVOQ, "savings card activity", "savings card")
    }
}
