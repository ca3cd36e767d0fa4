/*
 * Drives the brand API senders (profile creation, PIN login, profile fetch) end to end against a
 * StandInServer started for each test, and checks what their listeners hear and what they leave in
 * the token store and session. Each call goes through send, which attaches a Heard listener, runs
 * the call and then waits in await, idling the main looper until a callback sets the service
 * field. startServer clears EncryptedPrefsManager's static instance before the server starts.
 * Every test calls createProfile first, because login and fetch work on the account and token it
 * leaves.
 */
package com.dorviza.patientapp.brandapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.service.createprofile.CreateProfileService;
import java.lang.reflect.Field;
import java.util.List;
import app.account.login.LoginService;
import app.consumer.ConsumerProfileResult;
import app.model.error.ErrorDetail;
import app.model2.AuthResult;
import audit.AuditRequestBuilder;
import keystore.AndroidKeyStoreProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import profile.FetchProfileTask;
import standin.StandInServer;

/** The brand API senders (Volley through AppController's queue) against the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
public class BrandRequestTest {

    /**
     * createProfile registers EMAIL as the full name and PIN as the nickname, and login sends the
     * same pair back, so any value other than PIN is a wrong PIN.
     */
    private static final String EMAIL = "ada@example.com";
    private static final String PIN = "1357";

    /**
     * A new server is started in startServer for each test and closed in stopServer, which JUnit
     * runs even when the test fails.
     */
    private StandInServer server;

    /** Records the one callback a sender's listener gets. */
    private static final class Heard implements BrandResponseListener<Object> {
        /**
         * service is the completion flag because both callbacks set it, while response and success
         * are set only by onSuccess, so after onError they stay null and false.
         */
        Object response;
        List<ErrorDetail> errors;
        String service;
        boolean success;

        @Override
        public void onSuccess(Object response, List<ErrorDetail> errors, String service, boolean success) {
            this.response = response;
            this.errors = errors;
            this.service = service;
            this.success = success;
        }

        @Override
        public void onError(String service, List<ErrorDetail> errors) {
            this.errors = errors;
            this.service = service;
        }
    }

    @BeforeClass
    public static void installKeystore() {
        // Runs in the sandbox before AppController.onCreate opens its encrypted preferences.
        AndroidKeyStoreProvider.install();
    }

    @Before
    public void startServer() throws Exception {
        // Each test gets a new AppController and preferences; the prefs singleton of an earlier
        // test would keep writing to that test's preferences.
        Field prefsManager = EncryptedPrefsManager.class.getDeclaredField("instance");
        prefsManager.setAccessible(true);
        // Passing null as the receiver is how Field.set writes a static field.
        prefsManager.set(null, null);
        server = StandInServer.start();
        // The server has to be up and the app pointed at it before any test sends a request.
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Volley answers on the main looper: idle it until the listener has heard back. */
    private static Heard await(Heard heard) throws InterruptedException {
        // Polls for up to 20,000 ms, idling the main looper every 5 ms so that responses Volley
        // posts there reach the listener on this test thread; a callback that sets service ends
        // the loop early.
        long deadline = System.currentTimeMillis() + 20_000;
        while (heard.service == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // An onError callback also counts as an answer, so callers check success themselves.
        assertTrue("no answer from the brand API", heard.service != null);
        return heard;
    }

    private static Heard send(BrandApiRequestHandler sender, Runnable call) throws InterruptedException {
        // A new Heard is bound to the sender before the call runs, and the method returns only
        // once await has seen one callback.
        Heard heard = new Heard();
        sender.setListener(heard);
        call.run();
        return await(heard);
    }

    private static void createProfile() throws InterruptedException {
        PrescriptionDetails details = new PrescriptionDetails();
        details.setFirstName("Ada");
        details.setLastName("Lovelace");
        details.setFullName(EMAIL);
        details.setNickname(PIN);
        CreateProfileService service = new CreateProfileService(RuntimeEnvironment.getApplication(), true);
        Heard created = send(service, () -> service.createProfileAsync(details));
        // Creation must succeed, since every test depends on the account and the token it leaves.
        assertTrue(created.success);
    }

    /**
     * The PIN is a parameter so the wrong-PIN test can send a different value for the same EMAIL.
     */
    private static Heard login(String pin) throws InterruptedException {
        LoginService service = new LoginService(RuntimeEnvironment.getApplication(), true);
        return send(service, () -> service.login(EMAIL, pin));
    }

    private static Heard fetchProfile() throws InterruptedException {
        FetchProfileTask task = new FetchProfileTask(RuntimeEnvironment.getApplication(), true);
        // The test passes nothing to the fetch; the tests depend on the token that earlier calls
        // left behind.
        return send(task, task::fetchProfile);
    }

    @Test
    public void createdProfileLogsInWithItsPinAndIsReadBackWithTheToken() throws Exception {
        createProfile();
        String createToken = AuditRequestBuilder.getAuthToken();
        // Profile creation alone already leaves a non-empty token.
        assertFalse(createToken.isEmpty());

        Heard login = login(PIN);
        assertTrue(login.success);
        assertTrue(login.response instanceof AuthResult);
        // Login replaces the token, so the stored value differs from the one creation left.
        assertNotEquals(createToken, AuditRequestBuilder.getAuthToken());
        assertTrue(AppController.isSessionValid());

        Heard profile = fetchProfile();
        assertTrue(profile.success);
        // The profile read with the login token carries the first name given at creation.
        assertEquals("Ada", ((ConsumerProfileResult) profile.response).getConsumer().getFirstName());
    }

    @Test
    public void wrongPinReachesTheListenerWithTheServerCodeAndEndsTheSession() throws Exception {
        createProfile();

        // "9999" differs from PIN, so the gateway rejects this login.
        Heard login = login("9999");

        assertFalse(login.success);
        // The first error detail carries the server's code 54002, and the session is no longer
        // valid after the failed login.
        assertEquals("54002", login.errors.get(0).getErrorCode());
        assertFalse(AppController.isSessionValid());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallGoesThrough() throws Exception {
        createProfile();
        String expired = AuditRequestBuilder.getAuthToken();
        // The server is told to treat the creation token as expired, so the fetch is first refused
        // and can succeed only after a refresh.
        server.expireToken(expired);

        Heard profile = fetchProfile();

        assertTrue(profile.success);
        assertEquals("Ada", ((ConsumerProfileResult) profile.response).getConsumer().getFirstName());
        // A successful fetch with a different stored token shows that the token was refreshed and
        // the new one kept.
        assertNotEquals(expired, AuditRequestBuilder.getAuthToken());
    }
}
