/*
 * Shows tips in an expandable list loaded from TipProvider.loadHumiraTips, and can open the tip
 * whose id was passed to newInstance. As on the help screen, onGroupExpand stores the last
 * expanded position, so each new expansion collapses the previous group. A PageDownloader fetches
 * an HTML page, and when the download finishes its local URL is handed to the adapter. onResume
 * sets the toolbar, hides the waiting dialog and shows the bottom banner.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.HumiraTipsAdapter;
import com.dorviza.patientapp.data.TipItem;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.task.TipProvider;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.FileUtils2;

public class HumiraTipsFragment extends BaseFragment implements ExpandableListView.OnGroupExpandListener, PageDownloader.DownloadListener {

    /**
     * Bundle key written by newInstance and read in initViews; a missing key reads as -1.
     */
    private static final String ARG_TIP_ID = "tip_id";
    private ExpandableListView groupList;
    private HumiraTipsAdapter adapter;
    /**
     * Position expanded most recently, -1 before the first expansion.
     */
    private int expandedGroup = -1;

    public HumiraTipsFragment() {
    }

    /**
     * Returns true when update_account_text is hidden; otherwise it tracks a back-button click for
     * this screen and returns false.
     */
    @Override
    public boolean isEligibleForRebate() {

        if (getActivity() != null && (getActivity().findViewById(R.id.update_account_text)).getVisibility() != View.VISIBLE) {
            return true;
        }

        trackEventWithType("click", "back button click", "tap", "humira tips", "account", "menu");
        return false;


    }

    private void initViews(View rootView) {

        int tipId = -1;
        Bundle args = getArguments();
        if (args != null) {
            tipId = args.getInt(ARG_TIP_ID, -1);
        }

        groupList = rootView.findViewById(R.id.group_list);
        adapter = new HumiraTipsAdapter(this, TipProvider.loadHumiraTips(getContext()));
        groupList.setAdapter(adapter);
        // The listener is set before the id search below, so any expansion made there goes through
        // onGroupExpand and is recorded.
        groupList.setOnGroupExpandListener(this);

        // Every tip whose id matches is expanded in turn, and each expansion collapses the one
        // before, so the last match stays open. Example: ids [4, 9, 4] with tipId 4 expand 0 and
        // then 2, leaving only 2 open.
        if (tipId != -1) {
            //need to find the group
            for (int index = 0; index < TipProvider.loadHumiraTips(getContext()).size(); index++) {
                TipItem tip = TipProvider.loadHumiraTips(getContext()).get(index);
                if (tipId == tip.getTipId()) {
                    // Expand the requested tip
                    groupList.expandGroup(index);
                }
            }
        }

        // Reports to onDownloadFinished on this fragment when done.
        PageDownloader pageDownloader = new PageDownloader("savings_card_terms_humira_android.html",
                "https://brand-resources.example/HComplete/resources/Android/19.0/savings_card_terms_humira_android.html", this);
        pageDownloader.start();
    }

    /**
     * The only factory, and it always stores a tip id; pass -1 to open the list with no tip
     * expanded.
     */
    public static HumiraTipsFragment newInstance(int tipId) {
        HumiraTipsFragment fragment = new HumiraTipsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TIP_ID, tipId);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.humira_tip_layout, container, false);
        initViews(rootView);

        // Unlike the account screens, this one selects the home item in the host menu; the cast
        // requires a HomeActivity host.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.home));
        }
        return rootView;
    }


    @Override
    public void onDownloadFinished() {

        // Ignores a callback that arrives after the fragment is detached or while its activity
        // closes; isAdded comes first, so requireActivity cannot throw.
        if (isAdded() && !requireActivity().isFinishing()) {
            String htmlUrl = FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_humira_android.html", "savings_card_terms_humira_android.html");
            adapter.setWebUrl(htmlUrl);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.humira_tips));
        setNavigationEnabled(false);
        hideWaitingDialog();
        showBottomBanner();
    }

    @Override
    public void onGroupExpand(int groupPosition) {

        // Collapses the stored group when a different one opens, then scrolls to the new one.
        if (groupPosition != expandedGroup) {
            groupList.collapseGroup(expandedGroup);
            groupList.setSelectedGroup(groupPosition);
        }

        // The last tip is selected even when it reopens at the stored position, so it scrolls into
        // view. Each part of the check reloads the tips.
        if (TipProvider.loadHumiraTips(getContext()) != null && !TipProvider.loadHumiraTips(getContext()).isEmpty() && groupPosition == TipProvider.loadHumiraTips(getContext()).size() - 1) {
            groupList.setSelectedGroup(groupPosition);
        }
        expandedGroup = groupPosition;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Track the screen navigation
        TrackingFacade.trackScreenView(Brand.HUMIRA, "humira tips", "resources", "humira tips", "");
    }
}
