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
        long deadline = System.currentTimeMillis() + 20_000;
        while (heard.service == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no answer from the rebate portal: " + heard.error, heard.response != null);
        return heard;
    }

    @Test
    public void enrolledPatientIsFoundByTheAccountLookup() throws Exception {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setFullName("ada@example.com");
        PharmacyInsuranceStore.setPatientData(patient);

        EnrollmentService enrollment = new EnrollmentService(RuntimeEnvironment.getApplication());
        Heard enrolled = send(enrollment, () -> enrollment.submit("opus-1", null));
        String enrolledId = ((ManageProfileResponseBase) enrolled.response).getManageProfileResponse()
                .getManageProfileResponseBody().getPublisherRequestId();
        assertNotNull(enrolledId);

        RebateAccountService lookup = new RebateAccountService(RuntimeEnvironment.getApplication());
        Heard found = send(lookup, lookup::startRegistration);

        assertEquals(RebateEndpoints.accountLookupUrl, found.service);
        assertEquals(enrolledId, ((AccountLookupResponseBase) found.response).accountLookupResponse
                .accountLookupResponseBody.getPublisherRequestId());
    }
}
