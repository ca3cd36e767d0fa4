/*
 * Lists dose history as one entry per calendar month, from the stored dose date through the
 * current month, newest first, paged with a view-more control. onCreateView reads the listener
 * from the arguments, loadEntries fills allEntries through buildMonths and copies a prefix into
 * visibleEntries, and setupRecycler gives visibleEntries to MonthlyDoseAdapter. onShowMore widens
 * the prefix by pageStep and refills visibleEntries in place before notifying the adapter.
 * visibleCount and both lists live on the fragment, so a rebuilt view keeps a widened window.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.databinding.DoseHistoryBinding;
import com.dorviza.upadac.adapters.activity.MonthlyDoseAdapter;
import com.dorviza.upadac.adapters.activity.UpadacDoseDailyHistoryAdapter;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import app.util3.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DoseHistoryFragment extends BaseUpadacFragment {
    /**
     * Every month from the dose date's month to the current one, newest first.
     */
    private final List<TreeNode> allEntries    = new ArrayList<>();
    /**
     * The shown prefix of allEntries; final and refilled in place, never reassigned, and this is
     * the list handed to the adapter.
     */
    private final List<TreeNode>   visibleEntries = new ArrayList<>();

    private Context                 context18;
    /**
     * Inflated once per fragment instance; later onCreateView calls reuse it and its binding.
     */
    private View                    rootView;
    private DoseHistoryBinding      binding;
    private MonthlyDoseAdapter      adapter;
    private UpadacDoseDailyHistoryAdapter.UpaDoseListener listener;

    // Paging
    private int              visibleCount = 2;  // How many to show
    /**
     * Added to visibleCount on each tap; visibleCount starts at 2.
     */
    private final int pageStep     = 5;  // Load more

    /**
     * Dose date passed to the adapter; stays null when no dose date is stored.
     */
    private Date startDate;
    /**
     * True when allEntries holds more months than visibleCount; read when the slide-in animation
     * ends.
     */
    private boolean hasMore = false;
    /**
     * Walks month by month, comparing year*12+month so year boundaries count correctly. E.g. a
     * start in MONTH 10 of year y and an end in MONTH 1 of year y+1 give indices y*12+10 to
     * y*12+13, so four nodes.
     */
    private void buildMonths(Date start, Date end) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        // Day 1 makes each add(MONTH, 1) step land on the first of the next month, with no
        // day-of-month clamping.
        cal.set(Calendar.DAY_OF_MONTH, 1);

        final Calendar lastDate = Calendar.getInstance();
        lastDate.setTime(end);
        lastDate.set(Calendar.DAY_OF_MONTH, 1);

        // Cleared so repeated loads do not append duplicate months.
        allEntries.clear();
        while (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH)
                <= lastDate.get(Calendar.YEAR) * 12 + lastDate.get(Calendar.MONTH)) {
            TreeNode node = new TreeNode();
            // weight holds the 1-based month and limit holds the year.
            node.setWeight(cal.get(Calendar.MONTH) + 1); // 0-based
            node.setLimit(cal.get(Calendar.YEAR));
            allEntries.add(node);
            cal.add(Calendar.MONTH, 1);
        }
        // Reverse (latest date first)
        Collections.reverse(allEntries);
    }

    private void loadEntries() {
        // Zero means no dose date; both lists keep their contents and hasMore stays as it was.
        if (MedicationReminderDao.getNextDoseDate() != 0) {
            Date firstDoseDate = new Date(MedicationReminderDao.getNextDoseDate());
            startDate = firstDoseDate;
            Date currentDate = new Date();

            // A future dose date returns before any months are built, but startDate is already
            // set.
            if (firstDoseDate.compareTo(currentDate) > 0) {
                return;
            }
            buildMonths(firstDoseDate, new Date());

            // Show up to visibleCount
            int totalCount = allEntries.size();
            visibleEntries.clear();
            // E.g. three months with visibleCount 2 shows the two newest and sets hasMore.
            if (totalCount <= visibleCount) {
                visibleEntries.addAll(allEntries);
                hasMore = false;
            } else {
                visibleEntries.addAll(allEntries.subList(0, visibleCount));
                hasMore = true;
            }
        }
    }
    /**
     * E.g. ten months and visibleCount 2: a tap raises it to 7 and shows seven with the button
     * visible; the next raises it to 12, shows all ten and hides the button.
     */
    private void onShowMore(View v) {
        int total = allEntries.size();

        visibleCount += pageStep;   // show 5 more at a time

        if (total <= visibleCount) {
            // Clear before adding to prevent duplication
            visibleEntries.clear();
            visibleEntries.addAll(allEntries);

            binding.viewMore.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();

        } else {
            // Clear before adding to prevent duplication
            visibleEntries.clear();
            visibleEntries.addAll(allEntries.subList(0, visibleCount));

            binding.viewMore.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * The listener travels as a Parcelable argument, so it must implement Parcelable, and it is
     * read back in onCreateView.
     */
    public static DoseHistoryFragment newInstance(UpadacDoseDailyHistoryAdapter.UpaDoseListener listener) {
        DoseHistoryFragment fragment = new DoseHistoryFragment();
        Bundle args = new Bundle();
        args.putParcelable("listener", listener);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Runs after loadEntries because the adapter receives startDate when it is built.
     */
    private void setupRecycler() {
        adapter = new MonthlyDoseAdapter(
                binding.recyclerView,
                this,
                context18,
                visibleEntries,
                startDate,
                listener
        );

        LinearLayoutManager manager = new LinearLayoutManager(context18);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setHasFixedSize(false);

        // Nested scrolling is off so the RecyclerView does not take part in a parent's nested
        // scroll.
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.recyclerView.setAdapter(adapter);

        // Show the "view more" button once the list has slid in
        Animation slideDown = AnimationUtils.loadAnimation(context18, R.anim.slide_down);
        binding.recyclerView.setAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // hasMore is read at this moment, after loadEntries has set it for the current
                // view.
                if (hasMore) {
                    binding.viewMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Each call reloads entries and builds a new adapter on the cached root view.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_upa_history_dose_list, container, false);
            rootView = binding.getRoot();
        }
        if (getArguments() != null) {
            try {
                // On failure the error is logged and listener keeps its previous value, null on
                // first creation.
                listener = getArguments().getParcelable("listener");
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }

        }

        // Load data
        loadEntries();


        setupRecycler();
        AccessibilityHelper.markAsButton(binding.viewMore);
        binding.viewMore.setOnClickListener(this::onShowMore);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view; onResume uses it without a check, relying on onCreateView, which
        // runs first in the view lifecycle, to have built a new one.
        adapter = null;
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
        // Refreshes the rows each time the fragment returns to the foreground.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleBackPress() {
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
        // Kept for building the adapter and layout manager and loading the animation.
        this.context18 = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
