/*
 * Shows the user's active goals and a list of example goals in two lists, and sends the user on to
 * screens for adding, editing or checking progress on a goal. onCreate reads three redirect flags
 * from the arguments. onCreateView builds the views, loads both lists from GoalAccess and attaches
 * adapters. onResume reloads the lists and attaches new adapters so the screen shows current data.
 * onStart then acts on at most one redirect flag and clears it so it fires only once. The add-goal
 * row opens a limit dialog instead of a new screen once the active-goal limit is reached.
 */
package com.dorviza.upadac.ui.fragments.more.personalgoal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.upadac.R;
import com.dorviza.upadac.access.GoalAccess;
import com.dorviza.upadac.adapters.ExampleGoalsAdapter;
import com.dorviza.upadac.adapters.GoalsAdapter;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import app.ui.dialog.ThemedDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener; onCreateView registers it on the add-goal row, and
 * onClick handles only that row's id.
 */
public class PersonalGoalFragment extends BaseUpadacFragment implements View.OnClickListener{


    private TextView tvExamples;
    private RecyclerView rvGoals;
    private RecyclerView rvExamples;
    /**
     * Set in onAttach and used as the context for layout managers and the limit dialog, so it is
     * only valid while the fragment is attached.
     */
    private Activity activity;


    private TextView tvGoals;
    /**
     * loadGoals replaces both lists outright, so an adapter built earlier keeps the old list; the
     * code builds a new adapter rather than updating the old one.
     */
    private List<GoalItem> goals = new ArrayList<>();
    private List<GoalItem> exampleGoals = new ArrayList<>();
    /**
     * Stays null until the first adapter is built; onResume uses that null to decide whether the
     * RecyclerView still needs a layout manager.
     */
    private GoalsAdapter goalsAdapter = null;
    private ExampleGoalsAdapter exampleGoalsAdapter = null;

    /**
     * Filled once in onCreate from the arguments and cleared in onStart before navigating, so
     * returning to this fragment later does not redirect again; onStart checks them in declaration
     * order and acts on the first one that is true.
     */
    private boolean redirectToAddNewGoal = false;
    private boolean redirectToOpenGoal = false;
    private boolean redirectToGoalDetails = false;



    private void setupActionBar() {
        setHeaderTitle(getResources().getString(R.string.goals_and_tracking));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showBottomBar();
    }

    /**
     * Uses the same four values that onCreate passes to trackScreen, so form steps are logged
     * against this screen's page path.
     */
    private String getAnalyticsScreenName() {
        return AnalyticsTracker.buildPagePath("personal goals", "account", "", "");
    }

    /**
     * Called from both onCreateView and onResume, so each visit reads the current active and
     * inactive goals rather than a cached copy.
     */
    private void loadGoals() {
        goals = GoalAccess.getActiveGoals();
        exampleGoals = GoalAccess.getInactiveGoals();
    }

    /**
     * Kept static so the OK-button lambda only dismisses the dialog and holds no reference to the
     * fragment.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Only the keys read in onCreate ("redirect_to_add_new_goal" and similar) and
     * "show_wonderful_white_card" in onCreateView have an effect; any other key is stored but
     * never read.
     */
    public static PersonalGoalFragment newInstanceWithFlag(boolean value, String key) {
        PersonalGoalFragment fragment = new PersonalGoalFragment();
        Bundle args = new Bundle();
        args.putBoolean(key, value);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The goal is stored under the GoalItem class's simple name, the same key onStart uses to read
     * it back for the open-goal and details redirects; if it is missing, onStart passes null on.
     */
    public static PersonalGoalFragment newInstanceWithGoal(boolean value, String key, GoalItem goalItem) {
        PersonalGoalFragment fragment = new PersonalGoalFragment();
        Bundle args = new Bundle();
        args.putBoolean(key, value);
        args.putParcelable(GoalItem.class.getSimpleName(), goalItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * tvGoals and tvExamples must already be bound, which onCreateView does before calling this.
     * The goals heading is shown only for a non-empty list, while the examples heading is shown
     * whenever that list is non-null, even when it is empty.
     */
    private void setupRecyclers(View view) {
        rvGoals = view.findViewById(R.id.goalsRv);
        rvExamples = view.findViewById(R.id.exampleRv);

        //load goals
        if (goals != null) {

            if(!goals.isEmpty()){
                tvGoals.setVisibility(View.VISIBLE);
            }else{
                tvGoals.setVisibility(View.GONE);
            }
            // Each RecyclerView gets its own LinearLayoutManager, since one layout manager cannot
            // be attached to two RecyclerViews.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            rvGoals.setLayoutManager(layoutManager);
            goalsAdapter = new GoalsAdapter(this, goals);
            rvGoals.setAdapter(goalsAdapter);
        }

        //load example goals
        if (exampleGoals != null) {
            tvExamples.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            rvExamples.setLayoutManager(layoutManager);
            exampleGoalsAdapter = new ExampleGoalsAdapter(this, exampleGoals);
            rvExamples.setAdapter(exampleGoalsAdapter);
        }
    }

    private void showMaxGoalsDialog() {
        // Because the dialog cannot be cancelled, the OK button is the only way to close it.
        ThemedDialogBuilder builder = new ThemedDialogBuilder("", getString(R.string.add_goal_maximum));
        builder.setCancellable(false);
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> dismissDialog(dialog, which));
        builder.show(activity);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_personal_goals, container, false);
        LinearLayout addGoalLayout =  v.findViewById(R.id.addgoal);
        AccessibilityHelper.markAsButton(addGoalLayout);

        tvExamples =  v.findViewById(R.id.lblExamples);
        tvGoals = v.findViewById(R.id.lblGoals);
        AccessibilityHelper.markAsHeading(tvExamples);
        AccessibilityHelper.markAsHeading(tvGoals);


        addGoalLayout.setOnClickListener(this);
        // The lists must be loaded before setupRecyclers, because the adapters are built from
        // these fields.
        loadGoals();
        setupRecyclers(v);

        // After the confirmation dialog is shown, false is written back into the arguments bundle,
        // so a later onCreateView for this instance does not show it again.
        Bundle bundle = getArguments();
        if(bundle != null) {
            boolean showCard = bundle.getBoolean("show_wonderful_white_card", false);
            if (showCard) {
                showDialogFragment(PersonalGoalConfirmDialog.newInstance(901));
                bundle.putBoolean("show_wonderful_white_card", false);
            }
        }

        return v;
    }

    // ***********************************
    // FRAGMENT LIFECYCLE METHODS Section
    // ***********************************
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        setupActionBar();
        loadGoals();

        if (goals != null) {
            if(!goals.isEmpty()){
                tvGoals.setVisibility(View.VISIBLE);
            }else{
                tvGoals.setVisibility(View.GONE);
            }
            // An existing adapter means setupRecyclers already set the layout manager, so only the
            // adapter is replaced; otherwise the list is set up in full here.
            if (goalsAdapter != null) {
                goalsAdapter = new GoalsAdapter(this, goals);
                rvGoals.setAdapter(goalsAdapter);
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                rvGoals.setLayoutManager(layoutManager);
                goalsAdapter = new GoalsAdapter(this, goals);
                rvGoals.setAdapter(goalsAdapter);
            }
        }
        if (exampleGoals != null) {
            if (exampleGoalsAdapter != null) {
                exampleGoalsAdapter = new ExampleGoalsAdapter(this, exampleGoals);
                rvExamples.setAdapter(exampleGoalsAdapter);
            } else {
                // The examples heading is set visible only in this branch, because in the other
                // branch setupRecyclers has already done it.
                tvExamples.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                rvExamples.setLayoutManager(layoutManager);
                exampleGoalsAdapter = new ExampleGoalsAdapter(this, exampleGoals);
                rvExamples.setAdapter(exampleGoalsAdapter);
            }
        }
        showFooterAlt();

    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each flag is cleared before any navigation, so the redirect happens once even if onStart
        // runs again after the pushed screen is closed.
        if (redirectToAddNewGoal) {
            redirectToAddNewGoal = false;

            // In the redirect path the limit is checked through GoalAccess, not through the loaded
            // list size that onClick uses.
            if (GoalAccess.hasMaxActiveGoals()) {
                showMaxGoalsDialog();

            } else {
                AnalyticsTracker.trackFormStep(getAnalyticsScreenName(), "personal goals","personal goals", "start", "", "", "");
                // If the saved "is_example_goal_shown" preference is true, the editor opens
                // straight away with no goal; otherwise AddGoalFragment is shown first.
                if (EncryptedPrefsManager.getInstance().getBooleanObject("is_example_goal_shown", false)) {
                    GoalEditFragment loadFragment = GoalEditFragment.newInstance(true, null, true);
                    showFragment2(loadFragment, true);
                } else {
                    AddGoalFragment addGoalFragment = AddGoalFragment.newInstance(true);
                    showFragment2(addGoalFragment, true);
                }

                // A goal-tracking metric is recorded each time the add flow starts, but not when
                // the limit dialog is shown.
                MetricsManager metricsManager = new MetricsManager(AppController.getInstance());
                metricsManager.recordDiagnosisMetric("Goal Tracking", "Goal", 1, R.string.add_goal);
            }

        }else if(redirectToOpenGoal){
            redirectToOpenGoal = false;
            AnalyticsTracker.trackFormStep(getAnalyticsScreenName(), "personal goals","personal goals", "start", "", "", "");
            // getArguments() is non-null here, because the flag can only be true when onCreate
            // read it from the arguments.
            GoalItem goalItem = getArguments().getParcelable(GoalItem.class.getSimpleName());
            GoalEditFragment loadFragment = GoalEditFragment.newInstance(false, goalItem, false);
            showFragment2(loadFragment, true);
            MetricsManager metricsManager = new MetricsManager(AppController.getInstance());
            metricsManager.recordDiagnosisMetric("Goal Tracking", "Goal", 1, R.string.add_goal);
        }else if(redirectToGoalDetails){
            redirectToGoalDetails = false;
            GoalItem goalItem = getArguments().getParcelable(GoalItem.class.getSimpleName());
            GoalProgressFragment loadFragment = GoalProgressFragment.newInstance(goalItem);
            showFragment2(loadFragment, true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    // ***********************************
    // END FRAGMENT LIFECYCLE METHODS SECTION
    // ***********************************

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addgoal: {
                // The limit is read from the loaded list: with 5 active goals, size() >= 5 shows
                // the dialog, and with 4 the add flow starts; a null list also lets the add flow
                // start.
                if (goals != null && goals.size() >= 5) {
                    showMaxGoalsDialog();
                } else {
                    AnalyticsTracker.trackLink("personal goals", "account", "", "", "add a new goal");
                    AnalyticsTracker.trackFormStep(getAnalyticsScreenName(), "personal goals", "personal goals", "start", "", "", "");
                    if (EncryptedPrefsManager.getInstance().getBooleanObject("is_example_goal_shown", false)) {
                        GoalEditFragment loadFragment = GoalEditFragment.newInstance(true, null, false);
                        showFragment2(loadFragment, true);
                    } else {
                        AddGoalFragment addGoalFragment = AddGoalFragment.newInstance(true);
                        showFragment2(addGoalFragment, true);
                    }
                    MetricsManager metricsManager = new MetricsManager(AppController.getInstance());
                    metricsManager.recordDiagnosisMetric("Goal Tracking", "Goal", 1, R.string.add_goal);
                }
                break;
            }
            default:
                break;
        }
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context would throw
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is tracked on every onCreate, including when the fragment is recreated from
        // saved state, even though the redirect flags below are skipped in that case.
        AnalyticsTracker.trackScreen("personal goals", "account", "", "");
        if(getArguments() != null && savedInstanceState == null) {
            // Read once per instance, and not again when recreated from saved state. With no
            // arguments, all three flags stay false and no
            // redirect happens.
            redirectToAddNewGoal = getArguments().getBoolean("redirect_to_add_new_goal", false);
            redirectToOpenGoal = getArguments().getBoolean("redirect_to_open_goal", false);
            redirectToGoalDetails = getArguments().getBoolean("redirect_to_goal_details", false);
        }
    }


}
