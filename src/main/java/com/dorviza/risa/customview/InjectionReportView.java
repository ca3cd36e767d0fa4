/*
 * Renders one expandable report row for a single ReminderSchedule: a date heading, a chevron, and
 * a hidden container holding an avatar with injection sites plus one lot/expiry row per logged
 * product. Construction reads the Hr styled attributes, inflates avatar_list_item through data
 * binding, then applies heading style, dividers and fixed avatar flags. bindInjectionReport must
 * be called afterwards to fill the row. It matches consumption logs to the schedule timestamp,
 * links reminder entries through the last matched log id, and picks the avatar drawable and side
 * labels from the result. Tapping toggles the row, and on expand it registers itself with
 * whichever of three owning fragments the flags and setters chose.
 */
package com.dorviza.risa.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.AvatarListItemBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.reports.HumiraReportFragment;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.risa.ui.fragments.activity.SoltaRoFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportPreviewFragment;
import lot.ExpiryLotItem;
import lot.LotAndExpiryArray;

import java.util.ArrayList;
import java.util.Date;

public class InjectionReportView extends LinearLayout {
    /**
     * Kept from initView so that the later drawable, inflater and font lookups use the context the
     * view was created with.
     */
    private Context context;
    private String title = "";
    /**
     * A value of 0 means no appTextColor attribute was given; applyTextColor then leaves the
     * layout's colour, so a colour whose int value is 0 cannot be applied through this field.
     */
    private int textColor = 0;
    /**
     * These two flags choose the fragment that onItemClick talks to. The first flag wins when both
     * are set, and with neither set symptomFragment is used, so the matching fragment setter has
     * to be called before the first tap.
     */
    private boolean fromHumira = false;
    private boolean fromUpadac = false;
    private boolean topDividerVisible, bottomDividerVisible;
    private AvatarListItemBinding binding;
    private SoltaRoFragment symptomFragment;
    private HumiraReportFragment reportFragment;
    private ExportReportPreviewFragment upadacFragment;

    /**
     * Every constructor funnels into initView, so the layout is inflated and binding is non-null
     * as soon as construction returns.
     */
    public InjectionReportView(Context context) {
        super(context);
        initView(context, null);
    }

    public InjectionReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    public InjectionReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs);
    }

    public InjectionReportView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context, attrs);
    }

    private void inflateLayout() {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout and
        // binding refers to views inside it.
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.avatar_list_item, this, true);
        bindAll();
        // These calls run after bindAll and overwrite the divider flags read from the Hr
        // attributes, so the top divider always ends up visible and the bottom one hidden,
        // whatever the XML set.
        setTopDividerVisibility(true);
        setBottomDividerVisibility(false);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // Attributes are read before inflateLayout because bindAll applies title, colour and
            // dividers from these fields; the TypedArray is recycled as soon as the values are
            // copied out.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Hr);
            textColor = a.getColor(R.styleable.Hr_appTextColor, 0);
            // getString can return null when the attribute is absent; applyTitle checks for that.
            title = a.getString(R.styleable.Hr_appTitle);
            topDividerVisible = a.getBoolean(R.styleable.Hr_appTopDividerVisible, false);
            bottomDividerVisible = a.getBoolean(R.styleable.Hr_appBottomDividerVisible, false);
            a.recycle();
        }
        this.inflateLayout();
    }

    /**
     * This called when clicked on this list item
     */
    @SuppressLint("ResourceAsColor")
    private void onItemClick(View v) {
        //Checking the current state of the list item
        if (binding.listArrowImage.getDrawable() != null &&
                (binding.listArrowImage.getDrawable().getConstantState()
                        .equals(ContextCompat.getDrawable(context, R.drawable.ic_up_chevron_blue).getConstantState()))) {
                // The expanded state is inferred from the arrow image. A drawable whose constant
                // state matches the up chevron set by showCheckedState means the row is open, so
                // this tap collapses it; a missing drawable or any other image counts as
                // collapsed.
                showUncheckedState();
        } else {
            // In every branch the fragment's release, collapse or refresh call comes before
            // showCheckedState and before this view is registered with it, and the focus or scroll
            // request comes last, once the container is visible.
            if (fromHumira) {
                reportFragment.releaseExpandedView();
                showCheckedState();
                reportFragment.setLastExpandedView(this);
                reportFragment.requestFocusOnExpandedView();
            } else if(fromUpadac) {
                upadacFragment.collapseExpandedView();
                showCheckedState();
                upadacFragment.setExpandedView(this);
                upadacFragment.scrollToExpandedView();
            } else {
                symptomFragment.refreshExpandedView();
                showCheckedState();
                symptomFragment.setLastExpandedView(this);
                symptomFragment.scrollToExpandedView();
            }

        }
    }

    /*
     * Show the arrow pointing downwards in the list item.
     * */
    public void showUncheckedState() {
        // The collapsed look is a down chevron, the unselected suffix after a '.', and a hidden
        // injection container. bindInjectionReport calls this first so each freshly bound row
        // starts collapsed.
        binding.listArrowImage.setVisibility(VISIBLE);
        AccessibilityHelper.setDescription(binding.listContainer, binding.listHeadingText.getText().toString() + "." + getContext().getString(R.string.accessibilityUnselected));
        binding.listArrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_down_chevron_gray));
        binding.injectionContainer.setVisibility(GONE);
    }

    /*
     * Show the arrow pointing upwards in the list item
     * */
    private void showCheckedState() {
        // The up chevron drawn here is exactly what onItemClick compares against to detect that
        // the row is expanded.
        binding.listArrowImage.setVisibility(VISIBLE);
        AccessibilityHelper.setDescription(binding.listContainer, binding.listHeadingText.getText().toString() + "." + getContext().getString(R.string.accessibilitySelected));
        binding.listArrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_up_chevron_blue));
        binding.injectionContainer.setVisibility(VISIBLE);
    }

    /**
     * Keeps the field and the divider view in step; inflateLayout uses both setters.
     */
    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        bottomDividerVisible = mBottomHeaderVisibility;
        updateBottomDivider();
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        topDividerVisible = mTopHeaderVisibility;
        updateTopDivider();
    }

    /**
     * Views are appended to injectionContainer and lotExpiryContainer, not replaced, so each call
     * adds another divider and further lot rows to those from earlier calls. A null schedule
     * leaves the heading and avatar as they were but still makes the row clickable.
     */
    public void bindInjectionReport(ReminderSchedule injectionReportDataList) {
        //Set the default state of the list item
        showUncheckedState();
        ArrayList<MedicationConsumptionLogData> medicationConsumptionLogs = new ArrayList<>();
        ArrayList<ReminderEntry> mMatchedReminderEntries = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        boolean  isRisaCDInjectionSiteFound = false;
        // Holds the consumption-log id of the last log matched below. It stays 0 when no log
        // matches, and then reminder entries whose sequence is 0 are the ones collected.
        int sqnVal = 0;
        if (injectionReportDataList != null) {
            binding.listHeadingText.setText(formatDate(injectionReportDataList.getTimestamp()));
            // This replaces the description set by showUncheckedState above, which was built
            // before the heading held the date; the separator here is three spaces rather than
            // '.'.
            AccessibilityHelper.setDescription(binding.listContainer, binding.listHeadingText.getText().toString() + "   "  + getContext().getString(R.string.accessibilityUnselected));
            View v = inflater.inflate(R.layout.injection_divider, null, false);
            binding.injectionContainer.addView(v);
            if (!injectionReportDataList.getScheduledReminders().isEmpty()) {
                for (int i = 0; i < injectionReportDataList.getScheduledReminders().size(); i++) {
                    // Only logs whose injected date equals the schedule timestamp to the
                    // millisecond belong to this row. Each one adds its lot/expiry rows and
                    // overwrites sqnVal; for example, logs with ids 5 and 7 both at the timestamp
                    // leave sqnVal = 7.
                    if (injectionReportDataList.getTimestamp() == injectionReportDataList.getScheduledReminders().get(i).getInjectedDate()) {
                        addInjectionLogs(injectionReportDataList.getScheduledReminders().get(i));
                        sqnVal = injectionReportDataList.getScheduledReminders().get(i).getConsumptionLogId();
                        medicationConsumptionLogs.add(injectionReportDataList.getScheduledReminders().get(i));
                    }
                }
            }
            if (!injectionReportDataList.getReminderEntries().isEmpty()){
                for (int i = 0; i < injectionReportDataList.getReminderEntries().size(); i++){
                    // Entries are linked by sequence == sqnVal, so only entries of the last
                    // matched log are kept. Any kept entry with a day number of 118 or more sets
                    // the flag: with sqnVal = 7, an entry of sequence 7 and day 118 or 130 sets
                    // it, while day 117 does not.
                    if (sqnVal == injectionReportDataList.getReminderEntries().get(i).getSequence()){
                        mMatchedReminderEntries.add(injectionReportDataList.getReminderEntries().get(i));
                        if (injectionReportDataList.getReminderEntries().get(i).getDayNumber() >= 118){
                            isRisaCDInjectionSiteFound = true;
                        }
                    }
                }
            }
            // With the flag set, the avatar receives the data through setDataWithoutRecalc and has
            // both of its RisaCD flags turned on; otherwise setMedicationAndInjectionData is used.
            if (isRisaCDInjectionSiteFound) {
                binding.avatarImage.setDataWithoutRecalc(medicationConsumptionLogs, mMatchedReminderEntries);
                binding.avatarImage.setRisaCDInjectionSitesFound(true);
                binding.avatarImage.setRisaCDView(true);
            } else {
                binding.avatarImage.setMedicationAndInjectionData(medicationConsumptionLogs, mMatchedReminderEntries);
            }
            // Avatar shown for every profile once a RisaCD injection site was found
            int risaCDAvatarRes = 2131231326;
            // The generic-avatar setting is checked first, then a status equal to FEMALE ignoring
            // case, else the male face; the flag swaps in risaCDAvatarRes in all three.
            // isLeftSided follows the flag in the female branch, is always true in the last branch
            // and is left alone in the generic one.
            if(ViewState.getInstance().getAppSession().isGenericAvatarSelected()) {
                binding.avatarImage.setAvatarImage(isRisaCDInjectionSiteFound ? risaCDAvatarRes : R.drawable.avatar_generic_male_24);
            } else if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("FEMALE")) {
                binding.avatarImage.setAvatarImage(isRisaCDInjectionSiteFound ? risaCDAvatarRes : R.drawable.avatar_female_99);
                binding.avatarImage.isLeftSided = isRisaCDInjectionSiteFound;
            } else {
                binding.avatarImage.setAvatarImage(isRisaCDInjectionSiteFound ? risaCDAvatarRes : R.drawable.avatar_male_face_99);
                binding.avatarImage.isLeftSided = true;
            }
            // Needs the flag computed above, because a found site forces both side labels visible
            // and hides the avatar header.
            updateSiteLabels(injectionReportDataList.getTimestamp(), isRisaCDInjectionSiteFound);
        }
        // Set even when the schedule is null, so the row still toggles.
        AccessibilityHelper.markAsButton(binding.listContainer);
        binding.listContainer.setOnClickListener(this::onItemClick);
    }

    private void bindAll() {
        // Applies everything read from the attributes plus the fixed avatar mode; runs once, right
        // after inflation.
        applyTitle();
        applyTypeface();
        applyTextColor();
        updateTopDivider();
        updateBottomDivider();
        configureInjectionSite();
    }

    private void applyTypeface() {
        // The font is looked up through FontUtils by the name stored in the string resource.
        binding.listHeadingText.setTypeface(FontUtils.getTypeface(context.getString(R.string.font_SourceSansPro_Regular), context));
    }

    private void applyTitle() {
        // A null or empty title keeps the layout's heading text; bindInjectionReport later sets
        // the heading to the formatted date.
        if (title != null && !title.isEmpty()) {
            binding.listHeadingText.setText(title);
        }
    }

    private void updateTopDivider() {
        binding.topDivider.setVisibility(topDividerVisible ? VISIBLE : GONE);
    }

    private void updateBottomDivider() {
        binding.bottomDivider.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
    }

    private void applyTextColor() {
        if (textColor != 0) {
            binding.listHeadingText.setTextColor(textColor);
        }
    }

    private void configureInjectionSite() {
        // Fixed avatar mode for this row, set once at inflation; bindInjectionReport may
        // additionally switch on the RisaCD flags for each schedule.
        binding.avatarImage.setFromRisaReportView(true);
        binding.avatarImage.setIsShowLastInjectionSite(true);
        binding.avatarImage.setIsFromInjectionSite(false);
        binding.avatarImage.setIsIsRisaInjectionSite(true);
        binding.avatarImage.setIsFromHistory(true);
    }

    private void updateSiteLabels(long injDate, boolean risaCDSiteFound) {
        // A comma in the drug names logged for this timestamp is taken as more than one name, and
        // then neither the header nor the side labels are changed at all.
        String labelValue = MedicationConsumptionLogAccess.getDrugNamesForDate(injDate);
        if (!labelValue.contains(",")) {
            binding.avatarHeaderText.setText(labelValue);
            // When the boolean preference is true, the current left and right label texts get
            // their first letter capitalised; the texts themselves come from the layout.
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", Boolean.FALSE)) {
                binding.leftText.setText(StringUtils.capitalizeFirst(binding.leftText.getText().toString()));
                binding.rightText.setText(StringUtils.capitalizeFirst(binding.rightText.getText().toString()));
            }
            // Site labels are matched case-insensitively as substrings in this order, and only the
            // first match applies; when none matches, the side labels keep their previous
            // visibility. A match on upperArmRightLabel, for instance, shows only rightText.
            if (labelValue.toLowerCase().contains(getContext().getResources().getString(R.string.abdomenLoweraLabel).toLowerCase())) {
                binding.leftText.setVisibility(VISIBLE);
                binding.rightText.setVisibility(VISIBLE);
            } else if (labelValue.toLowerCase().contains(getContext().getResources().getString(R.string.abdomenLoweraLeftLabel).toLowerCase())) {
                binding.leftText.setVisibility(VISIBLE);
                binding.rightText.setVisibility(INVISIBLE);
            } else if (labelValue.toLowerCase().contains(getContext().getResources().getString(R.string.upperArmRightLabel).toLowerCase())) {
                binding.leftText.setVisibility(INVISIBLE);
                binding.rightText.setVisibility(VISIBLE);
            } else if (labelValue.toLowerCase().contains(getContext().getResources().getString(R.string.upperLegLeftLabel).toLowerCase())) {
                binding.leftText.setVisibility(VISIBLE);
                binding.rightText.setVisibility(INVISIBLE);
            } else if (labelValue.toLowerCase().contains(getContext().getResources().getString(R.string.upperArmLeftLabel).toLowerCase())) {
                binding.leftText.setVisibility(VISIBLE);
                binding.rightText.setVisibility(INVISIBLE);
            }

            // Overrides the keyword result: both sides are shown and the header is hidden.
            if(risaCDSiteFound) {
                binding.leftText.setVisibility(VISIBLE);
                binding.rightText.setVisibility(VISIBLE);
                binding.avatarHeaderText.setVisibility(GONE);
            }
        }
    }

    private String formatDate(final long injectionTimeInMillis) {
        String dateString = "";
        // A zero or negative timestamp gives an empty heading; otherwise the pattern yields the
        // full month name, a two-digit day and a four-digit year.
        if (injectionTimeInMillis > 0) {
            if (DateFormat.is24HourFormat(getContext())) {
                dateString = AppUtils.formatDate(new Date(injectionTimeInMillis), "MMMM dd, yyyy");
            } else {
                dateString = AppUtils.formatDate(new Date(injectionTimeInMillis), "MMMM dd, yyyy");
            }
        }
        return dateString;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.listContainer.setEnabled(enabled);
        // A disabled row is dimmed to half opacity, and disabling the container also stops its
        // click listener from firing.
        if (enabled) {
            binding.listContainer.setAlpha(1f);
        } else {
            binding.listContainer.setAlpha(0.5f);
        }
    }

    public void setFromHumira(boolean fromHumira) {
        this.fromHumira = fromHumira;
    }

    public void setFromUpadac(boolean fromUpadac) {
        this.fromUpadac = fromUpadac;
    }

    /**
     * Shares its name with the overload below; the argument type decides which fragment field is
     * set.
     */
    public void setViewRisaSoltaRoFragment(HumiraReportFragment fragment){
        this.reportFragment = fragment;
    }

    public void setViewSoltaRoFragment(SoltaRoFragment fragment){
        this.symptomFragment = fragment;
    }

    public void setViewRisaSoltaRoFragment(ExportReportPreviewFragment fragment){
        this.upadacFragment = fragment;
    }

    /**
     * Builds one lot/expiry row from the log's own product expiry and lot number; used when the
     * log has no usable JSON list.
     */
    private void addLogEntry(MedicationConsumptionLogData obj) {
        View child1 = LayoutInflater.from(getContext()).inflate(R.layout.injection_text, null, false);
        binding.lotExpiryContainer.addView(child1);
        AppTextView expiry = child1.findViewById(R.id.expiryDate);
        expiry.setText(expiryOrDefault(obj.getProductExpiry()));
        AppTextView lotNo = child1.findViewById(R.id.lotNumber);
        lotNo.setText(lotNumberOrDefault(obj.getLotNumber()));
    }

    private void addInjectionLogs(MedicationConsumptionLogData obj) {
        if (obj != null) {
            if (obj.getLotExpiryJson() != null && !obj.getLotExpiryJson().isEmpty()) {
                // A null parse result, a null list or an empty list each fall back to a single row
                // from the log's own fields. Otherwise there is one row per non-null item, and
                // null items are skipped, so a list holding only nulls adds nothing.
                LotAndExpiryArray lotAndExpiryArray = (LotAndExpiryArray) JsonUtils.fromJson(obj.getLotExpiryJson(), LotAndExpiryArray.class);
                if (lotAndExpiryArray == null || lotAndExpiryArray.getLotNoExpiryList() == null || lotAndExpiryArray.getLotNoExpiryList().isEmpty()) {
                    addLogEntry(obj);
                } else {
                    for (ExpiryLotItem item : lotAndExpiryArray.getLotNoExpiryList()) {
                        if (item != null) {
                            View child1 = LayoutInflater.from(getContext()).inflate(R.layout.injection_text, null, false);
                            binding.lotExpiryContainer.addView(child1);
                            AppTextView expiry = child1.findViewById(R.id.expiryDate);
                            expiry.setText(expiryOrDefault(item.getExpiryDate()));
                            AppTextView lotNo = child1.findViewById(R.id.lotNumber);
                            lotNo.setText(lotNumberOrDefault(item.getLotNumber()));
                        }
                    }
                }
            } else {
                addLogEntry(obj);
            }
        }
    }

    /**
     * Null and empty values both show the valueNA string; lotNumberOrDefault below follows the
     * same rule.
     */
    private String expiryOrDefault(final String expiry) {
        return expiry != null && !expiry.isEmpty() ? expiry : getContext().getResources().getString(R.string.valueNA);
    }

    private String lotNumberOrDefault(final String lotNumber) {
        return lotNumber != null && !lotNumber.isEmpty() ? lotNumber : getContext().getResources().getString(R.string.valueNA);
    }
}
