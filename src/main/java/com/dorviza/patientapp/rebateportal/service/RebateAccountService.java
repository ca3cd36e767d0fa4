/*
 * Builds an account lookup request from the stored patient data and POSTs it to the rebate
 * portal's lookup endpoint. startRegistration and startAccountReset both create a fresh
 * RebateApiCall, then build and send the request on a new thread. The parsed reply reaches the
 * caller's listener through the base class. The two flags choose the publisher name and must be
 * set before starting.
 */
package com.dorviza.patientapp.rebateportal.service;

import android.content.Context;

import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.rebateportal.RebateApiCall;
import com.dorviza.patientapp.rebateportal.RebateEndpoints;
import com.dorviza.patientapp.rebateportal.RebateJsonRequest;
import com.dorviza.patientapp.utils.AppUtils;

import app.lookup.AccountLookupResponseBase;
import app.model.accountlookup.AccountLookupRequest;
import app.model.accountlookup.AccountLookupRequestBase;
import app.model.accountlookup.AccountLookupRequestBody;
import app.model.accountlookup.AccountLookupRequestHeader;
import app.model.accountlookup.ArrayOfEmail;
import app.model.accountlookup.EmailItem;
import app.model.accountlookup.PatientDemographic;
import app.store.PharmacyInsuranceStore;

import java.util.Collections;
import java.util.UUID;

/**
 * Looks the patient up on the rebate portal. The listener gets an AccountLookupResponseBase, whose
 * body holds the publisher request id of an existing account.
 */
public class RebateAccountService extends AbstractRebateService {

    /**
     * When both flags are set, risaApp decides the publisher name.
     */
    private boolean risaApp;
    private boolean rinvoqApp;

    public RebateAccountService(Context context) {
        this.context = context;
    }

    public void setRisaApp(boolean risaApp) {
        this.risaApp = risaApp;
    }

    public void setRinvoqApp(boolean rinvoqApp) {
        this.rinvoqApp = rinvoqApp;
    }

    public void startRegistration() {
        // Assigned before the thread starts, so the error listener and the response delivery find
        // a non-null apiCall.
        apiCall = new RebateApiCall();
        new Thread(this::sendLookup).start();
    }

    public void startAccountReset() {
        // A reset sends exactly the same lookup as a registration.
        startRegistration();
    }

    private void sendLookup() {
        AccountLookupRequestHeader header = new AccountLookupRequestHeader();
        // The Z pattern writes a numeric zone offset such as +0000 after the seconds.
        header.setDateSent(AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ"));
        header.setPublisherName(risaApp ? "RISAAPP" : rinvoqApp ? "RINVOQAPP" : "PatientApp");
        // Each request gets a new random request id.
        header.setPublisherRequestId(UUID.randomUUID().toString());
        header.setSubscriberName("OPUS");
        PatientDemographic demographic = new PatientDemographic();
        PrescriptionDetails patient = PharmacyInsuranceStore.getPatientData();
        // With no stored patient, the demographic is sent with none of its fields set.
        if (patient != null) {
            demographic.setFirstName(patient.getFirstName());
            demographic.setLastName(patient.getLastName());
            demographic.setDateOfBirth(AppUtils.formatDate(patient.getBirthDate(), "yyyy-MM-dd"));
            EmailItem email = new EmailItem();
            email.setEmail(patient.getFullName());
            ArrayOfEmail emails = new ArrayOfEmail();
            emails.setEmail(Collections.singletonList(email));
            demographic.setArrayOfEmail(emails);
        }
        AccountLookupRequestBody body = new AccountLookupRequestBody();
        // The patient id is also random per call, so repeated lookups never share one.
        body.setPublisherPatientId(UUID.randomUUID().toString());
        body.setPatientDemographic(demographic);
        AccountLookupRequest request = new AccountLookupRequest();
        request.setHeader(header);
        request.setBody(body);
        AccountLookupRequestBase requestBase = new AccountLookupRequestBase();
        requestBase.setRequest(request);
        // Method 1 is Volley's POST, so getBody serializes requestBase as JSON.
        RebateJsonRequest<AccountLookupRequestBase, AccountLookupResponseBase> jsonRequest = new RebateJsonRequest<>(1, RebateEndpoints.accountLookupUrl, requestBase, AccountLookupRequestBase.class, AccountLookupResponseBase.class, this, apiCall, getErrorListener(), context);
        // The lookup URL doubles as the service name that responses and errors report.
        apiCall.sendRequest(jsonRequest, RebateEndpoints.accountLookupUrl, context);
    }
}
