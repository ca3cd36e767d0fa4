/*
 * Each public entry point builds one UpdateConsumerRequest, fills a single part of it and passes
 * it to sendUpdate, which posts it with this object as the success listener. The fields type,
 * successFlag and shareReport belong to the instance and are read later in onSuccess. So setType
 * must run before send or sendValue, and a flag set by one call is still set for any later update
 * sent through the same instance. A successful reply writes the chosen preference key, resets the
 * share-report date, updates the sync status and, for type 6, resets the open enrollment screen.
 */
package app.dialogs;

import android.content.Context;

import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.presenter.profile.ProfilePresenter;
import com.dorviza.risa.ui.fragments.more.OpenEnrollmentFragment;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.utils.AppUtils;

import app.consumer.update.ConsumerDetails;
import app.consumer.update.UpdateConsumerRequest;

import java.util.List;

/**
 * Sends profile changes and app events to api/V2/Registration/UpdateProfile as an
 * UpdateConsumerRequest, and marks them synced on success so OfflineSyncManager stops resending
 * them. The type names what a value or profile carries: 1 savings card, 2 profile, 3 reminders,
 * 4 pharmacy and insurance, 5 rebate portal id, 6 open enrollment period. The callers name the
 * same calls in several ways; each other name hands on to one of them.
 */
public class AlertDialogBuilder extends BrandApiRequestHandler {

    /**
     * Timestamp pattern ending in a numeric zone offset, used for the share-report and live-chat
     * dates.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Picks the branch in send and sendValue and the type-6 step in onSuccess. It stays 0 until a
     * setter runs, so an unset type takes the profile or app-upgrade path.
     */
    private int type;
    /**
     * Preference key written as true after a successful reply; when null, nothing is written. It
     * is not reset after use, so a reused instance writes it again for later updates.
     */
    private String successFlag;
    /**
     * Set only by sendShareReport; while true, a successful reply stores 0 under ShareReportDate.
     */
    private boolean shareReport;

    public AlertDialogBuilder(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /**
     * Does the same as the two-argument constructor, then passes networkErrorRequired to the
     * inherited setter.
     */
    public AlertDialogBuilder(final Context context, final boolean isBackgroundCall, final boolean networkErrorRequired) {
        this(context, isBackgroundCall);
        setNetworkErrorRequired(networkErrorRequired);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sends a profile (null: the session's), or for types 5 and 6 a value. For type 5 the flag
     * tells whether the patient is new to the rebate portal.
     */
    public void send(Object data, boolean flag) {
        UpdateConsumerRequest request = new UpdateConsumerRequest();
        // A String with type 5 is the rebate portal token, and the flag is sent as the text true
        // or false.
        if (data instanceof String && type == 5) {
            request.setOpusTokenId((String) data);
            request.setIsNewRebatePortalUser(String.valueOf(flag));
        } else if (data instanceof String) {
            sendValue((String) data);
            return;
        } else {
            // The request is built by ProfilePresenter for the type (its service type); the flag is its drug switch flag.
            ProfilePresenter builder = new ProfilePresenter();
            builder.setServiceType(type);
            // Data that is not PrescriptionDetails, including null, reaches fillProfile as null.
            builder.fillProfile(request, data instanceof PrescriptionDetails ? (PrescriptionDetails) data : null, flag);
        }
        sendUpdate(request);
    }

    /**
     * Type 6: the open enrollment period. Otherwise the time the app was upgraded.
     */
    public void sendValue(String value) {
        UpdateConsumerRequest request = new UpdateConsumerRequest();
        // With type 6 the value fills openEnrollmentPeriod and no success key is set. Any other
        // type, 0 included, sends the value as the app upgrade date and records
        // AppUpgradedDateSuccess on success.
        if (type == 6) {
            request.setOpenEnrollmentPeriod(value);
        } else {
            request.setAppUpgradedDate(value);
            successFlag = "AppUpgradedDateSuccess";
        }
        sendUpdate(request);
    }

    /**
     * Only a changed profile is sent.
     */
    public void sendPatientData(boolean isChanged, Object profile) {
        // An unchanged profile sends nothing, so no request and no callback follow.
        if (isChanged) {
            send(profile, false);
        }
    }

    public void sendMilestone(String rewardCode) {
        UpdateConsumerRequest request = new UpdateConsumerRequest();
        // This path sets no success key of its own, but a successFlag left by an earlier call on
        // this instance is still written.
        request.setShowReward(rewardCode);
        sendUpdate(request);
    }

    public void sendOneTimePush() {
        UpdateConsumerRequest request = new UpdateConsumerRequest();
        // Sends false for the one-time push field, and a success records
        // EimpOneTimePushSyncWithServerSuccess.
        request.setIsShowEimpOnetimePush(false);
        successFlag = "EimpOneTimePushSyncWithServerSuccess";
        sendUpdate(request);
    }

    public void sendShareReport(long date) {
        UpdateConsumerRequest request = new UpdateConsumerRequest();
        ConsumerDetails consumerDetails = new ConsumerDetails();
        // The click time in epoch millis is formatted with DATE_FORMAT, so the text ends in a
        // numeric offset such as +0000.
        consumerDetails.setShareReportButtonClickedDate(AppUtils.formatMillis(date, DATE_FORMAT));
        request.setConsumerDetails(consumerDetails);
        // Marks this instance so that onSuccess clears the stored ShareReportDate.
        shareReport = true;
        sendUpdate(request);
    }

    public void sendLiveChatInteraction(long date) {
        UpdateConsumerRequest request = new UpdateConsumerRequest();
        ConsumerDetails consumerDetails = new ConsumerDetails();
        consumerDetails.setLiveChatInteractedDate(AppUtils.formatMillis(date, DATE_FORMAT));
        request.setConsumerDetails(consumerDetails);
        successFlag = "LiveChatInteractedDateAPI";
        sendUpdate(request);
    }

    public void sendUserProfile() {
        send(null, false);
    }

    private void sendUpdate(UpdateConsumerRequest request) {
        // Each update creates a new BrandApiCall, which is both given to the request and used to
        // send it.
        brandApi = new BrandApiCall();
        BrandRequest brandRequest = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/V2/Registration/UpdateProfile", request, UpdateConsumerRequest.class, String.class, this, createErrorListener(), 2, 2, true, brandApi, context, showLoader);
        brandApi.sendRequest(brandRequest, "api/V2/Registration/UpdateProfile", context);
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        // A failed reply changes nothing locally, and the base handler still receives it below.
        if (isSuccess) {
            if (successFlag != null) {
                // The success key goes to the encrypted instance, while ShareReportDate below goes
                // through getInstance.
                EncryptedPrefsManager.getEncryptedInstance().putBoolean(successFlag, true);
            }
            if (shareReport) {
                EncryptedPrefsManager.getInstance().putLong("ShareReportDate", 0L);
            }
            // Runs for every successful update, whatever the type or flags.
            PatientDao.updateSyncStatus(true);
            // Type 6 hands the saved open enrollment period back to the screen that sent it.
            if (type == 6 && context instanceof RisaMainActivity && ((RisaMainActivity) context).getCurrentFragment() instanceof OpenEnrollmentFragment) {
                ((OpenEnrollmentFragment) ((RisaMainActivity) context).getCurrentFragment()).resetEnrollment();
            }
        }
        // The base handler gets every reply, after the local updates above.
        super.onSuccess(response, errorList, serviceName, isSuccess);
    }

    /**
     * Each of these setters only forwards to setType, so any one of them sets the same field.
     */
    public void setStyle(int type) { setType(type); }
    public void setStep(int type) { setType(type); }
    public void setDialogType(int type) { setType(type); }
    public void setTypeCode(int type) { setType(type); }
    public void setRequestCode(int type) { setType(type); }
    public void setRequestType(int type) { setType(type); }
    public void setMode(int type) { setType(type); }
    /**
     * Forwards to the inherited setListener.
     */
    public void setResponseListener(BrandResponseListener listener) { setListener(listener); }
    /**
     * The aliases below forward their arguments unchanged. The opus-id names reach send, so they
     * send a token only when type is 5; with any other type the String goes to sendValue.
     */
    public void start(Object data, boolean flag) { send(data, flag); }
    public void show(Object data, boolean flag) { send(data, flag); }
    public void request(Object data, boolean flag) { send(data, flag); }
    public void process(Object data, boolean flag) { send(data, flag); }
    public void showForm(Object data, boolean flag) { send(data, flag); }
    public void sendDetails(Object data, boolean flag) { send(data, flag); }
    public void showConfirmation(String opusTokenId, boolean isNewUser) { send(opusTokenId, isNewUser); }
    public void showInsuranceDialog(String opusTokenId, boolean isNewUser) { send(opusTokenId, isNewUser); }
    public void showPatientIdDialog(String opusTokenId, boolean isNewUser) { send(opusTokenId, isNewUser); }
    public void showOptInDialog(String opusTokenId, boolean isNewUser) { send(opusTokenId, isNewUser); }
    public void registerOpusId(String opusTokenId, boolean isNewUser) { send(opusTokenId, isNewUser); }
    public void sendOpuId(String opusTokenId, boolean isNewUser) { send(opusTokenId, isNewUser); }
    /**
     * The profile aliases keep the isChanged guard of sendPatientData.
     */
    public void showPatientDataDialog(boolean isChanged, Object profile) { sendPatientData(isChanged, profile); }
    public void showProfileDialog(boolean isChanged, Object profile) { sendPatientData(isChanged, profile); }
    /**
     * The String aliases bypass send and go to sendValue, so type 5 has no effect here, and the
     * value becomes an app upgrade date unless type is 6.
     */
    public void show(String value) { sendValue(value); }
    public void showForValue(String value) { sendValue(value); }
    public void setMessage(String value) { sendValue(value); }
    public void showMessage(String value) { sendValue(value); }
    public void sendAppUpgrade(String value) { sendValue(value); }
    /**
     * With no arguments, show sends the session profile through send(null, false).
     */
    public void show() { sendUserProfile(); }
    public void syncNotificationSettings(Object data, boolean flag) { send(data, flag); }
    /**
     * Both reward names send the code as showReward.
     */
    public void setRewardCode(String rewardCode) { sendMilestone(rewardCode); }
    public void submitMilestone(String rewardCode) { sendMilestone(rewardCode); }
    /**
     * Four names for the share-report call, and each one sets shareReport on this instance.
     */
    public void sendShareReportDate(long date) { sendShareReport(date); }
    public void updateShareReportDate(long date) { sendShareReport(date); }
    public void setTimestamp(long date) { sendShareReport(date); }
    public void saveTimestamp(long date) { sendShareReport(date); }
    /**
     * This path records LiveChatInteractedDateAPI as the success key.
     */
    public void sendLiveChatInteractedDate(long date) { sendLiveChatInteraction(date); }
}
