/*
 * Turns the choices on a treatment setup screen into an infusion schedule, a reminder and a
 * patient record. The radio buttons pick how many loading doses, spaced 28 days apart, are chained
 * from the static treatmentStartDate. On the edit path, customDate can replace the first computed
 * date that is not yet past. saveSelection writes the dose rows, the reminder row and the patient
 * row, and onSaveClicked then starts the registration service. publishSetupData instead puts
 * matching data into static fields of DiagnosisFragment. treatmentStartDate and savedReminder are
 * static, so they are shared by every instance, and both stay at their initial values until their
 * setters run.
 */
package app.reminder2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.TreatmentSetupBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.registration.DiagnosisFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Each instance keeps one screen's binding and its working dates. It takes a snapshot of the
 * active dose rows once, when it is built.
 */
public class InfusionReminderHelper {
    private final TreatmentSetupBinding binding;
    /**
     * Holds the next reminder date chosen by the most recent compute or save path. It is 0 until
     * one of them sets it, and computeAndSaveDoses checks for that 0 to detect the unsure case.
     */
    private long selectedDate = 0L;
    private final Context context;

    private final BrandResponseListener responseListener;
    /**
     * In saveSelection, true rebuilds the reminder and the dose table from scratch, and false
     * edits the stored reminder and syncs the existing dose rows.
     */
    private final boolean fromInfusionSetup;

    private final BaseRisaFragment fragment;
    /**
     * Holds sorted copies of the dose rows that were active when this helper was built. It stays
     * null if there were none, and syncLoadingDoses pairs new dates with it by index.
     */
    private List<LoadingDoseData> existingDoses;
    /**
     * Stays -1 until setCustomDate runs. It is read by computeAndSaveDoses and
     * updateReminderRecord, and nothing here resets it after a save.
     */
    private long customDate = -1L;

    /**
     * Writes a static field, so the reminder is shared by every instance and is what
     * getSavedNextDate and getNextScheduledDate read.
     */
    public void setSavedReminder(MedicationReminderData reminderData) {
        InfusionReminderHelper.savedReminder = reminderData;
    }

    private static MedicationReminderData savedReminder;
    /**
     * Stays -1 until setTreatmentStartDate is called or saveSelection/publishSetupData sets it to
     * today on their non-yesRadio/noRadio path; every dose chain starts from this value.
     */
    private static long treatmentStartDate = -1L;

    /**
     * The Context for the network check, the dialog and the service comes from the binding's root
     * view. Existing doses are read here, so the snapshot reflects the database before any save
     * made through this instance.
     */
    public InfusionReminderHelper(TreatmentSetupBinding binding,
                                  BaseRisaFragment fragment,
                                  BrandResponseListener brandAPIResponseListener,
                                  boolean isFromInfusionSetupScreen) {
        this.binding = binding;
        this.context = binding.getRoot().getContext();
        this.responseListener = brandAPIResponseListener;
        this.fragment = fragment;
        this.fromInfusionSetup = isFromInfusionSetupScreen;
        loadExistingDoses();
    }

    /**
     * Used on the edit path. It builds the dose list for the chosen infusion count, sets
     * selectedDate, and passes the sorted list to syncLoadingDoses rather than clearing the table.
     * For example, with three doses and no yesRadio, start S gives doses at S, S+28 and S+56 days,
     * and a next date of S+84.
     */
    private void computeAndSaveDoses() {
        ArrayList<LoadingDoseData> loadingDoseDataArrayList = new ArrayList<>();
        long secondDose, thirdDose;

        // noRadio is handled like firstInfusionRadio, so it always produces the full three-dose
        // chain.
        if (binding.firstInfusionRadio.isChecked() || binding.noRadio.isChecked()) {
            // Three doses 28 days apart, the next date 28 days after the third dose

            long firstDose = getTreatmentStartDate();
            if (binding.yesRadio.isChecked()) {
                // The first computed date that is not in the past is replaced by the custom date;
                // the dates after it are counted on from the custom date.
                if (nextDoseAfter(firstDose) >= AppUtils.getTodayMillis()) {
                    // For example, if the start was 10 days ago, S+28 lies 18 days ahead, so
                    // customDate C becomes the second dose, the third is C+28 and the next date is
                    // C+56.
                    secondDose = customDate;
                    thirdDose = nextDoseAfter(secondDose);
                    selectedDate = nextDoseAfter(thirdDose);
                } else {
                    // The second dose is already past. If S+56 is not past, customDate replaces
                    // the third dose. Otherwise the chain continues, and only the next date can
                    // still be replaced.
                    secondDose = nextDoseAfter(firstDose);
                    if (nextDoseAfter(secondDose) >= AppUtils.getTodayMillis()) {
                        thirdDose = customDate;
                        selectedDate = nextDoseAfter(thirdDose);
                    } else {
                        thirdDose = nextDoseAfter(secondDose);
                        if (nextDoseAfter(thirdDose) >= AppUtils.getTodayMillis()) {
                            selectedDate = customDate;
                        } else {
                            selectedDate = nextDoseAfter(thirdDose);
                        }
                    }
                }
            } else {
                // Without yesRadio, customDate is ignored and the plain 28-day chain is used.
                secondDose = nextDoseAfter(firstDose);
                thirdDose = nextDoseAfter(secondDose);
                selectedDate = nextDoseAfter(thirdDose);
            }
            loadingDoseDataArrayList.add(new LoadingDoseData(firstDose));
            loadingDoseDataArrayList.add(new LoadingDoseData(secondDose));
            loadingDoseDataArrayList.add(new LoadingDoseData(thirdDose));
        } else if (binding.secondInfusionRadio.isChecked()) {
            // Two doses 28 days apart, the next date 28 days after the second dose

            long firstDose = getTreatmentStartDate();
            // If the second dose date is not in the past, the custom date takes its place
            // and the next date is counted on from it.
            if (nextDoseAfter(firstDose) >= AppUtils.getTodayMillis()) {
                // Coming from saveSelection, this branch is only reached with yesRadio checked,
                // because noRadio is caught by the first branch. That is why no separate yesRadio
                // check appears here.
                secondDose = customDate;
                selectedDate = nextDoseAfter(secondDose);
            } else {
                secondDose = nextDoseAfter(firstDose);
                if (nextDoseAfter(secondDose) >= AppUtils.getTodayMillis()) {
                    selectedDate = customDate;
                } else {
                    selectedDate = nextDoseAfter(secondDose);
                }
            }
            loadingDoseDataArrayList.add(new LoadingDoseData(firstDose));
            loadingDoseDataArrayList.add(new LoadingDoseData(secondDose));

        } else if (binding.thirdInfusionRadio.isChecked()) {
            // Only one dose was given. customDate replaces the next date when S+28 is not yet
            // past; otherwise the next date is S+28.
            long firstDose = getTreatmentStartDate();
            if (nextDoseAfter(firstDose) >= AppUtils.getTodayMillis()) {
                selectedDate = customDate;
            } else {
                selectedDate = nextDoseAfter(firstDose);
            }
            loadingDoseDataArrayList.add(new LoadingDoseData(firstDose));

        } else if (binding.onBodyInjectionRadio.isChecked()) {
            // On Body Injector only: the next date is the treatment start date.
            selectedDate = getTreatmentStartDate();
        }

        // selectedDate is still 0 only if no branch above set it, so unsureRadio falls back to midnight
        // today.
        if (binding.unsureRadio.isChecked() && selectedDate == 0L) {
            selectedDate = AppUtils.startOfDayMillis(System.currentTimeMillis());
        }
        // Sorting puts the new dates in the same order as existingDoses, which syncLoadingDoses
        // pairs with them position by position.
        sortDoses(loadingDoseDataArrayList);
        syncLoadingDoses(loadingDoseDataArrayList);
    }

    /**
     * Fills existingDoses only while it is still null and the database returned rows. An empty
     * result leaves it null, and syncLoadingDoses then inserts every new date.
     */
    private void loadExistingDoses() {
        // Retrieve all existing doses from the database (if any)
        List<LoadingDoseData> doses = LoadingDoseAccess.getAllActiveDoses();
        if (!doses.isEmpty()) {
            if (existingDoses == null) {
                existingDoses = new ArrayList<>();
                for (LoadingDoseData dose : doses) {
                    existingDoses.add(dose.copy());
                }
            }
        }

        // sortDoses accepts the null that is left when no rows were found.
        sortDoses(existingDoses);
    }


    /**
     * Used on the infusion setup screen. It ignores customDate and today, always builds the plain
     * 28-day chain from the start date, and replaces the whole dose table through saveDoseList.
     * The chain is built in ascending order, so no sort is needed before saving.
     */
    private void recalculateDoses() {
        long firstDose, secondDose, thirdDose;
        ArrayList<LoadingDoseData> doses = new ArrayList<>();

        if (binding.firstInfusionRadio.isChecked() || binding.noRadio.isChecked()) {
            // Three doses 28 days apart, the next date 28 days after the third dose
            firstDose = getTreatmentStartDate();
            secondDose = nextDoseAfter(firstDose);
            thirdDose = nextDoseAfter(secondDose);
            selectedDate = nextDoseAfter(thirdDose);
            doses.add(new LoadingDoseData(firstDose));
            doses.add(new LoadingDoseData(secondDose));
            doses.add(new LoadingDoseData(thirdDose));
        } else if (binding.secondInfusionRadio.isChecked()) {
            // Two doses 28 days apart, the next date 28 days after the second dose
            firstDose = getTreatmentStartDate();
            secondDose = nextDoseAfter(firstDose);
            selectedDate = nextDoseAfter(secondDose);
            doses.add(new LoadingDoseData(firstDose));
            doses.add(new LoadingDoseData(secondDose));

        } else if (binding.thirdInfusionRadio.isChecked()) {
            firstDose = getTreatmentStartDate();
            selectedDate = nextDoseAfter(firstDose);
            doses.add(new LoadingDoseData(firstDose));

        } else if (binding.onBodyInjectionRadio.isChecked()) {
            // On Body Injector only: the next date is the treatment start date.
            selectedDate = getTreatmentStartDate();
        }
        // An empty list, as on the onBodyInjectionRadio path, still clears the table.
        saveDoseList(doses);
    }

    /**
     * onSaveClicked calls this only after saveSelection has written the records. The service
     * reports back through responseListener.
     */
    private void showSetupDialog() {
        LoadingDialogHelper.show(context, "");
        AppRegistrationService service = new AppRegistrationService(context, false, 2);
        service.setListener(responseListener);
        service.initiateRegistration();
    }

    /**
     * Every loading dose step is 28 days, and AppUtils.addDays does the date arithmetic.
     */
    private long nextDoseAfter(long infusionDate) {
        return AppUtils.addDays(infusionDate, 28);
    }

    @NonNull
    private MedicationReminderData buildReminderData(boolean isUnsureSelected) {
        MedicationReminderData data = new MedicationReminderData();
        data.setInjectionSite(getSelectedInfusionType());
        if (isUnsureSelected) {
            //Frequency for unsure option
            data.setFrequency(0);
        } else {
            data.setFrequency(56);
        }
        data.setInjectionStartDate(selectedDate);
        data.setInjectionNextDate(selectedDate);
        data.setInjectionLastDoseDate(selectedDate);
        data.setSyncStatus(0);
        return data;
    }

    /**
     * Reads the static value, so every instance, and every later save, sees the same start date.
     */
    private long getTreatmentStartDate() {
        return treatmentStartDate;
    }

    /**
     * The first checked of yesRadio, noRadio, unsureRadio wins, and if none is checked the result is an empty string.
     */
    private String getSelectedInfusionType() {
        return binding.yesRadio.isChecked()
                ? ConfigRepository.getTreatmentStatusSkyriziLabel(binding.yesRadio.getText().toString())
                : binding.noRadio.isChecked()
                ? ConfigRepository.getTreatmentStatusSkyriziLabel(binding.noRadio.getText().toString())
                : binding.unsureRadio.isChecked()
                ? ConfigRepository.getTreatmentStatusSkyriziLabel(binding.unsureRadio.getText().toString()) : "";
    }

    /**
     * Checked in the order firstInfusionRadio/noRadio, secondInfusionRadio, thirdInfusionRadio, onBodyInjectionRadio, unsureRadio, and the first match picks the label.
     */
    private String getInfusionLabel() {
        return binding.firstInfusionRadio.isChecked() || binding.noRadio.isChecked()
                ? ConfigRepository.getTreatmentSetupLabel("Infusion 1")
                : binding.secondInfusionRadio.isChecked()
                ? ConfigRepository.getTreatmentSetupLabel("Infusion 2")
                : binding.thirdInfusionRadio.isChecked()
                ? ConfigRepository.getTreatmentSetupLabel("Infusion 3")
                : binding.onBodyInjectionRadio.isChecked()
                ? ConfigRepository.getTreatmentSetupLabel("OBI")
                : binding.unsureRadio.isChecked()
                ? ConfigRepository.getTreatmentSetupLabel("Unsure")
                : "";
    }

    /**
     * Deletes reminder rows through deleteWhere, then inserts the built reminder. The session
     * tracker's injection site changes only when the insert returned a positive id and a session
     * exists.
     */
    private void saveReminderRecord(boolean isUnsureSelected) {
        MedicationReminderData reminderData = buildReminderData(isUnsureSelected);
        BaseDao<MedicationReminderData> reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        reminderDao.deleteWhere("", new String[]{});
        long reminderId = reminderDao.insertEntity(reminderData);
        if (reminderId > 0 && SessionAccess.hasSession()) {
            SessionAccess.getCurrentSession().getTracker().setInjectionSite(reminderData.getInjectionSite());
        }
    }

    /**
     * Writes the selection into the session's settings object and stores it as the patient row.
     * The medication code, the label, the formatted start date, the fax id and the delivery time
     * are all set before the delete and insert.
     */
    private void saveInfusionRecord() {
        if (SessionAccess.hasSession()) {
            PrescriptionDetails userProfile = SessionAccess.getSessionSettings();
            if (userProfile == null) {
                // Called only for its effect on the session. The settings are read again below
                // rather than reusing the null value just seen.
                PatientDao.loadPatient();
            }
        }
        PrescriptionDetails userProfile = SessionAccess.getSessionSettings();
        BaseDao<PrescriptionDetails> patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        userProfile.setMedicationCode(getSelectedInfusionType());
        userProfile.setNdcCode(getInfusionLabel());

        // The treatment start date is formatted as MM/dd/yyyy and stored through
        // setPreferredLanguage.
        String dateString = AppUtils.formatMillis(getTreatmentStartDate(), "MM/dd/yyyy");
        userProfile.setPreferredLanguage(dateString);
        if (binding.onBodyInjectionRadio.isChecked()) {
            userProfile.setFax(ConfigRepository.getReceiveInjectionAtHomeId());
        } else {
            userProfile.setFax(ConfigRepository.getReceiveInjectionInOfficeId());
        }
        int codeValue = AppUtils.findCodeIdByLabel("On Body Injector");
        userProfile.setLastIndex(codeValue);
        // The delivery date is the moment of saving, not the treatment start.
        userProfile.setDeliveryDate(new Date());
        patientDao.deleteWhere("", new String[]{});
        patientDao.insertEntity(userProfile);
    }

    /**
     * Edits the first stored reminder in place, so fields that buildReminderData never sets, such
     * as reminder timings, are kept. If no row exists, it inserts a fresh non-unsure reminder
     * instead.
     */
    private void updateReminderRecord() {
        MedicationReminderDao reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        MedicationReminderData updatedData = reminderDao.getFirstReminder();
        if (updatedData != null) {
            updatedData.setInjectionSite(getSelectedInfusionType());
            updatedData.setFrequency(56);
            // With yesRadio and onBodyInjectionRadio both checked, the next date is always customDate.
            if (binding.yesRadio.isChecked()) {
                if (binding.onBodyInjectionRadio.isChecked()) {
                    updatedData.setInjectionNextDate(customDate);
                } else if (selectedDate < AppUtils.getTodayMillis()) {
                    // A computed next date in the past falls back to the custom date.
                    updatedData.setInjectionNextDate(customDate);
                } else {
                    updatedData.setInjectionNextDate(selectedDate);
                }
            } else {
                updatedData.setInjectionNextDate(selectedDate);
            }
            // The start date takes selectedDate even when the next date was replaced by
            // customDate.
            updatedData.setInjectionStartDate(selectedDate);
            // On this path the last dose date always becomes customDate, whichever next date was
            // chosen above.
            updatedData.setInjectionLastDoseDate(customDate);
            updatedData.setSyncStatus(0);
            reminderDao.updateEntity(updatedData, "", new String[]{});
        } else {
            reminderDao.insertEntity(buildReminderData(false));
        }

        // The tracker is reloaded from the database, so the session holds the row exactly as it
        // was written.
        if (SessionAccess.hasSession()) {
            SessionAccess.getCurrentSession().setTracker(reminderDao.getFirstReminder());
        }
    }

    /**
     * Clears the dose table, then inserts new rows that copy only each timestamp. A date for which
     * hasDoseAt reports a row is skipped, so a date repeated in the list is inserted once.
     */
    private void saveDoseList(ArrayList<LoadingDoseData> loadingDoseDataArrayList) {
        BaseDao<LoadingDoseData> loadingDoseDao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        // Clear existing doses before saving the new ones
        loadingDoseDao.deleteWhere("", new String[]{});
        if (!loadingDoseDataArrayList.isEmpty()) {
            for (int i = 0; i < loadingDoseDataArrayList.size(); i++) {
                long dose = loadingDoseDataArrayList.get(i).getTimestamp();
                LoadingDoseData newDose = new LoadingDoseData();
                newDose.setTimestamp(dose);
                if (!LoadingDoseAccess.hasDoseAt(dose)) {
                    loadingDoseDao.insertEntity(newDose);
                }
            }
        }
    }
    /**
     * Does nothing unless yesRadio or noRadio is checked. Rows are matched to the new dates by sorted
     * position, not by date.
     */
    private void syncLoadingDoses(ArrayList<LoadingDoseData> loadingDoseDataArrayList) {
        BaseDao dosesDao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        if (binding.yesRadio.isChecked() || binding.noRadio.isChecked()) {
            for (int i = 0; i < loadingDoseDataArrayList.size(); i++) {
                Date newDose = new Date(loadingDoseDataArrayList.get(i).getTimestamp());

                // Pairing is by index. For example, existing rows S and S+28 against new dates S',
                // S'+28 and S'+56 update the first two rows in place and insert S'+56.
                if (existingDoses != null && i < existingDoses.size()) {
                    // Update existing dose if different
                    if (existingDoses.get(i).getTimestamp() != newDose.getTime()) {
                        LoadingDoseData updatedDose = existingDoses.get(i).copy();
                        updatedDose.setTimestamp(newDose.getTime());
                        // When a date changes, the count is reset to 0 along with it.
                        updatedDose.setCount(0);
                        dosesDao.updateEntity(updatedDose, "LoadingDoseId = " + updatedDose.getDoseAmount(), new String[]{});
                    }
                } else {
                    // Insert new dose if no corresponding record exists
                    LoadingDoseData newLoadingDose = new LoadingDoseData();
                    newLoadingDose.setTimestamp(newDose.getTime());
                    newLoadingDose.setCount(0);

                    // A new date that already has a row, according to hasDoseAt, is not inserted a
                    // second time.
                    if (!LoadingDoseAccess.hasDoseAt(newDose.getTime())){
                        dosesDao.insertEntity(newLoadingDose);
                    }
                }
            }

            // Handle case where the new list has fewer doses than existingDoses
            if (existingDoses != null && loadingDoseDataArrayList.size() < existingDoses.size()) {
                for (int i = 0; i < existingDoses.size(); i++) {
                    if (i >= loadingDoseDataArrayList.size()) {
                        // Flag leftover doses and reset their count
                        existingDoses.get(i).setDoseIndex(1);
                        existingDoses.get(i).setCount(0);
                        dosesDao.updateEntity(existingDoses.get(i), "LoadingDoseId = " + existingDoses.get(i).getDoseAmount(), new String[]{});
                    }
                }
            }
        }
    }

    /**
     * Builds the same 28-day chains as recalculateDoses but without customDate, putting the dates
     * into a new DiagnosisFragment.doseDataList instead of the database. For onBodyInjectionRadio
     * or unsure, the new list stays empty.
     */
    private void populateSessionDoses() {
        long firstDose, secondDose, thirdDose;
        DiagnosisFragment.doseDataList = new ArrayList<>();

        if (binding.firstInfusionRadio.isChecked() || binding.noRadio.isChecked()) {
            // Three doses 28 days apart, the next date 28 days after the third dose

            firstDose = getTreatmentStartDate();
            secondDose = nextDoseAfter(firstDose);
            thirdDose = nextDoseAfter(secondDose);
            selectedDate = nextDoseAfter(thirdDose);
            DiagnosisFragment.doseDataList.add(new LoadingDoseData(firstDose));
            DiagnosisFragment.doseDataList.add(new LoadingDoseData(secondDose));
            DiagnosisFragment.doseDataList.add(new LoadingDoseData(thirdDose));

        } else if (binding.secondInfusionRadio.isChecked()) {
            // Two doses 28 days apart, the next date 28 days after the second dose
            firstDose = getTreatmentStartDate();
            secondDose = nextDoseAfter(firstDose);
            selectedDate = nextDoseAfter(secondDose);

            DiagnosisFragment.doseDataList.add(new LoadingDoseData(firstDose));
            DiagnosisFragment.doseDataList.add(new LoadingDoseData(secondDose));

        } else if (binding.thirdInfusionRadio.isChecked()) {
            long firstInjectionDate = getTreatmentStartDate();
            selectedDate = nextDoseAfter(firstInjectionDate);
            DiagnosisFragment.doseDataList.add(new LoadingDoseData(firstInjectionDate));
        } else if (binding.onBodyInjectionRadio.isChecked()) {
            // On Body Injector only: the next date is the treatment start date.
            selectedDate = getTreatmentStartDate();
        }
    }

    /**
     * Skips null and empty lists. The ordering comes from LoadingDoseData's own comparison.
     */
    private void sortDoses(List<LoadingDoseData> loadingDoseDataList) {
        if (loadingDoseDataList != null && !loadingDoseDataList.isEmpty()) {
            Collections.sort(loadingDoseDataList);
        }
    }

    /**
     * Returns the saved reminder's injection start date, or 0 when there is no saved reminder or
     * it has no start date.
     */
    public long getSavedNextDate() {
        if (savedReminder != null && savedReminder.getInjectionStartDate() != null) {
            return savedReminder.getInjectionStartDate();
        }
        return 0L;
    }

    /**
     * Moves the saved schedule up to today in 56-day steps and returns the latest step on or
     * before today. For example, with a last dose date of T-100 for today T, the steps are T-44
     * and then T+12; T+12 is past T, so the method steps back and returns T-44. If the last dose
     * date is after today, the first step is undone at once, so the saved start date is returned
     * whenever it is on or before today.
     */
    public long getNextScheduledDate() {
        long todayMillis = AppUtils.getTodayMillis();
        long nextScheduledDate = getSavedNextDate();
        long savedNextScheduledDate = savedReminder != null ? savedReminder.getInjectionLastDoseDate() : 0L;

        // A last dose date after today is not used as the starting point, and it makes the loop
        // stop after a single step.
        if (savedNextScheduledDate != 0L && savedNextScheduledDate <= todayMillis) {
            // A saved last dose date that is not in the future becomes the starting point
            nextScheduledDate = savedNextScheduledDate;
        }

        Calendar lastScheduledDate = Calendar.getInstance();
        lastScheduledDate.setTimeInMillis(nextScheduledDate);

        // Step forward in 56-day intervals
        while (nextScheduledDate <= todayMillis) {
            lastScheduledDate.add(Calendar.DAY_OF_MONTH, 56);
            nextScheduledDate = lastScheduledDate.getTimeInMillis();

            // Step back one interval once past today
            if (savedNextScheduledDate > todayMillis || nextScheduledDate > todayMillis) {
                lastScheduledDate.add(Calendar.DAY_OF_MONTH, -56);
                nextScheduledDate = lastScheduledDate.getTimeInMillis();
                break;
            }
        }
        return nextScheduledDate;
    }

    /**
     * Walks forward from the given start until it reaches a date that is not before today. It uses
     * 56-day steps when isObiChecked is true, and otherwise 28-day steps that switch to 56 once
     * the loading doses are used up. For example, with firstInfusionRadio and a start 100 days
     * ago, the steps are today-72, today-44 and today-16, and then a 56-day step gives today+40.
     * The first step is taken before the check, so a start already after today is still moved
     * forward.
     */
    public long calculateFutureDose(long treatmentStartDate, boolean isObiChecked) {
        int index = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(treatmentStartDate);
        long futureDate = calendar.getTimeInMillis();
        while (true) {
            if (isObiChecked) {
                calendar.add(Calendar.DAY_OF_MONTH, 56);
            } else {
                index++;
                calendar.add(Calendar.DAY_OF_MONTH, 28);
            }
            if (calendar.getTimeInMillis() >= AppUtils.getTodayMillis()) {
                futureDate = calendar.getTimeInMillis();
                break;
            }
            // The switch to 56 days happens after index reaches 3 for firstInfusionRadio or noRadio, 2 for secondInfusionRadio or 1 for thirdInfusionRadio.
            // Example: for thirdInfusionRadio with the start 70 days ago, the steps are today-42 and then
            // today+14.
            if ((binding.firstInfusionRadio.isChecked() || binding.noRadio.isChecked()) && index == 3 ||
                    binding.secondInfusionRadio.isChecked() && index == 2 ||
                    binding.thirdInfusionRadio.isChecked() && index == 1)
                isObiChecked = true;
        }
        return futureDate;
    }

    /**
     * True only when the saved start date lies after midnight today. With no saved reminder,
     * getSavedNextDate returns 0, so the result is false.
     */
    public boolean isNextDosePending() {
        long currentDate = AppUtils.startOfDayMillis(System.currentTimeMillis());
        return currentDate < getSavedNextDate();
    }

    /**
     * Without a connection nothing is saved and the fragment shows its error dialog. With a
     * connection, the records are written before registration starts.
     */
    public void onSaveClicked() {
        if (NetworkUtils.isConnected(context)) {
            saveSelection();
            showSetupDialog();
        } else {
            fragment.showErrorDialog();
        }
    }

    /**
     * For yesRadio/noRadio the reminder is rebuilt from scratch on the infusion setup screen and edited in
     * place elsewhere. Any other choice is treated as unsure, with today as the start.
     */
    public void saveSelection() {
        if (binding.yesRadio.isChecked() || binding.noRadio.isChecked()) {
            if (fromInfusionSetup) {
                recalculateDoses();
                saveReminderRecord(false);
            } else {
                computeAndSaveDoses();
                updateReminderRecord();
            }
        } else {
            // The chained assignment sets both the static start date and selectedDate to midnight
            // today, so the reminder and the patient record both use today.
            treatmentStartDate = selectedDate = AppUtils.startOfDayMillis(System.currentTimeMillis());
            saveReminderRecord(true);
        }
        // Runs on every path, after the reminder has been written, and it reads the static start
        // date set by the branch above.
        saveInfusionRecord();
    }

    /**
     * The value persists across saves until this setter is called again.
     */
    public void setCustomDate(long date) {
        customDate = date;
    }


    /**
     * Prepares the same selection for DiagnosisFragment without writing the dose or reminder
     * tables. The dose chain is built as in populateSessionDoses, or today is used for any other
     * choice. It then fills the session settings object and a new reminder in drugSwitchData.
     */
    public void publishSetupData() {
        if (binding.yesRadio.isChecked() || binding.noRadio.isChecked()) {
            populateSessionDoses();
        } else {
            treatmentStartDate = selectedDate = AppUtils.startOfDayMillis(System.currentTimeMillis());
        }
        DiagnosisFragment.patientData = SessionAccess.getSessionSettings();
        DiagnosisFragment.patientData.setMedicationCode(getSelectedInfusionType());
        DiagnosisFragment.patientData.setNdcCode(getInfusionLabel());
        String injectionDate = AppUtils.formatMillis(getTreatmentStartDate(), "MM/dd/yyyy");
        DiagnosisFragment.patientData.setPreferredLanguage(injectionDate);
        if (binding.onBodyInjectionRadio.isChecked()) {
            DiagnosisFragment.patientData.setFax(ConfigRepository.getReceiveInjectionAtHomeId());
        } else {
            DiagnosisFragment.patientData.setFax(ConfigRepository.getReceiveInjectionInOfficeId());
        }
        int codeId = AppUtils.findCodeIdByLabel("On Body Injector");
        DiagnosisFragment.patientData.setLastIndex(codeId);
        DiagnosisFragment.drugSwitchData = new MedicationReminderData();
        if (binding.unsureRadio.isChecked()) {
            DiagnosisFragment.drugSwitchData.setFrequency(0);
        } else {
            DiagnosisFragment.drugSwitchData.setFrequency(56);
        }

        DiagnosisFragment.drugSwitchData.setInjectionSite(getSelectedInfusionType());
        DiagnosisFragment.drugSwitchData.setInjectionLastDoseDate(selectedDate);
        DiagnosisFragment.drugSwitchData.setInjectionNextDate(selectedDate);
        MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        ArrayList<MedicationReminderData> migratedDataList = (ArrayList<MedicationReminderData>) medicationReminderDao.selectAll("");
        // Reminder timings come from the first stored reminder when one exists with a non-zero
        // value; otherwise they fall back to the parsed 10:00 AM.
        if (migratedDataList != null && !migratedDataList.isEmpty() && migratedDataList.get(0).getReminderTimings() != 0) {
            DiagnosisFragment.drugSwitchData.setReminderTimings(migratedDataList.get(0).getReminderTimings());
        } else {
            DiagnosisFragment.drugSwitchData.setReminderTimings(AppUtils.parseTimeToMillis("10:00 AM"));
        }
        DiagnosisFragment.drugSwitchData.setInjectionStartDate(selectedDate);
    }

    /**
     * Writes a static field, so every instance, and every later save, sees this start date until
     * it is set again.
     */
    public void setTreatmentStartDate(long _treatmentStartDate) {
        InfusionReminderHelper.treatmentStartDate = _treatmentStartDate;
    }
}
