/*
 * Builds a collapsible symptom row whose expanded area holds an avatar_and_value layout and whose
 * heading depends on the session's first symptom assessment. Construction reads optional XML
 * styling, takes that assessment from SurveySession, inflates the layout and wires the tap
 * handler, then picks a heading from the assessment's code value id, the selected question and
 * whether the question has reports. symptomViewModel is 1 by default and 2 or 3 when passed in; it
 * selects which question is used and, for code value 48, the location type the avatar view gets on
 * expand. A tap reads the arrow icon to toggle the row, and expanding calls the host fragment
 * chosen by the fromHumira and fromUpadac flags.
 */
package com.dorviza.risa.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.ReportListBinding;
import com.dorviza.patientapp.ui.reports.HumiraReportFragment;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.activity.SoltaRoFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportPreviewFragment;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

public class SoltaRoItemView extends LinearLayout {

    private ReportListBinding binding;
    private Context context;
    private String title = "";
    private int titleColor = 0;
    private boolean topDividerVisible;
    private boolean bottomDividerVisible;
    /**
     * Only one of these three hosts is used per tap, picked by fromHumira, then fromUpadac, then
     * the SoltaRoFragment fallback.
     */
    private HumiraReportFragment risaFragment;
    private SoltaRoFragment symptomFragment;
    private boolean fromHumira = false;
    private boolean fromUpadac = false;
    private ExportReportPreviewFragment upadacFragment;

    public SoltaRoItemView(Context context) {
        super(context);
        // With no view model given, 1 is used, which picks the first symptom question.
        init(context, null, 1);
    }

    private void inflateBinding(SymptomAssessment model, int symptomViewModel) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.risa_layout_list_item_symptom_report, this, true);
        applyAll();
        setTopDividerVisibility(true);
        // The bottom divider starts hidden; showFilledState shows it and showEmptyState hides it
        // again, so it tracks the expanded state.
        setBottomDividerVisibility(false);
        // Needs the binding, so it runs after the inflate above; the model and view model are
        // captured for every later tap.
        setupClickListener(model, symptomViewModel);
    }

    private void showFilledState() {
        binding.listArrow.setVisibility(VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle_check_in));
        binding.reportContainer.setVisibility(VISIBLE);
        AccessibilityHelper.setDescription(binding.listContainer, binding.listHeading.getText() + context.getString(R.string.accessibility_tap_to_collapse));
        // Unlike the Notes row, this row toggles its bottom divider along with the expanded
        // content.
        setBottomDividerVisibility(true);
    }

    private boolean hasItems(AssessmentQuestion assessmentQuestion) {
        // A null or empty reports list counts as no items, and the callers then leave the heading
        // unchanged.
        return assessmentQuestion.getReports() != null && !assessmentQuestion.getReports().isEmpty();
    }

    private void init(Context context, AttributeSet attrs, int symptomViewModel) {
        this.context = context;

        if (attrs != null) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.Hr);
            titleColor = styledAttrs.getColor(R.styleable.Hr_hr_title_color, 0);
            title = styledAttrs.getString(R.styleable.Hr_hr_title);
            topDividerVisible = styledAttrs.getBoolean(R.styleable.Hr_hr_show_top_divider, false);
            bottomDividerVisible = styledAttrs.getBoolean(R.styleable.Hr_hr_show_bottom_divider, false);
            styledAttrs.recycle();
        }

        // List.get(0) needs the session status to hold at least one symptom assessment; only that
        // first entry drives this row.
        SymptomAssessment symptomAssessment = SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments().get(0);
        inflateBinding(symptomAssessment, symptomViewModel);

        // Runs after inflateBinding because it writes to binding.listHeading.
        updateAvatarHeader(symptomAssessment, symptomViewModel);
        AccessibilityHelper.markAsButton(binding.listContainer);
        // Rewrites the spoken description from the heading as it stands after updateAvatarHeader,
        // so it matches whichever title won.
        AccessibilityHelper.setDescription(binding.listContainer, binding.listHeading.getText() + context.getString(R.string.accessibility_tap_to_expand));
    }

    private void setupClickListener(SymptomAssessment model, int symptomViewModel) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated once with no parent and then added to reportContainer; the same instance is
        // captured by the listener so a tap can reach the avatar view inside it.
        View chartLayout = inflater.inflate(R.layout.avatar_and_value, null, false);
        binding.reportContainer.addView(chartLayout);
        binding.listContainer.setOnClickListener(v -> onItemClicked(model, symptomViewModel, chartLayout, v));
    }

    private void onItemClicked(SymptomAssessment model, int symptomViewModel, View chartLayout, View v) {
        // The check icon marks an expanded item, so a tap collapses it
        if (binding.listArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.ic_circle_check_in).getConstantState())) {
            showEmptyState();
        } else {
            // Checked before fromUpadac, so when both flags are true the Humira host is the one
            // called.
            if (fromHumira) {
                risaFragment.releaseExpandedView();
                showFilledState();
                risaFragment.setLastExpandedView(this);
                risaFragment.requestFocusOnExpandedView();
            }  else if (fromUpadac) {
                upadacFragment.collapseExpandedView();
                showFilledState();
                upadacFragment.setExpandedView(this);
                upadacFragment.scrollToExpandedView();
            }else{
                // The fallback path needs setViewSoltaRoFragment to have been called, because no
                // flag guards it.
                symptomFragment.refreshExpandedView();
                showFilledState();
                symptomFragment.setLastExpandedView(this);
                symptomFragment.scrollToExpandedView();
            }
            // Runs on every expand: for code value 48, view model 2 or 3 is passed straight on as
            // the avatar's location type, while view model 1 leaves it unchanged.
            if (model.getCodeValueId() == 48) {
                if (symptomViewModel == 2) {
                    final RisaSoltaRoAvatarView reportAvatarView = chartLayout.findViewById(R.id.soltaRoList);
                    reportAvatarView.setSymptomLocationType(2);
                } else if (symptomViewModel == 3) {
                    final RisaSoltaRoAvatarView reportAvatarView = chartLayout.findViewById(R.id.soltaRoList);
                    reportAvatarView.setSymptomLocationType(3);
                }
            }
        }
    }

    private void applyBottomDivider() {
        binding.bottomDivider.setVisibility(bottomDividerVisible ? View.VISIBLE : View.GONE);
    }

    private void applyTitleColor() {
        if (titleColor != 0) binding.listHeading.setTextColor(titleColor);
    }

    private void applyTypeface() {
        Typeface customTypeface = FontUtils.getTypeface(context.getString(R.string.font_muli), context);
        binding.listHeading.setTypeface(customTypeface);
    }

    private void applyTitleText() {
        if (title != null && !title.isEmpty()) {
            binding.listHeading.setText(title);
            // Keeps the spoken description in step with an attribute title.
            AccessibilityHelper.setDescription(binding.listContainer, title + context.getString(R.string.accessibility_tap_to_expand));
        }
    }

    private void updateAvatarHeader(SymptomAssessment symptomAssessment, int symptomViewModel) {
        AssessmentQuestion assessmentQuestion = null;
        // View model 1 or 2 selects the first symptom question and 3 the second; any other value
        // leaves assessmentQuestion null, which the checks below then dereference.
        if ((symptomViewModel == 1) || (symptomViewModel == 2)) {
            assessmentQuestion = symptomAssessment.getSymptoms().get(0);
        } else if (symptomViewModel == 3) {
            assessmentQuestion = symptomAssessment.getSymptoms().get(1);
        }

        if (fromHumira || fromUpadac) {
            if (hasItems(assessmentQuestion)) {
                setAvatarHeaderTitle(context.getString(R.string.risk_view_fmj_new));
            }
        } else {
            // Code value 46 always uses the fmj_new heading; code value 48 picks by question id;
            // any other code keeps the current heading. In every case a heading is set only when
            // the question has reports.
            if (symptomAssessment.getCodeValueId() == 46) {
                if (hasItems(assessmentQuestion)) {
                    setAvatarHeaderTitle(context.getString(R.string.risk_view_fmj_new));
                }
            } else if (symptomAssessment.getCodeValueId() == 48) {
                // The question id is a String parsed as an int, so a non-numeric id throws
                // NumberFormatException here; for example, id "11" selects the swelling-hands
                // heading and any other number the fmj heading.
                if (Integer.parseInt(assessmentQuestion.getAssessmentQuestionId()) == 11) {
                    if (hasItems(assessmentQuestion)) {
                        setAvatarHeaderTitle(context.getString(R.string.risk_view_swellinghands_new));
                    }
                } else {
                    if (hasItems(assessmentQuestion)) {
                        setAvatarHeaderTitle(context.getString(R.string.risk_view_fmj));
                    }
                }
            }
        }
    }

    private void applyTopDivider() {
        binding.topDivider.setVisibility(topDividerVisible ? View.VISIBLE : View.GONE);
    }

    private void applyAll() {
        applyTitleText();
        applyTypeface();
        applyTitleColor();
        applyTopDivider();
        applyBottomDivider();
    }

    /**
     * Sets the heading and rebuilds its spoken description together, so the two stay in step.
     */
    private void setAvatarHeaderTitle(String s) {
        binding.listHeading.setText(s);
        AccessibilityHelper.setDescription(binding.listContainer, s + context.getString(R.string.accessibility_tap_to_expand));
    }

    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        bottomDividerVisible = mBottomHeaderVisibility;
        applyBottomDivider();
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        topDividerVisible = mTopHeaderVisibility;
        applyTopDivider();
    }

    public void showEmptyState() {
        binding.listArrow.setVisibility(VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_carat_down));
        // Describes the row as tap-to-expand from its current heading.
        AccessibilityHelper.setDescription(binding.listContainer, binding.listHeading.getText() + context.getString(R.string.accessibility_tap_to_expand));
        binding.reportContainer.setVisibility(GONE);
        setBottomDividerVisibility(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.listContainer.setEnabled(enabled);

        if (enabled) {
            binding.listContainer.setAlpha(1.0f);
        } else {
            binding.listContainer.setAlpha(0.5f);
        }
    }

    public void setFromHumira(boolean risa) {
        this.fromHumira = risa;
    }

    public void setFromUpadac(boolean upadac) {
        this.fromUpadac = upadac;
    }

    public void setViewRisaSoltaRoFragment(HumiraReportFragment risaSoltaRo) {
        this.risaFragment = risaSoltaRo;
    }

    public void setViewSoltaRoFragment(SoltaRoFragment soltaRoFragment) {
        this.symptomFragment = soltaRoFragment;
    }

    public void setViewUpadacSoltaRoFragment(ExportReportPreviewFragment upadacReportFragment) {
        this.upadacFragment = upadacReportFragment;
    }

    /**
     * Used when building rows in code; symptomViewModel must be 1, 2 or 3, as updateAvatarHeader
     * requires.
     */
    public SoltaRoItemView(Context context, int symptomViewModel) {
        super(context);
        init(context, null, symptomViewModel);
    }

    /**
     * XML-inflated rows always use view model 1.
     */
    public SoltaRoItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 1);
    }

    public SoltaRoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, 1);
    }

    public SoltaRoItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, 1);
    }
}
