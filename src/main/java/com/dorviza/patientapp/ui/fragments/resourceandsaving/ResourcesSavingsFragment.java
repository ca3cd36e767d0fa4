/*
 * Lists resources and savings menu items in a RecyclerView and, when a static flag on HomeActivity
 * asks for it, opens the savings card screen that matches the stored card. The first time the view
 * is built it asks ResourcesAndSavingsManager to load data with this fragment as the
 * IndexListener, and onIndexChanged then refreshes the adapter and checks the flag. The root view
 * is kept between onCreateView calls, so initViews runs once per instance while the adapter is
 * rebuilt on each later call.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.callbacks2.IndexListener;


import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.adapters.MenuItemAdapter;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ResourcesAndSavingsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;

public class ResourcesSavingsFragment extends BaseFragment implements IndexListener {

    private RecyclerView recyclerView;

    private MenuItemAdapter adapter;

    private View rootView;

    /**
     * Stays 4 in this class, so the load condition in initViews depends only on the stored
     * preference flag.
     */
    private int screenType = 4;

    /**
     * Code ids looked up in initViews and passed to MenuItemAdapter.
     */
    private int firstCode = 0, secondCode = 0;

    private MedicationReminderData patientProfile;

    /**
     * Shows the given fragment with the action bar and navigation enabled
     *
     * @param fragment : {@link BaseFragment}
     */
    private void showFragment(BaseFragment fragment) {
        // A null fragment does nothing, leaving dialogs, banners and bars as they are.
        if (fragment != null) {
            hideWaitingDialog();
            showBottomBannerView();
            setActionBarEnabled(true);
            setNavigationEnabled(true);
            showLoadingOverlay();
            showFragment2(fragment, true);
        }
    }

    /**
     * getNextFragment : verify whether the savings card is registered or not and open respective screen
     *
     * @return {@link BaseFragment} based on ResourcesSavingsOptionFragment or SavingsCardRegistrationFragment or SavingsCardTermsFragment}
     */
    private BaseFragment getNextFragment() {
        SupportSQLiteDatabase sqliteDb = DatabaseManager.getInstance().acquire();
        SavingsCardDao savingsCardDao = new SavingsCardDao(sqliteDb);
        BaseFragment resourcesSavingsFragment = null;
        SavingsCardData cardData = null;
        // Only the first stored card is used; an empty table leaves cardData null and leads to
        // registration.
        ArrayList<SavingsCardData> castList = (ArrayList<SavingsCardData>) savingsCardDao.selectAll("");
        if (castList.size() > 0) {
            cardData = castList.get(0);
        }
        // An unregistered card opens registration; a registered card whose Rx BIN is empty or the
        // literal text "null" opens ResourcesSavingsOptionFragment with (2, 5), and one with a BIN
        // opens SavingsCardTermsFragment with 2.
        if (cardData != null) {
            if (!cardData.isSavingCardStatus()) {
                //Send To saving card registration
                resourcesSavingsFragment = SavingsCardRegistrationFragment.newInstance();
            } else {
                if (TextUtils.isEmpty(cardData.getRxBin()) || cardData.getRxBin().equalsIgnoreCase("null")) {
                    resourcesSavingsFragment = ResourcesSavingsOptionFragment.newInstance(2, 5);
                } else {
                    resourcesSavingsFragment = SavingsCardTermsFragment.newInstance(2);
                }
            }
        } else {
            resourcesSavingsFragment = SavingsCardRegistrationFragment.newInstance();
        }
        return resourcesSavingsFragment;
    }

    /**
     * initViews
     *
     * @param returnView :View
     */
    private void initViews(View returnView) {
        patientProfile = ViewState.getInstance().getTracker();
        firstCode = AppUtils.getCodeIdFromList(getString(2131954015));// should be pen
        secondCode = AppUtils.getCodeIdFromList(getString(2131954019));// should be syringe
        recyclerView = returnView.findViewById(R.id.rvResourcesAndSavings);
        setUpRecyclerView();
        // The "reasource service" flag defaults to true, so the first visit starts the load and
        // clears it; later visits skip the load and call onIndexChanged(-1) directly to refresh
        // the list and check the pending savings card flag.
        if (screenType == 4 && EncryptedPrefsManager.getInstance().getBoolean("reasource service", true)) {
            new ResourcesAndSavingsManager(getActivity(), this).loadResourcesAndSavings();
            EncryptedPrefsManager.getInstance().putBoolean("reasource service", false);
        } else {
            onIndexChanged(-1);
        }
    }

    /**
     * newInstance
     *
     * @return {@link ResourcesSavingsFragment}
     */
    public static ResourcesSavingsFragment newInstance() {
        return new ResourcesSavingsFragment();
    }

    /**
     * setUpRecyclerView
     */
    private void setUpRecyclerView() {
        // A new adapter is created on each call, reusing the codes found in initViews.
        adapter = new MenuItemAdapter(this, firstCode, secondCode);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Adds the divider only once, because the cached view keeps its decorations when
        // setUpRecyclerView runs again.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialized only the first time; later calls return the same
        // view with a fresh adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_resources_and_savings, container, false);
            initViews(rootView);
        } else {
            setUpRecyclerView();
        }
        ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.llSupport));
        return rootView;
    }

    @Override
    public void onIndexChanged(int status) {
        // Ignores callbacks that arrive after the fragment is detached.
        if (getActivity() != null && isAdded()) {
            adapter.notifyDataSetChanged();
            //Open next screen
            if (HomeActivity.openSavingsCardOnResume) {
                showFragment(getNextFragment());
                HomeActivity.openSavingsCardOnResume = false;
            }
        }
    }

    /**
     * Notifies the adapter about the first item of the list
     * */
    public void scrollToTop() {
        if (adapter != null) {
            // Rebinds the first row and jumps to the top of the list; does nothing before the
            // adapter exists.
            adapter.notifyItemChanged(0);
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the "LIVE_CHAT_RESOURCE" preference each time the screen leaves the foreground.
        EncryptedPrefsManager.getInstance().putBoolean("LIVE_CHAT_RESOURCE", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.text_title_resources_and_savings));
        setNavigationEnabled(false);
        hideBottomBanner();
        showBottomBanner();
        collapseHeader();
        ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.llSupport));
    }

    @Override
    public boolean isEligibleForRebate() {
        // Logs the back click and always returns false.
        trackEventWithType("click", "back button click", "tap", "home screen", "resources and savings", "");
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackSectionView("home screen", "resources and savings", "");
    }
}
