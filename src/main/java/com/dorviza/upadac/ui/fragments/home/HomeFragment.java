/*
 * Drives the home screen: a dose-progress gauge, a swipeable pager of goal cards, a bottom action
 * card, a chain of question cards shown as dialogs, and a queue of overlays gated by stored flags.
 * On a fresh view, onViewCreated binds the views, setupViews loads the stored card state, card
 * processing is posted after the toolbar is laid out, and showNextOverlay is posted 1200 ms later.
 * Card dialogs post their answers to an activity-scoped SelectedItemViewModel; handleCardResult
 * folds each answer into cardState, persists it through saveCardLogic and hands it to
 * handleCardState, which picks the next card from cardVariant and the answer's card id. Branches
 * that end a sequence call updateActionCard, which fills the action card and starts
 * HomePagerLoader to read goals on a worker thread and build the pager on the main thread. The
 * fields cardState, cardVariant, viewState and currentFragment are shared by all these steps, and
 * processCardState replays the last stored answer to resume a sequence.
 */
package com.dorviza.upadac.ui.fragments.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_live_chat.LiveChatManager;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq.UpadacTelviMexDialogFragment;
import com.dorviza.kotlin.feature_speak_network.upadac.UpadacSpeakNetworkDialogFragment;
import com.dorviza.kotlin.feature_track_dose.TrackDoseOralFragment;
import com.dorviza.kotlin.feature_virtual_debit_card.presentation.rinvoq.RinvoqActionListener;
import com.dorviza.kotlin.feature_virtual_debit_card.presentation.rinvoq.SavingsCardReadyDialog;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;
import com.dorviza.patientapp.customview.CovidPopupDialog;
import com.dorviza.patientapp.customview.IraOverlay;
import com.dorviza.patientapp.customview.LiveChatOverlayDialog;
import com.dorviza.patientapp.customview.OpenEnrollmentPeriodDialog;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.R;
import com.dorviza.upadac.access.CheckinAccess;
import com.dorviza.upadac.access.GoalAccess;
import com.dorviza.upadac.adapters.SpeedyLinearLayoutManager;
import com.dorviza.upadac.customview.CostInfoDialog;
import com.dorviza.upadac.customview.CustomGauge;
import com.dorviza.upadac.customview.DigitTextView;
import com.dorviza.upadac.customview.DismissAlertDialogListener;
import com.dorviza.upadac.customview.OnboardingAlertFragment;
import com.dorviza.upadac.data.DoseCounter;
import com.dorviza.upadac.data.GoalCheckInCard;
import com.dorviza.upadac.data.GoalItemCallback;
import com.dorviza.upadac.data.MoaDoseCalculator;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.presenter.reminders.ReminderManager;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.carddimiss.DismissCardFragment;
import com.dorviza.upadac.ui.fragments.garnovio.GarnoVioCardFragment;
import com.dorviza.upadac.ui.fragments.more.EnrollmentSettingsFragment;
import com.dorviza.upadac.ui.fragments.resources.ResourcesSavingsFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.ReminderScheduler;
import com.dorviza.upadac.utils.SelectedItemViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.state2.PositionState;
import app.util4.DateTimeUtils;
import app.util3.Logger;
import app.dialogs.AlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Home screen fragment.
 */
public class HomeFragment extends BaseUpadacFragment implements GoalItemCallback,
        MilestoneCardFragment.MilestoneDismissListener,
        RinvoqActionListener, DismissAlertDialogListener {

    /**
     * Compared with the patient data's strength in handleRewardMilestone; the matching stored
     * milestone statuses that stop the reward card are "61" and "121", the values syncMilestone
     * sends.
     */
    private static final String MILESTONE_60 = "60";
    private static final String MILESTONE_120 = "120";

    /**
     * Bundle key written by newInstance2 and read in onViewCreated only on a fresh creation; a
     * true value makes showNextOverlay return at once, so no overlay is shown for that view.
     */
    private static final String FROM_APPS_FLYER_KEY = "FromAppsFlyer";

    private DigitTextView counter;
    private AutoScaleTextView progressLabel;
    private RelativeLayout progressContainer;
    private CustomGauge gauge;
    private ViewPager2 goalPager;
    private TabLayout goalTabs;
    private AutoScaleTextView subtitleText;
    /**
     * Last dialog opened through showDialogFragment by the card flow; onDestroyView dismisses it
     * if still visible, and updateActionCard clears it when no goal check-in card takes the slot.
     */
    private DialogFragment currentFragment;
    private AutoScaleTextView titleText;
    private ImageView actionIcon;

    /**
     * Slid in with up_from_bottom in setupViews when the card sequence is still running, and slid
     * down with bottom_down once it is done or when updateActionCard runs with cardAnimating set.
     */
    private View animatedCard;
    /**
     * Bottom action card; its contents and its Integer tag on actionTagView are set by
     * updateActionCard and showRecordDoseAction, and it enters with a 750 ms slide from its own
     * height.
     */
    private View actionCard;
    /**
     * Shown only when hasSavingsCard holds, through showOverlayCard; the end of its slide-in makes
     * goalsLink visible.
     */
    private View overlayCard;

    /**
     * Click target for adding a goal; hidden together with the other action views while the dose
     * tracking dialog from the action card is open.
     */
    private View hideableView;
    private View actionCardButton;
    private View goalsLink;
    private View goalsContainer;
    /**
     * Shown for the record-dose variant of the action card and hidden for the text variants.
     */
    private RelativeLayout badgeContainer;

    /**
     * Set in onAttach to the same object as activity; the click handlers cast it to the home
     * activity when it is a UpadacBaseActivity.
     */
    private Context hostContext;
    /**
     * Filled by a cast in onAttach, so the host context must be an Activity; several guards check
     * it for null together with isAdded before using requireActivity.
     */
    private Activity activity;

    private AutoScaleTextView dateText;
    private AutoScaleTextView actionText;
    private AppTextView countText;
    private AutoScaleTextView secondaryText;
    /**
     * Holds the Integer tag 41, 42 or 43 that onActionCardClicked switches on; until one is set
     * the action card click does nothing.
     */
    private View actionTagView;
    /**
     * Toolbar looked up in the host activity; work is posted to it so it runs after layout, when
     * its height is known and can be copied to the activity's footerHeight.
     */
    private View headerView;
    private RelativeLayout gaugeContainer;
    /**
     * Persisted progress of the card sequence, loaded by loadPatientState and replaced in
     * handleCardResult; total and skipped hold the last card id and answer that processCardState
     * replays, completed ends the sequence and remaining drives the day-3 switch.
     */
    private DoseCounter cardState;
    /**
     * Day or step of the card sequence: 1, 2 and 3 have their own branches in handleCardState,
     * values above 3 use the default branch, and loadPatientState overwrites the initial 1 with
     * cardState.taken.
     */
    private int cardVariant = 1;
    /**
     * Pending goal check-in; loaded only when no check-in reminder fires today, shown as card 201
     * before the action card, and refreshed after each negative answer.
     */
    private GoalCheckInCard goalCheckInCard;
    /**
     * Next dose date in epoch milliseconds from the reminder store; feeds medicationStarted, the
     * remaining-dose calculator and getDaysLeftInMonth.
     */
    private Long medicationDate;
    /**
     * Number of logged dose days; getDaysLeftInMonth writes it as a side effect, and with a linked
     * session updateGaugeState replaces it with the calculator's count.
     */
    private int doseCount;
    /**
     * Keep-up streak from CheckinAccess; a positive value shows card 204 with this count, and
     * answering that card resets it to 0 so it is not offered again in this view.
     */
    private int pendingCount;

    /*
     * Posts gauge updates to the main thread
     */
    private final Handler handler = new Handler();
    /*
     * Target gauge value in percent
     */
    private float progressPercent;
    /*
     * Current gauge value
     */
    private int progress = 0;
    /*
     * Whether the live chat overlay was shown
     */
    private boolean liveChatOverlayShown = false;
    private boolean fromAppsFlyer = false;
    /**
     * 1 means no dose answer yet today, which makes the card flow open the dose tracking dialog; 2
     * follows a logged dose or a yes (primaryIndex 1), 3 follows a no, and userType "10788" forces
     * 3 in handleCardState.
     */
    private int viewState = 1;
    /**
     * Only PageChangeListener reads it: the first onPageSelected call sets it and returns, and
     * since nothing sets it back to false every later selection moves accessibility focus.
     */
    private boolean isAnimatingCard = false;
    /**
     * Set once in loadPatientState when the next dose date is today or already past; it selects
     * between the dose-tracking and the explore-resources paths.
     */
    private boolean medicationStarted = false;

    /**
     * Value of AppHelperUtils.getUserId(); compared with the literals "10787" and "10788" to
     * switch dose tracking behaviour, so a null value would fail on those equals calls.
     */
    private String userType;

    /*
     * Time to delay the progress.
     */
    private static final long PROGRESS_DELAY = 30;
    /*
     * Whether the goal cards container animates in.
     */
    private boolean cardAnimating = false;

    /**
     * Return a new instance of this fragment.
     *
     * @return The new instance of a {@link HomeFragment}
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Return a new instance of this fragment with params.
     *
     * @param fromAppsFlyer param to persist we came from apps flyer.
     * @return The new instance of a {@link HomeFragment}
     */
    public static HomeFragment newInstance2(boolean fromAppsFlyer) {
        // The flag travels in the arguments bundle, which the fragment framework restores with the
        // fragment, rather than in a field.
        HomeFragment frag = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean(FROM_APPS_FLYER_KEY, fromAppsFlyer);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        hostContext = context;
        // The cast makes onAttach throw ClassCastException for a non-Activity context, so this
        // fragment can only be hosted directly by an activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tracked on every view creation, including recreations, not only on the first visit.
        AnalyticsTracker.trackScreen("home screen", "home", "", "");

        Configuration configuration = null;
        if (this.getContext() != null) {
            configuration = this.getContext().getResources().getConfiguration();
        }

        // Compact layout for narrow screens, e.g. a 360 dp device gets fragment_home_small and a
        // 411 dp device fragment_home; both layouts must carry the ids that bindViews looks up, or
        // the bound fields are null.
        if (configuration != null && configuration.smallestScreenWidthDp <= 400) {
            return inflater.inflate(R.layout.fragment_home_small, container, false);
        }

        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog the card flow opened so it does not remain over a screen whose view
        // is gone; a dialog that is not visible is left alone.
        dismissFragment();
    }

    @Override
    public void onPrimaryAction() {
        // When a dialog fragment is dismissed show the next overlay card
        showNextOverlay();
    }

    @Override
    public void onResume() {
        // The casts below require the host to be UpadacHomeActivity and the menu_home view to
        // exist in its layout.
        super.onResume();
        this.showBottomBar();
        this.hideHeader();
        ((UpadacHomeActivity) this.requireActivity()).selectMenuItem(this.requireActivity().findViewById(R.id.menu_home));
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // userType is read before bindViews and the card flow because handleCardState and the
        // action card compare it on their first run.
        this.userType = AppHelperUtils.getUserId();
        headerView = activity.findViewById(R.id.layout_toolbar);
        // Posting defers the height read until the toolbar has been laid out; read now, getHeight
        // would still be 0.
        headerView.post(this::measureHeaderHeight);
        // A dialog found under dialogTag in the activity's fragment manager is dismissed so it
        // does not stay over the freshly created view.
        dismissExistingDialog();

        // Must run before setupViews and the text updates below, since both dereference the bound
        // view fields.
        bindViews(view);

        // Setup the views if this screen is being created afresh
        if (null == savedInstanceState) {
            // Only on a fresh creation; after a restore none of the card processing or overlay
            // steps below run, and only the title and subtitle are set again.
            this.setupViews();
            // Variant 1 always processes, leaving the login and milestone checks to
            // handleCardState; other variants process only when neither check posted its own card.
            // Both checks have side effects, e.g. on variant 2 with a login card due that card is
            // posted and the milestone check is skipped by short-circuit.
            if (1 == cardVariant || !this.shouldShowLoginCard() && !this.handleRewardMilestone()) {
                processCardStateAsync(true);
            }
            // Arguments are read only here, so a restored view keeps the field's default false.
            if (getArguments() != null) {
                boolean arg = getArguments().getBoolean(FROM_APPS_FLYER_KEY);
                fromAppsFlyer = arg;
            }
            // The 1200 ms delay lets the card processing posted just above (header layout plus up
            // to 650 ms) reach the screen before the first overlay is considered.
            new Handler().postDelayed(this::showNextOverlay, 1200);
        }

        // True only when a session exists and reports isLinked; it selects two of the text
        // substitutions below.
        boolean isIra = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        // Each replace swaps one resource string inside the template for another chosen by a flag;
        // when the flag picks the same string, e.g. not eligible for the card, the replace leaves
        // the text unchanged.
        String startStoryText = this.getString(2131954782).replace(this.getString(2131954412), AppHelperUtils.isEligibleForCard() ? this.getString(2131954414) : this.getString(2131954412));
        titleText.setText(startStoryText);
        // Chained substitutions on the subtitle template: two depend on card eligibility (one of
        // them removing a string entirely when eligible) and two on isIra; the order matters only
        // if one replacement's output contains a later search string.
        String subtitle = this.getString(2131952726).replace(this.getString(2131954412), this.getString(AppHelperUtils.isEligibleForCard() ? 2131954415 : 2131954413)).replace(this.getString(2131954710), this.getString(isIra ? 2131954656 : 2131954710)).replace(this.getString(2131954387), AppHelperUtils.isEligibleForCard() ? "" : this.getString(2131954387)).replace(this.getString(2131954439), isIra ? this.getString(2131954440) : this.getString(2131954439));
        subtitleText.setText(subtitle);
    }


    /**
     * Loads active goals off the main thread and builds the goal pager from them; availableForLog
     * is true only from the medication-started branch of updateActionCard and makes the gauge
     * refresh after the pager is built.
     */
    class HomePagerLoader {
        private final boolean availableForLog;

        HomePagerLoader(boolean availableForLog) {
            this.availableForLog = availableForLog;
        }

        void load() {
            // A fresh single-thread executor per load; shutdown right after execute still lets the
            // queued task run, after which the thread ends.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // Bound to the main looper so the pager work posted from the worker thread runs on the
            // UI thread.
            Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(() -> loadGoals(handler));
            executor.shutdown();
        }

        private void loadGoals(Handler handler) {
            // Database read on the worker thread; the result is handed to the main thread because
            // views may only be changed there.
            final List<GoalItem> goalDetailList = GoalAccess.getActiveGoalsWithProgress();
            handler.post(() -> populatePager(goalDetailList));
        }

        private void populatePager(@androidx.annotation.NonNull final List<GoalItem> goalDetailList) {
            // With clipping off and 65 px side padding, neighbouring goal cards show at the edges
            // of the pager.
            goalPager.setClipToPadding(false);
            goalPager.setClipChildren(false);
            goalPager.setPadding(65, 8, 65, 8);

            // The page list holds one card per goal in goal order, plus an add-goal card when
            // fewer than five goals exist.
            final List<Fragment> fragmentList = buildPagerFragments(goalDetailList);

            // The load can finish after the fragment has left its activity; the guard keeps
            // requireActivity from throwing in that case.
            if (HomeFragment.this.isAdded() && HomeFragment.this.activity != null) {
                final HomePagerAdapter tabPagerAdapter = new HomePagerAdapter(HomeFragment.this.requireActivity(), fragmentList);
                goalPager.setAdapter(tabPagerAdapter);
            }

            // The listener receives the same lists as the adapter, so a page position indexes both
            // the fragment and, for goal pages, the goal.
            goalPager.registerOnPageChangeCallback(new PageChangeListener(fragmentList, goalDetailList));

            // Goal area is revealed with the enter-from-bottom animation only once its content
            // exists.
            goalsContainer.setVisibility(View.VISIBLE);
            Animation bottomToUp = AnimationUtils.loadAnimation(hostContext, R.anim.animation_enter_bottom);
            goalsContainer.startAnimation(bottomToUp);
            hideableView.setVisibility(View.VISIBLE);
            // The limit equals the page count, e.g. 3 goals plus the add card gives 4, so every
            // page's fragment stays created and PageChangeListener can reach its view.
            goalPager.setOffscreenPageLimit(fragmentList.size());

            if (HomeFragment.this.isAdded() && HomeFragment.this.activity != null) {
                // Tabs are given empty text, so they act only as a page position indicator.
                new TabLayoutMediator(goalTabs, goalPager, this::addTabTextStub).attach();
            }

            // One page means no active goals, only the add card; INVISIBLE hides the indicator but
            // keeps its space in the layout.
            if (fragmentList.size() == 1) {
                goalTabs.setVisibility(View.INVISIBLE);
            }
            // Gauge refresh is skipped when medication has not started, since no dose total exists
            // yet.
            if (availableForLog) {
                updateGaugeState();
            }
        }

        private void addTabTextStub(TabLayout.Tab tab, int position) {
            tab.setText("");
        }

        /**
         * Runs only for users with accessibility services on: it moves focus and a spoken
         * description to the main control of the newly selected card.
         */
        class PageChangeListener extends ViewPager2.OnPageChangeCallback {
            final List fragmentList;
            final List goalDetailList;

            PageChangeListener(final List fragmentList, final List goalDetailList) {
                this.fragmentList = fragmentList;
                this.goalDetailList = goalDetailList;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Without a context or with accessibility off the selection is ignored entirely.
                if (getContext() == null || !AccessibilityHelper.isAccessibilityEnabled(getContext()))
                    return;
                // The first selection is skipped
                if (!isAnimatingCard) {
                    isAnimatingCard = true;
                    return;
                }
                // Goal pages come first in the same order as goalDetailList and the add card comes
                // last, so for a GoalItemFragment the position also indexes the goal list.
                final Fragment heldFragment = (Fragment) fragmentList.get(position);
                if (heldFragment instanceof AddGoalCardFragment) {
                    final Fragment addGoalCardFragment = (AddGoalCardFragment) heldFragment;
                    // A page's fragment may not have created its view yet; the null check stops
                    // the lookups below from failing then.
                    if (addGoalCardFragment.getView() == null || HomeFragment.this.getContext() == null) {
                        return;
                    }
                    // Focus is requested, the view made focusable and a focus event sent, so
                    // screen readers move to this control and announce it as a button with the
                    // combined description.
                    addGoalCardFragment.getView().findViewById(2131362279).requestFocus();
                    addGoalCardFragment.getView().findViewById(2131362279).setFocusable(true);
                    addGoalCardFragment.getView().findViewById(2131362279).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    AccessibilityHelper.markAsButton(addGoalCardFragment.getView().findViewById(2131362279));
                    AccessibilityHelper.setDescription(addGoalCardFragment.getView().findViewById(2131362279), getContext().getString(2131952830) + getContext().getString(2131954575));
                    return;
                }
                if (heldFragment instanceof GoalItemFragment) {
                    final Fragment goalItemFragment = (GoalItemFragment) heldFragment;
                    if (goalItemFragment.getView() == null || HomeFragment.this.getContext() == null) {
                        return;
                    }
                    goalItemFragment.getView().findViewById(2131362153).requestFocus();
                    goalItemFragment.getView().findViewById(2131362153).setFocusable(true);
                    goalItemFragment.getView().findViewById(2131362153).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    AccessibilityHelper.markAsButton(goalItemFragment.getView().findViewById(2131362153));
                    // The spoken description is a fixed prefix followed by the selected goal's
                    // title.
                    AccessibilityHelper.setDescription(goalItemFragment.getView().findViewById(2131362153), getContext().getString(2131952298) + ((GoalItem) goalDetailList.get(position)).getTitle());
                }
            }
        }
    }

    /**
     * Measure the height of the header and keep a reference.
     */
    private void measureHeaderHeight() {
        ((UpadacHomeActivity) activity).footerHeight = headerView.getHeight();
    }

    /**
     * Hands out the fragment instances built in advance by buildPagerFragments instead of creating
     * new ones, and reports their count as the page count.
     */
    private static class HomePagerAdapter extends FragmentStateAdapter {

        private final List<Fragment> newsFragmentList;

        public HomePagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> newsFragmentList) {
            super(fragmentActivity);
            this.newsFragmentList = newsFragmentList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return newsFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return newsFragmentList.size();
        }
    }

    /**
     * Handle the click on the goal card
     *
     * @param itemDetails the selected goal
     */
    @Override
    public void onGoalItemSelected(GoalItem itemDetails) {
        // Open the goal details
        if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
            ((UpadacHomeActivity) hostContext).openGoalDetails(itemDetails);
        }
    }

    /**
     * Execute animation for the gauge
     */
    private void updateGauge() {
        // Runs on the main thread through handler, since the gauge is a view and animateProgress
        // runs on a worker thread.
        gauge.setValue(progress);
    }

    /**
     * Launches the thread to animate the gauge
     */
    private void animateProgress() {

        // Runs on the worker thread from startGaugeAnimation and raises progress by one about
        // every 30 ms until it reaches progressPercent; e.g. a target of 33.3 stops at 34, since
        // 33 < 33.3 still holds, after about one second.
        while (progress < progressPercent) {
            progress++;
            // Post the progress to the UI
            handler.post(this::updateGauge);
            // Each step waits by spinning until the 30 ms deadline passes, logging on every pass,
            // before the next increment is posted.
            long waitUntil = System.currentTimeMillis() + PROGRESS_DELAY;
            while (System.currentTimeMillis() < waitUntil) {
                Logger.log("delay to animate progress.");
            }
        }
    }

    /**
     * The two variants carry card ids 301 and 302, whose answers handleCardResult routes to the
     * share-now or share-later handling.
     */
    private void showGarnoVioCard(boolean isFirst) {
        if (isFirst) {
            currentFragment = showDialogFragment(ActionCardDialog.newInstance(11, 301));
        } else {
            currentFragment = showDialogFragment(ActionCardDialog.newInstance(12, 302));
        }
    }

    /**
     * Show the lab program overlay.
     */
    private void showLabOverlay() {
        // Runs from a delayed post, so the fragment may have been detached in the meantime.
        if (!this.isAdded() || this.activity == null) {
            return;
        }
        CostInfoDialog dialog = new CostInfoDialog(this.requireActivity());
        dialog.show();
    }

    private void showRewardCard(boolean showMilestone60) {
        // This fragment is registered as the milestone dismiss listener before the card is shown.
        MilestoneCardFragment fragment = MilestoneCardFragment.newInstance(showMilestone60);
        fragment.setDismissListener(this);
        currentFragment = showDialogFragment(fragment);
    }

    private boolean hasLoggedInAccount() {
        // A patient counts as having a card when patient data and its route are present.
        boolean hasPatientCard = AppController.getInstance().getPatientData() != null && AppController.getInstance().getPatientData().getRoute() != null;
        SavingsCardData savingsCardData = SavingsCardDao.getCard();

        // With a stored savings card whose status is false the account counts as logged in
        // regardless of patient data; with status true, or with no stored card, the patient-route
        // check decides.
        if (savingsCardData != null) {
            if (savingsCardData.isSavingCardStatus()) {
                return hasPatientCard;
            }
            return true;
        }
        return hasPatientCard;
    }

    /**
     * Setup main views
     */
    private void setupViews() {
        // Must run first: it sets cardState and cardVariant, which the animation choice below
        // reads.
        loadPatientState();
        // Get the view-model reference
        SelectedItemViewModel model = new ViewModelProvider((FragmentActivity) hostContext).get(SelectedItemViewModel.class);
        // Scoped to the activity so card dialogs can post results here; clearing the item first
        // keeps LiveData from replaying an old result to the new observer, and handleCardResult
        // ignores that null.
        model.setItem(null);
        model.getItemLiveData().observe(this.getViewLifecycleOwner(), this::handleCardResult);

        // Start the animation if applicable
        if (cardState.completed || cardVariant > 3) {
            // With the sequence completed or past day 3 the card slides down now; otherwise the
            // slide-up is attached to start on the next draw, and cardAnimating tells
            // updateActionCard to slide it down later.
            cardAnimating = false;
            animatedCard.startAnimation(AnimationUtils.loadAnimation(hostContext, R.anim.bottom_down));
        } else {
            cardAnimating = true;
            animatedCard.setAnimation(AnimationUtils.loadAnimation(hostContext, R.anim.up_from_bottom));
        }

        // View Click Listeners
        hideableView.setOnClickListener(this::onAddGoalClicked);
        // The goals link actually opens the resources and savings screen through openGoalsScreen.
        goalsLink.setOnClickListener(this::onGoalsClicked);
        actionCardButton.setOnClickListener(this::onActionCardClicked);
    }

    private void onAddGoalClicked(View targetView) {
        // Only a UpadacBaseActivity host is handled, and the call then casts it to
        // UpadacHomeActivity.
        AnalyticsTracker.trackLink("home screen", "home", "", "", "add a new goal");
        // Open the new goal screen
        if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
            ((UpadacHomeActivity) hostContext).openAddNewGoal();
        }
    }

    private void onGoalsClicked(View targetView) {
        this.openGoalsScreen();
    }

    private void onActionCardClicked(View targetView) {
        // Get the tag from the cards
        Object tag = actionTagView.getTag();
        // No tag exists until updateActionCard or showRecordDoseAction has run, so early clicks
        // are ignored.
        if (tag == null) {
            return;
        }

        // Open the relevant screen
        switch ((Integer) tag) {
            // Tag 41 is set in the branch where medication has not started and no savings card
            // exists.
            case 41:
                // Explore resources
                AnalyticsTracker.trackLink("home screen", "home", "", "", "explore rinvoq complete resources");
                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                    ((UpadacHomeActivity) hostContext).selectResourcesTab();
                }
                break;

            case 42:
                // Record dose
                if (userType.equals("10787")) {
                    // This user type records the dose through a dialog opened with count -1;
                    // handleCardResult treats a 101 result with count -1 as its answer, and the
                    // action views stay hidden until then.
                    AnalyticsTracker.trackLink("home screen", "home", "", "", "record todays dose");
                    currentFragment = showDialogFragment(DoseTrackingDialog.newInstance(-1));
                    setActionViewsVisibility(View.GONE);
                } else {
                    // Other user types record the dose on a full screen instead of a dialog.
                    showFragment2(TrackDoseOralFragment.newInstance(), true);
                }
                break;

            case 43:
                // View dose status
                AnalyticsTracker.trackLink("home screen", "home", "", "", "view symptom and dose");
                // Tag 43 is set once a dose answer exists (viewState 2) or, for linked sessions,
                // when two doses are logged today.
                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                    ((UpadacHomeActivity) hostContext).selectActivityTab();
                }
                break;

            default:
                break;
        }
    }

    private boolean shouldShowSavingsCard() {
        // Defaults to showing the card until the stored flag becomes true.
        return !EncryptedPrefsManager.getInstance().getBoolean("IS_SAVINGS_CARD_SHOWN", Boolean.FALSE);
    }

    public boolean shouldShowIraOverlay() {
        PrescriptionDetails sessionData = ViewState.getInstance().getAppSession();

        // No session, or a linked one, never qualifies for this overlay.
        if (sessionData == null || sessionData.isLinked()) {
            return false;
        }

        if (EncryptedPrefsManager.getInstance().getBoolean("IS_IRA_OVERLAY_SHOWN", Boolean.FALSE)) {
            return false;
        }

        // Both conditions must hold: at least 45 days since the delivery date, e.g. delivered 50
        // days ago passes and 44 days ago fails, and an age of at least 65 by the date-aligned
        // check.
        boolean is45DaysCompleted = System.currentTimeMillis() >= sessionData.getDeliveryDate().getTime() + TimeUnit.DAYS.toMillis(45);

        boolean isPatient65 = DateTimeUtils.isAtLeastAgeDayAligned(sessionData.getBirthDate().getTime(), 65);
        return is45DaysCompleted && isPatient65;
    }

    /**
     * Shows the lab program overlay once.
     */
    void showLabOverlayIfNeeded(boolean scriptContinueEnabled) {
        // Show the cost info dialog
        if (!EncryptedPrefsManager.getInstance().getBoolean("UPADAC_LAB_PROGRAM_OVERLAY_IS_DISPLAYED", Boolean.FALSE)) {
            // The flag is stored when the dialog is scheduled, not when it appears, so if the
            // fragment is detached before the 400 or 300 ms delay ends the overlay is not tried
            // again.
            Handler dialogHandler = new Handler();
            dialogHandler.postDelayed(this::showLabOverlay, scriptContinueEnabled ? 400 : 300);
            EncryptedPrefsManager.getInstance().putBoolean("UPADAC_LAB_PROGRAM_OVERLAY_IS_DISPLAYED", true);
        }
    }

    /**
     * Whether the live chat overlay should be shown.
     */
    public boolean shouldShowLiveChatOverlay() {
        // Both the tertiary chat availability and the absence of the stored shown flag are
        // required.
        return LiveChatManager.INSTANCE.isTertiaryChatAvailable() && !EncryptedPrefsManager.getInstance().getBoolean("IS_LIVE_CHAT_OVERLAY_SHOWN", Boolean.FALSE);
    }

    public void dismissFragment() {
        // Only a visible dialog is dismissed; a dialog not yet shown or already hidden stays as it
        // is.
        if (currentFragment != null) {
            if (currentFragment.isVisible()) {
                currentFragment.dismiss();
            }
        }
    }

    /**
     * Displays new overlay depending on decision to show, in order
     */
    public void showNextOverlay() {
        // Conditions are checked in a fixed order and one overlay is shown per call: review popup,
        // welcome card, savings card ready, live chat, IRA overlay; only when none applies does
        // the last branch schedule the account hub, speak network, SMS opt-in, lab program and
        // open enrollment steps, each with its own condition and delay.
        if (fromAppsFlyer) return;
        // The review popup stores no flag here, so it is offered again on each call while
        // isReviewDue holds.
        if (isReviewDue()) {
            if (!this.isAdded() || this.activity == null) {
                return;
            }
            CovidPopupDialog covidPopupDialog = new CovidPopupDialog(this.requireActivity(), 2);
            covidPopupDialog.setDismissListener(this);
            covidPopupDialog.show();
        } else if (!EncryptedPrefsManager.getInstance().getBoolean("IS_UPA_ONBOARDING_CARD_SHOWN", Boolean.FALSE)) {
            // Set the key to true so that the dialog is not shown again
            EncryptedPrefsManager.getInstance().putBoolean("IS_UPA_ONBOARDING_CARD_SHOWN", true);
            // Show onboarding overlay
            if (!this.isAdded() || this.activity == null) {
                // The flag above is already stored, so if the fragment is detached at this point
                // the welcome card is not offered again.
                return;
            }
            // The dialog is styled with the app theme and this fragment as its dismiss listener,
            // so dismissing it can continue the flow.
            OnboardingAlertFragment onboardingAlertFragment = OnboardingAlertFragment.newInstanceForType("Welcome");
            onboardingAlertFragment.setDismissAlertDialogListener(this);
            onboardingAlertFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_UpadacBaseTheme);

            onboardingAlertFragment.show(this.requireActivity().getSupportFragmentManager(), "upadac onboarding alert");

        } else if (shouldShowOnboarding()) {
            // The savings card ready dialog gets this fragment both as its action listener and as
            // its dismiss listener.
            if (getContext() == null || !this.isAdded() || this.activity == null) {
                return;
            }
            SavingsCardReadyDialog savingsDialog = new SavingsCardReadyDialog(getContext());
            savingsDialog.setListener(this);
            savingsDialog.setDismissAlertDialogListener(this);
            savingsDialog.show();
        } else if (shouldShowLiveChatOverlay()) {
            // The stored flag is not written here, so this instance field keeps the live chat
            // overlay from being shown twice while shouldShowLiveChatOverlay stays true.
            if (getActivity() != null && !liveChatOverlayShown) {
                liveChatOverlayShown = true;
                LiveChatOverlayDialog lcd = new LiveChatOverlayDialog(requireActivity(), 2);
                lcd.setDismissAlertDialogListener(this);
                lcd.show();
            }
        } else if (shouldShowIraOverlay()) {
            // The IRA overlay stores no flag in this file; shouldShowIraOverlay reads
            // IS_IRA_OVERLAY_SHOWN to stop repeats.
            if (getActivity() != null) {
                IraOverlay iraOverlayDialog = new IraOverlay(requireActivity(), 2);
                iraOverlayDialog.setListener(this);
                iraOverlayDialog.show();
            }
        } else {
            // Shows the account hub overlay
            this.showAccountHubOverlay();
            // Shows the Speak Network overlay
            this.showSpeakNetworkIfNeeded(true);
            // Shows the Opt-in-sms card-overlay
            this.showTelviMexIfNeeded(true);
            // Shows the lab program overlay
            this.showLabOverlayIfNeeded(true);
            // The delays stagger the batch: speak network at 100 ms, SMS opt-in at 300, lab
            // program at 400 and open enrollment at 500 ms, while the account hub card is shown
            // immediately.
            this.showOnboardingDelayed(true);
        }
    }

    private boolean shouldShowOnboarding() {
        // All three must hold: the remote setting for the overlay, a qualifying savings card, and
        // the card not yet marked shown.
        return ConfigRepository.isVirtualSavingsCardOverlayShown() && hasSavingsCard() && shouldShowSavingsCard();
    }

    @Override
    public void onDismissed(boolean scriptContinueEnabled) {
        // A dismissed overlay restarts card processing; true waits 650 ms after the header layout
        // and false runs without that wait.
        processCardStateAsync(scriptContinueEnabled);
    }

    @Override
    public void onRinvoqAction() {
        // Despite its name, openGoalsScreen opens the resources and savings screen with argument
        // 2.
        openGoalsScreen();
    }

    private void openGoalsScreen() {
        showFragment2(ResourcesSavingsFragment.newInstance(2), true);
    }

    /**
     * Shows the account hub overlay once, after an app upgrade.
     */
    private void showAccountHubOverlay() {
        // Requires the upgrade flag and no earlier showing; the shown flag is stored before the
        // attachment check, so it is attempted at most once.
        if (!EncryptedPrefsManager.getInstance().getBoolean("IS_ACCOUNT_HUB_OVERLAY_SHOWN", Boolean.FALSE) && EncryptedPrefsManager.getInstance().getBoolean("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", Boolean.FALSE)) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_ACCOUNT_HUB_OVERLAY_SHOWN", true);
            if (!this.isAdded() || this.activity == null) {
                return;
            }
            OnboardingAlertFragment onboardingAlertFragment = OnboardingAlertFragment.newInstanceForOverlay(true);
            onboardingAlertFragment.setDismissAlertDialogListener(this);
            onboardingAlertFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_UpadacBaseTheme);
            onboardingAlertFragment.show(this.requireActivity().getSupportFragmentManager(), "upadac_new_account_hub_alert");
        }
    }

    private void processCardStateAsync(boolean scriptContinueEnabled) {
        // Posting to the header defers the work until after layout, so the height read in the next
        // step is the real one.
        headerView.post(() -> processCardStateDelayed(scriptContinueEnabled));
    }

    private void processCardStateDelayed(boolean scriptContinueEnabled) {
        ((UpadacHomeActivity) activity).footerHeight = headerView.getHeight();

        // The Handler is bound to the looper of the calling thread, the main thread here, so
        // processCardState runs on it after 650 ms or at the next pass.
        Handler dialogHandler = new Handler();
        dialogHandler.postDelayed(this::processCardState, scriptContinueEnabled ? 650 : 0);
    }

    private boolean isReminderEnabled() {
        // Needs the notification status "Enabled", compared without case, and at least one of the
        // two reminder types switched on.
        return ReminderManager.getNotificationStatus().equalsIgnoreCase("Enabled")
                && (ReminderScheduler.isRinvoqEnabled()
                || ReminderScheduler.isGoalEnabled());
    }

    private void processCardState() {

        // The stored skipped and total values become the answer and card id, so the last stored
        // answer is replayed, e.g. total 33 with skipped 1 on variant 2 reaches case 33 and opens
        // the add-goal screen; any exception is logged and no card is shown on this pass.
        try {
            DoseCounter counter = cardState;
            PositionState state = new PositionState(counter.skipped, counter.total, counter.completed);
            handleCardState(cardVariant, state);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Process the data to populate the gauge
     */
    private void updateGaugeState() {
        // The counter restarts before the new value is set, and scrolling is re-enabled as the
        // gauge appears.
        counter.reset();
        progressContainer.setVisibility(View.VISIBLE);
        SpeedyLinearLayoutManager.setScrollEnabled(true);
        gaugeContainer.setVisibility(View.VISIBLE);

        MoaDoseCalculator moaDoseCalculator = new MoaDoseCalculator(userType);
        boolean isAltDosingEnabled = SessionAccess.hasSession() && SessionAccess.getSessionSettings().isLinked();
        // getDaysLeftInMonth also writes doseCount, so it must run before the percentage below
        // reads it; e.g. a start on day 10 of a 30-day month gives 21, and 7 logged days give 7 /
        // 21 * 100 = 33.3 percent.
        int total = isAltDosingEnabled ? moaDoseCalculator.getRemainingDoses(medicationDate) : getDaysLeftInMonth(medicationDate);
        doseCount = isAltDosingEnabled ? moaDoseCalculator.getDoseCount() : doseCount;
        progressPercent = ((float) doseCount / (float) total) * 100;

        counter.setValue(doseCount);
        // Below 10 the spoken text starts with the upa_zero string, matching the zero-padded
        // number in the count text, e.g. 7 is announced like the displayed "07".
        if (doseCount < 10) {
            AccessibilityHelper.setDescription(gauge, this.getString(R.string.upa_zero) + doseCount + this.getString(R.string.upa_of) + countText.getText().toString() + getString(R.string.upa_logged_doses));
        } else {
            AccessibilityHelper.setDescription(gauge, doseCount + this.getString(R.string.upa_of) + countText.getText().toString() + getString(R.string.upa_logged_doses));
        }
        if (this.getContext() != null) {
            // With at least one dose the gauge animates and uses the two-colour gradient; with
            // none it stays flat in the primary text colour.
            if (doseCount > 0) {
                this.startGaugeAnimation();
                gauge.setPointStartColor(ContextCompat.getColor(requireContext(), R.color.replaced_color1));
                gauge.setPointEndColor(ContextCompat.getColor(requireContext(), R.color.replaced_color5));
            } else {
                gauge.setPointStartColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary));
                gauge.setPointEndColor(ContextCompat.getColor(requireContext(), R.color.textColorPrimary));
            }
        }
    }

    private void showProgressLabels() {
        subtitleText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
    }

    private void startGaugeAnimation() {
        // The gauge is set to 0 first, but the worker thread continues from the current progress
        // field, which only the -2 card answer resets to 0.
        gauge.setValue(0);
        new Thread(this::animateProgress).start();
        progressLabel.setVisibility(View.VISIBLE);
    }

    private void showRecordDoseAction() {
        // Record-dose layout: the badge and today's date replace the action text, and tag 42 makes
        // a click record the dose.
        actionIcon.setBackgroundResource(2131231172);
        badgeContainer.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.GONE);
        actionTagView.setTag(Integer.valueOf(42));
        dateText.setText(formatToday());
    }

    private void showOverlayCard() {
        if (hasSavingsCard()) {
            // Slides from one card height below to its place over 750 ms; fillAfter keeps it at
            // the end position and the listener reveals goalsLink at the end.
            Animation animation = new TranslateAnimation(0.0F, 0.0F, overlayCard.getHeight(), 0.0F);
            animation.setDuration(750L);
            animation.setFillAfter(true);
            overlayCard.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    goalsLink.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
            overlayCard.setVisibility(View.VISIBLE);
        }
    }

    private void setActionViewsVisibility(int visibility) {
        // The five views are toggled together so the action area hides and returns as a whole.
        hideableView.setVisibility(visibility);
        progressContainer.setVisibility(visibility);
        progressLabel.setVisibility(visibility);
        actionCard.setVisibility(visibility);
        actionCardButton.setVisibility(visibility);
    }

    private boolean showGoalCheckInCard() {
        // A specific goal check-in (card 201) takes precedence over the keep-up streak card (204);
        // true tells updateActionCard to stop, since the answer will call it again.
        GoalCheckInCard card = this.goalCheckInCard;
        if (card != null) {
            currentFragment = showDialogFragment(ActionCardDialog.newInstance(3, 201, card));
            return true;
        }
        int count = this.pendingCount;
        if (count > 0) {
            currentFragment = showDialogFragment(ActionCardDialog.newInstance(5, 204, count));
            return true;
        }
        return false;
    }

    /**
     * Shows the action card at the bottom of the home screen.
     */
    private void updateActionCard() {
        // While a check-in card is open the action card waits; the 201 and 204 answer branches
        // call updateActionCard again when done.
        if (showGoalCheckInCard()) {
            return;
        }
        currentFragment = null;
        // Set in setupViews when the sequence is still running, so the card slid up there is now
        // slid back down.
        if (cardAnimating) {
            animatedCard.startAnimation(AnimationUtils.loadAnimation(hostContext, R.anim.bottom_down));
        }
        if (!isMedicationStarted()) {
            // Not started and no savings card: the action card offers resources (tag 41), goals
            // load as its slide starts without a gauge refresh, and the progress labels appear
            // when the slide ends.
            if (!hasSavingsCard()) {
                actionText.setText(getString(2131954393));
                actionTagView.setTag(Integer.valueOf(41));
                actionIcon.setBackgroundResource(2131231818);
                Animation animation = new TranslateAnimation(0.0F, 0.0F, actionCard.getHeight(), 0.0F);
                animation.setDuration(750L);
                animation.setFillAfter(true);
                actionCard.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showProgressLabels();
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        new HomePagerLoader(false).load();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                actionCard.setVisibility(View.VISIBLE);
            } else {
                showProgressLabels();
                showOverlayCard();
                new HomePagerLoader(false).load();
            }
        } else {
            boolean isAltDosingEnabled = SessionAccess.hasSession() && SessionAccess.getSessionSettings().isLinked();
            MoaDoseCalculator moaDoseCalculator = new MoaDoseCalculator(userType);
            int total = isAltDosingEnabled ? moaDoseCalculator.getRemainingDoses(medicationDate) : getDaysLeftInMonth(medicationDate);
            // Counts below 10 get a leading zero, e.g. 7 is shown as "07" and 21 as "21".
            if (total < 10) {
                countText.setText("0" + total);
            } else {
                countText.setText("" + total);
            }
            // Goals load as the slide starts with availableForLog true, so the gauge is refreshed
            // once the pager is built.
            Animation animation = new TranslateAnimation(0.0F, 0.0F, actionCard.getHeight(), 0.0F);
            animation.setDuration(750L);
            animation.setFillAfter(true);
            actionCard.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    new HomePagerLoader(true).load();
                }

                @Override
                public void onAnimationEnd(Animation animation) {}

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            actionCard.setVisibility(View.VISIBLE);
            progressLabel.setVisibility(View.VISIBLE);
            showOverlayCard();
            // Linked sessions for user types other than "10787" branch on today's logged doses: 2
            // shows the view-status action (tag 43), 1 and any other count show the record-dose
            // layout with different secondary texts.
            if (isAltDosingEnabled && !userType.equals("10787")) {
                int dailyDoses = getDailyDoseCount();
                if (dailyDoses == 2) {
                    badgeContainer.setVisibility(View.GONE);
                    actionText.setVisibility(View.VISIBLE);
                    actionIcon.setBackgroundResource(2131231774);
                    actionText.setText(2131954659);
                    actionTagView.setTag(Integer.valueOf(43));
                } else if (dailyDoses == 1) {
                    showRecordDoseAction();
                    secondaryText.setText(2131953926);
                } else {
                    showRecordDoseAction();
                    secondaryText.setText(2131953925);
                }
            } else {
                // Other sessions choose by viewState: 2 offers viewing the dose status (tag 43),
                // any other value offers recording the dose (tag 42).
                badgeContainer.setVisibility(View.GONE);
                actionText.setVisibility(View.VISIBLE);
                if (viewState == 2) {
                    actionIcon.setBackgroundResource(2131231774);
                    actionText.setText(2131954659);
                    actionTagView.setTag(Integer.valueOf(43));
                } else {
                    actionIcon.setBackgroundResource(2131231772);
                    actionText.setText(2131954658);
                    actionTagView.setTag(Integer.valueOf(42));
                }
            }
        }
    }

    private void recordWhiteCard(int id) {
        DoseCounter counter;
        // Ids 34 and 42 are saved as completed; 32, 36, 38 and 45 keep the stored completed value;
        // other ids are not saved. Callers save before opening the next card so a restart resumes
        // there.
        switch (id) {
            case 34:
            case 42:
                // Save the card
                new AppHelperUtils().saveCardLogic(new DoseCounter(id, cardVariant, true, cardState.remaining));
                break;

            case 32:
            case 36:
            case 38:
            case 45:
                counter = cardState;
                // Save the card
                new AppHelperUtils().saveCardLogic(new DoseCounter(id, cardVariant, counter.completed, counter.remaining));
                break;

            default:
                break;
        }
    }

    /**
     * Handles the result posted by a card.
     */
    private void handleCardResult(PositionState result) {
        // Null comes from the reset in setupViews and carries no answer.
        if (result == null) {
            return;
        }
        // secondaryIndex is the id of the card that answered; primaryIndex is the chosen option
        // and level a secondary choice.
        int cardId = result.secondaryIndex;
        // Cards 301 and 302 are the two cards from showGarnoVioCard, and their answers are
        // handled at 1040. Every other id falls through the chain below.
        if (301 != cardId && 302 != cardId) {
            // Card 303 is the share-later dismiss card opened from the 301 and 302 branch at the
            // end of this method.
            if (303 == cardId) {
                // On card 303, a level of 85 opens enrollment settings. A first answer with no
                // reward milestone reloads the stored card state and resumes without a delay.
                if (85 == result.level) {
                    showFragment2(EnrollmentSettingsFragment.newInstance(false), true);
                    return;
                }
                if (1 == result.primaryIndex && !handleRewardMilestone()) {
                    cardState = new AppHelperUtils().getCardLogic();
                    processCardStateAsync(false);
                    return;
                }
            }
            // A count of -1 marks the dose tracking dialog opened from the action card at 548.
            // The follow-up cards it opens use ids -2 and -4, which are handled at 988 and 995.
            if (cardId == 101 && result.count == -1) {
                int answer = result.primaryIndex;
                // An answer of 1 sets viewState to 2 and any other answer sets 3.
                viewState = answer != 1 ? 3 : 2;
                if (answer == 1) {
                    currentFragment = showDialogFragment(ConfirmationCardFragment.newInstance(-2, MedicationConsumptionLogAccess.getStreakDays()));
                } else if (!EncryptedPrefsManager.getInstance().getBoolean("it_happened_white_card", Boolean.FALSE) && MedicationConsumptionLogAccess.hasRecentLogs()) {
                    // The white card is shown at most once per install and only when recent logs
                    // exist; its id -4 brings the action views back when answered.
                    EncryptedPrefsManager.getInstance().putBoolean("it_happened_white_card", true);
                    currentFragment = showDialogFragment(GarnoVioCardFragment.newInstance(1, -4));
                } else {
                    // With no follow-up card, the views hidden when the dialog opened are shown
                    // again.
                    setActionViewsVisibility(View.VISIBLE);
                }
                return;
            }
            // A confirmation answer resets the gauge and progress so the next gauge animation
            // climbs from zero.
            if (cardId == -2) {
                gauge.setValue(0);
                progress = 0;
                setActionViewsVisibility(View.VISIBLE);
                updateActionCard();
                return;
            }
            if (cardId == -4) {
                setActionViewsVisibility(View.VISIBLE);
                return;
            }
            // -3 is the white card opened from the default branch of handleCardState when the dose
            // answer was no.
            if (cardId == -3) {
                updateActionCard();
                return;
            }
            // A plain dose answer only sets viewState here and then goes on to the generic save
            // below.
            if (cardId == 101) {
                viewState = result.primaryIndex == 1 ? 2 : 3;
            }
            if (cardId == 201) {
                // A yes opens the goal whose id is stored in the card's checkInCount; a no fetches
                // the next check-in card, so cards repeat until none is left and then the action
                // card appears.
                if (result.primaryIndex == 1) {
                    if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                        String goalName = goalCheckInCard.note;
                        Logger.log(goalName != null ? goalName : "");
                        ((UpadacHomeActivity) hostContext).openGoalById(goalCheckInCard.checkInCount);
                    }
                } else {
                    GoalCheckInCard card = GoalAccess.getCheckInCard();
                    goalCheckInCard = card;
                    if (card == null) {
                        updateActionCard();
                    } else {
                        currentFragment = showDialogFragment(ActionCardDialog.newInstance(3, 201, card));
                    }
                }
                return;
            }
            if (cardId == 204) {
                pendingCount = 0;
                // Answer 2 goes on to the action card; any other answer opens the add-goal screen.
                if (result.primaryIndex == 2) {
                    updateActionCard();
                } else if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                    ((UpadacHomeActivity) hostContext).openAddNewGoal();
                }
                return;
            }
            // cardState is replaced in memory even when the save below is skipped, so
            // handleCardState and later cards see the new state either way.
            cardState = new DoseCounter(result.secondaryIndex, cardVariant, result.enabled, result.primaryIndex, cardState.remaining);
            if (cardState.total < 300) {
                new AppHelperUtils().saveCardLogic(cardState);
            }
            // The raw result is passed on, so its level and count reach handleCardState unchanged.
            handleCardState(cardVariant, result);
            return;
        }
        // Answer 2 of the 301/302 cards means share later and opens dismiss card 303; any other
        // answer opens enrollment settings right away.
        if (2 == result.primaryIndex) {
            AnalyticsTracker.trackLink("open enrollment card", "home", "", "", "share later");
            currentFragment = showDialogFragment(DismissCardFragment.newInstance(4, 303));
        } else {
            AnalyticsTracker.trackLink("open enrollment card", "home", "", "", "share now");
            showFragment2(EnrollmentSettingsFragment.newInstance(true), true);
        }
    }

    private void showDefaultCard() {
        // Continue to card 2
        cardVariant = 2;
        // The saved ids 0 and 902 both land in the case of variant 2 that opens card 33, so a
        // restart at this point resumes with that card.
        if (viewState == 1 && isMedicationStarted()) {
            currentFragment = showDialogFragment(new DoseTrackingDialog());
            // Save the card
            new AppHelperUtils().saveCardLogic(new DoseCounter(0, cardVariant, false, cardState.remaining));
        } else {
            // Launch the card
            currentFragment = showDialogFragment(ActionCardDialog.newInstance(1, 33));
            // Save the card
            new AppHelperUtils().saveCardLogic(new DoseCounter(902, cardVariant, false, cardState.remaining));
        }
    }

    /**
     * Shows the card that follows the given state for the given day.
     */
    private void handleCardState(int variant, PositionState state) {
        // For this user type viewState is forced to 3 on every call, so the branches that open the
        // dose tracking dialog (which need 1) do not fire.
        if (userType.equals("10788")) {
            viewState = 3;
        }

        switch (variant) {
            case 1:
                // Day 1: a due login card or reward milestone posts its own card and suppresses
                // the default card.
                if (!shouldShowLoginCard() && !this.handleRewardMilestone()) {
                    showDefaultCard();
                }
                break;

            case 2:
                // With no answer yet today and medication started, the dose dialog comes first,
                // before the stored card is resumed.
                if (viewState == 1 && isMedicationStarted()) {
                    currentFragment = showDialogFragment(DoseTrackingDialog.newInstance(state.enabled));
                } else if (state.enabled) {
                    // An enabled state ends the sequence for now and shows the action card.
                    updateActionCard();
                } else {
                    switch (state.secondaryIndex) {
                        // Starting ids and the white card id all lead to card 33.
                        case 0:
                        case 902:
                        case 32:
                        case 31:
                            currentFragment = showDialogFragment(ActionCardDialog.newInstance(1, 33));
                            break;
                        case 101:
                            // A yes shows the confirmation card 31 with the streak; a no shows the
                            // white card 32 once if recent logs exist, otherwise card 33.
                            if (state.primaryIndex == 1) {
                                currentFragment = showDialogFragment(ConfirmationCardFragment.newInstance(31, MedicationConsumptionLogAccess.getStreakDays()));
                            } else if (!EncryptedPrefsManager.getInstance().getBoolean("it_happened_white_card", Boolean.FALSE)
                                    && MedicationConsumptionLogAccess.hasRecentLogs()) {
                                EncryptedPrefsManager.getInstance().putBoolean("it_happened_white_card", true);
                                currentFragment = showDialogFragment(GarnoVioCardFragment.newInstance(1, 32));
                                recordWhiteCard(32);
                            } else {
                                currentFragment = showDialogFragment(ActionCardDialog.newInstance(1, 33));
                            }
                            break;
                        case 33:
                            // A yes opens the goal screen and completes the step; a no saves the
                            // state for dismiss card 34 and opens it.
                            if (state.primaryIndex == 1) {
                                // Open the personal goals screen
                                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                                    ((UpadacHomeActivity) hostContext).openAddNewGoal();
                                }
                                // Mark this step as complete
                                cardState.completed = true;
                                new AppHelperUtils().saveCardLogic(cardState);
                            } else {
                                recordWhiteCard(34);
                                currentFragment = showDialogFragment(DismissCardFragment.newInstance(2, 34));
                            }
                            // This save runs last, so when more than one day remains it replaces
                            // the state saved above with card 46 on variant 3 as the next start.
                            if (cardState.remaining > 1) {
                                new AppHelperUtils().saveCardLogic(new DoseCounter(46, 3, cardState.remaining));
                            }
                            break;
                        case 34:
                            // Level 0 or below means the dismiss card was closed without a choice;
                            // 81 opens personal goals and 82 the resources tab, and each of these
                            // ends by marking the step complete.
                            if (state.level <= 0) {
                                DoseCounter counter = cardState;
                                // With any remaining value other than 1, e.g. 2, the flow moves
                                // straight to day 3 through card 46 and returns before the
                                // completion save; with exactly 1 it ends at the action card.
                                if (counter.remaining != 1) {
                                    // Continue with day 3
                                    counter.taken = 3;
                                    cardVariant = 3;
                                    handleCardState(3, new PositionState(0, 46, false));
                                    return;
                                }
                                updateActionCard();
                            } else if (state.level == 81) {
                                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                                    ((UpadacHomeActivity) hostContext).openPersonalGoals();
                                }
                            } else if (state.level == 82) {
                                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                                    ((UpadacHomeActivity) hostContext).selectResourcesTab();
                                }
                            }
                            cardState.completed = true;
                            new AppHelperUtils().saveCardLogic(cardState);
                            break;
                        default:
                            break;
                    }
                }
                break;

            case 3:
                // Day 3 passes the card id to the dose dialog, unlike day 2, which passes the
                // enabled flag.
                if (viewState == 1 && isMedicationStarted()) {
                    currentFragment = showDialogFragment(DoseTrackingDialog.newInstance(state.secondaryIndex));
                } else if (state.enabled) {
                    updateActionCard();
                } else {
                    switch (state.secondaryIndex) {
                        // 43 leads to card 44, whose yes opens the goals screen and whose no opens
                        // dismiss card 45.
                        case 43:
                            currentFragment = showDialogFragment(ActionCardDialog.newInstance(1, 44));
                            break;
                        case 44:
                            if (state.primaryIndex == 1) {
                                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                                    ((UpadacHomeActivity) hostContext).openMorePersonalGoal();
                                }
                                // Storing 46 as the last card id makes a restart replay card 46.
                                cardState.total = 46;
                                new AppHelperUtils().saveCardLogic(cardState);
                            } else {
                                recordWhiteCard(45);
                                currentFragment = showDialogFragment(DismissCardFragment.newInstance(2, 45));
                            }
                            break;
                        case 45:
                            // A plain close re-enters this method as card 46 without saving;
                            // levels 81 and 82 open a screen and store 46 as the resume point.
                            if (state.level <= 0) {
                                handleCardState(3, new PositionState(0, 46, false));
                            } else if (state.level == 81) {
                                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                                    ((UpadacHomeActivity) hostContext).openPersonalGoals();
                                }
                                cardState.total = 46;
                                new AppHelperUtils().saveCardLogic(cardState);
                            } else if (state.level == 82) {
                                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                                    ((UpadacHomeActivity) hostContext).selectResourcesTab();
                                }
                                cardState.total = 46;
                                new AppHelperUtils().saveCardLogic(cardState);
                            }
                            break;
                        case 101:
                            if (state.primaryIndex == 1) {
                                // The follow-up id 39 and the missed dose id 38 both carry
                                // count, so their results reach recordDialogResult with the
                                // original dialog id.
                                currentFragment = showDialogFragment(ConfirmationCardFragment.newInstanceWithNext(39, state.count, MedicationConsumptionLogAccess.getStreakDays()));
                            } else if (!EncryptedPrefsManager.getInstance().getBoolean("it_happened_white_card", Boolean.FALSE)
                                    && MedicationConsumptionLogAccess.hasRecentLogs()) {
                                EncryptedPrefsManager.getInstance().putBoolean("it_happened_white_card", true);
                                // The saved state takes state.count as its card id, so a restart
                                // replays the original dialog id rather than the white card.
                                new AppHelperUtils().saveCardLogic(new DoseCounter(state.count, cardVariant, cardState.completed, cardState.remaining));
                                currentFragment = showDialogFragment(GarnoVioCardFragment.newInstance(1, 38, state.count));
                            } else {
                                // Without a follow-up card the answer is recorded and handled at
                                // once.
                                recordDialogResult(state.count, state.primaryIndex);
                            }
                            break;
                        case 39:
                            recordDialogResult(state.count, state.primaryIndex);
                            break;
                        case 46:
                            // A level of 0 or less means no choice was made. Without an enabled
                            // reminder the reminder card 41 is offered; otherwise the day is
                            // marked complete.
                            if (state.level <= 0) {
                                if (!isReminderEnabled()) {
                                    currentFragment = showDialogFragment(ActionCardDialog.newInstance(2, 41));
                                } else {
                                    cardState.completed = true;
                                    new AppHelperUtils().saveCardLogic(cardState);
                                    updateActionCard();
                                }
                            } else if (state.level == 82) {
                                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                                    ((UpadacHomeActivity) hostContext).openMoreTab();
                                }
                            }
                            break;
                        // 38 is the white card opened for a no answer on day 3; its result is
                        // recorded under the original dialog id it carries.
                        case 38:
                            recordDialogResult(state.count, state.primaryIndex);
                            break;
                        case 36:
                            // Same handling as card 46: a plain close offers reminder card 41
                            // unless reminders are enabled, in which case the day completes.
                            if (state.level <= 0) {
                                if (!isReminderEnabled()) {
                                    currentFragment = showDialogFragment(ActionCardDialog.newInstance(2, 41));
                                } else {
                                    cardState.completed = true;
                                    new AppHelperUtils().saveCardLogic(cardState);
                                    updateActionCard();
                                }
                            } else if (state.level == 82) {
                                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                                    ((UpadacHomeActivity) hostContext).openMoreTab();
                                }
                            }
                            break;
                        case 41:
                            // A yes opens the reminders screen and completes the day; a no saves
                            // the state for dismiss card 42 and opens it.
                            if (state.primaryIndex == 1) {
                                // Open the reminders screen
                                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                                    ((UpadacHomeActivity) hostContext).openReminderFragmentFromCard(41);
                                }
                                cardState.completed = true;
                                new AppHelperUtils().saveCardLogic(cardState);
                            } else {
                                recordWhiteCard(42);
                                currentFragment = showDialogFragment(DismissCardFragment.newInstance(1, 42));
                            }
                            break;
                        case 42:
                            // A plain close shows the action card, level 83 opens the reminders
                            // screen, and either way the day is marked complete.
                            if (state.level <= 0) {
                                updateActionCard();
                            } else if (state.level == 83) {
                                if ((AppCompatActivity) hostContext instanceof UpadacBaseActivity) {
                                    ((UpadacHomeActivity) hostContext).openReminderFragmentFromCard(42);
                                }
                            }
                            cardState.completed = true;
                            new AppHelperUtils().saveCardLogic(cardState);
                            break;
                        default:
                            // Any other id completes the day and shows the action card.
                            cardState.completed = true;
                            new AppHelperUtils().saveCardLogic(cardState);
                            updateActionCard();
                    }
                }
                break;

            default:
                // The default branch acts only past day 3; a variant of 0 or below falls through
                // with no card shown.
                if (cardVariant > 3) {
                    if (!isMedicationStarted()) {
                        updateActionCard();
                    } else if (viewState == 1) {
                        // No dose answer yet today: the dose dialog opens without arguments.
                        currentFragment = showDialogFragment(new DoseTrackingDialog());
                    } else {
                        switch (state.secondaryIndex) {
                            case 101:
                                // A yes shows confirmation 31 and sets viewState 2; a no shows the
                                // white card -3 once if recent logs exist, otherwise the action
                                // card with viewState 3.
                                if (state.primaryIndex == 1) {
                                    currentFragment = showDialogFragment(ConfirmationCardFragment.newInstance(31, MedicationConsumptionLogAccess.getStreakDays()));
                                    viewState = 2;
                                } else if (!EncryptedPrefsManager.getInstance().getBoolean("it_happened_white_card", Boolean.FALSE)
                                        && MedicationConsumptionLogAccess.hasRecentLogs()) {
                                    EncryptedPrefsManager.getInstance().putBoolean("it_happened_white_card", true);
                                    currentFragment = showDialogFragment(GarnoVioCardFragment.newInstance(1, -3));
                                } else {
                                    updateActionCard();
                                    viewState = 3;
                                }
                                break;

                            case 31:
                                updateActionCard();
                                break;
                            default:
                                updateActionCard();
                        }
                    }
                }
        }
    }

    /**
     * Record the result of the dialog
     *
     * @param id       id of the dialog
     * @param position yes/no result of the dialog
     */
    private void recordDialogResult(int id, int position) {
        // The next card is handled first and the answer saved afterwards, so the final save holds
        // this id as total and the answer as skipped for processCardState to replay, overwriting
        // any save made during handling.
        handleCardState(cardVariant, new PositionState(position, id));
        // Save the card state
        DoseCounter counter = cardState;
        counter.total = id;
        counter.skipped = position;
        new AppHelperUtils().saveCardLogic(cardState);
    }

    /**
     * Dismiss a dialog fragment if it is visible
     */
    private void dismissExistingDialog() {
        if (getActivity() != null) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(dialogTag);
            if (fragment != null) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

    private List<Fragment> buildPagerFragments(final List<GoalItem> goalDetailList) {
        List<Fragment> fragmentList = new ArrayList<>();
        GoalItemFragment goalItemFragment;
        // Goal cards are created in list order with this fragment as click listener; e.g. 3 goals
        // give 4 pages and 5 goals give 5 pages with no add card.
        int goalsCount = goalDetailList.size();
        if (goalsCount > 0) {
            for (int i = 0; i < goalsCount; i++) {
                goalItemFragment = GoalItemFragment.newInstance(goalDetailList.get(i));
                goalItemFragment.setListener(this);
                fragmentList.add(goalItemFragment);
            }
        }

        // Allow up to five goals
        if (goalsCount < 5) {
            fragmentList.add(AddGoalCardFragment.newInstance());
        }
        return fragmentList;
    }

    private void showRewardCardDelayed(boolean showMilestone60) {
        // Posted to the header so the reward card opens after layout.
        headerView.post(() -> showRewardCard(showMilestone60));
    }

    private void syncMilestone(boolean is60Days) {
        // The dialog builder is created even when neither milestone is sent.
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this.getContext(), true);

        // Each milestone is sent once, guarded by its own stored flag; the values "61" and "121"
        // are the statuses that handleRewardMilestone checks to stop showing the card.
        if (is60Days && !EncryptedPrefsManager.getInstance().getBoolean("mile_stone_sync_60", Boolean.FALSE)) {
            // Sync the milestone
            dialogBuilder.sendMilestone("61");
            EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_60", true);

        } else if (!is60Days && !EncryptedPrefsManager.getInstance().getBoolean("mile_stone_sync_120", Boolean.FALSE)) {
            // Sync the milestone
            dialogBuilder.sendMilestone("121");
            EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_120", true);
        }
    }

    private boolean hasSavingsCard() {
        SavingsCardData savingsCardData = SavingsCardDao.getCard();
        // All of these must hold: insurance type equal to the savings_card string, non-null RxBin
        // and RxGrp, the group accepted by isInGroup, and getContext() non-null.
        return savingsCardData != null && savingsCardData.getInsuranceType() != null && savingsCardData.getRxBin() != null && getContext() != null
                && savingsCardData.getInsuranceType().equals(this.getContext().getString(R.string.savings_card))
                && savingsCardData.getRxGrp() != null && AppHelperUtils.isInGroup(savingsCardData.getRxGrp());
    }

    private int getDailyDoseCount() {
        // Counts today's log entries for drug type 2 and the parsed user id literal;
        // updateActionCard branches on a result of 2, 1 or anything else.
        return new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
                .countByDateDrugTypeDose(new Date().getTime(), 2, Integer.parseInt("10788"));
    }

    private void showTelviMexDialog() {
        // The dialog is built before the attachment check and is only shown when the fragment is
        // still added.
        DialogFragment f = UpadacTelviMexDialogFragment.Companion.newInstance(true);
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_UpadacBaseTheme);
        if (this.activity != null && this.isAdded()) {
            f.show(this.requireActivity().getSupportFragmentManager(), "show sms opt in");
        }
    }

    private void showSpeakNetworkDialog() {
        if (!this.isAdded() || this.activity == null) {
            return;
        }
        // The open enrollment dialog is given the base class's current fragment.
        BaseUpadacFragment f = this.getCurrentFragment();
        OpenEnrollmentPeriodDialog openEnrollmentDialog = new OpenEnrollmentPeriodDialog(this.requireActivity(), 2, f);
        openEnrollmentDialog.show();
    }

    private int getDaysLeftInMonth(Long date) {
        // Null or non-positive dates give 0 and leave doseCount as it was.
        if (date == null || date <= 0) {
            return 0;
        }
        int daysLeft;
        int dateFormatter;
        String DOSE_ALERT_DATE = "dd-MM-yyyy";
        // Formatting as dd-MM-yyyy and splitting on "-" gives day, month and year as strings at
        // indices 0, 1 and 2.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DOSE_ALERT_DATE, Locale.ENGLISH);
        String prescriptionDate = dateFormat.format(date);
        String[] dateAttributes = prescriptionDate.split("-");
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; the month is not zero-padded, e.g. the seventh
        // month gives "7-" followed by the year.
        String monthAndYear = (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
        // Side effect: doseCount becomes the number of distinct logged days this month counted
        // from the medicationDate field, not from the parameter.
        doseCount = MedicationConsumptionLogAccess.countMonthDistinctDaysFrom(monthAndYear, medicationDate);

        // A start in the current month counts from the start day inclusive, e.g. day 10 of a
        // 30-day month gives 30 - 10 + 1 = 21; a start in any other month gives the full month
        // length, e.g. 30.
        if ((c.get(Calendar.MONTH) + 1) == Integer.parseInt(dateAttributes[1]) && c.get(Calendar.YEAR) == Integer.parseInt(dateAttributes[2])) {
            dateFormatter = c.getActualMaximum(Calendar.DATE);
            int dateOfMonth = Integer.parseInt(dateAttributes[0]);
            daysLeft = dateFormatter - dateOfMonth + 1;
        } else {
            daysLeft = c.getActualMaximum(Calendar.DATE);
        }
        return daysLeft;
    }

    private String formatToday() {
        final String ACTIVITY_DATE_FORMAT = "MMM dd, yyyy";
        // English locale keeps the month abbreviation fixed regardless of device language.
        return new SimpleDateFormat(ACTIVITY_DATE_FORMAT, Locale.ENGLISH).format(new Date());
    }

    private boolean handleRewardMilestone() {
        if (AppController.getInstance().getPatientData() != null) {
            // The reward card is shown while the strength is "60" or "120" and its button has not
            // stored the milestone status ("61", "121"). Only the sync in syncMilestone is limited
            // to once.
            if (MILESTONE_60.equals(AppController.getInstance().getPatientData().getStrength())
                    && !"61".equals(AppController.getInstance().getPatientData().getMilestoneStatus())) {
                // The milestone is synced before the card is posted; returning true tells callers
                // to skip the regular card processing.
                syncMilestone(true);
                showRewardCardDelayed(true);
                return true;
            } else if (MILESTONE_120.equals(AppController.getInstance().getPatientData().getStrength())
                    && !"121".equals(AppController.getInstance().getPatientData().getMilestoneStatus())) {
                syncMilestone(false);
                showRewardCardDelayed(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the open enrollment dialog if the feature is enabled.
     *
     * @param scriptContinueEnabled whether to use the longer delay.
     */
    private void showOnboardingDelayed(boolean scriptContinueEnabled) {
        // Despite the method names, this schedules the open enrollment dialog through
        // showSpeakNetworkDialog; no flag is stored, so it is scheduled on each pass through the
        // final overlay branch while the setting holds.
        if (ConfigRepository.hasDosageLevelForDrugType(2)) {
            Handler dialogHandler = new Handler();
            dialogHandler.postDelayed(this::showSpeakNetworkDialog, scriptContinueEnabled ? 500 : 400);
        }
    }

    /**
     * Shows the SMS opt-in dialog when the patient has not opted in.
     *
     * @param scriptContinueEnabled whether to use the longer delay.
     */
    private void showTelviMexIfNeeded(boolean scriptContinueEnabled) {
        @Nullable PrescriptionDetails appSession = SessionAccess.hasSession() ? SessionAccess.getSessionSettings() : null;
        if (appSession == null) return;
        // Nothing is shown without a session, or when directions are set to anything other than
        // "no" or "false" (compared without case); a null value still shows the dialog.
        if (appSession.getDirections() != null && !appSession.getDirections().equalsIgnoreCase("no") && !appSession.getDirections().equalsIgnoreCase("false")) {
            return;
        }

        // First time: the flag and the current time are stored before the opt-in dialog is
        // scheduled.
        if (!EncryptedPrefsManager.getInstance().getBoolean("UPADAC_IS_SMS_OPT_IN_ENABLE_ALERT", Boolean.FALSE)) {

            EncryptedPrefsManager.getInstance().putBoolean("UPADAC_IS_SMS_OPT_IN_ENABLE_ALERT", true);
            EncryptedPrefsManager.getInstance().putString("UPADAC_SMS_OPT_IN_SHOWN_DATE", AppUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ssZ"));

            // Show the sms opt in dialog
            Handler dialogHandler = new Handler();
            dialogHandler.postDelayed(this::showTelviMexDialog, scriptContinueEnabled ? 300 : 200);
        } else {
            // Later: once the stored time is at least 29 whole days old, e.g. 30 days, the
            // reminder variant is scheduled; an empty stored time skips the check.
            if (!EncryptedPrefsManager.getInstance().getString("UPADAC_SMS_OPT_IN_SHOWN_DATE", "").isEmpty()) {
                Date prevDate = AppUtils.parseDate(EncryptedPrefsManager.getInstance().getString("UPADAC_SMS_OPT_IN_SHOWN_DATE", ""), "yyyy-MM-dd'T'HH:mm:ssZ");
                // The absolute difference means a stored time in the future also counts toward the
                // 29 days.
                long days = TimeUnit.MILLISECONDS.toDays(Math.abs(new Date().getTime() - prevDate.getTime()));
                if (days >= 29) {
                    Handler dialogHandler = new Handler();
                    dialogHandler.postDelayed(this::showTelviMexReminder, scriptContinueEnabled ? 300 : 200);
                }
            }
        }
    }

    private void showTelviMexReminder() {
        DialogFragment f = UpadacTelviMexDialogFragment.Companion.newInstance(false);
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_UpadacBaseTheme);
        if (this.activity != null && this.isAdded()) {
            f.show(this.requireActivity().getSupportFragmentManager(), "show sms opt in");
        }
        // Clearing the stored time stops the 29-day reminder from being scheduled again.
        EncryptedPrefsManager.getInstance().putString("UPADAC_SMS_OPT_IN_SHOWN_DATE", "");
    }

    private boolean shouldShowLoginCard() {

        // Requires the online login flag and no logged-in account before login counts are checked.
        if (!EncryptedPrefsManager.getInstance().getBoolean("ONLINE_LOGIN_FLAG", Boolean.FALSE)) {
            return false;
        }

        if (this.hasLoggedInAccount()) {
            return false;
        }

        boolean NewUserFlag = EncryptedPrefsManager.getInstance().getBoolean("upa_new_user", Boolean.FALSE);
        int loginCount = EncryptedPrefsManager.getInstance().getInt("upa_login_count_oe", 0);
        boolean isFirstOECardShown = EncryptedPrefsManager.getInstance().getBoolean("upa_oe1_card_shown", Boolean.FALSE);
        boolean isSecondOECardShown = EncryptedPrefsManager.getInstance().getBoolean("upa_oe2_card_shown", Boolean.FALSE);

        // New users see the first card at login count 4 and the second at 15; other users at 1 and
        // 12; each only while its shown flag is false, and this method does not set those flags.
        if ((NewUserFlag && 4 == loginCount && !isFirstOECardShown) || (NewUserFlag == false && 1 == loginCount && !isFirstOECardShown)) {

            showGarnoVioCardDelayed(true);
            return true;

        } else if (NewUserFlag && 15 == loginCount && !isSecondOECardShown || ((NewUserFlag == false && 12 == loginCount && !isSecondOECardShown))) {
            // && binds tighter than ||, so each side of the condition pairs one user kind with its
            // own count.
            showGarnoVioCardDelayed(false);
            return true;
        }

        return false;
    }

    private void showGarnoVioCardDelayed(boolean isOE1) {
        headerView.post(() -> showGarnoVioCard(isOE1));
    }

    private boolean isReviewDue() {
        String query = "yyyy-MM-dd'T'HH:mm:ssZ";
        // Stored time of the last dynamic-screen update, compared with the modified time from
        // remote config.
        String m = EncryptedPrefsManager.getInstance().getString("TAG_RINVOQ_DYNAMIC_SCREEN_UPDATED_TIME", "");
        Date savedDate = null;
        if (ConfigRepository.getDynamicScreen().getRinvoqMessages() != null) {
            savedDate = AppUtils.parseDate(ConfigRepository.getDynamicScreen().getRinvoqMessages().getModifiedTime(), query);
        }
        Date fcmDate = AppUtils.parseDate(m, query);
        boolean fcmEnabled = ConfigRepository.getDynamicScreen().getRinvoqMessages() != null
                && ConfigRepository.getDynamicScreen().getRinvoqMessages().isActive();
        // When the messages are inactive, or either date is null, the result is just the active
        // flag; otherwise a config time later than the stored one means due, e.g. equal times give
        // false.
        return fcmDate == null || savedDate == null || !fcmEnabled ? fcmEnabled : savedDate.after(fcmDate);
    }

    private boolean isMedicationStarted() {
        return medicationStarted;
    }

    private void showSpeakNetworkIfNeeded(boolean scriptContinueEnabled) {
        // Show the speak network dialog if applicable
        if (EncryptedPrefsManager.getInstance().getString("SPEAK_NETWORK_DATE", "").isEmpty()) {
            // The first call stores the current time, so the day count starts at 0 and the dialog
            // first appears 180 days later.
            EncryptedPrefsManager.getInstance().putString("SPEAK_NETWORK_DATE", AppUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ssZ"));
        }
        Date prevDate = AppUtils.parseDate(EncryptedPrefsManager.getInstance().getString("SPEAK_NETWORK_DATE", ""), "yyyy-MM-dd'T'HH:mm:ssZ");
        long days = 0;
        if (prevDate != null)
            days = TimeUnit.MILLISECONDS.toDays(Math.abs(new Date().getTime() - prevDate.getTime())); //difference in number of days

        // Interval in days, defaulting to 180, grown after each showing.
        int has_shown_date = EncryptedPrefsManager.getInstance().getInt("SPEAK_NETWORK_SHOWN_DATE", 180);
        // Intervals run 180, 270, 365 and then 455, which exceeds 365, so the overlay is scheduled
        // at most three times; e.g. at 180 days the interval becomes 270, at 270 it becomes 365.
        if (days >= has_shown_date && has_shown_date <= 365) {
            if (has_shown_date > 180 && has_shown_date < 365) {
                EncryptedPrefsManager.getInstance().putInt("SPEAK_NETWORK_SHOWN_DATE", 365);
            } else {
                EncryptedPrefsManager.getInstance().putInt("SPEAK_NETWORK_SHOWN_DATE", has_shown_date + 90);
            }
            Handler dialogHandler = new Handler();
            dialogHandler.postDelayed(this::showSpeakNetworkOverlay, scriptContinueEnabled ? 100 : 50);
        }
    }

    private void showSpeakNetworkOverlay() {
        // Runs from a delayed post, so the fragment may already be detached.
        if (!this.isAdded() || this.activity == null) {
            return;
        }
        DialogFragment fragmentDialog = UpadacSpeakNetworkDialogFragment.Companion.newInstance();
        fragmentDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_UpadacBaseTheme);
        fragmentDialog.show(this.requireActivity().getSupportFragmentManager(), "show speak network");
    }

    private void loadPatientState() {
        // The streak drives the keep-up card 204 in showGoalCheckInCard.
        pendingCount = CheckinAccess.getKeepUpCardStreak();
        // A dose logged today sets viewState 2; otherwise the stored counter value is used.
        viewState = MedicationConsumptionLogAccess.hasLogToday() ? 2 : new AppHelperUtils().getCounterValue();
        // Specific goal check-in card
        if (!new AppHelperUtils().isCheckInReminderToday()) {
            // With a check-in reminder today the goal check-in card is left null and not offered
            // here.
            goalCheckInCard = GoalAccess.getCheckInCard();
        }
        medicationDate = new MedicationReminderDao(DatabaseManager.getInstance().acquire()).readNextDoseDate();
        // Medication counts as started when the next dose date is positive and today or already
        // past.
        if (medicationDate > 0 && (new Date(medicationDate).before(new Date()) || DateUtils.isToday(medicationDate))) {
            medicationStarted = true;
        }
        // The stored card state sets the day of the sequence through its taken field.
        cardState = new AppHelperUtils().getCardLogic();
        cardVariant = cardState.taken;

    }

    private void bindViews(View view) {
        gaugeContainer = view.findViewById(R.id.layout_gauge);
        gauge = view.findViewById(R.id.gauge);
        progressContainer = view.findViewById(R.id.progress_container);
        progressLabel = view.findViewById(R.id.progress_label);
        // Accessibility roles are set while binding: the progress label as a heading, and the
        // action text and add-goal view as buttons.
        AccessibilityHelper.markAsHeading(progressLabel);
        actionText = view.findViewById(R.id.set_action_text);
        AccessibilityHelper.markAsButton(actionText);
        actionIcon = view.findViewById(R.id.set_action_icon);
        subtitleText = view.findViewById(R.id.your_progress_label);
        titleText = view.findViewById(R.id.your_progress_status_label);
        animatedCard = view.findViewById(2131362660);
        actionCard = view.findViewById(R.id.action_card);
        overlayCard = view.findViewById(R.id.homeCardsOverlay);
        actionCardButton = view.findViewById(R.id.button_action_card);
        goalsLink = view.findViewById(R.id.button_goals);
        hideableView = view.findViewById(R.id.toggle_scroll_view);
        goalPager = view.findViewById(R.id.home_card_pager);
        goalTabs = view.findViewById(R.id.goal_card_tabs);
        goalsContainer = view.findViewById(2131362658);
        countText = view.findViewById(R.id.count_text);
        AppTextView arrowText = view.findViewById(R.id.set_action_arrow);
        actionTagView = view.findViewById(R.id.set_action_tag);
        counter = view.findViewById(R.id.right_side_label);
        AccessibilityHelper.markAsButton(hideableView);
        AccessibilityHelper.setAccessibilityImportance(counter, true);
        AccessibilityHelper.setAccessibilityImportance(countText, true);
        AutoScaleTextView dosesTaken = view.findViewById(R.id.set_action_dose);
        dateText = view.findViewById(R.id.set_action_date);
        // The doses-taken label text is set in code when the view is bound.
        dosesTaken.setText(this.getString(R.string.upa_doses_taken));
        this.badgeContainer = view.findViewById(R.id.badge_container);
        this.secondaryText = view.findViewById(R.id.set_action_secondary);
        AccessibilityHelper.setAccessibilityImportance(arrowText, true);

    }

    private boolean shouldShowNotice() {
        // True without a session, with an unlinked session, or for user type "10787".
        return !SessionAccess.hasSession() || !SessionAccess.getSessionSettings().isLinked() || AppHelperUtils.getUserId().equals("10787");
    }
}
