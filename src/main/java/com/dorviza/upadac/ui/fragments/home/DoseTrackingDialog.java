/*
 * Shows a card asking whether today's dose was taken, answered by yes and no buttons or by
 * swiping. A yes saves an injection log for the start of today unless hasDoseLogged already finds
 * one, with this dialog as the listener that reschedules reminders after the save. A no, when a
 * log is found, starts an ItemDownloadTask for today's record. Either answer then posts a
 * PositionState to the activity-scoped view model and, on a worker thread, stores a ScheduleSlot
 * holding the answer and the time. A swipe hint animation starts 550 ms after the view is created.
 */
package com.dorviza.upadac.ui.fragments.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.data.ScheduleSlot;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.task.ItemDownloadTask;
import com.dorviza.upadac.ui.fragments.swipe.SwipeDialogFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.ReminderScheduler;
import com.dorviza.upadac.utils.SelectedItemViewModel;
import com.google.gson.Gson;

import app.state2.PositionState;

import java.util.Date;

import org.joda.time.LocalDate;

public class DoseTrackingDialog extends SwipeDialogFragment implements InjectionLogTask.InjectionSiteSavedListener {
    private Context context;
    /**
     * Only passed on in the PositionState. It stays false unless the boolean factory set it.
     */
    private boolean completedFlag = false;
    /**
     * Passed on unchanged in the PositionState, and reads as 0 when the boolean factory was used.
     */
    private int nextCallBackId;
    private SelectedItemViewModel viewModel;

    public DoseTrackingDialog() {
    }

    public static DoseTrackingDialog newInstance(int nextCallBackId) {
        DoseTrackingDialog fragment = new DoseTrackingDialog();
        Bundle args = new Bundle();
        args.putInt("next_call_back_id", nextCallBackId);
        fragment.setArguments(args);
        return fragment;
    }

    public static DoseTrackingDialog newInstance(boolean completedFlag) {
        DoseTrackingDialog fragment = new DoseTrackingDialog();
        Bundle args = new Bundle();
        args.putBoolean("completed_flag", completedFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each factory sets only one key, so the other falls back to its default here.
        if (getArguments() != null) {
            nextCallBackId = getArguments().getInt("next_call_back_id", 0);
            completedFlag = getArguments().getBoolean("completed_flag", false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsTracker.trackScreen("dose tracking card", "home", "", "");
        View rootView = inflater.inflate(R.layout.fragment_dose_tracking, container, false);
        // The same linked-session test used for the action cards picks between two title strings.
        boolean withoutPed = !SessionAccess.hasSessionSettings() || !SessionAccess.getSessionSettings().isLinked();
        ((TextView) rootView.findViewById(R.id.doseTextView)).setText(withoutPed ? R.string.dose_tracking_dialog_title : R.string.dose_tracking_dialog_title_ped);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                AppHelperUtils.slideInFromBottom(window.getDecorView());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postWindowRefresh(view);
        // Activity scope shares this instance with other users in the same activity.
        viewModel = new ViewModelProvider((FragmentActivity) context).get(SelectedItemViewModel.class);
        View swipeHintLayout = view.findViewById(R.id.tutorial_layout);
        AccessibilityHelper.setDescription(view.findViewById(R.id.tutorialTextViewLeft), requireContext().getString(R.string.swipe_hint_pass));
        AccessibilityHelper.setDescription(view.findViewById(R.id.tutorialTextViewRight), requireContext().getString(R.string.swipe_hint_fail));

        view.findViewById(R.id.dose_no_button).setOnClickListener(clickedView -> onNegativeClick(view, clickedView));
        view.findViewById(R.id.dose_yes_button).setOnClickListener(clickedView -> onPositiveClick(view, clickedView));
        // Posted to the current thread's looper. After 550 ms the hint layout's measured height
        // drives its slide-out.
        new Handler().postDelayed(() -> showHintAnimation(swipeHintLayout, view), 550);
    }

    /**
     * The same exit as the action cards: the card moves one width off-screen with a 45 degree tilt
     * over 400 ms.
     */
    private void animateDismiss(boolean isRightSwipe, View dialogView) {
        int viewWidth = dialogView.getWidth();

        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofFloat("x", isRightSwipe ? viewWidth : -viewWidth);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", 0, isRightSwipe ? 45f : -45f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(dialogView, pvhTranslateX, pvhRotation);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The response is handled before dismiss here, the reverse of ActionCardDialog's
                // order.
                handleDoseResponse(isRightSwipe);
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(400);
        animator.start();
    }

    @Override
    public int getNegativeButtonId() {
        return R.id.dose_no_button;
    }

    @Override
    public boolean onSwipeDismiss(boolean onRightSwipe) {
        // Swipes go through the same response handling as the buttons.
        handleDoseResponse(onRightSwipe);
        return false;
    }

    @Override
    public void onInjectionSiteSaved(long injectionDateTime, long remoteId) {
        ReminderScheduler.rescheduleAsync(context);
    }

    @Override
    public int getPositiveButtonId() {
        return R.id.dose_yes_button;
    }

    /**
     * Drops the time of day through a Joda LocalDate, giving midnight in the default time zone.
     * For example, 15:42 on a given day becomes 00:00 that day.
     */
    private Date toStartOfDay(Date date) {
        LocalDate dateTime = new LocalDate(date);
        return dateTime.toDate();
    }

    private boolean hasDoseLogged() {
        // Queries the log store at the current time with the fixed arguments 0 and 2. Both answer
        // branches use this result to choose their action.
        MedicationConsumptionLogAccess logAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        return logAccess.hasOtherLogOnDate(new Date().getTime(), 0, 2);
    }

    private void onNegativeClick(View dialogView, View view) {
        animateDismiss(false, dialogView);
    }

    private void onPositiveClick(View dialogView, View view) {
        animateDismiss(true, dialogView);
    }

    private void handleDoseResponse(boolean isRightSwipe) {
        if (isRightSwipe) {
            AnalyticsTracker.trackLink("dose tracking card", "home", "", "", "yes");
            // A yes on a day where a log is already found writes nothing new.
            if (!hasDoseLogged()) {
                // Passing this dialog as the listener makes onInjectionSiteSaved run after the
                // save.
                InjectionLogTask injectionLogTask = new InjectionLogTask(getContext(), this, 362,
                        toStartOfDay(new Date()).getTime(), 2,
                        Integer.parseInt("10787"));
                injectionLogTask.startInjectionSave();
            }
        } else {
            AnalyticsTracker.trackLink("dose tracking card", "home", "", "", "dismiss");
            if (hasDoseLogged()) {
                // Looks up today's record by the date formatted as yyyy-MM-dd. A null result skips
                // the download task.
                TreeNode node = MedicationConsumptionLogAccess.getRecordForDay(AppUtils.formatDate(new Date(), "yyyy-MM-dd"));
                if (node != null) {
                    ItemDownloadTask itemDownloadTask = new ItemDownloadTask(getContext(), node);
                    itemDownloadTask.start();
                }
            }
        }
        // Posted for both answers with the fixed id 101 plus the forwarded next id and flag.
        viewModel.setItem(new PositionState(isRightSwipe ? 1 : 2, 101, nextCallBackId, completedFlag));
        new Thread(() -> saveDoseStatus(isRightSwipe)).start();
    }

    /**
     * Stores state 2 for yes or 3 for no, with the current time, as JSON under the ScheduleSlot
     * class name.
     */
    private static void saveDoseStatus(boolean isRightSwipe) {
        EncryptedPrefsManager.getInstance().putEncryptedString(ScheduleSlot.class.getName(), (new Gson()).toJson(new ScheduleSlot(isRightSwipe ? 2 : 3, new Date().getTime())));
    }

    private void showHintAnimation(View swipeHintLayout, View view) {
        // Slides the tutorial layout down by its own height while fading it out over 200 ms. A
        // view property animator starts without an explicit start call.
        swipeHintLayout.animate()
                .translationY(swipeHintLayout.getHeight())
                .alpha(0.0f)
                .setDuration(200);

        Animation swipeHintAnimation = AnimationUtils.loadAnimation(context, R.anim.swipe_hint_animation);
        // The hint animation on the hintSwipe view repeats without limit.
        swipeHintAnimation.setRepeatCount(Animation.INFINITE);
        view.findViewById(R.id.hintSwipe).startAnimation(swipeHintAnimation);
    }
}
