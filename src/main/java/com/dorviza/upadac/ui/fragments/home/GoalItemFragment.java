/*
 * Shows one goal as a page with its title and a progress bar, and forwards taps on the page to a
 * callback. The goal arrives through newInstance as a Parcelable argument and is read back in
 * onCreate, and the views are filled only when it is present. The owner must call setListener
 * before the page is tapped, because onItemClick calls the listener directly.
 */
package com.dorviza.upadac.ui.fragments.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.upadac.data.GoalItemCallback;
import com.dorviza.upadac.pojo.GoalItem;

public class GoalItemFragment extends Fragment {

    private GoalItem goalItem;
    private GoalItemCallback listener;

    public GoalItemFragment() {
        // Required empty public constructor
    }

    /**
     * The key is the full class name, which onCreate reads back.
     */
    static GoalItemFragment newInstance(GoalItem goal) {
        GoalItemFragment fragment = new GoalItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(GoalItem.class.getName(), goal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goalItem = getArguments().getParcelable(GoalItem.class.getName());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.goal_item_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a goal the layout keeps its default content, and taps still forward a null goal.
        if (goalItem != null) {
            TextView activityNameText = (TextView) view.findViewById(R.id.activityNameText);
            activityNameText.setText(goalItem.getTitle());
            ProgressBar goalProgress = (ProgressBar) view.findViewById(R.id.goalProgress);
            // Progress is the latest check-in's percent, and ProgressBar clamps it to 0..max.
            goalProgress.setProgress(goalItem.getCheckinProgressPer());
            AccessibilityHelper.markAsButton(view.findViewById(R.id.expand_btn));
        }
        view.setOnClickListener((v) -> onItemClick(v));
    }

    private void onItemClick(View view) {
        listener.onGoalItemSelected(this.goalItem);
    }

    /**
     * The listener is not kept in the arguments, so a fragment recreated from its arguments has
     * none until this is called again.
     */
    public void setListener(GoalItemCallback listener) {
        this.listener = listener;
    }
}
