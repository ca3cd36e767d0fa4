package com.dorviza.patientapp;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.databinding.ActionButtonsBinding;
import com.dorviza.patientapp.databinding.ActionDialogBinding;
import com.dorviza.patientapp.databinding.AvatarProfileBinding;
import com.dorviza.patientapp.databinding.ButtonCardBinding2;
import com.dorviza.patientapp.databinding.ButtonCardBinding3;
import com.dorviza.patientapp.databinding.ButtonCardBindingImpl;
import com.dorviza.patientapp.databinding.ButtonPairBinding;
import com.dorviza.patientapp.databinding.CardActionBinding;
import com.dorviza.patientapp.databinding.CardActionBinding2;
import com.dorviza.patientapp.databinding.ChecklistItemBinding;
import com.dorviza.patientapp.databinding.CodeValueBinding;
import com.dorviza.patientapp.databinding.CodeValueItemBinding;
import com.dorviza.patientapp.databinding.CustomReminderBinding4;
import com.dorviza.patientapp.databinding.DescriptionBinding;
import com.dorviza.patientapp.databinding.FeedbackOptionsBinding;
import com.dorviza.patientapp.databinding.FormFooterBindingImpl;
import com.dorviza.patientapp.databinding.GuidelineLayoutBinding;
import com.dorviza.patientapp.databinding.IconTextRowBinding;
import com.dorviza.patientapp.databinding.ImageCardBinding;
import com.dorviza.patientapp.databinding.ImageCardBinding2;
import com.dorviza.patientapp.databinding.ImageCardBinding3;
import com.dorviza.patientapp.databinding.ImageTextBinding;
import com.dorviza.patientapp.databinding.ImageTextBinding2;
import com.dorviza.patientapp.databinding.InfoCardBinding;
import com.dorviza.patientapp.databinding.ItemActionBinding;
import com.dorviza.patientapp.databinding.ItemRowBinding;
import com.dorviza.patientapp.databinding.LinearContainerBinding;
import com.dorviza.patientapp.databinding.ListItemBinding;
import com.dorviza.patientapp.databinding.ListItemBinding3;
import com.dorviza.patientapp.databinding.ListItemBinding6;
import com.dorviza.patientapp.databinding.ListItemSmallBinding;
import com.dorviza.patientapp.databinding.PatientCardBinding2;
import com.dorviza.patientapp.databinding.PatientCardVariantBinding;
import com.dorviza.patientapp.databinding.ProfileHeaderBindingImpl;
import com.dorviza.patientapp.databinding.ProfileItemBinding;
import com.dorviza.patientapp.databinding.ReminderTypeBinding;
import com.dorviza.patientapp.databinding.ResourceListBinding;
import com.dorviza.patientapp.databinding.SavingsCardBinding;
import com.dorviza.patientapp.databinding.SavingsCardBinding11;
import com.dorviza.patientapp.databinding.SavingsCardBinding12;
import com.dorviza.patientapp.databinding.SavingsCardBinding8;
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding;
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding2;
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding3;
import com.dorviza.patientapp.databinding.SpeakNetworkBinding2;
import com.dorviza.patientapp.databinding.SymptomCardBinding;
import com.dorviza.patientapp.databinding.SymptomChartBinding2;
import com.dorviza.patientapp.databinding.TabbedPagerBinding2;
import com.dorviza.patientapp.databinding.ToggleRowBinding;
import com.dorviza.patientapp.databinding.ValidatedFormBinding6;

/**
 * Turns a numeric layout id and the tag on its root view into a concrete ViewDataBinding.
 * createBinding3 handles ids 101 to 150, and each id maps to exactly one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_GROUP_8 = 8;

  // Creates the binding for layout ids 101..150, checking the root view tag first
  private final ViewDataBinding createBinding3(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Every case pairs one id with one tag string and one constructor. The ids here must stay in
    // step with the ids passed in by the caller, or a correctly tagged view will be rejected, or
    // checked against the wrong layout's tag.
    switch(internalId) {
      case  101: {
        // The string literal is the receiver of equals, so a null tag fails the match and reaches
        // the throw below rather than raising a NullPointerException on this line. The tag must be
        // exactly "layout/" plus the layout name plus "_0"; any other suffix is rejected.
        if ("layout/layout_custom_reminder_item_0".equals(tag)) {
          return new CustomReminderBinding4(bindingComponent, view);
        }
        // String concatenation puts the received tag into the message, so a null tag prints as
        // "null". Once the id matches, this throw is the only way out when the tag differs; no
        // other binding class is tried for the same id.
        throw new IllegalArgumentException("The tag for layout_custom_reminder_item is invalid. Received: " + tag);
      }
      case  102: {
        // The case number and tag alone choose the binding class, not any match between names;
        // layout_edit_text_view builds GuidelineLayoutBinding. Renaming the layout means changing
        // both the tag literal and the message below, while renaming the class means changing only
        // the constructor call.
        if ("layout/layout_edit_text_view_0".equals(tag)) {
          return new GuidelineLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_text_view is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/layout_expanded_view_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_expanded_view is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/layout_humira_ira_overlay_0".equals(tag)) {
          return new ButtonCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_humira_ira_overlay is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/layout_item_add_activity_0".equals(tag)) {
          return new ListItemSmallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_add_activity is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/layout_item_add_feedback_0".equals(tag)) {
          return new FeedbackOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_add_feedback is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/layout_item_list_primary_diagnosis_0".equals(tag)) {
          return new CodeValueItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_list_primary_diagnosis is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/layout_item_list_secondary_diagnosis_0".equals(tag)) {
          return new CodeValueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_list_secondary_diagnosis is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/layout_item_pain_level_0".equals(tag)) {
          return new ResourceListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_pain_level is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/layout_list_item_history_0".equals(tag)) {
          return new IconTextRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_history is invalid. Received: " + tag);
      }
      // Ids 126, 127 and 128 are three live chat overlay layouts, each with its own tag and its
      // own binding class. Moving a tag into a neighbouring case would build a binding class meant
      // for a different layout on this view.
      case  111: {
        if ("layout/layout_list_item_infusion_report_0".equals(tag)) {
          return new ChecklistItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_infusion_report is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/layout_list_item_injection_report_0".equals(tag)) {
          // Ids 134 to 136 are three separate permission overlay layouts and must stay separate
          // cases, for the same reason as the live chat overlays above.
          return new AvatarProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_injection_report is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/layout_list_item_medication_reminders_0".equals(tag)) {
          return new ReminderTypeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_medication_reminders is invalid. Received: " + tag);
      }
      // Ids 144 to 146 are three SMS overlay layouts with binding classes SmsOptSettingsBinding,
      // SmsOptSettingsBinding2 and SmsOptSettingsBinding3, in that order. The numeric suffixes do
      // not follow the ids, so check each pairing here when changing one.
      case  114: {
        if ("layout/layout_list_item_normal_0".equals(tag)) {
          return new PatientCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_normal is invalid. Received: " + tag);
      }
      // This is the highest id handled here. It is also the only layout in this range whose name
      // lacks the "layout_" prefix, so its tag reads "layout/obi_walkthrough_initial_setup_0".
      case  115: {
        if ("layout/layout_list_item_report_notes_0".equals(tag)) {
          return new ListItemBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_report_notes is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/layout_list_item_report_title_0".equals(tag)) {
          return new ToggleRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_report_title is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/layout_list_item_rinvoq_report_accommodation_0".equals(tag)) {
          return new InfoCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_rinvoq_report_accommodation is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/layout_list_item_risa_report_accommodation_0".equals(tag)) {
          return new ImageCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_risa_report_accommodation is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/layout_list_item_small_0".equals(tag)) {
          return new ListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_small is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/layout_list_item_small_with_info_0".equals(tag)) {
          return new ImageTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_small_with_info is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/layout_list_item_symptom_free_report_0".equals(tag)) {
          return new ImageTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_symptom_free_report is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/layout_list_item_symptom_report_0".equals(tag)) {
          return new ImageCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_symptom_report is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/layout_list_item_symptom_report_accommodation_0".equals(tag)) {
          return new SymptomCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_symptom_report_accommodation is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/layout_list_item_symptom_report_chart_0".equals(tag)) {
          return new SymptomChartBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_symptom_report_chart is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/layout_list_item_video_library_0".equals(tag)) {
          return new ItemRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_video_library is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/layout_live_chat_overlay_0".equals(tag)) {
          return new ActionDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_chat_overlay is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/layout_live_chat_overlay_rinvoq_0".equals(tag)) {
          return new ActionButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_chat_overlay_rinvoq is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/layout_live_chat_overlay_risa_0".equals(tag)) {
          return new ButtonPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_chat_overlay_risa is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/layout_loading_dose_0".equals(tag)) {
          return new FormFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_dose is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/layout_lot_and_expiry_view_0".equals(tag)) {
          return new ValidatedFormBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_and_expiry_view is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/layout_pain_level_0".equals(tag)) {
          return new LinearContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_pain_level is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/layout_rebate_upload_details_row_0".equals(tag)) {
          return new ImageCardBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_rebate_upload_details_row is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/layout_rebate_upload_row_0".equals(tag)) {
          return new ListItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_rebate_upload_row is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/layout_reminders_additional_permission_overlay_0".equals(tag)) {
          return new ButtonCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reminders_additional_permission_overlay is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/layout_reminders_additional_permission_overlay_rinvoq_0".equals(tag)) {
          return new ButtonCardBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reminders_additional_permission_overlay_rinvoq is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/layout_reminders_additional_permission_overlay_risa_0".equals(tag)) {
          return new CardActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reminders_additional_permission_overlay_risa is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/layout_rinvoq_ira_overlay_0".equals(tag)) {
          return new CardActionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_rinvoq_ira_overlay is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/layout_rinvoq_virtual_card_full_view_0".equals(tag)) {
          return new SavingsCardBinding8(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_rinvoq_virtual_card_full_view is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/layout_risa_ira_overlay_0".equals(tag)) {
          return new ItemActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_risa_ira_overlay is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/layout_risa_list_item_normal_0".equals(tag)) {
          return new PatientCardVariantBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_risa_list_item_normal is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/layout_savings_card_image_0".equals(tag)) {
          return new SavingsCardBinding11(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_savings_card_image is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/layout_savings_card_image_rinvoq_0".equals(tag)) {
          return new SavingsCardBinding12(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_savings_card_image_rinvoq is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/layout_skyrizi_virtual_card_full_view_0".equals(tag)) {
          return new SavingsCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_skyrizi_virtual_card_full_view is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/layout_sms_overlay_0".equals(tag)) {
          return new SmsOptSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sms_overlay is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/layout_sms_overlay_rinvoq_0".equals(tag)) {
          return new SmsOptSettingsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sms_overlay_rinvoq is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/layout_sms_overlay_risa_0".equals(tag)) {
          return new SmsOptSettingsBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sms_overlay_risa is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/layout_speak_network_0".equals(tag)) {
          return new SpeakNetworkBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_speak_network is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/layout_switch_drug_item_0".equals(tag)) {
          return new ProfileItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_switch_drug_item is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/layout_what_to_expect_item_0".equals(tag)) {
          return new DescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_what_to_expect_item is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/obi_walkthrough_initial_setup_0".equals(tag)) {
          return new TabbedPagerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for obi_walkthrough_initial_setup is invalid. Received: " + tag);
      }
    }
    // Any id this switch does not list returns null, not an exception. A caller that uses the
    // result without a null check will fail with a NullPointerException, and an id added above 150
    // also returns null until it gets its own case here.
    return null;
  }
}
