package com.dorviza.risa.ui.fragments.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import java.time.Duration;
import java.util.Date;

/** The risa job tests' signed-in patient and their look-ups on the Activity tab's card list. */
public final class ActivityTab {
    private ActivityTab() {}

    /** What the registration leaves: the profile on the server, the patient with its indication (plaque psoriasis), its dose settings and the session. */
    public static void signIn() throws InterruptedException {
        signIn(101);
    }

    /** As signIn(), with the indication registration's diagnosis step keeps in the profile and the preference (2: Crohn's disease, which also reads as on treatment, the infusion log). */
    public static void signIn(int status) throws InterruptedException {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        patient.setDeliveryDate(new Date());
        patient.setQuantityDispensed(status);
        patient.setMedicationCode("10719");
        BrandCalls.signIn(patient, false);
        UserPreferenceDao.storePreferenceValue("PreferenceSkyriziIndication", String.valueOf(status));
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setReminderName("App");
        reminder.setFrequency(84);
        reminder.setInjectionStartDate(System.currentTimeMillis() - 64 * 86_400_000L);
        reminder.setInjectionNextDate(System.currentTimeMillis() + 20 * 86_400_000L);
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        ViewState.getInstance().setTracker(reminder);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    /** The feed row at a position, scrolled to as a user scrolls the list (the window lays it out). */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        for (int i = 0; i < 20 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list.findViewHolderForAdapterPosition(position);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
