/*
 * Shows one expandable entry of an injection history list: a heading with date and talkback text,
 * dividers, an avatar, and a collapsible block of lot and expiry rows. Constructors read XML
 * attributes into fields, then `initView` inflates `avatar_list_item` via data binding and applies
 * them. `bindReport` fills the heading, adds a report card and one row per lot/expiry item of each
 * matching dose, and starts collapsed. Tapping the row toggles the block and its arrow icon.
 * `setFromDrugType` should follow `bindReport`, since `bindReport` makes the arrow visible again.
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
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.databinding.AvatarListItemBinding;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.data.DoseState;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.Date;

import lot.ExpiryLotItem;
import lot.LotAndExpiryArray;

public class InjectionReportView extends LinearLayout {

    /**
     * Stored at construction and used for inflation, drawables and fonts.
     */
    private Context mContext;
    /**
     * Heading text
     */
    private String mHeadingText = "";
    /**
     * Heading text color
     */
    private int mHeadingTextColor = 0;
    /**
     * Defaults to true, so the top divider shows unless the XML turns it off.
     */
    private boolean mTopHeaderVisibility = true;
    private boolean mBottomHeaderVisibility;
    /**
     * Created once in `initView`; every other method dereferences it, so nothing may run before
     * inflation.
     */
    private AvatarListItemBinding binding;


    public InjectionReportView(Context context) {
        super(context);
        init(context, null);
    }

    public InjectionReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InjectionReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Parse the xml received
     *
     * @param context view context
     * @param attrs   AttributeSet containing key name and its corresponding values
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InjectionReportView);
            mHeadingTextColor = a.getColor(5, 0);
            // Can be null when the attribute is absent; `applyTitle` then leaves the layout's own
            // heading text in place.
            mHeadingText = a.getString(6);
            mTopHeaderVisibility = a.getBoolean(7, true);
            mBottomHeaderVisibility = a.getBoolean(0, false);
            a.recycle();
        }
        initView();
    }

    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // `attachToRoot` is true, so the inflated layout becomes this `LinearLayout`'s content.
        binding = DataBindingUtil.inflate(inflater, R.layout.avatar_list_item, this, true);

        //apply text
        bindAll();

        // set divider layout visibility
        setTopDividerVisibility(mTopHeaderVisibility);
        // Together with the call above, this reapplies the divider attributes read in init.
        // Without them the top divider is shown and the bottom one hidden.
        setBottomDividerVisibility(mBottomHeaderVisibility);
    }

    /**
     * Collapsed state: dropdown arrow shown and lot/expiry block hidden.
     */
    private void showPlaceholderIcon() {
        binding.listArrowImage.setVisibility(VISIBLE);
        binding.listArrowImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_dropdown_arrow_select));
        binding.injectionContainer.setVisibility(GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled state is mirrored to the inner container, which is dimmed to half alpha when
        // disabled.
        binding.listContainer.setEnabled(enabled);
        if (enabled) {
            binding.listContainer.setAlpha(1f);
        } else {
            binding.listContainer.setAlpha(0.5f);
        }
    }

    private void applyTypeface() {
        binding.listHeadingText.setTypeface(FontUtils.getTypeface(mContext.getString(R.string.font_semibold), mContext));
    }

    private void applyTitle() {
        if (mHeadingText != null && !mHeadingText.isEmpty()) {
            binding.listHeadingText.setText(mHeadingText);
        }
    }

    private void applyTitleColor() {
        // 0 means no color attribute was read, so the layout's own heading color stays.
        if (mHeadingTextColor != 0) {
            binding.listHeadingText.setTextColor(mHeadingTextColor);
        }
    }

    /**
     * When the current arrow drawable is the add-toggle icon, compared by constant state, the row
     * collapses. Otherwise it expands and shows the add-toggle icon.
     */
    private void onIconClick(View view) {
        Drawable iconPlus = ContextCompat.getDrawable(mContext, R.drawable.ic_toggle_add);
        if (binding.listArrowImage.getDrawable() != null) {
            if (iconPlus != null && binding.listArrowImage.getDrawable().getConstantState().equals(iconPlus.getConstantState())) {
                showPlaceholderIcon();
            } else {
                binding.listArrowImage.setImageDrawable(iconPlus);
                binding.injectionContainer.setVisibility(VISIBLE);
            }
        }
    }

    private void updateBottomDivider() {
        binding.bottomDivider.setVisibility(mBottomHeaderVisibility ? VISIBLE : GONE);
    }

    private void updateTopDivider() {
        binding.topDivider.setVisibility(mTopHeaderVisibility ? VISIBLE : GONE);
    }

    /**
     * Order matters only in that every step needs `binding`; each step reads the fields that
     * `init` filled.
     */
    private void bindAll() {
        applyTitle();
        applyTypeface();
        applyTitleColor();
        updateTopDivider();
        updateBottomDivider();
        bindAvatar();
    }

    /**
     * The large-avatar setting wins over gender. Only a "FEMALE" gender, in any case, gets the
     * female placeholder. A missing or other gender falls back to male. isLeftSided is not touched in
     * the large-avatar branch.
     */
    private void bindAvatar() {
        // The flags set after the image choice apply in all three branches.
        binding.avatarImage.setFromRisaReportView(true);
        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().useLargeAvatar()) {
            binding.avatarImage.setAvatarImage(R.drawable.female_avatar_grey_large);
        } else if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getStatus() != null && SessionAccess.getSessionSettings().getStatus().equalsIgnoreCase("FEMALE")) {
            binding.avatarImage.setAvatarImage(R.drawable.shape_circle_filled_avatar_placeholder);
            binding.avatarImage.isLeftSided = false;
        } else {
            binding.avatarImage.setAvatarImage(R.drawable.male_avatar_grey);
            binding.avatarImage.isLeftSided = true;
        }

        binding.avatarImage.setIsShowLastInjectionSite(true);
        binding.avatarImage.setIsFromInjectionSite(false);
        binding.avatarImage.setIsFromHistory(true);

    }

    /**
     * Set visibility of the bottom divider
     *
     * @param mBottomHeaderVisibility bottom divider to be visible or gone
     */
    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        this.mBottomHeaderVisibility = mBottomHeaderVisibility;
        updateBottomDivider();
    }

    /**
     * Set visibility of the top divider
     *
     * @param mTopHeaderVisibility top divider to be visible or gone
     */
    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        this.mTopHeaderVisibility = mTopHeaderVisibility;
        updateTopDivider();
    }

    public void bindReport(DoseState injectionReportDataList, int size, int injectionReportCount) {
        // Every bind starts collapsed, whatever state the row was in.
        showPlaceholderIcon();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if (injectionReportDataList != null) {
            binding.listHeadingText.setText(formatInjectionTime(injectionReportDataList.getTimestamp(), injectionReportDataList.getDoseCount()));

            // Set the title and desc for talkback
            if (injectionReportCount == 1) {
                AccessibilityHelper.setDescription(binding.listHeadingText, getContext().getString(R.string.injection_count_accessibility) + injectionReportCount + getContext().getString(R.string.out_of_text) + size + formatInjectionTime(injectionReportDataList.getTimestamp(), injectionReportDataList.getDoseCount()));
            } else if (injectionReportCount == size) {
                AccessibilityHelper.setDescription(binding.listHeadingText, getContext().getString(R.string.last_injection_count_accessibility) + injectionReportCount + getContext().getString(R.string.out_of_text) + size + formatInjectionTime(injectionReportDataList.getTimestamp(), injectionReportDataList.getDoseCount()) + getContext().getString(R.string.heading));
            } else {
                AccessibilityHelper.setDescription(binding.listHeadingText, getContext().getString(R.string.injection_count_accessibility) + injectionReportCount + getContext().getString(R.string.out_of_text) + size + formatInjectionTime(injectionReportDataList.getTimestamp(), injectionReportDataList.getDoseCount()));
            }

            // Add injection parent value card
            View injectionRowContainer = layoutInflater.inflate(R.layout.expand_injection_report, null, false);
            binding.injectionContainer.addView(injectionRowContainer);

            // Add child (injection value rows)
            if (injectionReportDataList.getDoses() != null && !injectionReportDataList.getDoses().isEmpty()) {
                for (int i = 0; i < injectionReportDataList.getDoses().size(); i++) {
                    // A dose gets rows only if its injected date equals the report timestamp under
                    // `==`; other doses in the list are skipped.
                    if (injectionReportDataList.getTimestamp() == injectionReportDataList.getDoses().get(i).getInjectedDate()) {
                        addLogEntries(injectionReportDataList.getDoses().get(i));
                    }
                }

            }

        }
        // The click listener is installed even when the report is null.
        binding.listContainer.setOnClickListener(view -> onIconClick(view));
    }

    private String formatInjectionTime(final long injectionTimeInMillis, int doseType) {
        // A timestamp of 0 or less gives an empty string. Otherwise the date is formatted with
        // time of day only for the one dose type compared here, then capitalized, and two
        // localized words are swapped for their display forms.
        return injectionTimeInMillis > 0 ? AppHelperUtils.capitalize(AppUtils.formatDate(new Date(injectionTimeInMillis), doseType == Integer.parseInt("10788") ? "MMM dd, yyyy hh:mm a" : "MMM dd, yyyy")).replace(getContext().getString(R.string.heading_heading_consumed), getContext().getString(R.string.consumed)).replace(getContext().getString(R.string.text_scheduled), getContext().getString(R.string.scheduled)) : "";
    }

    private String valueOrNotAvailable(final String expiryDate) {
        // Null or empty input falls back to the localized "not available" string; `lotOrDefault`
        // applies the same rule.
        return expiryDate != null && !expiryDate.isEmpty() ? expiryDate : getContext().getResources().getString(R.string.na);
    }

    private String lotOrDefault(final String lotNumber) {
        return lotNumber != null && !lotNumber.isEmpty() ? lotNumber : getContext().getResources().getString(R.string.na);
    }

    /**
     * Parsed JSON with a non-empty list gives one row per non-null item. JSON present but empty
     * after parsing, or no JSON at all, gives a single row from the log's own lot and expiry. A
     * null log adds nothing.
     */
    private void addLogEntries(MedicationConsumptionLogData logData) {
        if (logData != null) {

            if (logData.getLotExpiryJson() != null && !logData.getLotExpiryJson().isEmpty()) {

                LotAndExpiryArray lotAndExpiryArray = (LotAndExpiryArray) JsonUtils.fromJson(logData.getLotExpiryJson(), LotAndExpiryArray.class);

                if (lotAndExpiryArray != null && lotAndExpiryArray.getLotNoExpiryList() != null && !lotAndExpiryArray.getLotNoExpiryList().isEmpty()) {

                    for (ExpiryLotItem item : lotAndExpiryArray.getLotNoExpiryList()) {
                        if (item != null) {
                            View injectionChildItemView = LayoutInflater.from(getContext()).inflate(R.layout.expand_injection_child_report, null, false);
                            binding.lotExpiryContainer.addView(injectionChildItemView);
                            AppTextView lotNoNa = injectionChildItemView.findViewById(R.id.lot_no_na);
                            AppTextView expValueNa = injectionChildItemView.findViewById(R.id.exp_value_na);
                            expValueNa.setText(valueOrNotAvailable(item.getExpiryDate()));
                            lotNoNa.setText(lotOrDefault(item.getLotNumber()));
                        }
                    }
                } else {
                    View injectionChildItemView = LayoutInflater.from(getContext()).inflate(R.layout.expand_injection_child_report, null, false);
                    binding.lotExpiryContainer.addView(injectionChildItemView);
                    AppTextView lotNoNa = injectionChildItemView.findViewById(R.id.lot_no_na);
                    AppTextView expValueNa = injectionChildItemView.findViewById(R.id.exp_value_na);
                    expValueNa.setText(valueOrNotAvailable(logData.getProductExpiry()));
                    lotNoNa.setText(lotOrDefault(logData.getLotNumber()));
                }

            } else {
                View injectionChildItemView = LayoutInflater.from(getContext()).inflate(R.layout.expand_injection_child_report, null, false);
                binding.lotExpiryContainer.addView(injectionChildItemView);
                AppTextView lotNoNa = injectionChildItemView.findViewById(R.id.lot_no_na);
                AppTextView expValueNa = injectionChildItemView.findViewById(R.id.exp_value_na);
                expValueNa.setText(valueOrNotAvailable(logData.getProductExpiry()));
                lotNoNa.setText(lotOrDefault(logData.getLotNumber()));
            }

        }
    }

    public void setFromDrugType(int drugType) {
        // Only drug type 2 hides the arrow; any other value leaves it as it is.
        if (drugType == 2) {
            binding.listArrowImage.setVisibility(GONE);
        }
    }
}
