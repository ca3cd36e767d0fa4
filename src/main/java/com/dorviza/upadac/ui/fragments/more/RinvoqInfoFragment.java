/*
 * Lists three medicine information rows. setupViews wires each row to onClick, which logs the tap,
 * shows a web fragment with the back-stack flag set and then logs the new screen. Two rows load
 * hosted PDFs through an embedded document viewer URL in SimpleWebFragment, and the safety row
 * loads a bundled HTML page in WebPageFragment. onResume sets the header title, swapping in a
 * different label when the user is eligible for a card.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.upadac.ui.fragments.WebPageFragment;
import com.dorviza.upadac.ui.fragments.SimpleWebFragment;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

/**
 * Fragment class for RINVOQ.
 */
public class RinvoqInfoFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Setup views.
     *
     * @param view view
     */
    private void setupViews(View view) {
        // Each row gets the shared listener and is announced as a button by screen readers.
        view.findViewById(R.id.ll_medication_guide).setOnClickListener(this);
        view.findViewById(R.id.tv_prescribing_info).setOnClickListener(this);
        view.findViewById(R.id.tv_safety).setOnClickListener(this);
        AccessibilityHelper.markAsButton(view.findViewById(R.id.ll_medication_guide));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.tv_prescribing_info));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.tv_safety));
    }

    public static RinvoqInfoFragment newInstance() {
        return new RinvoqInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rinvoq_about, container, false);
        setupViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        // Replaces the placeholder label inside the header string: an eligible user sees the other
        // uppercase label in its place, while otherwise the label is replaced by itself and the
        // title stays as written.
        String headerText = getString(R.string.hamburger_upa_info).replace(getString(R.string.learn_enbrel_app_uppercase), getString
                (AppHelperUtils.isEligibleForCard() ? R.string.rinvoq_uppercase : R.string.learn_enbrel_app_uppercase));
        setHeaderTitle(headerText);
        setHeaderEnabled(false);
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only when the activity is attached and its bottom bar is hidden.
        return null != getActivity() && getActivity().findViewById(R.id.btm_bar).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (R.id.ll_medication_guide == v.getId()) {
            AnalyticsTracker.trackLink("rinvoq info",
                    "account", "", "", "medication guide");
            // The PDF address is passed inside an embedded viewer URL, so the page loads through
            // that viewer instead of fetching the file directly.
            showFragment2(SimpleWebFragment.newInstance(false,
                    "https://docs.google.com/gview?embedded=true&url=https://www.rx.example/pdf/rinvoq_medguide.pdf"), true);
            AnalyticsTracker.trackScreen("medication guide", "account", "rinvoq info", "");
        } else if (R.id.tv_prescribing_info == v.getId()) {
            AnalyticsTracker.trackLink("rinvoq info",
                    "account", "", "", "prescribing information");
            showFragment2(SimpleWebFragment.newInstance(false,
                    "https://docs.google.com/gview?embedded=true&url=https://www.rx.example/pdf/rinvoq_pi.pdf"), true);
            AnalyticsTracker.trackScreen("prescribing information", "account", "rinvoq info", "");
        } else if (R.id.tv_safety == v.getId()) {
            AnalyticsTracker.trackLink("rinvoq info",
                    "account", "", "", "important safety information");
            // The safety page is a bundled HTML file named by path, with its title taken from
            // resources.
            showFragment2(WebPageFragment.newInstance(true, "isi_rinvoq_android.html",
                    getString(R.string.user_profile_settings_sidebar_isi)), true);
            AnalyticsTracker.trackScreen("important safety information", "account", "rinvoq info", "");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation under the account section.
        AnalyticsTracker.trackScreen("rinvoq info", "account", "", "");
    }
}
