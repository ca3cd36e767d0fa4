/*
 * Displays one goal's progress: a rating graph of recent active check-ins, a progress bar, and a
 * paged list of check-ins with a load-more link. The goal comes from a Parcelable argument read in
 * onCreate. onCreateView binds the views, and loadCheckins fills allCheckins and latestCheckin,
 * then drives setupGraph and updateProgress. Each onResume reloads everything and fetches the
 * first page of five through loadCheckinPage, which rebuilds the adapter. onStop resets the paging
 * state so the next resume starts from the first page.
 */
package com.dorviza.upadac.ui.fragments.more.personalgoal;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.access.CheckinAccess;
import com.dorviza.upadac.adapters.CheckinAdapter;
import com.dorviza.upadac.pojo.CheckinItem;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GoalProgressFragment extends BaseUpadacFragment implements View.OnClickListener {

    private GraphView progressGraph;
    private TextView startDateText;
    private TextView endDateText;
    /**
     * The list the adapter shows; load-more appends to it in place so the same adapter sees the
     * new rows. It is null when the first-page query returns null.
     */
    private List<CheckinItem> pagedCheckins = new ArrayList<>();
    private List<CheckinItem> latestPage = new ArrayList<>();
    /**
     * Element 0 is treated as the latest check-in; its rating is handed to CheckinEditFragment
     * when a new check-in is added.
     */
    private List<CheckinItem> allCheckins = new ArrayList<>();
    private RecyclerView checkinList;
    private CheckinAdapter checkinAdapter;
    private ProgressBar progressBar;
    private TextView loadMoreText;
    private Button addCheckinButton;
    private GoalItem goal;
    private CheckinItem latestCheckin;
    private TextView statusText;
    private RelativeLayout goalContainer;
    private TextView goalNameText;
    /**
     * pageOffset is the offset of the next page and advances by 5 per loaded page; totalCheckins
     * is compared with the loaded count to decide whether load-more is shown.
     */
    private int pageOffset = 0, totalCheckins = 0;

    /**
     * Uses the priority of the first row returned as the progress value, or 0 when the query
     * returns null.
     */
    private void updateProgress() {
        List<CheckinItem> results = CheckinAccess.getItemsWithPercentProgress(goal.getPriority());
        progressBar.setProgress(results != null ? results.get(0).getPriority() : 0);
        AccessibilityHelper.setContentDescription(
                progressBar,
                getString(R.string.progress_percentage)
        );
    }

    /**
     * When the query returns null, latestCheckin becomes null and totalCheckins keeps its previous
     * value.
     */
    private void loadCheckins() {
        allCheckins = CheckinAccess.getItemsByGoal(goal.getPriority());
        if (allCheckins != null) {
            totalCheckins = allCheckins.size();
            latestCheckin = allCheckins.get(0);
        } else {
            latestCheckin = null;
        }
        // Graph and progress bar are refreshed on every load, so both follow the latest stored
        // check-ins.
        setupGraph();
        updateProgress();
    }

    private void loadCheckinPage() {
        // Starts a fresh list each call, so the page is rebuilt from pageOffset rather than
        // appended to the old rows.
        pagedCheckins = new ArrayList<>();
        latestPage = CheckinAccess.getPagedItems(goal.getPriority(), 5, pageOffset);
        if (latestPage != null) {
            pageOffset += 5;
            pagedCheckins.addAll(latestPage);
            // Example: with 12 check-ins, the first page holds 5, so pageOffset becomes 5 and
            // load-more shows. After two taps 12 rows are loaded, offset is 15, and load-more
            // hides.
            if (totalCheckins > pagedCheckins.size()) {
                loadMoreText.setVisibility(View.VISIBLE);
            } else {
                loadMoreText.setVisibility(View.GONE);
            }
        } else {
            pagedCheckins = null;
            loadMoreText.setVisibility(View.GONE);
        }
        // Always builds a new adapter, even when the page list is null.
        setupRecycler();

    }

    /**
     * Ratings are plotted on a fixed 0 to 5 y axis, labelled blank at 0 and 1 to 5 above it.
     */
    private void setupGraph() {
        List<CheckinItem> result = CheckinAccess.getRecentActiveItems(goal.getPriority());
        progressGraph.getGridLabelRenderer().setPadding(25);
        progressGraph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        progressGraph.getGridLabelRenderer().setVerticalLabelsColor(R.color.upa_graytint);
        progressGraph.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);

        progressGraph.getViewport().setYAxisBoundsManual(true);
        progressGraph.getViewport().setMinY(0);
        progressGraph.getViewport().setMaxY(5);
        progressGraph.getGridLabelRenderer().setLabelsSpace(-3);
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(progressGraph);
        staticLabelsFormatter.setVerticalLabels(new String[]{"", "1", "2", "3", "4", "5"});
        progressGraph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);

        if (result != null && !result.isEmpty()) {
            DataPoint[] points;
            String realRate = "0";
            // A single check-in is drawn as two equal points at x 0 and 1, so a flat line spans
            // the graph instead of a lone point.
            if (result.size() == 1) {
                points = new DataPoint[2];
                points[0] = new DataPoint(0, result.get(0).getRating());
                points[1] = new DataPoint(1, result.get(0).getRating());
                progressGraph.getViewport().setXAxisBoundsManual(true);
                progressGraph.getViewport().setMinX(0);
                realRate = String.valueOf(result.get(0).getRating());
                AccessibilityHelper.setContentDescription(
                        progressGraph,
                        endDateText.getText().toString()
                                + "."
                                + getString(R.string.rate_of_progress)
                                + realRate
                );
            } else {
                // Reversed so the list's last element plots at the right end; points sit at x
                // 1..n, and realRate ends as the rating of that last point.
                Collections.reverse(result);
                points = new DataPoint[result.size()];
                for (int i = 0; i < result.size(); i++) {
                    points[i] = new DataPoint(i + 1, result.get(i).getRating());
                    realRate = String.valueOf(result.get(i).getRating());
                }
                progressGraph.getViewport().setXAxisBoundsManual(true);
                progressGraph.getViewport().setMinX(1);
                AccessibilityHelper.setContentDescription(
                        progressGraph,
                        endDateText.getText().toString()
                                + "."
                                + getString(R.string.rate_of_progress)
                                + realRate
                );
            }

            // The viewport spans 0..1 for one check-in and 1..n otherwise; with 3 check-ins the
            // points are at 1, 2, 3 and the viewport is 1..3.
            progressGraph.getViewport().setMaxX(result.size());
            // Start and end labels come from the first and last entries after any reversal.
            startDateText.setText(formatDate(result.get(0).getElapsed()));
            endDateText.setText(formatDate(result.get(result.size() - 1).getElapsed()));

            LineGraphSeries<DataPoint> series = new LineGraphSeries<>(points);
            progressGraph.addSeries(series);
            series.setDrawBackground(true);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND); // Round edge
            paint.setStrokeWidth(20);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float screenWidth = displayMetrics.widthPixels;

            // The line is painted with a horizontal gradient spanning the full screen width.
            final Shader shader = new LinearGradient(0, 0, screenWidth, 0, Color.parseColor("#81003C"), Color.parseColor("#FEDA0A"), Shader.TileMode.REPEAT);
            paint.setShader(shader);
            paint.setColor(Color.parseColor("#FEDA0A"));
            series.setDrawAsPath(true);
            series.setCustomPaint(paint);
            series.setBackgroundColor(Color.parseColor("#59E2E2E2"));
        } else {
            // With no active check-ins, the date labels are cleared and the graph is described as
            // having no check-ins.
            startDateText.setText("");
            endDateText.setText("");
            AccessibilityHelper.setContentDescription(
                    progressGraph,
                    getString(R.string.you_have_no_check_ins)
            );
        }
    }

    private String formatDate(long itemDate) {
        String formattedDate = AppUtils.formatDate(new Date(itemDate), "MMM dd, yyyy");
        return AppHelperUtils.capitalize(formattedDate);
    }

    /**
     * Only status 1 shows the add-check-in button; any other status sets the status text and hides
     * it.
     */
    private void bindGoal() {
        addCheckinButton.setOnClickListener(this);
        goalContainer.setOnClickListener(this);
        loadMoreText.setOnClickListener(this);

        goalNameText.setText(goal == null ? "" : goal.getTitle());

        if (goal.getStatus() == 1) {
            addCheckinButton.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(getString(2131954581));
            addCheckinButton.setVisibility(View.GONE);
        }
        progressBar.setEnabled(false);
        // Sends a focus event to the host's more_content view, when present, so accessibility
        // services move to the new content.
        if (requireActivity().findViewById(R.id.more_content) != null) {
            requireActivity().findViewById(R.id.more_content).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Stores the goal under the key that onCreate reads back.
     */
    public static GoalProgressFragment newInstance(GoalItem instance) {
        GoalProgressFragment myFragment = new GoalProgressFragment();
        Bundle args = new Bundle();
        args.putParcelable("goal_item", instance);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Creates a new adapter and layout manager on every call, bound to the current pagedCheckins
     * list and goal.
     */
    private void setupRecycler() {
        checkinAdapter = new CheckinAdapter(pagedCheckins, goal, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        checkinList.setLayoutManager(layoutManager);
        checkinList.setAdapter(checkinAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.goal_detail_view, container, false);
        checkinList = v.findViewById(R.id.change_feed_list);
        addCheckinButton = v.findViewById(R.id.btn_new_checkin);
        goalContainer = v.findViewById(R.id.goal_item_container);
        goalNameText = v.findViewById(R.id.tx_goal_name);
        progressBar = v.findViewById(R.id.pg_progress);
        progressGraph = v.findViewById(R.id.graph);
        startDateText = v.findViewById(R.id.date_start);
        statusText = v.findViewById(R.id.status);
        endDateText = v.findViewById(R.id.date_end);
        loadMoreText = v.findViewById(R.id.load_more_text);

        AccessibilityHelper.setHeading(
                statusText
        );
        AccessibilityHelper.setHeading(
                v.findViewById(R.id.choose_notes)
        );

        AccessibilityHelper.setButtonRole(goalContainer);

        // Fills the graph and progress bar before bindGoal; onResume loads them again.
        loadCheckins();
        bindGoal();
        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets paging so the next onResume starts from the first page; the list is cleared in
        // place, and the adapter still holds that list.
        pageOffset = 0;
        if (pagedCheckins != null) pagedCheckins.clear();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // An active goal (status 1) gets the your-goal title; anything else, a null goal included,
        // gets the completed-goal title.
        if (goal != null && goal.getStatus() == 1) {
            setHeaderTitle(getResources().getString(R.string.your_goal));
        } else {
            setHeaderTitle(getResources().getString(R.string.completed_goal));
        }
        // Order matters: loadCheckins sets totalCheckins, which loadCheckinPage compares against,
        // and loadCheckinPage creates the adapter notified next.
        loadCheckins();
        loadCheckinPage();
        checkinAdapter.notifyDataSetChanged();
        setNavigationEnabled(true);
        showBottomBar();
        setActionBarTitle(getString(R.string.goal));
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.goal_item_container:
                pageOffset = 0;
                // Status 1 opens the editor for the goal; any other status opens the read-only
                // detail screen.
                if (goal.getStatus() == 1) {
                    AnalyticsTracker.trackFormStep(
                            getGoalTrackingLabel(),
                            "personal goals",
                            "personal goals",
                            "start",
                            "",
                            "",
                            ""
                    );
                    showFragment2(GoalEditFragment.newInstance(false, goal, false), true);
                } else {
                    showFragment2(GoalDetailFragment.newInstance(goal), true);
                }
                break;
            case R.id.btn_new_checkin:
                AnalyticsTracker.trackLink(
                        "I am going to add goal",
                        "account",
                        "personal goals",
                        "",
                        "add a new check ins"
                );
                AnalyticsTracker.trackFormStep(
                        getGoalTrackingLabel(),
                        "personal goals",
                        "personal goals",
                        "start",
                        "",
                        "",
                        ""
                );

                pageOffset = 0;
                // Passes the rating of element 0 of allCheckins, or 0 when the query returned
                // null, along with the latest check-in.
                showFragment2(CheckinEditFragment.newInstance(true, goal,
                        allCheckins != null ? allCheckins.get(0).getRating() : 0,
                        latestCheckin), true);
                break;
            case R.id.load_more_text:
                // Appends the next five rows to the shown list and notifies the adapter. A null
                // page changes nothing and leaves pageOffset as it was.
                latestPage = CheckinAccess.getPagedItems(goal.getPriority(), 5, pageOffset);
                if (latestPage != null) {
                    pageOffset += 5;
                    pagedCheckins.addAll(latestPage);
                    if (totalCheckins > pagedCheckins.size()) {
                        loadMoreText.setVisibility(View.VISIBLE);
                    } else {
                        loadMoreText.setVisibility(View.GONE);
                    }
                    checkinAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The goal is read only from arguments; without them it stays null.
            goal = getArguments().getParcelable("goal_item");
        }
        AnalyticsTracker.trackScreen(
                "I am going to add goal",
                "account",
                "personal goals",
                ""
        );
    }

    /**
     * Builds the account / personal goals page path used by both form-step events in onClick.
     */
    private String getGoalTrackingLabel() {
        return AnalyticsTracker.buildPagePath(
                "I am going to add goal",
                "account",
                "personal goals",
                ""
        );
    }
}
