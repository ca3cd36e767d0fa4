/*
 * Fetches claims with a GET to the claims endpoint. The publisher name, the stored patient token
 * id and the claim id go in the query string. The reply is parsed as GetClaimResponseBase and
 * passed to the listener through the base class.
 */
package com.dorviza.patientapp.rebateportal.service;

import android.content.Context;

import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.rebateportal.RebateApiCall;
import com.dorviza.patientapp.rebateportal.RebateEndpoints;
import com.dorviza.patientapp.rebateportal.RebateJsonRequest;

import model.claims.GetClaimResponseBase;

/**
 * Reads the patient's claims from the rebate portal: one claim by its id, or all of them for an
 * empty id. The listener gets a GetClaimResponseBase.
 */
public class RebateClaimService extends AbstractRebateService {

    private boolean risaApp;
    private boolean rinvoqApp;

    public RebateClaimService(Context context) {
        this.context = context;
    }

    public void setRisaApp(boolean risaApp) {
        this.risaApp = risaApp;
    }

    public void setRinvoqApp(boolean rinvoqApp) {
        this.rinvoqApp = rinvoqApp;
    }

    public void submitClaim(String claimId) {
        apiCall = new RebateApiCall();
        // An empty claimId still sends ClaimId= with no value. If both flags are set, risaApp
        // decides the publisher name.
        String url = RebateEndpoints.getClaimsUrl + "?PublisherName=" + (risaApp ? "RISAAPP" : rinvoqApp ? "RINVOQAPP" : "PatientApp")
                + "&SubscriberPatientId=" + PatientDao.getOpusTokenId() + "&ClaimId=" + claimId;
        // Method 0 is GET, so the empty string body is never serialized.
        RebateJsonRequest<String, GetClaimResponseBase> request = new RebateJsonRequest<>(0, url, "", String.class, GetClaimResponseBase.class, this, apiCall, getErrorListener(), context);
        // The service name is the bare claims URL without the query, so every claim fetch reports
        // the same name.
        apiCall.sendRequest(request, RebateEndpoints.getClaimsUrl, context);
    }
}
