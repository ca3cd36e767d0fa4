/*
 * Shows the patient's last injection site on a read-only avatar. The constructor picks the avatar
 * image and side from the session, then starts an InjectionSiteLoader that calls back into
 * onDataLoaded. onDataLoaded binds the first returned log and, when it is a single name, its drug
 * name. The log-site button sends analytics and notifies the listener through onComplete.
 */
package com.dorviza.patientapp.presenter.injections;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.InjectionRecordBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.InjectionSiteLoader;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;

public class LastInjectionSitePresenter extends PatientFormPresenter implements InjectionSiteLoader.DataListener {
    public interface OnSiteLoggedListener {
        void onComplete();
    }

    private final OnSiteLoggedListener listener;
    private final InjectionRecordBinding binding;

    public LastInjectionSitePresenter(final InjectionRecordBinding binder,
                                      final OnSiteLoggedListener listener) {
        super(binder.getRoot().getContext());
        binding = binder;
        this.listener = listener;
        init();
    }

    private void init() {
        setupAvatar();
        loadSiteData();
    }

    /**
     * Loads the session first when it is absent, because both the linked check and the gender
     * check read it. A linked session uses the description image and leaves the side unchanged.
     */
    private void setupAvatar() {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }

        if (ViewState.getInstance().getAppSession().isLinked()) {
            binding.avatarView.setAvatarImage(R.drawable.ic_avatar_description);
        } else if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("FEMALE")) {
            binding.avatarView.setAvatarImage(R.drawable.humira_avatarlog_female);
            binding.avatarView.isLeftSided = false;
        } else {
            binding.avatarView.setAvatarImage(R.drawable.humira_avatarlog_male);
            binding.avatarView.isLeftSided = true;
        }
        binding.avatarView.setIsShowLastInjectionSite(true);
        binding.avatarView.setIsFromInjectionSite(false);
    }

    private void loadSiteData() {
        // The loader draws onto the avatar view and reports its results to this presenter's
        // onDataLoaded.
        InjectionSiteLoader loader = new InjectionSiteLoader(binding.avatarView, -1, getContext(), 0);
        loader.setDataListener(this);
        loader.setDataListener(this);
        loader.start();
    }

    /**
     * Non-positive times give an empty string. The patterns match GarnoVioInjectionPresenter's,
     * so the year appears only in 12-hour format.
     */
    public String formatInjectionDate2(final long injectionTimeInMillis) {
        if (injectionTimeInMillis > 0) {
            if (DateFormat.is24HourFormat(getContext())) {
                return AppUtils.formatDate(new Date(injectionTimeInMillis), "EEEE, MMMM dd, HH:mm");
            } else {
                return AppUtils.formatDate(new Date(injectionTimeInMillis), "EEEE, MMMM dd, yyyy hh:mm a");
            }
        } else {
            return "";
        }
    }


    @Override
    public void onDataLoaded(ArrayList<MedicationConsumptionLogData> medicationConsumptionLogDataList) {
        if (medicationConsumptionLogDataList != null) {
            if (!medicationConsumptionLogDataList.isEmpty()) {
                binding.setInjectionData(medicationConsumptionLogDataList.get(0));
                String drugName = MedicationConsumptionLogAccess.getDrugNamesForDate(medicationConsumptionLogDataList.get(0).getInjectedDate());
                if (!drugName.contains(",")) {
                    binding.abdomenText.setText(drugName);
                }
            }
        }
    }

    /**
     * v is cast to Button for its label, so this handler must be bound to a Button. A null
     * listener only skips the onComplete call.
     */
    public void onLogSiteClick(final View v) {
        trackScreenAction(((Button) v).getText().toString(), "log site", "injection flow", "prep and inject");

        if (listener != null) {
            listener.onComplete();
        }
    }
}
