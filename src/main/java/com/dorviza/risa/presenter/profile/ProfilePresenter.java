/*
 * Fills outgoing profile-update requests (UpdateConsumerRequest and UpdateProfileDetails) from a
 * PrescriptionDetails record plus app-wide state: session settings, encrypted preference flags,
 * the ViewState app session and the stored savings card. The serviceType field, set through
 * setServiceType before a fill call, picks which branch fillProfile runs. Private builders each
 * map part of the record into one nested request object, and both fill methods share them. Both
 * fill methods first turn empty strings on the record into null, which changes the record object
 * they were given or fetched.
 */
package com.dorviza.risa.presenter.profile;

import app.consumer.update.AddressDetails;
import app.consumer.update.ConsumerDetails;
import app.consumer.update.ConsumerSpecialtyPharmacy;
import app.consumer.update.PhoneNumberDetails;
import app.consumer.update.UpdateConsumerRequest;
import app.consumer.update.UpdateDoctorDetails;
import app.consumer.update.UpdatePediatricPatient;
import app.registration.request.UpdateProfileDetails;

import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;

/**
 * Holds no state but serviceType, so calls that fill different requests with the same instance see
 * the same branch choice.
 */
public class ProfilePresenter {

    /**
     * Starts at 0, which sends fillProfile down its general branch. 1 and 3 have their own
     * branches there. 2 only skips the copay details in both fill methods.
     */
    private int serviceType;
    private AddressDetails buildPatientInfo(PrescriptionDetails patientData) {
        AddressDetails address = new AddressDetails();
        address.setAddressLine1(patientData.getDosageUnit());
        if (patientData.getBrandName() != null) address.setAddressLine2(patientData.getBrandName());
        address.setCity(patientData.getMedicationName());
        address.setState(patientData.getDoseInstructions());
        address.setZipCode(patientData.getPharmacyId());
        return address;
    }
    /**
     * Date of birth is set only when present, formatted as MM/dd/yyyy. Gender comes from
     * getStatus, which the fill methods have already turned from empty to null.
     */
    private ConsumerDetails buildPersonalDetails(PrescriptionDetails patientData) {
        ConsumerDetails consumer = new ConsumerDetails();

        if (patientData.getBirthDate() != null)
            consumer.setDateOfBirth(AppUtils.formatDate(patientData.getBirthDate(), "MM/dd/yyyy"));
        consumer.setFirstName(patientData.getFirstName());
        consumer.setGender(patientData.getStatus());
        consumer.setGenderIdentity(patientData.getEmail());
        consumer.setLastName(patientData.getLastName());

        return consumer;
    }

    /**
     * Used instead of buildPersonalDetails when the ViewState session is linked, carrying only the
     * primary first and last names.
     */
    private ConsumerDetails buildSecondaryDetails(PrescriptionDetails patientData) {
        ConsumerDetails consumer = new ConsumerDetails();

        consumer.setFirstName(patientData.getPrimaryFirstName());
        consumer.setLastName(patientData.getPrimaryLastName());

        return consumer;
    }

    /**
     * May return null: when the record is null or lacks both fields and no card is stored. When a
     * card is stored, its pharmacy name counts as usable only if it is non-null, non-empty and not
     * the text "null" in any case.
     */
    private ConsumerSpecialtyPharmacy buildCopayDetails(PrescriptionDetails patientData) {
        ConsumerSpecialtyPharmacy copayDetails = null;

        // Read once up front. A null card leaves the result to the record's fields alone.
        SavingsCardData card = SavingsCardDao.getCard();

        // The record can be null here, since fillProfile's service type 1 branch passes it
        // unchecked.
        if (patientData != null && (patientData.getSecondaryEmail() != null || patientData.getNotes() != null)) {
            copayDetails = new ConsumerSpecialtyPharmacy();
            if (patientData.getSecondaryEmail() != null)
                copayDetails.setProfilePharmacyPhoneNumber(AppUtils.stripPhoneFormatting(patientData.getSecondaryEmail()));
            if (patientData.getNotes() != null)
                copayDetails.setProfilePharmacyName(patientData.getNotes());
        }

        if (card != null) {
            // Entered when the card's name is usable or its savings status is true, and the object
            // built above is reused if there is one.
            if ((card.getPharmacyName() != null && !card.getPharmacyName().isEmpty() && !card.getPharmacyName().equalsIgnoreCase("null")) || card.isSavingCardStatus()) {

                if(copayDetails == null)
                    copayDetails = new ConsumerSpecialtyPharmacy();

                // Reached through savings status alone with a name of "null", this gives "No",
                // because "Yes" needs a usable name.
                copayDetails.setPharmacySelection(card.getPharmacyName() == null || card.getPharmacyName().isEmpty() || card.getPharmacyName().equalsIgnoreCase("null") ? "No" : "Yes");
                // Only positive ids are sent. A lookup returning 0 or less sends "" instead.
                int pharmacyId = ConfigRepository.getPharmacyIdByName(card.getPharmacyName());
                if(pharmacyId>0)
                    copayDetails.setPharmacyId(String.valueOf(pharmacyId));
                else
                    copayDetails.setPharmacyId("");

            } else {
                // This branch builds a new object, so the request carries only "No" and an empty
                // pharmacy id, without any profile pharmacy phone or name set above.
                copayDetails = new ConsumerSpecialtyPharmacy();
                copayDetails.setPharmacySelection("No");
                copayDetails.setPharmacyId("");
            }
        }

        return copayDetails;
    }

    /**
     * Doctor name comes from getCity. The phone comes from getState with its formatting stripped
     * by stripPhoneFormatting, and is set only when non-null.
     */
    private UpdateDoctorDetails buildAddressDetails(PrescriptionDetails patientData) {
        UpdateDoctorDetails doctor = new UpdateDoctorDetails();
        doctor.setDoctorName(patientData.getCity());
        if (patientData.getState() != null) {
            if (patientData.getState() != null)
                doctor.setDoctorPhoneNumber(AppUtils.stripPhoneFormatting(patientData.getState()));
        }
        return doctor;
    }

    /**
     * Takes the same name, status and birth-date fields as buildPersonalDetails and puts them into
     * the pediatric-patient fields, leaving gender identity out.
     */
    private UpdatePediatricPatient buildExtendedDetails(PrescriptionDetails patientData) {
        UpdatePediatricPatient patient = new UpdatePediatricPatient();
        if (patientData.getBirthDate() != null)
            patient.setPatientDateOfBirth(AppUtils.formatDate(patientData.getBirthDate(), "MM/dd/yyyy"));
        patient.setPatientFirstName(patientData.getFirstName());
        patient.setPatientGender(patientData.getStatus());
        patient.setPatientLastName(patientData.getLastName());
        return patient;
    }

    /**
     * Always returns an object, even for a null record. It is used when PREF_IS_RISA is set and no
     * pharmacy details were produced earlier.
     */
    private ConsumerSpecialtyPharmacy buildSavingsFallback(PrescriptionDetails patientData) {
        ConsumerSpecialtyPharmacy pharmacy = new ConsumerSpecialtyPharmacy();
        if (patientData != null && patientData.getSecondaryEmail() != null)
            pharmacy.setProfilePharmacyPhoneNumber(AppUtils.stripPhoneFormatting(patientData.getSecondaryEmail()));
        if (patientData != null && patientData.getNotes() != null)
            pharmacy.setProfilePharmacyName(patientData.getNotes());
        return pharmacy;
    }

    /**
     * Returns null when getFormattedPhone is null, so the request's phone details are then set to
     * null.
     */
    private PhoneNumberDetails buildSpecialtyDetails(PrescriptionDetails patientData) {
        PhoneNumberDetails specialty = null;

        if (patientData.getFormattedPhone() != null) {
            specialty = new PhoneNumberDetails();
            specialty.setPhoneNumber(AppUtils.stripPhoneFormatting(patientData.getFormattedPhone()));
        }

        return specialty;
    }


    public void fillProfile(UpdateConsumerRequest profile, PrescriptionDetails patientData, boolean isFromDrugSwitch) {
        // Service type 1 only needs the pharmacy details.
        if (serviceType == 1) {
            // Only pharmacy details are set. The record may be null, which buildCopayDetails
            // handles.
            profile.setPharmacyDetails(buildCopayDetails(patientData));
        } else if (serviceType == 3) {
            // The device id is set from the session's last index only when PREF_IS_RISA is off and
            // a session exists.
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false) && SessionAccess.hasSession()) {
                profile.setInjectionDeviceId(String.valueOf(SessionAccess.getSessionSettings().getLastIndex()));
            }
            // Reads the ViewState app session instead of the patientData argument, which this
            // branch never uses.
            if (isFromDrugSwitch) {
                if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
                    PrescriptionDetails drugSwitchPatient = ViewState.getInstance().getAppSession();
                    // A positive days supply becomes its string, and anything else sends null.
                    if (drugSwitchPatient.getDaysSupply() > 0)
                        profile.setPrimaryIndicationId(String.valueOf(drugSwitchPatient.getDaysSupply()));
                    else profile.setPrimaryIndicationId(null);

                    // Three cases: maxRefills 3 sends "3", 0 sends "", and -1 sends null.
                    if (drugSwitchPatient.getMaxRefills() > 0)
                        profile.setSecondaryIndicationId(String.valueOf(drugSwitchPatient.getMaxRefills()));
                    else if (drugSwitchPatient.getMaxRefills() == 0)
                        profile.setSecondaryIndicationId("");
                    else profile.setSecondaryIndicationId(null);

                    if (drugSwitchPatient.getFillDate() != null) {
                        // Date and flag are set together, and only when a fill date exists.
                        // Otherwise both keep whatever the request already held.
                        profile.setMarketingOptInDate(AppUtils.formatDate(drugSwitchPatient.getFillDate(), "yyyy-MM-dd'T'HH:mm:ssZ"));
                        profile.setMarketingOptInFlag(true);
                    }
                }
            }
        } else {
            // Without a record passed in, the ViewState app session supplies one, and it may still
            // be null.
            if (patientData == null && ViewState.getInstance() != null) {
                patientData = ViewState.getInstance().getAppSession();
            }
            // Parsed as (record non-null and name non-null) ? isEmpty : false. An empty name
            // becomes null, so later setters send null rather than "".
            if (patientData != null && patientData.getFullName() != null?patientData.getFullName().isEmpty():false) {
                patientData.setFullName(null);
            }
            if (patientData != null && patientData.getStatusText() != null?patientData.getStatusText().isEmpty():false) {
                patientData.setStatusText(null);
            }
            if (patientData != null && patientData.getStatus() != null?patientData.getStatus().isEmpty():false) {
                patientData.setStatus(null);
            }
            if (patientData != null && patientData.getDeliveryMethod() != null?patientData.getDeliveryMethod().isEmpty():false) {
                patientData.setDeliveryMethod(null);
            }
            // A first value is set here, and the two flags below may overwrite it, PREF_IS_RISA
            // last. Example: days supply 30, PREF_IS_UPADAC on with last status code 0,
            // PREF_IS_RISA off gives a final null.
            if (patientData != null && patientData.getDaysSupply() > 0)
                profile.setPrimaryIndicationId(String.valueOf(patientData.getDaysSupply()));
            else profile.setPrimaryIndicationId(null);
            // Same three-way rule as the drug-switch branch: positive becomes its string, zero
            // becomes "", and a negative value or no record becomes null.
            if (patientData != null && patientData.getMaxRefills() > 0)
                profile.setSecondaryIndicationId(String.valueOf(patientData.getMaxRefills()));
            else if (patientData != null && patientData.getMaxRefills() == 0)
                profile.setSecondaryIndicationId("");
            else profile.setSecondaryIndicationId(null);
            // When on, this replaces the days-supply value whether or not a positive code exists.
            if(EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
                if (patientData != null && patientData.getLastStatusCode()>0){
                    profile.setPrimaryIndicationId(String.valueOf(patientData.getLastStatusCode()));
                } else
                    profile.setPrimaryIndicationId(null);
            }

            // Checked after PREF_IS_UPADAC, so quantity dispensed wins when both flags are on.
            if(EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
                if (patientData != null && patientData.getQuantityDispensed()>0){
                    profile.setPrimaryIndicationId(String.valueOf(patientData.getQuantityDispensed()));
                } else
                    profile.setPrimaryIndicationId(null);
            }

            // With service type 2 the request keeps whatever pharmacy details it already had, and
            // the PREF_IS_RISA fallback below may fill them if they are null.
            if (serviceType != 2) {
                profile.setPharmacyDetails(buildCopayDetails(patientData));
            }

            if (patientData != null) {
                // The linked test reads the ViewState session even when the record came from the
                // argument.
                if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked()) {
                    profile.setConsumerDetails(buildSecondaryDetails(patientData));
                    profile.setPediatricPatient(buildExtendedDetails(patientData));
                } else {
                    profile.setConsumerDetails(buildPersonalDetails(patientData));
                }
            }
            // Starts empty, so the reward is set only when session settings yield "61" or "121".
            // Calling equals on the literal also handles a null value.
            String drugAdministrationMethod = "";
            if(SessionAccess.hasSession() && SessionAccess.hasSessionSettings())
                drugAdministrationMethod = SessionAccess.getSessionSettings().getDrugAdministrationMethod();
            if ("61".equals(drugAdministrationMethod) || "121".equals(drugAdministrationMethod))
                profile.setShowReward(drugAdministrationMethod);

            // Must run after the copay step because it tests that step's result for null.
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false) && profile.getPharmacyDetails() == null) {
                profile.setPharmacyDetails(buildSavingsFallback(patientData));
            }

            if(patientData != null && EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
                // Infusion location id, name and phone are copied from getAddressLine,
                // getPhoneNumber and getAlternatePhone as they stand.
                profile.setInfusionLocationNameId(patientData.getAddressLine());
                profile.setInfusionLocationName(patientData.getPhoneNumber());
                profile.setInfusionLocationPhoneNumber(patientData.getAlternatePhone());
            }


                if (patientData != null) {
                    profile.setAddressDetails(buildPatientInfo(patientData));
                    profile.setPhoneNumberDetails(buildSpecialtyDetails(patientData));
                    // Gets the full name after the empty-to-null step, so a blank name is sent as
                    // null.
                    profile.setUserName(patientData.getFullName());
                    profile.setDoctorDetails(buildAddressDetails(patientData));
                }

        }


    }

    /**
     * Runs the same steps as fillProfile's general branch for an UpdateProfileDetails, except that
     * it falls back to session settings for the record and sets no infusion fields. It consults
     * serviceType only to skip copay details for 2.
     */
    public void fillUpdateProfile(UpdateProfileDetails updateProfileDetails, PrescriptionDetails patientData) {
         // The record falls back to session settings when a session exists, and may stay null.
         if (patientData == null && SessionAccess.hasSession()){
            patientData = SessionAccess.getSessionSettings();
        }
        if (patientData != null && patientData.getFullName() != null?patientData.getFullName().isEmpty():false) {
            patientData.setFullName(null);
        }
        if (patientData != null && patientData.getStatusText() != null?patientData.getStatusText().isEmpty():false) {
            patientData.setStatusText(null);
        }
        if (patientData != null && patientData.getStatus() != null?patientData.getStatus().isEmpty():false) {
            patientData.setStatus(null);
        }
        if (patientData != null && patientData.getDeliveryMethod() != null?patientData.getDeliveryMethod().isEmpty():false) {
            patientData.setDeliveryMethod(null);
        }
            // Same precedence as in fillProfile: days supply, then PREF_IS_UPADAC, then
            // PREF_IS_RISA, the last applicable one winning.
            if (patientData != null && patientData.getDaysSupply() > 0)
                updateProfileDetails.setPrimaryIndicationId(String.valueOf(patientData.getDaysSupply()));
        else updateProfileDetails.setPrimaryIndicationId(null);
        if (patientData != null && patientData.getMaxRefills() > 0)
            updateProfileDetails.setSecondaryIndicationId(String.valueOf(patientData.getMaxRefills()));
        else if (patientData != null && patientData.getMaxRefills() == 0)
            updateProfileDetails.setSecondaryIndicationId("");
        else updateProfileDetails.setSecondaryIndicationId(null);
        if(EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            if (patientData != null && patientData.getLastStatusCode()>0){
                updateProfileDetails.setPrimaryIndicationId(String.valueOf(patientData.getLastStatusCode()));
            } else
                updateProfileDetails.setPrimaryIndicationId(null);
        }
        if(EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            if (patientData != null && patientData.getQuantityDispensed()>0){
                updateProfileDetails.setPrimaryIndicationId(String.valueOf(patientData.getQuantityDispensed()));
            } else
                updateProfileDetails.setPrimaryIndicationId(null);
        }

            // Skipped for service type 2. The fallback below then fills the pharmacy details only
            // when PREF_IS_RISA is set and none are present.
            if (serviceType != 2) {
                updateProfileDetails.setUpdatePharmacyDetails(buildCopayDetails(patientData));
            }

            if (patientData != null) {
                // A linked ViewState session sends the primary names as consumer and the record's
                // own details as pediatric patient.
                if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked()) {
                    updateProfileDetails.setUpdateConsumerDetails(buildSecondaryDetails(patientData));
                    updateProfileDetails.setUpdatePediatricPatient(buildExtendedDetails(patientData));
                } else {
                    updateProfileDetails.setUpdateConsumerDetails(buildPersonalDetails(patientData));
                }
            }

            // Reward is set only for administration method "61" or "121" read from session
            // settings.
            String drugAdministrationMethod = "";
            if(SessionAccess.hasSession() && SessionAccess.hasSessionSettings())
                drugAdministrationMethod = SessionAccess.getSessionSettings().getDrugAdministrationMethod();
            if ("61".equals(drugAdministrationMethod) || "121".equals(drugAdministrationMethod))
                updateProfileDetails.setShowReward(drugAdministrationMethod);

            // Depends on the copay step above having run first.
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false) && updateProfileDetails.getUpdatePharmacyDetails() == null) {
                updateProfileDetails.setUpdatePharmacyDetails(buildSavingsFallback(patientData));
            }

            // All four nested objects are built only for a non-null record, and the phone details
            // may be null.
            if (patientData != null) {
                updateProfileDetails.setUpdateAddressDetails(buildPatientInfo(patientData));
                updateProfileDetails.setUpdatePhoneNumberDetails(buildSpecialtyDetails(patientData));
                updateProfileDetails.setUserName(patientData.getFullName());
                updateProfileDetails.setUpdateDoctorDetails(buildAddressDetails(patientData));
            }


    }

    /**
     * Must be called before a fill method to choose its branch. The value persists across later
     * calls until set again.
     */
    public void setServiceType(int parentService) {
        this.serviceType = parentService;
    }
}
