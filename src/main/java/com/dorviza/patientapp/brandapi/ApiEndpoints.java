/*
 * Holds the relative request paths of the backend API as string constants that callers join to a
 * base address. Interface fields are implicitly public, static and final, so each value is a
 * compile-time constant shared by every user and cannot be reassigned. Most paths start with api/
 * and some carry a version segment such as V2, V3 or V4, which is part of the address the server
 * sees, so editing a string here changes the endpoint for every caller.
 */
package com.dorviza.patientapp.brandapi;

public interface ApiEndpoints {

    String metaDataPath = "api/V2/MetaData";

    String compositeAppRegistrationPath = "api/CompositeService/AppRegistration";

    String versionCheckPath = "api/VersionCheck";

    String lookupProfilePath = "api/V3/Registration/LookupProfile";

    String getCopayWalletPath = "api/CopayCard/GetCopayWallet";

    String registerDeviceTokenPath = "api/Account/RegisterDeviceToken";

    String createSymptomsLogPath = "api/MedicationConsumption/CreateSymptomsLog";

    String deleteDormeToPath = "api/MedicationConsumption/DeleteDormeTo";

    /**
     * Unlike the api/ paths this one ends in a slash, so any text joined after it starts a new
     * path segment.
     */
    String cardTokenPath = "getcardtoken/";

    /**
     * Has neither the api/ prefix nor a trailing slash, so it is joined to the base address
     * exactly as written.
     */
    String tokenOauth2Path = "token.oauth2";

    String cardImagePath = "api/Card/Image";

    String passportDataPath = "api/Passport/Android/Data";

    String createUserPreferencePath = "api/UserPreference/Create";

    String getUserPreferencePath = "api/UserPreference/Get";

    String createMedicationReminderPath = "api/V4/MedicationReminder/CreateMedicationReminder";

    String refreshTokenPath = "api/Authorization/RefreshToken";

    String enrollAmbassadorProgramPath = "api/AmbassadorProgram/Enroll";

    String createCopayCardPath = "api/V2/CopayCard/CreateCopay";

    String updateProfilePath = "api/V2/Registration/UpdateProfile";

    String removeMedicationReminderPath = "api/MedicationReminder/RemoveMedicationReminder";

    String getOrderPath = "api/OrderSupplies/GetOrder";

    String createOrderPath = "api/OrderSupplies/CreateOrder";

    String getConsumerTimeZonePath = "api/MedicationReminder/GetConsumerTimeZone";

    String createMedicationConsumptionPath = "api/MedicationConsumption/CreateMedicationConsumption";

    String emailCheckPath = "api/V3/Account/EmailCheck";

    String resetPasswordPath = "api/V2/account/ResetPassword";

    String deleteMedicationConsumptionPath = "api/MedicationConsumption/DeleteMedicationConsumption";

    String createFulfillmentAuditPath = "api/MedicationReminderFulfillmentAudit/Create";

    String createObbeMexPath = "api/Account/CreateObbeMex";

    String resourceAndSavingPath = "api/CompositeService/ResourceAndSaving";

    String loginPath = "api/Account/Login";

    String getProfilePath = "api/Registration/GetProfile";

    String getMedicationReminderPath = "api/V4/MedicationReminder/GetMedicationReminder";

    String createMetricPath = "api/AppMetric/CreateMetric";

    String getMedicationConsumptionPath = "api/V2/MedicationConsumption/GetMedicationConsumption";

    String saveAssessmentPath = "api/Assessment/Save";

    String createProfilePath = "api/V2/Registration/CreateProfile";

    String risaAppRegistrationPath = "api/CompositeService/RisaAppRegistration";

}
