/*
 * Runs the login path of a returning patient in Robolectric against StandInServer, which setUp
 * starts with the device marked online over Wi-Fi and tearDown stops. registeredEarlier seeds the
 * server through post with a profile, a dose reminder and a dose for today, and returns the auth
 * token. The first test goes through the e-mail screen, the PIN keypad, the PIN-created screen and
 * home, then checks the dose history and the profile filled from the server's data. The second
 * stores the patient on the device with keptOnThisPhone and checks that forgot PIN sends the
 * account's e-mail to the reset endpoint. waitFor polls both the main looper and wall-clock time,
 * because the server answers on other threads.
 */
package com.dorviza.upadac.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.ui.Taps.tap;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;


import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.databinding.DoseHistoryBinding;
import com.dorviza.patientapp.databinding.PinEntryBinding4;
import com.dorviza.patientapp.databinding.PinSuccessBinding;
import com.dorviza.patientapp.databinding.ProfileUpdateBinding;
import com.dorviza.patientapp.databinding.UpadacLoginEmailBinding;
import com.dorviza.patientapp.databinding.ForgotPinBinding;
import com.dorviza.upadac.ui.fragments.login.ForgotPinFragment;
import com.dorviza.upadac.ui.fragments.login.LoginFragment;
import com.dorviza.upadac.ui.fragments.login.PinCreatedFragment;
import com.dorviza.upadac.ui.fragments.activity.DoseHistoryFragment;
import com.dorviza.upadac.ui.fragments.activity.UpadacDoseHistoryJobTest;
import com.dorviza.upadac.ui.fragments.more.AccountFragment;
import com.dorviza.upadac.ui.fragments.more.ProfileFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

/** A returning patient logs in with e-mail and PIN (UpadacLoginEmailActivity, then UpadacLoginActivity); on a new phone the account's profile, reminder and doses are stored before home. */
@RunWith(RobolectricTestRunner.class)
public class UpadacLoginJobTest {
    private static final String EMAIL = "ada@example.com";
    private static final String PIN = "135790";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
        // The device is marked online before any activity is built, so screens that check
        // connectivity go on to make their calls.
        onWifi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device is online, as NetworkUtils asks (an active network with the Wi-Fi transport). */
    public static void onWifi() {
        // Robolectric's shadow ConnectivityManager gets capabilities with the Wi-Fi transport for
        // the active network.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // Each round runs the main-looper work that is due within 25 ms, then sleeps 25 ms of real
        // time so network threads can answer; the final assertion fails the test if the deadline
        // passes first.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !condition.get(); ) {   // a slow machine may take longer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(condition.get());
    }

    /** What the RINVOQ app on the phone the patient registered on left on the server: the profile, today's dose reminder and today's dose; the token it got. */
    private String registeredEarlier() throws Exception {
        // Dose dates carry seconds and a numeric zone offset, while the reminder's start date is
        // month/day/year; both come from the current time, so the dose always falls in the month
        // the test runs in.
        SimpleDateFormat sent = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        String today = sent.format(new Date());
        // CreateProfile is posted without a token; the Auth-Token header it answers with
        // authorises the reminder and dose posts, so this call must come first.
        String token = post("api/V2/Registration/CreateProfile", "{\"Registration\":{\"AppVersion\":\"1.0\",\"SystemUser\":{\"LoginName\":\"" + EMAIL + "\",\"PIN\":\"" + PIN + "\"},"
                + "\"Consumer\":{\"FirstName\":\"Ada\",\"LastName\":\"Byron\",\"DateOfBirth\":\"12/10/1980\",\"Gender\":\"Female\",\"GenderIdentity\":\"Other\"},"
                + "\"ConsumerIndication\":{\"PrimaryIndicationId\":\"11\"},\"ConsumerAddress\":{\"AddressLine1\":\"3 Oak St\",\"City\":\"Springfield\"},\"ConsumerPhone\":{\"PhoneNumber\":\"3125550100\"}}}", null);
        post("api/CompositeService/AppRegistration", "{\"MedicationReminderList\":[{\"MedicationReminderID\":\"r1\",\"ReminderMode\":\"App\",\"StartDate\":\""
                + new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()) + "\",\"NextDoseDate\":\"" + today + "\",\"LastDoseDate\":\"" + today
                + "\",\"Frequency\":1,\"DrugAdministrationMethod\":\"10787\"}]}", token);
        post("api/MedicationConsumption/CreateMedicationConsumption", "{\"MedicationConsumptionLog\":[{\"ActualDoseDate\":\"" + today
                + "\",\"ConsumptionLogChannel\":\"1\",\"InjectedDate\":\"" + today + "\"}]}", token);
        return token;
    }

    /** The patient row with the PIN hash a phone the patient registered on keeps. */
    private static void keptOnThisPhone() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFullName(EMAIL);   // where registration keeps the e-mail; getEmail() holds the gender identity picked
        patient.setEmail("Female");
        // The PIN is stored as its SHA-256 hex rather than as digits.
        patient.setNickname(AppUtils.sha256Hex(PIN));
        new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
    }

    /** Posts as the RINVOQ app names itself. */
    private String post(String api, String json, String token) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "BrandAPIGateway/" + api).openConnection();
        post.setDoOutput(true);
        // Every request names its origin in the Origin-Name header; the auth-Token header is added
        // only when a token is given.
        post.setRequestProperty("Origin-Name", "RINVOQAPIMobile");
        if (token != null) {
            post.setRequestProperty("auth-Token", token);
        }
        // Closing the stream in try-with-resources ends the body before the response code is read.
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        // Null when the response has no Auth-Token header, as for the calls whose result is
        // ignored.
        return post.getHeaderField("Auth-Token");
    }

    @Test
    public void returningPatientLogsInWithEmailAndPin() throws Exception {
        registeredEarlier();
        // The e-mail screen is built and its first frames run before the form's binding is found
        // from its main layout.
        UpadacLoginEmailActivity emailScreen = Robolectric.buildActivity(UpadacLoginEmailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        UpadacLoginEmailBinding emailForm = DataBindingUtil.findBinding(emailScreen.findViewById(com.dorviza.patientapp.R.id.mainLayout));
        // "ada@" is not a complete address; the banner must show the invalid-address text before
        // the real e-mail is tried.
        emailForm.etEmail.setText("ada@");
        tap(emailForm.btnEmailNext);
        waitFor(() -> emailScreen.findViewById(com.dorviza.patientapp.R.id.topBanner) != null);   // the server knows no such address
        assertEquals("Enter a valid email address to continue.",
                ((TextView) emailScreen.findViewById(com.dorviza.patientapp.R.id.topBanner)).getText().toString());
        emailForm.etEmail.setText(EMAIL);
        tap(emailForm.btnEmailNext);
        // Success shows as the next started activity, which is taken from the shadow and used to
        // build the PIN screen.
        waitFor(() -> shadowOf(emailScreen).peekNextStartedActivity() != null);

        Intent toPin = shadowOf(emailScreen).getNextStartedActivity();
        assertEquals(UpadacLoginActivity.class.getName(), toPin.getComponent().getClassName());
        // The e-mail step stores in the encrypted preferences the AppVersion sent at registration,
        // 1.0.
        assertEquals("1.0", EncryptedPrefsManager.getInstance().getDecryptedString("AppVersion", ""));
        UpadacLoginActivity pinScreen = Robolectric.buildActivity(UpadacLoginActivity.class, toPin).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PinEntryBinding4 keypad = DataBindingUtil.getBinding(pinScreen.getSupportFragmentManager()
                .findFragmentByTag(LoginFragment.class.getName()).getView());
        // keys[d] is the button for digit d, so a PIN character maps to its index by digit - '0';
        // for example '3' gives 3.
        View[] keys = {keypad.keypadButton0, keypad.keypadButton1, keypad.keypadButton2, keypad.keypadButton3, keypad.keypadButton4,
                keypad.keypadButton5, keypad.keypadButton6, keypad.keypadButton7, keypad.keypadButton8, keypad.keypadButton9};
        for (int i = 0; i < 6; i++) {
            // Six zeros make a full-length PIN that differs from 135790.
            tap(keys[0]);   // a wrong PIN first
        }
        // The keypad's info text becomes visible with the wrong-PIN message once the check has
        // answered.
        waitFor(() -> keypad.forgotInfoText.getVisibility() == View.VISIBLE);
        assertEquals("Wrong PIN. Please re-enter it.", keypad.forgotInfoText.getText().toString());
        for (char digit : PIN.toCharArray()) {
            tap(keys[digit - '0']);
        }
        // this install holds no patient: the account's profile is stored, then its reminders and doses
        waitFor(() -> pinScreen.getCurrentFragment() instanceof PinCreatedFragment && pinScreen.getCurrentFragment().getView() != null);
        // The PIN-created screen's next button leads to home, after which LOGIN_STATUS is true.
        tap(DataBindingUtil.<PinSuccessBinding>getBinding(pinScreen.getCurrentFragment().getView()).buttonNext);
        waitFor(() -> shadowOf(pinScreen).peekNextStartedActivity() != null);
        Intent toHome = shadowOf(pinScreen).getNextStartedActivity();
        assertEquals(UpadacHomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(EncryptedPrefsManager.getInstance().getBooleanObject("LOGIN_STATUS", false));

        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class, toHome).setup().get();
        // Two seconds of looper time let home's start-up work run before the activity tab is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(com.dorviza.patientapp.R.id.menuActivityList));
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DoseHistoryFragment && f.getView() != null));
        DoseHistoryBinding history = DataBindingUtil.getBinding(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoseHistoryFragment).findFirst().get().getView());
        // The first month row is awaited because the history fills in after the fragment's view
        // exists; a count text starting with 01/ means the one posted dose is counted.
        waitFor(() -> UpadacDoseHistoryJobTest.firstRow(history.recyclerView) != null);
        View month = UpadacDoseHistoryJobTest.firstRow(history.recyclerView);
        assertTrue("today's dose logged on the other phone counts in this month", UpadacDoseHistoryJobTest.text(month, com.dorviza.patientapp.R.id.count_text).startsWith("01/"));
        // Tapping the month expands its days; the first day's status reads Taken for the dose
        // posted in registeredEarlier.
        tap(month.findViewById(com.dorviza.patientapp.R.id.root_layout));
        assertEquals("Taken", UpadacDoseHistoryJobTest.text(UpadacDoseHistoryJobTest.firstRow(month.findViewById(com.dorviza.patientapp.R.id.days_recycler)), com.dorviza.patientapp.R.id.dose_status_primary));

        // More > Profile shows the account's name, condition and gender identity
        tap(home.findViewById(com.dorviza.patientapp.R.id.tv_saving));
        // The profile row is tapped only once it has a click listener, because a tap before that
        // would do nothing.
        waitFor(() -> home.getCurrentFragment() instanceof AccountFragment && home.getCurrentFragment().getView().findViewById(com.dorviza.patientapp.R.id.rl_profile).hasOnClickListeners());
        tap(home.getCurrentFragment().getView().findViewById(com.dorviza.patientapp.R.id.rl_profile));
        waitFor(() -> home.getCurrentFragment() instanceof ProfileFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the next frame fills the form
        ProfileUpdateBinding profile = DataBindingUtil.getBinding(home.getCurrentFragment().getView());
        // Name, condition and gender identity come from the profile posted in registeredEarlier.
        assertEquals("Ada", profile.etFirstName.getText());
        assertEquals("Byron", profile.etLastName.getText());
        assertEquals("Rheumatoid arthritis", profile.etCondition.getText());
        assertEquals("Other", profile.etGenderIdentity.getText());
    }

    @Test
    public void forgotPinAsksTheServerToResetThePinOfTheAccountsEmail() throws Exception {
        registeredEarlier();
        keptOnThisPhone();
        // The stored e-mail and the two extras put the PIN screen in its after-e-mail-login state,
        // and the forgot-PIN screen shows that address.
        EncryptedPrefsManager.getInstance().putEncryptedString("PatientEmailID", EMAIL);
        Intent toPin = new Intent(RuntimeEnvironment.getApplication(), UpadacLoginActivity.class)
                .putExtra("FROM_LOGIN_SCREEN", true).putExtra("LOGIN_THROUGH_EMAIL", true);
        UpadacLoginActivity pinScreen = Robolectric.buildActivity(UpadacLoginActivity.class, toPin).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PinEntryBinding4 keypad = DataBindingUtil.getBinding(pinScreen.getSupportFragmentManager()
                .findFragmentByTag(LoginFragment.class.getName()).getView());
        tap(keypad.forgotPinText);
        ForgotPinBinding forgotPin = DataBindingUtil.getBinding(pinScreen.getSupportFragmentManager()
                .findFragmentByTag(ForgotPinFragment.class.getName()).getView());
        assertEquals(EMAIL, forgotPin.tvForgotPinMail.getText().toString());
        // Confirming on the forgot-PIN screen sends the reset and returns to the keypad.
        tap(forgotPin.btnPinOk);

        waitFor(() -> pinScreen.getCurrentFragment() instanceof LoginFragment);
        // Back on the keypad, the forgot-PIN link is hidden.
        assertEquals(View.GONE, ((PinEntryBinding4) DataBindingUtil.getBinding(pinScreen.getCurrentFragment().getView())).forgotPinText.getVisibility());
        // A GET on the reset path is expected to answer with a body holding the account's e-mail,
        // which shows the reset request reached the server with that address.
        HttpURLConnection sent = (HttpURLConnection) new URL(server.baseUrl() + "BrandAPIGateway/api/V2/account/ResetPassword").openConnection();
        assertTrue(new String(sent.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"EmailAddress\":\"" + EMAIL + "\""));
    }
}
