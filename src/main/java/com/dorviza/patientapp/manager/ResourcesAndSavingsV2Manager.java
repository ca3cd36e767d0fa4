/*
 * Copies a patient summary fetched from a remote service into local database tables and encrypted
 * preferences, then reports an index code to a listener. fetchResourcesAndSavings starts the load
 * and registers this object as its callback. onSuccess hands the response to a new single-thread
 * worker, where processResponse runs the ambassador, order, subscription and savings-card handlers
 * in that order and then posts notifyListener(-1) to the main looper. Each handler maps response
 * models to local row objects, looks for a stored row by its key, and either inserts a new row or
 * updates the stored one. onError and the offline path report 999 instead.
 */
package com.dorviza.patientapp.manager;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorviza.kotlin.core.ext.FilterLoadingDoseKt;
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
import com.dorviza.patientapp.service.resourcesandsavings.LoadResourcesAndSavingsV2Service;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.upadac.utils.AppHelperUtils;

import app.callbacks2.IndexListener;
import app.util3.Logger;
import app.model.error.ErrorDetail;
import pharmacy.models.AmbassadorInfo;
import pharmacy.models.CopayInfo;
import pharmacy.models.Eligibility;
import pharmacy.models.OrderKit;
import pharmacy.models.PatientSummary;
import pharmacy.models.StringList;
import app.reminder.model.MedicationReminder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResourcesAndSavingsV2Manager implements BrandResponseListener {
    /**
     * Used for the network check and to build the load service; it is not used during response
     * processing.
     */
    private final Context context;
    /**
     * May be null; notifyListener checks before calling it.
     */
    private final IndexListener listener;
    /**
     * notifyListener dismisses the loading dialog only while this is false, and Java starts it as
     * false.
     */
    private boolean progressShown;


    /**
     * Maps response ambassador fields onto the row object: first name to name, last name to
     * address, type to city, phone number to state, and voice-message opt-in to active.
     * updateAmbassador reads these same fields back into the AmbassadorFirstName,
     * AmbassadorLastName, AmbassadorType, PhoneNumber and OptStatus columns. Either sub-object may
     * be null, and its fields then stay unset.
     */
    @NonNull
    private AssessmentRecord toAmbassadorDetail(AmbassadorInfo ambassadorInfo) {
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
     * Each kit's service type is matched case-insensitively to a fixed order id: sharps container
     * 1, syringe kit 2, pen kit 3, cooler bag 4, OBI kit 5. A type outside this set leaves the id
     * unset. For example, a "Injection Training Kit - Pen" kit with status "created" gives id 3
     * with published true. The id becomes the OrderId key in handleOrders.
     */
    private List<ArticleData> toOrderDetails(List<OrderKit> orderList) {
        List<ArticleData> orderDetails = new ArrayList<>();
        // Iterates the filtered list returned by the Kotlin helper, not orderList itself.
        // saveOrderDates reads the unfiltered list.
        for (OrderKit orderKit : FilterLoadingDoseKt.excludeSharpsReplacementKits(orderList)) {
            ArticleData articleData = new ArticleData();
            articleData.setBody(orderKit.getOrderServiceType());
            // getOrderServiceType must be non-null here, or equalsIgnoreCase throws.
            if (orderKit.getOrderServiceType().equalsIgnoreCase("Sharps Container - New/Replacement")) {
                articleData.setArticleId(1);
            } else if (orderKit.getOrderServiceType().equalsIgnoreCase("OBI Training Kit")) {
                articleData.setArticleId(5);
            } else if (orderKit.getOrderServiceType().equalsIgnoreCase("Injection Training Kit - Syringe")) {
                articleData.setArticleId(2);
            } else if (orderKit.getOrderServiceType().equalsIgnoreCase("Injection Training Kit - Pen")) {
                articleData.setArticleId(3);
            } else if (orderKit.getOrderServiceType().equalsIgnoreCase("Insulated Cooler Bag")) {
                articleData.setArticleId(4);
            }
            articleData.setTitle(orderKit.getOrderDate());

            // Published means the order status equals "Created", ignoring case. Any other status,
            // such as "Shipped", gives false. updatePatientOrder stores this as OrderStatus 1 or
            // 0.
            articleData.setPublished(orderKit.getOrderStatus().equalsIgnoreCase("Created"));
            orderDetails.add(articleData);
        }
        return orderDetails;
    }

    /**
     * Always returns one row with order id 1, the same key used for sharps container kit orders.
     * handleOrders runs this after the kit pass, so any row 1 written by a kit order is then
     * updated with the eligibility dates and status.
     */
    private List<ArticleData> toEligibilityOrders(Eligibility eligibility) {
        List<ArticleData> orders = new ArrayList<>();
        ArticleData articleData = new ArticleData();
        articleData.setBody("Sharps Container - New/Replacement");
        articleData.setArticleId(1);
        articleData.setTitle(eligibility.getLastOrderDate());
        articleData.setSubtitle(eligibility.getNextOrderEligibleDate());
        // A null status counts as not published. Only "Ineligible" (in any case) sets the flag.
        articleData.setPublished(eligibility.getStatus() != null ? eligibility.getStatus().equalsIgnoreCase("Ineligible") : false);
        orders.add(articleData);
        return orders;
    }

    /**
     * Builds a savings card from the copay data. Card identifiers, sync status and pharmacy name
     * are filled only when a copay card exists. The insurance display name is picked by the
     * app-mode flags. Any fund response JSON already stored on the local card is carried over, so
     * a refresh does not drop it.
     */
    private SavingsCardData toSavingsCardData(CopayInfo copayInfo) {
        SavingsCardData savingsCard = new SavingsCardData();
        if (copayInfo.getCopayCard() != null) {
            savingsCard.setSyncStatus(1);
            // The session is loaded on demand. The following line assumes that loadPatientData
            // leaves a non-null session.
            if (ViewState.getInstance().getAppSession() == null) {
                PatientDao.loadPatientData();
            }
            // The session's pharmacy name is preferred. The stored card's name is used only when
            // the session value is null or empty. If both are missing, the name stays unset.
            if (ViewState.getInstance().getAppSession().getPharmacyName() != null && !ViewState.getInstance().getAppSession().getPharmacyName().isEmpty()) {
                savingsCard.setPharmacyName(ViewState.getInstance().getAppSession().getPharmacyName());
            } else {
                SavingsCardData card = SavingsCardDao.getCard();
                if (card != null && card.getPharmacyName() != null && !card.getPharmacyName().isEmpty()) {
                    savingsCard.setPharmacyName(card.getPharmacyName());
                }
            }
            if (copayInfo.getCopayCard() != null) {
                savingsCard.setRxBin(copayInfo.getCopayCard().getRxBin());
                savingsCard.setRxGrp(copayInfo.getCopayCard().getRxGroup());
                savingsCard.setRxId(copayInfo.getCopayCard().getRxIdentifier());
                savingsCard.setRxPcn(copayInfo.getCopayCard().getRxPcn());
                savingsCard.setSuf(copayInfo.getCopayCard().getSuf());
                savingsCard.setSavingCardStatus(copayInfo.getCopayCard().isSavingCardStatus());
            }
            // A non-numeric insurance type makes Integer.parseInt throw. That stops
            // processResponse on the worker thread before the final listener post.
            if (copayInfo.getPatientInsurance() != null && copayInfo.getPatientInsurance().getInsuranceType() != null) {
                savingsCard.setInsuranceId(Integer.parseInt(copayInfo.getPatientInsurance().getInsuranceType()));
            }

        }

        // Chooses the insurance display name. The RISA branch applies only when RISA mode is on,
        // the patient is not on treatment, and the card's RxGroup is present but not one of the
        // RISA group ids. Otherwise UPADAC mode gets its own remapping, and every other case uses
        // getInsuranceNameByCode on the raw type.
        if (copayInfo.getPatientInsurance() != null && copayInfo.getPatientInsurance().getInsuranceType() != null) {
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false) && !PatientStatusUtils.isOnTreatment() && (copayInfo.getCopayCard() != null && copayInfo.getCopayCard().getRxGroup() != null && !RisaUtils.containsGroupId(copayInfo.getCopayCard().getRxGroup()))) {
                savingsCard.setInsuranceType(ConfigRepository.getInsuranceNameFromCode(copayInfo.getPatientInsurance().getInsuranceType()));
            } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
                String insuranceId;
                // Insurance ids 10532 and 10533 are both stored as 562
                if ((Integer.parseInt(copayInfo.getPatientInsurance().getInsuranceType()) == 10532) || (Integer.parseInt(copayInfo.getPatientInsurance().getInsuranceType()) == 10533)) {
                    // Example: a type of "10533" gives insuranceId "562". The card then stores
                    // 562, and its name comes from getInsuranceNameByCode("562").
                    insuranceId = "562";
                } else {
                    insuranceId = copayInfo.getPatientInsurance().getInsuranceType();
                }
                savingsCard.setInsuranceId(Integer.parseInt(insuranceId));
                // The code-based name from the raw type is used only for a non-562 id whose
                // RxGroup is present and outside the UPADAC group. For example, type "20001" with
                // a non-member group uses getInsuranceNameFromCode("20001"). A member group, a
                // missing group, or 562 falls to the by-code lookup on the remapped id.
                if (copayInfo.getCopayCard() != null && copayInfo.getCopayCard().getRxGroup() != null && !insuranceId.equalsIgnoreCase("562") && (!AppHelperUtils.isInGroup(copayInfo.getCopayCard().getRxGroup()))) {
                    savingsCard.setInsuranceType(ConfigRepository.getInsuranceNameFromCode(copayInfo.getPatientInsurance().getInsuranceType()));
                } else {
                    savingsCard.setInsuranceType(ConfigRepository.getInsuranceNameByCode(insuranceId));
                }
            } else {
                savingsCard.setInsuranceType(ConfigRepository.getInsuranceNameByCode(copayInfo.getPatientInsurance().getInsuranceType()));
            }

        }
        // Runs whether or not a copay card was present.
        SavingsCardData card = SavingsCardDao.getCard();
        if (card != null && card.getFundResponseJson() != null) {
            savingsCard.setFundResponseJson(card.getFundResponseJson());
        }
        return savingsCard;
    }

    /**
     * Stamps the row with the session's pharmacy id in zipCode, which updateAmbassador writes to
     * the UserId column. The insert result is only logged.
     */
    private void insertAmbassador(AssessmentRecord ambassadorDetail) {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }
        // The session is loaded first if missing, because getPharmacyId is read directly.
        ambassadorDetail.setZipCode(ViewState.getInstance().getAppSession().getPharmacyId());
        BaseDao<AssessmentRecord> patientOrderDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
        ambassadorDetail.setCount(1);
        Logger.log("Ambassador data inserted :" + patientOrderDao.insertEntity(ambassadorDetail));
    }

    /**
     * The session's pharmacy id goes into imageUrl. Later updates copy it from the stored row into
     * the UserId column. The sort order is fixed at 1, and the insert result is only logged.
     */
    private void insertPatientOrder(ArticleData patientOrderDetail) {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }
        patientOrderDetail.setImageUrl(ViewState.getInstance().getAppSession().getPharmacyId());
        BaseDao<ArticleData> patientOrderDao = new PatientOrderDao(DatabaseManager.getInstance().acquire());
        patientOrderDetail.setSortOrder(1);
        Logger.log("Patient Order data inserted :" + patientOrderDao.insertEntity(patientOrderDetail));
    }

    /**
     * -1 is the code sent once a success response has been processed.
     */
    private void reportGenericError() {
        notifyListener(-1);
    }

    /**
     * Runs on the worker thread from onSuccess. The four handlers run in sequence against the same
     * PatientSummary, and the error list goes only to the savings-card step.
     */
    private void processResponse(Object responseObject, List errors, Handler mainHandler) {
        if (responseObject != null) {
            // An unchecked cast. A non-null response that is not a PatientSummary throws
            // ClassCastException here.
            PatientSummary data = (PatientSummary) responseObject;
            handleAmbassador(data);
            handleOrders(data);
            handleSubscriptions(data);
            handleSavingsCard(data, errors);

        }
        // Posted on the main looper even when responseObject is null, so the listener and dialog
        // are touched on the UI thread. An exception in any handler skips this post.
        mainHandler.post(this::reportGenericError);
    }

    /**
     * Called with -1 after processing, or 999 on error or with no network. The dialog dismissal
     * follows the listener callback.
     */
    private void notifyListener(int index) {
        if (listener != null) {
            listener.onIndexChanged(index);
        }
        if (!this.progressShown) {
            LoadingDialogHelper.dismiss();
        }
    }

    /**
     * Collects order dates only for the two sharps container service types, matched
     * case-insensitively, and stores them as a JSON string list. RISA mode writes
     * RisaOrderDateList. When neither flag is set, OrderDateList is written. In UPADAC-only mode
     * nothing is stored. If both flags are set, RISA wins.
     */
    private void saveOrderDates(List<OrderKit> orderKits) {
        List<String> orderList = new ArrayList<>();
        for (OrderKit orderKit : orderKits) {
            // The constant is on the left of equalsIgnoreCase, so a null service type does not
            // throw here.
            if ("Sharps Container - New/Replacement".equalsIgnoreCase(orderKit.getOrderServiceType()) || "Sharps Container - Box and Mailing label".equalsIgnoreCase(orderKit.getOrderServiceType())) {
                orderList.add(orderKit.getOrderDate());
            }
        }
        StringList orders = new StringList();
        orders.setItems(orderList);
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            EncryptedPrefsManager.getInstance().putEncryptedString("RisaOrderDateList", JsonUtils.toJson(orders));
        } else if (!EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            EncryptedPrefsManager.getInstance().putEncryptedString("OrderDateList", JsonUtils.toJson(orders));
        }
    }

    /**
     * Writes the mapped ambassador fields over the row whose ClientId equals the record's duration
     * value. handleAmbassador copies that key from the first stored row before calling this.
     */
    private void updateAmbassador(AssessmentRecord mAmbassadorDetail) {
        ContentValues values = new ContentValues();
        values.put("AmbassadorFirstName", mAmbassadorDetail.getName());
        values.put("AmbassadorLastName", mAmbassadorDetail.getAddress());
        values.put("AmbassadorType", mAmbassadorDetail.getCity());
        values.put("PhoneNumber", mAmbassadorDetail.getState());
        values.put("UserId", mAmbassadorDetail.getZipCode());
        values.put("OptStatus", mAmbassadorDetail.getIsActive() ? 1 : 0);
        values.put("SyncStatus", 1);
        String whereClause = "ClientId = ?";
        // Zero matching rows means nothing is written. There is no insert fallback here.
        String[] whereArgs = new String[]{String.valueOf(mAmbassadorDetail.getDuration())};

        BaseDao<AssessmentRecord> ambassadorDetailDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
        SupportSQLiteDatabase mDatabase = DatabaseManager.getInstance().acquire();
        mDatabase.update("AmbassadorDetail", androidx.room.OnConflictStrategy.REPLACE, values, whereClause, whereArgs);
    }

    /**
     * With no stored ambassador rows, the mapped record is inserted even if both sub-objects are
     * null. Otherwise it updates only when the response has an ambassador or a phone.
     */
    private void handleAmbassador(PatientSummary patientSummary) {
        if (patientSummary != null) {
            AmbassadorInfo ambassadorInfo = patientSummary.getAmbassadorInfo();
            if (ambassadorInfo != null) {
                BaseDao<AssessmentRecord> ambassadorDetailDao = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
                List<AssessmentRecord> ambassadorDetails = ambassadorDetailDao.selectAll("");
                AssessmentRecord ambassadorDetail = toAmbassadorDetail(ambassadorInfo);
                // Forces the active flag to true whenever phone data exists, replacing the opt-in
                // value copied by toAmbassadorDetail.
                if (ambassadorInfo.getAmbassadorPhone() != null)
                    ambassadorDetail.setActive(true);
                if (ambassadorDetails == null || ambassadorDetails.isEmpty()) {
                    insertAmbassador(ambassadorDetail);
                } else if (ambassadorInfo.getAmbassador() != null || ambassadorInfo.getAmbassadorPhone() != null) {
                    // Keeps the stored row's key and user id, so the update targets the existing
                    // first row and does not rewrite UserId with a new value.
                    ambassadorDetail.setDuration(ambassadorDetails.get(0).getDuration());
                    ambassadorDetail.setZipCode(ambassadorDetails.get(0).getZipCode());
                    updateAmbassador(ambassadorDetail);
                }
            }
        }
    }

    /**
     * Kit orders and eligibility are handled in two passes. Each row is keyed by OrderId, which is
     * the article id, and is inserted when absent or updated when present.
     */
    private void handleOrders(PatientSummary patientSummary) {
        if (patientSummary != null) {
            // Kit orders
            if (patientSummary.getOrderSupplyInfo() != null) {
                List<OrderKit> orderList = patientSummary.getOrderSupplyInfo().getOrderKits();
                if (orderList != null && !orderList.isEmpty()) {
                    // Order dates are saved before filtering and mapping, so they include every
                    // sharps kit in the response.
                    saveOrderDates(orderList);
                    List<ArticleData> orderDetails = toOrderDetails(orderList);
                    if (!orderDetails.isEmpty()) {
                        for (ArticleData orderDetail : orderDetails) {
                            // The where clause is built from an integer id. A kit whose type
                            // matched none of the known ids carries the unset default into this
                            // lookup.
                            String orderId = "OrderId = " + orderDetail.getArticleId();
                            BaseDao<ArticleData> patientOrderDao = new PatientOrderDao(DatabaseManager.getInstance().acquire());
                            List<ArticleData> orders = patientOrderDao.selectWhere(orderId, "");
                            // A new row gets the session pharmacy id through insertPatientOrder.
                            // An existing row keeps its stored imageUrl value, copied in the next
                            // branch.
                            if (orders == null || orders.isEmpty()) {
                                insertPatientOrder(orderDetail);
                            } else {
                                // This copy keeps the UserId column unchanged on update.
                                orderDetail.setImageUrl(orders.get(0).getImageUrl());
                                updatePatientOrder(orderDetail);
                            }
                        }
                    }
                }
            }
            // Only runs when eligibility is present. Because the eligibility row reuses order id
            // 1, this pass comes after kit orders and its values are the final ones for that row.
            if (patientSummary.getOrderSupplyInfo() != null && patientSummary.getOrderSupplyInfo().getEligibility() != null) {
                // Eligibility orders
                List<ArticleData> orderDetails = toEligibilityOrders(patientSummary.getOrderSupplyInfo().getEligibility());
                if (!orderDetails.isEmpty()) {
                    for (ArticleData orderDetail : orderDetails) {
                        String orderId = "OrderId = " + orderDetail.getArticleId();
                        BaseDao<ArticleData> patientOrderDao = new PatientOrderDao(DatabaseManager.getInstance().acquire());
                        List<ArticleData> orders = patientOrderDao.selectWhere(orderId, "");
                        if (orders == null || orders.isEmpty()) {
                            insertPatientOrder(orderDetail);
                        } else {
                            orderDetail.setImageUrl(orders.get(0).getImageUrl());
                            updatePatientOrder(orderDetail);
                        }
                    }
                }
            }

        }
    }

    /**
     * Maps title to OrderDate, body to OrderType, imageUrl to UserId and published to OrderStatus
     * 1 or 0. Rows are matched by OrderId.
     */
    private void updatePatientOrder(ArticleData mPatientOrderDetail) {
        ContentValues values = new ContentValues();
        values.put("OrderDate", mPatientOrderDetail.getTitle());
        values.put("OrderType", mPatientOrderDetail.getBody());
        // ImageUrl holds the patient GUID set by insertPatientOrder, which loads the session first
        // when it is missing.
        values.put("UserId", mPatientOrderDetail.getImageUrl());
        values.put("OrderStatus", mPatientOrderDetail.isPublished() ? 1 : 0);
        // NextEligibleDate is written only for order id 1 with a non-empty subtitle. In practice
        // that is the eligibility row, since toOrderDetails never sets a subtitle. Otherwise the
        // stored column is left unchanged.
        if (mPatientOrderDetail.getArticleId() == 1 && mPatientOrderDetail.getSubtitle() != null && !mPatientOrderDetail.getSubtitle().isEmpty()) {
            values.put("NextEligibleDate", mPatientOrderDetail.getSubtitle());
        }
        values.put("SyncStatus", 1);
        String whereClause = "OrderId = ?";
        String[] whereArgs = new String[]{String.valueOf(mPatientOrderDetail.getArticleId())};
        BaseDao<ArticleData> patientOrderDao = new PatientOrderDao(DatabaseManager.getInstance().acquire());
        SupportSQLiteDatabase mDatabase = DatabaseManager.getInstance().acquire();
        mDatabase.update("PatientOrderDetail", androidx.room.OnConflictStrategy.REPLACE, values, whereClause, whereArgs);
    }

    /**
     * Decides the local savings card state. A copay block yields a full card. Without one, copay
     * error code "63010" yields a card holding only the session account id as its insurance type.
     * If neither applies, the stored card is deactivated.
     */
    private void handleSavingsCard(PatientSummary patientSummary, List<ErrorDetail> errorList) {
        if (patientSummary != null) {
            SavingsCardData card = null;
            if (patientSummary.getCopayInfo() != null) {
                card = toSavingsCardData(patientSummary.getCopayInfo());
            } else if (errorList != null && !errorList.isEmpty()) {
                // Copay error 63010: fall back to the insurance name kept in the session
                for (ErrorDetail errorDetail : errorList) {
                    // Copay errors are nested inside each top-level error, so both levels are
                    // scanned.
                    if (errorDetail.getCopayErrors() != null && !errorDetail.getCopayErrors().isEmpty()) {
                        for (ErrorDetail copayError : errorDetail.getCopayErrors()) {
                            // The code is compared as a string, so "63010" matches but " 63010"
                            // does not.
                            if (copayError.getErrorCode() != null && copayError.getErrorCode().equals(String.valueOf(63010))) {
                                String pharmacy = ViewState.getInstance().getAppSession().getAccountId();
                                if (pharmacy != null && !pharmacy.isEmpty()) {
                                    card = new SavingsCardData();
                                    card.setInsuranceType(pharmacy);
                                }
                                // This break only leaves the inner loop. A later top-level error
                                // with the same code repeats the match and replaces the card.
                                break;
                            }
                        }
                    }
                }
            }
            // If no card row exists, any built card is inserted. If rows exist, a card missing
            // RxBin or RxGrp is saved as inactive. The error-path card never has those fields, so
            // it always takes the deactivate path.
            if (card != null) {
                BaseDao<SavingsCardData> savingsCardDao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
                List<SavingsCardData> cards = savingsCardDao.selectAll("");
                if (cards == null || cards.isEmpty()) {
                    insertSavingsCard(card);
                } else {
                    // Both identifiers are needed to keep the card active. If either is null, the
                    // card is stored with savings status false.
                    if (card.getRxBin() == null || card.getRxGrp() == null) {
                        deactivateSavingsCard(card);
                    } else {
                        updateSavingsCard(card);
                    }
                }
            } else {
                // getCard may return null, and deactivateSavingsCard skips a null card.
                SavingsCardData card2 = SavingsCardDao.getCard();
                deactivateSavingsCard(card2);
            }
        }
    }

    /**
     * Stores every reminder whose mode is not "App". The mode must be non-null, or
     * equalsIgnoreCase throws. Each reminder gives one subscription row and one detail row, both
     * keyed by the same subscription id.
     */
    private void handleSubscriptions(PatientSummary patientSummary) {
        if (patientSummary != null) {
            List<MedicationReminder> reminders = patientSummary.getMedicationReminderInfo();
            if (reminders != null && !reminders.isEmpty()) {
                for (MedicationReminder reminder : reminders) {
                    // Ids are fixed per channel: Email 1, Phone 2, Text 3, matched
                    // case-insensitively. Any other mode leaves the id unset.
                    if (!reminder.getReminderMode().equalsIgnoreCase("App")) {
                        ContentData subscription = new ContentData();
                        subscription.setHeader(reminder.getReminderMode());
                        if (reminder.getReminderMode().equalsIgnoreCase("Email")) {
                            subscription.setContentId(1);
                        } else if (reminder.getReminderMode().equalsIgnoreCase("Phone")) {
                            subscription.setContentId(2);
                        } else if (reminder.getReminderMode().equalsIgnoreCase("Text")) {
                            subscription.setContentId(3);
                        }
                        subscription.setFooter(reminder.getStartDate());
                        subscription.setVisible(reminder.getIsActive());
                        subscription.setCaption(reminder.getPreferredTimeZone());
                        BaseDao<ContentData> subscriptionDao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
                        String subscriptionId = "SubscriptionId = " + subscription.getContentId();
                        List<ContentData> subscriptions = subscriptionDao.selectWhere(subscriptionId, "");
                        if (subscriptions == null || subscriptions.isEmpty()) {
                            insertSubscription(subscription);
                        } else {
                            // The stored user id and frequency are kept, because the response
                            // reminder does not fill these fields.
                            subscription.setLinkUrl(subscriptions.get(0).getLinkUrl());
                            subscription.setDescription(subscriptions.get(0).getDescription());
                            updateSubscription(subscription);
                        }
                        // lotId carries the subscription id. updateSubscriptionDetail uses it as
                        // the SubscriptionId key.
                        LotInfoData subscriptionDetails = new LotInfoData();
                        subscriptionDetails.setLotId(subscription.getContentId());
                        // Email reminders store the address. Phone, Text and any other mode store
                        // the phone number.
                        if (reminder.getReminderMode().equalsIgnoreCase("Email"))
                            subscriptionDetails.setLotExpiry(reminder.getEmailAddress());
                        else
                            subscriptionDetails.setLotExpiry(reminder.getPhoneNumber());
                        // Only a frequency of exactly 14 maps to "Every Other Week". For example,
                        // 7 or 30 both give "Every Week".
                        subscriptionDetails.setLotNumber(reminder.getFrequency() == 14 ? "Every Other Week" : "Every Week");
                        subscriptionDetails.setManufacturer(reminder.getPreferredTime());

                        // Empty strings and the literal text "null" in any case are treated as no
                        // time zone, and the serial number stays unset.
                        if (reminder.getPreferredTimeZone() != null && !reminder.getPreferredTimeZone().isEmpty() && !reminder.getPreferredTimeZone().equalsIgnoreCase("null")) {
                            subscriptionDetails.setSerialNumber(reminder.getPreferredTimeZone());
                        }
                        BaseDao<LotInfoData> subscriptionDetailDao = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
                        String subscriptionDetailId = "SubscriptionId = " + subscription.getContentId();
                        List<LotInfoData> details = subscriptionDetailDao.selectWhere(subscriptionDetailId, "");
                        // Inserted when no detail row has this subscription id, otherwise updated
                        // in place.
                        if (details == null || details.isEmpty()) {
                            insertSubscriptionDetail(subscriptionDetails);
                        } else {
                            updateSubscriptionDetail(subscriptionDetails);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each success callback creates its own single-thread executor. The service name and isSuccess
     * are not read here.
     */
    @Override
    public void onSuccess(Object responseObject, List errors, String service, boolean isSuccess) {
        // Handler is built on the main looper so the final notification can be posted back to the
        // UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> processResponse(responseObject, errors, mainHandler));
        // shutdown still lets the submitted task run to completion. It only stops new tasks and
        // lets the worker thread end afterward.
        executor.shutdown();
    }

    /**
     * Dismisses the dialog directly before notifying with 999. notifyListener may then dismiss it
     * a second time.
     */
    @Override
    public void onError(String service, List errors) {
        LoadingDialogHelper.dismiss();
        notifyListener(999);
    }

    /**
     * Stores the context for the network check and service creation. The listener may be null.
     */
    public ResourcesAndSavingsV2Manager(Context context, IndexListener iListener) {
        this.context = context;
        this.listener = iListener;
    }

    /**
     * Starts the remote load. Results arrive through onSuccess or onError on this object. Offline,
     * 999 is reported at once and no request is made.
     */
    public void fetchResourcesAndSavings() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            LoadResourcesAndSavingsV2Service service = new LoadResourcesAndSavingsV2Service(context, false);
            service.setListener(this);
            // Progress display is turned off on the service itself.
            service.setShowProgress(false);
            service.loadResourcesAndSavingsV2();
        } else {
            notifyListener(999);
        }
    }

    /**
     * Stamps the row with the session pharmacy id in linkUrl, which updateSubscription writes to
     * UserId. The display order is fixed at 1, and the result is only logged.
     */
    public void insertSubscription(ContentData patientSubscription) {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }
        patientSubscription.setLinkUrl(ViewState.getInstance().getAppSession().getPharmacyId());
        BaseDao<ContentData> patientOrderDao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
        patientSubscription.setDisplayOrder(1);
        Logger.log("Patient Subscription data inserted :" + patientOrderDao.insertEntity(patientSubscription));
    }

    /**
     * Inserts the detail row as built, with no session stamp. The result is only logged.
     */
    public void insertSubscriptionDetail(LotInfoData patientSubscriptionDetail) {
        BaseDao<LotInfoData> patientOrderDao = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
        Logger.log("Patient Subscription data inserted :" + patientOrderDao.insertEntity(patientSubscriptionDetail));
    }

    /**
     * Reads the session pharmacy id directly, without loading the session when it is missing, so
     * the session must already be set. The sync status is forced to 1.
     */
    public void insertSavingsCard(SavingsCardData savingsCardData) {
        savingsCardData.setUserId(ViewState.getInstance().getAppSession().getPharmacyId());
        BaseDao<SavingsCardData> dao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
        savingsCardData.setSyncStatus(1);
        Logger.log("Savings card data inserted :" + dao.insertEntity(savingsCardData));
    }

    /**
     * Maps linkUrl to UserId, header to SubscriptionType, footer to StartDate, visible to
     * SubscriptionStatus 1 or 0, caption to TimeZone and description to Frequency. Rows are
     * matched by SubscriptionId.
     */
    public void updateSubscription(ContentData mPatientSubscription) {
        ContentValues values = new ContentValues();
        values.put("UserId", mPatientSubscription.getLinkUrl());
        values.put("SubscriptionType", mPatientSubscription.getHeader());
        values.put("StartDate", mPatientSubscription.getFooter());
        values.put("SubscriptionStatus", mPatientSubscription.isVisible() ? 1 : 0);
        values.put("TimeZone", mPatientSubscription.getCaption());
        values.put("Frequency", mPatientSubscription.getDescription());
        values.put("SyncStatus", 1);
        String whereClause = "SubscriptionId = ?";
        String[] whereArgs = new String[]{String.valueOf(mPatientSubscription.getContentId())};
        BaseDao<ContentData> subscriptionDao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
        SupportSQLiteDatabase mDatabase = DatabaseManager.getInstance().acquire();
        mDatabase.update("PatientSubscription", androidx.room.OnConflictStrategy.REPLACE, values, whereClause, whereArgs);
    }

    /**
     * Maps lotNumber to Frequency, manufacturer to DayTime, lotExpiry to SubscriptionChannel and
     * serialNumber to TimeZone. Rows are matched by the SubscriptionId held in lotId.
     */
    public void updateSubscriptionDetail(LotInfoData mPatientSubscriptionDetail) {
        ContentValues values = new ContentValues();
        values.put("Frequency", mPatientSubscriptionDetail.getLotNumber());
        values.put("DayTime", mPatientSubscriptionDetail.getManufacturer());
        values.put("SubscriptionChannel", mPatientSubscriptionDetail.getLotExpiry());
        values.put("TimeZone", mPatientSubscriptionDetail.getSerialNumber());
        values.put("Frequency", mPatientSubscriptionDetail.getLotNumber());
        String whereClause = "SubscriptionId = ?";
        String[] whereArgs = new String[]{String.valueOf(mPatientSubscriptionDetail.getLotId())};
        BaseDao<LotInfoData> articleDao = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire());
        SupportSQLiteDatabase mDatabase = DatabaseManager.getInstance().acquire();
        mDatabase.update("PatientSubscriptionDetail", androidx.room.OnConflictStrategy.REPLACE, values, whereClause, whereArgs);
    }

    /**
     * Rows are matched by insurance id through a concatenated where clause with no bound
     * arguments. A card whose insurance id was never set uses the field's default in the match.
     */
    public void updateSavingsCard(SavingsCardData savingsCardData) {
        BaseDao<SavingsCardData> dao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
        savingsCardData.setSyncStatus(1);
        // For example, insurance id 562 gives the clause "InsuranceId = 562".
        String whereClause = "InsuranceId = " + savingsCardData.getInsuranceId();
        String[] whereArgs = new String[0];
        dao.updateEntity(savingsCardData, whereClause, whereArgs);
    }

    /**
     * Marks the card inactive and sync status 1, then rewrites the row matching its insurance id.
     * Null input is ignored.
     */
    public void deactivateSavingsCard(SavingsCardData savingsCardData) {
        if (savingsCardData != null) {
            BaseDao<SavingsCardData> dao = new SavingsCardDao(DatabaseManager.getInstance().acquire());
            savingsCardData.setSyncStatus(1);
            savingsCardData.setSavingCardStatus(false);
            String whereClause = "InsuranceId = " + savingsCardData.getInsuranceId();
            String[] whereArgs = new String[0];
            dao.updateEntity(savingsCardData, whereClause, whereArgs);
        }
    }
}
