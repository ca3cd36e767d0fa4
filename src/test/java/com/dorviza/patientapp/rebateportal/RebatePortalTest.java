/*
 * Runs the rebate portal services against a StandInServer started for each test: enrollment
 * followed by account lookup, and receipt submission followed by a claim read. Each call goes
 * through send, which attaches a Heard listener to the AbstractRebateService, runs the call and
 * idles the main looper until a callback arrives. The second call in each test reads back what the
 * first left on the server, so the order inside a test matters. Both tests set up app state
 * (stored patient, database row, image files) before the first call.
 */
package com.dorviza.patientapp.rebateportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.rebateportal.service.AbstractRebateService;
import com.dorviza.patientapp.rebateportal.service.EnrollmentService;
import com.dorviza.patientapp.rebateportal.service.RebateAccountService;
import com.dorviza.patientapp.rebateportal.service.RebateClaimService;
import com.dorviza.patientapp.rebateportal.service.ReceiptSubmissionService;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.utils.FileUtils2;
import java.nio.file.Files;
import java.util.List;
import model.claims.GetClaimResponseBase;
import model.claims.GetClaimsItem;
import app.lookup.AccountLookupResponseBase;
import app.store.PharmacyInsuranceStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import profile.manageresponse.ManageProfileResponseBase;
import standin.StandInServer;

/** The rebate portal client (Volley, default queue) against the stand-in portal. */
@RunWith(RobolectricTestRunner.class)
public class RebatePortalTest {

    private StandInServer server;

    /** Records the one callback a service's listener gets. */
    private static final class Heard implements RebateResponseListener {
        /**
         * This listener has no success flag: onSuccess records only the response and service, and
         * service marks that a callback has arrived.
         */
        Object response;
        Object error;
        String service;

        @Override
        public void onSuccess(Object response, Object error, String service, boolean isSuccess) {
            this.response = response;
            this.service = service;
        }

        @Override
        public void onError(String service, Object error) {
            this.error = error;
            this.service = service;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Heard send(AbstractRebateService service, Runnable call) throws InterruptedException {
        Heard heard = new Heard();
        service.setListener(heard);
        call.run();
        // Waits up to 20,000 ms, idling the main looper every 5 ms so Volley's responses posted
        // there reach the listener.
        long deadline = System.currentTimeMillis() + 20_000;
        while (heard.service == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A response is required rather than just any callback, so an onError ends the wait but
        // fails here with the error in the message.
        assertTrue("no answer from the rebate portal: " + heard.error, heard.response != null);
        return heard;
    }

    @Test
    public void enrolledPatientIsFoundByTheAccountLookup() throws Exception {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setFullName("ada@example.com");
        // submit receives only an identifier and null, so the patient the test expects to be
        // enrolled is set here in PharmacyInsuranceStore.
        PharmacyInsuranceStore.setPatientData(patient);

        EnrollmentService enrollment = new EnrollmentService(RuntimeEnvironment.getApplication());
        Heard enrolled = send(enrollment, () -> enrollment.submit("opus-1", null));
        // The publisher request id from the enrollment answer is the value the lookup must later
        // return.
        String enrolledId = ((ManageProfileResponseBase) enrolled.response).getManageProfileResponse()
                .getManageProfileResponseBody().getPublisherRequestId();
        assertNotNull(enrolledId);

        RebateAccountService lookup = new RebateAccountService(RuntimeEnvironment.getApplication());
        // The lookup is started with no identifier, yet it must find the patient just enrolled.
        Heard found = send(lookup, lookup::startRegistration);

        // The service string the listener receives is the lookup URL, which shows which endpoint
        // answered.
        assertEquals(RebateEndpoints.accountLookupUrl, found.service);
        assertEquals(enrolledId, ((AccountLookupResponseBase) found.response).accountLookupResponse
                .accountLookupResponseBody.getPublisherRequestId());
    }

    @Test
    public void submittedClaimIsReadBackWithItsStatus() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setClinicName("opus-1");
        // The patient row is stored before the claim, and its clinic name equals the identifier
        // passed to submitClaim below.
        new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
        // Three-byte files at the pay and buy image paths give the submission two receipt images,
        // which come back as two attachments.
        Files.write(FileUtils2.getFirstImageFile("Complete_Rebate/pay", app).toPath(), new byte[] {1, 2, 3});
        Files.write(FileUtils2.getFirstImageFile("Complete_Rebate/buy", app).toPath(), new byte[] {4, 5, 6});

        ReceiptSubmissionService receipts = new ReceiptSubmissionService(app);
        // The submission's answer is not inspected; send only requires that a response arrived.
        send(receipts, () -> receipts.submitClaim("opus-1", "rx-42", "GRP1"));
        RebateClaimService claims = new RebateClaimService(app);
        // The answer to this call, made with an empty string, is a claims listing that must hold
        // exactly the one claim just submitted.
        Heard read = send(claims, () -> claims.submitClaim(""));

        List<GetClaimsItem> found = ((GetClaimResponseBase) read.response).getClaimResponseBody().getArrayOfGetClaims().getClaims();
        assertEquals(1, found.size());
        assertEquals("Submitted", found.get(0).getClaimStatus().getTitle());
        // The claim has the status title Submitted and two attachments, one for each image file
        // written above.
        assertEquals(2, found.get(0).getArrayOfAttachment().getAttachment().size());
    }
}
