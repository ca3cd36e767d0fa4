package com.dorviza.patientapp;

import android.util.SparseArray;
import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Both lookup tables sit in private static nested classes rather than in fields of this class. A
 * nested class is initialized the first time one of its static fields is read, not when the outer
 * class loads. So each table is filled only when first used, and using one table does not build
 * the other. The JVM runs each class initializer once, and other threads see its writes once it
 * finishes. Neither SparseArray nor HashMap synchronizes, so writes made after initialization do
 * not get that guarantee.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_GROUP_1 = 1;

  // Binding variable ids to their names.
  private static class InnerBrLookup {
    /**
     * Ids are ints, so SparseArray keeps them unboxed in sorted parallel arrays and finds them by
     * binary search. The capacity 61 covers the ids 0 through 60 put below, so filling the table
     * does not grow the arrays. get returns null for any id that was never put, including negative
     * ids and ids above 60.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(61);

    static {
      // The field initializer above has to stay textually before this static block. Java runs
      // static initializers in source order, and the compiler rejects a read of sKeys by simple
      // name before its declaration. Id 0 is the "_all" entry, which the data binding library uses
      // to signal that every bound property changed at once rather than a single named one.
      sKeys.put(0, "_all");
      // Names follow ASCII order with consecutive ids. That is why "_all" comes before the
      // lowercase names, "codeValueName" comes before "codevalue", and "hLinkPatientId" comes
      // before "handler". If that ordering is kept, inserting a name anywhere except the end
      // shifts the id of every later name by one. Any code that stores these ids as numbers would
      // then point at different names.
      sKeys.put(1, "activity");
      sKeys.put(2, "addressLine");
      sKeys.put(3, "addressLine2");
      sKeys.put(4, "ambassadorInitialLastName");
      sKeys.put(5, "city");
      sKeys.put(6, "codeValueName");
      sKeys.put(7, "codevalue");
      sKeys.put(8, "confirmation");
      sKeys.put(9, "createdDate");
      sKeys.put(10, "data");
      sKeys.put(11, "dataModel");
      sKeys.put(12, "description");
      sKeys.put(13, "diagnosisName");
      sKeys.put(14, "diagnosisSecondary");
      sKeys.put(15, "dismiss");
      sKeys.put(16, "dob");
      sKeys.put(17, "email");
      sKeys.put(18, "emailAddress");
      sKeys.put(19, "firstName");
      sKeys.put(20, "gender");
      sKeys.put(21, "genderIdentity");
      sKeys.put(22, "hLinkPatientId");
      sKeys.put(23, "handler");
      sKeys.put(24, "handlers");
      sKeys.put(25, "hasAmbassadorInfo");
      sKeys.put(26, "indication");
      sKeys.put(27, "injectedDate");
      sKeys.put(28, "isEditMode");
      sKeys.put(29, "isMale");
      sKeys.put(30, "lastName");
      sKeys.put(31, "lengthOfTherapyFrom");
      sKeys.put(32, "lengthOfTherapyFromMills");
      sKeys.put(33, "marketingOptIn");
      sKeys.put(34, "middleName");
      sKeys.put(35, "garnoVio");
      sKeys.put(36, "name");
      sKeys.put(37, "patient");
      sKeys.put(38, "patientData");
      sKeys.put(39, "patientFirstName");
      sKeys.put(40, "patientLastName");
      sKeys.put(41, "phone");
      sKeys.put(42, "phoneNumber");
      sKeys.put(43, "presenter");
      sKeys.put(44, "questions");
      sKeys.put(45, "reminderType");
      sKeys.put(46, "risaDiagnosisName");
      sKeys.put(47, "savedCardData");
      sKeys.put(48, "screenLoadedFor");
      sKeys.put(49, "searchModel");
      sKeys.put(50, "securityPin");
      sKeys.put(51, "selectedScreensList");
      sKeys.put(52, "showCdView");
      sKeys.put(53, "showSavingsCard");
      sKeys.put(54, "showVirtualSavingsCard");
      sKeys.put(55, "state");
      sKeys.put(56, "subscription");
      sKeys.put(57, "upaDiagnosisName");
      sKeys.put(58, "upadacPatientMainDetails");
      sKeys.put(59, "viewModel");
      // 60 is the highest id, one less than the capacity given to the SparseArray. Because every
      // key is larger than the one before it, each put appends at the end of the sorted arrays and
      // moves no existing entry. A repeated id would quietly replace the earlier name rather than
      // fail.
      sKeys.put(60, "zip");
    }
  }

  // Layout tags to their layout resource ids.
  private static class LayoutIdMap {
    /**
     * The capacity 341 equals the number of put calls in the static block below (one per layout).
     * HashMap rounds it up to 512 buckets, and with the default load factor of 0.75 the resize
     * threshold is 384. All 341 entries therefore fit without a rehash during class
     * initialization. The 385th entry would trigger a resize to 1024 buckets, so the number passed
     * here should grow along with the list.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(341);

    static {
      // Each key is "layout/", then the layout file name, then the suffix "_0". The value is the
      // matching resource id from the generated R class, boxed to Integer. Lookup is an exact,
      // case-sensitive string match against the whole key. A tag with another suffix, another
      // directory or another spelling yields null from get, not 0. Unboxing that null into an int
      // throws a NullPointerException.
      layoutIds.put("layout/activity_app_switch_select_drug_0", com.dorviza.patientapp.R.layout.activity_app_switch_select_drug);
      // Keys are listed in string order, but HashMap ignores insertion order, so where a new line
      // goes in this block changes nothing. The only effect of order is that a repeated key
      // replaces the earlier value, with no error. The last put for a given key wins.
      layoutIds.put("layout/activity_risa_home_0", com.dorviza.patientapp.R.layout.activity_risa_home);
      layoutIds.put("layout/activity_select_drug_0", com.dorviza.patientapp.R.layout.activity_select_drug);
      layoutIds.put("layout/app_help_textview_0", com.dorviza.patientapp.R.layout.app_help_textview);
      layoutIds.put("layout/fragment_action_black_card_0", com.dorviza.patientapp.R.layout.fragment_action_black_card);
      layoutIds.put("layout/fragment_add_accommodation_0", com.dorviza.patientapp.R.layout.fragment_add_accommodation);
      layoutIds.put("layout/fragment_add_activity_0", com.dorviza.patientapp.R.layout.fragment_add_activity);
      layoutIds.put("layout/fragment_add_symptom_log_0", com.dorviza.patientapp.R.layout.fragment_add_symptom_log);
      layoutIds.put("layout/fragment_ahead_of_schedule_0", com.dorviza.patientapp.R.layout.fragment_ahead_of_schedule);
      layoutIds.put("layout/fragment_app_feedback_0", com.dorviza.patientapp.R.layout.fragment_app_feedback);
      layoutIds.put("layout/fragment_app_feedback_success_0", com.dorviza.patientapp.R.layout.fragment_app_feedback_success);
      layoutIds.put("layout/fragment_app_notification_0", com.dorviza.patientapp.R.layout.fragment_app_notification);
      layoutIds.put("layout/fragment_calendar_home_0", com.dorviza.patientapp.R.layout.fragment_calendar_home);
      layoutIds.put("layout/fragment_camera_view_0", com.dorviza.patientapp.R.layout.fragment_camera_view);
      layoutIds.put("layout/fragment_card_scan_camera_0", com.dorviza.patientapp.R.layout.fragment_card_scan_camera);
      layoutIds.put("layout/fragment_caregiver_rinvoq_0", com.dorviza.patientapp.R.layout.fragment_caregiver_rinvoq);
      layoutIds.put("layout/fragment_caregiver_skyrizi_0", com.dorviza.patientapp.R.layout.fragment_caregiver_skyrizi);
      layoutIds.put("layout/fragment_claim_submitted_0", com.dorviza.patientapp.R.layout.fragment_claim_submitted);
      layoutIds.put("layout/fragment_confirm_payment_address_0", com.dorviza.patientapp.R.layout.fragment_confirm_payment_address);
      layoutIds.put("layout/fragment_create_custom_reminder_0", com.dorviza.patientapp.R.layout.fragment_create_custom_reminder);
      layoutIds.put("layout/fragment_customize_injection_settings_0", com.dorviza.patientapp.R.layout.fragment_customize_injection_settings);
      layoutIds.put("layout/fragment_dosage_info_0", com.dorviza.patientapp.R.layout.fragment_dosage_info);
      layoutIds.put("layout/fragment_edit_injection_log_0", com.dorviza.patientapp.R.layout.fragment_edit_injection_log);
      layoutIds.put("layout/fragment_edit_payment_address_0", com.dorviza.patientapp.R.layout.fragment_edit_payment_address);
      layoutIds.put("layout/fragment_generate_symptom_report_0", com.dorviza.patientapp.R.layout.fragment_generate_symptom_report);
      layoutIds.put("layout/fragment_indication_selection_adult_rinvoq_0", com.dorviza.patientapp.R.layout.fragment_indication_selection_adult_rinvoq);
      layoutIds.put("layout/fragment_injection_home_0", com.dorviza.patientapp.R.layout.fragment_injection_home);
      layoutIds.put("layout/fragment_injection_lot_number_0", com.dorviza.patientapp.R.layout.fragment_injection_lot_number);
      layoutIds.put("layout/fragment_injection_method_0", com.dorviza.patientapp.R.layout.fragment_injection_method);
      layoutIds.put("layout/fragment_injection_missed_dose_0", com.dorviza.patientapp.R.layout.fragment_injection_missed_dose);
      layoutIds.put("layout/fragment_injection_site_0", com.dorviza.patientapp.R.layout.fragment_injection_site);
      layoutIds.put("layout/fragment_injection_success_0", com.dorviza.patientapp.R.layout.fragment_injection_success);
      layoutIds.put("layout/fragment_last_injection_site_0", com.dorviza.patientapp.R.layout.fragment_last_injection_site);
      layoutIds.put("layout/fragment_login_email_0", com.dorviza.patientapp.R.layout.fragment_login_email);
      layoutIds.put("layout/fragment_lq_instructions_0", com.dorviza.patientapp.R.layout.fragment_lq_instructions);
      layoutIds.put("layout/fragment_menu_main_0", com.dorviza.patientapp.R.layout.fragment_menu_main);
      layoutIds.put("layout/fragment_own_ambassador_0", com.dorviza.patientapp.R.layout.fragment_own_ambassador);
      layoutIds.put("layout/fragment_own_ambassador_setup_0", com.dorviza.patientapp.R.layout.fragment_own_ambassador_setup);
      layoutIds.put("layout/fragment_patient_login_0", com.dorviza.patientapp.R.layout.fragment_patient_login);
      layoutIds.put("layout/fragment_read_confirm_0", com.dorviza.patientapp.R.layout.fragment_read_confirm);
      layoutIds.put("layout/fragment_rebate_claim_details_0", com.dorviza.patientapp.R.layout.fragment_rebate_claim_details);
      layoutIds.put("layout/fragment_rebate_claim_submit_0", com.dorviza.patientapp.R.layout.fragment_rebate_claim_submit);
      layoutIds.put("layout/fragment_rebate_claim_upload_0", com.dorviza.patientapp.R.layout.fragment_rebate_claim_upload);
      // The key text has to match the layout file name character for character, including its
      // spelling. Renaming the layout file without changing this string leaves the old key here.
      // Lookups for the new name then return null.
      layoutIds.put("layout/fragment_registration_additionall_details_0", com.dorviza.patientapp.R.layout.fragment_registration_additionall_details);
      layoutIds.put("layout/fragment_registration_couple_more_questions_caregiver_0", com.dorviza.patientapp.R.layout.fragment_registration_couple_more_questions_caregiver);
      layoutIds.put("layout/fragment_registration_personal_details_0", com.dorviza.patientapp.R.layout.fragment_registration_personal_details);
      layoutIds.put("layout/fragment_registration_search_patient_0", com.dorviza.patientapp.R.layout.fragment_registration_search_patient);
      layoutIds.put("layout/fragment_reset_your_pin_0", com.dorviza.patientapp.R.layout.fragment_reset_your_pin);
      layoutIds.put("layout/fragment_resources_medication_reminder_home_0", com.dorviza.patientapp.R.layout.fragment_resources_medication_reminder_home);
      layoutIds.put("layout/fragment_resources_medication_reminders_0", com.dorviza.patientapp.R.layout.fragment_resources_medication_reminders);
      layoutIds.put("layout/fragment_rinvoq_card_scan_camera_0", com.dorviza.patientapp.R.layout.fragment_rinvoq_card_scan_camera);
      layoutIds.put("layout/fragment_risa_cd_treatment_help_0", com.dorviza.patientapp.R.layout.fragment_risa_cd_treatment_help);
      layoutIds.put("layout/fragment_risa_reminders_list_0", com.dorviza.patientapp.R.layout.fragment_risa_reminders_list);
      layoutIds.put("layout/fragment_risa_video_library_0", com.dorviza.patientapp.R.layout.fragment_risa_video_library);
      layoutIds.put("layout/fragment_risa_view_report_0", com.dorviza.patientapp.R.layout.fragment_risa_view_report);
      layoutIds.put("layout/fragment_risa_view_symptom_report_0", com.dorviza.patientapp.R.layout.fragment_risa_view_symptom_report);
      layoutIds.put("layout/fragment_savings_card_display_0", com.dorviza.patientapp.R.layout.fragment_savings_card_display);
      layoutIds.put("layout/fragment_select_symptom_value_0", com.dorviza.patientapp.R.layout.fragment_select_symptom_value);
      layoutIds.put("layout/fragment_select_symptom_value_rating_0", com.dorviza.patientapp.R.layout.fragment_select_symptom_value_rating);
      layoutIds.put("layout/fragment_sms_opt_0", com.dorviza.patientapp.R.layout.fragment_sms_opt);
      layoutIds.put("layout/fragment_sms_opt_rinvoq_0", com.dorviza.patientapp.R.layout.fragment_sms_opt_rinvoq);
      layoutIds.put("layout/fragment_sms_opt_skyrizi_0", com.dorviza.patientapp.R.layout.fragment_sms_opt_skyrizi);
      layoutIds.put("layout/fragment_submit_a_claim_0", com.dorviza.patientapp.R.layout.fragment_submit_a_claim);
      layoutIds.put("layout/fragment_symptom_log_home_0", com.dorviza.patientapp.R.layout.fragment_symptom_log_home);
      layoutIds.put("layout/fragment_symptom_log_view_0", com.dorviza.patientapp.R.layout.fragment_symptom_log_view);
      layoutIds.put("layout/fragment_upa_activity_list_0", com.dorviza.patientapp.R.layout.fragment_upa_activity_list);
      layoutIds.put("layout/fragment_upa_history_dose_list_0", com.dorviza.patientapp.R.layout.fragment_upa_history_dose_list);
      layoutIds.put("layout/fragment_upa_history_symptom_list_0", com.dorviza.patientapp.R.layout.fragment_upa_history_symptom_list);
      layoutIds.put("layout/fragment_upadac_card_confirmation_0", com.dorviza.patientapp.R.layout.fragment_upadac_card_confirmation);
      layoutIds.put("layout/fragment_upadac_card_dismiss_0", com.dorviza.patientapp.R.layout.fragment_upadac_card_dismiss);
      layoutIds.put("layout/fragment_upadac_check_in_0", com.dorviza.patientapp.R.layout.fragment_upadac_check_in);
      layoutIds.put("layout/fragment_upadac_example_goal_0", com.dorviza.patientapp.R.layout.fragment_upadac_example_goal);
      layoutIds.put("layout/fragment_upadac_missed_dose_0", com.dorviza.patientapp.R.layout.fragment_upadac_missed_dose);
      layoutIds.put("layout/fragment_upadac_reminders_list_0", com.dorviza.patientapp.R.layout.fragment_upadac_reminders_list);
      layoutIds.put("layout/fragment_upadac_video_library_0", com.dorviza.patientapp.R.layout.fragment_upadac_video_library);
      layoutIds.put("layout/fragment_upadac_view_symptom_report_0", com.dorviza.patientapp.R.layout.fragment_upadac_view_symptom_report);
      layoutIds.put("layout/fragment_update_profile_0", com.dorviza.patientapp.R.layout.fragment_update_profile);
      layoutIds.put("layout/fragment_video_library_0", com.dorviza.patientapp.R.layout.fragment_video_library);
      layoutIds.put("layout/fragment_view_injection_log_0", com.dorviza.patientapp.R.layout.fragment_view_injection_log);
      layoutIds.put("layout/fragment_view_symptom_log_0", com.dorviza.patientapp.R.layout.fragment_view_symptom_log);
      layoutIds.put("layout/fragment_view_symptom_report_0", com.dorviza.patientapp.R.layout.fragment_view_symptom_report);
      // Some layouts share a screen purpose but differ only by prefix, for example
      // "fragment_app_feedback" and the prefixed feedback layouts further down. Each is a separate
      // key with its own resource id. A lookup for one never falls back to another.
      layoutIds.put("layout/hum_fragment_medicare_video_tutorial_0", com.dorviza.patientapp.R.layout.hum_fragment_medicare_video_tutorial);
      layoutIds.put("layout/hum_fragment_video_tutorial_0", com.dorviza.patientapp.R.layout.hum_fragment_video_tutorial);
      layoutIds.put("layout/humira_fragment_ambassador_setup_0", com.dorviza.patientapp.R.layout.humira_fragment_ambassador_setup);
      layoutIds.put("layout/humira_fragment_ambassador_signup_0", com.dorviza.patientapp.R.layout.humira_fragment_ambassador_signup);
      layoutIds.put("layout/humira_fragment_app_settings_0", com.dorviza.patientapp.R.layout.humira_fragment_app_settings);
      layoutIds.put("layout/humira_fragment_change_pin_0", com.dorviza.patientapp.R.layout.humira_fragment_change_pin);
      layoutIds.put("layout/humira_fragment_confirm_pin_0", com.dorviza.patientapp.R.layout.humira_fragment_confirm_pin);
      layoutIds.put("layout/humira_fragment_create_pin_0", com.dorviza.patientapp.R.layout.humira_fragment_create_pin);
      layoutIds.put("layout/humira_fragment_create_pin_success_0", com.dorviza.patientapp.R.layout.humira_fragment_create_pin_success);
      layoutIds.put("layout/humira_fragment_enter_password_0", com.dorviza.patientapp.R.layout.humira_fragment_enter_password);
      layoutIds.put("layout/humira_fragment_open_enrollment_0", com.dorviza.patientapp.R.layout.humira_fragment_open_enrollment);
      layoutIds.put("layout/humira_fragment_setup_fingerprint_0", com.dorviza.patientapp.R.layout.humira_fragment_setup_fingerprint);
      layoutIds.put("layout/humira_fragment_switch_drug_info_0", com.dorviza.patientapp.R.layout.humira_fragment_switch_drug_info);
      layoutIds.put("layout/humira_fragment_upadac_view_symptom_report_0", com.dorviza.patientapp.R.layout.humira_fragment_upadac_view_symptom_report);
      layoutIds.put("layout/humira_layout_isi_0", com.dorviza.patientapp.R.layout.humira_layout_isi);
      layoutIds.put("layout/humira_layout_isi_link_0", com.dorviza.patientapp.R.layout.humira_layout_isi_link);
      layoutIds.put("layout/humira_upa_activity_export_0", com.dorviza.patientapp.R.layout.humira_upa_activity_export);
      layoutIds.put("layout/important_safety_review_overlay_0", com.dorviza.patientapp.R.layout.important_safety_review_overlay);
      layoutIds.put("layout/layout_calendar_symptom_info_0", com.dorviza.patientapp.R.layout.layout_calendar_symptom_info);
      layoutIds.put("layout/layout_custom_reminder_item_0", com.dorviza.patientapp.R.layout.layout_custom_reminder_item);
      layoutIds.put("layout/layout_edit_text_view_0", com.dorviza.patientapp.R.layout.layout_edit_text_view);
      layoutIds.put("layout/layout_expanded_view_0", com.dorviza.patientapp.R.layout.layout_expanded_view);
      layoutIds.put("layout/layout_humira_ira_overlay_0", com.dorviza.patientapp.R.layout.layout_humira_ira_overlay);
      layoutIds.put("layout/layout_item_add_activity_0", com.dorviza.patientapp.R.layout.layout_item_add_activity);
      layoutIds.put("layout/layout_item_add_feedback_0", com.dorviza.patientapp.R.layout.layout_item_add_feedback);
      layoutIds.put("layout/layout_item_list_primary_diagnosis_0", com.dorviza.patientapp.R.layout.layout_item_list_primary_diagnosis);
      layoutIds.put("layout/layout_item_list_secondary_diagnosis_0", com.dorviza.patientapp.R.layout.layout_item_list_secondary_diagnosis);
      layoutIds.put("layout/layout_item_pain_level_0", com.dorviza.patientapp.R.layout.layout_item_pain_level);
      layoutIds.put("layout/layout_list_item_history_0", com.dorviza.patientapp.R.layout.layout_list_item_history);
      layoutIds.put("layout/layout_list_item_infusion_report_0", com.dorviza.patientapp.R.layout.layout_list_item_infusion_report);
      layoutIds.put("layout/layout_list_item_injection_report_0", com.dorviza.patientapp.R.layout.layout_list_item_injection_report);
      layoutIds.put("layout/layout_list_item_medication_reminders_0", com.dorviza.patientapp.R.layout.layout_list_item_medication_reminders);
      layoutIds.put("layout/layout_list_item_normal_0", com.dorviza.patientapp.R.layout.layout_list_item_normal);
      layoutIds.put("layout/layout_list_item_report_notes_0", com.dorviza.patientapp.R.layout.layout_list_item_report_notes);
      layoutIds.put("layout/layout_list_item_report_title_0", com.dorviza.patientapp.R.layout.layout_list_item_report_title);
      layoutIds.put("layout/layout_list_item_rinvoq_report_accommodation_0", com.dorviza.patientapp.R.layout.layout_list_item_rinvoq_report_accommodation);
      layoutIds.put("layout/layout_list_item_risa_report_accommodation_0", com.dorviza.patientapp.R.layout.layout_list_item_risa_report_accommodation);
      layoutIds.put("layout/layout_list_item_small_0", com.dorviza.patientapp.R.layout.layout_list_item_small);
      layoutIds.put("layout/layout_list_item_small_with_info_0", com.dorviza.patientapp.R.layout.layout_list_item_small_with_info);
      layoutIds.put("layout/layout_list_item_symptom_free_report_0", com.dorviza.patientapp.R.layout.layout_list_item_symptom_free_report);
      layoutIds.put("layout/layout_list_item_symptom_report_0", com.dorviza.patientapp.R.layout.layout_list_item_symptom_report);
      layoutIds.put("layout/layout_list_item_symptom_report_accommodation_0", com.dorviza.patientapp.R.layout.layout_list_item_symptom_report_accommodation);
      layoutIds.put("layout/layout_list_item_symptom_report_chart_0", com.dorviza.patientapp.R.layout.layout_list_item_symptom_report_chart);
      layoutIds.put("layout/layout_list_item_video_library_0", com.dorviza.patientapp.R.layout.layout_list_item_video_library);
      layoutIds.put("layout/layout_live_chat_overlay_0", com.dorviza.patientapp.R.layout.layout_live_chat_overlay);
      layoutIds.put("layout/layout_live_chat_overlay_rinvoq_0", com.dorviza.patientapp.R.layout.layout_live_chat_overlay_rinvoq);
      layoutIds.put("layout/layout_live_chat_overlay_risa_0", com.dorviza.patientapp.R.layout.layout_live_chat_overlay_risa);
      layoutIds.put("layout/layout_loading_dose_0", com.dorviza.patientapp.R.layout.layout_loading_dose);
      layoutIds.put("layout/layout_lot_and_expiry_view_0", com.dorviza.patientapp.R.layout.layout_lot_and_expiry_view);
      layoutIds.put("layout/layout_pain_level_0", com.dorviza.patientapp.R.layout.layout_pain_level);
      layoutIds.put("layout/layout_rebate_upload_details_row_0", com.dorviza.patientapp.R.layout.layout_rebate_upload_details_row);
      layoutIds.put("layout/layout_rebate_upload_row_0", com.dorviza.patientapp.R.layout.layout_rebate_upload_row);
      layoutIds.put("layout/layout_reminders_additional_permission_overlay_0", com.dorviza.patientapp.R.layout.layout_reminders_additional_permission_overlay);
      layoutIds.put("layout/layout_reminders_additional_permission_overlay_rinvoq_0", com.dorviza.patientapp.R.layout.layout_reminders_additional_permission_overlay_rinvoq);
      layoutIds.put("layout/layout_reminders_additional_permission_overlay_risa_0", com.dorviza.patientapp.R.layout.layout_reminders_additional_permission_overlay_risa);
      layoutIds.put("layout/layout_rinvoq_ira_overlay_0", com.dorviza.patientapp.R.layout.layout_rinvoq_ira_overlay);
      layoutIds.put("layout/layout_rinvoq_virtual_card_full_view_0", com.dorviza.patientapp.R.layout.layout_rinvoq_virtual_card_full_view);
      layoutIds.put("layout/layout_risa_ira_overlay_0", com.dorviza.patientapp.R.layout.layout_risa_ira_overlay);
      layoutIds.put("layout/layout_risa_list_item_normal_0", com.dorviza.patientapp.R.layout.layout_risa_list_item_normal);
      layoutIds.put("layout/layout_savings_card_image_0", com.dorviza.patientapp.R.layout.layout_savings_card_image);
      layoutIds.put("layout/layout_savings_card_image_rinvoq_0", com.dorviza.patientapp.R.layout.layout_savings_card_image_rinvoq);
      layoutIds.put("layout/layout_skyrizi_virtual_card_full_view_0", com.dorviza.patientapp.R.layout.layout_skyrizi_virtual_card_full_view);
      layoutIds.put("layout/layout_sms_overlay_0", com.dorviza.patientapp.R.layout.layout_sms_overlay);
      layoutIds.put("layout/layout_sms_overlay_rinvoq_0", com.dorviza.patientapp.R.layout.layout_sms_overlay_rinvoq);
      layoutIds.put("layout/layout_sms_overlay_risa_0", com.dorviza.patientapp.R.layout.layout_sms_overlay_risa);
      layoutIds.put("layout/layout_speak_network_0", com.dorviza.patientapp.R.layout.layout_speak_network);
      layoutIds.put("layout/layout_switch_drug_item_0", com.dorviza.patientapp.R.layout.layout_switch_drug_item);
      layoutIds.put("layout/layout_what_to_expect_item_0", com.dorviza.patientapp.R.layout.layout_what_to_expect_item);
      layoutIds.put("layout/obi_walkthrough_initial_setup_0", com.dorviza.patientapp.R.layout.obi_walkthrough_initial_setup);
      layoutIds.put("layout/obi_walkthrough_more_section_0", com.dorviza.patientapp.R.layout.obi_walkthrough_more_section);
      layoutIds.put("layout/reminder_list_footer_0", com.dorviza.patientapp.R.layout.reminder_list_footer);
      layoutIds.put("layout/reminder_list_header_0", com.dorviza.patientapp.R.layout.reminder_list_header);
      layoutIds.put("layout/rinvoq_lq_reminder_list_item_0", com.dorviza.patientapp.R.layout.rinvoq_lq_reminder_list_item);
      layoutIds.put("layout/risa_activity_indication_selection_0", com.dorviza.patientapp.R.layout.risa_activity_indication_selection);
      layoutIds.put("layout/risa_activity_login_0", com.dorviza.patientapp.R.layout.risa_activity_login);
      layoutIds.put("layout/risa_activity_login_email_0", com.dorviza.patientapp.R.layout.risa_activity_login_email);
      layoutIds.put("layout/risa_activity_saving_card_activity_0", com.dorviza.patientapp.R.layout.risa_activity_saving_card_activity);
      layoutIds.put("layout/risa_activity_welcome_0", com.dorviza.patientapp.R.layout.risa_activity_welcome);
      layoutIds.put("layout/risa_card_savings_card_0", com.dorviza.patientapp.R.layout.risa_card_savings_card);
      layoutIds.put("layout/risa_card_sharps_card_0", com.dorviza.patientapp.R.layout.risa_card_sharps_card);
      layoutIds.put("layout/risa_card_travel_case_card_0", com.dorviza.patientapp.R.layout.risa_card_travel_case_card);
      layoutIds.put("layout/risa_cd_home_card_call_your_doctor_0", com.dorviza.patientapp.R.layout.risa_cd_home_card_call_your_doctor);
      layoutIds.put("layout/risa_cd_home_card_infusion_0", com.dorviza.patientapp.R.layout.risa_cd_home_card_infusion);
      layoutIds.put("layout/risa_cd_home_card_track_dose_0", com.dorviza.patientapp.R.layout.risa_cd_home_card_track_dose);
      layoutIds.put("layout/risa_cd_pre_obi_call_doctor_0", com.dorviza.patientapp.R.layout.risa_cd_pre_obi_call_doctor);
      layoutIds.put("layout/risa_cd_pre_obi_scheduled_injection_0", com.dorviza.patientapp.R.layout.risa_cd_pre_obi_scheduled_injection);
      layoutIds.put("layout/risa_expand_what_to_expect_0", com.dorviza.patientapp.R.layout.risa_expand_what_to_expect);
      layoutIds.put("layout/risa_fragment_ambassador_setup_0", com.dorviza.patientapp.R.layout.risa_fragment_ambassador_setup);
      layoutIds.put("layout/risa_fragment_ambassador_signup_0", com.dorviza.patientapp.R.layout.risa_fragment_ambassador_signup);
      layoutIds.put("layout/risa_fragment_app_feedback_0", com.dorviza.patientapp.R.layout.risa_fragment_app_feedback);
      layoutIds.put("layout/risa_fragment_app_feedback_success_0", com.dorviza.patientapp.R.layout.risa_fragment_app_feedback_success);
      layoutIds.put("layout/risa_fragment_app_settings_0", com.dorviza.patientapp.R.layout.risa_fragment_app_settings);
      layoutIds.put("layout/risa_fragment_camera_view_0", com.dorviza.patientapp.R.layout.risa_fragment_camera_view);
      layoutIds.put("layout/risa_fragment_cd_ind_symptom_content_0", com.dorviza.patientapp.R.layout.risa_fragment_cd_ind_symptom_content);
      layoutIds.put("layout/risa_fragment_change_pin_0", com.dorviza.patientapp.R.layout.risa_fragment_change_pin);
      layoutIds.put("layout/risa_fragment_claim_submitted_0", com.dorviza.patientapp.R.layout.risa_fragment_claim_submitted);
      layoutIds.put("layout/risa_fragment_complete_saving_card_0", com.dorviza.patientapp.R.layout.risa_fragment_complete_saving_card);
      layoutIds.put("layout/risa_fragment_confirm_payment_address_0", com.dorviza.patientapp.R.layout.risa_fragment_confirm_payment_address);
      layoutIds.put("layout/risa_fragment_confirm_pin_0", com.dorviza.patientapp.R.layout.risa_fragment_confirm_pin);
      layoutIds.put("layout/risa_fragment_create_pin_0", com.dorviza.patientapp.R.layout.risa_fragment_create_pin);
      layoutIds.put("layout/risa_fragment_create_pin_success_0", com.dorviza.patientapp.R.layout.risa_fragment_create_pin_success);
      layoutIds.put("layout/risa_fragment_custom_reminder_0", com.dorviza.patientapp.R.layout.risa_fragment_custom_reminder);
      layoutIds.put("layout/risa_fragment_edit_payment_address_0", com.dorviza.patientapp.R.layout.risa_fragment_edit_payment_address);
      layoutIds.put("layout/risa_fragment_enter_password_0", com.dorviza.patientapp.R.layout.risa_fragment_enter_password);
      layoutIds.put("layout/risa_fragment_forgot_pin_0", com.dorviza.patientapp.R.layout.risa_fragment_forgot_pin);
      layoutIds.put("layout/risa_fragment_generate_humira_report_0", com.dorviza.patientapp.R.layout.risa_fragment_generate_humira_report);
      layoutIds.put("layout/risa_fragment_infusion_prep_guide_0", com.dorviza.patientapp.R.layout.risa_fragment_infusion_prep_guide);
      layoutIds.put("layout/risa_fragment_initial_setup_0", com.dorviza.patientapp.R.layout.risa_fragment_initial_setup);
      layoutIds.put("layout/risa_fragment_injection_setup_0", com.dorviza.patientapp.R.layout.risa_fragment_injection_setup);
      layoutIds.put("layout/risa_fragment_joint_location_content_0", com.dorviza.patientapp.R.layout.risa_fragment_joint_location_content);
      layoutIds.put("layout/risa_fragment_location_content_0", com.dorviza.patientapp.R.layout.risa_fragment_location_content);
      layoutIds.put("layout/risa_fragment_log_injection_location_0", com.dorviza.patientapp.R.layout.risa_fragment_log_injection_location);
      layoutIds.put("layout/risa_fragment_log_injection_lot_exp_0", com.dorviza.patientapp.R.layout.risa_fragment_log_injection_lot_exp);
      layoutIds.put("layout/risa_fragment_medicare_video_tutorial_0", com.dorviza.patientapp.R.layout.risa_fragment_medicare_video_tutorial);
      layoutIds.put("layout/risa_fragment_menu_main_0", com.dorviza.patientapp.R.layout.risa_fragment_menu_main);
      layoutIds.put("layout/risa_fragment_notes_content_0", com.dorviza.patientapp.R.layout.risa_fragment_notes_content);
      layoutIds.put("layout/risa_fragment_obi_prep_guide_0", com.dorviza.patientapp.R.layout.risa_fragment_obi_prep_guide);
      layoutIds.put("layout/risa_fragment_open_enrollment_0", com.dorviza.patientapp.R.layout.risa_fragment_open_enrollment);
      layoutIds.put("layout/risa_fragment_patient_login_0", com.dorviza.patientapp.R.layout.risa_fragment_patient_login);
      layoutIds.put("layout/risa_fragment_privacy_policy_0", com.dorviza.patientapp.R.layout.risa_fragment_privacy_policy);
      layoutIds.put("layout/risa_fragment_rebate_claim_details_0", com.dorviza.patientapp.R.layout.risa_fragment_rebate_claim_details);
      layoutIds.put("layout/risa_fragment_rebate_claim_submit_0", com.dorviza.patientapp.R.layout.risa_fragment_rebate_claim_submit);
      layoutIds.put("layout/risa_fragment_rebate_claim_upload_0", com.dorviza.patientapp.R.layout.risa_fragment_rebate_claim_upload);
      layoutIds.put("layout/risa_fragment_registeration_confirm_indication_0", com.dorviza.patientapp.R.layout.risa_fragment_registeration_confirm_indication);
      layoutIds.put("layout/risa_fragment_registration_0", com.dorviza.patientapp.R.layout.risa_fragment_registration);
      layoutIds.put("layout/risa_fragment_registration_search_patient_0", com.dorviza.patientapp.R.layout.risa_fragment_registration_search_patient);
      layoutIds.put("layout/risa_fragment_savings_card_display_0", com.dorviza.patientapp.R.layout.risa_fragment_savings_card_display);
      layoutIds.put("layout/risa_fragment_savings_card_display_copay_0", com.dorviza.patientapp.R.layout.risa_fragment_savings_card_display_copay);
      layoutIds.put("layout/risa_fragment_savings_card_important_information_0", com.dorviza.patientapp.R.layout.risa_fragment_savings_card_important_information);
      layoutIds.put("layout/risa_fragment_setup_fingerprint_0", com.dorviza.patientapp.R.layout.risa_fragment_setup_fingerprint);
      layoutIds.put("layout/risa_fragment_skin_location_content_0", com.dorviza.patientapp.R.layout.risa_fragment_skin_location_content);
      layoutIds.put("layout/risa_fragment_submit_a_claim_0", com.dorviza.patientapp.R.layout.risa_fragment_submit_a_claim);
      layoutIds.put("layout/risa_fragment_switch_drug_info_0", com.dorviza.patientapp.R.layout.risa_fragment_switch_drug_info);
      layoutIds.put("layout/risa_fragment_symptom_content_0", com.dorviza.patientapp.R.layout.risa_fragment_symptom_content);
      layoutIds.put("layout/risa_fragment_upadac_view_symptom_report_0", com.dorviza.patientapp.R.layout.risa_fragment_upadac_view_symptom_report);
      layoutIds.put("layout/risa_fragment_update_location_content_0", com.dorviza.patientapp.R.layout.risa_fragment_update_location_content);
      layoutIds.put("layout/risa_fragment_update_medication_settings_0", com.dorviza.patientapp.R.layout.risa_fragment_update_medication_settings);
      layoutIds.put("layout/risa_fragment_update_notes_content_0", com.dorviza.patientapp.R.layout.risa_fragment_update_notes_content);
      layoutIds.put("layout/risa_fragment_update_profile_0", com.dorviza.patientapp.R.layout.risa_fragment_update_profile);
      layoutIds.put("layout/risa_fragment_update_symptom_content_0", com.dorviza.patientapp.R.layout.risa_fragment_update_symptom_content);
      layoutIds.put("layout/risa_fragment_video_tutorial_0", com.dorviza.patientapp.R.layout.risa_fragment_video_tutorial);
      layoutIds.put("layout/risa_fragment_view_humira_symptom_report_0", com.dorviza.patientapp.R.layout.risa_fragment_view_humira_symptom_report);
      layoutIds.put("layout/risa_home_card_call_pharmacy_0", com.dorviza.patientapp.R.layout.risa_home_card_call_pharmacy);
      layoutIds.put("layout/risa_home_card_call_your_doctor_0", com.dorviza.patientapp.R.layout.risa_home_card_call_your_doctor);
      layoutIds.put("layout/risa_home_card_confirm_skyrizi_0", com.dorviza.patientapp.R.layout.risa_home_card_confirm_skyrizi);
      layoutIds.put("layout/risa_home_card_doctor_info_0", com.dorviza.patientapp.R.layout.risa_home_card_doctor_info);
      layoutIds.put("layout/risa_home_card_infusion_location_0", com.dorviza.patientapp.R.layout.risa_home_card_infusion_location);
      layoutIds.put("layout/risa_home_card_injection_0", com.dorviza.patientapp.R.layout.risa_home_card_injection);
      layoutIds.put("layout/risa_home_card_injection_settings_0", com.dorviza.patientapp.R.layout.risa_home_card_injection_settings);
      layoutIds.put("layout/risa_home_card_nurse_ambassador_0", com.dorviza.patientapp.R.layout.risa_home_card_nurse_ambassador);
      layoutIds.put("layout/risa_home_card_nurse_ambassador_notification_setup_0", com.dorviza.patientapp.R.layout.risa_home_card_nurse_ambassador_notification_setup);
      layoutIds.put("layout/risa_home_card_open_enrollment_0", com.dorviza.patientapp.R.layout.risa_home_card_open_enrollment);
      layoutIds.put("layout/risa_home_card_pharmacy_0", com.dorviza.patientapp.R.layout.risa_home_card_pharmacy);
      layoutIds.put("layout/risa_home_card_setup_reminders_0", com.dorviza.patientapp.R.layout.risa_home_card_setup_reminders);
      layoutIds.put("layout/risa_home_card_starting_dose_completed_0", com.dorviza.patientapp.R.layout.risa_home_card_starting_dose_completed);
      layoutIds.put("layout/risa_home_card_symptom_0", com.dorviza.patientapp.R.layout.risa_home_card_symptom);
      layoutIds.put("layout/risa_home_card_treatment_date_0", com.dorviza.patientapp.R.layout.risa_home_card_treatment_date);
      layoutIds.put("layout/risa_home_card_treatment_date_change_0", com.dorviza.patientapp.R.layout.risa_home_card_treatment_date_change);
      layoutIds.put("layout/risa_home_card_welcome_0", com.dorviza.patientapp.R.layout.risa_home_card_welcome);
      layoutIds.put("layout/risa_home_cd_savings_card_0", com.dorviza.patientapp.R.layout.risa_home_cd_savings_card);
      layoutIds.put("layout/risa_injection_method_0", com.dorviza.patientapp.R.layout.risa_injection_method);
      layoutIds.put("layout/risa_layout_isi_0", com.dorviza.patientapp.R.layout.risa_layout_isi);
      layoutIds.put("layout/risa_layout_isi_link_0", com.dorviza.patientapp.R.layout.risa_layout_isi_link);
      layoutIds.put("layout/risa_layout_item_add_feedback_0", com.dorviza.patientapp.R.layout.risa_layout_item_add_feedback);
      layoutIds.put("layout/risa_layout_list_item_symptom_report_0", com.dorviza.patientapp.R.layout.risa_layout_list_item_symptom_report);
      layoutIds.put("layout/risa_layout_list_item_symptom_report_chart_0", com.dorviza.patientapp.R.layout.risa_layout_list_item_symptom_report_chart);
      layoutIds.put("layout/risa_layout_lot_and_expiry_view_0", com.dorviza.patientapp.R.layout.risa_layout_lot_and_expiry_view);
      layoutIds.put("layout/risa_layout_speak_network_0", com.dorviza.patientapp.R.layout.risa_layout_speak_network);
      layoutIds.put("layout/risa_layout_starting_dose_0", com.dorviza.patientapp.R.layout.risa_layout_starting_dose);
      // "risa_milestone_card_120" comes before "risa_milestone_card_60" because the keys sort as
      // characters, and "1" sorts before "6". The numbers in these names are not compared as
      // numbers anywhere in this table. Each is only part of its own key.
      layoutIds.put("layout/risa_milestone_card_120_0", com.dorviza.patientapp.R.layout.risa_milestone_card_120);
      layoutIds.put("layout/risa_milestone_card_60_0", com.dorviza.patientapp.R.layout.risa_milestone_card_60);
      layoutIds.put("layout/risa_reminder_item_0", com.dorviza.patientapp.R.layout.risa_reminder_item);
      layoutIds.put("layout/risa_upa_activity_export_0", com.dorviza.patientapp.R.layout.risa_upa_activity_export);
      layoutIds.put("layout/row_accommodation_report_0", com.dorviza.patientapp.R.layout.row_accommodation_report);
      layoutIds.put("layout/row_adult_indication_rinvoq_0", com.dorviza.patientapp.R.layout.row_adult_indication_rinvoq);
      layoutIds.put("layout/row_adult_indication_rinvoq_child_0", com.dorviza.patientapp.R.layout.row_adult_indication_rinvoq_child);
      layoutIds.put("layout/row_adult_indication_skyrizi_0", com.dorviza.patientapp.R.layout.row_adult_indication_skyrizi);
      layoutIds.put("layout/row_rinvoq_accommodation_report_0", com.dorviza.patientapp.R.layout.row_rinvoq_accommodation_report);
      layoutIds.put("layout/row_risa_accommodation_report_0", com.dorviza.patientapp.R.layout.row_risa_accommodation_report);
      layoutIds.put("layout/row_upa_activity_view_more_0", com.dorviza.patientapp.R.layout.row_upa_activity_view_more);
      // "sms_opt_in_fragment", "sms_opt_in_fragment_risa" and "sms_opt_in_rinvoq_fragment" differ
      // in where the extra word sits. Since keys match only exactly, each must be spelled as its
      // layout file is named.
      layoutIds.put("layout/sms_opt_in_fragment_0", com.dorviza.patientapp.R.layout.sms_opt_in_fragment);
      layoutIds.put("layout/sms_opt_in_fragment_risa_0", com.dorviza.patientapp.R.layout.sms_opt_in_fragment_risa);
      layoutIds.put("layout/sms_opt_in_rinvoq_fragment_0", com.dorviza.patientapp.R.layout.sms_opt_in_rinvoq_fragment);
      layoutIds.put("layout/upa_activity_export_0", com.dorviza.patientapp.R.layout.upa_activity_export);
      layoutIds.put("layout/upa_activity_home_list_item_0", com.dorviza.patientapp.R.layout.upa_activity_home_list_item);
      layoutIds.put("layout/upa_activity_log_symptoms_0", com.dorviza.patientapp.R.layout.upa_activity_log_symptoms);
      layoutIds.put("layout/upa_fragment_forgot_pin_0", com.dorviza.patientapp.R.layout.upa_fragment_forgot_pin);
      layoutIds.put("layout/upa_fragment_patient_login_0", com.dorviza.patientapp.R.layout.upa_fragment_patient_login);
      layoutIds.put("layout/upa_fragment_update_notes_content_0", com.dorviza.patientapp.R.layout.upa_fragment_update_notes_content);
      layoutIds.put("layout/upa_fragment_update_symptom_content_0", com.dorviza.patientapp.R.layout.upa_fragment_update_symptom_content);
      layoutIds.put("layout/upa_symptom_history_item_0", com.dorviza.patientapp.R.layout.upa_symptom_history_item);
      layoutIds.put("layout/upa_track_your_dose_oral_view_0", com.dorviza.patientapp.R.layout.upa_track_your_dose_oral_view);
      layoutIds.put("layout/upa_track_your_dose_view_0", com.dorviza.patientapp.R.layout.upa_track_your_dose_view);
      layoutIds.put("layout/upadac_activity_isi_0", com.dorviza.patientapp.R.layout.upadac_activity_isi);
      layoutIds.put("layout/upadac_activity_isi_link_0", com.dorviza.patientapp.R.layout.upadac_activity_isi_link);
      layoutIds.put("layout/upadac_activity_login_0", com.dorviza.patientapp.R.layout.upadac_activity_login);
      layoutIds.put("layout/upadac_activity_login_email_0", com.dorviza.patientapp.R.layout.upadac_activity_login_email);
      layoutIds.put("layout/upadac_activity_registeration_welcome_0", com.dorviza.patientapp.R.layout.upadac_activity_registeration_welcome);
      layoutIds.put("layout/upadac_activity_saving_card_activity_0", com.dorviza.patientapp.R.layout.upadac_activity_saving_card_activity);
      layoutIds.put("layout/upadac_app_help_textview_0", com.dorviza.patientapp.R.layout.upadac_app_help_textview);
      layoutIds.put("layout/upadac_card_confirmation_0", com.dorviza.patientapp.R.layout.upadac_card_confirmation);
      layoutIds.put("layout/upadac_card_dismiss_0", com.dorviza.patientapp.R.layout.upadac_card_dismiss);
      layoutIds.put("layout/upadac_card_missed_dose_0", com.dorviza.patientapp.R.layout.upadac_card_missed_dose);
      layoutIds.put("layout/upadac_edit_goal_text_overlay_0", com.dorviza.patientapp.R.layout.upadac_edit_goal_text_overlay);
      layoutIds.put("layout/upadac_expand_what_to_expect_0", com.dorviza.patientapp.R.layout.upadac_expand_what_to_expect);
      layoutIds.put("layout/upadac_fragment_ambassador_setup_0", com.dorviza.patientapp.R.layout.upadac_fragment_ambassador_setup);
      layoutIds.put("layout/upadac_fragment_ambassador_signup_0", com.dorviza.patientapp.R.layout.upadac_fragment_ambassador_signup);
      layoutIds.put("layout/upadac_fragment_app_feedback_0", com.dorviza.patientapp.R.layout.upadac_fragment_app_feedback);
      layoutIds.put("layout/upadac_fragment_app_feedback_success_0", com.dorviza.patientapp.R.layout.upadac_fragment_app_feedback_success);
      layoutIds.put("layout/upadac_fragment_app_settings_0", com.dorviza.patientapp.R.layout.upadac_fragment_app_settings);
      layoutIds.put("layout/upadac_fragment_camera_view_0", com.dorviza.patientapp.R.layout.upadac_fragment_camera_view);
      layoutIds.put("layout/upadac_fragment_change_pin_0", com.dorviza.patientapp.R.layout.upadac_fragment_change_pin);
      layoutIds.put("layout/upadac_fragment_claim_submitted_0", com.dorviza.patientapp.R.layout.upadac_fragment_claim_submitted);
      layoutIds.put("layout/upadac_fragment_complete_check_in_0", com.dorviza.patientapp.R.layout.upadac_fragment_complete_check_in);
      layoutIds.put("layout/upadac_fragment_complete_goals_0", com.dorviza.patientapp.R.layout.upadac_fragment_complete_goals);
      layoutIds.put("layout/upadac_fragment_complete_saving_card_0", com.dorviza.patientapp.R.layout.upadac_fragment_complete_saving_card);
      layoutIds.put("layout/upadac_fragment_confirm_payment_address_0", com.dorviza.patientapp.R.layout.upadac_fragment_confirm_payment_address);
      layoutIds.put("layout/upadac_fragment_custom_reminder_new_0", com.dorviza.patientapp.R.layout.upadac_fragment_custom_reminder_new);
      layoutIds.put("layout/upadac_fragment_edit_goal_0", com.dorviza.patientapp.R.layout.upadac_fragment_edit_goal);
      layoutIds.put("layout/upadac_fragment_edit_payment_address_0", com.dorviza.patientapp.R.layout.upadac_fragment_edit_payment_address);
      layoutIds.put("layout/upadac_fragment_generate_humira_report_0", com.dorviza.patientapp.R.layout.upadac_fragment_generate_humira_report);
      layoutIds.put("layout/upadac_fragment_initial_setup_0", com.dorviza.patientapp.R.layout.upadac_fragment_initial_setup);
      layoutIds.put("layout/upadac_fragment_location_content_0", com.dorviza.patientapp.R.layout.upadac_fragment_location_content);
      layoutIds.put("layout/upadac_fragment_medicare_video_tutorial_0", com.dorviza.patientapp.R.layout.upadac_fragment_medicare_video_tutorial);
      layoutIds.put("layout/upadac_fragment_menu_main_0", com.dorviza.patientapp.R.layout.upadac_fragment_menu_main);
      layoutIds.put("layout/upadac_fragment_notes_content_0", com.dorviza.patientapp.R.layout.upadac_fragment_notes_content);
      layoutIds.put("layout/upadac_fragment_open_enrollment_0", com.dorviza.patientapp.R.layout.upadac_fragment_open_enrollment);
      layoutIds.put("layout/upadac_fragment_rebate_claim_details_0", com.dorviza.patientapp.R.layout.upadac_fragment_rebate_claim_details);
      layoutIds.put("layout/upadac_fragment_rebate_claim_submit_0", com.dorviza.patientapp.R.layout.upadac_fragment_rebate_claim_submit);
      layoutIds.put("layout/upadac_fragment_rebate_claim_upload_0", com.dorviza.patientapp.R.layout.upadac_fragment_rebate_claim_upload);
      layoutIds.put("layout/upadac_fragment_registeration_additional_details_0", com.dorviza.patientapp.R.layout.upadac_fragment_registeration_additional_details);
      layoutIds.put("layout/upadac_fragment_registeration_confirm_indication_0", com.dorviza.patientapp.R.layout.upadac_fragment_registeration_confirm_indication);
      layoutIds.put("layout/upadac_fragment_registeration_confirm_pin_0", com.dorviza.patientapp.R.layout.upadac_fragment_registeration_confirm_pin);
      layoutIds.put("layout/upadac_fragment_registeration_create_pin_0", com.dorviza.patientapp.R.layout.upadac_fragment_registeration_create_pin);
      layoutIds.put("layout/upadac_fragment_registeration_create_pin_success_0", com.dorviza.patientapp.R.layout.upadac_fragment_registeration_create_pin_success);
      layoutIds.put("layout/upadac_fragment_registeration_privacy_policy_0", com.dorviza.patientapp.R.layout.upadac_fragment_registeration_privacy_policy);
      layoutIds.put("layout/upadac_fragment_registration_main_details_0", com.dorviza.patientapp.R.layout.upadac_fragment_registration_main_details);
      layoutIds.put("layout/upadac_fragment_savings_card_display_0", com.dorviza.patientapp.R.layout.upadac_fragment_savings_card_display);
      layoutIds.put("layout/upadac_fragment_savings_card_display_copay_0", com.dorviza.patientapp.R.layout.upadac_fragment_savings_card_display_copay);
      layoutIds.put("layout/upadac_fragment_savings_card_important_information_0", com.dorviza.patientapp.R.layout.upadac_fragment_savings_card_important_information);
      layoutIds.put("layout/upadac_fragment_setup_fingerprint_0", com.dorviza.patientapp.R.layout.upadac_fragment_setup_fingerprint);
      layoutIds.put("layout/upadac_fragment_submit_a_claim_0", com.dorviza.patientapp.R.layout.upadac_fragment_submit_a_claim);
      layoutIds.put("layout/upadac_fragment_switch_drug_info_0", com.dorviza.patientapp.R.layout.upadac_fragment_switch_drug_info);
      layoutIds.put("layout/upadac_fragment_symptom_content_0", com.dorviza.patientapp.R.layout.upadac_fragment_symptom_content);
      layoutIds.put("layout/upadac_fragment_update_medication_settings_0", com.dorviza.patientapp.R.layout.upadac_fragment_update_medication_settings);
      layoutIds.put("layout/upadac_fragment_update_profile_0", com.dorviza.patientapp.R.layout.upadac_fragment_update_profile);
      layoutIds.put("layout/upadac_fragment_update_symptom_location_0", com.dorviza.patientapp.R.layout.upadac_fragment_update_symptom_location);
      layoutIds.put("layout/upadac_fragment_video_tutorial_0", com.dorviza.patientapp.R.layout.upadac_fragment_video_tutorial);
      layoutIds.put("layout/upadac_fragment_view_humira_symptom_report_0", com.dorviza.patientapp.R.layout.upadac_fragment_view_humira_symptom_report);
      layoutIds.put("layout/upadac_insurance_type_selection_list_0", com.dorviza.patientapp.R.layout.upadac_insurance_type_selection_list);
      layoutIds.put("layout/upadac_layout_item_add_feedback_0", com.dorviza.patientapp.R.layout.upadac_layout_item_add_feedback);
      layoutIds.put("layout/upadac_layout_list_item_symptom_report_avatar_0", com.dorviza.patientapp.R.layout.upadac_layout_list_item_symptom_report_avatar);
      layoutIds.put("layout/upadac_layout_list_item_symptom_report_chart_0", com.dorviza.patientapp.R.layout.upadac_layout_list_item_symptom_report_chart);
      layoutIds.put("layout/upadac_layout_list_item_symptom_report_notes_0", com.dorviza.patientapp.R.layout.upadac_layout_list_item_symptom_report_notes);
      layoutIds.put("layout/upadac_list_item_resource_normal_0", com.dorviza.patientapp.R.layout.upadac_list_item_resource_normal);
      layoutIds.put("layout/upadac_lq_header_0", com.dorviza.patientapp.R.layout.upadac_lq_header);
      // Entries for activity layouts, fragment layouts, list rows and overlays all share this one
      // table. The key carries no kind marker beyond what is in the file name. The only
      // distinction the map makes is the full key string.
      layoutIds.put("layout/upadac_main_activity_0", com.dorviza.patientapp.R.layout.upadac_main_activity);
      layoutIds.put("layout/upadac_reminders_list_footer_0", com.dorviza.patientapp.R.layout.upadac_reminders_list_footer);
      layoutIds.put("layout/upadac_reminders_list_header_0", com.dorviza.patientapp.R.layout.upadac_reminders_list_header);
      // This is the only key with a "layout-v23/" prefix instead of "layout/". The key names the
      // resource directory the layout came from, and HashMap lookups compare whole strings. A
      // lookup for "layout/upadac_reminders_list_item_0" therefore gets null here, and only the
      // exact string "layout-v23/upadac_reminders_list_item_0" finds this entry. If the same
      // layout file is ever added to another qualified or unqualified directory, each directory
      // needs its own key.
      layoutIds.put("layout-v23/upadac_reminders_list_item_0", com.dorviza.patientapp.R.layout.upadac_reminders_list_item);
    }
  }
}
