/*
 * Shows a confirmation dialog with two choices, a dismiss button and a new-goal button, and
 * reports the choice to an activity-scoped SelectedItemViewModel as a PositionState. Either button
 * runs an animation that swings the view off screen before the result is published and the dialog
 * closes. A swipe publishes the same result directly through onSwipeDismiss. The callback id given
 * to newInstance travels through the fragment arguments into every published PositionState.
 */
package com.dorviza.upadac.ui.fragments.more.personalgoal;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.state2.PositionState;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.upadac.R;
import com.dorviza.upadac.ui.fragments.swipe.SwipeDialogFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.SelectedItemViewModel;

/**
 * A swipeable dialog fragment.
 * Use the {@link PersonalGoalConfirmDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PersonalGoalConfirmDialog extends SwipeDialogFragment {
    /**
     * Set in onAttach, which runs before onViewCreated, so it is available when the ViewModel is
     * looked up.
     */
    private Context appContext;
    private SelectedItemViewModel viewModel;
    /**
     * Stays 0 when the fragment has no arguments or the key is absent.
     */
    private int callBackId;

    public PersonalGoalConfirmDialog() {
        // Required empty public constructor
    }

    public static PersonalGoalConfirmDialog newInstance(int callBackId) {
        PersonalGoalConfirmDialog fragment = new PersonalGoalConfirmDialog();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putInt("call_back_id", callBackId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_personal_goal_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postWindowRefresh(view);

        // The cast requires the host to be a FragmentActivity, or this throws ClassCastException.
        // Scoping to the activity lets other components of that activity observe the item set
        // here.
        viewModel = new ViewModelProvider((FragmentActivity)appContext).get(SelectedItemViewModel.class);

        // Both texts get focus so accessibility services can move onto them.
        view.findViewById(R.id.dismiss_title).setFocusable(true);
        view.findViewById(R.id.dismiss_message).setFocusable(true);
        AccessibilityHelper.markAsHeading(view.findViewById(R.id.dismiss_title));

        view.findViewById(R.id.dismiss).setOnClickListener(v -> {
            onDismissClicked(view, v);
        });
        view.findViewById(R.id.new_goal).setOnClickListener(v -> {
            onNewGoalClicked(view, v);
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation, before any button analytics.
        AnalyticsTracker.trackScreen("confirmation", "personal goals", "", "");
        if (getArguments() != null) {
            callBackId = getArguments().getInt("call_back_id", 0);
        }
    }

    private void onDismissClicked(View view, View button) {
        AnalyticsTracker.trackLink("confirmation", "personal goals", "", "", "dismiss");
        animateDismiss(false, view);
    }

    private void onNewGoalClicked(View view, View button) {
        AnalyticsTracker.trackLink("confirmation", "personal goals", "", "", "new goal");
        animateDismiss(true, view);
    }

    /**
     * Both buttons end up here: new goal passes true and dismiss passes false.
     */
    private void animateDismiss(boolean toRight, View view) {
        // x runs from its current value to plus or minus the view width, and rotation runs from 0
        // to plus or minus 45 degrees. For example, with a width of 1080 and toRight true, the
        // view slides to x = 1080 while tilting to 45 degrees.
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("x", toRight ? view.getWidth() : -view.getWidth()),
                        PropertyValuesHolder.ofFloat("rotation", 0, toRight ? 45.f : -45.f));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Publishing waits for the animation to end, so the view is off screen first. The
                // state is built with 1 when toRight is true and 2 otherwise, the same rule as
                // onSwipeDismiss.
                viewModel.setItem(new PositionState(toRight ? 1 : 2, callBackId));
                dismiss();
            }

            // Nothing is done on cancel, so a cancelled animation neither publishes a state nor
            // closes the dialog.
            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animator.setDuration(400L);
        animator.start();
    }

    @Override
    public boolean onSwipeDismiss(boolean toRight) {
        // Uses the same 1 or 2 mapping as the button path, so a swipe and a button press in the
        // same direction publish equal states.
        viewModel.setItem(new PositionState(toRight ? 1 : 2, callBackId));
        return false;
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.dismiss;
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.new_goal;
    }

    /**
     * Runs on each start. Both null checks skip the slide-in when no dialog or window exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                AppHelperUtils.slideInFromBottom(
                        window.getDecorView()
                );
            }
        }
    }
}
