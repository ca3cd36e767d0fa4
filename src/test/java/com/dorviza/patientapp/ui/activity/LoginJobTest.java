/*
 * Signs a patient in through the real screens, against a local StandInServer. The test fills that
 * server over HTTP with the requests the app would send from another device. Data goes to the
 * server through post, which returns the Auth-Token header. The screens are driven through
 * enterEmail, pressKeys and tap. Waits go through pumpUntil, which advances the main looper in 100
 * ms steps with short real sleeps, so the app's network replies can arrive. The static helpers are
 * package-visible, and HomePopupsJobTest reuses them. It calls registerOnServer on an instance
 * whose server field it sets itself.
 */
package com.dorviza.patientapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.ui.Taps.tap;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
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
 * check, the PIN, then the profile, the dose reminder and the doses logged read from the server and home opened.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * registerOnServer stores this e-mail and PIN, and every sign-in enters them.
     */
    static final String EMAIL = "ana@example.com";
    static final String PIN = "135790";
    /** The PIN keypad's key 0 (id pinned in public.xml). */
    static final int FIRST_KEY = 0x7f0a05f1;

    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Directs the app's requests to this server.
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void emailThenPinOpensHomeWithTheServersProfileStored() throws Exception {
        String token = registerOnServer();
        // a dose the app logged there, as it uploads it
        post("api/MedicationConsumption/CreateMedicationConsumption", "{\"MedicationConsumptionLog\":[{\"ActualDoseDate\":\"2026-12-06T09:00:00+0000\","
                + "\"ConsumptionLogChannel\":\"1\",\"InjectedDate\":\"2026-12-06T09:30:00+0000\",\"InjectionSiteLog\":[{\"InjectionSite\":\"10612\"}],"
                + "\"PrimaryIndicationId\":1,\"Frequency\":\"14\"}]}", token);
        // signed in on that device, its reminders scheduled as home schedules them (HomeActivity.logoutUser): the app sends its type-3 profile update; then a new phone
        HomeActivity first = signInToAccountTab();
        // Sync status 0 is set before the reminder sync starts.
        com.dorviza.patientapp.access.MedicationReminderDao.updateSyncStatus(0);
        new app.reminder.ReminderService(first, true).startReminderSync("App", false);
        // Waits until a Registration request whose body contains "InjectionDeviceID" has reached
        // the server.
        pumpUntil(() -> server.received("Registration").toString().contains("\"InjectionDeviceID\""));
        com.dorviza.risa.ui.activity.RisaRegistrationJobTest.newPhone();

        LoginActivity login = enterEmail(EMAIL);
        // The keypad appears once the server has accepted the e-mail.
        pumpUntil(() -> login.findViewById(FIRST_KEY) != null);

        pressKeys(login.getWindow().getDecorView(), PIN);
        // peek leaves the intent in place; getNextStartedActivity below consumes it.
        pumpUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("no screen opened after the PIN", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Pumps a further second; since the first start was consumed, any intent now means home
        // was started twice.
        pumpUntil(() -> false, 1000);
        assertNull("home is opened a second time", shadowOf(login).getNextStartedActivity());
        PrescriptionDetails patient = PatientDao.getPatient();
        assertNotNull(patient);
        assertEquals("Ana", patient.getFirstName());
        assertEquals(EMAIL, patient.getFullName());
        // An empty selection string reads every stored dose row.
        java.util.List<com.dorviza.patientapp.data.MedicationConsumptionLogData> doses = new com.dorviza.patientapp.access.MedicationConsumptionLogAccess(
                com.dorviza.patientapp.manager.DatabaseManager.getInstance().acquire()).selectAll("");
        assertEquals("the dose logged on the other device is in the history", 1, doses.size());
        // The dose was sent with a +0000 offset, so its injected time equals the instant parsed in
        // UTC.
        assertEquals(java.time.Instant.parse("2026-12-06T09:30:00Z").toEpochMilli(), doses.get(0).getInjectedDate());
        // The server id expected for the single uploaded dose.
        assertEquals("medlog-1", doses.get(0).getConsumptionLogServerId());
    }

    @Test
    public void forgotPinSendsTheResetForTheEmail() throws Exception {
        registerOnServer();
        LoginActivity login = enterEmail(EMAIL);
        // The forgot link's presence shows that the PIN screen is up.
        pumpUntil(() -> login.findViewById(R.id.id_7f0a0abe) != null);
        tap(login.findViewById(R.id.id_7f0a0abe));   // the PIN screen's forgot link
        pumpUntil(() -> login.findViewById(R.id.btn_pin_ok) != null);
        tap(login.findViewById(R.id.btn_pin_ok));
        // Waits until the server has logged a ResetPassword request.
        pumpUntil(() -> server.received("ResetPassword").size() > 0);

        // The first ResetPassword body must carry the same e-mail.
        assertEquals(EMAIL, server.received("ResetPassword").get(0).getAsJsonObject().get("EmailAddress").getAsString());
    }

    /** A web account (password, no app profile): the e-mail check leads to the password, which opens registration with its profile. */
    @Test
    public void webAccountLogsInWithItsPassword() throws Exception {
        // The path lies outside BrandAPIGateway; with setDoOutput(true) HttpURLConnection sends a
        // POST.
        HttpURLConnection signUp = (HttpURLConnection) new URL(server.baseUrl() + "portal/signup").openConnection();
        signUp.setDoOutput(true);
        try (OutputStream out = signUp.getOutputStream()) {
            out.write(("{\"EmailAddress\":\"lia@example.com\",\"Password\":\"Sun 2026#\",\"Consumer\":{\"FirstName\":\"Lia\",\"LastName\":\"Reis\"},"
                    + "\"ConsumerAddress\":{\"City\":\"Springfield\",\"Zipcode\":\"62701\"},\"ConsumerPhone\":{\"PhoneNumber\":\"5555550111\"},"
                    + "\"ConsumerIndication\":{\"PrimaryIndicationId\":\"7\"}}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream sends the request and waits for the reply, and an error status makes it
        // throw; readAllBytes drains the reply.
        signUp.getInputStream().readAllBytes();
        LoginActivity login = enterEmail("lia@example.com");
        // The forgot-password link shows that the password screen is up.
        pumpUntil(() -> login.findViewById(R.id.txt_forgot_password) != null);
        // The password field comes from the binding of the fragment in contentFrameLayout.
        ValidatedEditText password = ((com.dorviza.patientapp.databinding.PasswordEntryBinding) androidx.databinding.DataBindingUtil.getBinding(
                login.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout).requireView())).etPassword;

        // A wrong password first: the field must show an error, and no activity may start.
        password.setText("Sun 2025#");
        tap(login.findViewById(R.id.btn_next));
        pumpUntil(() -> password.getErrorMessageText() != null && !password.getErrorMessageText().isEmpty());
        assertNull(shadowOf(login).peekNextStartedActivity());
        // The right password leads on to registration.
        password.setText("Sun 2026#");
        tap(login.findViewById(R.id.btn_next));
        pumpUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PatientRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FROM_SSO", false));
        // The profile is read from the fragment's static currentPatient.
        assertEquals("Lia", com.dorviza.patientapp.ui.fragments.login.LoginPasswordFragment.currentPatient.getFirstName());
        assertEquals("lia@example.com", com.dorviza.patientapp.ui.fragments.login.LoginPasswordFragment.currentPatient.getFullName());
    }

    /** Account > Settings: the PIN changed on the keypad (a wrong current PIN refused) is kept here and on the server; sign out returns to login. */
    @Test
    public void changedPinIsStoredAndSignOutLeavesTheSession() throws Exception {
        registerOnServer();
        HomeActivity home = signInToAccountTab();
        // The three tiles are opened in order. Each is waited for until it has a click listener,
        // so the tap lands on a live handler.
        for (int tile : new int[] {R.id.rl_settings, R.id.appSettingsTile, R.id.editPinItem}) {
            pumpUntil(() -> shownView(home, tile) != null && shownView(home, tile).hasOnClickListeners());
            tap(shownView(home, tile));
        }
        pumpUntil(() -> shownView(home, R.id.btnKeypad0) != null);

        // A wrong current PIN must leave the keypad shown after a 500 ms pause.
        pressKeys(shown(home), "111111");
        pumpUntil(() -> false, 500);
        assertNotNull("a wrong PIN leads on", shownView(home, R.id.btnKeypad0));
        pressKeys(shown(home), PIN);
        // The right PIN moves on: key 0 disappears.
        pumpUntil(() -> shownView(home, R.id.btnKeypad0) == null);
        pressKeys(shown(home), "246802");   // the new PIN, then again
        // The pause lets the first entry be taken before the confirming entry.
        pumpUntil(() -> false, 500);
        pressKeys(shown(home), "246802");
        // The stored nickname holds the SHA-256 hex of the PIN, so this waits for the new PIN's
        // hash.
        pumpUntil(() -> AppUtils.sha256Hex("246802").equals(PatientDao.getPatient().getNickname()));
        assertEquals(AppUtils.sha256Hex("246802"), PatientDao.getPatient().getNickname());
        // post returns the Auth-Token header, so a non-null value means the server accepted the
        // new PIN.
        assertNotNull("the server takes the new PIN", post("api/Account/Login", "{\"EmailAddress\":\"" + EMAIL + "\",\"Password\":\"246802\"}", null));

        // Pops the back stack until the logout item is shown, or until nothing is left to pop.
        while (shownView(home, R.id.logoutItem) == null && home.getSupportFragmentManager().popBackStackImmediate()) {
            pumpUntil(() -> false, 300);
        }
        tap(shownView(home, R.id.logoutItem));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirms the sign-out dialog with its positive button.
        tap(((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Waits until home finishes, then reads which activity it started.
        pumpUntil(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(EncryptedPrefsManager.getInstance().getBoolean("IS_FROM_SIGN_OUT", false));
    }

    /**
     * RINVOQ and SKYRIZI doses those apps sent; after HUMIRA's sign-in, Account > RINVOQ data
     * and SKYRIZI data each view their report with the dose and export it to the share sheet.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = {com.dorviza.patientapp.app.HostPdfDocument.class, HostTextBounds.class})   // the host's PDF writer and text measure
    public void otherBrandsDataRowsViewAndExportTheirReports() throws Exception {
        String token = registerOnServer();
        // "Z" writes the offset as digits such as +0000, the form used in the posts above.
        java.text.SimpleDateFormat sent = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US);
        String twoDaysAgo = sent.format(new java.util.Date(System.currentTimeMillis() - 2 * 86_400_000L));
        String threeDaysAgo = sent.format(new java.util.Date(System.currentTimeMillis() - 3 * 86_400_000L));
        // One post per day for each origin, so each brand ends up with two doses.
        for (String day : new String[] {twoDaysAgo, threeDaysAgo}) {   // two doses of each brand
            // The origin header names the sending brand app; the second post adds an injection
            // site.
            post("api/MedicationConsumption/CreateMedicationConsumption", "{\"MedicationConsumptionLog\":[{\"ActualDoseDate\":\"" + day
                    + "\",\"ConsumptionLogChannel\":\"1\",\"InjectedDate\":\"" + day + "\"}]}", token, "RINVOQAPIMobile");
            post("api/MedicationConsumption/CreateMedicationConsumption", "{\"MedicationConsumptionLog\":[{\"ActualDoseDate\":\"" + day
                    + "\",\"ConsumptionLogChannel\":\"1\",\"InjectedDate\":\"" + day + "\",\"InjectionSiteLog\":[{\"InjectionSite\":\"10612\"}]}]}", token, "RisaApiMobile");
        }
        HomeActivity home = signInToAccountTab();
        // Both data rows must be shown before the first tap.
        pumpUntil(() -> shownView(home, R.id.rl_upadac_data) != null && shownView(home, R.id.rl_upadac_data).isShown() && shownView(home, R.id.rl_skyrizi_data).isShown());

        tap(shownView(home, R.id.rl_upadac_data));
        // Waits until the shown fragment's binding is the export report.
        pumpUntil(() -> androidx.databinding.DataBindingUtil.getBinding(shown(home)) instanceof com.dorviza.patientapp.databinding.ExportReportBinding);
        tap(androidx.databinding.DataBindingUtil.<com.dorviza.patientapp.databinding.ExportReportBinding>getBinding(shown(home)).btnViewReport);
        pumpUntil(() -> shownView(home, R.id.report_injection_container) != null);
        ViewGroup rinvoqDoses = (ViewGroup) shownView(home, R.id.report_injection_container);
        // Row 0 is the header, and rows 1 and 2 are the two doses.
        assertEquals("the header and the two RINVOQ doses", 3, rinvoqDoses.getChildCount());
        seenInWindow(rinvoqDoses.getChildAt(1));
        seenInWindow(rinvoqDoses.getChildAt(2));
        // Back to the export screen, whose export button is tapped next.
        home.getSupportFragmentManager().popBackStackImmediate();
        tap(androidx.databinding.DataBindingUtil.<com.dorviza.patientapp.databinding.ExportReportBinding>getBinding(shown(home)).btnExport);
        sharesTheReport(home);

        // Back to the account tab for the second brand's row.
        home.getSupportFragmentManager().popBackStackImmediate();
        tap(shownView(home, R.id.rl_skyrizi_data));
        pumpUntil(() -> shownView(home, R.id.report_dateText) != null);
        android.widget.EditText start = ((ValidatedEditText) shownView(home, R.id.report_dateText)).getEditText();
        tap(start);
        start.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));   // the field opens its picker on touch
        // Four days back, so both doses, two and three days ago, fall inside the range.
        java.util.Calendar fourDaysAgo = java.util.Calendar.getInstance();
        fourDaysAgo.add(java.util.Calendar.DATE, -4);
        // UpadacLogDoseJobTest.datePicker finds the picker inside the latest dialog's window.
        com.dorviza.upadac.ui.fragments.activity.UpadacLogDoseJobTest.datePicker(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .updateDate(fourDaysAgo.get(java.util.Calendar.YEAR), fourDaysAgo.get(java.util.Calendar.MONTH), fourDaysAgo.get(java.util.Calendar.DAY_OF_MONTH));
        tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Waits until the picker dialog has closed.
        pumpUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        tap(shownView(home, R.id.btn_report_submit));   // export first: back from the report resets the start to today
        sharesTheReport(home);
        tap(shownView(home, R.id.btn_report_save));
        pumpUntil(() -> shownView(home, R.id.ll_injectionlist) != null);
        ViewGroup skyriziDoses = (ViewGroup) shownView(home, R.id.ll_injectionlist);
        // Row 0 is the header, and rows 1 and 2 are the two doses.
        assertEquals("the header and the two SKYRIZI doses", 3, skyriziDoses.getChildCount());
        seenInWindow(skyriziDoses.getChildAt(1));
        seenInWindow(skyriziDoses.getChildAt(2));
    }

    /** Scrolled to as a user would, the row lies in the window with a size. */
    private static void seenInWindow(android.view.View row) throws InterruptedException {
        // With immediate set to true, the row's ancestors scroll it into view without animation.
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        pumpUntil(() -> false, 200);
        // getGlobalVisibleRect returns false when the row is clipped out of the window entirely.
        assertTrue("not in the window: " + row, row.isShown() && row.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** The host's paint gives text no bounds; as a device's, they grow with the text size (SKYRIZI's site page sizes its labels by them). */
    @org.robolectric.annotation.Implements(android.graphics.Paint.class)
    public static class HostTextBounds extends org.robolectric.shadows.ShadowPaint {
        @org.robolectric.annotation.Implementation
        protected void getTextBounds(String text, int start, int end, android.graphics.Rect bounds) {
            // The height is the text size and the width is 0.6 × size per character: size 20 over
            // 5 characters gives (0, -20, 60, 0).
            bounds.set(0, -Math.round(getTextSize()), Math.round(getTextSize() * 0.6f * (end - start)), 0);
        }
    }

    /** The e-mail and PIN sign-in, then home's account tab. */
    private HomeActivity signInToAccountTab() throws Exception {
        LoginActivity login = enterEmail(EMAIL);
        pumpUntil(() -> login.findViewById(FIRST_KEY) != null);
        pressKeys(login.getWindow().getDecorView(), PIN);
        pumpUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        pumpUntil(() -> false, 1000);
        // Clears the recorded starts, so later peeks see only activities started after sign-in.
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.tv_saving));   // the account tab
        return home;
    }

    /** Confirms the export dialog; the report's PDF offered to the share sheet. */
    private static void sharesTheReport(HomeActivity home) throws InterruptedException {
        // Waits until the latest dialog is an AlertDialog whose positive button is shown.
        pumpUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).isShown());
        tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        pumpUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The report is offered through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        // A condition that is never true makes pumpUntil run for the full 2500 ms.
        pumpUntil(() -> false, 2500);   // the loading dialog closes after the report is built
    }

    /** The screen the home activity shows last, and a view of it. */
    private static android.view.View shown(HomeActivity home) {
        // Returns null when no fragment is in the container or its view is gone.
        androidx.fragment.app.Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return shown == null ? null : shown.getView();
    }

    private static android.view.View shownView(HomeActivity home, int id) {
        // Null when nothing is shown, so the callers' conditions can poll safely.
        return shown(home) == null ? null : shown(home).findViewById(id);
    }

    /** Taps the digits on whichever keypad is shown (its keys are the buttons labelled 0 to 9). */
    static void pressKeys(android.view.View screen, String digits) {
        // Each digit is matched anew over the whole tree, so key order follows the string.
        for (char digit : digits.toCharArray()) {
            press(screen, String.valueOf(digit));
        }
    }

    private static void press(android.view.View view, String digit) {
        // A shown Button whose text equals the digit is tapped. The search visits every
        // descendant, so two matching buttons would both be tapped.
        if (view instanceof android.widget.Button && digit.contentEquals(((TextView) view).getText()) && view.isShown()) {
            tap(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), digit);
            }
        }
    }

    /** From the welcome screen's log-in link, the e-mail typed and sent. */
    static LoginActivity enterEmail(String address) throws InterruptedException {
        // WelcomeActivity's login link starts LoginActivity, which is built from the recorded
        // intent.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(welcome.findViewById(R.id.txt_login));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        // The e-mail field is looked up by the id login_presenter_scrollview.
        ValidatedEditText email = login.findViewById(R.id.login_presenter_scrollview);
        email.setText(address);
        tap(((ViewGroup) email.getParent()).getChildAt(0));   // the e-mail screen's next button
        return login;
    }

    /** What the app's registration on another device leaves on the server: the profile and a dose reminder; the token it got. */
    String registerOnServer() throws Exception {
        // No token is sent yet; the returned Auth-Token header authorises the reminder post.
        String token = post("api/V2/Registration/CreateProfile", "{\"Registration\":{\"SystemUser\":{\"LoginName\":\"" + EMAIL + "\",\"PIN\":\"" + PIN + "\"},"
                + "\"UserAccount\":{\"EmailAddress\":\"" + EMAIL + "\"},"
                + "\"Consumer\":{\"FirstName\":\"Ana\",\"LastName\":\"Lima\",\"ConsumerId\":\"c1\",\"PatientIndividualID\":\"p1\",\"DateOfBirth\":\"01/02/1980\","
                + "\"Gender\":\"F\",\"CreatedDate\":\"2026-12-01T10:00:00.000+0000\"},"
                + "\"ConsumerAddress\":{\"AddressLine1\":\"1 Main St\",\"City\":\"Springfield\",\"State\":\"IL\",\"Zipcode\":\"62701\"},"
                + "\"ConsumerIndication\":{\"PrimaryIndicationId\":\"1\"},\"ConsumerPhone\":{\"PhoneNumber\":\"5555550100\"},\"ConsumerInjectionDeviceId\":\"7\"}}", null);
        post("api/V4/MedicationReminder/CreateMedicationReminder", "{\"MedicationReminderID\":\"r1\",\"StartDate\":\"12/01/2026\",\"NextDoseDate\":\"2026-12-20T09:00:00+0000\","
                + "\"LastDoseDate\":\"2026-12-06T09:00:00+0000\",\"ReminderMode\":\"App\",\"IsActive\":true,\"Frequency\":14}", token);
        return token;
    }

    private String post(String api, String json, String token) throws Exception {
        // Posts with the default origin name and no other header.
        return post(api, json, token, "HUMAPIMobile");   // as the HUMIRA app names itself
    }

    /** Posts as the brand's app that names itself origin. */
    private String post(String api, String json, String token, String origin) throws Exception {
        // The API path is appended to the base URL after "BrandAPIGateway/".
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "BrandAPIGateway/" + api).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Origin-Name", origin);
        if (token != null) {
            connection.setRequestProperty("auth-Token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, so a failed post fails the test.
        connection.getInputStream().readAllBytes();
        // Null when the reply has no such header.
        return connection.getHeaderField("Auth-Token");
    }

    /** Runs the main looper (and its delayed posts) while the app's requests go to the server. */
    static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        // By default waits up to 20,000 ms.
        pumpUntil(done, 20000);
    }

    static void pumpUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before each round, and the call returns quietly on timeout, so
        // callers assert afterwards. Each round advances the looper 100 ms and sleeps 20 ms;
        // 20,000 ms allows at most about 1000 rounds.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
