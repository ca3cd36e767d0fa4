package com.dorviza.patientapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.validator.ValidatedEditText;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/**
 * Sign-in of a patient registered on another device: the welcome screen's log-in link, the e-mail
 * check, the PIN, then the profile and the dose reminder read from the server and home opened.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String EMAIL = "ana@example.com";
    private static final String PIN = "135790";
    /** The PIN keypad's keys 0 to 9 (ids pinned in public.xml). */
    private static final int FIRST_KEY = 0x7f0a05f1;
    private static final int LAST_KEY = 0x7f0a05fa;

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

    @Test
    public void emailThenPinOpensHomeWithTheServersProfileStored() throws Exception {
        registerOnServer();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.txt_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();

        ValidatedEditText email = login.findViewById(R.id.login_presenter_scrollview);
        email.setText(EMAIL);
        ((ViewGroup) email.getParent()).getChildAt(0).performClick();   // the e-mail screen's next button
        pumpUntil(() -> login.findViewById(FIRST_KEY) != null);

        for (char digit : PIN.toCharArray()) {
            for (int key = FIRST_KEY; key <= LAST_KEY; key++) {
                TextView button = login.findViewById(key);
                if (button.getText().toString().equals(String.valueOf(digit))) {
                    button.performClick();
                }
            }
        }
        pumpUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("no screen opened after the PIN", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        PrescriptionDetails patient = PatientDao.getPatient();
        assertNotNull(patient);
        assertEquals("Ana", patient.getFirstName());
        assertEquals(EMAIL, patient.getFullName());
    }

    /** What the app's registration on another device leaves on the server: the profile and a dose reminder. */
    private void registerOnServer() throws Exception {
        String token = post("api/V2/Registration/CreateProfile", "{\"Registration\":{\"SystemUser\":{\"LoginName\":\"" + EMAIL + "\",\"PIN\":\"" + PIN + "\"},"
                + "\"UserAccount\":{\"EmailAddress\":\"" + EMAIL + "\"},"
                + "\"Consumer\":{\"FirstName\":\"Ana\",\"LastName\":\"Lima\",\"ConsumerId\":\"c1\",\"PatientIndividualID\":\"p1\",\"DateOfBirth\":\"01/02/1980\","
                + "\"Gender\":\"F\",\"CreatedDate\":\"2026-12-01T10:00:00.000+0000\"},"
                + "\"ConsumerAddress\":{\"AddressLine1\":\"1 Main St\",\"City\":\"Springfield\",\"State\":\"IL\",\"Zipcode\":\"62701\"},"
                + "\"ConsumerIndication\":{\"PrimaryIndicationId\":\"1\"},\"ConsumerPhone\":{\"PhoneNumber\":\"5555550100\"},\"LastcompletedTreatment\":\"7\"}}", null);
        post("api/V4/MedicationReminder/CreateMedicationReminder", "{\"MedicationReminderID\":\"r1\",\"StartDate\":\"12/01/2026\",\"NextDoseDate\":\"2026-12-20T09:00:00+0000\","
                + "\"LastDoseDate\":\"2026-12-06T09:00:00+0000\",\"ReminderMode\":\"App\",\"IsActive\":true,\"Frequency\":14}", token);
    }

    private String post(String api, String json, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "BrandAPIGateway/" + api).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("auth-Token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().readAllBytes();
        return connection.getHeaderField("Auth-Token");
    }

    /** Runs the main looper (and its delayed posts) while the app's requests go to the server. */
    private static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
