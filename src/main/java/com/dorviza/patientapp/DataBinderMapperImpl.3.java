package com.dorviza.patientapp;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.databinding.ActivityAppSwitchSelectDrugBindingImpl;
import com.dorviza.patientapp.databinding.ActivityRisaHomeBindingImpl;
import com.dorviza.patientapp.databinding.ActivitySelectDrugBindingImpl;
import com.dorviza.patientapp.databinding.AppHelpTextviewBindingImpl;
import com.dorviza.patientapp.databinding.FragmentActionBlackCardBindingImpl;
import com.dorviza.patientapp.databinding.FragmentAddAccommodationBindingImpl;
import com.dorviza.patientapp.databinding.FragmentAddActivityBindingImpl;
import com.dorviza.patientapp.databinding.FragmentAddDormeToBindingImpl;
import com.dorviza.patientapp.databinding.FragmentAheadOfScheduleBindingImpl;
import com.dorviza.patientapp.databinding.FragmentAppFeedbackBindingImpl;
import com.dorviza.patientapp.databinding.FragmentAppFeedbackSuccessBindingImpl;
import com.dorviza.patientapp.databinding.FragmentAppNotificationBindingImpl;
import com.dorviza.patientapp.databinding.FragmentCalendarHomeBindingImpl;
import com.dorviza.patientapp.databinding.FragmentCameraViewBindingImpl;
import com.dorviza.patientapp.databinding.FragmentCardScanCameraBindingImpl;
import com.dorviza.patientapp.databinding.FragmentCaregiverRinvoqBindingImpl;
import com.dorviza.patientapp.databinding.FragmentCaregiverSkyriziBindingImpl;
import com.dorviza.patientapp.databinding.FragmentClaimSubmittedBindingImpl;
import com.dorviza.patientapp.databinding.FragmentConfirmPaymentAddressBindingImpl;
import com.dorviza.patientapp.databinding.FragmentCreateCustomReminderBindingImpl;
import com.dorviza.patientapp.databinding.FragmentCustomizeInjectionSettingsBindingImpl;
import com.dorviza.patientapp.databinding.FragmentDosageInfoBindingImpl;
import com.dorviza.patientapp.databinding.FragmentEditInjectionLogBindingImpl;
import com.dorviza.patientapp.databinding.FragmentEditPaymentAddressBindingImpl;
import com.dorviza.patientapp.databinding.FragmentGenerateSoltaRoBindingImpl;
import com.dorviza.patientapp.databinding.FragmentIndicationSelectionAdultRinvoqBindingImpl;
import com.dorviza.patientapp.databinding.FragmentInjectionHomeBindingImpl;
import com.dorviza.patientapp.databinding.FragmentInjectionLotNumberBindingImpl;
import com.dorviza.patientapp.databinding.FragmentInjectionMethodBindingImpl;
import com.dorviza.patientapp.databinding.FragmentInjectionGarnoVioBindingImpl;
import com.dorviza.patientapp.databinding.FragmentInjectionSiteBindingImpl;
import com.dorviza.patientapp.databinding.FragmentInjectionSuccessBindingImpl;
import com.dorviza.patientapp.databinding.FragmentLastInjectionSiteBindingImpl;
import com.dorviza.patientapp.databinding.FragmentLoginEmailBindingImpl;
import com.dorviza.patientapp.databinding.FragmentLqInstructionsBindingImpl;
import com.dorviza.patientapp.databinding.FragmentMenuMainBindingImpl;
import com.dorviza.patientapp.databinding.FragmentOwnAmbassadorBindingImpl;
import com.dorviza.patientapp.databinding.FragmentOwnAmbassadorSetupBindingImpl;
import com.dorviza.patientapp.databinding.FragmentPatientLoginBindingImpl;
import com.dorviza.patientapp.databinding.FragmentReadConfirmBindingImpl;
import com.dorviza.patientapp.databinding.FragmentRebateClaimDetailsBindingImpl;
import com.dorviza.patientapp.databinding.FragmentRebateClaimSubmitBindingImpl;
import com.dorviza.patientapp.databinding.FragmentRebateClaimUploadBindingImpl;
import com.dorviza.patientapp.databinding.FragmentRegistrationAdditionallDetailsBindingImpl;
import com.dorviza.patientapp.databinding.FragmentRegistrationCoupleMoreQuestionsCaregiverBindingImpl;
import com.dorviza.patientapp.databinding.FragmentRegistrationPersonalDetailsBindingImpl;
import com.dorviza.patientapp.databinding.FragmentRegistrationSearchPatientBindingImpl;
import com.dorviza.patientapp.databinding.FragmentResetYourPinBindingImpl;
import com.dorviza.patientapp.databinding.FragmentResourcesMedicationReminderHomeBindingImpl;
import com.dorviza.patientapp.databinding.FragmentResourcesMedicationRemindersBindingImpl;

/**
 * Maps small internal layout ids to the binding class for each layout. Each id from 1 to 50 is
 * paired with exactly one tag string and one binding constructor. This switch is the only place
 * shown that ties them together, so an id, its tag literal, its error message and its constructor
 * must be changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_GROUP_6 = 6;

    // Creates the binding for layout ids 1 to 50 after checking the view's layout tag.
    private final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        // The switch picks a case by id alone, and the tag is checked only after that. A correct
        // tag arriving under the wrong id still throws. Every case either returns or throws, so no
        // case falls through into the next. A new binding instance is built on every call and
        // nothing is cached here.
        switch (internalId) {
            // Case 1 shows the pattern every case follows. The id selects the expected tag and
            // binding class, and the view's tag must match before the binding is constructed.
            case 1:
                // The literal is the receiver of equals, so a null tag yields false instead of a
                // NullPointerException and reaches the throw below. Only the exact string matches.
                // A tag missing the trailing "_0", or differing only in letter case, is rejected.
                if ("layout/activity_app_switch_select_drug_0".equals(tag)) {
                    return new ActivityAppSwitchSelectDrugBindingImpl(component, view);
                }
                // A mismatched tag is a hard error, not a miss. Returning null here would look the
                // same as an id outside the handled range. The received tag is appended so the
                // failure shows what was actually found, and a null tag prints as "Received:
                // null".
                throw new IllegalArgumentException("The tag for activity_app_switch_select_drug is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_risa_home_0".equals(tag)) {
                    return new ActivityRisaHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_risa_home is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_select_drug_0".equals(tag)) {
                    return new ActivitySelectDrugBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_drug is invalid. Received: " + tag);
            case 4:
                if ("layout/app_help_textview_0".equals(tag)) {
                    return new AppHelpTextviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_help_textview is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_action_black_card_0".equals(tag)) {
                    return new FragmentActionBlackCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_action_black_card is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_add_accommodation_0".equals(tag)) {
                    return new FragmentAddAccommodationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_accommodation is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_add_activity_0".equals(tag)) {
                    return new FragmentAddActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_activity is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_add_symptom_log_0".equals(tag)) {
                    return new FragmentAddDormeToBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_symptom_log is invalid. Received: " + tag);
            case 9:
                if ("layout/fragment_ahead_of_schedule_0".equals(tag)) {
                    return new FragmentAheadOfScheduleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ahead_of_schedule is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_app_feedback_0".equals(tag)) {
                    return new FragmentAppFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_feedback is invalid. Received: " + tag);
            case 11:
                // This tag begins with the full text of the case 10 tag, and the same holds for
                // cases 37 and 38. The exact equals comparison keeps them apart, whereas a prefix
                // check would let one layout's tag pass for the other.
                if ("layout/fragment_app_feedback_success_0".equals(tag)) {
                    return new FragmentAppFeedbackSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_feedback_success is invalid. Received: " + tag);
            case 12:
                if ("layout/fragment_app_notification_0".equals(tag)) {
                    return new FragmentAppNotificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_notification is invalid. Received: " + tag);
            case 13:
                if ("layout/fragment_calendar_home_0".equals(tag)) {
                    return new FragmentCalendarHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calendar_home is invalid. Received: " + tag);
            case 14:
                if ("layout/fragment_camera_view_0".equals(tag)) {
                    return new FragmentCameraViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_camera_view is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_card_scan_camera_0".equals(tag)) {
                    return new FragmentCardScanCameraBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_card_scan_camera is invalid. Received: " + tag);
            case 16:
                if ("layout/fragment_caregiver_rinvoq_0".equals(tag)) {
                    return new FragmentCaregiverRinvoqBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_caregiver_rinvoq is invalid. Received: " + tag);
            case 17:
                if ("layout/fragment_caregiver_skyrizi_0".equals(tag)) {
                    return new FragmentCaregiverSkyriziBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_caregiver_skyrizi is invalid. Received: " + tag);
            case 18:
                if ("layout/fragment_claim_submitted_0".equals(tag)) {
                    return new FragmentClaimSubmittedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_claim_submitted is invalid. Received: " + tag);
            case 19:
                if ("layout/fragment_confirm_payment_address_0".equals(tag)) {
                    return new FragmentConfirmPaymentAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_confirm_payment_address is invalid. Received: " + tag);
            case 20:
                if ("layout/fragment_create_custom_reminder_0".equals(tag)) {
                    return new FragmentCreateCustomReminderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_custom_reminder is invalid. Received: " + tag);
            case 21:
                if ("layout/fragment_customize_injection_settings_0".equals(tag)) {
                    return new FragmentCustomizeInjectionSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_customize_injection_settings is invalid. Received: " + tag);
            case 22:
                if ("layout/fragment_dosage_info_0".equals(tag)) {
                    return new FragmentDosageInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dosage_info is invalid. Received: " + tag);
            case 23:
                if ("layout/fragment_edit_injection_log_0".equals(tag)) {
                    return new FragmentEditInjectionLogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_injection_log is invalid. Received: " + tag);
            case 24:
                if ("layout/fragment_edit_payment_address_0".equals(tag)) {
                    return new FragmentEditPaymentAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_payment_address is invalid. Received: " + tag);
            case 25:
                if ("layout/fragment_generate_symptom_report_0".equals(tag)) {
                    return new FragmentGenerateSoltaRoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_generate_symptom_report is invalid. Received: " + tag);
            case 26:
                if ("layout/fragment_indication_selection_adult_rinvoq_0".equals(tag)) {
                    return new FragmentIndicationSelectionAdultRinvoqBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_indication_selection_adult_rinvoq is invalid. Received: " + tag);
            case 27:
                if ("layout/fragment_injection_home_0".equals(tag)) {
                    return new FragmentInjectionHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_home is invalid. Received: " + tag);
            case 28:
                if ("layout/fragment_injection_lot_number_0".equals(tag)) {
                    return new FragmentInjectionLotNumberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_lot_number is invalid. Received: " + tag);
            case 29:
                if ("layout/fragment_injection_method_0".equals(tag)) {
                    return new FragmentInjectionMethodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_method is invalid. Received: " + tag);
            case 30:
                if ("layout/fragment_injection_missed_dose_0".equals(tag)) {
                    return new FragmentInjectionGarnoVioBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_missed_dose is invalid. Received: " + tag);
            case 31:
                if ("layout/fragment_injection_site_0".equals(tag)) {
                    return new FragmentInjectionSiteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_site is invalid. Received: " + tag);
            case 32:
                if ("layout/fragment_injection_success_0".equals(tag)) {
                    return new FragmentInjectionSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_success is invalid. Received: " + tag);
            case 33:
                if ("layout/fragment_last_injection_site_0".equals(tag)) {
                    return new FragmentLastInjectionSiteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_last_injection_site is invalid. Received: " + tag);
            case 34:
                if ("layout/fragment_login_email_0".equals(tag)) {
                    return new FragmentLoginEmailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_email is invalid. Received: " + tag);
            case 35:
                if ("layout/fragment_lq_instructions_0".equals(tag)) {
                    return new FragmentLqInstructionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lq_instructions is invalid. Received: " + tag);
            case 36:
                if ("layout/fragment_menu_main_0".equals(tag)) {
                    return new FragmentMenuMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_main is invalid. Received: " + tag);
            case 37:
                if ("layout/fragment_own_ambassador_0".equals(tag)) {
                    return new FragmentOwnAmbassadorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_own_ambassador is invalid. Received: " + tag);
            case 38:
                if ("layout/fragment_own_ambassador_setup_0".equals(tag)) {
                    return new FragmentOwnAmbassadorSetupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_own_ambassador_setup is invalid. Received: " + tag);
            case 39:
                if ("layout/fragment_patient_login_0".equals(tag)) {
                    return new FragmentPatientLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_patient_login is invalid. Received: " + tag);
            case 40:
                if ("layout/fragment_read_confirm_0".equals(tag)) {
                    return new FragmentReadConfirmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_read_confirm is invalid. Received: " + tag);
            case 41:
                if ("layout/fragment_rebate_claim_details_0".equals(tag)) {
                    return new FragmentRebateClaimDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_claim_details is invalid. Received: " + tag);
            case 42:
                if ("layout/fragment_rebate_claim_submit_0".equals(tag)) {
                    return new FragmentRebateClaimSubmitBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_claim_submit is invalid. Received: " + tag);
            case 43:
                if ("layout/fragment_rebate_claim_upload_0".equals(tag)) {
                    return new FragmentRebateClaimUploadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_claim_upload is invalid. Received: " + tag);
            // The tag literal, the error message and the class name all use this same spelling.
            // The comparison is exact, so changing the spelling in only one of them makes this
            // case throw for every view.
            case 44:
                if ("layout/fragment_registration_additionall_details_0".equals(tag)) {
                    return new FragmentRegistrationAdditionallDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_registration_additionall_details is invalid. Received: " + tag);
            case 45:
                if ("layout/fragment_registration_couple_more_questions_caregiver_0".equals(tag)) {
                    return new FragmentRegistrationCoupleMoreQuestionsCaregiverBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_registration_couple_more_questions_caregiver is invalid. Received: " + tag);
            case 46:
                if ("layout/fragment_registration_personal_details_0".equals(tag)) {
                    return new FragmentRegistrationPersonalDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_registration_personal_details is invalid. Received: " + tag);
            case 47:
                if ("layout/fragment_registration_search_patient_0".equals(tag)) {
                    return new FragmentRegistrationSearchPatientBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_registration_search_patient is invalid. Received: " + tag);
            case 48:
                if ("layout/fragment_reset_your_pin_0".equals(tag)) {
                    return new FragmentResetYourPinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reset_your_pin is invalid. Received: " + tag);
            case 49:
                if ("layout/fragment_resources_medication_reminder_home_0".equals(tag)) {
                    return new FragmentResourcesMedicationReminderHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_resources_medication_reminder_home is invalid. Received: " + tag);
            // This is the highest id handled here, so an id of 51 or above goes to the default
            // branch.
            case 50:
                if ("layout/fragment_resources_medication_reminders_0".equals(tag)) {
                    return new FragmentResourcesMedicationRemindersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_resources_medication_reminders is invalid. Received: " + tag);
            // Ids of 0, negative ids and ids above 50 are not treated as errors. They return null,
            // which keeps an id this method does not handle distinguishable from a handled id
            // whose tag does not match, since that case throws.
            default:
                return null;
        }
    }
}
