/*
 * Process-wide static store for pharmacy and insurance data. Three insurance values are persisted
 * through EncryptedPrefsManager and carried in a ContactData, while patient data, rebate info,
 * group number, publisher request id and a changed flag live only in static fields and vanish with
 * the process. Getters hand back the stored references themselves.
 */
package app.store;

import com.dorviza.patientapp.data.ContactData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;

public class PharmacyInsuranceStore {

    /**
     * Preference keys shared by loadInsuranceInfo and saveInsuranceInfo; both must use the same
     * three keys for a saved value to be read back.
     */
    private static final String rxBinKey = "rx_bin";
    private static final String rxGroupKey = "rx_group";
    private static final String pcnKey = "pcn";

    private static PrescriptionDetails patientData;
    private static ContactData rebateInsuranceInfo;
    private static String groupNumber;
    private static String publisherRequestId;
    private static boolean patientDataChanged;

    /**
     * Drops only the patient data and rebate info; group number, publisher request id, the changed
     * flag and the persisted insurance values are kept.
     */
    public static void clearCache() {
        patientData = null;
        rebateInsuranceInfo = null;
    }

    /**
     * Builds a fresh ContactData on each call, never null, with the rx_bin value in firstName,
     * rx_group in lastName and pcn in phoneNumber; null is passed as the fallback for a key with
     * no stored value.
     */
    public static ContactData loadInsuranceInfo() {
        ContactData contactData = new ContactData();
        contactData.setFirstName(EncryptedPrefsManager.getInstance().getDecryptedString(rxBinKey, null));
        contactData.setLastName(EncryptedPrefsManager.getInstance().getDecryptedString(rxGroupKey, null));
        contactData.setPhoneNumber(EncryptedPrefsManager.getInstance().getDecryptedString(pcnKey, null));
        return contactData;
    }

    public static PrescriptionDetails getPatientData() {
        return patientData;
    }

    public static ContactData getRebateInsuranceInfo() {
        return rebateInsuranceInfo;
    }

    public static String getGroupNumber() {
        return groupNumber;
    }

    public static String getPublisherRequestId() {
        return publisherRequestId;
    }

    public static boolean isPatientDataChanged() {
        return patientDataChanged;
    }

    /**
     * Writes with the same field-to-key mapping that loadInsuranceInfo reads; a null argument
     * passes null for all three keys instead of skipping the write.
     */
    public static void saveInsuranceInfo(ContactData contactData) {
        if (contactData != null) {
            EncryptedPrefsManager.getInstance().putEncryptedString(rxBinKey, contactData.getFirstName());
            EncryptedPrefsManager.getInstance().putEncryptedString(rxGroupKey, contactData.getLastName());
            EncryptedPrefsManager.getInstance().putEncryptedString(pcnKey, contactData.getPhoneNumber());
        } else {
            EncryptedPrefsManager.getInstance().putEncryptedString(rxBinKey, null);
            EncryptedPrefsManager.getInstance().putEncryptedString(rxGroupKey, null);
            EncryptedPrefsManager.getInstance().putEncryptedString(pcnKey, null);
        }
    }

    public static void setPatientData(PrescriptionDetails patientData) {
        PharmacyInsuranceStore.patientData = patientData;
    }

    public static void setPatientDataChanged(boolean patientDataChanged) {
        PharmacyInsuranceStore.patientDataChanged = patientDataChanged;
    }

    public static void setPublisherRequestId(String publisherRequestId) {
        PharmacyInsuranceStore.publisherRequestId = publisherRequestId;
    }

    public static void setRebateInsuranceInfo(ContactData rebateInsuranceInfo) {
        PharmacyInsuranceStore.rebateInsuranceInfo = rebateInsuranceInfo;
    }

    public static void setGroupNumber(String groupNumber) {
        PharmacyInsuranceStore.groupNumber = groupNumber;
    }

    /**
     * Performs the same assignment as setPatientData and does not touch patientDataChanged.
     */
    public static void replacePatientData(PrescriptionDetails patientData) {
        PharmacyInsuranceStore.patientData = patientData;
    }

}
