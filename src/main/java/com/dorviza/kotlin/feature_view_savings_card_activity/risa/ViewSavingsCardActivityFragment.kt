/*
 * Presents the savings card activity screen as a BaseRisaFragment. onCreate logs one screen view
 * per creation with screen and section only, onCreateView returns a new ComposeView running
 * ViewSavingsCardActivity, and onResume reapplies title, navigation and toolbar settings whenever
 * the fragment resumes.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.risa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.analytics.TrackingFacade
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_view_savings_card_activity.R
import com.dorviza.kotlin.feature_view_savings_card_activity.navigation.ViewSavingsCardActivity
import com.dorviza.risa.ui.fragments.BaseRisaFragment

class ViewSavingsCardActivityFragment : BaseRisaFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        view.setContent {
            ViewSavingsCardActivity(Brand.SKYRIZI)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        configureFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackingFacade.trackScreenView(Brand.SKYRIZI, ANALYTICS_SCREEN, ANALYTICS_SECTION)
    }

    /**
     * Called from onResume rather than onCreate, so the title and toolbar state are applied again
     * on each return to the foreground.
     */
    private fun configureFragment() {
        setTitleAndShowBanner(resources.getString(R.string.cards_title))
        setNavigationEnabled(true)
        setToolbarEnabled(false)
    }

    /**
     * A missing activity gives false; otherwise true unless navigationPlaceholder is found and
     * VISIBLE.
     */
    override fun onBackPressed(): Boolean {
        return if (activity != null) {
            val navigationPlaceholder = activity?.findViewById<View>(com.dorviza.risa.R.id.navigationPlaceholder)
            navigationPlaceholder == null || navigationPlaceholder.visibility != View.VISIBLE
        } else false
    }

    /**
     * ANALYTICS_SECTION has the same value as in the how-to-use fragment, so both screen views
     * share one section.
     */
    companion object {
        private val ANALYTICS_SCREEN = "savings card activity"
        internal val ANALYTICS_SECTION = "savings card"
    }
}
