package com.dorviza.patientapp;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.dorviza.patientapp.databinding.CameraPreviewBinding4;
import com.dorviza.patientapp.databinding.ValidatedFormBinding2;
import com.dorviza.patientapp.databinding.ScrollLayoutBinding;
import com.dorviza.patientapp.databinding.DormeToBinding;
import com.dorviza.patientapp.databinding.ScrollSummaryBinding;
import com.dorviza.patientapp.databinding.ListItemsScrollBinding2;
import com.dorviza.patientapp.databinding.RecyclerViewBinding;
import com.dorviza.patientapp.databinding.TextButtonBinding;
import com.dorviza.patientapp.databinding.ConfirmationCardBinding;
import com.dorviza.patientapp.databinding.ScrollListItemsBinding;
import com.dorviza.patientapp.databinding.UpadacDismissDialogBinding;
import com.dorviza.patientapp.databinding.WebViewBinding2;
import com.dorviza.patientapp.databinding.WebPageBinding;
import com.dorviza.patientapp.databinding.SurveyOptionsBinding;
import com.dorviza.patientapp.databinding.CheckboxFormBinding;
import com.dorviza.patientapp.databinding.GarnoVioCardBinding;
import com.dorviza.patientapp.databinding.RemindersListBinding;
import com.dorviza.patientapp.databinding.LoadingStatusBinding;
import com.dorviza.patientapp.databinding.ScrollSectionBinding;
import com.dorviza.patientapp.databinding.PinPadBinding;
import com.dorviza.patientapp.databinding.NestedScrollListBinding;
import com.dorviza.patientapp.databinding.ReminderListBinding3;
import com.dorviza.patientapp.databinding.ScrollContentBinding3;
import com.dorviza.patientapp.databinding.MenuListBindingImpl;
import com.dorviza.patientapp.databinding.ExtendedMenuListBindingImpl;
import com.dorviza.patientapp.databinding.ScrollDetailBinding;
import com.dorviza.patientapp.databinding.SavingsCardBindingImpl;
import com.dorviza.patientapp.databinding.DormeToButtonBinding;
import com.dorviza.patientapp.databinding.RatingBinding;
import com.dorviza.patientapp.databinding.RegistrationFormBinding9;
import com.dorviza.patientapp.databinding.RegistrationFormBinding10;
import com.dorviza.patientapp.databinding.RegistrationBinding;
import com.dorviza.patientapp.databinding.PrescriptionRebateBinding2;
import com.dorviza.patientapp.databinding.DormeToBinding4;
import com.dorviza.patientapp.databinding.TabbedPagerBinding;
import com.dorviza.patientapp.databinding.DoseHistoryBinding;
import com.dorviza.patientapp.databinding.QuestionnaireBinding2;
import com.dorviza.patientapp.databinding.PatientProfileUpdateBindingImpl;
import com.dorviza.patientapp.databinding.CalendarEventBinding;
import com.dorviza.patientapp.databinding.ListItemVideoBinding;
import com.dorviza.patientapp.databinding.MediaContentBinding;
import com.dorviza.patientapp.databinding.CareGiverSelectionBinding;
import com.dorviza.patientapp.databinding.ScrollFormBinding7;
import com.dorviza.patientapp.databinding.ListItemSwitchBinding;
import com.dorviza.patientapp.databinding.SymptomGridBinding;
import com.dorviza.patientapp.databinding.DashboardScreenBinding;
import com.dorviza.patientapp.databinding.ButtonTextBinding;
import com.dorviza.patientapp.databinding.PasswordEntryBinding;
import com.dorviza.patientapp.databinding.FingerprintSetupBinding;
import com.dorviza.patientapp.databinding.ButtonPanelBinding3;

/**
 * Maps layout tags to their generated binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  
  private static final int LAYOUT_GROUP_7 = 7;
  
  // Creates the binding for layout ids 51 to 100 after checking the root view's tag.
  private final ViewDataBinding createBinding7(DataBindingComponent component, View view, int internalId, Object tag) {
      // Each case ties one id to one tag string and one binding class. The three must be changed
      // together: moving a layout to a new id without moving its tag check makes every inflation
      // of that layout throw. No case needs a break, because each block ends in a return or a
      // throw, so control never falls into the next case.
      switch(internalId) {
          // Ids here are consecutive from 51, one per layout. A layout added in the middle of the
          // range shifts the id of every layout after it, so the case labels and their tag strings
          // must shift with it.
          case  51 : {
              // The tag string is the receiver of equals, so a root view with no tag gives false
              // instead of a NullPointerException and goes on to the throw below. The match is
              // exact, including the "layout/" prefix and the "_0" suffix. A tag from any other
              // layout, or with a different suffix, is rejected even if the view is otherwise
              // suitable.
              if ("layout/fragment_rinvoq_card_scan_camera_0".equals(tag)) {
                  return new CameraPreviewBinding4(component, view);
              }
              // Reaching this line means the id and the view disagree. The binding constructor
              // never runs on a view it was not built for, so no partly bound object is returned.
              // The message names the layout expected for this id and shows the tag actually
              // found. A missing tag prints as "Received: null". For example, id 51 with the tag
              // that case 53 expects throws here and reports that tag, rather than returning the
              // binding of case 53.
              throw new IllegalArgumentException("The tag for fragment_rinvoq_card_scan_camera is invalid. Received: " + tag);
          }
          case  52 : {
              if ("layout/fragment_risa_cd_treatment_help_0".equals(tag)) {
                  return new MenuListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_risa_cd_treatment_help is invalid. Received: " + tag);
          }
          case  53 : {
              if ("layout/fragment_risa_reminders_list_0".equals(tag)) {
                  return new ReminderListBinding3(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_risa_reminders_list is invalid. Received: " + tag);
          }
          case  54 : {
              if ("layout/fragment_risa_video_library_0".equals(tag)) {
                  return new ListItemsScrollBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_risa_video_library is invalid. Received: " + tag);
          }
          case  55 : {
              if ("layout/fragment_risa_view_report_0".equals(tag)) {
                  return new ScrollDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_risa_view_report is invalid. Received: " + tag);
          }
          case  56 : {
              if ("layout/fragment_risa_view_symptom_report_0".equals(tag)) {
                  return new ScrollContentBinding3(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_risa_view_symptom_report is invalid. Received: " + tag);
          }
          case  57 : {
              if ("layout/fragment_savings_card_display_0".equals(tag)) {
                  return new SavingsCardBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_savings_card_display is invalid. Received: " + tag);
          }
          case  58 : {
              if ("layout/fragment_select_symptom_value_0".equals(tag)) {
                  return new DormeToButtonBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_symptom_value is invalid. Received: " + tag);
          }
          case  59 : {
              if ("layout/fragment_select_symptom_value_rating_0".equals(tag)) {
                  return new RatingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_symptom_value_rating is invalid. Received: " + tag);
          }
          case  60 : {
              if ("layout/fragment_sms_opt_0".equals(tag)) {
                  return new RegistrationFormBinding9(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sms_opt is invalid. Received: " + tag);
          }
          case  61 : {
              if ("layout/fragment_sms_opt_rinvoq_0".equals(tag)) {
                  return new RegistrationFormBinding10(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sms_opt_rinvoq is invalid. Received: " + tag);
          }
          case  62 : {
              if ("layout/fragment_sms_opt_skyrizi_0".equals(tag)) {
                  return new RegistrationBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sms_opt_skyrizi is invalid. Received: " + tag);
          }
          case  63 : {
              if ("layout/fragment_submit_a_claim_0".equals(tag)) {
                  return new PrescriptionRebateBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_submit_a_claim is invalid. Received: " + tag);
          }
          case  64 : {
              if ("layout/fragment_symptom_log_home_0".equals(tag)) {
                  return new DormeToBinding4(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_symptom_log_home is invalid. Received: " + tag);
          }
          case  65 : {
              if ("layout/fragment_symptom_log_view_0".equals(tag)) {
                  return new DormeToBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_symptom_log_view is invalid. Received: " + tag);
          }
          case  66 : {
              if ("layout/fragment_upa_activity_list_0".equals(tag)) {
                  return new TabbedPagerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upa_activity_list is invalid. Received: " + tag);
          }
          case  67 : {
              if ("layout/fragment_upa_history_dose_list_0".equals(tag)) {
                  return new DoseHistoryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upa_history_dose_list is invalid. Received: " + tag);
          }
          case  68 : {
              if ("layout/fragment_upa_history_symptom_list_0".equals(tag)) {
                  return new RecyclerViewBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upa_history_symptom_list is invalid. Received: " + tag);
          }
          case  69 : {
              if ("layout/fragment_upadac_card_confirmation_0".equals(tag)) {
                  return new ConfirmationCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_card_confirmation is invalid. Received: " + tag);
          }
          case  70 : {
              if ("layout/fragment_upadac_card_dismiss_0".equals(tag)) {
                  return new UpadacDismissDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_card_dismiss is invalid. Received: " + tag);
          }
          case  71 : {
              if ("layout/fragment_upadac_check_in_0".equals(tag)) {
                  return new QuestionnaireBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_check_in is invalid. Received: " + tag);
          }
          case  72 : {
              if ("layout/fragment_upadac_example_goal_0".equals(tag)) {
                  return new SurveyOptionsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_example_goal is invalid. Received: " + tag);
          }
          case  73 : {
              if ("layout/fragment_upadac_missed_dose_0".equals(tag)) {
                  return new GarnoVioCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_missed_dose is invalid. Received: " + tag);
          }
          case  74 : {
              if ("layout/fragment_upadac_reminders_list_0".equals(tag)) {
                  return new RemindersListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_reminders_list is invalid. Received: " + tag);
          }
          case  75 : {
              if ("layout/fragment_upadac_video_library_0".equals(tag)) {
                  return new ScrollListItemsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_video_library is invalid. Received: " + tag);
          }
          case  76 : {
              if ("layout/fragment_upadac_view_symptom_report_0".equals(tag)) {
                  return new ScrollSummaryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_view_symptom_report is invalid. Received: " + tag);
          }
          case  77 : {
              if ("layout/fragment_update_profile_0".equals(tag)) {
                  return new PatientProfileUpdateBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
          }
          case  78 : {
              if ("layout/fragment_video_library_0".equals(tag)) {
                  return new ExtendedMenuListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_video_library is invalid. Received: " + tag);
          }
          case  79 : {
              if ("layout/fragment_view_injection_log_0".equals(tag)) {
                  return new CalendarEventBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_view_injection_log is invalid. Received: " + tag);
          }
          case  80 : {
              if ("layout/fragment_view_symptom_log_0".equals(tag)) {
                  return new NestedScrollListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_view_symptom_log is invalid. Received: " + tag);
          }
          case  81 : {
              if ("layout/fragment_view_symptom_report_0".equals(tag)) {
                  return new ScrollSectionBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_view_symptom_report is invalid. Received: " + tag);
          }
          case  82 : {
              if ("layout/hum_fragment_medicare_video_tutorial_0".equals(tag)) {
                  return new ListItemVideoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for hum_fragment_medicare_video_tutorial is invalid. Received: " + tag);
          }
          case  83 : {
              if ("layout/hum_fragment_video_tutorial_0".equals(tag)) {
                  return new MediaContentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for hum_fragment_video_tutorial is invalid. Received: " + tag);
          }
          case  84 : {
              if ("layout/humira_fragment_ambassador_setup_0".equals(tag)) {
                  return new CareGiverSelectionBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_ambassador_setup is invalid. Received: " + tag);
          }
          case  85 : {
              if ("layout/humira_fragment_ambassador_signup_0".equals(tag)) {
                  return new ScrollFormBinding7(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_ambassador_signup is invalid. Received: " + tag);
          }
          case  86 : {
              if ("layout/humira_fragment_app_settings_0".equals(tag)) {
                  return new ListItemSwitchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_app_settings is invalid. Received: " + tag);
          }
          case  87 : {
              if ("layout/humira_fragment_change_pin_0".equals(tag)) {
                  return new SymptomGridBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_change_pin is invalid. Received: " + tag);
          }
          case  88 : {
              if ("layout/humira_fragment_confirm_pin_0".equals(tag)) {
                  return new PinPadBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_confirm_pin is invalid. Received: " + tag);
          }
          case  89 : {
              if ("layout/humira_fragment_create_pin_0".equals(tag)) {
                  return new DashboardScreenBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_create_pin is invalid. Received: " + tag);
          }
          case  90 : {
              if ("layout/humira_fragment_create_pin_success_0".equals(tag)) {
                  return new ButtonTextBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_create_pin_success is invalid. Received: " + tag);
          }
          case  91 : {
              if ("layout/humira_fragment_enter_password_0".equals(tag)) {
                  return new PasswordEntryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_enter_password is invalid. Received: " + tag);
          }
          case  92 : {
              if ("layout/humira_fragment_open_enrollment_0".equals(tag)) {
                  return new ValidatedFormBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_open_enrollment is invalid. Received: " + tag);
          }
          case  93 : {
              if ("layout/humira_fragment_setup_fingerprint_0".equals(tag)) {
                  return new FingerprintSetupBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_setup_fingerprint is invalid. Received: " + tag);
          }
          case  94 : {
              if ("layout/humira_fragment_switch_drug_info_0".equals(tag)) {
                  return new TextButtonBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_switch_drug_info is invalid. Received: " + tag);
          }
          case  95 : {
              if ("layout/humira_fragment_upadac_view_symptom_report_0".equals(tag)) {
                  return new ScrollLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_upadac_view_symptom_report is invalid. Received: " + tag);
          }
          case  96 : {
              if ("layout/humira_layout_isi_0".equals(tag)) {
                  return new WebViewBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_layout_isi is invalid. Received: " + tag);
          }
          case  97 : {
              if ("layout/humira_layout_isi_link_0".equals(tag)) {
                  return new WebPageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_layout_isi_link is invalid. Received: " + tag);
          }
          case  98 : {
              if ("layout/humira_upa_activity_export_0".equals(tag)) {
                  return new CheckboxFormBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_upa_activity_export is invalid. Received: " + tag);
          }
          case  99 : {
              if ("layout/important_safety_review_overlay_0".equals(tag)) {
                  return new ButtonPanelBinding3(component, view);
              }
              throw new IllegalArgumentException("The tag for important_safety_review_overlay is invalid. Received: " + tag);
          }
          // This is the upper end of the range this method covers. Id 101 or higher falls past the
          // switch and yields null instead of an exception.
          case  100: {
              if ("layout/layout_calendar_symptom_info_0".equals(tag)) {
                  return new LoadingStatusBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_calendar_symptom_info is invalid. Received: " + tag);
          }
      }
      // Only ids outside 51 to 100 get here, since every case in the switch either returns or
      // throws. Null therefore means "not in this range", never "tag did not match". Whoever calls
      // this method has to handle a null result for foreign ids.
      return null;
  }

}
