/*
 * Lets the user enter lot and expiry details for one logged injection and stores them on its
 * MedicationConsumptionLog row. The row id arrives as TAG_CLIENT_ID, carried from
 * InjectionSaveFragment.onLogged through ConfirmationFragment. LotAndExpiryView reports whether
 * the input is valid, which adds or removes a top banner. It then hands over its data as a JSON
 * string, which saveLotExpiry writes before going home. The two buttons go home or to injection
 * settings.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.LotAndExpiryView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.InjectionSuccessBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;


public class LotExpiryFragment extends BaseFragment implements View.OnClickListener, LotAndExpiryView.LotViewValidateListener {

    private InjectionSuccessBinding binding;
    /**
     * Id used to find the row; 0 when the fragment has no arguments.
     */
    private long clientId;
    private AlertDialog alertDialog;
    private int pendingCount = 0;

    /**
     * Runs only when the binding is first created, so the listeners and the id are set once per
     * fragment instance.
     */
    private void bindViews() {
        binding.btnInjectionHome.setOnClickListener(this);
        binding.tvCustomize.setOnClickListener(this);
        binding.lotExpiryView.setLotViewValidateListener(this);
        AccessibilityHelper.markAsButton(binding.tvCustomize);
        if (getArguments() != null) {
            clientId = getArguments().getLong("TAG_CLIENT_ID");
        }
        AccessibilityHelper.markAsHeading(binding.tvSuccess);
    }

    @Override
    public void onValidated(boolean isValid) {
        handleValidation(isValid);
    }

    /**
     * Invalid input adds a top banner to rlParent and valid input removes it; the same validity is
     * returned.
     */
    private boolean handleValidation(boolean isValid) {
        if (isValid) {
            AppUtils.removeTopBannerView(binding.rlParent);
            return true;
        } else {
            AppUtils.addTopBanner(this.getActivity(), null, binding.rlParent);
            return false;
        }
    }


    public static LotExpiryFragment newInstance(long clientId) {
        LotExpiryFragment lotExpiryFragment = new LotExpiryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("TAG_CLIENT_ID", clientId);
        lotExpiryFragment.setArguments(bundle);
        return lotExpiryFragment;
    }

    /**
     * Looks the row up by clientId and rewrites only its lot and expiry JSON, updating by the
     * row's own id. With no match nothing is written. It always ends by going back to
     * HomeFragment.
     */
    private void saveLotExpiry(String lotExpiryJson) {
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        BaseDao dao = new MedicationConsumptionLogAccess(database);
        ArrayList list = (ArrayList) dao.selectWhere("MedicationConsumptionLogId = " + clientId, "");
        if (!list.isEmpty()) {
            // Only the first match is used if more than one row is returned.
            MedicationConsumptionLogData updateEntity = (MedicationConsumptionLogData) list.get(0);
            updateEntity.setLotExpiryJson(lotExpiryJson);
            dao.updateEntity(updateEntity,
                    "MedicationConsumptionLogId = " + updateEntity.getConsumptionLogId(), new String[0]);
        }
        navigateBackTo(HomeFragment.class.getName());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.injection_success, container, false);
            bindViews();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.risa_home));
        setActionBarEnabled(true);

    }

    @Override
    public boolean isEligibleForRebate() {
        // Handled when the bottom bar is hidden
        if (getActivity() != null && getActivity().findViewById(R.id.bottom_bar).getVisibility() != View.VISIBLE)
            return true;
        // Returns false while the bottom bar is visible, and does nothing else.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnInjectionHome) {
            // Navigation is requested before the event is tracked, so the button label is read
            // after navigateBackTo returns.
            navigateBackTo(HomeFragment.class.getName());
            trackEventWithType(
                    "click",
                    binding.btnInjectionHome.getText().toString(),
                    "tap",
                    "lot and expiration screen",
                    "prep and inject", ""
            );
        } else if (v == binding.tvCustomize) {
            // Opens InjectionSettingsFragment with true, the same way ConfirmationFragment opens
            // it.
            showFragment2(InjectionSettingsFragment.newInstance(true), true);
            trackEventWithType(
                    "click",
                    binding.tvCustomize.getText().toString(),
                    "tap",
                    "lot and expiration screen",
                    "prep and inject", ""
            );
        }
    }


    @Override
    public void onLotDataReady(String lotExpiryJson) {
        // Called when LotAndExpiryView has its JSON ready; saving also navigates home.
        saveLotExpiry(lotExpiryJson);
    }

    @Override
    public void onLotPicked() {
    }

    @Override
    public void onInputChanged() {

    }

    @Override
    public void onRowsChanged() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent once per fragment creation.
        trackSectionView("lot and expiration screen", "prep and inject", "");
    }
}
