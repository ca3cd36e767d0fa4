package com.dorviza.patientapp.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.account.login.LoginService;
import app.model.error.ErrorDetail;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.service.createprofile.CreateProfileService;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/** The job tests' wait for the app's own requests (the main looper runs while the stand-in server answers), and their signed-in patient. */
public final class BrandCalls {
    private BrandCalls() {}

    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Sends one request through a brand API sender and waits for its answer on the main looper. */
    public static void send(BrandApiRequestHandler sender, Runnable call) throws InterruptedException {
        final boolean[] heard = {false};
        sender.setListener(new BrandResponseListener<Object>() {
            @Override
            public void onSuccess(Object response, List<ErrorDetail> errors, String service, boolean success) {
                heard[0] = success;
            }

            @Override
            public void onError(String service, List<ErrorDetail> errors) {
            }
        });
        call.run();
        long end = System.currentTimeMillis() + 20_000;
        while (!heard[0] && System.currentTimeMillis() < end) {
            idle(10);
        }
        assertTrue(heard[0]);
    }

    /** The patient the job tests register: the e-mail is the account name and the PIN is kept as the nickname, as registration keeps them. */
    public static PrescriptionDetails patient() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setFullName("ada@example.com");
        patient.setNickname("1357");
        patient.setBirthDate(new Date(86_400_000L));
        return patient;
    }

    /** What registration leaves (the profile on the stand-in server, the patient row, the session) and, with logIn, the token of a PIN login. */
    public static void signIn(PrescriptionDetails patient, boolean logIn) throws InterruptedException {
        CreateProfileService create = new CreateProfileService(RuntimeEnvironment.getApplication(), true);
        send(create, () -> create.createProfileAsync(patient));
        if (logIn) {
            LoginService login = new LoginService(RuntimeEnvironment.getApplication(), true);
            send(login, () -> login.login(patient.getFullName(), patient.getNickname()));
        }
        new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
        ViewState.getInstance().setAppSession(patient);
    }
}
