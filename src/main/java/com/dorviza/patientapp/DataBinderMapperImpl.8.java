package com.dorviza.patientapp;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.dorviza.patientapp.databinding.UpaTrackYourDoseOralViewBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentCustomReminderNewBindingImpl;
import com.dorviza.patientapp.databinding.UpaTrackYourDoseViewBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentEditGoalBindingImpl;
import com.dorviza.patientapp.databinding.UpadacActivityIsiBindingImpl;
import com.dorviza.patientapp.databinding.UpadacActivityIsiLinkBindingImpl;
import com.dorviza.patientapp.databinding.RisaMilestoneCard120BindingImpl;
import com.dorviza.patientapp.databinding.UpadacActivityLoginBindingImpl;
import com.dorviza.patientapp.databinding.RisaMilestoneCard60BindingImpl;
import com.dorviza.patientapp.databinding.UpadacActivityLoginEmailBindingImpl;
import com.dorviza.patientapp.databinding.RisaReminderItemBindingImpl;
import com.dorviza.patientapp.databinding.UpadacActivityRegisterationWelcomeBindingImpl;
import com.dorviza.patientapp.databinding.RisaUpaActivityExportBindingImpl;
import com.dorviza.patientapp.databinding.UpadacActivitySavingCardActivityBindingImpl;
import com.dorviza.patientapp.databinding.RowAccommodationReportBindingImpl;
import com.dorviza.patientapp.databinding.UpadacAppHelpTextviewBindingImpl;
import com.dorviza.patientapp.databinding.RowAdultIndicationRinvoqBindingImpl;
import com.dorviza.patientapp.databinding.UpadacCardConfirmationBindingImpl;
import com.dorviza.patientapp.databinding.RowAdultIndicationRinvoqChildBindingImpl;
import com.dorviza.patientapp.databinding.UpadacCardDismissBindingImpl;
import com.dorviza.patientapp.databinding.RowAdultIndicationSkyriziBindingImpl;
import com.dorviza.patientapp.databinding.UpadacCardGarnoVioBindingImpl;
import com.dorviza.patientapp.databinding.RowRinvoqAccommodationReportBindingImpl;
import com.dorviza.patientapp.databinding.UpadacEditGoalTextOverlayBindingImpl;
import com.dorviza.patientapp.databinding.RowRisaAccommodationReportBindingImpl;
import com.dorviza.patientapp.databinding.UpadacExpandWhatToExpectBindingImpl;
import com.dorviza.patientapp.databinding.RowUpaActivityViewMoreBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentAmbassadorSetupBindingImpl;
import com.dorviza.patientapp.databinding.TelviMexFragmentBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentAmbassadorSignupBindingImpl;
import com.dorviza.patientapp.databinding.TelviMexFragmentRisaBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentAppFeedbackBindingImpl;
import com.dorviza.patientapp.databinding.TelviMexRinvoqFragmentBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentAppFeedbackSuccessBindingImpl;
import com.dorviza.patientapp.databinding.UpaActivityExportBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentAppSettingsBindingImpl;
import com.dorviza.patientapp.databinding.UpaActivityHomeListItemBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentCameraViewBindingImpl;
import com.dorviza.patientapp.databinding.UpaActivityLogSymptomsBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentChangePinBindingImpl;
import com.dorviza.patientapp.databinding.UpaFragmentForgotPinBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentClaimSubmittedBindingImpl;
import com.dorviza.patientapp.databinding.UpaFragmentPatientLoginBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentCompleteCheckInBindingImpl;
import com.dorviza.patientapp.databinding.UpaFragmentUpdateNotesContentBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentCompleteGoalsBindingImpl;
import com.dorviza.patientapp.databinding.UpaFragmentUpdateSymptomContentBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentCompleteSavingCardBindingImpl;
import com.dorviza.patientapp.databinding.UpaSymptomHistoryItemBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentConfirmPaymentAddressBindingImpl;

/**
 * Maps a layout id and the root view's tag to the generated binding class for that layout. Each
 * layout has exactly one id here and one expected tag string, and the two must agree or creation
 * fails.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Base offset added to every case label below. It must stay a static final int set from a
   * literal, because case labels need compile-time constants; making it non-final or computed
   * stops the switch from compiling. Changing its value shifts every id in the switch at once,
   * e.g. 11 + 240 = 251 would become 12 + 240 = 252, so it has to stay in step with the ids
   * callers pass in.
   */
  private static final int LAYOUT_GROUP_11 = 11;

  /**
   * Builds the binding for ids 251 through 300 (11 + 240 up to 11 + 289), fifty consecutive
   * layouts. The tag is typed Object, so any value may arrive; only a String equal to the expected
   * text passes.
   */
  private final ViewDataBinding createBinding5(DataBindingComponent component, View view, int internalId, Object tag) {
    // Every case label must be distinct once the offset is added; two cases reaching the same sum
    // would not compile.
    switch (internalId) {
      // The cases run in ascending string order of the layout name, so risa_milestone_card_120
      // (251) comes before risa_milestone_card_60 (252) because '1' sorts before '6'. Keeping that
      // order means a layout added in the middle moves every later id up by one.
      case LAYOUT_GROUP_11 + 240: {
        // The literal is the receiver of equals, so a null tag fails the check instead of raising
        // a NullPointerException. The comparison is exact and case-sensitive, including the
        // "layout/" prefix and the "_0" suffix.
        if ("layout/risa_milestone_card_120_0".equals(tag)) {
          return new RisaMilestoneCard120BindingImpl(component, view);
        }
        // A known id with a wrong, missing or non-String tag throws rather than returning null, so
        // a view carrying one layout's tag is never bound with another layout's class here. The
        // message shows the received value, and a null tag prints as "null".
        throw new IllegalArgumentException("The tag for risa_milestone_card_120 is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 241: {
        if ("layout/risa_milestone_card_60_0".equals(tag)) {
          return new RisaMilestoneCard60BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_milestone_card_60 is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 242: {
        if ("layout/risa_reminder_item_0".equals(tag)) {
          return new RisaReminderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_reminder_item is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 243: {
        if ("layout/risa_upa_activity_export_0".equals(tag)) {
          return new RisaUpaActivityExportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_upa_activity_export is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 244: {
        if ("layout/row_accommodation_report_0".equals(tag)) {
          return new RowAccommodationReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_accommodation_report is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 245: {
        if ("layout/row_adult_indication_rinvoq_0".equals(tag)) {
          return new RowAdultIndicationRinvoqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_adult_indication_rinvoq is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 246: {
        if ("layout/row_adult_indication_rinvoq_child_0".equals(tag)) {
          return new RowAdultIndicationRinvoqChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_adult_indication_rinvoq_child is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 247: {
        if ("layout/row_adult_indication_skyrizi_0".equals(tag)) {
          return new RowAdultIndicationSkyriziBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_adult_indication_skyrizi is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 248: {
        if ("layout/row_rinvoq_accommodation_report_0".equals(tag)) {
          return new RowRinvoqAccommodationReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_rinvoq_accommodation_report is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 249: {
        if ("layout/row_risa_accommodation_report_0".equals(tag)) {
          return new RowRisaAccommodationReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_risa_accommodation_report is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 250: {
        if ("layout/row_upa_activity_view_more_0".equals(tag)) {
          return new RowUpaActivityViewMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_upa_activity_view_more is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 251: {
        if ("layout/sms_opt_in_fragment_0".equals(tag)) {
          return new TelviMexFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sms_opt_in_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 252: {
        if ("layout/sms_opt_in_fragment_risa_0".equals(tag)) {
          return new TelviMexFragmentRisaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sms_opt_in_fragment_risa is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 253: {
        if ("layout/sms_opt_in_rinvoq_fragment_0".equals(tag)) {
          return new TelviMexRinvoqFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sms_opt_in_rinvoq_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 254: {
        if ("layout/upa_activity_export_0".equals(tag)) {
          return new UpaActivityExportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_activity_export is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 255: {
        if ("layout/upa_activity_home_list_item_0".equals(tag)) {
          return new UpaActivityHomeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_activity_home_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 256: {
        if ("layout/upa_activity_log_symptoms_0".equals(tag)) {
          return new UpaActivityLogSymptomsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_activity_log_symptoms is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 257: {
        if ("layout/upa_fragment_forgot_pin_0".equals(tag)) {
          return new UpaFragmentForgotPinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_fragment_forgot_pin is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 258: {
        if ("layout/upa_fragment_patient_login_0".equals(tag)) {
          return new UpaFragmentPatientLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_fragment_patient_login is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 259: {
        if ("layout/upa_fragment_update_notes_content_0".equals(tag)) {
          return new UpaFragmentUpdateNotesContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_fragment_update_notes_content is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 260: {
        if ("layout/upa_fragment_update_symptom_content_0".equals(tag)) {
          return new UpaFragmentUpdateSymptomContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_fragment_update_symptom_content is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 261: {
        if ("layout/upa_symptom_history_item_0".equals(tag)) {
          return new UpaSymptomHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_symptom_history_item is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 262: {
        if ("layout/upa_track_your_dose_oral_view_0".equals(tag)) {
          return new UpaTrackYourDoseOralViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_track_your_dose_oral_view is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 263: {
        if ("layout/upa_track_your_dose_view_0".equals(tag)) {
          return new UpaTrackYourDoseViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_track_your_dose_view is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 264: {
        if ("layout/upadac_activity_isi_0".equals(tag)) {
          return new UpadacActivityIsiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_isi is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 265: {
        if ("layout/upadac_activity_isi_link_0".equals(tag)) {
          return new UpadacActivityIsiLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_isi_link is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 266: {
        if ("layout/upadac_activity_login_0".equals(tag)) {
          return new UpadacActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_login is invalid. Received: " + tag);
      }
      // A name that is a prefix of another sorts first, so upadac_activity_login (266) precedes
      // upadac_activity_login_email (267).
      case LAYOUT_GROUP_11 + 267: {
        if ("layout/upadac_activity_login_email_0".equals(tag)) {
          return new UpadacActivityLoginEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_login_email is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 268: {
        if ("layout/upadac_activity_registeration_welcome_0".equals(tag)) {
          return new UpadacActivityRegisterationWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_registeration_welcome is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 269: {
        if ("layout/upadac_activity_saving_card_activity_0".equals(tag)) {
          return new UpadacActivitySavingCardActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_saving_card_activity is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 270: {
        if ("layout/upadac_app_help_textview_0".equals(tag)) {
          return new UpadacAppHelpTextviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_app_help_textview is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 271: {
        if ("layout/upadac_card_confirmation_0".equals(tag)) {
          return new UpadacCardConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_card_confirmation is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 272: {
        if ("layout/upadac_card_dismiss_0".equals(tag)) {
          return new UpadacCardDismissBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_card_dismiss is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 273: {
        if ("layout/upadac_card_missed_dose_0".equals(tag)) {
          return new UpadacCardGarnoVioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_card_missed_dose is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 274: {
        if ("layout/upadac_edit_goal_text_overlay_0".equals(tag)) {
          return new UpadacEditGoalTextOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_edit_goal_text_overlay is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 275: {
        if ("layout/upadac_expand_what_to_expect_0".equals(tag)) {
          return new UpadacExpandWhatToExpectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_expand_what_to_expect is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 276: {
        if ("layout/upadac_fragment_ambassador_setup_0".equals(tag)) {
          return new UpadacFragmentAmbassadorSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_ambassador_setup is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 277: {
        if ("layout/upadac_fragment_ambassador_signup_0".equals(tag)) {
          return new UpadacFragmentAmbassadorSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_ambassador_signup is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 278: {
        if ("layout/upadac_fragment_app_feedback_0".equals(tag)) {
          return new UpadacFragmentAppFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_app_feedback is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 279: {
        if ("layout/upadac_fragment_app_feedback_success_0".equals(tag)) {
          return new UpadacFragmentAppFeedbackSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_app_feedback_success is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 280: {
        if ("layout/upadac_fragment_app_settings_0".equals(tag)) {
          return new UpadacFragmentAppSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_app_settings is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 281: {
        if ("layout/upadac_fragment_camera_view_0".equals(tag)) {
          return new UpadacFragmentCameraViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_camera_view is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 282: {
        if ("layout/upadac_fragment_change_pin_0".equals(tag)) {
          return new UpadacFragmentChangePinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_change_pin is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 283: {
        if ("layout/upadac_fragment_claim_submitted_0".equals(tag)) {
          return new UpadacFragmentClaimSubmittedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_claim_submitted is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 284: {
        if ("layout/upadac_fragment_complete_check_in_0".equals(tag)) {
          return new UpadacFragmentCompleteCheckInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_complete_check_in is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 285: {
        if ("layout/upadac_fragment_complete_goals_0".equals(tag)) {
          return new UpadacFragmentCompleteGoalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_complete_goals is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 286: {
        if ("layout/upadac_fragment_complete_saving_card_0".equals(tag)) {
          return new UpadacFragmentCompleteSavingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_complete_saving_card is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 287: {
        if ("layout/upadac_fragment_confirm_payment_address_0".equals(tag)) {
          return new UpadacFragmentConfirmPaymentAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_confirm_payment_address is invalid. Received: " + tag);
      }
      // The last id handled here is 300; any larger id skips every case and reaches the null
      // return below.
      case LAYOUT_GROUP_11 + 288: {
        if ("layout/upadac_fragment_custom_reminder_new_0".equals(tag)) {
          return new UpadacFragmentCustomReminderNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_custom_reminder_new is invalid. Received: " + tag);
      }
      case LAYOUT_GROUP_11 + 289: {
        if ("layout/upadac_fragment_edit_goal_0".equals(tag)) {
          return new UpadacFragmentEditGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_edit_goal is invalid. Received: " + tag);
      }
    }
    // Ids outside 251 to 300 end up here and yield null instead of an exception, so callers must
    // check the result before using it.
    return null;
  }

}
