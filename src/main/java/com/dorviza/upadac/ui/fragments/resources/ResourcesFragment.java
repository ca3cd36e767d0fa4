/*
 * Hosts the resources list: a RecyclerView whose adapter is refreshed each time the resources
 * index changes, and routing to savings card or personal goal screens. While a stored preference
 * flag is true, building the views starts a loader with this fragment as its IndexListener and
 * then clears the flag; later builds refresh at once through onIndexChanged(-1). When the host's
 * static pendingResourceNav flag is set, the next index change picks a savings screen from the
 * stored card, shows it, and resets the flag. Redirect flags read from arguments in onCreate are
 * acted on and cleared in onStart.
 */
package com.dorviza.upadac.ui.fragments.resources;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ResourcesAndSavingsManager;
import com.dorviza.upadac.adapters.ResourcesAdapter;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.personalgoal.PersonalGoalFragment;
import com.dorviza.upadac.ui.fragments.registration.SavingsCardFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import app.callbacks2.IndexListener;

public class ResourcesFragment extends BaseUpadacFragment implements IndexListener, View.OnClickListener {

    private static final String NOTIFICATION_KEY = "notification";
    private Activity activity;
    private RecyclerView recyclerView;
    private ResourcesAdapter adapter;
    private boolean fromNotification;
    /**
     * Kept across view destruction so the same view tree is returned when the fragment's view is
     * created again.
     */
    private View rootView;
    
    /**
     * Each flag, when true, makes onStart open one personal goal screen; all four start false.
     */
    private boolean redirectToMorePersonalGoal = false;
    private boolean redirectToAddNewGoal = false;
    private boolean redirectToOpenGoal = false;
    private boolean redirectToGoalDetails = false;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is built once; on later calls only the adapter and layout manager are recreated
        // on the kept RecyclerView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_resources, container, false);
            initViews(rootView);
        } else {
            setupRecyclerView();
        }

        // Requires an attached UpadacHomeActivity host; highlights its tools menu item.
        final View view = activity.findViewById(R.id.tv_tools);
        ((UpadacHomeActivity) activity).selectMenuItem(view);

        return rootView;
    }

    private void initViews(View returnView) {

        recyclerView = returnView.findViewById(R.id.recycler_view);
        setupRecyclerView();
        // The flag defaults to true, so the first build with no stored value starts the loader; it
        // is written false right after, so later builds skip loading.
        if (EncryptedPrefsManager.getInstance().getBoolean("reasource service", true)) {
            ResourcesAndSavingsManager resourcesAndSavingsManager = new ResourcesAndSavingsManager(activity, this);
            resourcesAndSavingsManager.loadResourcesAndSavings();
            EncryptedPrefsManager.getInstance().putBoolean("reasource service", false);
        } else {
            // Without a load, -1 is passed directly so the adapter refreshes and any pending
            // savings navigation still runs.
            onIndexChanged(-1);
        }
    }

    private void openAddNewGoal() {
        setNavigationEnabled(true);
        showFragment2(
                PersonalGoalFragment.newInstanceWithFlag(
                        true, "redirect_to_add_new_goal"),
                true);
    }
    
    private void openGoalDetails() {
        setNavigationEnabled(true);
        // Requires arguments holding a GoalItem under its simple class name, as placed by the
        // four-argument newInstance.
        showFragment2(
                PersonalGoalFragment.newInstanceWithGoal(
                        true,
                        "redirect_to_goal_details",
                        getArguments().getParcelable(GoalItem.class.getSimpleName())),
                true);
    }

    private void openOpenGoal() {
        setNavigationEnabled(true);
        showFragment2(
                PersonalGoalFragment.newInstanceWithGoal(
                        true,
                        "redirect_to_open_goal",
                        getArguments().getParcelable(GoalItem.class.getSimpleName())),
                true);
    }
    
    public static ResourcesFragment newInstance() {
        ResourcesFragment fragment = new ResourcesFragment();
        return fragment;
    }

    public static ResourcesFragment newInstance(final boolean fromNotification) {
        ResourcesFragment fragment = new ResourcesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NOTIFICATION_KEY, fromNotification);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The caller picks which flag key to set, for example "redirect_to_add_new_goal", which
     * onCreate reads back.
     */
    public static ResourcesFragment newInstance(boolean whiteCardRedirect, String key) {
        ResourcesFragment fragment = new ResourcesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, whiteCardRedirect);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ResourcesFragment newInstance(boolean whiteCardRedirect, String key, GoalItem goalItem) {
        ResourcesFragment fragment = new ResourcesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, whiteCardRedirect);
        bundle.putParcelable(GoalItem.class.getSimpleName(), goalItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecyclerView() {
        // A new adapter is made on each call, with this fragment as its listener.
        adapter = new ResourcesAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The RecyclerView survives with the kept root view, so the check stops a second divider
        // from being added on reuse.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerDecoration(activity));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onIndexChanged(int id) {
        // Skipped if the callback arrives while detached, since showing a fragment needs an
        // attached host.
        if (activity != null && isAdded()) {
            adapter.notifyDataSetChanged();
            // A static flag shared through the host class; it is cleared after one navigation so
            // later index changes only refresh the list.
            if (UpadacHomeActivity.pendingResourceNav) {
                BaseUpadacFragment contentFragment = createContentFragment();
                showFragment(contentFragment);
                UpadacHomeActivity.pendingResourceNav = false; // reset
            }
        }
    }

    private void showFragment(BaseUpadacFragment fragment) {
        if (fragment != null) {
            // Shows the header and hides the footer before the content fragment is shown.
            showHeaderAndAdjust();
            setNavigationEnabled(true);
            setHeaderEnabled(true);
            hideFooter();
            showFragment2(fragment, true);
        }
    }

    private void openPersonalGoal() {
        setNavigationEnabled(true);
        showFragment2(new PersonalGoalFragment(), true);
    }

    private BaseUpadacFragment createContentFragment() {
        // No stored card sends the user to the savings card screen.
        SavingsCardData card = SavingsCardDao.getCard();
        if (card == null) {
            return SavingsCardFragment.newInstance(false, true);
        }

        // Only an active card with sync status 1 goes further; any other state falls back to the
        // savings card screen.
        if (card.isSavingCardStatus() && card.getSyncStatus() == 1) {
            // An empty rxBin or the literal text "null" counts as missing: a card with rxBin
            // "null" gets the terms screen, while one with a real value gets the savings screen.
            if (!TextUtils.isEmpty(card.getRxBin()) && !card.getRxBin().equalsIgnoreCase("null")) {
                return ResourcesSavingsFragment.newInstanceFromNotification(2, fromNotification);
            } else {
                return SavingsCardTermsFragment.newInstance(2, 5);
            }
        }
        return SavingsCardFragment.newInstance(false, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset on every pause.
        EncryptedPrefsManager.getInstance().putBoolean("LIVE_CHAT_RESOURCE", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the other resource screens, navigation is disabled here and the alternate footer
        // is shown.
        setNavigationEnabled(false);
        setHeaderTitle(getString(R.string.header_resources));
        setHeaderEnabled(false);
        showBottomBar();
        showFooterAlt();
        final View view = activity.findViewById(R.id.tv_tools);
        ((UpadacHomeActivity) activity).selectMenuItem(view);
    }

    @Override
    public boolean handleBackPress() {
        // True only when attached and the popup frame is not visible.
        return activity != null && activity.findViewById(R.id.framelayout_popup).getVisibility() != View.VISIBLE;
    }
    /**
     * Notifies the adapter that the first item changed and scrolls the list to it.
     */
    public void scrollToTop() {
        // adapter is null until onCreateView runs, so earlier calls do nothing.
        if (adapter != null) {
            adapter.notifyItemChanged(0);
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen("resources screen", "resources", "", "");

        // Arguments survive recreation, so the redirect flags are read only on first creation.
        // onStart then clears each flag for the current instance.
        if (getArguments() != null) {
            // Read on every creation, unlike the redirect flags.
            fromNotification = getArguments().getBoolean(NOTIFICATION_KEY, false);
            if (savedInstanceState == null) {
                redirectToMorePersonalGoal = getArguments().getBoolean("white_card_redirect_more_personal_goal", false);
                redirectToAddNewGoal = getArguments().getBoolean("redirect_to_add_new_goal", false);
                redirectToOpenGoal = getArguments().getBoolean("redirect_to_open_goal", false);
                redirectToGoalDetails = getArguments().getBoolean("redirect_to_goal_details", false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked in a fixed order; if several flags are set, each opens its screen in turn, and
        // each is cleared after opening so a later onStart does not reopen it.
        if (redirectToMorePersonalGoal) {
            openPersonalGoal();
            redirectToMorePersonalGoal = false;
        }
        if (redirectToAddNewGoal) {
            openAddNewGoal();
            redirectToAddNewGoal = false;
        }
        if (redirectToOpenGoal) {
            openOpenGoal();
            redirectToOpenGoal = false;
        }
        if (redirectToGoalDetails) {
            openGoalDetails();
            redirectToGoalDetails = false;
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.framelayout_popup) {
            // Only the popup frame's id triggers a back press; other views are ignored.
            activity.onBackPressed();
        }

    }
}
