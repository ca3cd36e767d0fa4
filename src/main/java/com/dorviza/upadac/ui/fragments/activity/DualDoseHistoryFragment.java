/*
 * Shows dose history as two lists of months: a main list in recyclerView and a collapsible section
 * inside includeLqHistory, whose kinds swap on therapyCode. For "10787" the main list shows
 * weeklyEntries (the scheduler's tablet months) through UpadacDoseMonthlyHistoryAdapter and the
 * section shows dailyEntries (oral months) through DailyDoseMonthlyHistoryAdapter; any other code
 * puts the daily list in the main view and the weekly one in the section. onCreateView fixes
 * therapyCode, fills both source lists from MoaDoseScheduler, then setupAdapters builds the main
 * list and updateVisibility builds the section. The weekly counter, step and flag always serve the
 * main list and viewMore, and the daily ones serve the section and lqViewMore, whichever kind of
 * months each shows.
 */
package com.dorviza.upadac.ui.fragments.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.databinding.DoseHistoryBinding;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.adapters.activity.DailyDoseMonthlyHistoryAdapter;
import com.dorviza.upadac.adapters.activity.UpadacDoseDailyHistoryAdapter;
import com.dorviza.upadac.adapters.activity.UpadacDoseMonthlyHistoryAdapter;
import com.dorviza.upadac.data.MoaDoseScheduler;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AppHelperUtils;
import app.util3.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DualDoseHistoryFragment extends BaseUpadacFragment {
    /**
     * Shown prefix of dailyEntries, refilled in place and handed to whichever
     * DailyDoseMonthlyHistoryAdapter is built.
     */
    private final List<TreeNode> dailyItems = new ArrayList<>();
    /**
     * Shown prefix of weeklyEntries, refilled in place like dailyItems.
     */
    private final List<TreeNode> weeklyItems = new ArrayList<>();
    /**
     * Size of the main list's window, whether it shows daily or weekly months; starts at 2, grows
     * by weeklyPageStep per viewMore tap and persists across view recreation.
     */
    private int weeklyVisibleCount = 2;
    private final int weeklyPageStep = 5;

    // Daily
    private int dailyVisibleCount = 2;
    /**
     * Growth of the section's window per lqViewMore tap; dailyVisibleCount also starts at 2.
     */
    private final int dailyPageStep = 5;

    private Context context19;
    /**
     * Inflated once per fragment instance and reused by later onCreateView calls.
     */
    private View rootView;
    private DoseHistoryBinding binding;

    /**
     * Read from the arguments in onCreateView and passed to every adapter built here.
     */
    private UpadacDoseDailyHistoryAdapter.UpaDoseListener listener;
    /**
     * Each adapter field ends up holding one adapter per view, for the main list or the section
     * depending on therapyCode; both are nulled in onDestroyView.
     */
    private DailyDoseMonthlyHistoryAdapter dailyAdapter;
    private UpadacDoseMonthlyHistoryAdapter weeklyAdapter;

    /**
     * "10787" for special users, otherwise AppHelperUtils.getUserId(); every loader and setup
     * method branches on it, so it is set first in onCreateView.
     */
    String therapyCode;
    /**
     * Set by either loader to the stored dose date before any adapter is built, since every
     * adapter receives it.
     */
    private Date startDate;
    /**
     * Main-list flag, read when the main list's slide-in animation ends.
     */
    private boolean weeklyHasMore = false;
    /**
     * Section flag, read by toggleSection to decide whether lqViewMore reappears on expand.
     */
    private boolean dailyHasMore = false;
    /**
     * Replaced in onCreateView with the scheduler's tablet months before any loader slices it.
     */
    private List<TreeNode> weeklyEntries = new ArrayList<>();
    /**
     * Replaced in onCreateView with the scheduler's oral months before any loader slices it.
     */
    private List<TreeNode> dailyEntries = new ArrayList<>();

    boolean isSpecialUser = false;

    /**
     * Called once per view, from setupAdapters (main list) or updateVisibility (section). A zero
     * or future dose date leaves dailyItems empty. Items are cleared before they are added.
     */
    private void loadDailyEntries() {
        dailyItems.clear();
        if (MedicationReminderDao.getNextDoseDate() != 0) {
            Date firstDoseDate = new Date(MedicationReminderDao.getNextDoseDate());
            // startDate is set even when the date lies in the future and the method returns with
            // dailyItems empty.
            startDate = firstDoseDate;
            Date currentDate = new Date();

            if (firstDoseDate.compareTo(currentDate) > 0) {
                return;
            } else {
                if (!therapyCode.equals("10787")) {

                    // Any code other than "10787" sizes this list with the weekly counter and flag;
                    // "10787" uses the daily ones.
                    if (dailyEntries.size() <= weeklyVisibleCount) {
                        dailyItems.addAll(dailyEntries);
                        weeklyHasMore = false;
                    } else {
                        // E.g. six months with a window of 2 copies the first two and sets the
                        // flag; with a window of 7 all six are copied and the flag is cleared.
                        dailyItems.addAll(dailyEntries.subList(0, weeklyVisibleCount));
                        weeklyHasMore = true;
                    }

                } else {

                    if (dailyEntries.size() <= dailyVisibleCount) {
                        dailyItems.addAll(dailyEntries);
                        dailyHasMore = false;
                    } else {
                        dailyItems.addAll(dailyEntries.subList(0, dailyVisibleCount));
                        dailyHasMore = true;
                    }
                }
            }
        }
    }

    /**
     * Mirror of loadDailyEntries for weeklyItems, called once per view from setupAdapters when
     * therapyCode is "10787" and from updateVisibility otherwise; a zero or future dose date
     * leaves weeklyItems empty. "10787" sizes it with the weekly (main) counter and flag, any
     * other code with the daily (section) ones.
     */
    private void loadWeeklyEntries() {
        weeklyItems.clear();
        if (MedicationReminderDao.getNextDoseDate() != 0) {
            Date firstDoseDate = new Date(MedicationReminderDao.getNextDoseDate());
            startDate = firstDoseDate;
            Date currentDate = new Date();

            if (firstDoseDate.compareTo(currentDate) > 0) {
                return;
            } else {

                if (therapyCode.equals("10787")) {

                    if (weeklyEntries.size() <= weeklyVisibleCount) {
                        weeklyItems.addAll(weeklyEntries);
                        weeklyHasMore = false;
                    } else {
                        weeklyItems.addAll(weeklyEntries.subList(0, weeklyVisibleCount));
                        weeklyHasMore = true;
                    }

                } else {
                    if (weeklyEntries.size() <= dailyVisibleCount) {
                        weeklyItems.addAll(weeklyEntries);
                        dailyHasMore = false;
                    } else {
                        weeklyItems.addAll(weeklyEntries.subList(0, dailyVisibleCount));
                        dailyHasMore = true;
                    }

                }
            }
        }
    }
    // Show more for weekly
    private void onShowMoreWeekly(View v) {
        // The counter grows before the comparison. E.g. nine months and a window of 2: the first
        // tap shows seven and keeps viewMore, the second reaches 12, shows all nine and hides
        // viewMore.
        weeklyVisibleCount += weeklyPageStep;
        // Chooses the list that sits in the main view: weekly months for "10787", daily months
        // otherwise.
        if (therapyCode.equals("10787")) {
            if (weeklyEntries.size() <= weeklyVisibleCount) {
                weeklyItems.clear();
                weeklyItems.addAll(weeklyEntries);
                binding.viewMore.setVisibility(View.GONE);
                weeklyAdapter.notifyDataSetChanged();
            } else {
                weeklyItems.clear();
                weeklyItems.addAll(weeklyEntries.subList(0, weeklyVisibleCount));
                binding.viewMore.setVisibility(View.VISIBLE);
                weeklyAdapter.notifyDataSetChanged();
            }
        } else {
            if (dailyEntries.size() <= weeklyVisibleCount) {
                dailyItems.clear();
                dailyItems.addAll(dailyEntries);
                binding.viewMore.setVisibility(View.GONE);
                dailyAdapter.notifyDataSetChanged();
            } else {
                dailyItems.clear();
                dailyItems.addAll(dailyEntries.subList(0, weeklyVisibleCount));
                binding.viewMore.setVisibility(View.VISIBLE);
                dailyAdapter.notifyDataSetChanged();
            }

        }
    }

    // Show more for daily
    private void onShowMoreDaily(View v) {
        // Same paging for the section, driven by lqViewMore and dailyVisibleCount; "10787" pages
        // the daily months, other codes the weekly ones.
        dailyVisibleCount += dailyPageStep;
        if (therapyCode.equals("10787")) {
            if (dailyEntries.size() <= dailyVisibleCount) {
                dailyItems.clear();
                dailyItems.addAll(dailyEntries);
                // Clearing the flag once everything is shown keeps toggleSection from showing
                // lqViewMore again after a collapse and re-expand.
                dailyHasMore = false;
                binding.lqViewMore.setVisibility(View.GONE);
                dailyAdapter.notifyDataSetChanged();
            } else {
                dailyItems.clear();
                dailyItems.addAll(dailyEntries.subList(0, dailyVisibleCount));
                binding.lqViewMore.setVisibility(View.VISIBLE);
                dailyAdapter.notifyDataSetChanged();
            }
        } else {

            if (weeklyEntries.size() <= dailyVisibleCount) {
                weeklyItems.clear();
                weeklyItems.addAll(weeklyEntries);
                dailyHasMore = false;
                binding.lqViewMore.setVisibility(View.GONE);
                weeklyAdapter.notifyDataSetChanged();
            } else {
                weeklyItems.clear();
                weeklyItems.addAll(weeklyEntries.subList(0, dailyVisibleCount));
                binding.lqViewMore.setVisibility(View.VISIBLE);
                weeklyAdapter.notifyDataSetChanged();
            }
        }
    }

    // Toggle section
    private void toggleSection(View v) {
        // Expands or collapses the section on a header tap; on expand lqViewMore is shown only
        // while dailyHasMore is set, on collapse it is always hidden.
        ConstraintLayout header = binding.includeLqHistory.findViewById(R.id.headerLayout);
        ImageView icon = header.findViewById(R.id.iconDropdown);
        // findViewById on a view also matches the view itself, so this is the same header found
        // above.
        ConstraintLayout linearLayout = ((ConstraintLayout) header.findViewById(R.id.headerLayout));
        if (binding.recyclerViewLq.getVisibility() == View.GONE) {
            binding.recyclerViewLq.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_arrow_up);
            // The rounded background is applied only while the fragment has a context; collapsing
            // clears it regardless.
            if (getContext() != null) {
                linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_shape_bottom_gray));
            }
            if (dailyHasMore) {
                binding.lqViewMore.setVisibility(View.VISIBLE);
            }
        } else {
            binding.recyclerViewLq.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.ic_arrow_down);
            linearLayout.setBackground(null);
            binding.lqViewMore.setVisibility(View.GONE);
        }
    }

    /**
     * The listener travels as a Parcelable argument and is read back in onCreateView.
     */
    public static DualDoseHistoryFragment newInstance(UpadacDoseDailyHistoryAdapter.UpaDoseListener listener) {
        DualDoseHistoryFragment fragment = new DualDoseHistoryFragment();
        Bundle args = new Bundle();
        args.putParcelable("listener", listener);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupAdapters() {

        // The loader runs before the adapter is built because the adapter receives startDate at
        // construction.
        if (therapyCode.equals("10787")) {
            loadWeeklyEntries();
            weeklyAdapter = new UpadacDoseMonthlyHistoryAdapter(
                    binding.recyclerView, this, context19, weeklyItems, startDate, listener, true);
        } else {
            loadDailyEntries();
            dailyAdapter = new DailyDoseMonthlyHistoryAdapter(
                    binding.recyclerView, this, context19, dailyItems, startDate, listener, true);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context19);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(false);

        // Nested scrolling is off so the list does not take part in a parent's nested scroll.
        binding.recyclerView.setNestedScrollingEnabled(false);

        if (therapyCode.equals("10787")) {
            binding.recyclerView.setAdapter(weeklyAdapter);
        } else {
            binding.recyclerView.setAdapter(dailyAdapter);
        }


        // Show the "view more" button once the list has slid in
        Animation slideDown = AnimationUtils.loadAnimation(context19, R.anim.slide_down);
        binding.recyclerView.setAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // weeklyHasMore is the main-list flag in both branches, matching viewMore.
                if (weeklyHasMore) {
                    binding.viewMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Builds the section with the other kind of months than setupAdapters, so after both run each
     * item list has been loaded once.
     */
    private void updateVisibility() {
        // Ensure data is loaded
        if (therapyCode.equals("10787")) {
            loadDailyEntries();
            setupDailyRecycler();
        } else {
            loadWeeklyEntries();
            setupWeeklyRecycler();
        }

        // The history section shows only when both lists have items; a zero or future dose date
        // leaves both empty and hides it. This runs after the recycler setup, so it overrides the
        // VISIBLE set by setupWeeklyRecycler.
        if (!dailyItems.isEmpty() && !weeklyItems.isEmpty()) {
            binding.historyItem.setVisibility(View.VISIBLE);
        } else {
            binding.historyItem.setVisibility(View.GONE);
        }
    }

    private void updateHeader() {
        ConstraintLayout headerLayout = binding.includeLqHistory.findViewById(R.id.headerLayout);
        TextView headerText = headerLayout.findViewById(R.id.reminderText);
        ImageView iconRemind = headerLayout.findViewById(R.id.iconRemind);
        // The accessibility description is the label string immediately followed by the header
        // text, with no separator added.
        if (therapyCode.equals("10787")) {
            headerText.setText(getResources().getText( R.string.added_instruction));
            iconRemind.setImageResource(R.drawable.rinvoq_symptom);
            AccessibilityHelper.setDescription(binding.includeLqHistory, getResources().getString(R.string.history_header_label) + getResources().getText(R.string.added_instruction));
        } else {
            headerText.setText(getResources().getText( R.string.mornings));
            iconRemind.setImageResource(R.drawable.rinvoq_reminder);
            AccessibilityHelper.setDescription(binding.includeLqHistory, getResources().getString(R.string.morning) + getResources().getText(R.string.mornings));
        }
    }

    /**
     * Section recycler for daily months; the adapter gets false where the main list's adapter got
     * true.
     */
    private void setupDailyRecycler() {
        RecyclerView recyclerView = (RecyclerView) binding.includeLqHistory.findViewById(R.id.recyclerViewLq);
        dailyAdapter = new DailyDoseMonthlyHistoryAdapter(
                recyclerView, this, context19, dailyItems, startDate, listener, false);

        LinearLayoutManager manager = new LinearLayoutManager(context19);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(dailyAdapter);
        Animation slideDown = AnimationUtils.loadAnimation(context19, R.anim.slide_down);
        recyclerView.setAnimation(slideDown);

        // Nothing here reveals lqViewMore; in this class only toggleSection and onShowMoreDaily
        // make it visible.
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Section recycler for weekly months, set up the same way as setupDailyRecycler.
     */
    private void setupWeeklyRecycler() {
        RecyclerView recyclerView = (RecyclerView) binding.includeLqHistory.findViewById(R.id.recyclerViewLq);
        // Shown here unconditionally; updateVisibility then hides it again if either item list is
        // empty.
        binding.historyItem.setVisibility(View.VISIBLE);
        weeklyAdapter = new UpadacDoseMonthlyHistoryAdapter(
                recyclerView, this, context19, weeklyItems, startDate, listener, false);

        LinearLayoutManager manager = new LinearLayoutManager(context19);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(weeklyAdapter);
        Animation slideDown = AnimationUtils.loadAnimation(context19, R.anim.slide_down);
        recyclerView.setAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Users of program 10674 always get the "10787" history layout
        isSpecialUser = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getLastStatusCode()
                == 10674;
        if(isSpecialUser){
            therapyCode = "10787";
        } else {
            // Any other user keeps the code from AppHelperUtils.getUserId().
            therapyCode = AppHelperUtils.getUserId();
        }

        // Root view and binding are built once and reused when the view is recreated.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upa_history_dose_list, container, false);
            rootView = binding.getRoot();
        }

        if (getArguments() != null) {
            try {
                // A failure is logged and listener keeps its earlier value, null on first
                // creation.
                listener = getArguments().getParcelable("listener");
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }

        // Tablet months become weeklyEntries and oral months dailyEntries; both must be filled
        // before setupAdapters and updateVisibility slice them.
        MoaDoseScheduler moaScheduler = new MoaDoseScheduler(therapyCode);
        moaScheduler.updateOralDoses();
        moaScheduler.updateTabletDoses();
        weeklyEntries = moaScheduler.getTabletMonths();
        dailyEntries = moaScheduler.getOralMonths();
        setupAdapters();
        // viewMore pages the main list, lqViewMore pages the section, and a tap on
        // includeLqHistory expands or collapses it.
        binding.viewMore.setOnClickListener(this::onShowMoreWeekly);
        binding.lqViewMore.setOnClickListener(this::onShowMoreDaily);
        binding.includeLqHistory.setOnClickListener(this::toggleSection);
        // Header text and icon depend only on therapyCode, which is set above.
        updateHeader();
        // Update initial visibility
        updateVisibility();
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both adapters are dropped with the view; onResume checks each for null before using it.
        dailyAdapter = null;
        weeklyAdapter = null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        showHeaderAndAdjust();
        setNavigationEnabled(false);
        setHeaderEnabled(false);
        setHeaderTitle(getString(R.string.dose_histroy));
        showBottomBar();
        // Notify adapters about data changes
        if (dailyAdapter != null) {
            dailyAdapter.notifyDataSetChanged();
        }
        if (weeklyAdapter != null) {
            weeklyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleBackPress() {
        // Hides the title only when the activity has a title_home view; returns false in every
        // case.
        if ( this.getActivity() != null) {
            if ( this.getActivity().findViewById( R.id.title_home ) != null) {
                hideTitle();
            }
        }
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        if ( this.getActivity() != null)
        {
            if ( this.getActivity().findViewById( R.id.title_home ) != null)
            {
                hideTitle();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building adapters and layout managers and loading animations.
        this.context19 = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
