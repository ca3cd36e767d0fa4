/*
 * Renders one expandable report row that summarises up to three infusions from a list of
 * ReminderSchedule objects. Construction reads the Hr styled attributes, inflates
 * layout_list_item_infusion_report through data binding, applies heading colour and dividers, and
 * marks the container as a button. bindInjectionReports shows a checked checkbox for each schedule
 * whose first reminder entry has day number 117, 121 or 122, and hides the rest. Tapping toggles
 * the infusion container, and on expand the row registers itself with the first non-null of three
 * owning fragments.
 */
package com.dorviza.risa.customview;

import android.annotation.SuppressLint;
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
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.databinding.InfusionListItemBinding;
import com.dorviza.patientapp.ui.reports.HumiraReportFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.fragments.activity.SoltaRoFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportPreviewFragment;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ReportSummaryView extends LinearLayout {
    private Context context;
    private InfusionListItemBinding binding;
    /**
     * This initial value is what applies when the view is created without attributes, since
     * initView then skips the TypedArray.
     */
    private boolean topDividerVisible = true;
    private boolean bottomDividerVisible;
    /**
     * A value of 0 means no colour attribute; applyTextColor then keeps the layout's colour.
     */
    private int textColor = 0;
    private SoltaRoFragment symptomFragment;
    private HumiraReportFragment reportFragment;
    private ExportReportPreviewFragment upadacFragment;

    /**
     * All constructors go through initView, so binding exists once construction returns.
     */
    public ReportSummaryView(Context context) {
        super(context);
        initView(context, null);
    }

    public ReportSummaryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    public ReportSummaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs);
    }

    private void inflateLayout() {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.layout_list_item_infusion_report, this, true);

        // Runs only after inflation because it writes through binding. The two calls after it
        // apply the divider values read from the Hr attributes, top shown and bottom hidden by
        // default.
        applyTextStyle();
        updateTopDivider();
        updateBottomDivider();
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // Read before inflateLayout, which applies these fields; the TypedArray is recycled as
            // soon as the values are copied out.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Hr);
            textColor = a.getColor(R.styleable.Hr_appTextColor, 0);
            topDividerVisible = a.getBoolean(R.styleable.Hr_appTopDividerVisible, true);
            bottomDividerVisible = a.getBoolean(R.styleable.Hr_appBottomDividerVisible, false);
            a.recycle();
        }

        this.inflateLayout();
        // Runs after inflation because it reads the heading text from the layout; no separator is
        // placed between the heading and the unselected string.
        AccessibilityHelper.setDescription(binding.listContainer, binding.headingText.getText().toString() + getContext().getString(R.string.accessibilityUnselected));
        AccessibilityHelper.markAsButton(binding.listContainer);
    }

    /**
     * This called when clicked on this list item
     */
    @SuppressLint("ResourceAsColor")
    private void onItemClick(View v) {
        //Checking the current state of the list item
        if (binding.listArrow.getDrawable() != null &&
                (binding.listArrow.getDrawable().getConstantState()
                        .equals(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_up_chevron_blue)).getConstantState()))) {
            // A drawable matching the up chevron means the row is open, so the tap collapses it.
            // requireNonNull throws if the chevron resource cannot be loaded, instead of failing
            // inside equals.
            showUncheckedState();
        } else {
            // The fragment is chosen by which field is non-null rather than by flags:
            // reportFragment first, then upadacFragment, else symptomFragment. In each branch the
            // fragment's release call comes before this row opens and is registered.
            if (reportFragment != null) {
                reportFragment.releaseExpandedView();
                showCheckedState();
                reportFragment.setLastExpandedView(this);
                reportFragment.requestFocusOnExpandedView();
            } else {
                if (upadacFragment != null) {
                    upadacFragment.collapseExpandedView();
                    showCheckedState();
                    upadacFragment.setExpandedView(this);
                    upadacFragment.scrollToExpandedView();
                }
                else {
                    symptomFragment.refreshExpandedView();
                    showCheckedState();
                    symptomFragment.setLastExpandedView(this);
                    symptomFragment.scrollToExpandedView();
                }
            }
        }
    }

    /*
     * Show the arrow pointing downwards in the list item.
     * */
    public void showUncheckedState() {
        // Collapsed look; bindInjectionReports calls this first so every bind starts collapsed.
        binding.listArrow.setVisibility(VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_down_chevron_gray));
        AccessibilityHelper.setDescription(binding.listContainer, binding.headingText.getText().toString() + getContext().getString(R.string.accessibilityUnselected));
        binding.infusionContainer.setVisibility(GONE);
    }

    /*
     * Show the arrow pointing upwards in the list item
     * */
    private void showCheckedState() {
        binding.listArrow.setVisibility(VISIBLE);
        // The up chevron set here is what onItemClick compares against to detect the open state.
        binding.listArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_up_chevron_blue));
        AccessibilityHelper.setDescription(binding.listContainer, binding.headingText.getText().toString() + getContext().getString(R.string.accessibilitySelected));
        binding.infusionContainer.setVisibility(VISIBLE);
    }

    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        bottomDividerVisible = mBottomHeaderVisibility;
        updateBottomDivider();
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        topDividerVisible = mTopHeaderVisibility;
        updateTopDivider();
    }

    @SuppressLint("SetTextI18n")
    public void bindInjectionReports(List<ReminderSchedule> injectionReportDataList) {
        //Set the default state of the list item
        showUncheckedState();
        // All three checkboxes start hidden, so only schedules found in this list can reveal one.
        binding.firstInfusionCheckBox.setVisibility(GONE);
        binding.secondInfusionCheckBox.setVisibility(GONE);
        binding.thirdInfusionCheckBox.setVisibility(GONE);
        for (ReminderSchedule scheduledReminder : injectionReportDataList) {
            // Null schedules and schedules with no entries are skipped. Only the first entry's day
            // number decides: 117, 121 and 122 map to the first, second and third checkbox, and
            // any other value is ignored. If two schedules share a day number, the later one's
            // date overwrites the label.
            if (scheduledReminder != null && !scheduledReminder.getReminderEntries().isEmpty()){
                if (scheduledReminder.getReminderEntries().get(0).getDayNumber() == 117) {
                    binding.firstInfusionCheckBox.setVisibility(VISIBLE);
                    binding.firstInfusionCheckBox.setChecked(true);
                    // The label is the resource text, ' - ' and the formatted timestamp; a zero or
                    // negative timestamp leaves the part after the dash empty.
                    binding.firstInfusionCheckBox.setText(getContext().getString(R.string.scheduleFirstInfusionLabel) + " - " + formatDate(scheduledReminder.getTimestamp()));
                    // The typeface is loaded from the asset path stored in the string resource,
                    // once for each matched schedule.
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_SourceSansPro_Regular));
                    binding.firstInfusionCheckBox.setTypeface(typeface);
                } else if (scheduledReminder.getReminderEntries().get(0).getDayNumber() == 121) {
                    binding.secondInfusionCheckBox.setVisibility(VISIBLE);
                    binding.secondInfusionCheckBox.setChecked(true);
                    binding.secondInfusionCheckBox.setText(getContext().getString(R.string.scheduleSecondInfusionHeadingLabel) + " - " + formatDate(scheduledReminder.getTimestamp()));
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_SourceSansPro_Regular));
                    binding.secondInfusionCheckBox.setTypeface(typeface);
                } else if (scheduledReminder.getReminderEntries().get(0).getDayNumber() == 122) {
                    binding.thirdInfusionCheckBox.setVisibility(VISIBLE);
                    binding.thirdInfusionCheckBox.setChecked(true);
                    binding.thirdInfusionCheckBox.setText(getContext().getString(R.string.scheduleThirdInfusionLabel) + " - " + formatDate(scheduledReminder.getTimestamp()));
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_SourceSansPro_Regular));
                    binding.thirdInfusionCheckBox.setTypeface(typeface);
                }
            }
            binding.listContainer.setOnClickListener(this::onItemClick);
        }
    }

    /**
     * Only wraps applyTextColor.
     */
    private void applyTextStyle() {
        applyTextColor();
    }

    private void updateTopDivider() {
        binding.topDivider.setVisibility(topDividerVisible ? VISIBLE : GONE);
    }

    private void updateBottomDivider() {
        binding.bottomDivider.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
    }

    private void applyTextColor() {
        if (textColor != 0) {
            binding.headingText.setTextColor(textColor);
        }
    }

    private String formatDate(final long injectionTimeInMillis) {
        String dateString = "";
        if (injectionTimeInMillis > 0) {
            // A zero or negative timestamp gives an empty string; otherwise the result is the full
            // month name, a two-digit day and a four-digit year.
            dateString = AppUtils.formatDate(new Date(injectionTimeInMillis), "MMMM dd, yyyy");
        }
        return dateString;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.listContainer.setEnabled(enabled);
        // Half opacity marks the disabled state, and disabling the container also stops its
        // clicks.
        if (enabled) {
            binding.listContainer.setAlpha(1f);
        } else {
            binding.listContainer.setAlpha(0.5f);
        }
    }

    /**
     * Each setter stores one candidate for onItemClick, which checks them by non-null in a fixed
     * order, so when more than one is set reportFragment takes precedence.
     */
    public void setUpadacViewRisaReportFragment(ExportReportPreviewFragment fragment) {
        this.upadacFragment = fragment;
    }

    public void setViewRisaSoltaRoFragment(HumiraReportFragment fragment){
        this.reportFragment = fragment;
    }

    public void setViewSoltaRoFragment(SoltaRoFragment fragment){
        this.symptomFragment = fragment;
    }

}
