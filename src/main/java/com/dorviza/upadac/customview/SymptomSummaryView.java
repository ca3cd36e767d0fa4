/*
 * Collapsible report section showing a titled header and, below it, one row per distinct response
 * option with a count of how many assessments selected it. Construction reads styled attributes,
 * inflates the layout and applies title, font, color and dividers. populateSymptoms fills the
 * rows, collapses the section and only then makes the header tappable. Each tap toggles collapsed
 * and expanded by comparing the arrow image. Expanding asks one owning screen, picked by the two
 * flags, to collapse its previous section and record this one, so the matching setter must be
 * called first.
 */
package com.dorviza.upadac.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.databinding.ReportListBinding2;
import com.dorviza.patientapp.ui.reports.ReportDetailFragment;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.more.exportreport.ExportReportDetailFragment;
import com.dorviza.upadac.ui.fragments.activity.ActivityReportFragment;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentResponse;
import report.model.Question;
import report.model.SymptomAssessment;

public class SymptomSummaryView extends LinearLayout {

    private String title = "";
    /**
     * Zero means no color was given; applyTitleColor then leaves the layout's own color.
     */
    private int titleColor = 0;
    private boolean topDividerVisible;
    private boolean bottomDividerVisible;
    private Context context;

    private ReportListBinding2 binding;

    /**
     * Only one of these three screens is used, chosen by the flags below; the chosen one must be
     * set before the header is tapped.
     */
    private ReportDetailFragment humiraReportFragment;
    private ExportReportDetailFragment risaReportFragment;
    private ActivityReportFragment soltaRoFragment;
    private boolean fromUpadac;
    /**
     * Checked before fromUpadac, so when both are true risaReportFragment is used.
     */
    private boolean fromRisa=false;

    public SymptomSummaryView(Context context) {
        super(context);
        initialize(context, null);
    }

    public SymptomSummaryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public SymptomSummaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void inflateLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                2131558755, this, true);
        refreshViews();
        // After refreshViews applies the attribute values, the top divider is forced visible and
        // the bottom one hidden, whatever the XML set.
        setTopDividerVisibility(true);
        setBottomDividerVisibility(false);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Stored first because inflateLayout and the apply methods read this field, and all
        // attribute fields must be set before inflateLayout applies them.
        this.context = context;
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                    R.styleable.SymptomSummaryView);
            titleColor = attributes.getColor(5, 0);
            title = attributes.getString(6);
            topDividerVisible = attributes.getBoolean(7,
                    false);
            bottomDividerVisible = attributes.getBoolean(0,
                    false);
            attributes.recycle();
        }
        inflateLayout();

    }

    private void onExportClick(View view) {
        // showPendingState sets this same drawable, so a matching constant state means the section
        // is expanded and the tap collapses it; otherwise it expands. Example: right after
        // showPendingState, a tap finds the match and calls showSuccessState.
        Drawable expandedArrow = ContextCompat.getDrawable(context, 2131231716);
        if (expandedArrow != null
                && binding.ivListArrow.getDrawable().getConstantState().equals(
                expandedArrow.getConstantState())) {
            showSuccessState();
        } else {
            // Each branch collapses the previously expanded section before expanding this one,
            // then registers this view so the screen can collapse it on the next expand.
            if (fromRisa) {
                risaReportFragment.refreshLastExpandedView();
                showPendingState();
                risaReportFragment.setLastExpandedView(this);
                risaReportFragment.requestFocusOnExpanded();
            }else if (fromUpadac){
                soltaRoFragment.collapseExpandedView();
                showPendingState();
                soltaRoFragment.setLastExpandedView(this);
                soltaRoFragment.requestFocusOnExpanded();
            }else {
                humiraReportFragment.collapseLastExpandedView();
                showPendingState();
                humiraReportFragment.setLastExpandedView(this);
                humiraReportFragment.requestFocusOnLastExpanded();
            }
        }
    }

    private void applyBottomDividerVisibility() {

        binding.dividerBottom.setVisibility(bottomDividerVisible ? View.VISIBLE : View.GONE);
    }

    private void applyTitleColor() {

        if (titleColor != 0) {
            binding.tvListHeading.setTextColor(titleColor);
        }
    }

    private void applyTitleFont() {
        // The font name comes from a string resource and is applied on every refresh.
        binding.tvListHeading.setTypeface(FontUtils.getTypeface(context.getString(2131952142), context));
    }

    private void applyTitle() {
        // getString returns null when the attribute is absent, in which case the layout's own text
        // stays.
        if (title != null && !title.isEmpty()) {
            binding.tvListHeading.setText(title);
        }
    }

    private void applyTopDividerVisibility() {
        binding.dividerTop.setVisibility(topDividerVisible ? View.VISIBLE : View.GONE);
    }

    private void refreshViews() {
        applyTitle();
        applyTitleFont();
        applyTitleColor();
        applyTopDividerVisibility();
        applyBottomDividerVisibility();
        // The spoken description joins the heading text with a string resource, so it must run
        // after applyTitle has set the heading.
        AccessibilityHelper.setDescription(binding.rlListContainer, binding.tvListHeading.getText().toString() +
                "  " + context.getString(2131952404));
    }

    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        this.bottomDividerVisible = mBottomHeaderVisibility;
        applyBottomDividerVisibility();
    }


    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        this.topDividerVisible = mTopHeaderVisibility;
        applyTopDividerVisibility();
    }

    public void showSuccessState() {
        binding.ivListArrow.setVisibility(View.VISIBLE);
        // Collapsed look: the arrow is switched away from the expanded drawable and the option
        // rows are hidden.
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, 2131231061));
        binding.llReportContainer.setVisibility(View.GONE);
        AccessibilityHelper.setDescription(binding.rlListContainer, binding.tvListHeading.getText().toString() +
                "   " + context.getString(2131952404));
    }

    public void showPendingState() {
        binding.ivListArrow.setVisibility(View.VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, 2131231716));
        binding.llReportContainer.setVisibility(View.VISIBLE);
        // Unlike the collapsed state, the description goes on the rows container rather than on
        // the header.
        AccessibilityHelper.setDescription(binding.llReportContainer, binding.tvListHeading.getText().toString() +
                "   " + context.getString(2131952439));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.rlListContainer.setEnabled(enabled);
        // A disabled header row is dimmed to half opacity.
        if (enabled) {
            binding.rlListContainer.setAlpha(1.0f);
        } else {
            binding.rlListContainer.setAlpha(0.5f);
        }
    }

    public void setIsFromRisa(boolean isFromRisa){
        fromRisa=isFromRisa;
    }
    @SuppressLint("SetTextI18n")
    public void populateSymptoms(List<SymptomAssessment> data) {
        // Starts collapsed; the rows added below stay hidden until the header is tapped.
        showSuccessState();
        // The container is not cleared first, so a second call appends another header and set of
        // rows.
        List<String> optionList = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        List<AppTextView> tbCountList = new ArrayList<>();
        // Keeps the column header from being added more than once per call.
        boolean headerAdded = false;
        for (SymptomAssessment symptomAssessment : data) {
            // Assessments with a null or empty accommodation list are skipped, and only the first
            // question of each is read.
            if (symptomAssessment.getAccommodations() != null && !symptomAssessment.getAccommodations().isEmpty()) {
                Question question = symptomAssessment.getAccommodations().get(0);
                // Heading and question text are overwritten for each qualifying assessment, so the
                // last one's text remains.
                binding.tvListHeading.setText(question.getReportTitle());
                binding.tvListQuestion.setText(question.getPdfReportDescription());
                if (!headerAdded) {
                    View subQuesheaderView = layoutInflater.inflate(2131558513, null, false);
                    binding.llReportContainer.addView(subQuesheaderView);
                    headerAdded = true;
                }
                if (question.getOptions() != null) {
                    for (AssessmentResponse option : question.getOptions()) {
                        // The first sighting of a response text creates its row and tags the count
                        // view with that text; later sightings find that row through the tag.
                        if (!optionList.contains(option.getResponseText())) {

                            View optionView = layoutInflater.inflate(2131559061, null, false);
                            AppTextView tvOptionCount = optionView.findViewById(2131363970);
                            ((AppTextView) optionView.findViewById(2131364157)).setText(option.getResponseText());
                            tvOptionCount.setTag(option.getResponseText());
                            if (question.getSelections() != null && (question.getSelections()).contains(option.getResponseText())) {
                                // Adds one to the number already shown, so the layout's initial
                                // count text must parse as an integer or this throws
                                // NumberFormatException.
                                tvOptionCount.setText((Integer.parseInt(tvOptionCount.getText().toString()) + 1) + "");
                            }
                            binding.llReportContainer.addView(optionView);
                            tbCountList.add(tvOptionCount);
                            optionList.add(option.getResponseText());
                        } else {
                            // Example: two assessments whose questions both list option A and both
                            // select it give one row for A with its count raised twice.
                            for (AppTextView appTextView : tbCountList) {
                                if (appTextView.getTag() != null && appTextView.getTag().toString().equals(option.getResponseText())) {
                                    if (question.getSelections() != null && (question.getSelections()).contains(option.getResponseText())) {
                                        appTextView.setText((Integer.parseInt(appTextView.getText().toString()) + 1) + "");
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        // The header becomes tappable only here, after the rows exist.
        binding.rlListContainer.setOnClickListener(this::onExportClick);

    }

    /**
     * Used for expand and collapse when fromUpadac is true and fromRisa is false.
     */
    public void setViewSoltaRoFragment(ActivityReportFragment soltaRoFragment) {
        this.soltaRoFragment = soltaRoFragment;
    }

    /**
     * Used when fromRisa is true.
     */
    public void setRisaViewRinvoqReportFragment(ExportReportDetailFragment risaReportFragment){
        this.risaReportFragment=risaReportFragment;
    }

    /**
     * Used when neither flag is true.
     */
    public void setHumiraViewRinvoqReportFragment(ReportDetailFragment reportDetailFragment){
        this.humiraReportFragment= reportDetailFragment;
    }

    public void setFromUpadac(boolean fromUpadac) {
        this.fromUpadac = fromUpadac;
    }
}
