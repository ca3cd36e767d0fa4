/*
 * Sends the unsynced ambassador enrollment to the brand API and records the opt-in once it
 * succeeds. startEnrollment runs enrollAmbassador on a new thread. That method reads the unsynced
 * record, builds the request from it and posts it with this object as listener.
 */
package com.dorviza.patientapp.service.resourcesandsavings;

import ambassador.EnrollmentInfo;
import ambassador.EnrollmentRequest;
import app.network2.ApiResult;
import app.registration.request.ConsumerPhone;

import android.content.Context;

import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import java.util.List;

public class EnrollAmbassadorService extends BrandApiRequestHandler implements BrandResponseListener {

    public EnrollAmbassadorService(Context context, boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /**
     * Only the record's notes are carried, as the consumer phone's best time to call.
     */
    private EnrollmentRequest buildEnrollRequest(AssessmentRecord ambassador) {
        EnrollmentInfo info = new EnrollmentInfo();
        ConsumerPhone consumerPhone = new ConsumerPhone();
        consumerPhone.setBestTimeToCall(ambassador.getNotes());
        info.setConsumerPhone(consumerPhone);

        EnrollmentRequest enrollmentRequest = new EnrollmentRequest();
        enrollmentRequest.setEnrollmentInfo(info);
        return enrollmentRequest;
    }
    private void enrollAmbassador() {

        AssessmentRecord ambassador = AmbassadorDetailDao.getUnsyncedRecord();
        // With no unsynced record, no request is sent and onSuccess is not reached.
        if(ambassador != null) {
            EnrollmentRequest req = buildEnrollRequest(ambassador);

            brandApi = new BrandApiCall(); // init BrandApiCall class
            BrandRequest request = new BrandRequest<>(1,
                    BrandApiUrls.getBaseUrl() + "api/AmbassadorProgram/Enroll",
                    req, EnrollmentRequest.class, ApiResult.class,
                    this, createErrorListener(), 1,
                    2, true, brandApi, context, showLoader);

            brandApi.sendRequest(request, "api/AmbassadorProgram/Enroll", context);
        }
    }

    public void startEnrollment() {
        new Thread(this::enrollAmbassador).start();
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName
            , boolean isSuccess) {

        // The base onSuccess is not called here. A failed response leaves the stored record as it
        // was, while success saves opt status true with sync value 1.
        if(isSuccess) {
            AmbassadorDetailDao.saveOptStatus(true, 1);
        }
    }

}
