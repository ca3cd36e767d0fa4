package com.dorviza.upadac.ui.fragments.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.service.BrandCalls.send;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.ProfileUpdateBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;

import java.time.Duration;
import java.util.Date;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 12: from the Account tab, Profile: the patient changes the last name and saves; the server and the patient row hold it. */
@RunWith(RobolectricTestRunner.class)
public class UpadacEditProfileJobTest {

    private StandInServer server;
    private UpadacHomeActivity home;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.get() && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(condition.get());
    }

    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** The account the patient registered and signed in with: on the server, in the patient row and in the session. */
    private static void logIn() throws InterruptedException {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        patient.setDrugName("patient-1");
        patient.setStatus("Female");
        patient.setDosageUnit("1 Main Street");
        patient.setBrandName("");
        patient.setMedicationName("Chicago");
        patient.setDoseInstructions("IL");
        patient.setPharmacyId("60601");
        patient.setFormattedPhone("(312) 555-0100");
        BrandCalls.signIn(patient, true);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    private static String storedLastName() {
        return new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getLastName();
    }

    @Test
    public void changedLastNameIsSavedOnTheServerAndInThePatientRow() throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.tv_saving).performClick();
        waitFor(() -> top() instanceof AccountFragment && top().getView().findViewById(R.id.rl_profile).hasOnClickListeners());
        top().getView().findViewById(R.id.rl_profile).performClick();
        waitFor(() -> top() instanceof ProfileFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the next frame fills the form

        ProfileUpdateBinding form = DataBindingUtil.getBinding(top().getView());
        assertEquals("Lovelace", form.etLastName.getText());
        assertEquals("1 Main Street", form.etAddress1.getText());
        form.etLastName.setText("Byron");
        form.btnUpdate.performClick();
        waitFor(() -> "Byron".equals(storedLastName()));

        assertEquals("Byron", server.profile("ada@example.com").get("LastName").getAsString());
        assertEquals("Byron", storedLastName());
    }
}
