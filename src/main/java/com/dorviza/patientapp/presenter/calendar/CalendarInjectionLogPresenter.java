/*
 * Shows one saved injection log in the calendar history. The constructor sets up the patient
 * avatar and starts an InjectionSiteLoader for the given log id. The loader calls back
 * onDataLoaded, which binds the first returned log to the layout and stores it in evveZa. It then
 * sets the left and right labels from the product name and adds one lot-and-expiry row per saved
 * lot entry, or a single row built from the log's own fields. notifyLogSelected hands back the
 * date and id given at construction, and formatInjectionTime is for the caller to use.
 */
package com.dorviza.patientapp.presenter.calendar;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.AvatarHeaderBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.InjectionSiteLoader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import lot.ExpiryLotItem;
import lot.LotAndExpiryArray;

import java.util.ArrayList;
import java.util.Date;

/**
 * Registers itself as the loader's DataListener, so the lot rows and label visibility are only set
 * once the load calls back.
 */
public class CalendarInjectionLogPresenter extends PatientFormPresenter implements InjectionSiteLoader.DataListener {
    private final AvatarHeaderBinding binding;
    private final LogSelectionListener listener;
    private final long selectedDate;
    private final int consumptionLogId;
    /**
     * First log returned by the loader, null until onDataLoaded runs; addSiteRows does nothing
     * while it is null, and showPlaceholderRow reads it without a check.
     */
    private MedicationConsumptionLogData evveZa;

    public interface LogSelectionListener {
        void onLogSelected(long selectedDate, int consumptionLogId);
    }

    public CalendarInjectionLogPresenter(final AvatarHeaderBinding binding,
                                         final LogSelectionListener listener,
                                         final long selectedDate,
                                         final int consumptionLogId) {
        // The context comes from the binding's root view, so the binding must already be inflated.
        super(binding.getRoot().getContext());

        this.binding = binding;
        this.listener = listener;
        this.selectedDate = selectedDate;
        this.consumptionLogId = consumptionLogId;

        // The avatar image and side are set before the loader is created with the same avatarView.
        init();
    }

    private void init() {
        updateAvatar();
        loadInjectionSites();
    }

    private void updateAvatar() {
        // Loads patient data when no session is cached; the lines after it read the session
        // without a null check, so they rely on this load filling it.
        if (ViewState.getInstance().getAppSession() == null)
            PatientDao.loadPatientData();

        // An alternate avatar wins over the status check, and in that case isLeftSided is left as
        // it was; only the two generic avatars set it, true for the man image and false for the
        // woman one.
        if (ViewState.getInstance().getAppSession().hasAlternateAvatar()) {
            binding.avatarView.setAvatarImage(R.drawable.patient_female_b);
        } else {
            // The status is compared ignoring case, so any other value, including an empty one,
            // falls to the man avatar.
            if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("FEMALE")) {
                binding.avatarView.setAvatarImage(R.drawable.generic_woman_avatar);
                binding.avatarView.isLeftSided = false;
            } else {
                binding.avatarView.setAvatarImage(R.drawable.generic_man_avatar);
                binding.avatarView.isLeftSided = true;
            }
        }

        // These three flags are set on every call, whichever image was chosen above.
        binding.avatarView.setIsShowLastInjectionSite(true);
        binding.avatarView.setIsFromInjectionSite(false);
        binding.avatarView.setIsFromHistory(true);
    }

    private void loadInjectionSites() {
        fetchInjectionSites(consumptionLogId);
    }

    private void fetchInjectionSites(final int logId) {
        final InjectionSiteLoader loader =
                new InjectionSiteLoader(binding.avatarView, logId, getContext(), 0);
        loader.setDataListener(this);
        loader.setDataListener(this);
        // start() comes after the listener is set, so the callback has a target when the load
        // finishes.
        loader.start();
    }

    /**
     * Rows are appended to llLotAndExpiry without clearing it, so each call adds to any rows
     * already there.
     */
    private void addSiteRows() {
        if (evveZa != null) {
        if (evveZa.getLotExpiryJson() != null && !evveZa.getLotExpiryJson().isEmpty()) {

            // A null parse result or an empty list falls to the single placeholder row instead.
            LotAndExpiryArray lotLots = (LotAndExpiryArray) JsonUtils.fromJson(evveZa.getLotExpiryJson(), LotAndExpiryArray.class);
            if (lotLots != null && lotLots.getLotNoExpiryList() != null && !lotLots.getLotNoExpiryList().isEmpty()) {
                for (ExpiryLotItem l : lotLots.getLotNoExpiryList()) {
                    // Null entries are skipped, so a list holding only nulls adds no rows and no
                    // placeholder either.
                    if (l != null) {
                        final Context context = getContext();
                        // Inflated with a null parent and then added, so the row gets its layout
                        // params from addView, not from the XML root.
                        final View view = LayoutInflater.from(context).inflate(R.layout.item_lot_and_expiry, null, false);
                        binding.llLotAndExpiry.addView(view);
                        final AppTextView tvExpiry = view.findViewById(R.id.tv_exp);
                        tvExpiry.setText(formatExpiryDate(l.getExpiryDate()));

                        final AppTextView tvLotNumber = view.findViewById(R.id.tv_lot_no);
                        tvLotNumber.setText(formatLotNumber(l.getLotNumber()));
                    }
                }

            } else {
                // no lot list saved for this log, show the log's own lot and expiry
                showPlaceholderRow();
            }
        } else {
            // no lot list saved for this log, show the log's own lot and expiry
            showPlaceholderRow();
        }

        }
    }

    /**
     * Only called from addSiteRows after evveZa was checked for null.
     */
    private void showPlaceholderRow() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_lot_and_expiry, null, false);
        binding.llLotAndExpiry.addView(view);
        final AppTextView tvExpiry = view.findViewById(R.id.tv_exp);
        tvExpiry.setText(formatExpiryDate(evveZa.getProductExpiry()));

        final AppTextView tvLotNumber = view.findViewById(R.id.tv_lot_no);
        tvLotNumber.setText(formatLotNumber(evveZa.getLotNumber()));
    }

    public void notifyLogSelected() {
        listener.onLogSelected(selectedDate, consumptionLogId);
    }

    /**
     * Product names containing a comma count as several products: nothing changes and an empty
     * string comes back. For a single name the three resource strings are tried in order, ignoring
     * case, and the first one contained sets the left and right visibility. If none matches,
     * visibility stays as it was but the name is still returned.
     */
    public String updateSiteVisibility() {
        final String productName = MedicationConsumptionLogAccess.getProductNamesForDoseType(consumptionLogId);
        if (!productName.contains(",")) {

            if (productName.toLowerCase().contains(getContext().getResources().getString(R.string.bold).toLowerCase())) {
                binding.leftText.setVisibility(View.VISIBLE);
                binding.rightText.setVisibility(View.VISIBLE);
            } else if (productName.toLowerCase().contains(getContext().getResources().getString(R.string.abbrev_left).toLowerCase())) {
                binding.leftText.setVisibility(View.VISIBLE);
                binding.rightText.setVisibility(View.INVISIBLE);
            } else if (productName.toLowerCase().contains(getContext().getResources().getString(R.string.right).toLowerCase())) {
                binding.leftText.setVisibility(View.INVISIBLE);
                binding.rightText.setVisibility(View.VISIBLE);
            }
            return productName;
        }
        return "";
    }

    /**
     * Null or empty gives the not_spec string. A value with a slash is read as abbreviated month
     * and four-digit year and rewritten with the full month name, a space and the year. Any other
     * non-empty value is returned unchanged.
     */
    private String formatExpiryDate(final String expiryDateString) {
        if (expiryDateString != null) {
            if (!expiryDateString.isEmpty()) {
                if (expiryDateString.contains("/")) {
                    // get month and year
                    final Date expiryDate = AppUtils.parseDate(expiryDateString, "MMM/yyyy");
                    return AppUtils.formatDate(expiryDate, "MMMM yyyy");
                } else {
                    return expiryDateString;
                }
            }
        }

        return getContext().getResources().getString(R.string.not_spec);
    }

    private String formatLotNumber(final String lotNumberString) {
        if (lotNumberString != null) {
            if (!lotNumberString.isEmpty()) {
                return lotNumberString;
            }
        }

        return getContext().getResources().getString(R.string.not_spec);
    }

    /**
     * Zero or negative millis give an empty string. The device's 24-hour setting picks the
     * pattern; the 24-hour one has no year, while the 12-hour one adds the year and an AM/PM
     * marker.
     */
    public String formatInjectionTime(final long dateInMillis){
        if (dateInMillis > 0){
            if (DateFormat.is24HourFormat(getContext())){
                return AppUtils.formatDate(new Date(dateInMillis), "EEEE, MMMM dd, HH:mm");
            }else {
                return AppUtils.formatDate(new Date(dateInMillis), "EEEE, MMMM dd, yyyy hh:mm a");
            }
        }else {
            return "";
        }

    }

    @Override
    public void onDataLoaded(final ArrayList<MedicationConsumptionLogData> medicationConsumptionLogDataList) {
        // A null or empty result leaves the view and evveZa untouched, and only the first element
        // is used even when several come back.
        if (medicationConsumptionLogDataList != null) {
            if (!medicationConsumptionLogDataList.isEmpty()) {
                binding.setPatientData(medicationConsumptionLogDataList.get(0));
                // Must be set before addSiteRows, which returns early while evveZa is null; the
                // name returned by updateSiteVisibility is not used here.
                evveZa = medicationConsumptionLogDataList.get(0);
                updateSiteVisibility();
                addSiteRows();
            }
        }
    }
}
