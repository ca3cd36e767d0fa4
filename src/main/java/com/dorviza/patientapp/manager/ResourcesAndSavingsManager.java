/*
 * Fetches the patient's profile through LoadResourcesAndSavingsService and mirrors its ambassador,
 * supply orders, reminder subscriptions and copay savings card into local DAO tables.
 * loadResourcesAndSavings registers the manager as the service's BrandResponseListener. onSuccess
 * hands each response to a one-off background thread, where processResponse runs the save steps in
 * a fixed order; these generally insert when no matching row exists and update otherwise. Inserted
 * rows are stamped with the pharmacy id from the ViewState session, which is loaded from
 * PatientDao first where it is missing. Results reach the IndexListener only through notifyError:
 * -1 is posted to the main looper after every processed response, and 999 is reported when offline
 * or when the service calls onError.
 */
package com.dorviza.patientapp.manager;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.callbacks2.IndexListener;
import app.model.error.ErrorDetail;
import app.reminder.model.MedicationReminder;

import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.PatientSubscriptionDetailDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ArticleData;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.ContentData;
import com.dorviza.patientapp.data.LotInfoData;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.service.resourcesandsavings.LoadResourcesAndSavingsService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.upadac.utils.AppHelperUtils;

import app.util3.Logger;

import pharmacy.models.AmbassadorInfo;
import pharmacy.models.CopayInfo;
import pharmacy.models.OrderSupply;
import pharmacy.models.PatientProfile;
import pharmacy.models.StringList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResourcesAndSavingsManager implements BrandResponseListener {

    /**
     * Used only for the network check and to construct the load service.
     */
    private final Context context;

    /**
     * Receives the result code from notifyError; it may be null, in which case a result only
     * dismisses the loading dialog.
     */
    private final IndexListener resourcesSavingsListener;

    /**
     * Read only by notifyError: while it is false, the shared loading dialog is dismissed each
     * time a result is reported.
     */
    private boolean progressShown;

    public ResourcesAndSavingsManager(Context context, IndexListener indexListener) {
        this.context = context;
        this.resourcesSavingsListener = indexListener;
    }


    /**
     * Packs ambassador data into AssessmentRecord's generic fields: name holds the first name,
     * address the last name, city the ambassador type, state the phone number and active the
     * voice-message opt-in. updateAmbassadorDetail maps these back onto the AmbassadorDetail
     * columns. Either part of the response may be absent, and its fields then stay unset.
     */
    @NonNull
    private AssessmentRecord buildAmbassadorDetail(AmbassadorInfo ambassadorInfo) {
        AssessmentRecord ambassadorDetail = new AssessmentRecord();
        if (ambassadorInfo.getAmbassador() != null) {
            ambassadorDetail.setName(ambassadorInfo.getAmbassador().getFirstName());
            ambassadorDetail.setAddress(ambassadorInfo.getAmbassador().getLastName());
            ambassadorDetail.setCity(ambassadorInfo.getAmbassador().getType());
        }
        if (ambassadorInfo.getAmbassadorPhone() != null) {
            ambassadorDetail.setState(ambassadorInfo.getAmbassadorPhone().getPhoneNumber());
            ambassadorDetail.setActive(ambassadorInfo.getAmbassadorPhone().isVoiceMessageOptIn());
        }
        ambassadorDetail.setCount(1);
        return ambassadorDetail;
    }

    /**
     * Maps each supply order to an ArticleData: body is the service type, title the order date,
     * and published whether the status is "Created". The article id is a fixed code per known
     * type, matched case-insensitively; for example "Injection Training Kit - Pen" becomes 3 and
     * "Insulated Cooler Bag" becomes 4, while unknown types keep the default id. Service type and
     * status must be non-null because equalsIgnoreCase is called on them. saveOrders uses the
     * article id as the OrderId key.
     */
    private List<ArticleData> buildPatientOrderDetails(List<OrderSupply> orderSupplyList) {
        List<ArticleData> patientOrderDetailList = new ArrayList<>();
        for (OrderSupply orderSupply : orderSupplyList) {
            ArticleData patientOrderDetail = new ArticleData();
            patientOrderDetail.setBody(orderSupply.getOrderServiceType());
            if (orderSupply.getOrderServiceType().equalsIgnoreCase("Sharps Container - New/Replacement")) {
                patientOrderDetail.setArticleId(1);
            } else if (orderSupply.getOrderServiceType().equalsIgnoreCase("OBI Training Kit")) {
                patientOrderDetail.setArticleId(5);
            } else if (orderSupply.getOrderServiceType().equalsIgnoreCase("Injection Training Kit - Syringe")) {
                patientOrderDetail.setArticleId(2);
            } else if (orderSupply.getOrderServiceType().equalsIgnoreCase("Injection Training Kit - Pen")) {
                patientOrderDetail.setArticleId(3);
            } else if (orderSupply.getOrderServiceType().equalsIgnoreCase("Insulated Cooler Bag")) {
                patientOrderDetail.setArticleId(4);
            }
            patientOrderDetail.setTitle(orderSupply.getOrderDate());
            boolean isOrderCreated = orderSupply.getOrderStatus().equalsIgnoreCase("Created");
            patientOrderDetail.setPublished(isOrderCreated);
            patientOrderDetailList.add(patientOrderDetail);
        }
        return patientOrderDetailList;
    }

    /**
     * Builds the savings card in stages. When a copay card is present it fills the card fields and
     * pharmacy name. Whenever an insurance type is present it picks the insurance id and display
     * name. Insurance types go through Integer.parseInt, so a non-numeric type throws
     * NumberFormatException.
     */
    private SavingsCardData buildSavingsCardData(CopayInfo copayInfo) {
        SavingsCardData savingsCardData = new SavingsCardData();
        if (copayInfo.getCopayCard() != null) {
            savingsCardData.setSyncStatus(1);

            if (ViewState.getInstance().getAppSession() == null) {
                PatientDao.loadPatientData();
            }
            // The session's pharmacy name wins. The stored card's name is used only when the
            // session has none, and an empty value from both leaves the field unset.
            if (ViewState.getInstance().getAppSession().getPharmacyName() != null && !ViewState.getInstance().getAppSession().getPharmacyName().isEmpty()) {
                savingsCardData.setPharmacyName(ViewState.getInstance().getAppSession().getPharmacyName());
            } else {
                SavingsCardData cardData = SavingsCardDao.getCard();
                if (cardData != null && cardData.getPharmacyName() != null && !cardData.getPharmacyName().isEmpty()) {
                    savingsCardData.setPharmacyName(cardData.getPharmacyName());
                }
            }

            if (copayInfo.getCopayCard() != null) {
                savingsCardData.setRxBin(copayInfo.getCopayCard().getRxBin());
                savingsCardData.setRxGrp(copayInfo.getCopayCard().getRxGroup());
                savingsCardData.setRxId(copayInfo.getCopayCard().getRxIdentifier());
                savingsCardData.setRxPcn(copayInfo.getCopayCard().getRxPcn());
                savingsCardData.setSuf(copayInfo.getCopayCard().getSuf());
                savingsCardData.setSavingCardStatus(copayInfo.getCopayCard().isSavingCardStatus());
            }
            if (copayInfo.getPatientInsurance() != null && copayInfo.getPatientInsurance().getInsuranceType() != null) {
                savingsCardData.setInsuranceId(Integer.parseInt(copayInfo.getPatientInsurance().getInsuranceType()));
            }
        }

        // Picks the insurance display name by app flag. Under PREF_IS_RISA,
        // getInsuranceNameFromCode is used only for a patient who is not on treatment and whose
        // copay group is outside RisaUtils' list. Every other case falls through to the
        // PREF_IS_UPADAC check and finally to getInsuranceNameByCode.
        if (copayInfo.getPatientInsurance() != null && copayInfo.getPatientInsurance().getInsuranceType() != null) {
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false) &&
                    !PatientStatusUtils.isOnTreatment() && copayInfo.getCopayCard() != null &&
                    copayInfo.getCopayCard().getRxGroup() != null && !RisaUtils.containsGroupId(copayInfo.getCopayCard().getRxGroup())) {
                savingsCardData.setInsuranceType(ConfigRepository.getInsuranceNameFromCode(copayInfo.getPatientInsurance().getInsuranceType()));
            } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
                // Types 10532 and 10533 are both folded into 562. For example, type "10533" stores
                // insurance id 562 and, because the id is then "562", takes the
                // getInsuranceNameByCode("562") branch. This id is set even when no copay card is
                // present, replacing any id set above.
                String insuranceId;
                if (Integer.parseInt(copayInfo.getPatientInsurance().getInsuranceType()) == 10532 || Integer.parseInt(copayInfo.getPatientInsurance().getInsuranceType()) == 10533) {
                    insuranceId = "562";
                } else {
                    insuranceId = copayInfo.getPatientInsurance().getInsuranceType();
                }
                savingsCardData.setInsuranceId(Integer.parseInt(insuranceId));
                // The raw type is named through getInsuranceNameFromCode only when a group is
                // present, the group is outside AppHelperUtils' group and the id is not 562. For
                // example, type "1234" with such a group gives getInsuranceNameFromCode("1234").
                if (copayInfo.getCopayCard() != null && copayInfo.getCopayCard().getRxGroup() != null && !insuranceId.equalsIgnoreCase("562") && !AppHelperUtils.isInGroup(copayInfo.getCopayCard().getRxGroup())) {
                    savingsCardData.setInsuranceType(ConfigRepository.getInsuranceNameFromCode(copayInfo.getPatientInsurance().getInsuranceType()));
                } else {
                    savingsCardData.setInsuranceType(ConfigRepository.getInsuranceNameByCode(insuranceId));
                }
            } else {
                savingsCardData.setInsuranceType(ConfigRepository.getInsuranceNameByCode(copayInfo.getPatientInsurance().getInsuranceType()));
            }
        }
        // The stored card is read again here, apart from the pharmacy-name fallback, so its fund
        // response JSON survives a refresh even when no copay card came back.
        SavingsCardData cardData = SavingsCardDao.getCard();
        if (cardData != null && cardData.getFundResponseJson() != null) {
            savingsCardData.setFundResponseJson(cardData.getFundResponseJson());
        }
        return savingsCardData;

    }

    /**
     * Puts the session's pharmacy id in the zip code field, which updateAmbassadorDetail writes as
     * UserId, and then inserts. The session is dereferenced right after the load, so the load must
     * come first.
     */
    private void insertAmbassador(AssessmentRecord item) {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }
        item.setZipCode(ViewState.getInstance().getAppSession().getPharmacyId());
        BaseDao ambassadorDetailDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
        item.setCount(1);
        long insertRowID = ambassadorDetailDao.insertEntity(item);
        Logger.log("Ambassador data inserted :" + insertRowID);
    }

    private void insertPatientOrder(ArticleData patientOrderDetail) {
        // Like insertAmbassador, this loads the patient first when the session is missing.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }
        // Puts the pharmacy id in imageUrl, the field that updatePatientOrder writes as the UserId
        // column.
        patientOrderDetail.setImageUrl(ViewState.getInstance().getAppSession().getPharmacyId());
        BaseDao patientOrderDetailDao = new PatientOrderDao(DatabaseManager.getInstance().acquire());
        patientOrderDetail.setSortOrder(1);
        long insertRowID = patientOrderDetailDao.insertEntity(patientOrderDetail);
        Logger.log("Patient Order data inserted :" + insertRowID);
    }
    /**
     * Posted to the main looper as a method reference so that -1 reaches the listener on the UI
     * thread.
     */
    private void reportUnknownError() {
        notifyError(-1);
    }

    /**
     * Runs on the background thread started by onSuccess. successObj must be a PatientProfile, or
     * the cast throws ClassCastException. Saves run in the order ambassador, orders,
     * subscriptions, savings card, and only the savings card looks at the error list. The -1
     * report is posted once per response, after every save and also when successObj is null.
     */
    private void processResponse(Object successObj, List errorObj, Handler handler) {
        if (successObj != null) {
            PatientProfile patientProfile = (PatientProfile) successObj;

            saveAmbassador(patientProfile);
            saveOrders(patientProfile);
            saveSubscriptions(patientProfile);
            saveSavingsCard(patientProfile, errorObj);
        }
        handler.post(this::reportUnknownError);
    }

    /**
     * The one result path: -1 after a processed response, 999 when offline or on a service error.
     */
    private void notifyError(int responseCode) {
        if (this.resourcesSavingsListener != null)
            this.resourcesSavingsListener.onIndexChanged(responseCode);
        if (!progressShown) {
            LoadingDialogHelper.dismiss();
        }
    }

    /**
     * Collects the order dates of the two sharps container types and stores them as a JSON
     * StringList in encrypted prefs. Types are matched with the constant first, so a null service
     * type is skipped. The list goes under "RisaOrderDateList" when PREF_IS_RISA is set and under
     * "OrderDateList" when neither flag is set; nothing is written when only PREF_IS_UPADAC is
     * set. An empty list still overwrites the earlier value.
     */
    private void saveOrderDates(List<OrderSupply> orderSupplyList) {
        List<String> orderDateList = new ArrayList<>();
        for (OrderSupply orderSupply : orderSupplyList) {
            if (("Sharps Container - New/Replacement".equalsIgnoreCase(orderSupply.getOrderServiceType()) || "Sharps Container - Box and Mailing label".equalsIgnoreCase(orderSupply.getOrderServiceType()))) {
                orderDateList.add(orderSupply.getOrderDate());
            }
        }
        StringList stringList = new StringList();
        stringList.setItems(orderDateList);
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            EncryptedPrefsManager.getInstance().putEncryptedString("RisaOrderDateList", JsonUtils.toJson(stringList));
        } else if (!EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            EncryptedPrefsManager.getInstance().putEncryptedString("OrderDateList", JsonUtils.toJson(stringList));
        }
    }

    /**
     * Updates the AmbassadorDetail row whose ClientId equals the record's duration, which
     * saveAmbassador copies from the stored row. SyncStatus is forced to 1, and the boolean opt-in
     * is written as 1 or 0.
     */
    private void updateAmbassadorDetail(AssessmentRecord item) {
        ContentValues values = new ContentValues();
        values.put("AmbassadorFirstName", item.getName());
        values.put("AmbassadorLastName", item.getAddress());
        values.put("AmbassadorType", item.getCity());
        values.put("PhoneNumber", item.getState());
        values.put("UserId", item.getZipCode());
        values.put("OptStatus", item.getIsActive() ? 1 : 0);
        values.put("SyncStatus", 1);
        String whereClause = "ClientId = ?";
        String[] whereArgs = new String[]{String.valueOf(item.getDuration())};
        AmbassadorDetailDao ambassadorDetailDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
        ambassadorDetailDao.getDatabase().update("AmbassadorDetail", 1, values, whereClause, whereArgs);

    }

    /**
     * Only the first stored ambassador row counts. With no rows, the built record is inserted even
     * when both parts are absent. With rows, an update happens only if at least one part is
     * present, so an empty ambassador response leaves the stored row as it is.
     */
    private void saveAmbassador(PatientProfile patientProfile) {
        if (patientProfile != null) {
            AmbassadorInfo ambassadorInfo = patientProfile.getAmbassadorInfo();
            if (ambassadorInfo != null) {
                AmbassadorDetailDao ambassadorDetailDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
                List<AssessmentRecord> ambassadorDetailList = ambassadorDetailDao.selectAll("");
                AssessmentRecord ambassadorDetail = buildAmbassadorDetail(ambassadorInfo);
                // A present phone marks the record active, whatever voice-message opt-in
                // buildAmbassadorDetail copied.
                if (ambassadorInfo.getAmbassadorPhone() != null) {
                    ambassadorDetail.setActive(true);
                }
                if (ambassadorDetailList == null || ambassadorDetailList.isEmpty()) {
                    insertAmbassador(ambassadorDetail);
                } else if (ambassadorInfo.getAmbassador() != null || ambassadorInfo.getAmbassadorPhone() != null) {
                    ambassadorDetail.setDuration(ambassadorDetailList.get(0).getDuration());
                    ambassadorDetail.setZipCode(ambassadorDetailList.get(0).getZipCode());
                    updateAmbassadorDetail(ambassadorDetail);
                }
            }
        }
    }

    /**
     * Looks up each built order by OrderId equal to its article id. A new id is inserted; an
     * existing one is updated while keeping the stored imageUrl (UserId). For example, two orders
     * of the same known type share an id, so the second updates the row the first just inserted.
     */
    private void saveOrders(PatientProfile patientProfile) {
        if (patientProfile != null) {
            List<OrderSupply> orderSupplyList = patientProfile.getOrderSupplyInfo();
            if (orderSupplyList != null && !orderSupplyList.isEmpty()) {
                saveOrderDates(orderSupplyList);
                List<ArticleData> patientOrderDetailList = buildPatientOrderDetails(orderSupplyList);
                if (!patientOrderDetailList.isEmpty()) {
                    for (ArticleData patientOrderDetail : patientOrderDetailList) {
                        String orderSelectClause = "OrderId = " + patientOrderDetail.getArticleId();
                        PatientOrderDao patientOrderDetailDao = new PatientOrderDao(DatabaseManager.getInstance().acquire());
                        List<ArticleData> patientOrderDetailList2 = patientOrderDetailDao.selectWhere(orderSelectClause, "");
                        if (patientOrderDetailList2 == null || patientOrderDetailList2.isEmpty()) {
                            insertPatientOrder(patientOrderDetail);
                        } else {
                            patientOrderDetail.setImageUrl(patientOrderDetailList2.get(0).getImageUrl());
                            updatePatientOrder(patientOrderDetail);
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates PatientOrderDetail by OrderId. Date, type and UserId come from title, body and
     * imageUrl, and the published flag becomes OrderStatus 1 or 0.
     */
    private void updatePatientOrder(ArticleData patientOrderDetail) {
        ContentValues values = new ContentValues();
        values.put("OrderDate", patientOrderDetail.getTitle());
        values.put("OrderType", patientOrderDetail.getBody());
        values.put("UserId", patientOrderDetail.getImageUrl());
        values.put("OrderStatus", patientOrderDetail.isPublished() ? 1 : 0);
        values.put("SyncStatus", 1);
        String whereClause = "OrderId = ?";
        String[] whereArgs = new String[]{String.valueOf(patientOrderDetail.getArticleId())};
        PatientOrderDao patientOrderDetailDao = new PatientOrderDao(DatabaseManager.getInstance().acquire());
        patientOrderDetailDao.getDatabase().update("PatientOrderDetail", 1, values, whereClause, whereArgs);
    }

    /**
     * Decides what card to persist. With copay info, the built card is used. Without it, a copay
     * error with code 63010 plus a non-empty session mailing address yields a card holding only
     * that value as its insurance type. With no card at all, the stored card is written with its
     * status turned off through updateSavingsCardStatus, which ignores null.
     */
    private void saveSavingsCard(PatientProfile patientProfile, List list){
        if (patientProfile != null) {
            SavingsCardData savingsCardData = null;
            if (patientProfile.getCopayInfo() != null) {
                savingsCardData = buildSavingsCardData(patientProfile.getCopayInfo());
            } else if (list != null && !list.isEmpty()){
                for (ErrorDetail errorDetail : (List<ErrorDetail>) list) {
                    if (errorDetail.getCopayErrors() != null && !errorDetail.getCopayErrors().isEmpty()) {
                        List<ErrorDetail> errorDetailList = errorDetail.getCopayErrors();
                        for (ErrorDetail errorDetail1 : errorDetailList) {
                            if (errorDetail1.getErrorCode() != null && errorDetail1.getErrorCode().equals(String.valueOf(63010))) {
                                String inscode = ViewState.getInstance().getAppSession().getMailingAddress();
                                if (inscode != null && !inscode.isEmpty()) {
                                    savingsCardData = new SavingsCardData();
                                    savingsCardData.setInsuranceType(inscode);
                                }
                                // break leaves only the inner loop, so a later ErrorDetail with a
                                // matching code builds a new card that replaces this one.
                                break;
                            }
                        }
                    }
                }
            }
            if (savingsCardData != null) {
                SavingsCardDao savingsCardDao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
                List<SavingsCardData> savingsCardList = savingsCardDao.selectAll("");
                // An empty table gets an insert. Otherwise a card with both RxBin and RxGrp gets a
                // full update, and one lacking either, such as the error-path card, goes through
                // updateSavingsCardStatus, which writes it with its status turned off.
                if (savingsCardList == null || savingsCardList.isEmpty()) {
                    insertSavingsCard(savingsCardData);
                } else {
                    if (savingsCardData.getRxBin() != null && savingsCardData.getRxGrp() != null) {
                        updateSavingsCard(savingsCardData);
                    } else {
                        updateSavingsCardStatus(savingsCardData);
                    }
                }
            } else {
                updateSavingsCardStatus(SavingsCardDao.getCard());
            }
        }
    }

    /**
     * For each reminder that is not App mode, upserts a PatientSubscription row and its
     * PatientSubscriptionDetail row. Both are keyed by SubscriptionId equal to the content id:
     * Email 1, Phone 2, Text 3, matched case-insensitively; other modes keep the default id.
     * getReminderMode must be non-null because equalsIgnoreCase is called on it.
     */
    private void saveSubscriptions(PatientProfile patientProfile) {
        if (patientProfile != null) {
            List<MedicationReminder> subscriptionList = patientProfile.getMedicationReminderInfo();
            if (subscriptionList != null && !subscriptionList.isEmpty()) {
                for (MedicationReminder subscription : subscriptionList) {
                    // App reminders are not stored as subscriptions
                    if (!subscription.getReminderMode().equalsIgnoreCase("App")) {
                        ContentData patientSubscription = new ContentData();
                        patientSubscription.setHeader(subscription.getReminderMode());
                        if (subscription.getReminderMode().equalsIgnoreCase("Email")) {
                            patientSubscription.setContentId(1);
                        } else if (subscription.getReminderMode().equalsIgnoreCase("Phone")) {
                            patientSubscription.setContentId(2);
                        } else if (subscription.getReminderMode().equalsIgnoreCase("Text")) {
                            patientSubscription.setContentId(3);
                        }
                        patientSubscription.setFooter(subscription.getStartDate());
                        patientSubscription.setVisible(subscription.getIsActive());
                        patientSubscription.setCaption(subscription.getPreferredTimeZone());
                        String selectClause = "SubscriptionId = " + patientSubscription.getContentId();
                        PatientSubscriptionDao patientSubscriptionDao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
                        List<ContentData> selectResult = patientSubscriptionDao.selectWhere(selectClause, "");
                        if (selectResult == null || selectResult.isEmpty()) {
                            insertSubscription(patientSubscription);
                        } else {
                            // An existing row keeps its stored user id and its Description, which
                            // updateSubscription writes as the Frequency column.
                            patientSubscription.setLinkUrl(selectResult.get(0).getLinkUrl());
                            patientSubscription.setDescription(selectResult.get(0).getDescription());
                            updateSubscription(patientSubscription);
                        }
                        LotInfoData patientSubscriptionDetail = new LotInfoData();
                        patientSubscriptionDetail.setLotId(patientSubscription.getContentId());
                        // Email reminders store the email address as the channel, and every other
                        // mode stores the phone number.
                        if (subscription.getReminderMode().equalsIgnoreCase("Email")) {
                            patientSubscriptionDetail.setLotExpiry(subscription.getEmailAddress());
                        } else {
                            patientSubscriptionDetail.setLotExpiry(subscription.getPhoneNumber());
                        }

                        // A frequency of 14 becomes "Every Other Week"; any other value, for
                        // example 7, becomes "Every Week".
                        patientSubscriptionDetail.setLotNumber(subscription.getFrequency() == 14? "Every Other Week" : "Every Week");

                        patientSubscriptionDetail.setManufacturer(subscription.getPreferredTime());
                        // The time zone is copied only when it is non-empty and not the literal
                        // text "null" in any case; otherwise the serial number stays unset.
                        if (subscription.getPreferredTimeZone() != null && !subscription.getPreferredTimeZone().isEmpty() && !subscription.getPreferredTimeZone().equalsIgnoreCase("null")) {
                            patientSubscriptionDetail.setSerialNumber(subscription.getPreferredTimeZone());
                        }
                        String subcriptionselectClause = "SubscriptionId = " + patientSubscription.getContentId();
                        PatientSubscriptionDetailDao patientSubscriptionDetailDao = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
                        List<LotInfoData> subscriptionDetailResult = patientSubscriptionDetailDao.selectWhere(subcriptionselectClause, "");
                        if (subscriptionDetailResult == null || subscriptionDetailResult.isEmpty()) {
                            insertSubscriptionDetail(patientSubscriptionDetail);
                        } else {
                            updateSubscriptionDetail(patientSubscriptionDetail);
                        }

                    }
                }
            }
        }
    }

    /**
     * BrandResponseListener success callback. Each response gets its own single-thread executor so
     * that database work leaves the caller's thread. shutdown only refuses new tasks: the queued
     * processResponse still runs, and the thread then ends. The Handler is bound to the main
     * looper so the final report reaches the UI thread. baseUrl and isLoadMore are not used.
     */
    @Override
    public void onSuccess(final Object successObj, final List errorObj, final String baseUrl, boolean isLoadMore) {
        ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        backgroundExecutor.execute(() -> processResponse(successObj, errorObj, handler));
        backgroundExecutor.shutdown();
    }

    /**
     * Starts a load with this manager as listener and with the service's network error flag turned
     * off. Without network, 999 is reported at once and no request is made.
     */
    public void loadResourcesAndSavings() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            LoadResourcesAndSavingsService loadResourcesAndSavingsService = new LoadResourcesAndSavingsService(context, false);
            loadResourcesAndSavingsService.setListener(this);
            loadResourcesAndSavingsService.setNetworkErrorRequired(false);
            loadResourcesAndSavingsService.loadResourcesAndSavings();
        } else {
            notifyError(999);
        }
    }

    /**
     * Puts the session's pharmacy id in linkUrl, the field that updateSubscription writes as
     * UserId, and sets display order 1 before inserting.
     */
    public void insertSubscription(ContentData patientSubscription) {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }
        patientSubscription.setLinkUrl(ViewState.getInstance().getAppSession().getPharmacyId());
        BaseDao patientSubscriptionDao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
        patientSubscription.setDisplayOrder(1);
        long insertRowID = patientSubscriptionDao.insertEntity(patientSubscription);
        Logger.log("Patient Subscription data inserted :" + insertRowID);
    }

    /**
     * Inserts the detail as built. Its lotId, set to the subscription's content id, is what later
     * lookups and updates use as SubscriptionId.
     */
    public void insertSubscriptionDetail(LotInfoData patientSubscriptionDetail) {
        BaseDao patientSubscriptionDetailDao = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
        long insertRowID = patientSubscriptionDetailDao.insertEntity(patientSubscriptionDetail);
        Logger.log("Patient Subscription data inserted :" + insertRowID);
    }


    /**
     * Stamps the session's pharmacy id as the user id and sets sync status 1 before inserting.
     */
    public void insertSavingsCard(SavingsCardData savingsCardData) {
        savingsCardData.setUserId(ViewState.getInstance().getAppSession().getPharmacyId());
        BaseDao savingsCardDao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
        savingsCardData.setSyncStatus(1);
        long insertRowID = savingsCardDao.insertEntity(savingsCardData);
        Logger.log("Savings card data inserted :" + insertRowID);
    }

    
    /**
     * Rewrites the PatientSubscription row for the given SubscriptionId. Frequency comes from
     * description, which only holds a value when it was copied from an existing row.
     */
    public void updateSubscription(ContentData patientSubscription) {
        ContentValues values = new ContentValues();
        values.put("UserId", patientSubscription.getLinkUrl());
        values.put("SubscriptionType", patientSubscription.getHeader());
        values.put("StartDate", patientSubscription.getFooter());
        values.put("SubscriptionStatus", patientSubscription.isVisible() ? 1 : 0);
        values.put("TimeZone", patientSubscription.getCaption());
        values.put("Frequency", patientSubscription.getDescription());
        values.put("SyncStatus", 1);
        String whereClause = "SubscriptionId = ?";
        String[] whereArgs = new String[]{String.valueOf(patientSubscription.getContentId())};
        PatientSubscriptionDao patientSubscriptionDao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
        patientSubscriptionDao.getDatabase().update("PatientSubscription", 1, values, whereClause, whereArgs);
    }

    /**
     * Writes channel, frequency text, day time and time zone to the PatientSubscriptionDetail row
     * whose SubscriptionId equals lotId. A null serial number writes null to the TimeZone column.
     */
    public void updateSubscriptionDetail(LotInfoData patientSubscriptionDetail) {
        ContentValues values = new ContentValues();
        values.put("Frequency",patientSubscriptionDetail.getLotNumber() );
        values.put("DayTime",patientSubscriptionDetail.getManufacturer() );
        values.put("SubscriptionChannel",patientSubscriptionDetail.getLotExpiry() );
        values.put("TimeZone",patientSubscriptionDetail.getSerialNumber() );
        values.put("Frequency",patientSubscriptionDetail.getLotNumber() );
        String whereClause = "SubscriptionId = ?";
        String[] whereArgs = new String[]{String.valueOf(patientSubscriptionDetail.getLotId())};
        PatientSubscriptionDetailDao patientSubscriptionDetailDao = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
        patientSubscriptionDetailDao.getDatabase().update("PatientSubscriptionDetail", 1, values, whereClause, whereArgs);

    }

    /**
     * Updates the card rows whose InsuranceId equals this card's insurance id. The id is
     * concatenated into the where clause, so no bind arguments are passed.
     */
    public void updateSavingsCard(SavingsCardData savingsCardData) {
        BaseDao savingsCardDao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
        savingsCardData.setSyncStatus(1);
        String whereClause = "InsuranceId = " + savingsCardData.getInsuranceId();
        savingsCardDao.updateEntity(savingsCardData, whereClause, new String[0]);
    }

    /**
     * Uses the same keyed update as updateSavingsCard, but with the card status forced off. A null
     * card, for example when none is stored, is ignored.
     */
    public void updateSavingsCardStatus(SavingsCardData savingsCardData) {
        if (savingsCardData != null) {
            BaseDao savingsCardDao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
            savingsCardData.setSyncStatus(1);
            savingsCardData.setSavingCardStatus(false);
            String whereClause = "InsuranceId = " + savingsCardData.getInsuranceId();
            savingsCardDao.updateEntity(savingsCardData, whereClause, new String[0]);
        }
    }

    /**
     * Dismisses the loading dialog directly, then reports 999 through notifyError on whatever
     * thread the service calls this from.
     */
    @Override
    public void onError(String baseUrl, List errorObj) {
        LoadingDialogHelper.dismiss();
        notifyError(999);
    }
}
