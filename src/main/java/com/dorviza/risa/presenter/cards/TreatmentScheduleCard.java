/*
 * Builds the treatment-schedule card's description from the patient's dose dates and handles its
 * two answers. updateDescription takes a reference date from the earliest future loading dose, or
 * 56 days after the injection start when the stored card logic status names the OBI1 stage. It
 * then says the visit is due today, was due yesterday, or falls on that reference date. Both
 * buttons delete the stored cards of type 22 and notify the card listener, and the update button
 * first opens the injection date change screen.
 */
package com.dorviza.risa.presenter.cards;

import app.risa.constants.RisaConstants;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.InjectionDateChangeFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.risa.utils.PatientStatusUtils;

import java.util.Calendar;

/**
 *  CardType: 22 TREATMENT_SCHEDULE
 *
 *  Allows user to confirm if their treatment schedule is up to date.
 */
public class TreatmentScheduleCard {

    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;

    public TreatmentScheduleCard(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.listener = listener;
    }

    public void bind() {
        TextView tvDesc = itemView.findViewById(R.id.tv_description);
        updateDescription(tvDesc);

        Button btnUpToDate = itemView.findViewById(R.id.btn_is_up_to_date);
        Button btnUpdateSettings = itemView.findViewById(R.id.btn_update_settings);

        btnUpToDate.setOnClickListener(this::onUpToDateClicked);
        btnUpdateSettings.setOnClickListener(this::onUpdateSettingsClicked);
    }

    private void updateDescription(TextView tvDesc) {
        Calendar currentDate = Calendar.getInstance();
        Calendar futureDate = Calendar.getInstance();
        Calendar firstDate = Calendar.getInstance();
        Calendar nextDate = Calendar.getInstance();

        // Despite its name, nextDate is moved back to yesterday; it is the day the missed-visit
        // check tests.
        nextDate.add(Calendar.DAY_OF_YEAR, -1);
        futureDate.add(Calendar.DAY_OF_YEAR, 1);

        // A missing preference yields an empty string, which matches no stage name, so the date
        // from the dose list is kept.
        String cardLogicStatus = EncryptedPrefsManager.getInstance().getDecryptedString("pref_cd_card_logic_status", "");

        // The sorted loading dose dates are filtered to future ones, and the earliest of those is
        // used.
        long millis = DoseCycleCalculator.getEarliestDose(DoseCycleCalculator.filterFutureDoses(DoseCycleCalculator.getSortedLoadingDoseDates()));
        if (cardLogicStatus.equalsIgnoreCase(RisaConstants.InfusionStage.OBI1.name())) {
            // 8 weeks after the injection start date
            millis = AppUtils.stripTime(MedicationReminderDao.getInjectionStartDate() + 4838400000L);
        }

        // The constant added for OBI1 is 56 days of 86,400,000 ms each, and the sum has its time
        // of day stripped.
        firstDate.setTimeInMillis(millis);
        String dateString = AppUtils.formatMillis(millis, "MMMM dd, yyyy");
        String medName = PatientStatusUtils.hasAnsweredDosing() ? itemView.getContext().getString(R.string.cdt_med_lexiscan) : itemView.getContext().getString(R.string.cdt_med_lexiscan_stage_one);

        // The comparison runs before currentDate is moved back a day, so "today" is the real
        // current day.
        boolean isCurrentDate = AppUtils.isSameCalendarDay(firstDate, currentDate);
        currentDate.add(Calendar.DAY_OF_YEAR, -1);

        if (isCurrentDate) {
            //first dose on today
            tvDesc.setText(String.format(itemView.getContext().getString(R.string.cdt_visit_date), medName, itemView.getContext().getString(R.string.cdt_was_due_today)));
        } else {
            // Any consumption log on yesterday's date counts as the visit done and rules out the
            // "due yesterday" text. For example, if yesterday is 168 days after the reference
            // date, 168 % 84 is 0, so with no log the card says it was due yesterday.
            boolean visitYesterdayCompleted = MedicationConsumptionLogAccess.getFirstLogOnDate(nextDate.getTimeInMillis()) != null ? true : false;   //get log on date yesterday

            // yesterday was a loading dose date, the first date, or a multiple of 84 days after it
            if (!visitYesterdayCompleted &&
                    (LoadingDoseAccess.hasDoseOn(AppUtils.stripTime(nextDate.getTimeInMillis()))
                            || AppUtils.stripTime(nextDate.getTimeInMillis()) == AppUtils.stripTime(firstDate.getTimeInMillis())
                            || (AppUtils.stripTime(nextDate.getTimeInMillis()) >= AppUtils.stripTime(firstDate.getTimeInMillis())
                                    && AppUtils.daysBetweenDates(AppUtils.stripTime(nextDate.getTimeInMillis()), AppUtils.stripTime(firstDate.getTimeInMillis())) % 84 == 0))) {
                //visit was yesterday, user didn't complete it
                tvDesc.setText(String.format(itemView.getContext().getString(R.string.cdt_visit_date), medName, itemView.getContext().getString(R.string.cdt_was_due_yesterday)));
            } else {
                // Reached when yesterday has a log or was not a due day. For example, 85 days
                // after the reference date leaves 1 after dividing by 84, so the card shows the
                // reference date formatted as month, day and year.
                tvDesc.setText(String.format(itemView.getContext().getString(R.string.cdt_visit_date), medName, dateString));
            }
        }
    }

    private void onUpToDateClicked(View view) {
        // "Yes" only records the answer and removes the card.
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "treatment schedule up to date? - yes");
        CardsAccessDao.deleteCardsOfType(22);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void onUpdateSettingsClicked(View view) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "treatment schedule up to date? - no, update my settings");
        // The date change screen opens before the card is deleted, letting the user correct the
        // dates the description was built from.
        fragment.showFragment2(InjectionDateChangeFragment.newInstance(), true);
        CardsAccessDao.deleteCardsOfType(22);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

}
