/*
 * Shows a tappable add-goal card inside the home screen. Tapping anywhere on its root view logs an
 * analytics link and asks the host activity to open the add-new-goal flow.
 */
package com.dorviza.upadac.ui.fragments.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.dorviza.upadac.utils.AnalyticsTracker;

public class AddGoalCardFragment extends Fragment {
    private Context context;

    private void onAddGoalClick(View view) {
        AnalyticsTracker.trackLink("home screen", "home", "", "", "add a new goal");
        // Only a UpadacHomeActivity host can open the flow. Under any other host the tap is logged
        // and nothing else happens.
        if (context instanceof UpadacHomeActivity) {
            ((UpadacHomeActivity) context).openAddNewGoal();
        }
    }

    static AddGoalCardFragment newInstance() {
        return new AddGoalCardFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558622, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(this::onAddGoalClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the instanceof check in onAddGoalClick.
        this.context = context;
    }
}
