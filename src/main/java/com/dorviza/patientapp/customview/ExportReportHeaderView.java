/*
 * This is a collapsible report row: a heading bar with two dividers and an arrow, plus a container
 * that populateReports fills with one CalendarView per month of assessment data for a category.
 * HeaderStyle XML attributes set the heading text, its color and the dividers, and they are
 * applied once when the bound layout is inflated. Clicking the bar toggles the row: an up arrow
 * means expanded, so the row collapses. Otherwise the owning fragment first collapses or refreshes
 * the row it had open, then this row expands and registers itself as the last expanded one. The
 * two source flags pick which fragment is called, so the matching setter must have run before the
 * row is clicked.
 */
package com.dorviza.patientapp.customview;

import soltaro.SoltaRoFragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.WizardState;
import com.dorviza.patientapp.databinding.ReportListItemBinding2;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.more.exportreport.HumiraReportFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import report.model.AssessmentContainer;

public class ExportReportHeaderView extends LinearLayout {

    private ReportListItemBinding2 binding;
    private String heading = "";
    private Context context;
    private SoltaRoFragment soltaRoFragment;
    private HumiraReportFragment risaReportFragment;
    private ExportReportFragment upadacReportFragment;
    /**
     * TRANSPARENT also means "no color given", so a transparent heading color set in XML is never
     * applied.
     */
    private int headingColor = Color.TRANSPARENT;
    private boolean topDividerVisible = true;
    private boolean bottomDividerVisible;
    /**
     * isFromRisa is checked before isFromUpadac. When neither is set, clicks go to
     * soltaRoFragment.
     */
    private boolean isFromRisa = false, isFromUpadac = false;

    public ExportReportHeaderView(Context context) {
        super(context);
        init(context, null);
    }

    public ExportReportHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExportReportHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ExportReportHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the layout a child of this view. binding must
        // exist before any apply method or public setter writes through it, and it does, because
        // every constructor ends in init.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_list_item_symptom_free_report, this, true);
        refreshViews();
        // This reapplies the top_visible and bottom_visible attributes. Without them the top
        // divider is shown, and the bottom one stays hidden until setBottomDividerVisibility is
        // called.
        setTopDividerVisibility(topDividerVisible);
        setBottomDividerVisibility(bottomDividerVisible);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HeaderStyle);
            headingColor = typedArray.getColor(R.styleable.HeaderStyle_heading_text_color, Color.TRANSPARENT);
            // getString returns null when the attribute is absent. applyHeading treats null like
            // an empty string and leaves the layout's own heading text.
            heading = typedArray.getString(R.styleable.HeaderStyle_heading_text);
            topDividerVisible = typedArray.getBoolean(R.styleable.HeaderStyle_top_visible, true);
            bottomDividerVisible = typedArray.getBoolean(R.styleable.HeaderStyle_bottom_visible, false);
            typedArray.recycle();
        }
        initView();
    }

    private void onActionClick(View v) {
        // The arrow's drawable is the only record of whether the row is expanded; it is compared
        // by constant state with the up-arrow resource. Changing the icons in showDataState or
        // showNoDataState changes this test as well.
        if (binding.ivListArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.icon_arrow_up).getConstantState())) {
            showNoDataState(); // View Collapsed
        } else {
            // The fragment's collapse or refresh call runs before this row expands, which keeps a
            // single row open. The row then registers itself, and the fragment focuses or scrolls
            // to it.
            if (isFromRisa) {
                risaReportFragment.refreshExpandedView();
                showDataState();
                risaReportFragment.setLastExpandedView(this);
                risaReportFragment.requestFocusOnExpanded();
            } else if (isFromUpadac){
                upadacReportFragment.collapseExpandedView();
                showDataState();
                upadacReportFragment.setExpandedView(this);
                upadacReportFragment.scrollToExpandedView();
            } else {
                soltaRoFragment.collapseExpandedRow();
                showDataState();
                soltaRoFragment.setLastExpandedView(this);
                soltaRoFragment.scrollToExpandedRow();
            }
        }
    }

    private void applyTopDivider() {
        binding.dividerTop.setVisibility(topDividerVisible ? VISIBLE : GONE);
    }

    private void applyBottomDivider() {
        binding.dividerBottom.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
    }

    private void applyHeading() {
        if (heading != null && !heading.isEmpty()) {
            binding.tvListHeading.setText(heading);
        }
    }

    private void applyHeadingTypeface() {
        Typeface typeface = FontUtils.getTypeface(context.getString(R.string.font_gotham_medium), context);
        binding.tvListHeading.setTypeface(typeface);
    }

    private void applyHeadingColor() {
        if (headingColor != Color.TRANSPARENT) {
            binding.tvListHeading.setTextColor(headingColor);
        }
    }

    private void refreshViews() {
        applyHeading();
        applyHeadingTypeface();
        applyHeadingColor();
        applyTopDivider();
        applyBottomDivider();
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        this.topDividerVisible = mTopHeaderVisibility;
        applyTopDivider();
    }

    /**
     * Collapsing also hides the bottom divider, overriding bottomDividerVisible until
     * setBottomDividerVisibility is called again. showDataState shows the divider whatever that
     * flag holds.
     */
    public void showNoDataState() {
        binding.ivListArrow.setVisibility(VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_down));
        binding.llReportContainer.setVisibility(GONE);
        binding.dividerBottom.setVisibility(GONE);
    }

    public void showDataState() {
        binding.ivListArrow.setVisibility(VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_up));
        binding.llReportContainer.setVisibility(VISIBLE);
        binding.dividerBottom.setVisibility(VISIBLE);
    }

    public void populateReports(int categoryID) {
        // The row starts collapsed. Every answer-list entry whose assessment id equals categoryID
        // contributes its months. Calendars are appended to whatever the container already holds,
        // because nothing is removed first.
        showNoDataState();
        List<SymptomHistoryRangeLoader.SymptomFreeEntry> data = SurveySession.getInstanceOrCreate().getAnswerList();

        for (SymptomHistoryRangeLoader.SymptomFreeEntry symptomFreeEntry : data) {
            if (symptomFreeEntry.getAssessmentId() == categoryID) {
                int index = 0;
                for (AssessmentContainer assessmentContainer : symptomFreeEntry.getFreeListData()) {
                    ArrayList<WizardState> dateList = assessmentContainer.getAssessments();
                    CalendarView calendarView = new CalendarView(getContext());
                    // Only the last month calendar shows the footer
                    if ((symptomFreeEntry.getFreeListData().size() - 1) == index)
                        calendarView.setShowFooter(true);
                    // The week count is the completed count of the month's last WizardState, so
                    // each container needs at least one assessment. An empty list throws
                    // IndexOutOfBoundsException here.
                    calendarView.setNumWeeks(dateList.get(dateList.size() - 1).getCompletedCount());
                    calendarView.setDateList(dateList);
                    // The container title holds a month/day/year date. Only its month and year
                    // appear above the calendar.
                    Date dateNow = AppUtils.parseDate(assessmentContainer.getTitle(), "MM/dd/yyyy");
                    String date = AppUtils.formatDate(dateNow, "MMM yyy");
                    calendarView.setDisplayMonth(date);
                    calendarView.setStartX(0);
                    calendarView.setStartY(0);
                    calendarView.setShowMonthTitle(true);
                    calendarView.invalidate();
                    binding.llReportContainer.addView(calendarView);
                    index++;
                }
            }
        }
        // The click handler is attached only here, so a row that was never populated does not
        // toggle.
        binding.rlListContainer.setOnClickListener(this::onActionClick);
    }

    public void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        this.bottomDividerVisible = mBottomHeaderVisibility;
        applyBottomDivider();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the clickable bar is disabled and dimmed to half opacity. The container below keeps
        // its current expanded or collapsed state.
        binding.rlListContainer.setEnabled(enabled);
        if (enabled) {
            binding.rlListContainer.setAlpha(1.0f);
        } else {
            binding.rlListContainer.setAlpha(0.5f);
        }
    }

    public void setFromUpadac(boolean fromUpadac) {
        isFromUpadac = fromUpadac;
    }

    public void setIsFromRisa(boolean fromRisa) {
        isFromRisa = fromRisa;
    }

    public void setRisaViewHumiraReportFragment(HumiraReportFragment risaReportFragment) {
        this.risaReportFragment = risaReportFragment;
    }

    public void setTextHeading(@NonNull String headingTitle) {
        this.heading = headingTitle;
        applyHeading();
    }

    public void setUpadacViewHumiraReportFragment(ExportReportFragment upadaReportFragment) {
        this.upadacReportFragment = upadaReportFragment;
    }

    public void setViewSoltaRoFragment(SoltaRoFragment soltaRoFragment) {
        this.soltaRoFragment = soltaRoFragment;
    }

}
