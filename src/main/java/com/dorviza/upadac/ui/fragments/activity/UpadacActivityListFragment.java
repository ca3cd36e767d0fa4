/*
 * Runs the activity screen: a list of three action rows above a two-tab pager of dose and symptom
 * history. Creating the view starts a symptom-history load. onResultsLoaded turns the results into
 * ActivityItems, sorts them, stores them in SurveySession and starts an assessment load.
 * onQuestionsReceived then either rebuilds the list and tabs, or, when the fragment was opened
 * with the symptom flag, jumps once to the action chosen by the navigation id. The tabs are built
 * after a 500 ms delay. The pager adapter is detached on stop and reattached on start. Layout and
 * scroll changes are sent out as a local broadcast.
 */
package com.dorviza.upadac.ui.fragments.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_track_dose.TrackDoseOralFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.TrackHistoryBinding;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.task.AssessmentDataLoader;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.adapters.ActivityListAdapter;
import com.dorviza.upadac.adapters.activity.DoseHistoryPagerAdapter;
import com.dorviza.upadac.adapters.activity.UpadacDoseDailyHistoryAdapter;
import com.dorviza.upadac.adapters.activity.trackdose.OralDose;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.activity.ActivityItem;
import app.util3.Logger;
import report.model.SymptomAssessment;

@SuppressLint("ParcelCreator")
public class UpadacActivityListFragment extends BaseUpadacFragment implements ActivityListAdapter.ActivityActionListener, AssessmentDataLoader.OnQuestionsReceivedListener, SymptomHistoryLoader.ResultListener, UpadacDoseDailyHistoryAdapter.UpaDoseListener {
    /**
     * Filled only from symptom-history results in onResultsLoaded, and cleared at the start of
     * each call.
     */
    private final List<ActivityItem> doseItems = new ArrayList<>();
    private Context hostContext;
    private TrackHistoryBinding binding;
    /**
     * The three row labels given to ActivityListAdapter, refilled on each onCreateView.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Set from the arguments in onCreate. onQuestionsReceived sets it back to false, so the jump
     * to an action happens only once.
     */
    private boolean fromSymptoms = false;
    private static final String SYMPTOM_ARG = "symptom";
    private Activity activity;
    private int navigationId = 0;
    private static final String NAVIGATION_ARG = "navigation";
    private static final String TRACK_DOSE_ARG = "TrackDose";
    /**
     * Built in setupTabs and set to null in onDestroyView, which stops onStart from reattaching an
     * adapter from an older view.
     */
    private DoseHistoryPagerAdapter pagerAdapter;
    /**
     * Kept as fields so the exact instances added to the view tree observers can be removed later.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::broadcastScrollCoordination;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::broadcastScrollCoordination;

    public interface UpdateListener {
        void onUpdate();
    }

    /**
     * Height of the whole display in pixels, from system resources. It is used as the starting
     * offset of the slide-up animation.
     */
    private static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private void loadSymptomData() {
        SymptomHistoryLoader loader = new SymptomHistoryLoader(hostContext, 2);
        loader.setListener(this);
        loader.start();
    }

    private void startDoseTask() {
        int[] args = {DormeToAccess.getTypeIdFromProfile(), -1};
        // The fragment is passed as listener only when opened with the symptom flag; otherwise
        // null is passed. The args are the profile type id followed by -1.
        AssessmentDataLoader task = new AssessmentDataLoader(fromSymptoms ? this : null, args, hostContext, 2);
        task.load();
    }

    /**
     * Sorting happens before storing, so SurveySession holds the items newest first. The session
     * is created if needed before the static setter runs. The assessment load starts only after
     * this.
     */
    private void sortAndStoreDoses() {
        doseItems.sort(UpadacActivityListFragment::compareDosesDescending);
        SurveySession.getInstanceOrCreate();
        SurveySession.setSecondaryOptions(doseItems);
        startDoseTask();
    }

    private void setupTabs() {
        animateContentIn();

        // Tab 0 starts in the active style and tab 1 in the default layout style, to match the
        // pager's first page.
        View activeTabView = LayoutInflater.from(hostContext).inflate(R.layout.slide_title_layout, null);
        TextView activeTabLabel = activeTabView.findViewById(R.id.txtSlideTitle);
        activateTabText(activeTabLabel, hostContext);
        activeTabLabel.setText(R.string.tracked_doses_tab);

        View inactiveTabView = LayoutInflater.from(hostContext).inflate(R.layout.slide_title_layout, null);
        TextView inactiveTabLabel = inactiveTabView.findViewById(R.id.txtSlideTitle);
        inactiveTabLabel.setText(R.string.symptoms_tab);

        binding.tabLayoutHistory.addTab(binding.tabLayoutHistory.newTab());
        binding.tabLayoutHistory.addTab(binding.tabLayoutHistory.newTab());
        Objects.requireNonNull(binding.tabLayoutHistory.getTabAt(0)).setCustomView(activeTabView);
        Objects.requireNonNull(binding.tabLayoutHistory.getTabAt(1)).setCustomView(inactiveTabView);
        binding.tabLayoutHistory.setTabGravity(TabLayout.GRAVITY_FILL);

        if (getActivity() != null) {
            pagerAdapter = new DoseHistoryPagerAdapter(getActivity().getSupportFragmentManager(), this);
            // A limit of 2 keeps both pages alive while switching.
            binding.viewPagerHistory.setOffscreenPageLimit(2);
            binding.viewPagerHistory.setSaveFromParentEnabled(false);
            binding.viewPagerHistory.setAdapter(pagerAdapter);

            // Removing before adding keeps a single registration, because setupTabs can run more
            // than once (the delayed call and onQuestionsReceived).
            binding.viewPagerHistory.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            binding.viewPagerHistory.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // Posted so the widths are set after the tab strip has been laid out with its children.
        binding.tabLayoutHistory.post(this::equalizeTabs);

        binding.viewPagerHistory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (getActivity() == null) return;
                // Both labels are reset first, then only the selected one is activated, so exactly
                // one tab looks active.
                deactivateTabText(activeTabLabel, hostContext);
                deactivateTabText(inactiveTabLabel, hostContext);

                switch (position) {
                    case 0:
                        AnalyticsTracker.trackLink("activity screen", "activity", "", "", "doses tracked slide");
                        activateTabText(activeTabLabel, hostContext);
                        break;
                    case 1:
                        AnalyticsTracker.trackLink("activity screen", "activity", "", "", "symptoms slide");
                        activateTabText(inactiveTabLabel, hostContext);
                        break;
                }
            }
        });
        // These two listeners keep the tabs and the pager in sync in both directions.
        binding.tabLayoutHistory.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPagerHistory));
        binding.viewPagerHistory.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayoutHistory));

        AccessibilityHelper.markAsHeading(binding.tvTrackHistory);
    }

    private void animateContentIn() {
        // The true argument makes the child animations share the set's interpolator. The slide
        // then sets its own decelerating one.
        AnimationSet animSet = new AnimationSet(true);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(400);
        fadeIn.setFillAfter(true);
        animSet.addAnimation(fadeIn);

        Animation slideUp = new TranslateAnimation(0, 0, screenHeight(), 0);
        slideUp.setInterpolator(new DecelerateInterpolator(4));
        slideUp.setDuration(600);
        animSet.addAnimation(slideUp);

        // A delay of 0.2 starts each child 20% of the animation's duration after the one before,
        // which staggers the rows.
        LayoutAnimationController controller = new LayoutAnimationController(animSet, 0.2f);
        // The scroll view is made visible before the animation is attached, so the rows animate in
        // rather than appearing hidden.
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.llBaseActivity.setLayoutAnimation(controller);
    }

    private static int compareDosesDescending(ActivityItem first, ActivityItem second) {
        // Compares the decimal text of the two entry dates, second against first, so the sort is
        // descending by that text. For example, 1700 comes before 1500.
        return Long.toString(second.getEntryDate()).compareTo(Long.toString(first.getEntryDate()));
    }

    private void equalizeTabs() {
        equalizeTabWidths(binding.tabLayoutHistory);
    }

    private void clearPagerAdapter() {
        binding.viewPagerHistory.setAdapter(null);
    }

    public static UpadacActivityListFragment newInstance() {
        return new UpadacActivityListFragment();
    }

    public static UpadacActivityListFragment newInstanceWithNavigation(boolean fromSymptoms, int navigationId) {
        UpadacActivityListFragment fragment = new UpadacActivityListFragment();
        Bundle i = new Bundle();
        i.putBoolean(SYMPTOM_ARG, fromSymptoms);
        i.putInt(NAVIGATION_ARG, navigationId);
        // Read back in onCreate with defaults false and 0 when absent.
        fragment.setArguments(i);
        return fragment;
    }

    private void broadcastScrollCoordination() {
        Intent intent = new Intent("LISTEN_SCROLL_VIEW_COORDINATION");
        LocalBroadcastManager.getInstance(hostContext).sendBroadcast(intent);
    }

    // Reaches the tab strip through reflection so every tab gets equal width and fixed side margins.
    private static void equalizeTabWidths(TabLayout tabLayout) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStripField = null;

        try {
            // Looks up a declared field by its name on the runtime class. If it is not found, the
            // error is logged, tabStripField stays null, and the tabs are left unchanged.
            tabStripField = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Logger.logError(e.getMessage());
        }

        try {
            LinearLayout tabStrip = null;
            if (tabStripField != null) {
                tabStrip = (LinearLayout) tabStripField.get(tabLayout);
            }
            if (tabStrip != null) {
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabChild = tabStrip.getChildAt(i);
                    tabChild.setPadding(0, 0, 0, 0);
                    // Width 0 with weight 1 splits the strip evenly between the tabs. The margins
                    // of 60 are in pixels, not dp.
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1
                    );
                    params.setMarginStart(60);
                    params.setMarginEnd(60);
                    tabChild.setLayoutParams(params);
                    tabChild.invalidate();
                }
            }
        } catch (IllegalAccessException e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Both tab styles load the same bold asset font and differ only in text color.
     */
    private static void activateTabText(TextView tabText, Context context) {
        tabText.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_upadac_bold)));
        tabText.setTextColor(ContextCompat.getColor(context, R.color.blue700));
    }

    private static void deactivateTabText(TextView tabText, Context context) {
        tabText.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_upadac_bold)));
        tabText.setTextColor(ContextCompat.getColor(context, R.color.blue501));
    }

    @Override
    public void onDoseSelected(OralDose dose) {
        // Passes false to TrackDoseOralFragment; onDoseChanged passes true for the same dose.
        showFragment2(TrackDoseOralFragment.newInstance(dose, false), true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upa_activity_list, container, false);
        // hostContext comes from onAttach, which runs before onCreateView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostContext);
        binding.rvUpaActivityList.setLayoutManager(linearLayoutManager);
        binding.rvUpaActivityList.setItemAnimator(new DefaultItemAnimator());
        binding.rvUpaActivityList.setFocusable(false);
        binding.rvUpaActivityList.setHasFixedSize(true);
        binding.rvUpaActivityList.setNestedScrollingEnabled(true);

        titles.clear();
        titles.add(getString(R.string.track_history_i_took_my_dose));
        titles.add(getString(R.string.track_history_i_took_note_of_how_my_symptoms_are));
        titles.add(getString(R.string.track_history_generate_report));

        // Starts the load chain that ends in onQuestionsReceived. The list adapter is set right
        // away, so the rows appear before any data arrives.
        loadSymptomData();
        ActivityListAdapter adapter = new ActivityListAdapter(hostContext, this, titles);
        binding.rvUpaActivityList.setAdapter(adapter);

        // Clears tabs left from an earlier view before the delayed setupTabs adds two new ones.
        binding.tabLayoutHistory.removeAllTabs();

        // A Handler with no arguments uses the calling thread's looper, here the main thread, so
        // setupTabs runs on the UI thread about 500 ms later.
        new Handler().postDelayed(this::setupTabs, 500);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return binding.getRoot();
    }

    @Override
    public void onDoseChanged(OralDose dose) {
        showFragment2(TrackDoseOralFragment.newInstance(dose, true), true);
    }

    @Override
    public void onQuestionsReceived(List<SymptomAssessment> symptomsQuestionsData) {
        // With the flag off, the list is rebuilt and the tabs are set up again. With it on, ids
        // 1020, 1010 and 1099 open log symptoms, export and track dose. Any other id opens
        // nothing.
        if (fromSymptoms == false) {
            ActivityListAdapter adapter = new ActivityListAdapter(hostContext, this, titles);
            binding.rvUpaActivityList.setAdapter(adapter);
            animateContentIn();
            setupTabs();
        } else {
            fromSymptoms = false;
            if (navigationId == 1020) {
                onSecondaryAction();
            } else if (navigationId == 1010) {
                onTertiaryAction();
            } else if (navigationId == 1099) {
                onPrimaryAction();
            }
        }
    }

    @Override
    public void onSecondaryAction() {
        AnalyticsTracker.trackLink("activity screen", "activity", "", "", "log symptoms");
        showFragment2(DormeToLogFragment.newInstance(), true);
        // Records the "Assessment" metric with value 1 each time the log-symptoms screen is
        // opened.
        logAnalyticsEvent("Assessment", 1);
    }

    private void logAnalyticsEvent(String key, int value) {
        new MetricsManager(AppController.getInstance()).recordDiagnosisMetric("Symptom Journal", key, value, 2131951620);
    }

    public static void collapseView(final View v) {
        // The height is read from the last measure, so the view must have been measured already.
        final int initialHeight = v.getMeasuredHeight();

        Animation collapseAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At interpolatedTime 1 the view is hidden rather than set to height 0. Before
                // that, the height shrinks linearly: 200 px at 0.25 gives 200 - 50 = 150 px.
                if (interpolatedTime == 1)
                    v.setVisibility(View.GONE);
                else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        collapseAnimation.setDuration(400);
        v.startAnimation(collapseAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        showBottomBar();
        setNavigationEnabled(false);
        setHeaderEnabled(false);
        setHeaderTitle(getString(R.string.title_track_upa_activity));
        hideHeader();
        ((UpadacHomeActivity) activity).selectMenuItem(activity.findViewById(R.id.menuActivityList));
    }

    public static void expandView(final View v) {
        v.measure(-1, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The target height is measured with WRAP_CONTENT before the view is shown.
        final int targetHeight = v.getMeasuredHeight();

        // Starting at height 1 makes the view appear almost closed when it becomes visible.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation expandAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Grows linearly, so a 300 px target is 150 px at 0.5. The final frame switches to
                // WRAP_CONTENT, so later content changes can resize it.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        expandAnimation.setDuration(400);
        v.startAnimation(expandAnimation);
    }

    @Override
    public boolean handleBackPress() {
        // The back press is consumed only when getActivity() is non-null.
        if (getActivity() != null) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted, like the clear in onStop, so it runs after that clear and outside the fragment
        // manager's start transaction.
        if (binding != null) {
            binding.rlRootView.post(() -> {
                if (binding != null && pagerAdapter != null && binding.viewPagerHistory.getAdapter() == null) {
                    binding.viewPagerHistory.setAdapter(pagerAdapter);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            ViewTreeObserver pagerObserver = binding.viewPagerHistory.getViewTreeObserver();
            // A view tree observer that is no longer alive throws when listeners are removed from
            // it, so each removal is guarded.
            if (pagerObserver.isAlive()) {
                pagerObserver.removeOnGlobalLayoutListener(layoutListener);
            }
            ViewTreeObserver scrollObserver = binding.scrollView.getViewTreeObserver();
            if (scrollObserver.isAlive()) {
                scrollObserver.removeOnScrollChangedListener(scrollListener);
            }
        }
        pagerAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding != null) {
            // A clear is posted only when an adapter is attached. onStart reattaches the kept
            // adapter once the fragment is visible again.
            if (binding.viewPagerHistory.getAdapter() != null) {
                binding.rlRootView.post(this::clearPagerAdapter);
            }
        }
    }

    @Override
    public void onPrimaryAction() {
        AnalyticsTracker.trackLink("activity screen", "activity", "", "", "track dose");
        // Both flags are false when there are no session settings, which leads to the
        // TrackDoseFragment branch.
        boolean oralDoseEnabled = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isOralDoseTrackingEnabled();
        boolean isClinicalAppUser = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getAppUserTypeId() == 10674;
        if (oralDoseEnabled) {
            // With oral tracking on, the user id "10787" or user type 10674 still gets
            // TrackDoseFragment; every other user gets the oral screen.
            if (AppHelperUtils.getUserId().equals("10787") || isClinicalAppUser) {
                showFragment2(TrackDoseFragment.newInstance(), true);
            } else {
                showFragment2(TrackDoseOralFragment.newInstance(), true);
            }
        } else {
            showFragment2(TrackDoseFragment.newInstance(), true);
        }
    }

    @Override
    public void onTertiaryAction() {
        AnalyticsTracker.trackLink("activity screen", "activity", "", "", "export activity");
        showFragment2(ExportReportFragment.newInstance(), true);
    }

    @Override
    public void setLoading(boolean visibility) {
        // Shows or hides the whole root layout.
        if (visibility) {
            binding.rlRootView.setVisibility(View.VISIBLE);
        } else {
            binding.rlRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> itemList) {
        // A null or empty result still goes on to sortAndStoreDoses, which stores an empty list
        // and starts the assessment load.
        doseItems.clear();
        if (itemList != null && !itemList.isEmpty()) {
            for (List<SymptomAssessment> items : itemList) {
                for (SymptomAssessment assessment : items) {
                    ActivityItem item = new ActivityItem();
                    item.setSymptom(true);
                    item.setInjection(false);
                    item.setSymptomAssessment(assessment);
                    // The assessment timestamp becomes the entry date that the descending sort
                    // uses.
                    item.setEntryDate(assessment.getTimestamp());
                    // An item is skipped when the list already holds one equal to it, as judged by
                    // ActivityItem.equals.
                    if (!doseItems.contains(item)) {
                        doseItems.add(item);
                    }
                }
            }
        }
        sortAndStoreDoses();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.hostContext = context;
        // activity is set only when the context is an Activity. onCreateView and onResume use it
        // without a null check.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen("activity screen", "activity", "", "");
        if (getArguments() != null) {
            // Missing keys fall back to false and 0. Neither value triggers a jump in
            // onQuestionsReceived.
            fromSymptoms = getArguments().getBoolean(SYMPTOM_ARG, false);
            navigationId = getArguments().getInt(NAVIGATION_ARG, 0);
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that no special objects, such as file descriptors, are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
