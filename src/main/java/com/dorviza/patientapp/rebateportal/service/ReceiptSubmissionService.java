/*
 * Calling submitClaim shows the dialog and starts a worker thread that runs enqueueClaim.
 * enqueueClaim first copies its three arguments into fields and then calls buildRequest.
 * buildRequest reads those fields through buildClaim and buildRebateIdentifiers, so the fields
 * must be assigned before the build. The reply comes back through a ReceiptCallback to this
 * service's onSuccess and onError.
 */
package com.dorviza.patientapp.rebateportal.service;

import models.claim.ArrayOfCopaySavingsCard;
import models.claim.CopaySavingsCardItem;
import models.claim.ArrayOfAttachment;
import models.claim.AttachmentItem;
import models.claim.SubmitClaimRequest;
import models.claim.SubmitClaimRequestBase;
import models.claim.SubmitClaimRequestBody;
import models.claim.SubmitClaimRequestHeader;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.rebateportal.RebateApiCall;
import com.dorviza.patientapp.rebateportal.RebateEndpoints;
import com.dorviza.patientapp.rebateportal.RebateJsonRequest;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Uploads the two receipt images of a completed rebate claim.
 *
 * <p>The register receipt and the pharmacy receipt are read from the app's storage (the raw bytes via
 * {@link com.dorviza.patientapp.utils.FileUtils2#readFileBytes} and the file extension from
 * {@code getFileExtension}), base64-encoded and sent together with the savings-card Rx ID and group
 * number in a single claim request.
 *
 * <p>{@link #submitClaim} first shows a loading dialog via
 * {@link com.dorviza.patientapp.ui.common.LoadingDialogHelper#show} and then sends the request on a
 * background thread to {@link com.dorviza.patientapp.rebateportal.RebateEndpoints#submitClaimUrl}.
 * Responses are typed as plain {@code Object} in both directions.
 */
public class ReceiptSubmissionService extends AbstractRebateService {

    /**
     * Holds the id passed to submitClaim, which the body sends as the subscriber patient id, not
     * as a publisher id.
     */
    private String publisherRequestId;
    private String rxId;
    private String groupNumber;
    /**
     * These flags choose only the header's publisher name, and fromRisa wins when both are true.
     */
    private boolean fromRisa;
    private boolean fromUpa;

    /**
     * Stores the context in the inherited field, and both flags start false.
     */
    public ReceiptSubmissionService(Context context){
        this.context = context;
        fromRisa = false;
        fromUpa = false;
    }

    /**
     * Produces exactly two attachments, register receipt first and pharmacy receipt second. Each
     * uses the first image in its folder, a fixed name prefix plus that file's extension, and the
     * Android Base64.DEFAULT encoding, which wraps the output with line breaks.
     */
    @NonNull
    private ArrayOfAttachment buildReceiptList() {
        ArrayOfAttachment arrayOfAttachment = new ArrayOfAttachment();
        List<AttachmentItem> attachmentItemList = new ArrayList<>();
        AttachmentItem attachmentItem = new AttachmentItem();
        String encodedImage;
        // Register receipt
        File file = FileUtils2.getFirstImageFile("Complete_Rebate/pay", context);
        byte[] fileBytes = FileUtils2.readFileBytes(file);
        encodedImage = Base64.encodeToString(fileBytes, Base64.DEFAULT);
        attachmentItem.setFileName("Rebate_paid" + FileUtils2.getFileExtension(file));
        attachmentItem.setFileType("RegisterReceipt");
        attachmentItem.setFileContent(encodedImage);
        attachmentItemList.add(attachmentItem);

        // Pharmacy receipt
        attachmentItem = new AttachmentItem();
        file = FileUtils2.getFirstImageFile("Complete_Rebate/buy", context);
        fileBytes = FileUtils2.readFileBytes(file);
        attachmentItem.setFileContent(Base64.encodeToString(fileBytes, Base64.DEFAULT));
        attachmentItem.setFileName("Rebate_bought" + FileUtils2.getFileExtension(file));
        attachmentItem.setFileType("PharmacyReceipt");
        attachmentItemList.add(attachmentItem);
        arrayOfAttachment.setAttachment(attachmentItemList);
        return arrayOfAttachment;
    }

    /**
     * Builds a single card item from the rxId and groupNumber fields set by enqueueClaim, passed
     * through unchanged, including nulls.
     */
    @NonNull
    private ArrayOfCopaySavingsCard buildRebateIdentifiers() {
        ArrayOfCopaySavingsCard savingsCardArray = new ArrayOfCopaySavingsCard();
        List<CopaySavingsCardItem> list = new ArrayList<>();
        CopaySavingsCardItem cardItem = new CopaySavingsCardItem();
        cardItem.setRxId(rxId);
        cardItem.setGroupNumber(groupNumber);
        list.add(cardItem);
        savingsCardArray.setCopaySavingsCard(list);
        return savingsCardArray;
    }

    private SubmitClaimRequestBase buildRequest() {
        // Calls PatientDao.loadPatient when ViewState has no app session, before either part is
        // built.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatient();
        }
        SubmitClaimRequestBase claimRequestBase = new SubmitClaimRequestBase();
        SubmitClaimRequest claimRequest = new SubmitClaimRequest();
        claimRequest.setSubmitClaimRequestHeader(buildRequestHeader());
        claimRequest.setSubmitClaimRequestBody(buildClaim());
        claimRequestBase.setSubmitClaimRequest(claimRequest);
        return claimRequestBase;
    }

    @NonNull
    private SubmitClaimRequestBody buildClaim() {
        SubmitClaimRequestBody baseRequest = new SubmitClaimRequestBody();
        // Like the header's request id, the publisher patient id is a new UUID on every claim.
        baseRequest.setPublisherPatientId(UUID.randomUUID().toString());
        baseRequest.setSubscriberPatientId(publisherRequestId);
        baseRequest.setArrayOfCopaySavingsCard(buildRebateIdentifiers());
        baseRequest.setArrayOfAttachment(buildReceiptList());
        return baseRequest;
    }

    @NonNull
    private SubmitClaimRequestHeader buildRequestHeader() {
        SubmitClaimRequestHeader claimRequestHeader = new SubmitClaimRequestHeader();
        claimRequestHeader.setPublisherRequestId(UUID.randomUUID().toString());
        if (fromRisa) {
            claimRequestHeader.setPublisherName("RISAAPP");
        } else if (fromUpa) {
            claimRequestHeader.setPublisherName("RINVOQAPP");
        } else {
            claimRequestHeader.setPublisherName("PatientApp");
        }
        // The timestamp is taken when the header is built on the worker thread, not when
        // submitClaim was called.
        claimRequestHeader.setDateSent(AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ"));
        claimRequestHeader.setSubscriberName("OPUS");
        return claimRequestHeader;
    }

    /**
     * Runs on the worker thread. Replacing apiCall gives each claim its own RebateApiCall. The
     * fields must be assigned before buildRequest, because the body reads them.
     */
    private void enqueueClaim(String publisherRequestId, String rxId, String groupNumber) {
        apiCall = new RebateApiCall();
        this.publisherRequestId = publisherRequestId;
        this.rxId = rxId;
        this.groupNumber = groupNumber;
        RebateJsonRequest request = new RebateJsonRequest<>(
                1,
                RebateEndpoints.submitClaimUrl,
                buildRequest(),
                Object.class,
                Object.class,
                new ReceiptCallback(this),
                apiCall,
                getErrorListener(),
                context);
        apiCall.sendRequest(request, RebateEndpoints.submitClaimUrl, context);
    }

    /**
     * The loading dialog is shown on the calling thread, and the method returns before the request
     * is built or sent.
     */
    public void submitClaim(String publisherRequestId, String rxId, String groupNumber) {
        LoadingDialogHelper.show(context, "");
        new Thread(()-> enqueueClaim(publisherRequestId, rxId, groupNumber)).start();
    }

    public void setFromRisa(boolean isFromRisa) {
        this.fromRisa = isFromRisa;
    }

    public void setFromUpa(boolean isFromUpa) {
        this.fromUpa = isFromUpa;
    }
}
