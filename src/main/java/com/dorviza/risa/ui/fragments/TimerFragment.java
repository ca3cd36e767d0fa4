/*
 * Runs the timer screen: the user picks a duration in five-minute steps, then starts, pauses,
 * resumes or resets a countdown, and the screen shows description text and links that depend on
 * treatment status and injection method. On treatment the views are bound at once. Otherwise a
 * background thread resolves a region id and posts a ReminderLoader, and its callback stores the
 * injection data and binds the views. Timer state lives in the shared base-class timer and in
 * encrypted preference flags, so refreshTimerUi can rebuild the running, paused or idle layout.
 * The activity delivers ticks and the finish event through the TimerListener registered in
 * onResume.
 */
package com.dorviza.risa.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.TimerNotificationService;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.activity.ActivityFragment;
import com.dorviza.risa.ui.fragments.more.PlaceholderFragment;
import com.dorviza.risa.ui.fragments.more.QuickTipsFragment;
import com.dorviza.risa.ui.fragments.more.RisaVideoTutorialFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

import app.analytics.TrackingFacade;
import app.callbacks2.DataListener;
import app.store.TherapyState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TimerFragment extends BaseTimerFragment implements View.OnClickListener, RisaMainActivity.TimerListener, SpanClickListener {

    /**
     * Argument key written by newInstanceFromMore and read by openQuickTips.
     */
    private static final String ARG_NAVIGATED_FROM_MORE = "isNavigatedFromMore";
    private static final int DEFAULT_INDEX = 0;
    private View rootView;
    /**
     * Duration picked with the stepper buttons; used for a fresh start when nothing remains from a
     * pause.
     */
    private int selectedMinutes;
    private TextView durationText;
    private TextView descriptionText;
    private TextView firstLinkText;
    private TextView secondLinkText;
    private AppTextView linkInfoText;
    private LinearLayout linksLayout;
    private TextView infoText;
    private LinearLayout controlsLayout;
    private TextView timerEndedText;
    private Button stateButton, actionButton2, resetButton;
    private ImageView incrementButton, decrementButton;
    private TextView quickTipsText, trainingVideoText;
    /**
     * Stays null until onDataLoaded; off-treatment branches dereference it, and off treatment the
     * views are bound only after it is set.
     */
    private MedicationReminderData injectionData = null;
    /**
     * regionId is compared with the injection method to choose the 90 or 30 minute defaults; the
     * other two ids choose a training video.
     */
    private int regionId, firstRegionId, secondRegionId;
    /**
     * Last tick value or restored paused value; a positive value makes onStartTimer resume from it
     * instead of from selectedMinutes.
     */
    private long remainingMillis;

    private void decrementDuration() {
        // Lower bounds are 45 minutes on treatment, 30 when the injection method equals regionId,
        // and 15 otherwise; each press subtracts 5.
        if (PatientStatusUtils.isOnTreatment()) {
            if (selectedMinutes > 45) {
                incrementButton.setEnabled(true);
                selectedMinutes = selectedMinutes - 5;
                durationText.setText(String.valueOf(selectedMinutes).concat(":00"));
                // For example, 50 becomes 45 on treatment and the minus button is disabled, since
                // 45 is the floor.
                if (selectedMinutes == 45) {
                    decrementButton.setEnabled(false);
                }
            }
        } else {
            if (injectionData.getInjectionMethod() == regionId) {
                if (selectedMinutes > 30) {
                    incrementButton.setEnabled(true);
                    selectedMinutes = selectedMinutes - 5;
                    durationText.setText(String.valueOf(selectedMinutes).concat(":00"));
                    if (selectedMinutes == 30) {
                        decrementButton.setEnabled(false);
                    }
                }
            } else {
                if (selectedMinutes > 15) {
                    incrementButton.setEnabled(true);
                    selectedMinutes = selectedMinutes - 5;
                    durationText.setText(String.valueOf(selectedMinutes).concat(":00"));
                    if (selectedMinutes == 15) {
                        decrementButton.setEnabled(false);
                    }
                }
            }
        }
        // Runs even when the value did not change, so the spoken description always matches the
        // current selection.
        AccessibilityHelper.setDescription(durationText, selectedMinutes + getContext().getString(R.string.minutes));
    }

    private void incrementDuration() {
        // Upper bounds are 90 minutes on treatment or when the method equals regionId, and 30
        // otherwise; each press adds 5 and re-enables minus.
        if (PatientStatusUtils.isOnTreatment()) {
            if (selectedMinutes < 90) {
                decrementButton.setEnabled(true);
                selectedMinutes = selectedMinutes + 5;
                durationText.setText(String.valueOf(selectedMinutes).concat(":00"));
                if (selectedMinutes == 90) {
                    incrementButton.setEnabled(false);
                }
            }
        } else {
            if (injectionData.getInjectionMethod() == regionId) {
                if (selectedMinutes < 90) {
                    decrementButton.setEnabled(true);
                    selectedMinutes = selectedMinutes + 5;
                    durationText.setText(String.valueOf(selectedMinutes).concat(":00"));
                    if (selectedMinutes == 90) {
                        incrementButton.setEnabled(false);
                    }
                }
            } else {
                if (selectedMinutes < 30) {
                    decrementButton.setEnabled(true);
                    selectedMinutes = selectedMinutes + 5;
                    durationText.setText(String.valueOf(selectedMinutes).concat(":00"));
                    if (selectedMinutes == 30) {
                        incrementButton.setEnabled(false);
                    }
                }
            }
        }
        AccessibilityHelper.setDescription(durationText, selectedMinutes + getContext().getString(R.string.minutes));
    }

    private void initViews() {
        durationText = rootView.findViewById(R.id.duration_text);
        descriptionText = rootView.findViewById(R.id.description_text);
        firstLinkText = rootView.findViewById(R.id.first_link_text);
        secondLinkText = rootView.findViewById(R.id.second_link_text);
        linksLayout = rootView.findViewById(R.id.line_layout);
        linkInfoText = rootView.findViewById(R.id.line_info_text);
        infoText = rootView.findViewById(R.id.info_text);
        controlsLayout = rootView.findViewById(R.id.timer_layout);
        timerEndedText = rootView.findViewById(R.id.timer_ended_text);
        stateButton = rootView.findViewById(R.id.btn_timer_state);
        actionButton2 = rootView.findViewById(R.id.btn_start);
        resetButton = rootView.findViewById(R.id.btn_reset);
        incrementButton = rootView.findViewById(R.id.btn_increment_timer);
        decrementButton = rootView.findViewById(R.id.btn_decrement_timer);
        quickTipsText = rootView.findViewById(R.id.tips_text);
        trainingVideoText = rootView.findViewById(R.id.quick_tips_text);

        // The layout is made visible on each bind because finishTimer and onTimerFinished hide it.
        controlsLayout.setVisibility(View.VISIBLE);

        stateButton.setOnClickListener(this);
        actionButton2.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        incrementButton.setOnClickListener(this);
        decrementButton.setOnClickListener(this);
        quickTipsText.setOnClickListener(this);
        trainingVideoText.setOnClickListener(this);

        TextView minute1 = rootView.findViewById(R.id.minutes_text1);
        TextView minute2 = rootView.findViewById(R.id.minute_text);
        TextView mintue3 = rootView.findViewById(R.id.minutes_text2);
        ImageView timerIcon = rootView.findViewById(R.id.timer_icon);
        AccessibilityHelper.setDescription(trainingVideoText, (trainingVideoText.getText() + getContext().getString(R.string.dst_details)));
        AccessibilityHelper.setDescription(timerIcon, (getContext().getString(R.string.timer_screen_alarm_clock_icon)));
        AccessibilityHelper.setDescription(quickTipsText, (quickTipsText.getText() + getContext().getString(R.string.dst_details)));
        AccessibilityHelper.setDescription(incrementButton, getContext().getString(R.string.tv_timer_plus_button));
        AccessibilityHelper.setDescription(decrementButton, getContext().getString(R.string.tv_timer_minus_button));
        AccessibilityHelper.setAccessibilityImportance(minute1, true);
        AccessibilityHelper.setAccessibilityImportance(minute2, true);
        AccessibilityHelper.setAccessibilityImportance(mintue3, true);

        // Must follow the lookups above, since it writes to every one of these views.
        refreshTimerUi();

        ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.action_timer));
        // Runs off the main thread; the ids it sets are read only later, when the training video
        // link is pressed.
        loadRegionIdsAsync();

        /* moves accessibility focus to the banner when accessibility is enabled. */
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())) {
            View view = requireActivity().findViewById(R.id.learn_more_medicare_banner);
            if (view != null) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    // Background logic
    private void loadRegionIdsAsync() {
        // shutdown after execute lets the queued task finish and then ends the thread, so each
        // call uses one short-lived thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this::loadRegionIds);
        executor.shutdown();
    }

    private void loadRegionIds() {
        Context context = getContext();
        // A detached fragment has no context for the label lookups, so the ids stay unchanged.
        if (context == null) {
            return;
        }
        secondRegionId = AppUtils.findCodeIdByLabel(context.getString(R.string.region_abdomen));
        firstRegionId = AppUtils.findCodeIdByLabel(context.getString(R.string.region_thigh));
    }

    // UI logic
    private void loadInjectionData() {
        // Results arrive in dataCallback.onDataLoaded, which binds the views.
        new ReminderLoader(dataCallback, getContext(), false).start();
    }

    /**
     * Despite its name, this runs on the executor thread from loadRegionInBackground; only the
     * loader start is posted to the main thread.
     */
    private void loadDataOnMainThread(Handler handler) {
        if (isAdded() && !PatientStatusUtils.isOnTreatment()) {
            // regionId is set before the loader is posted, so the comparisons made when the
            // callback binds the views use it.
            regionId = AppUtils.findCodeIdByLabel(getString(R.string.region_abdomen));
        }

        handler.post(this::loadInjectionData);
    }

    private void openQuickTips() {
        // When opened from the More section with the flag set, this returns to the previous
        // back-stack entry instead of pushing a new tips screen.
        if (getArguments() != null && getArguments().getBoolean(ARG_NAVIGATED_FROM_MORE)) {
            requireActivity().getSupportFragmentManager().popBackStack();
        } else {
            showFragment2(QuickTipsFragment.newInstance(false), true);
        }
    }

    private void openVideo(int position) {
        // Two fragments are pushed in order, the placeholder first and the tutorial on top.
        showFragment2(PlaceholderFragment.newInstance(), true);
        showFragment2(RisaVideoTutorialFragment.newInstance(position), true);
    }

    private void openTrainingVideo() {
        final int methodId = TherapyState.getInstance().getInjectionMethod();

        // The abdomen id maps to video position 0, the thigh id to 1, and any other method to 2.
        if (methodId == secondRegionId) {
            openVideo(0);
        } else if (methodId == firstRegionId) {
            openVideo(1);
        } else {
            openVideo(2);
        }
    }

    public static TimerFragment newInstance() {
        return new TimerFragment();
    }

    /**
     * The flag goes into the arguments Bundle so it survives fragment re-creation and can be read
     * by openQuickTips.
     */
    public static TimerFragment newInstanceFromMore(boolean isNavigatedFromMore) {

        final TimerFragment fragment = new TimerFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_NAVIGATED_FROM_MORE, isNavigatedFromMore);
        fragment.setArguments(args);

        return fragment;
    }

    private void pauseTimer() {
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_PAUSED", true);
        actionButton2.setText(getString(R.string.resume));
        // cancelTimer clears the started flag, which lets the later resume start a new timer
        // through onStartTimer.
        cancelTimer();
        updateTimerText(remainingMillis, durationText, true);
        // For example, pausing with 1,234,000 ms left stores that value; pressing resume then
        // starts a new timer from 1,234,000 ms.
        EncryptedPrefsManager.getInstance().putLong("RISA_TIMER_PAUSED_VALUE", remainingMillis);
    }

    @SuppressLint("SetTextI18n")
    private void refreshTimerUi() {
        // check timer is running or not
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_RUNNING", false)) {
            // check timer is paused or not
            if (EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_PAUSED", false)) {
                // The stored value is copied into remainingMillis so the next start resumes from
                // it rather than from selectedMinutes.
                remainingMillis = EncryptedPrefsManager.getInstance().getLongObject("RISA_TIMER_PAUSED_VALUE", 0);
                updateTimerText(remainingMillis, durationText, false);
                actionButton2.setText(getString(R.string.resume));
            } else {
                // The default is each range's ceiling (90, 90 or 30), which is why plus starts
                // disabled and minus enabled below.
                if (PatientStatusUtils.isOnTreatment()) {
                    selectedMinutes = 90;
                    durationText.setText(selectedMinutes + ":00");
                } else {
                    if (injectionData.getInjectionMethod() == regionId) {
                        selectedMinutes = 90;
                        durationText.setText(selectedMinutes + ":00");
                    } else {
                        selectedMinutes = 30;
                        durationText.setText(selectedMinutes + ":00");
                    }
                }
                stateButton.setText(getString(R.string.prefilled));
                actionButton2.setText(getString(R.string.set));
                actionButton2.setEnabled(true);
                timerEndedText.setVisibility(View.INVISIBLE);
                decrementButton.setVisibility(View.VISIBLE);
                incrementButton.setVisibility(View.VISIBLE);
                resetButton.setEnabled(false);
                resetButton.setAlpha(0.5f);

                incrementButton.setEnabled(false);
                decrementButton.setEnabled(true);
            }
        } else {
            decrementButton.setVisibility(View.GONE);
            incrementButton.setVisibility(View.GONE);
            timerEndedText.setVisibility(View.VISIBLE);
            stateButton.setText(getString(R.string.pre_filled));
            actionButton2.setText(getString(R.string.pause));
            resetButton.setEnabled(true);
            resetButton.setAlpha(1.0f);
        }

        // On treatment the link rows and info text are shown; off treatment they are hidden and
        // the highlights go into the description instead.
        if (PatientStatusUtils.isOnTreatment()) {
            descriptionText.setText(getString(R.string.onTreatmentTimerDescription));
            infoText.setText(getString(R.string.onTreatmentMore14Description));
            linksLayout.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                // Each call highlights one phrase in the given view; several calls mark several
                // phrases in the same text.
                setSpannableText((AppTextView) firstLinkText, getString(R.string.onTreatment14Description), "", true, getContext().getColor(R.color.skyrizi_blue_dark));
                setSpannableText((AppTextView) firstLinkText, getString(R.string.abdomen), "", true, getContext().getColor(R.color.skyrizi_blue_dark));
                setSpannableText((AppTextView) secondLinkText, getString(R.string.pre_filled_syringes), "", true, getContext().getColor(R.color.skyrizi_blue_dark));
                setSpannableText(linkInfoText, getString(R.string.onTreatmentVideoText), "", true, getContext().getColor(R.color.skyrizi_blue_dark));
            }
        } else {
            if (injectionData.getInjectionMethod() == regionId) {
                descriptionText.setText(String.format(getString(R.string.timerScreenDescription), getString(R.string.pre_filled_syringe)));
                linksLayout.setVisibility(View.GONE);
                infoText.setVisibility(View.GONE);
                setSpannableText((AppTextView) descriptionText, getString(R.string.timerDescription), "", true, getContext().getColor(R.color.skyrizi_blue_dark));
                setSpannableText((AppTextView) descriptionText, getString(R.string.device_preparation), "", true, getContext().getColor(R.color.skyrizi_blue_dark));
                setSpannableText((AppTextView) descriptionText, getString(R.string.injection_site), "", true, getContext().getColor(R.color.skyrizi_blue_dark));
                setSpannableText((AppTextView) descriptionText, getString(R.string.pre_filled_syringe), "", true, getContext().getColor(R.color.skyrizi_blue_dark));
            } else {
                linksLayout.setVisibility(View.GONE);
                infoText.setVisibility(View.GONE);
                descriptionText.setText(String.format(getString(R.string.timerInjectionDescription), getString(R.string.prefilled_autoinjector)));
                setSpannableText((AppTextView) descriptionText, getString(R.string.prefilled_autoinjector), "", true, getContext().getColor(R.color.skyrizi_blue_dark));
                setSpannableText((AppTextView) descriptionText, getString(R.string.injection_site), "", true, getContext().getColor(R.color.skyrizi_blue_dark));
            }
        }
        /* to refresh UI if notification is clicked  */
        if (EncryptedPrefsManager.getInstance().getBooleanObject("IS_RISA_TIMER_NOTIFICATION_CLICKED", false)) {
            finishTimer();
            EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_TIMER_NOTIFICATION_CLICKED", false);
        }
        if (PatientStatusUtils.isOnTreatment()) {
            quickTipsText.setVisibility(View.GONE);
            trainingVideoText.setVisibility(View.GONE);
        } else {
            quickTipsText.setVisibility(View.VISIBLE);
            trainingVideoText.setVisibility(View.VISIBLE);
        }
        // In the paused branch selectedMinutes is not reassigned, so this reflects whatever value
        // the field already held.
        AccessibilityHelper.setDescription(durationText, selectedMinutes + getContext().getString(R.string.minutes));
    }

    private void setSpannableText(AppTextView view, String name, String provider, boolean isFrom, int highlightColor) {

        final List<SpanItem> spanItems = new ArrayList<>();

        // One span item per call, with no link type, so the phrase is styled but not linked.
        spanItems.add(new SpanItem(name, provider, LinkType.NONE));

        // A highlight colour of 0 is passed as null.
        new SpanItemTextHelper(getContext(), Brand.SKYRIZI, view, this, spanItems,
                false, isFrom, highlightColor == 0 ? null : highlightColor);
    }

    /**
     * Handles Action button
     */
    private void onStartTimer() {
        decrementButton.setVisibility(View.GONE);
        incrementButton.setVisibility(View.GONE);
        timerEndedText.setVisibility(View.VISIBLE);
        // The paused flag is cleared before starting, so refreshTimerUi and onResume no longer
        // treat the timer as paused.
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_PAUSED", false);
        stateButton.setText(getString(R.string.pre_filled));
        actionButton2.setText(getString(R.string.pause));
        resetButton.setEnabled(true);
        resetButton.setAlpha(1.0f);
        // Resuming needs time left and no started flag; otherwise the full selected duration is
        // used.
        if (remainingMillis > 0 && !EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_STARTED", false)) {
            // The stored value is now plus the duration, the moment the countdown should reach
            // zero; for 30 minutes that adds 1,800,000 ms.
            long startTime = System.currentTimeMillis() + remainingMillis;
            EncryptedPrefsManager.getInstance().putLong("RISA_TIMER_STRART_TIME", startTime);
            startTimer(remainingMillis);
        } else {
            long startTime = System.currentTimeMillis() + ((selectedMinutes) * 60 * 1000);
            EncryptedPrefsManager.getInstance().putLong("RISA_TIMER_STRART_TIME", startTime);
            startMinuteTimer(selectedMinutes);

        }
    }

    private void loadRegionInBackground() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The handler is bound to the main looper, so work posted from the executor thread reaches
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> loadDataOnMainThread(handler));
        executor.shutdown();
    }

    private final DataListener dataCallback = new DataListener() {

        @Override
        public void onDataLoaded(MedicationReminderData data) {
            // The result is ignored unless the fragment is added. Off treatment, the views stay
            // unbound until this point.
            if (data != null && isAdded()) {
                injectionData = data;
                initViews();
                // The paused branch of refreshTimerUi leaves the stepper buttons visible, so they
                // are hidden here once the views exist.
                if (EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_PAUSED", false)) {
                    if (decrementButton != null && incrementButton != null && timerEndedText != null) {
                        decrementButton.setVisibility(View.GONE);
                        incrementButton.setVisibility(View.GONE);
                        timerEndedText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    @Override
    public void onSpanClick(@NonNull SpanItem spanItem) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so on a return to this fragment instance the same views,
        // listeners and state are reused without rebinding.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_layout_risa_timer, container, false);

            // On treatment no reminder data is needed, so views are bound at once; off treatment
            // binding waits for the loader callback.
            if (PatientStatusUtils.isOnTreatment()) {
                initViews();
            } else {
                loadRegionInBackground();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The base class cancels the shared timer here only if its started flag is unset.
        super.onDestroyView();
        boolean isFromHomeView = EncryptedPrefsManager.getInstance().getBooleanObject("RISA_ISFROM_HOMEVIEW", false);
        // The listener is kept when the home-view flag is set; otherwise ticks stop reaching this
        // fragment once its view is gone.
        if (!isFromHomeView) {
            ((RisaMainActivity) requireActivity()).setTimerListener(null);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false only while the banner view is visible, after recording the back press in a
        // flag that onResume clears.
        View timer_overlay = requireActivity().findViewById(R.id.learn_more_medicare_banner);
        if (timer_overlay.getVisibility() == View.VISIBLE) {
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_BACKBTN_PRESSED", true);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setToolbarEnabled(false);
        ((RisaMainActivity) requireActivity()).setTimerListener(this);
        setTitleAndShowBanner(getResources().getString(R.string.action_timer));
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_BACKBTN_PRESSED", false);
        // Repeats the stepper hiding from the data callback, since a reused view can come back
        // with the steppers visible while paused.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_PAUSED", false)) {
            if (decrementButton != null && incrementButton != null && timerEndedText != null) {
                decrementButton.setVisibility(View.GONE);
                incrementButton.setVisibility(View.GONE);
                timerEndedText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * to reset the UI to the default timer duration
     */
    void resetTimerUi() {
        // Must give the same defaults as the idle branch of refreshTimerUi, so a reset matches a
        // fresh screen.
        if (PatientStatusUtils.isOnTreatment()) {
            selectedMinutes = 90;
            durationText.setText(selectedMinutes + ":00");
        } else {
            if (injectionData.getInjectionMethod() == regionId) {
                selectedMinutes = 90;
                durationText.setText(selectedMinutes + ":00");
            } else {
                selectedMinutes = 30;
                durationText.setText(selectedMinutes + ":00");
            }
        }
        stateButton.setText(getString(R.string.prefilled));
        actionButton2.setText(getString(R.string.set));
        actionButton2.setEnabled(true);
        timerEndedText.setVisibility(View.INVISIBLE);
        decrementButton.setVisibility(View.VISIBLE);
        incrementButton.setVisibility(View.VISIBLE);
        resetButton.setEnabled(false);
        resetButton.setAlpha(0.5f);
        incrementButton.setEnabled(false);
        decrementButton.setEnabled(true);
    }

    //Timer Listener Callbacks
    @Override
    public void onTimerTick(long millisUntilFinished) {
        updateTimerText(millisUntilFinished, durationText, true);
        // Saved on each tick so pauseTimer can store the exact time left.
        remainingMillis = millisUntilFinished;
    }

    /**
     * to refresh UI when timer finished
     */
    void finishTimer() {
        // Unlike onTimerFinished, this also enables the reset button and posts no notification; it
        // is used when the screen opens from a notification click.
        updateTimerText(0, durationText, true);
        remainingMillis = 0;
        actionButton2.setText(getString(R.string.done));
        controlsLayout.setVisibility(View.GONE);
        timerEndedText.setVisibility(View.VISIBLE);
        resetButton.setEnabled(true);
        resetButton.setAlpha(1.0f);
    }

    // Listeners
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_start) {
            // The action button is dispatched by its current label, compared case-insensitively:
            // pause pauses, done opens the activity log, and any other label (set or resume)
            // starts.
            if (actionButton2.getText().toString().equalsIgnoreCase(getString(R.string.pause))) {
                AnalyticsTracker.trackPageInteraction("timer", "timer", "", "", "pause button");
                pauseTimer();
            } else if (actionButton2.getText().toString().equalsIgnoreCase(getString(R.string.done))) {
                AnalyticsTracker.trackPageInteraction("timer", "timer", "", "", "log injection");
                showFragment2(ActivityFragment.newInstance(), true);
            } else {
                AnalyticsTracker.trackPageInteraction("timer", "timer", "", "", "start timer button");
                onStartTimer();
                SimpleDateFormat timerStartDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                Date startDate = new Date();
                // The start date is stored as month/day/year in the US locale, so the format does
                // not change with the device language.
                EncryptedPrefsManager.getInstance().putEncryptedString("RISA_TIMER_STARTED_DATE", timerStartDate.format(startDate));
            }
        } else if (id == R.id.btn_reset) {
            AnalyticsTracker.trackPageInteraction("timer", "timer", "", "", "reset button");
            // Clearing the paused flag and zeroing remainingMillis makes the next start use
            // selectedMinutes rather than an old paused value.
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_PAUSED", false);
            remainingMillis = 0;
            cancelTimer();
            resetTimerUi();
        } else if (id == R.id.btn_increment_timer) {
            AnalyticsTracker.trackPageInteraction("timer", "timer", "", "", "increment(+) button");
            incrementDuration();
        } else if (id == R.id.btn_decrement_timer) {
            AnalyticsTracker.trackPageInteraction("timer", "timer", "", "", "decrement(-) button");
            decrementDuration();
        } else if (id == R.id.tips_text) {
            AnalyticsTracker.trackPageInteraction("timer", "timer", "", "", "view the injection quick tips guide");
            openQuickTips();
        } else if (id == R.id.quick_tips_text) {
            AnalyticsTracker.trackPageInteraction("timer", "timer", "", "", "view the injection training video");
            openTrainingVideo();
        }
    }

    @Override
    public void onTimerFinished() {

        // A notification worker is queued only when the displayed flag is unset; startMinuteTimer
        // resets that flag on each new start.
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_NOTIFICATION_DISPLAYED", false)) {
            final OneTimeWorkRequest requestTimerNotification =
                    new OneTimeWorkRequest.Builder(TimerNotificationService.class).build();
            WorkManager.getInstance(requireContext()).enqueue(requestTimerNotification);
            EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_HUMIRA", false);
        }
        // Zero from the timer screen sets the base class's finished flag, which bindViews later
        // reads.
        updateTimerText(0, durationText, true);
        remainingMillis = 0;
        actionButton2.setText(getString(R.string.done));
        controlsLayout.setVisibility(View.GONE);
        timerEndedText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Records a screen view each time the host activity is created for this fragment.
        TrackingFacade.trackScreenView(
                Brand.SKYRIZI,
                "timer",
                "resources",
                "timer",
                ""
        );
    }

}
