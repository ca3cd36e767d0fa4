/*
 * Renders one collapsible report row that lists accommodation answers with how often each one was
 * chosen, and leaves expand and collapse coordination to one of three host fragments. Construction
 * reads optional XML attributes, inflates the data-bound row into this layout, and sets the
 * heading style and divider state. populateAssessments fills in the heading, description and one
 * count row per distinct answer, starts the row collapsed, and then makes it clickable. A click
 * collapses an expanded row directly. Expansion goes through the host fragment chosen by the
 * fromRisa and fromRinvoq flags, which first releases the row it had open.
 */
package com.dorviza.risa.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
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
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ReportListItemBinding;
import com.dorviza.patientapp.ui.reports.HumiraReportFragment;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.activity.SoltaRoFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportPreviewFragment;

import report.model.AssessmentResponse;
import report.model.Question;
import report.model.SymptomAssessment;

import java.util.ArrayList;
import java.util.List;

public class ReportAssessmentView extends LinearLayout {
    /**
     * Holds the inflated row; every method other than the constructors assumes init has already
     * set it.
     */
    private ReportListItemBinding binding;
    /**
     * Both flags are read from XML and then overwritten in initBinding. showDetail ends up true
     * and drives dividerTop; showSubtitle ends up false and drives dividerBottom.
     */
    private boolean showDetail;
    private boolean showSubtitle;
    private HumiraReportFragment risaFragment;
    private ExportReportPreviewFragment upadacFragment;
    private SoltaRoFragment soltaRoFragment;
    private Context context;
    /**
     * When attributes are given, this is replaced by the XML item_title value, which can be null;
     * applyTitle skips a null or empty title.
     */
    private String title = "";
    /**
     * 0 means no colour was given, so the heading keeps the colour from its layout. A fully
     * transparent colour, whose int value is also 0, is treated the same way.
     */
    private int textColor = 0;

    /**
     * These flags choose the host fragment in onSubmitClick. fromRisa is checked first, so it wins
     * when both are true, and with neither set the HumiraReportFragment path runs.
     */
    private boolean fromRinvoq;
    private boolean fromRisa;

    public ReportAssessmentView(Context context) {
        super(context);
        init(context, null);
    }

    public ReportAssessmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ReportAssessmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ReportAssessmentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void initBinding() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attach set to true makes the row's views children of this LinearLayout.
        // The calls below write to binding, so they must come after this line.
        binding = (ReportListItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_list_item_risa_report_accommodation, this, true);
        // applyViews first applies the XML flags, then the next two calls force dividerTop visible
        // and dividerBottom hidden whatever the XML said.
        applyViews();
        showSubtitleText();
        hideDetail();
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // Attribute values are read only when the view comes from XML; the plain Context
            // constructor keeps the defaults and an empty title.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CvListItemReportQuestion);
            textColor = typedArray.getColor(R.styleable.CvListItemReportQuestion_text_color, 0);
            title = typedArray.getString(R.styleable.CvListItemReportQuestion_item_title);
            showDetail = typedArray.getBoolean(R.styleable.CvListItemReportQuestion_show_detail, false);
            showSubtitle = typedArray.getBoolean(R.styleable.CvListItemReportQuestion_show_subtitle, false);

            // All needed values have already been copied into fields, so the TypedArray can be
            // released here.
            typedArray.recycle();
        }
        initBinding();
    }

    // collapses the item when it is expanded, otherwise expands it through the owning fragment
    private void onSubmitClick(View view) {
        // The arrow shows report_arrow_positive only after showIncomplete, that is, while the row
        // is expanded, so comparing constant states tells the two states apart. showCompleted
        // swaps in the checked icon, which fails this comparison.
        Drawable.ConstantState expandedState =(ContextCompat.getDrawable(context, R.drawable.report_arrow_positive)).getConstantState();

        if (binding.ivListArrow.getDrawable().getConstantState().equals(expandedState)) {
            showCompleted();
        } else {
            // The host fragment for the active flag must have been set through its setter before
            // the first click reaches here.
            if(fromRisa) {
                // The order matters: the host releases its earlier row, then this row opens and is
                // stored as the new expanded row, and finally the host scrolls or moves focus to
                // it.
                soltaRoFragment.refreshExpandedView();
                showIncomplete();
                soltaRoFragment.setLastExpandedView(this);
                soltaRoFragment.scrollToExpandedView();
            }else
            if(fromRinvoq) {
                upadacFragment.collapseExpandedView();
                showIncomplete();
                upadacFragment.setExpandedView(this);
                upadacFragment.scrollToExpandedView();
            }else {
                risaFragment.releaseExpandedView();
                showIncomplete();
                risaFragment.setLastExpandedView(this);
                risaFragment.requestFocusOnExpandedView();
            }
        }
    }

    private void updateDetailVisibility() {
        binding.dividerBottom.setVisibility(showSubtitle ? VISIBLE : GONE);
    }

    private void hideDetail() {
        showSubtitle = false;
        updateDetailVisibility();
    }

    private void applyTextColor() {
        if (textColor != 0) {
            binding.tvListHeading.setTextColor(textColor);
        }
    }

    private void applyTypeface() {
        Typeface typeface = FontUtils.getTypeface(context.getString(R.string.font_name_regular_5), context);
        binding.tvListHeading.setTypeface(typeface);
    }

    private void applyTitle() {
        if (title != null && !title.isEmpty()) {
            binding.tvListHeading.setText(title);
        }
    }

    private void updateSubtitleVisibility() {
        binding.dividerTop.setVisibility(showDetail ? VISIBLE : GONE);
    }

    private void showSubtitleText() {
        showDetail = true;
        updateSubtitleVisibility();
    }

    private void applyViews() {
        applyTitle();
        applyTypeface();
        applyTextColor();
        updateSubtitleVisibility();
        updateDetailVisibility();
    }

    /**
     * Collapsed state: checked icon and hidden answer rows. The spoken description is the heading,
     * a period, the question text and the checked suffix.
     */
    public void showCompleted() {
        binding.ivListArrow.setVisibility(View.VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checked));
        AccessibilityHelper.setDescription(binding.rlListContainer,binding.tvListHeading.getText().toString()+"."+binding.tvListQuestion.getText().toString() +context.getString(R.string.checked_data_element));
        binding.llReportContainer.setVisibility(View.GONE);
    }

    /**
     * Expanded state: arrow icon and visible answer rows. The spoken description has the same
     * pattern with the unchecked suffix.
     */
    public void showIncomplete() {
        binding.ivListArrow.setVisibility(View.VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.report_arrow_positive));
        AccessibilityHelper.setDescription(binding.rlListContainer,binding.tvListHeading.getText().toString()+"."+binding.tvListQuestion.getText().toString()+context.getString(R.string.unchecked_data_element));
        binding.llReportContainer.setVisibility(View.VISIBLE);
    }

    public void populateAssessments(List<SymptomAssessment> assessmentList) {
        // Starts collapsed; the accessibility description set inside the loop also uses the
        // checked suffix to match this state.
        showCompleted();

        AppTextView appTextView;
        AppTextView appTextViewCount;

        // Holds every answer text that already has a row, across all assessments, so equal texts
        // share one count.
        List<String> existingResponse = new ArrayList<>();


        LayoutInflater layoutInflater = LayoutInflater.from(getContext());


        Question question;
        View countRow;
        // Count views in the order they were created, each tagged with its answer text so later
        // duplicates can find them.
        List<AppTextView> countList = new ArrayList<>();

        for (SymptomAssessment symptomAssessment : assessmentList) {

            // Assessments without accommodations are skipped. For the rest, only the first
            // accommodation question and its first report are used, so a later assessment
            // overwrites the heading and description set by an earlier one.
            if (symptomAssessment.getAccommodations() != null && !symptomAssessment.getAccommodations().isEmpty()) {
                question = symptomAssessment.getAccommodations().get(0);
                binding.tvListHeading.setText(question.getReports().get(0).getReportTitle());
                String pdfDescription = "";

                boolean isTitrationEnabled = false;

                // With no app session, titration counts as disabled and the formulation wording is
                // used.
                if (ViewState.getInstance().getAppSession() != null) {


                    isTitrationEnabled = ViewState.getInstance().getAppSession().isTitrationEnabled();
                }

                pdfDescription = question.getPdfReportDescription();
                // Every %@ is replaced with the new dose or new formulation wording; % and @ are
                // not regex metacharacters, so replaceAll matches them literally.
                if (pdfDescription.contains("%@")) {
                    if (isTitrationEnabled) {

                        pdfDescription = pdfDescription.replaceAll("%@", context.getString(R.string.new_dose));
                    } else {
                        pdfDescription = pdfDescription.replaceAll("%@", context.getString(R.string.new_formulation));
                    }
                }

                binding.tvListQuestion.setText(pdfDescription);
                AccessibilityHelper.setDescription(binding.rlListContainer,question.getReports().get(0).getReportTitle()+"."+binding.tvListQuestion.getText().toString()+context.getString(R.string.checked_data_element));

                // One count header row is added for each assessment that has accommodations,
                // before that assessment's answer rows.
                countRow = layoutInflater.inflate(R.layout.report_row_count_column, null, false);
                binding.llReportContainer.addView(countRow);

                List<AssessmentResponse> responseList = question.getOptions();
                String choiceString;
                if (responseList != null) {
                    for (AssessmentResponse response : responseList) {
                        View row;
                        choiceString = response.getResponseText();

                        // Answer texts get the shorter dose or formulation wording. The
                        // substituted text is the one that is deduplicated and matched against the
                        // selections.
                        if (choiceString.contains("%@")) {
                            if (isTitrationEnabled) {
                                choiceString = choiceString.replaceAll("%@", context.getString(R.string.dose));
                            } else {
                                choiceString = choiceString.replaceAll("%@", context.getString(R.string.formulation));
                            }
                        }
                        // The first time a text appears, a new row is added. Its count starts from
                        // the layout's initial text, which must parse as an integer, and goes up
                        // by one if the selections contain the text. For example, an initial 0
                        // with a selected answer shows 1.
                        if (!existingResponse.contains(choiceString)) {
                            row = layoutInflater.inflate(R.layout.report_row_item_column, null, false);
                            appTextViewCount = (AppTextView) row.findViewById(R.id.tv_report_list_count);
                            appTextView = (AppTextView) row.findViewById(R.id.tv_report_list_text);

                            appTextView.setText(choiceString);
                            appTextViewCount.setTag(choiceString);

                            if (question.getSelections() != null) {
                                if (question.getSelections().contains(choiceString))
                                    appTextViewCount.setText(String.valueOf(Integer.parseInt(appTextViewCount.getText().toString()) + 1));
                            }
                            binding.llReportContainer.addView(row);
                            countList.add(appTextViewCount);
                            existingResponse.add(choiceString);
                            AccessibilityHelper.setDescription(appTextViewCount,choiceString+appTextViewCount.getText().toString()+getContext().getString(R.string.how_many_times));
                        } else {
                            // For a repeated text, the existing count view with the same tag goes
                            // up by one if the answer is selected. For example, the same selected
                            // answer in a second assessment turns 1 into 2.
                            for (AppTextView viewItem : countList) {
                                if (viewItem.getTag() != null) {
                                    if (viewItem.getTag().toString().equals(choiceString)) {
                                        if (question.getSelections() != null) {
                                            if (question.getSelections().contains(choiceString))
                                                viewItem.setText(String.valueOf(Integer.parseInt(viewItem.getText().toString()) + 1));
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            }

        }
        // The click listener is attached only here, so a row that was never populated does not
        // respond to taps.
        AccessibilityHelper.markAsButton(binding.rlListContainer);

        binding.rlListContainer.setOnClickListener(this::onSubmitClick);

    }

    @Override
    public void setEnabled(boolean enable) {

        // Besides disabling the clickable container, a disabled row is drawn at half opacity.
        super.setEnabled(enable);
        binding.rlListContainer.setEnabled(enable);
        if (enable) {
            binding.rlListContainer.setAlpha(1.0f);
        } else {
            binding.rlListContainer.setAlpha(0.5f);
        }
    }

    public void setFromRinvoq(boolean fromRinvoq) {
        this.fromRinvoq = fromRinvoq;
    }

    public void setFromRisa(boolean fromRisa) {
        this.fromRisa = fromRisa;
    }

    /**
     * Each host setter pairs with a flag: soltaRoFragment is used when fromRisa is true,
     * upadacFragment when fromRinvoq is true, and risaFragment otherwise.
     */
    public void setRisaViewHumiraReportFragment(HumiraReportFragment risaFragment) {
        this.risaFragment = risaFragment;
    }

    public void setUpadacViewRisaReportFragment(ExportReportPreviewFragment upadacFragment) {
        this.upadacFragment = upadacFragment;
    }

    public void setViewSoltaRoFragment(SoltaRoFragment soltaRoFragment) {
        this.soltaRoFragment = soltaRoFragment;
    }
}
