package com.dorviza.risa.ui.fragments.more;

import static com.dorviza.patientapp.ui.Taps.tap;
import static com.dorviza.risa.ui.fragments.activity.ActivityTab.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.LoadingDoseBinding;
import com.dorviza.patientapp.databinding.StartingDoseBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import java.util.Calendar;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * From home's scheduled-injection header the dose settings open; a new next dose
 * date picked there is stored on the reminder and the settings are sent to the server, with the place
 * tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class RisaDoseScheduleJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The account and session the registration leaves: the profile on the server, the patient and its next dose in 20 days. */
    private static void signIn() throws InterruptedException {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        patient.setDeliveryDate(new Date());
        BrandCalls.signIn(patient, false);
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setReminderName("App");
        reminder.setFrequency(84);
        reminder.setInjectionStartDate(System.currentTimeMillis() - 64 * 86_400_000L);
        reminder.setInjectionNextDate(System.currentTimeMillis() + 20 * 86_400_000L);
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        ViewState.getInstance().setTracker(reminder);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    @Test
    public void newNextDoseDateIsStoredAndSent() throws Exception {
        signIn();
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();
        BrandCalls.idle(500);
        tap(main.findViewById(R.id.id_7f0a0755));
        BrandCalls.idle(1500);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof DoseSettingsFragment);
        StartingDoseBinding settings = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());

        // In office, tapped, unchecks at home. Yes to a starting dose unchecks No; saved with
        // the starting dose's date empty, that date shows its error. The dose's remove link goes back to No alone.
        tap(settings.optionOffice);
        assertFalse(settings.optionHome.isChecked());
        tap(settings.radioYes);
        assertFalse(settings.radioNo.isChecked());
        tap(settings.btnNext);
        assertEquals(main.getString(R.string.starting_dose_date_empty_error), settings.loadingDoseView.getLoadingDoses().get(0).getErrorMessageText());
        assertEquals("Please choose a date.", settings.loadingDoseView.getLoadingDoses().get(0).getErrorMessageText());
        // Another dose adds a second date field; left empty, both show the error; remove takes it off again.
        LoadingDoseBinding doses = DataBindingUtil.getBinding(settings.loadingDoseView.getChildAt(0));
        tap(doses.addLoadingDoseButton);
        tap(settings.btnNext);
        assertEquals(main.getString(R.string.starting_dose_date_empty_error), settings.loadingDoseView.getLoadingDoses().get(1).getErrorMessageText());
        tap(doses.removeDoseText);
        tap(doses.removeDoseText);
        assertTrue(settings.radioNo.isChecked());
        assertFalse(settings.radioYes.isChecked());

        // The next dose field opens a date picker; 30 days from now is picked.
        long now = SystemClock.uptimeMillis();
        settings.etNextDose.getEditText().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 30);
        DatePicker datePicker = find(picker.getWindow().getDecorView(), DatePicker.class);
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // The field shows the picked day whole (sweep A: its digits were stripped as a name's).
        assertEquals(new java.text.SimpleDateFormat("MMMM dd, yyyy").format(day.getTime()), settings.etNextDose.getText());

        // Saving stores the settings, then registers them with the server from a worker thread.
        tap(settings.btnNext);
        for (int i = 0; i < 400 && server.received("CompositeService").size() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, server.received("CompositeService").size());
        // The composite carries the moved reminder: its next dose is the picked day.
        String nextDose = server.received("CompositeService").get(0).getAsJsonObject().getAsJsonArray("MedicationReminderList")
                .get(0).getAsJsonObject().get("NextDoseDate").getAsString();
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), nextDose.substring(0, 10));
        // and the place chosen: the office's code, not home's
        assertEquals(ConfigRepository.getReceiveInjectionInOfficeId(), server.received("CompositeService").get(0).getAsJsonObject()
                .getAsJsonObject("UpdateProfileDetails").get("ReceiveInjection").getAsString());
        Calendar stored = Calendar.getInstance();
        stored.setTimeInMillis(new MedicationReminderDao(DatabaseManager.getInstance().acquire()).getFirstReminder().getInjectionNextDate());
        assertEquals(day.get(Calendar.DAY_OF_YEAR), stored.get(Calendar.DAY_OF_YEAR));
        assertEquals(0, stored.get(Calendar.HOUR_OF_DAY));
    }
}
