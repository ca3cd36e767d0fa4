/*
 * Builds a collapsible report row whose heading and spoken description come from the first symptom
 * assessment in the session's app store. The constructor reads the Hr styled attributes, inflates
 * the data-bound layout, adds a daily activity item to the report container and wires the click
 * handler. It then looks up the first report title of the first symptom and keeps it in
 * reportTitle. Clicks switch between showSelectedState and showEmptyState, which also rewrite the
 * accessibility description from reportTitle and toggle the bottom divider. When expanding, one
 * host fragment chosen by the fromHumira and fromRisa flags is asked to close its previous item
 * and record this one.
 */
package com.dorviza.upadac.customview;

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
import com.dorviza.patientapp.databinding.ReportListItemBinding5;
import com.dorviza.patientapp.ui.reports.ReportDetailFragment;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.fragments.more.exportreport.ExportReportDetailFragment;
import com.dorviza.upadac.ui.fragments.activity.ActivityReportFragment;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

public class SymptomItemView extends LinearLayout {
    /**
     * Holds the hrTitle attribute value, null when absent; it is shown only until the store lookup
     * in init replaces the heading.
     */
    private String text = "";
    /**
     * Zero means no color set, so a fully transparent hrColor is never applied.
     */
    private int textColor = 0;
    private boolean topDividerVisible;
    private boolean bottomDividerVisible;
    private ReportListItemBinding5 binding;
    private Context context;
    /**
     * Only the fragment that matches the flags is used on click. It must be set before the first
     * click that expands this row; fromHumira is tested before fromRisa.
     */
    private ActivityReportFragment symptomFragment;
    private ReportDetailFragment reportFragment;
    private ExportReportDetailFragment exportReportFragment;
    private boolean fromHumira = false;
    private boolean fromRisa = false;
    /**
     * Stays null when the store holds no usable first report, and then the state changes leave the
     * accessibility description as it was.
     */
    private String reportTitle;


    public SymptomItemView(Context context) {
        super(context);
        init(context, null);
    }

    public SymptomItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SymptomItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // Reads the attributes before inflation; applyViews applies them once the binding
            // exists.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Hr);
            textColor = a.getColor(R.styleable.Hr_hrColor, 0);
            text = a.getString(R.styleable.Hr_hrTitle);
            topDividerVisible = a.getBoolean(R.styleable.Hr_topDividerVisibility, false);
            bottomDividerVisible = a.getBoolean(R.styleable.Hr_bottomDividerVisibility, false);
            a.recycle();
        }
        // The binding must exist before the store lookup below, because that lookup writes the
        // heading and its description.
        initBinding();
        SymptomAssessment data = null;
        if (SessionAccess.hasAppStore() && SessionAccess.getAppStore().getStatus() != null && !SessionAccess.getAppStore().getStatus().getSymptomAssessments().isEmpty()) {
            // With no app store, no log or no assessment in it, data stays null and the heading
            // keeps its attribute title.
            data = SessionAccess.getAppStore().getStatus().getSymptomAssessments().get(0);

            // Each link from the first assessment to the first symptom to its first report is
            // checked before the title is read. reportTitle is assigned only here.
            if (data != null && data.getSymptoms() != null && !data.getSymptoms().isEmpty() && data.getSymptoms().get(0).getReports() != null && !data.getSymptoms().get(0).getReports().isEmpty() && data.getSymptoms().get(0).getReports().get(0) != null) {
                String descriptionTxt = data.getSymptoms().get(0).getReports().get(0).getReportTitle();
                reportTitle = descriptionTxt;
                AccessibilityHelper.setDescription(binding.tvListHeading, descriptionTxt + context.getString(R.string.accessibility_content_button));
                AccessibilityHelper.markAsButton(binding.tvListHeading);
            }
        }
        // When the first symptom has reports, the heading becomes the log_symptom string and the
        // same description as above is set again. Otherwise the attribute title stays.
        if (data != null && data.getSymptoms() != null && !data.getSymptoms().isEmpty()) {
            setSymptomName(data.getSymptoms().get(0));
            if (data.getSymptoms() != null && !data.getSymptoms().isEmpty() && data.getSymptoms().get(0).getReports() != null && !data.getSymptoms().get(0).getReports().isEmpty() && data.getSymptoms().get(0).getReports().get(0) != null) {
                String descriptionTxt = data.getSymptoms().get(0).getReports().get(0).getReportTitle();
                AccessibilityHelper.markAsButton(binding.tvListHeading);
                AccessibilityHelper.setDescription(binding.tvListHeading, descriptionTxt + context.getString(R.string.accessibility_content_button));
            }
        }
    }

    private void initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.report_list_item, this, true);
        applyViews();
        // These calls override the divider attributes: the top divider shows and the bottom
        // divider starts hidden until the row expands.
        setTopDividerVisibility(true);
        setBottomDividerVisibility(false);
        setupClickListener();
    }

    private void setupClickListener() {

        // Inflated with a null parent, so the item's root layout params from XML are dropped and
        // addView gives it the container's default params.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.daily_activity_item, null, false);
        binding.llReportContainer.addView(child);

        // The click target is rlListContainer, the same container that setEnabled dims and
        // disables.
        binding.rlListContainer.setOnClickListener(this::onButtonClick);
    }

    /**
     * If ic_arrow_up cannot be loaded, img is null and every click takes the expand path.
     */
    private void onButtonClick(View view) {
        Drawable img = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up);
        // The up arrow means the item is expanded, so a click collapses it
        if (img != null && binding.ivListArrow.getDrawable().getConstantState().equals(img.getConstantState())) {
            showEmptyState();

        } else {
            if (fromHumira) {
                // The host closes or refreshes its previous item before this view expands and
                // registers itself, and focus is requested last.
                reportFragment.collapseLastExpandedView();
                showSelectedState();
                reportFragment.setLastExpandedView(this);
                reportFragment.requestFocusOnLastExpanded();
            } else if (fromRisa) {
                exportReportFragment.refreshLastExpandedView();
                showSelectedState();
                exportReportFragment.setLastExpandedView(this);
                exportReportFragment.requestFocusOnExpanded();
            } else {
                symptomFragment.collapseExpandedView();
                showSelectedState();
                symptomFragment.setLastExpandedView(this);
                symptomFragment.requestFocusOnExpanded();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling also stops clicks on rlListContainer, which is drawn at half opacity while
        // disabled.
        binding.rlListContainer.setEnabled(enabled);
        if (enabled) {
            binding.rlListContainer.setAlpha(1f);
        } else {
            binding.rlListContainer.setAlpha(0.5f);
        }

    }

    private void updateBottomDividerVisibility() {
        binding.dividerBottom.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
    }

    private void applyTextColor() {
        // A color of 0 is treated as unset and leaves the layout's own text color.
        if (textColor != 0) {
            binding.tvListHeading.setTextColor(textColor);
        }
    }

    private void applyTypeface() {
        binding.tvListHeading.setTypeface(FontUtils.getTypeface(context.getString(R.string.medium_font), context));
    }

    private void applyText() {
        // Skips null and empty titles, so the layout's own heading text stays.
        if (text != null && !text.isEmpty()) {
            binding.tvListHeading.setText(text);
        }
    }

    private void updateTopDividerVisibility() {
        binding.dividerTop.setVisibility(topDividerVisible ? VISIBLE : GONE);
    }

    private void applyViews() {
        applyText();
        applyTypeface();
        applyTextColor();
        updateTopDividerVisibility();
        updateBottomDividerVisibility();
    }

    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        bottomDividerVisible = mBottomHeaderVisibility;
        updateBottomDividerVisibility();
    }

    /**
     * Only the presence of reports is checked. The heading becomes the fixed log_symptom string
     * and never a name taken from the question.
     */
    private void setSymptomName(AssessmentQuestion symptomAssessment) {
        if (symptomAssessment.getReports() != null && !symptomAssessment.getReports().isEmpty()) {
            binding.tvListHeading.setText(context.getString(R.string.log_symptom));
        }
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        topDividerVisible = mTopHeaderVisibility;
        updateTopDividerVisibility();
    }

    private void showSelectedState() {
        binding.ivListArrow.setVisibility(VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up));
        AccessibilityHelper.markAsButton(binding.tvListHeading);
        // The report title init found, if any. Expanded rows use the success_info_title suffix,
        // while collapsed rows use accessibility_content_button.
        if (reportTitle != null) {
            AccessibilityHelper.setDescription(binding.tvListHeading, reportTitle + context.getString(R.string.success_info_title));
        }
        binding.llReportContainer.setVisibility(VISIBLE);
        // The bottom divider is shown only while the row is expanded; showEmptyState hides it
        // again.
        setBottomDividerVisibility(true);
    }

    public void showEmptyState() {
        binding.ivListArrow.setVisibility(View.VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow));
        AccessibilityHelper.markAsButton(binding.tvListHeading);
        if (reportTitle != null) {
            AccessibilityHelper.setDescription(binding.tvListHeading, reportTitle + context.getString(R.string.accessibility_content_button));
        }

        // Hides the daily activity item added in setupClickListener and the bottom divider
        // together.
        binding.llReportContainer.setVisibility(View.GONE);
        setBottomDividerVisibility(false);
    }


    public void setFromHumira(boolean fromHumira) {
        this.fromHumira = fromHumira;
    }

    public void setFromRisa(boolean fromRisa) {
        this.fromRisa = fromRisa;
    }

    public void setViewSoltaRoFragment(ActivityReportFragment fragment) {
        this.symptomFragment = fragment;
    }

    public void setViewSoltaRoFragment(ExportReportDetailFragment fragment) {
        this.exportReportFragment = fragment;
    }

    public void setViewSoltaRoFragment(ReportDetailFragment fragment) {
        this.reportFragment = fragment;
    }
}
