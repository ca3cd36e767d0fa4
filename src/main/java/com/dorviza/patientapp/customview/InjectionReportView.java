/*
 * An expandable list row that shows one report entry: a heading with its formatted time, an avatar
 * fed with the matching consumption records and reminder entries, and one sub-row of lot and
 * expiry text per lot. Every constructor goes through initFromAttributes, which reads the XML
 * attributes and then inflates and styles the layout. setInjectionReport fills the row and leaves
 * it collapsed. A tap on the list container toggles the row, and expanding goes through whichever
 * of three host fragments the from-flags select. The arrow image's drawable also serves as the
 * expanded-or-collapsed state.
 */
package com.dorviza.patientapp.customview;

import soltaro.SoltaRoFragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.AvatarListItemBinding;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.risa.ui.fragments.more.exportreport.HumiraReportFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportFragment;

import java.util.ArrayList;
import java.util.Date;

import lot.ExpiryLotItem;
import lot.LotAndExpiryArray;

public class InjectionReportView extends LinearLayout {

    /**
     * Context passed to the constructor. It is saved before inflation because initViews and the
     * styling methods read it.
     */
    private Context context;
    /**
     * Heading text from XML. It stays empty when no attributes are given and becomes null when the
     * attribute is absent, which applyLabelText tolerates.
     */
    private String labelText = "";
    /**
     * Heading color from XML, where 0 means not set. applyTextColor skips 0, so a color whose int
     * value is 0 is never applied.
     */
    private int textColor = 0;
    private boolean topDividerVisible = true;
    private boolean bottomDividerVisible;
    private AvatarListItemBinding binding;
    /**
     * isFromRisa and isFromUpadac pick which host fragment onSelectionClicked talks to. isFromRisa
     * is checked first, and with neither flag set soltaRoFragment is used.
     */
    private boolean isFromRisa = false;
    /**
     * Host fragments, one per flag case. The one the flags select must be set before the row is
     * first tapped to expand, because onSelectionClicked calls it directly.
     */
    private HumiraReportFragment risaReportFragment;
    private SoltaRoFragment soltaRoFragment;
    private boolean isFromUpadac = false;
    private ExportReportFragment upadacReportFragment;

    /**
     * Every constructor funnels into initFromAttributes. This one passes null attributes, so the
     * field defaults stay.
     */
    public InjectionReportView(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public InjectionReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public InjectionReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    public InjectionReportView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context, attrs);
    }

    /**
     * refreshViews applies the XML divider flags, and the calls below reapply them. Without XML
     * the top divider is shown and the bottom one hidden.
     */
    private void initViews() {
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.avatar_list_item, this, true);
        refreshViews();
        setTopDividerVisibility(topDividerVisible);
        setBottomDividerVisibility(bottomDividerVisible);
    }

    /**
     * Stores the context, copies the styled attributes at indexes 5, 6, 7 and 0 into the fields,
     * recycles the array, and then builds the view. The fields must be filled before initViews
     * runs because refreshViews reads them.
     */
    private void initFromAttributes(final Context context, final AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Hr);
            textColor = typedArray.getColor(5, 0);
            labelText = typedArray.getString(6);
            topDividerVisible = typedArray.getBoolean(7, true);
            bottomDividerVisible = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }
        initViews();
    }

    /**
     * Toggles the row. When the arrow shows the collapse icon the row is expanded, so it
     * collapses. Otherwise the selected host fragment is called first, then this row expands and
     * registers itself as the last expanded view, and finally the fragment's focus or scroll call
     * runs.
     */
    private void onSelectionClicked(View view) {
        // Drawables are compared by ConstantState because getDrawable returns a new Drawable
        // instance each time, so a reference comparison would not match.
        if (binding.listArrowImage.getDrawable() != null
                && binding.listArrowImage.getDrawable().getConstantState()
                .equals(ContextCompat.getDrawable(context, R.drawable.ic_collapse).getConstantState())) {
            showEmptyState();
        } else {
            if (isFromRisa) {
                // The fragment is called before showDefaultState and before
                // setLastExpandedView(this). It therefore runs while the fragment still holds
                // whatever row was registered earlier.
                risaReportFragment.refreshExpandedView();
                showDefaultState();
                risaReportFragment.setLastExpandedView(this);
                risaReportFragment.requestFocusOnExpanded();
            } else if (isFromUpadac) {
                upadacReportFragment.collapseExpandedView();
                showDefaultState();
                upadacReportFragment.setExpandedView(this);
                upadacReportFragment.scrollToExpandedView();
            } else {
                soltaRoFragment.collapseExpandedRow();
                showDefaultState();
                soltaRoFragment.setLastExpandedView(this);
                soltaRoFragment.scrollToExpandedRow();
            }
        }
    }

    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        this.bottomDividerVisible = mBottomHeaderVisibility;
        updateBottomDividerVisibility();
    }

    /**
     * Stores the flag and applies it to the divider immediately.
     */
    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        this.topDividerVisible = mTopHeaderVisibility;
        updateTopDividerVisibility();
    }

    /**
     * Hidden dividers use GONE, so they take up no layout space.
     */
    private void updateTopDividerVisibility() {
        binding.topDivider.setVisibility(topDividerVisible ? VISIBLE : GONE);
    }

    /**
     * Applies every XML-derived setting to the freshly inflated binding. It needs binding to be
     * set, so it only runs after inflation in initViews.
     */
    private void refreshViews() {
        applyLabelText();
        applyTypeface();
        applyTextColor();
        updateTopDividerVisibility();
        updateBottomDividerVisibility();
        configureAvatar();
    }

    /**
     * Picks the avatar drawable from the app session. The plain image wins when isPlainAvatar is
     * set. Otherwise a status equal to FEMALE in any letter case selects the female image,
     * anything else selects the male one, and isMaleAvatar is kept in step. The three flags after
     * the branch are set the same way in every case.
     */
    private void configureAvatar() {
        binding.avatarImage.setFromRisaReportView(true);
        if (ViewState.getInstance().getAppSession().isPlainAvatar()) {
            binding.avatarImage.setAvatarImage(R.drawable.plain_medicine);
        } else {
            if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("FEMALE")) {
                binding.avatarImage.setAvatarImage(R.drawable.avatar_female_x3);
                binding.avatarImage.isMaleAvatar = false;
            } else {
                binding.avatarImage.setAvatarImage(R.drawable.avatar_male_face_99);
                binding.avatarImage.isMaleAvatar = true;
            }
        }
        binding.avatarImage.setIsShowLastInjectionSite(true);
        binding.avatarImage.setIsFromInjectionSite(false);
        binding.avatarImage.setIsFromHistory(true);
    }

    /**
     * Fetches the drug names recorded for the timestamp. A result containing a comma leaves the
     * header and side labels untouched. A single name is shown, and its lowercased text is checked
     * against the syringe, pen and vial strings in that order, with the first hit deciding the
     * labels. A name containing the syringe string shows both labels even if it also contains pen.
     * When none match, both labels keep their current visibility.
     */
    private void setAvatarName(long injectedDate) {
        String avatarNames = MedicationConsumptionLogAccess.getDrugNamesForDate(injectedDate);

        if (!avatarNames.contains(",")) {
            binding.avatarHeaderText.setText(avatarNames);
            if (avatarNames.toLowerCase().contains(getContext().getResources().getString(R.string.syringe).toLowerCase())) {
                binding.leftText.setVisibility(VISIBLE);
                binding.rightText.setVisibility(VISIBLE);
            } else if (avatarNames.toLowerCase().contains(getContext().getResources().getString(R.string.pen).toLowerCase())) {
                binding.leftText.setVisibility(VISIBLE);
                // INVISIBLE, not GONE, keeps the hidden label's space in the layout.
                binding.rightText.setVisibility(INVISIBLE);
            } else if (avatarNames.toLowerCase().contains(getContext().getResources().getString(R.string.vial).toLowerCase())) {
                binding.leftText.setVisibility(View.INVISIBLE);
                binding.rightText.setVisibility(VISIBLE);
            }
        }
    }

    private void updateBottomDividerVisibility() {
        binding.bottomDivider.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
    }

    /**
     * Only a non-null, non-empty label overwrites the heading. When given a report,
     * setInjectionReport later replaces it with the formatted time.
     */
    private void applyLabelText() {
        if (labelText != null && !labelText.isEmpty()) {
            binding.listHeadingText.setText(labelText);
        }
    }

    /**
     * Takes the typeface named by the app_type_face_medium string resource, the same font
     * WeekCalendarView uses for day numbers.
     */
    private void applyTypeface() {
        Typeface latoBlack = FontUtils.getTypeface(context.getString(R.string.app_type_face_medium), context);
        binding.listHeadingText.setTypeface(latoBlack);
    }

    private void applyTextColor() {
        if (textColor != 0) {
            binding.listHeadingText.setTextColor(textColor);
        }
    }

    /**
     * Returns an empty string for times of 0 or below. Otherwise the device's 24-hour setting
     * picks the pattern. The 24-hour pattern gives weekday, month, day and HH:mm with no year; the
     * 12-hour pattern adds the year and an AM/PM marker.
     */
    private String formatInjectionTime(final long injectionTimeInMillis) {
        if(injectionTimeInMillis > 0){
            Date date = new Date(injectionTimeInMillis);
            if (DateFormat.is24HourFormat(getContext())) {
                return AppUtils.formatDate(date, "EEEE, MMMM dd, HH:mm");
            } else {
                return AppUtils.formatDate(date, "EEEE, MMMM dd, yyyy hh:mm a");
            }
        }
        return "";
    }

    /**
     * Collapsed look: the arrow shows the expand icon and the content container is removed from
     * layout. onSelectionClicked reads the arrow's drawable back, so this icon is also the
     * collapsed state.
     */
    public void showEmptyState() {
        this.binding.listArrowImage.setVisibility(VISIBLE);
        this.binding.listArrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_expand));
        this.binding.injectionContainer.setVisibility(GONE);
    }

    /**
     * Expanded look: the collapse icon is on the arrow and the content container is shown.
     * onSelectionClicked treats this icon as meaning expanded.
     */
    public void showDefaultState() {
        this.binding.listArrowImage.setVisibility(VISIBLE);
        this.binding.listArrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_collapse));
        this.binding.injectionContainer.setVisibility(VISIBLE);
    }

    /**
     * Fills the row from one report and leaves it collapsed. A null report only wires the click
     * listener. Otherwise the heading gets the formatted timestamp and a content row is added.
     * Scheduled records whose injected date equals the timestamp get lot rows and go to the
     * avatar, together with the reminder entries of the matched sequence.
     */
    public void setInjectionReport(final ReminderSchedule injectionReportDataList) {
        showEmptyState();
        // Holds the consumption log id of the last matching record. It stays 0 when nothing
        // matches, and then only reminder entries with sequence 0 are kept.
        int sequenceId = 0;
        ArrayList<MedicationConsumptionLogData> medicationConsumptionLogDataArrayList = new ArrayList<>();
        ArrayList<ReminderEntry> reminderEntryArrayList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        if (injectionReportDataList != null) {
            this.binding.listHeadingText.setText(formatInjectionTime(injectionReportDataList.getTimestamp()));
            // Inflated with no parent and attachToRoot false, then added to injectionContainer
            // explicitly.
            View contentView = inflater.inflate(R.layout.consumed_items_row, null, false);
            this.binding.injectionContainer.addView(contentView);

            if (!injectionReportDataList.getScheduledReminders().isEmpty()) {
                for (int i = 0; i < injectionReportDataList.getScheduledReminders().size(); i++) {
                    // Uses exact millisecond equality, so records with any other date are skipped.
                    // For example, two matches with ids 12 then 15 both get lot rows, but
                    // sequenceId ends at 15.
                    if (injectionReportDataList.getTimestamp() == injectionReportDataList.getScheduledReminders().get(i).getInjectedDate()) {
                        addInjectionEntries(injectionReportDataList.getScheduledReminders().get(i));
                        sequenceId = injectionReportDataList.getScheduledReminders().get(i).getConsumptionLogId();
                        medicationConsumptionLogDataArrayList.add(injectionReportDataList.getScheduledReminders().get(i));
                    }
                }
            }

            if (!injectionReportDataList.getReminderEntries().isEmpty()) {
                for (int i = 0; i < injectionReportDataList.getReminderEntries().size(); i++) {
                    // Keeps only entries for sequenceId. In the example above, only entries with
                    // sequence 15 reach the avatar.
                    if (sequenceId == injectionReportDataList.getReminderEntries().get(i).getSequence()) {
                        reminderEntryArrayList.add(injectionReportDataList.getReminderEntries().get(i));
                    }
                }
            }

            // Both lists may be empty here, for instance when no record matched the timestamp.
            this.binding.avatarImage.setMedicationAndInjectionData(medicationConsumptionLogDataArrayList, reminderEntryArrayList);
            // The header name is looked up by the same timestamp, independently of which records
            // matched.
            setAvatarName(injectionReportDataList.getTimestamp());
        }
        // Set on every call, including a null report, so the row can always be toggled. The method
        // reference lets the private handler be used as the listener.
        this.binding.listContainer.setOnClickListener(this::onSelectionClicked);
    }

    /**
     * Adds lot and expiry sub-rows for one record into lotExpiryContainer; a null record adds
     * nothing. Non-empty lot JSON is parsed into a LotAndExpiryArray and gives one sub-row per
     * non-null item. Null or empty JSON, a null parse result, or an empty list each fall back to
     * one sub-row built from the record's own fields. For example, JSON with three items, one of
     * them null, gives two sub-rows.
     */
    private void addInjectionEntries(final MedicationConsumptionLogData medicationConsumptionData) {
        if (medicationConsumptionData != null) {
            if (medicationConsumptionData.getLotExpiryJson() != null
                    && !medicationConsumptionData.getLotExpiryJson().isEmpty()) {
                LotAndExpiryArray lotTags = (LotAndExpiryArray) JsonUtils.fromJson(medicationConsumptionData.getLotExpiryJson(), LotAndExpiryArray.class);
                if (lotTags != null && lotTags.getLotNoExpiryList() != null && !lotTags.getLotNoExpiryList().isEmpty()) {
                    for (final ExpiryLotItem item : lotTags.getLotNoExpiryList()) {
                        if (item != null) {
                            View addView = LayoutInflater.from(getContext()).inflate(R.layout.consumed_items_sub_row, null, false);
                            this.binding.lotExpiryContainer.addView(addView);

                            AppTextView expiryTextView = addView.findViewById(R.id.expiryDate);
                            expiryTextView.setText(expiryOrDefault(item.getExpiryDate()));

                            AppTextView lotTextView = addView.findViewById(R.id.LOT);
                            lotTextView.setText(lotOrDefault(item.getLotNumber()));
                        }
                    }
                } else {
                    addSingleEntry(medicationConsumptionData);
                }
            } else {
                addSingleEntry(medicationConsumptionData);
            }
        }
    }

    /**
     * Builds the fallback sub-row from the record's product expiry and lot number, each replaced
     * by the dash string when missing.
     */
    private void addSingleEntry(MedicationConsumptionLogData medicationConsumptionData) {
        View addView = LayoutInflater.from(getContext()).inflate(R.layout.consumed_items_sub_row, null, false);
        this.binding.lotExpiryContainer.addView(addView);

        AppTextView expiryTextView = addView.findViewById(R.id.expiryDate);
        expiryTextView.setText(expiryOrDefault(medicationConsumptionData.getProductExpiry()));

        AppTextView lotTextView = addView.findViewById(R.id.LOT);
        lotTextView.setText(lotOrDefault(medicationConsumptionData.getLotNumber()));
    }

    /**
     * Null or empty values become the dash string resource, so a sub-row never shows a blank cell.
     */
    private String expiryOrDefault(final String expiryDate) {
        return expiryDate == null || expiryDate.isEmpty()
                ? getContext().getResources().getString(R.string.dash) : expiryDate;
    }

    /**
     * Applies the same rule as expiryOrDefault to the lot number.
     */
    private String lotOrDefault(final String lotNumber) {
        return lotNumber == null || lotNumber.isEmpty()
                ? getContext().getResources().getString(R.string.dash) : lotNumber;
    }

    /**
     * Mirrors the enabled state onto listContainer, which carries the click listener, and dims it
     * to half opacity when disabled. super runs first so the view's own enabled state is updated
     * too.
     */
    @Override
    public void setEnabled(boolean mEnabled) {
        super.setEnabled(mEnabled);
        binding.listContainer.setEnabled(mEnabled);
        if (mEnabled) {
            binding.listContainer.setAlpha(1.0f);
        } else {
            binding.listContainer.setAlpha(0.5f);
        }
    }

    /**
     * Selects the upadacReportFragment branch in onSelectionClicked, but only while isFromRisa is
     * false.
     */
    public void setFromUpadac(boolean fromUpadac) {
        isFromUpadac = fromUpadac;
    }

    /**
     * Selects the risaReportFragment branch, which is checked before any other.
     */
    public void setIsFromRisa(boolean mIsFromRisa) {
        isFromRisa = mIsFromRisa;
    }

    /**
     * Overloaded with the ExportReportFragment version below. Java picks the overload by the
     * argument's static type, and this one fills risaReportFragment.
     */
    public void setRisaViewHumiraReportFragment(HumiraReportFragment mProviderReportFragment) {
        this.risaReportFragment = mProviderReportFragment;
    }

    /**
     * The fragment set here is used when neither from-flag is set.
     */
    public void setViewSoltaRoFragment(SoltaRoFragment mProviderReportFragment) {
        this.soltaRoFragment = mProviderReportFragment;
    }

    /**
     * Has the same name as the setter above but fills upadacReportFragment, which is used when
     * isFromUpadac is set.
     */
    public void setRisaViewHumiraReportFragment(ExportReportFragment upadacReportFragment) {
        this.upadacReportFragment = upadacReportFragment;
    }
}
