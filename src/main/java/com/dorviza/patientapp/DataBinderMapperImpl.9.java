package com.dorviza.patientapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.databinding.SimpleItemBindingImpl;
import com.dorviza.patientapp.databinding.QuestionnaireBinding;
import com.dorviza.patientapp.databinding.PatientFormBinding;
import com.dorviza.patientapp.databinding.PatientClaimFormBinding;
import com.dorviza.patientapp.databinding.MoreScreenBinding;
import com.dorviza.patientapp.databinding.DormeToAvatarBinding;
import com.dorviza.patientapp.databinding.RegistrationFormBinding;
import com.dorviza.patientapp.databinding.VideoDetailBinding3;
import com.dorviza.patientapp.databinding.ArcAvatarBinding;
import com.dorviza.patientapp.databinding.PatientDetailsScrollBinding;
import com.dorviza.patientapp.databinding.VideoContentBinding;
import com.dorviza.patientapp.databinding.RadioOptionsBinding2;
import com.dorviza.patientapp.databinding.SettingsListBinding;
import com.dorviza.patientapp.databinding.QuestionnaireBinding3;
import com.dorviza.patientapp.databinding.TextInputBinding;
import com.dorviza.patientapp.databinding.IconTextBinding;
import com.dorviza.patientapp.databinding.AnimatedEditFormBinding;
import com.dorviza.patientapp.databinding.SymptomChartBinding3;
import com.dorviza.patientapp.databinding.RebatePortalDetailsBinding2;
import com.dorviza.patientapp.databinding.RebatePortalItemBinding;
import com.dorviza.patientapp.databinding.RebatePortalBinding4;
import com.dorviza.patientapp.databinding.PatientHeaderBinding;
import com.dorviza.patientapp.databinding.RebatePortalUploadBindingImpl;
import com.dorviza.patientapp.databinding.TextPairBindingImpl;
import com.dorviza.patientapp.databinding.RegistrationFormBinding7;
import com.dorviza.patientapp.databinding.TopBarLayoutBinding2;
import com.dorviza.patientapp.databinding.PatientCheckBinding;
import com.dorviza.patientapp.databinding.DualButtonBinding;
import com.dorviza.patientapp.databinding.DrugGridBinding;
import com.dorviza.patientapp.databinding.SwitchSettingsBinding3;
import com.dorviza.patientapp.databinding.InjectionSummaryBindingImpl;
import com.dorviza.patientapp.databinding.ConsentFormBindingImpl;
import com.dorviza.patientapp.databinding.InfoCardBinding2;
import com.dorviza.patientapp.databinding.PatientDetailBinding;
import com.dorviza.patientapp.databinding.UpadacRegistrationBinding;
import com.dorviza.patientapp.databinding.SavingsCardActivityBinding;
import com.dorviza.patientapp.databinding.SavingsCardBinding9;
import com.dorviza.patientapp.databinding.DrugInfoBinding;
import com.dorviza.patientapp.databinding.ButtonPanelBinding5;
import com.dorviza.patientapp.databinding.ConsentFormBindingImpl2;
import com.dorviza.patientapp.databinding.SymptomFormBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_GROUP_1 = 1;

  private static final int LAYOUT_GROUP_2 = 2;

  private static final int LAYOUT_GROUP_3 = 3;

  private static final int LAYOUT_GROUP_4 = 4;

  private static final int LAYOUT_GROUP_5 = 5;

  private static final int LAYOUT_GROUP_6 = 6;

  private static final int LAYOUT_GROUP_7 = 7;

  private static final int LAYOUT_GROUP_8 = 8;

  private static final int LAYOUT_GROUP_9 = 9;

  private static final int LAYOUT_GROUP_10 = 10;

  private static final int LAYOUT_GROUP_11 = 11;

  private static final int LAYOUT_GROUP_12 = 12;

  /**
   * Maps a layout resource id to its 1-based localized id. The initial capacity of 341 matches the
   * highest localized id handled in createGroup7Binding.
   */
  private static final SparseIntArray internalIds = new SparseIntArray(341);
  /**
   * Builds the binding for localized ids 301 through 341. Each id accepts exactly one tag string,
   * "layout/<name>_0", and any other tag for that id throws IllegalArgumentException naming the
   * layout and the tag received. An id outside the range falls through and returns null.
   */
  private final ViewDataBinding createGroup7Binding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      case  301: {
        if ("layout/upadac_fragment_edit_payment_address_0".equals(tag)) {
          return new PatientFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_edit_payment_address is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/upadac_fragment_generate_humira_report_0".equals(tag)) {
          return new MoreScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_generate_humira_report is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/upadac_fragment_initial_setup_0".equals(tag)) {
          return new RegistrationFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_initial_setup is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/upadac_fragment_location_content_0".equals(tag)) {
          return new ArcAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_location_content is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/upadac_fragment_medicare_video_tutorial_0".equals(tag)) {
          return new VideoContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_medicare_video_tutorial is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/upadac_fragment_menu_main_0".equals(tag)) {
          return new SettingsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_menu_main is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/upadac_fragment_notes_content_0".equals(tag)) {
          return new TextInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_notes_content is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/upadac_fragment_open_enrollment_0".equals(tag)) {
          return new AnimatedEditFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_open_enrollment is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/upadac_fragment_rebate_claim_details_0".equals(tag)) {
          return new RebatePortalDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_rebate_claim_details is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/upadac_fragment_rebate_claim_submit_0".equals(tag)) {
          return new RebatePortalBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_rebate_claim_submit is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/upadac_fragment_rebate_claim_upload_0".equals(tag)) {
          return new RebatePortalUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_rebate_claim_upload is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/upadac_fragment_registeration_additional_details_0".equals(tag)) {
          return new RegistrationFormBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_additional_details is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/upadac_fragment_registeration_confirm_indication_0".equals(tag)) {
          return new PatientCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_confirm_indication is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/upadac_fragment_registeration_confirm_pin_0".equals(tag)) {
          return new DrugGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_confirm_pin is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/upadac_fragment_registeration_create_pin_0".equals(tag)) {
          return new InjectionSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_create_pin is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/upadac_fragment_registeration_create_pin_success_0".equals(tag)) {
          return new InfoCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_create_pin_success is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/upadac_fragment_registeration_privacy_policy_0".equals(tag)) {
          return new PatientDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_privacy_policy is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/upadac_fragment_registration_main_details_0".equals(tag)) {
          return new UpadacRegistrationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registration_main_details is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/upadac_fragment_savings_card_display_0".equals(tag)) {
          return new SavingsCardActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_savings_card_display is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/upadac_fragment_savings_card_display_copay_0".equals(tag)) {
          return new SavingsCardBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_savings_card_display_copay is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/upadac_fragment_savings_card_important_information_0".equals(tag)) {
          return new DrugInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_savings_card_important_information is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/upadac_fragment_setup_fingerprint_0".equals(tag)) {
          return new ButtonPanelBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_setup_fingerprint is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/upadac_fragment_submit_a_claim_0".equals(tag)) {
          return new ConsentFormBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_submit_a_claim is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/upadac_fragment_switch_drug_info_0".equals(tag)) {
          return new SymptomFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_switch_drug_info is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/upadac_fragment_symptom_content_0".equals(tag)) {
          return new SimpleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_symptom_content is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/upadac_fragment_update_medication_settings_0".equals(tag)) {
          return new QuestionnaireBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_update_medication_settings is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/upadac_fragment_update_profile_0".equals(tag)) {
          return new PatientClaimFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_update_profile is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/upadac_fragment_update_symptom_location_0".equals(tag)) {
          return new DormeToAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_update_symptom_location is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/upadac_fragment_video_tutorial_0".equals(tag)) {
          return new VideoDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_video_tutorial is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/upadac_fragment_view_humira_symptom_report_0".equals(tag)) {
          return new PatientDetailsScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_view_humira_symptom_report is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/upadac_insurance_type_selection_list_0".equals(tag)) {
          return new RadioOptionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_insurance_type_selection_list is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/upadac_layout_item_add_feedback_0".equals(tag)) {
          return new QuestionnaireBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_layout_item_add_feedback is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/upadac_layout_list_item_symptom_report_avatar_0".equals(tag)) {
          return new IconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_layout_list_item_symptom_report_avatar is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/upadac_layout_list_item_symptom_report_chart_0".equals(tag)) {
          return new SymptomChartBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_layout_list_item_symptom_report_chart is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/upadac_layout_list_item_symptom_report_notes_0".equals(tag)) {
          return new RebatePortalItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_layout_list_item_symptom_report_notes is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/upadac_list_item_resource_normal_0".equals(tag)) {
          return new PatientHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_list_item_resource_normal is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/upadac_lq_header_0".equals(tag)) {
          return new TextPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_lq_header is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/upadac_main_activity_0".equals(tag)) {
          return new TopBarLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_main_activity is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/upadac_reminders_list_footer_0".equals(tag)) {
          return new DualButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_reminders_list_footer is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/upadac_reminders_list_header_0".equals(tag)) {
          return new SwitchSettingsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_reminders_list_header is invalid. Received: " + tag);
      }
      case  341: {
        // This id matches only the tag carrying the "layout-v23" folder qualifier. A view tagged
        // "layout/upadac_reminders_list_item_0" is rejected here.
        if ("layout-v23/upadac_reminders_list_item_0".equals(tag)) {
          return new ConsentFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_reminders_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids 301..341 that have no case here. The caller passes these on as null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper from the data binding library is the only dependency listed.
    // Layouts it knows about are resolved through it, not through this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // Takes a localized variable id and returns the name held for it in LayoutNames.variableNames.
    return LayoutNames.variableNames.get(localizedId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id it has never stored, and localized ids start at
    // 1, so any value above 0 means this mapper owns the layout.
    int localizedId = internalIds.get(layoutId);
    if(localizedId > 0) {
      // The tag is passed to the factory unchanged and compared with equals there. It must be a
      // String equal to the expected layout tag, or the factory throws.
      Object tag = view.getTag();
      if(tag == null) {
        // Every view this mapper binds must carry the layout tag set in XML. A missing tag fails
        // here before any factory method runs.
        throw new RuntimeException("view must have a tag");
      }
      // each block of 50 internal ids has its own factory method
      switch((localizedId - 1) / 50) {
        case 0: {
          return createBinding(component, view, localizedId, tag);
        }
        case 1: {
          return createBinding2(component, view, localizedId, tag);
        }
        case 2: {
          return createBinding3(component, view, localizedId, tag);
        }
        case 3: {
          return createBinding4(component, view, localizedId, tag);
        }
        case 4: {
          return bindLayout(component, view, localizedId, tag);
        }
        case 5: {
          return createBinding5(component, view, localizedId, tag);
        }
        case 6: {
          return createGroup7Binding(component, view, localizedId, tag);
        }
      }
    }
    // Null is the result both for an unknown layout id and for a block number with no case, that
    // is, localized ids above 350.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array, or a layout this mapper does not own, returns null before any tag is
    // read.
    if(view == null || view.length == 0 || internalIds.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is checked. When it is null this throws, and every other path in
    // this method returns null.
    if(view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot be looked up and is reported as 0, the same value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Unboxing is guarded, so a tag missing from the map yields 0 rather than a
    // NullPointerException. Callers must treat 0 as "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the map is created only when getLayoutId first reads it.
   */
  private static class LayoutIdMap {

    /**
     * Keys are layout tag strings and values are layout resource ids. The initial capacity equals
     * the 341 localized ids held in internalIds.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(341);
  }
}
