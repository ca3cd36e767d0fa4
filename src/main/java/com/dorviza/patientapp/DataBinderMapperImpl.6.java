package com.dorviza.patientapp;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.databinding.RadioQuestionBinding;
import com.dorviza.patientapp.databinding.DialPadBinding;
import com.dorviza.patientapp.databinding.ScrollableOptionsBinding;
import com.dorviza.patientapp.databinding.ListItemsScrollBinding;
import com.dorviza.patientapp.databinding.FeedbackBinding;
import com.dorviza.patientapp.databinding.TextInputFormBinding;
import com.dorviza.patientapp.databinding.ScaleTextBinding;
import com.dorviza.patientapp.databinding.ScrollFormBinding2;
import com.dorviza.patientapp.databinding.SwitchSettingsBinding;
import com.dorviza.patientapp.databinding.ValidatedFormBinding4;
import com.dorviza.patientapp.databinding.CameraPreviewBinding3;
import com.dorviza.patientapp.databinding.SimpleTextBinding;
import com.dorviza.patientapp.databinding.PreparationStepsBinding;
import com.dorviza.patientapp.databinding.DetailScreenBinding;
import com.dorviza.patientapp.databinding.RecyclerListBinding;
import com.dorviza.patientapp.databinding.ButtonBarBinding;
import com.dorviza.patientapp.databinding.SeasonReportBinding;
import com.dorviza.patientapp.databinding.SwitchSettingsBinding2;
import com.dorviza.patientapp.databinding.ScrollFormBinding4;
import com.dorviza.patientapp.databinding.ReminderFormBinding;
import com.dorviza.patientapp.databinding.DayPickerBinding;
import com.dorviza.patientapp.databinding.RegistrationBindingImpl;
import com.dorviza.patientapp.databinding.ScaleGridBindingImpl;
import com.dorviza.patientapp.databinding.TopBarLayoutBinding;
import com.dorviza.patientapp.databinding.ButtonTextLayoutBinding;
import com.dorviza.patientapp.databinding.ValidatedFormBinding7;
import com.dorviza.patientapp.databinding.ProfileFormBinding;
import com.dorviza.patientapp.databinding.ButtonLayoutBinding;
import com.dorviza.patientapp.databinding.PatientFormBinding4;
import com.dorviza.patientapp.databinding.RisaWelcomeBinding;
import com.dorviza.patientapp.databinding.ValidatedFormBinding8;
import com.dorviza.patientapp.databinding.ScrollButtonBinding;
import com.dorviza.patientapp.databinding.ButtonListBinding;
import com.dorviza.patientapp.databinding.ScrollContentBinding4;
import com.dorviza.patientapp.databinding.MoreMenuBinding2;
import com.dorviza.patientapp.databinding.RisaScrollLayoutBinding;
import com.dorviza.patientapp.databinding.ScrollFormBinding6;
import com.dorviza.patientapp.databinding.FooterBinding;
import com.dorviza.patientapp.databinding.SurveyFormBinding;
import com.dorviza.patientapp.databinding.SettingsScreenBinding;
import com.dorviza.patientapp.databinding.DoseFormBinding;
import com.dorviza.patientapp.databinding.ScrollableCardBinding;
import com.dorviza.patientapp.databinding.DormeToAvatarBinding3;
import com.dorviza.patientapp.databinding.DoseSettingsBinding;
import com.dorviza.patientapp.databinding.DormeToAvatarBinding4;
import com.dorviza.patientapp.databinding.ScrollScreenBinding;
import com.dorviza.patientapp.databinding.LotExpiryBinding2;
import com.dorviza.patientapp.databinding.WhatToExpectBinding2;
import com.dorviza.patientapp.databinding.ProfileHeaderBinding;
import com.dorviza.patientapp.databinding.VideoDetailBinding;

/**
 * Maps a layout's internal id and root view tag to the binding class that wraps that view. Binding
 * class names here do not follow layout names (for example, risa_activity_login gets
 * TopBarLayoutBinding), so the case bodies below are the only link between a layout and its class.
 * Moving a constructor call to another case attaches the wrong binding to a layout without any
 * compile error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int BINDING_VERSION = 9;

    // Builds the binding for layout ids 151 to 200 after checking the root view's layout tag.
    private final ViewDataBinding createBinding4(DataBindingComponent component, View view, int internalId, Object tag) {
        // Every case either returns or throws, so no case falls through and none needs a break.
        // Each id from 151 to 200 appears exactly once. Adding, removing or renumbering a case
        // changes which layout a caller's id resolves to.
        switch (internalId) {
            // Each case requires a tag of the form "layout/<name>_0" for one specific layout name.
            // The comparison is exact and case-sensitive, so a tag differing only by suffix or
            // letter case is rejected.
            case 151:
                // The string literal is the receiver of equals, so a null tag makes the comparison
                // false instead of throwing NullPointerException. A null or foreign tag therefore
                // reaches the IllegalArgumentException below, and the message reads "Received:
                // null".
                if ("layout/obi_walkthrough_more_section_0".equals(tag)) {
                    return new DetailScreenBinding(component, view);
                }
                // An id inside this method's range with a mismatched tag is treated as an error
                // rather than passed on. The exception names the expected layout and echoes the
                // received tag, which shows whether the view was inflated from a different layout
                // than the id claims.
                throw new IllegalArgumentException("The tag for obi_walkthrough_more_section is invalid. Received: " + tag);
            case 152:
                if ("layout/reminder_list_footer_0".equals(tag)) {
                    return new ButtonBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reminder_list_footer is invalid. Received: " + tag);
            case 153:
                if ("layout/reminder_list_header_0".equals(tag)) {
                    return new SwitchSettingsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for reminder_list_header is invalid. Received: " + tag);
            case 154:
                if ("layout/rinvoq_lq_reminder_list_item_0".equals(tag)) {
                    return new ReminderFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for rinvoq_lq_reminder_list_item is invalid. Received: " + tag);
            case 155:
                if ("layout/risa_activity_indication_selection_0".equals(tag)) {
                    return new RegistrationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_activity_indication_selection is invalid. Received: " + tag);
            case 156:
                if ("layout/risa_activity_login_0".equals(tag)) {
                    return new TopBarLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_activity_login is invalid. Received: " + tag);
            case 157:
                if ("layout/risa_activity_login_email_0".equals(tag)) {
                    return new ValidatedFormBinding7(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_activity_login_email is invalid. Received: " + tag);
            case 158:
                if ("layout/risa_activity_saving_card_activity_0".equals(tag)) {
                    return new ButtonLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_activity_saving_card_activity is invalid. Received: " + tag);
            case 159:
                if ("layout/risa_activity_welcome_0".equals(tag)) {
                    return new RisaWelcomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_activity_welcome is invalid. Received: " + tag);
            case 160:
                if ("layout/risa_card_savings_card_0".equals(tag)) {
                    return new ScrollButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_card_savings_card is invalid. Received: " + tag);
            case 161:
                if ("layout/risa_card_sharps_card_0".equals(tag)) {
                    return new ScrollContentBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_card_sharps_card is invalid. Received: " + tag);
            case 162:
                if ("layout/risa_card_travel_case_card_0".equals(tag)) {
                    return new RisaScrollLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_card_travel_case_card is invalid. Received: " + tag);
            case 163:
                if ("layout/risa_cd_home_card_call_your_doctor_0".equals(tag)) {
                    return new FooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_cd_home_card_call_your_doctor is invalid. Received: " + tag);
            case 164:
                if ("layout/risa_cd_home_card_infusion_0".equals(tag)) {
                    return new SettingsScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_cd_home_card_infusion is invalid. Received: " + tag);
            case 165:
                if ("layout/risa_cd_home_card_track_dose_0".equals(tag)) {
                    return new ScrollableCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_cd_home_card_track_dose is invalid. Received: " + tag);
            case 166:
                if ("layout/risa_cd_pre_obi_call_doctor_0".equals(tag)) {
                    return new DoseSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_cd_pre_obi_call_doctor is invalid. Received: " + tag);
            case 167:
                if ("layout/risa_cd_pre_obi_scheduled_injection_0".equals(tag)) {
                    return new ScrollScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_cd_pre_obi_scheduled_injection is invalid. Received: " + tag);
            case 168:
                if ("layout/risa_expand_what_to_expect_0".equals(tag)) {
                    return new WhatToExpectBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_expand_what_to_expect is invalid. Received: " + tag);
            // The binding class must fit the layout's structure. A tag match only proves the view
            // was inflated from risa_activity_indication_selection, not that
            // RegistrationBindingImpl fits it. The same holds for every other case.
            case 169:
                if ("layout/risa_fragment_ambassador_setup_0".equals(tag)) {
                    return new RadioQuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_ambassador_setup is invalid. Received: " + tag);
            case 170:
                if ("layout/risa_fragment_ambassador_signup_0".equals(tag)) {
                    return new ScrollableOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_ambassador_signup is invalid. Received: " + tag);
            case 171:
                if ("layout/risa_fragment_app_feedback_0".equals(tag)) {
                    return new FeedbackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_app_feedback is invalid. Received: " + tag);
            case 172:
                if ("layout/risa_fragment_app_feedback_success_0".equals(tag)) {
                    return new ScaleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_app_feedback_success is invalid. Received: " + tag);
            case 173:
                if ("layout/risa_fragment_app_settings_0".equals(tag)) {
                    return new SwitchSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_app_settings is invalid. Received: " + tag);
            case 174:
                // Like case 155, this pairs one layout with one class. Any tag other than exactly
                // "layout/risa_fragment_create_pin_0" throws, even when the view came from a
                // related pin layout such as risa_fragment_confirm_pin (case 180) or
                // risa_fragment_create_pin_success (case 182).
                if ("layout/risa_fragment_camera_view_0".equals(tag)) {
                    return new CameraPreviewBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_camera_view is invalid. Received: " + tag);
            case 175:
                if ("layout/risa_fragment_cd_ind_symptom_content_0".equals(tag)) {
                    return new SimpleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_cd_ind_symptom_content is invalid. Received: " + tag);
            case 176:
                if ("layout/risa_fragment_change_pin_0".equals(tag)) {
                    return new PreparationStepsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_change_pin is invalid. Received: " + tag);
            // Ids 194 to 196 map to unrelated-looking classes (LotExpiryBinding2,
            // VideoDetailBinding, ListItemsScrollBinding). Id order follows the layout names
            // alphabetically, not the class names. New layouts inserted in name order would shift
            // the ids of every layout after them.
            case 177:
                if ("layout/risa_fragment_claim_submitted_0".equals(tag)) {
                    return new RecyclerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_claim_submitted is invalid. Received: " + tag);
            case 178:
                if ("layout/risa_fragment_complete_saving_card_0".equals(tag)) {
                    return new SeasonReportBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_complete_saving_card is invalid. Received: " + tag);
            case 179:
                if ("layout/risa_fragment_confirm_payment_address_0".equals(tag)) {
                    return new ScrollFormBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_confirm_payment_address is invalid. Received: " + tag);
            case 180:
                if ("layout/risa_fragment_confirm_pin_0".equals(tag)) {
                    return new DayPickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_confirm_pin is invalid. Received: " + tag);
            case 181:
                if ("layout/risa_fragment_create_pin_0".equals(tag)) {
                    return new ScaleGridBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_create_pin is invalid. Received: " + tag);
            case 182:
                if ("layout/risa_fragment_create_pin_success_0".equals(tag)) {
                    return new ButtonTextLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_create_pin_success is invalid. Received: " + tag);
            case 183:
                if ("layout/risa_fragment_custom_reminder_0".equals(tag)) {
                    return new ProfileFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_custom_reminder is invalid. Received: " + tag);
            case 184:
                if ("layout/risa_fragment_edit_payment_address_0".equals(tag)) {
                    return new PatientFormBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_edit_payment_address is invalid. Received: " + tag);
            case 185:
                if ("layout/risa_fragment_enter_password_0".equals(tag)) {
                    return new ValidatedFormBinding8(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_enter_password is invalid. Received: " + tag);
            case 186:
                if ("layout/risa_fragment_forgot_pin_0".equals(tag)) {
                    return new ButtonListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_forgot_pin is invalid. Received: " + tag);
            case 187:
                if ("layout/risa_fragment_generate_humira_report_0".equals(tag)) {
                    return new MoreMenuBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_generate_humira_report is invalid. Received: " + tag);
            case 188:
                if ("layout/risa_fragment_infusion_prep_guide_0".equals(tag)) {
                    return new ScrollFormBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_infusion_prep_guide is invalid. Received: " + tag);
            case 189:
                if ("layout/risa_fragment_initial_setup_0".equals(tag)) {
                    return new SurveyFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_initial_setup is invalid. Received: " + tag);
            case 190:
                if ("layout/risa_fragment_injection_setup_0".equals(tag)) {
                    return new DoseFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_injection_setup is invalid. Received: " + tag);
            case 191:
                if ("layout/risa_fragment_joint_location_content_0".equals(tag)) {
                    return new DormeToAvatarBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_joint_location_content is invalid. Received: " + tag);
            case 192:
                if ("layout/risa_fragment_location_content_0".equals(tag)) {
                    return new DormeToAvatarBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_location_content is invalid. Received: " + tag);
            case 193:
                if ("layout/risa_fragment_log_injection_location_0".equals(tag)) {
                    return new ProfileHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_log_injection_location is invalid. Received: " + tag);
            case 194:
                if ("layout/risa_fragment_log_injection_lot_exp_0".equals(tag)) {
                    return new LotExpiryBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_log_injection_lot_exp is invalid. Received: " + tag);
            case 195:
                if ("layout/risa_fragment_medicare_video_tutorial_0".equals(tag)) {
                    return new VideoDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_medicare_video_tutorial is invalid. Received: " + tag);
            case 196:
                if ("layout/risa_fragment_menu_main_0".equals(tag)) {
                    return new ListItemsScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_menu_main is invalid. Received: " + tag);
            case 197:
                if ("layout/risa_fragment_notes_content_0".equals(tag)) {
                    return new TextInputFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_notes_content is invalid. Received: " + tag);
            case 198:
                if ("layout/risa_fragment_obi_prep_guide_0".equals(tag)) {
                    return new ScrollFormBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_obi_prep_guide is invalid. Received: " + tag);
            case 199:
                if ("layout/risa_fragment_open_enrollment_0".equals(tag)) {
                    return new ValidatedFormBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_open_enrollment is invalid. Received: " + tag);
            case 200:
                if ("layout/risa_fragment_patient_login_0".equals(tag)) {
                    return new DialPadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_patient_login is invalid. Received: " + tag);
            // Any id outside 151 to 200 returns null without looking at the tag, so null here
            // means "not handled by this method", not "bad tag". A caller must check for null
            // rather than expect an exception for an unknown id. An id such as 150 or 201 never
            // throws from this method, whatever the tag holds.
            default:
                return null;
        }
    }
}
