package com.dorviza.patientapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.databinding.CheckboxListBinding;
import com.dorviza.patientapp.databinding.SymptomChartBinding;
import com.dorviza.patientapp.databinding.VideoDetailBinding2;
import com.dorviza.patientapp.databinding.ValidatedFormBinding3;
import com.dorviza.patientapp.databinding.ScrollFormBinding;
import com.dorviza.patientapp.databinding.SpeakNetworkBinding;
import com.dorviza.patientapp.databinding.RisaScreenBinding;
import com.dorviza.patientapp.databinding.ValidatedInputBinding;
import com.dorviza.patientapp.databinding.ClaimsDetailBinding;
import com.dorviza.patientapp.databinding.ScrollFormBinding3;
import com.dorviza.patientapp.databinding.PatientWebBinding;
import com.dorviza.patientapp.databinding.FormBinding;
import com.dorviza.patientapp.databinding.RebatePortalDetailsBinding;
import com.dorviza.patientapp.databinding.RegistrationFormBinding4;
import com.dorviza.patientapp.databinding.RebatePortalBinding3;
import com.dorviza.patientapp.databinding.DoseSetupBinding;
import com.dorviza.patientapp.databinding.RebatePortalUploadBinding2;
import com.dorviza.patientapp.databinding.PatientSupportBinding;
import com.dorviza.patientapp.databinding.CheckboxButtonBinding;
import com.dorviza.patientapp.databinding.DetailFrameBinding;
import com.dorviza.patientapp.databinding.RegistrationFormBinding6;
import com.dorviza.patientapp.databinding.ConsentFormBinding3;
import com.dorviza.patientapp.databinding.RegistrationBindingImpl2;
import com.dorviza.patientapp.databinding.RisaScrollBindingImpl;
import com.dorviza.patientapp.databinding.SavingsCardDetailsBinding2;
import com.dorviza.patientapp.databinding.ScrollFormBinding5;
import com.dorviza.patientapp.databinding.SavingsCardBinding3;
import com.dorviza.patientapp.databinding.ScrollButtonsBinding;
import com.dorviza.patientapp.databinding.ProgressWebBinding;
import com.dorviza.patientapp.databinding.DrugTabsBinding;
import com.dorviza.patientapp.databinding.ButtonPanelBinding4;
import com.dorviza.patientapp.databinding.MainTabsBinding;
import com.dorviza.patientapp.databinding.DormeToAvatarBinding2;
import com.dorviza.patientapp.databinding.ScrollFooterBinding;
import com.dorviza.patientapp.databinding.FormFieldsBinding;
import com.dorviza.patientapp.databinding.ScrollFrameBinding;
import com.dorviza.patientapp.databinding.DormeToItemBinding;
import com.dorviza.patientapp.databinding.InjectionSiteBinding;
import com.dorviza.patientapp.databinding.CheckboxGroupBinding;
import com.dorviza.patientapp.databinding.ButtonLayoutBinding2;
import com.dorviza.patientapp.databinding.ScrollFormBinding8;
import com.dorviza.patientapp.databinding.ImageCardBinding5;
import com.dorviza.patientapp.databinding.DormeToAvatarItemBinding;
import com.dorviza.patientapp.databinding.ObservableWebPageBinding;
import com.dorviza.patientapp.databinding.StartingDoseFormBinding;
import com.dorviza.patientapp.databinding.WebViewFragmentBinding;
import com.dorviza.patientapp.databinding.TextInputBinding3;
import com.dorviza.patientapp.databinding.QuestionsBinding;
import com.dorviza.patientapp.databinding.PatientProfileBinding2;
import com.dorviza.patientapp.databinding.PatientListItemBinding;

/**
 * Maps the internal layout ids 201..250 to their generated ViewDataBinding subclasses. The mapping
 * rests on both the id and the view's tag. A view reaches a binding class only when its tag names
 * the layout that belongs to that id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COUNT = 10;

  // Creates the binding for layout ids 201..250 after checking the view's tag; null for other ids.
  private final ViewDataBinding bindLayout(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Case order has no effect on dispatch. 250 sits first yet matches only its own id. Every case
    // either returns or throws, so no case falls through into the next. When adding a layout, keep
    // that shape: a case without a return or throw would run on into whatever case follows it.
    switch (internalId) {
      // The binding class names do not echo the layout names. Here risa_layout_starting_dose gets
      // ValidatedInputBinding. Check the tag string, not the class name, when deciding which case
      // to edit.
      case 250: {
        // The literal comes first in equals, so a null tag fails the check and reaches the throw
        // rather than a NullPointerException. The check is exact, not a prefix test. Only the
        // string with the _0 suffix is accepted.
        if ("layout/risa_layout_starting_dose_0".equals(tag)) {
          return new ValidatedInputBinding(component, view);
        }
        // A known id with the wrong tag throws, while an unknown id returns null. This keeps "not
        // one of these layouts" apart from "right id, wrong view". String concatenation puts the
        // received tag in the message, and a null tag shows as "null".
        throw new IllegalArgumentException("The tag for risa_layout_starting_dose is invalid. Received: " + tag);
      }
      case 201: {
        if ("layout/risa_fragment_privacy_policy_0".equals(tag)) {
          return new PatientWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_privacy_policy is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/risa_fragment_rebate_claim_details_0".equals(tag)) {
          return new RebatePortalDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_rebate_claim_details is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/risa_fragment_rebate_claim_submit_0".equals(tag)) {
          return new RebatePortalBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_rebate_claim_submit is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/risa_fragment_rebate_claim_upload_0".equals(tag)) {
          return new RebatePortalUploadBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_rebate_claim_upload is invalid. Received: " + tag);
      }
      case 205: {
        // The tag literal must match the layout name exactly as written here, spelling included.
        // Changing it alone, without the layout, makes every inflation of this layout throw.
        if ("layout/risa_fragment_registeration_confirm_indication_0".equals(tag)) {
          return new CheckboxButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_registeration_confirm_indication is invalid. Received: " + tag);
      }
      case 206: {
        // Example: a view tagged "layout/risa_fragment_registration_0" passed with id 206 yields
        // RegistrationFormBinding6. Passed with id 207, it throws "The tag for
        // risa_fragment_registration_search_patient is invalid. Received:
        // layout/risa_fragment_registration_0".
        if ("layout/risa_fragment_registration_0".equals(tag)) {
          return new RegistrationFormBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_registration is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/risa_fragment_registration_search_patient_0".equals(tag)) {
          return new RegistrationBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_registration_search_patient is invalid. Received: " + tag);
      }
      case 208: {
        // Because equals is exact, "layout/risa_fragment_savings_card_display_copay_0" does not
        // pass this check even though it shares the prefix. It is accepted only under 209.
        if ("layout/risa_fragment_savings_card_display_0".equals(tag)) {
          return new SavingsCardDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_savings_card_display is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/risa_fragment_savings_card_display_copay_0".equals(tag)) {
          return new SavingsCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_savings_card_display_copay is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/risa_fragment_savings_card_important_information_0".equals(tag)) {
          return new ProgressWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_savings_card_important_information is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/risa_fragment_setup_fingerprint_0".equals(tag)) {
          return new ButtonPanelBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_setup_fingerprint is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/risa_fragment_skin_location_content_0".equals(tag)) {
          return new DormeToAvatarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_skin_location_content is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/risa_fragment_submit_a_claim_0".equals(tag)) {
          return new FormFieldsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_submit_a_claim is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/risa_fragment_switch_drug_info_0".equals(tag)) {
          return new DormeToItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_switch_drug_info is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/risa_fragment_symptom_content_0".equals(tag)) {
          return new CheckboxGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_symptom_content is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/risa_fragment_upadac_view_symptom_report_0".equals(tag)) {
          return new ScrollFormBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_upadac_view_symptom_report is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/risa_fragment_update_location_content_0".equals(tag)) {
          return new DormeToAvatarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_update_location_content is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/risa_fragment_update_medication_settings_0".equals(tag)) {
          return new StartingDoseFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_update_medication_settings is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/risa_fragment_update_notes_content_0".equals(tag)) {
          return new TextInputBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_update_notes_content is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/risa_fragment_update_profile_0".equals(tag)) {
          return new PatientProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_update_profile is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/risa_fragment_update_symptom_content_0".equals(tag)) {
          return new CheckboxListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_update_symptom_content is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/risa_fragment_video_tutorial_0".equals(tag)) {
          return new VideoDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_video_tutorial is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/risa_fragment_view_humira_symptom_report_0".equals(tag)) {
          return new ScrollFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_view_humira_symptom_report is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/risa_home_card_call_pharmacy_0".equals(tag)) {
          return new RisaScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_call_pharmacy is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/risa_home_card_call_your_doctor_0".equals(tag)) {
          return new ClaimsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_call_your_doctor is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/risa_home_card_confirm_skyrizi_0".equals(tag)) {
          return new ScrollFormBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_confirm_skyrizi is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/risa_home_card_doctor_info_0".equals(tag)) {
          return new FormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_doctor_info is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/risa_home_card_infusion_location_0".equals(tag)) {
          return new RegistrationFormBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_infusion_location is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/risa_home_card_injection_0".equals(tag)) {
          return new DoseSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_injection is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/risa_home_card_injection_settings_0".equals(tag)) {
          return new PatientSupportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_injection_settings is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/risa_home_card_nurse_ambassador_0".equals(tag)) {
          return new DetailFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_nurse_ambassador is invalid. Received: " + tag);
      }
      case 232: {
        // This name extends the one under 231. Each id accepts only its own full tag, so the two
        // never bind each other's views.
        if ("layout/risa_home_card_nurse_ambassador_notification_setup_0".equals(tag)) {
          return new ConsentFormBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_nurse_ambassador_notification_setup is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/risa_home_card_open_enrollment_0".equals(tag)) {
          return new RisaScrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_open_enrollment is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/risa_home_card_pharmacy_0".equals(tag)) {
          return new ScrollFormBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_pharmacy is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/risa_home_card_setup_reminders_0".equals(tag)) {
          return new ScrollButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_setup_reminders is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/risa_home_card_starting_dose_completed_0".equals(tag)) {
          return new DrugTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_starting_dose_completed is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/risa_home_card_symptom_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_symptom is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/risa_home_card_treatment_date_0".equals(tag)) {
          return new ScrollFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_treatment_date is invalid. Received: " + tag);
      }
      case 239: {
        // Same rule as the pairs above: 238 and 239 share a prefix, but each accepts only its own
        // complete tag.
        if ("layout/risa_home_card_treatment_date_change_0".equals(tag)) {
          return new ScrollFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_treatment_date_change is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/risa_home_card_welcome_0".equals(tag)) {
          return new InjectionSiteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_welcome is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/risa_home_cd_savings_card_0".equals(tag)) {
          return new ButtonLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_cd_savings_card is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/risa_injection_method_0".equals(tag)) {
          return new ImageCardBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_injection_method is invalid. Received: " + tag);
      }
      case 243: {
        // Under 243, the tag "layout/risa_layout_isi_link_0" is rejected and throws. That layout
        // binds only under 244.
        if ("layout/risa_layout_isi_0".equals(tag)) {
          return new ObservableWebPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_isi is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/risa_layout_isi_link_0".equals(tag)) {
          return new WebViewFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_isi_link is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/risa_layout_item_add_feedback_0".equals(tag)) {
          return new QuestionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_item_add_feedback is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/risa_layout_list_item_symptom_report_0".equals(tag)) {
          return new PatientListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_list_item_symptom_report is invalid. Received: " + tag);
      }
      case 247: {
        // 246 and 247 differ only by the _chart part. A view tagged for one and passed with the
        // other id throws instead of getting the wrong binding class.
        if ("layout/risa_layout_list_item_symptom_report_chart_0".equals(tag)) {
          return new SymptomChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_list_item_symptom_report_chart is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/risa_layout_lot_and_expiry_view_0".equals(tag)) {
          return new ValidatedFormBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_lot_and_expiry_view is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/risa_layout_speak_network_0".equals(tag)) {
          return new SpeakNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_speak_network is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 201..250, since every case inside that range ends in a return
    // or a throw. Callers must treat null as "no binding from this method", not as an error.
    return null;
  }
}
