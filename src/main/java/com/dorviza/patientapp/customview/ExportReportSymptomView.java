/*
 * This is a collapsible report row for accommodation answers: a heading bar with a question line,
 * an arrow and dividers, plus a container. populateSymptoms fills the container with a footer view
 * per assessment and one row per distinct response text, each showing how many assessments
 * selected it. HeaderStyle XML attributes set the heading text, its color and the dividers at
 * inflation, and the data later overwrites the heading. Expanding first asks the owning fragment,
 * chosen by the isFromRisa and isFromUpadac flags, to collapse or refresh its previous row, and
 * then registers this row with it. Unlike the header row, the collapsed and expanded states leave
 * the dividers alone.
 */
package com.dorviza.patientapp.customview;

import soltaro.SoltaRoFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ReportListItemBinding3;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.more.exportreport.HumiraReportFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportFragment;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentResponse;
import report.model.Question;
import report.model.ReportDetail;
import report.model.SymptomAssessment;

public class ExportReportSymptomView extends LinearLayout {

    private ReportListItemBinding3 binding;
    private String heading = "";
    private Context context;
    private SoltaRoFragment soltaRoFragment;
    private HumiraReportFragment risaReportFragment;
    private ExportReportFragment upadacReportFragment;
    private boolean isFromUpadac;
    /**
     * TRANSPARENT means no color was given, so that value is never applied to the heading.
     */
    private int headingColor = Color.TRANSPARENT;
    private boolean topDividerVisible = true;
    private boolean bottomDividerVisible;
    private boolean isFromRisa = false;

    public ExportReportSymptomView(Context context) {
        super(context);
        init(context, null);
    }

    public ExportReportSymptomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExportReportSymptomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ExportReportSymptomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The binding has to exist before refreshViews and the divider setters run, because all of
        // them write through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_list_item_symptom_report_accommodation, this, true);
        refreshViews();
        // This reapplies the top_visible and bottom_visible attributes. Without them the top
        // divider is shown and the bottom one is hidden.
        setTopDividerVisibility(topDividerVisible);
        setBottomDividerVisibility(bottomDividerVisible);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HeaderStyle);

            headingColor = typedArray.getColor(R.styleable.HeaderStyle_heading_text_color, Color.TRANSPARENT);
            heading = typedArray.getString(R.styleable.HeaderStyle_heading_text);
            topDividerVisible = typedArray.getBoolean(R.styleable.HeaderStyle_top_visible, true);
            bottomDividerVisible = typedArray.getBoolean(R.styleable.HeaderStyle_bottom_visible, false);
            typedArray.recycle();
        }

        initView();
    }

    private void onActionClick(View v) {
        // The arrow's drawable is the only record of whether the row is open. An up arrow,
        // compared by constant state with the up-arrow resource, means the row is expanded.
        if (binding.listArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.icon_arrow_up).getConstantState())) {
            showNoDataState(); // View Collapsed
        } else {
            // The flags are checked in this order: risa, then upadac, then the default branch. The
            // fragment for the chosen branch must already be set. Its collapse or refresh call
            // runs before this row expands, so only this row stays open.
            if (isFromRisa) {
                risaReportFragment.refreshExpandedView();
                showDataState();
                risaReportFragment.setLastExpandedView(this);
                risaReportFragment.requestFocusOnExpanded();
            } else if (isFromUpadac) {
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
            binding.listHeading.setText(heading);
        }
    }

    private void applyHeadingTypeface() {
        Typeface typeface = FontUtils.getTypeface(context.getString(R.string.font_gotham_medium), context);
        binding.listHeading.setTypeface(typeface);
    }

    private void applyHeadingColor() {
        if (headingColor != Color.TRANSPARENT) {
            binding.listHeading.setTextColor(headingColor);
        }
    }

    private void refreshViews() {
        applyHeading();
        applyHeadingTypeface();
        applyHeadingColor();
        applyTopDivider();
        applyBottomDivider();
    }

    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        this.bottomDividerVisible = mBottomHeaderVisibility;
        applyBottomDivider();
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        this.topDividerVisible = mTopHeaderVisibility;
        applyTopDivider();
    }

    /**
     * Collapsing only hides the container and flips the arrow. The dividers keep whatever the
     * divider setters last applied.
     */
    public void showNoDataState() {
        binding.listArrow.setVisibility(VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_down));
        binding.reportContainer.setVisibility(GONE);
    }

    public void showDataState() {
        binding.listArrow.setVisibility(VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_up));
        binding.reportContainer.setVisibility(VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public void populateSymptoms(List<SymptomAssessment> data) {
        // The row starts collapsed. Footers and rows are appended without clearing the container,
        // so a second call adds to the rows from the first call.
        showNoDataState();
        // responseTextList and countElements grow together. A text is added to the list only when
        // its count view is added, and that view is tagged with the same text, which is how later
        // repeats find it.
        List<String> responseTextList = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View reportItemView, reportDetailView;
        AppTextView optionCount;
        List<AppTextView> countElements = new ArrayList<>();
        for (SymptomAssessment symptomAssessment : data) {

            // Assessments with a null or empty accommodation list are skipped entirely. For the
            // others, only the first question is used.
            if (symptomAssessment.getAccommodations() != null && !symptomAssessment.getAccommodations().isEmpty()) {

                Question question = symptomAssessment.getAccommodations().get(0);
                // The heading and question come from the question's first report, and each later
                // qualifying assessment overwrites them, so the last one is what shows. The
                // question must have at least one report.
                binding.listHeading.setText(question.getReports().get(0).getReportTitle());
                binding.listQuestion.setText(question.getReports().get(0).getReportDescription());
                // One footer view is added for each qualifying assessment, placed before any new
                // response rows that assessment brings.
                reportDetailView = layoutInflater.inflate(R.layout.callendar_footer, null, false);
                binding.reportContainer.addView(reportDetailView);

                if (question.getOptions() != null) {

                    for (AssessmentResponse assessmentResponse : question.getOptions()) {

                        // Each response gets one row; repeated responses raise the count of the existing row
                        if (!responseTextList.contains(assessmentResponse.getResponseText())) {

                            reportItemView = layoutInflater.inflate(R.layout.report_item2, null, false);
                            optionCount = reportItemView.findViewById(R.id.tvOptionCount);
                            ((AppTextView) reportItemView.findViewById(R.id.tvOptionText)).setText(assessmentResponse.getResponseText());
                            optionCount.setTag(assessmentResponse.getResponseText());

                            // A response adds one to its count when the question's selections
                            // contain its text, so the count records whether each assessment
                            // selected it, not how often. For example, if the row starts at 0 and
                            // three assessments offer the response but only two select it, the row
                            // ends at 2.
                            if (question.getSelections() != null && question.getSelections().contains(assessmentResponse.getResponseText())) {
                                // The first count starts from tvOptionCount's own text in
                                // report_item2, so that text must parse as an integer or
                                // Integer.parseInt throws.
                                optionCount.setText("" + (Integer.parseInt(optionCount.getText().toString()) + 1));
                            }
                            binding.reportContainer.addView(reportItemView);
                            countElements.add(optionCount);
                            responseTextList.add(assessmentResponse.getResponseText());
                        } else {
                            // Each text has only one row within a call, so at most one tagged
                            // count view matches here.
                            for (AppTextView countView : countElements) {
                                if (countView.getTag() != null && countView.getTag().toString().equals(assessmentResponse.getResponseText())) {
                                    if (question.getSelections() != null && question.getSelections().contains(assessmentResponse.getResponseText())) {
                                        countView.setText("" + (Integer.parseInt(countView.getText().toString()) + 1));
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Only rows that have gone through populateSymptoms become clickable.
        binding.listContainer.setOnClickListener(this::onActionClick);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling blocks clicks on the bar and dims it to half opacity. The container's contents
        // are not changed.
        binding.listContainer.setEnabled(enabled);
        if (enabled) {
            binding.listContainer.setAlpha(1.0f);
        } else {
            binding.listContainer.setAlpha(0.5f);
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

    public void setUpadacViewHumiraReportFragment(ExportReportFragment upadaReportFragment) {
        this.upadacReportFragment = upadaReportFragment;
    }

    public void setViewSoltaRoFragment(SoltaRoFragment soltaRoFragment) {
        this.soltaRoFragment = soltaRoFragment;
    }
}
