/*
 * Shows a milestone reward card as a swipeable dialog for one of two milestones, chosen by the
 * is_milestone_60 argument. A button tap or a swipe both record the milestone status on the
 * patient data and through PatientDao. An optional MilestoneDismissListener is then told whether
 * the close came from the button (true) or a swipe (false). Only the button path plays its own
 * slide-out animation, and it dismisses when that animation ends.
 */
package com.dorviza.upadac.ui.fragments.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.upadac.ui.fragments.swipe.swipeonly.SwipeDismissDialogFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.Objects;

public class MilestoneCardFragment extends SwipeDismissDialogFragment {
    /**
     * True for the 60 milestone. It selects status "61" instead of "121", keeps the layout's
     * default texts and picks the analytics screen name.
     */
    private boolean isSixtyMilestone;
    /**
     * Optional and set only through setDismissListener; both call sites check it for null.
     */
    private MilestoneDismissListener dismissListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(2131558649, container, false);
        return root;
    }

    /**
     * Slides the card off the right edge (X to its width) and tilts it to +45 degrees over 400 ms.
     * It dismisses only when the animation ends.
     */
    private void animateOut(View rootView) {
        ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(rootView,
                PropertyValuesHolder.ofFloat(View.X, rootView.getWidth()),
                PropertyValuesHolder.ofFloat(View.ROTATION, 0.0F, 45.0F));
        animOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // empty
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // empty
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // empty
            }
        });
        animOut.setDuration(400L);
        animOut.start();
    }

    /**
     * view is the fragment root captured in onViewCreated, so the whole card animates rather than
     * just the button. The status is stored and the listener told right after the animation
     * starts, so the listener runs while the card is still on screen.
     */
    private void onDismissButtonClick(View view, View clicked) {
        AppController.getInstance().getPatientData().setMilestoneStatus(isSixtyMilestone ? "61" : "121");
        PatientDao.updateRewardStatus(isSixtyMilestone, true);
        animateOut(view);
        if (dismissListener != null)
            dismissListener.onDismissed(true);
    }

    public static MilestoneCardFragment newInstance(boolean isReward60) {
        MilestoneCardFragment fragment = new MilestoneCardFragment();

        Bundle args = new Bundle();
        args.putBoolean("is_milestone_60", isReward60);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        if (dialog.getWindow() != null) {
            Window window = getDialog().getWindow();
            Objects.requireNonNull(window);
            window.getAttributes().windowAnimations = 2132018584;
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the non-60 milestone overrides the title and description; the 60 milestone keeps
        // the layout's own texts.
        if (!isSixtyMilestone) {
            TextView title = view.findViewById(R.id.milestone_title);
            title.setText(getString(2131954540));

            TextView description = view.findViewById(R.id.milestone_description);
            description.setText(getString(2131954538));
        }

        postWindowRefresh(view);
        // The lambda captures the root view so that the button click animates the whole card.
        view.findViewById(R.id.milestone_button).setOnClickListener(v -> onDismissButtonClick(view, v));
    }

    @Override
    public boolean handleSwipeDismiss(boolean toRight) {
        // A swipe reports false to the listener and records the same status as the button path. It
        // then returns false without calling the base handler.
        if (dismissListener != null)
            dismissListener.onDismissed(false);

        AppController.getInstance().getPatientData().setMilestoneStatus(isSixtyMilestone ? "61" : "121");
        PatientDao.updateRewardStatus(isSixtyMilestone, true);
        return false;
    }

    public void setDismissListener(MilestoneDismissListener milestoneDismissListener) {
        this.dismissListener = milestoneDismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            Bundle args = getArguments();
            // Defaults to false, meaning the 121 milestone, when the key is absent.
            isSixtyMilestone = args.getBoolean("is_milestone_60", false);
            if(isSixtyMilestone) {
                AnalyticsTracker.trackScreen("well done card", "home", "", "");
            } else {
                AnalyticsTracker.trackScreen("way to go card", "home", "", "");
            }
        }
    }

    /**
     * userInteraction is true when the close came from the button and false when it came from a
     * swipe.
     */
    interface MilestoneDismissListener {
        void onDismissed(boolean userInteraction);
    }
}
