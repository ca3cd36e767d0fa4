/*
 * Turns an inflated layout's root view into the ViewDataBinding object for that layout, for the
 * androidx data binding runtime. getDataBinder looks the layout resource id up in the static
 * internalIds table to get an internal id from 1 to 349, then requires the root view to carry a
 * tag. It picks one of seven private factory methods by the block of 50 the id falls in, and that
 * factory compares the tag with the one string it expects, then either constructs the matching
 * binding class or throws. getLayoutId goes the other way, from a tag string to a resource id,
 * through LayoutIdMap, and convertBrIdToString turns variable ids into names through
 * InnerBrLookup. All tables are static, filled once in static initialisers, and only read by the
 * methods of this class.
 */
package com.dorviza.patientapp;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.databinding.ActivityAppSwitchSelectDrugBindingImpl;
import com.dorviza.patientapp.databinding.ActivityRisaHomeBindingImpl;
import com.dorviza.patientapp.databinding.CardBinding;
import com.dorviza.patientapp.databinding.WebViewProgressBinding;
import com.dorviza.patientapp.databinding.SettingsHeaderBindingImpl;
import com.dorviza.patientapp.databinding.DormeToBinding2;
import com.dorviza.patientapp.databinding.DormeToBindingImpl;
import com.dorviza.patientapp.databinding.DormeToBinding3;
import com.dorviza.patientapp.databinding.ProgressCardBinding;
import com.dorviza.patientapp.databinding.RecyclerSettingsBinding;
import com.dorviza.patientapp.databinding.CustomReminderBinding6;
import com.dorviza.patientapp.databinding.CalendarFragmentBindingImpl;
import com.dorviza.patientapp.databinding.CameraPreviewBinding2;
import com.dorviza.patientapp.databinding.ScanCameraBinding;
import com.dorviza.patientapp.databinding.FragmentCaregiverRinvoqBindingImpl;
import com.dorviza.patientapp.databinding.PatientDetailsBinding;
import com.dorviza.patientapp.databinding.PatientInfoBinding3;
import com.dorviza.patientapp.databinding.ReminderCardBinding2;
import com.dorviza.patientapp.databinding.CustomReminderBinding2;
import com.dorviza.patientapp.databinding.ScreenSelectionBinding;
import com.dorviza.patientapp.databinding.DoseEntryFormBinding;
import com.dorviza.patientapp.databinding.CalendarFormBinding;
import com.dorviza.patientapp.databinding.PrescriptionRebateBinding;
import com.dorviza.patientapp.databinding.SoltaRoBindingImpl;
import com.dorviza.patientapp.databinding.DiagnosisTreatmentBindingImpl;
import com.dorviza.patientapp.databinding.FragmentInjectionHomeBindingImpl;
import com.dorviza.patientapp.databinding.FragmentInjectionLotNumberBindingImpl;
import com.dorviza.patientapp.databinding.ButtonCardBinding;
import com.dorviza.patientapp.databinding.ButtonsScrollBinding;
import com.dorviza.patientapp.databinding.InjectionDetailsBindingImpl;
import com.dorviza.patientapp.databinding.ActionButtonsBinding2;
import com.dorviza.patientapp.databinding.ProfileBinding2;
import com.dorviza.patientapp.databinding.PresenterButtonBinding;
import com.dorviza.patientapp.databinding.ExpandableCardsBinding;
import com.dorviza.patientapp.databinding.ListItemsBinding;
import com.dorviza.patientapp.databinding.FragmentOwnAmbassadorBindingImpl;
import com.dorviza.patientapp.databinding.FragmentOwnAmbassadorSetupBindingImpl;
import com.dorviza.patientapp.databinding.ValidatedFormBinding;
import com.dorviza.patientapp.databinding.PatientInfoBinding;
import com.dorviza.patientapp.databinding.RebatePortalBinding;
import com.dorviza.patientapp.databinding.RebatePortalBinding2;
import com.dorviza.patientapp.databinding.FragmentRebateClaimUploadBindingImpl;
import com.dorviza.patientapp.databinding.RegistrationFormBinding2;
import com.dorviza.patientapp.databinding.PatientFormBinding2;
import com.dorviza.patientapp.databinding.PatientRegistrationBinding;
import com.dorviza.patientapp.databinding.RegistrationFormBinding5;
import com.dorviza.patientapp.databinding.FragmentResetYourPinBindingImpl;
import com.dorviza.patientapp.databinding.MedicationRemindersBinding2;
import com.dorviza.patientapp.databinding.MedicationReminderBinding;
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
import com.dorviza.patientapp.databinding.ScrollDetailsBinding;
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
import com.dorviza.patientapp.databinding.InputFieldBinding;
import com.dorviza.patientapp.databinding.ButtonPanelBinding;
import com.dorviza.patientapp.databinding.ButtonPanelBinding3;
import com.dorviza.patientapp.databinding.ActionButtonsBinding;
import com.dorviza.patientapp.databinding.ActionDialogBinding;
import com.dorviza.patientapp.databinding.AvatarListItemBindingImpl;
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
import com.dorviza.patientapp.databinding.DiagnosisCardBinding;
import com.dorviza.patientapp.databinding.MeasuredWebViewBindingImpl;
import com.dorviza.patientapp.databinding.RadioGroupBinding;
import com.dorviza.patientapp.databinding.LotAndExpiryBinding;
import com.dorviza.patientapp.databinding.ReminderToggleBindingImpl;
import com.dorviza.patientapp.databinding.PatientProfileBinding;
import com.dorviza.patientapp.databinding.CustomReminderBinding4;
import com.dorviza.patientapp.databinding.DescriptionBinding;
import com.dorviza.patientapp.databinding.QuestionsRadioBinding;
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
import com.dorviza.patientapp.databinding.RadioQuestionBinding;
import com.dorviza.patientapp.databinding.DialPadBinding;
import com.dorviza.patientapp.databinding.ScrollableOptionsBinding;
import com.dorviza.patientapp.databinding.ListItemsScrollBinding;
import com.dorviza.patientapp.databinding.MoreFragmentBinding;
import com.dorviza.patientapp.databinding.TextInputFormBinding;
import com.dorviza.patientapp.databinding.ItemCardBinding;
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
import com.dorviza.patientapp.databinding.ActionFooterBinding;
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
import com.dorviza.patientapp.databinding.PatientFormBinding3;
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
import com.dorviza.patientapp.databinding.CardDetailBinding;
import com.dorviza.patientapp.databinding.CustomReminderBindingImpl;
import com.dorviza.patientapp.databinding.CardFrameBinding;
import com.dorviza.patientapp.databinding.RadioOptionsBinding;
import com.dorviza.patientapp.databinding.WebContentBinding;
import com.dorviza.patientapp.databinding.WebViewBinding;
import com.dorviza.patientapp.databinding.ScrollContentBinding;
import com.dorviza.patientapp.databinding.TopBarBinding2;
import com.dorviza.patientapp.databinding.ScrollContentBinding2;
import com.dorviza.patientapp.databinding.EditTextFormBinding;
import com.dorviza.patientapp.databinding.RisaReminderItemBindingImpl;
import com.dorviza.patientapp.databinding.ButtonPanelBinding2;
import com.dorviza.patientapp.databinding.ConsentFormBinding2;
import com.dorviza.patientapp.databinding.ConstraintCardBinding;
import com.dorviza.patientapp.databinding.TwoLineItemBinding;
import com.dorviza.patientapp.databinding.LoadingWebBinding;
import com.dorviza.patientapp.databinding.IndicationBinding;
import com.dorviza.patientapp.databinding.ConfirmationButtonBinding;
import com.dorviza.patientapp.databinding.IndicationItemBinding;
import com.dorviza.patientapp.databinding.DismissBannerBinding;
import com.dorviza.patientapp.databinding.IndicationBinding2;
import com.dorviza.patientapp.databinding.GarnoVioBinding;
import com.dorviza.patientapp.databinding.TwoTextLayoutBindingImpl;
import com.dorviza.patientapp.databinding.CardViewBindingImpl;
import com.dorviza.patientapp.databinding.PatientInfoBinding4;
import com.dorviza.patientapp.databinding.PatientDetailsBinding3;
import com.dorviza.patientapp.databinding.RowUpaActivityViewMoreBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentAmbassadorSetupBindingImpl;
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding5;
import com.dorviza.patientapp.databinding.ConsentButtonsBinding;
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding7;
import com.dorviza.patientapp.databinding.MoreMenuBinding;
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding9;
import com.dorviza.patientapp.databinding.ImageCardBinding4;
import com.dorviza.patientapp.databinding.AnimatedInputFormBinding;
import com.dorviza.patientapp.databinding.SwitchSettingsBinding4;
import com.dorviza.patientapp.databinding.SymptomRatingBinding;
import com.dorviza.patientapp.databinding.CameraPreviewBinding5;
import com.dorviza.patientapp.databinding.TabbedCardBinding;
import com.dorviza.patientapp.databinding.ActionGridBinding;
import com.dorviza.patientapp.databinding.ActionCardBinding;
import com.dorviza.patientapp.databinding.RecyclerCardBinding;
import com.dorviza.patientapp.databinding.ProfileSettingsBinding;
import com.dorviza.patientapp.databinding.RadioSurveyBinding;
import com.dorviza.patientapp.databinding.TextInputBinding2;
import com.dorviza.patientapp.databinding.GoalEditBinding4;
import com.dorviza.patientapp.databinding.UpaFragmentUpdateSymptomContentBindingImpl;
import com.dorviza.patientapp.databinding.UpadacFragmentCompleteSavingCardBindingImpl;
import com.dorviza.patientapp.databinding.CardTabsBinding;
import com.dorviza.patientapp.databinding.UpadacFragmentConfirmPaymentAddressBindingImpl;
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
import android.util.SparseArray;

/**
 * The androidx runtime reaches these layouts only through the overridden public methods below; the
 * private tables and factory methods exist to serve them. The class keeps no instance state, so
 * separate instances behave identically and share the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The upper-case constants step by 52 per suffix: A is 27, A0 is 79 (27 + 52), then 131, 183,
   * 235, 287, and A5 is 339. In general a bare upper-case name holds 26 + letter position, and a
   * suffixed one adds 52 × (suffix + 1) to that.
   */
  private static final int layoutIdUpperA = 27;

  private static final int layoutIdUpperA0 = 79;

  private static final int layoutIdUpperA1 = 131;

  private static final int layoutIdUpperA2 = 183;

  private static final int layoutIdUpperA3 = 235;

  private static final int layoutIdUpperA4 = 287;

  private static final int layoutIdUpperA5 = 339;

  /**
   * B is letter 2, so its bare value is 26 + 2 = 28; B3 = 28 + 52 × 4 = 236 and B5 = 28 + 52 × 6 =
   * 340.
   */
  private static final int layoutIdUpperB = 28;

  private static final int layoutIdUpperB0 = 80;

  private static final int layoutIdUpperB1 = 132;

  private static final int layoutIdUpperB2 = 184;

  private static final int layoutIdUpperB3 = 236;

  private static final int layoutIdUpperB4 = 288;

  private static final int layoutIdUpperB5 = 340;

  /**
   * C5 = 29 + 52 × 6 = 341 is the largest value held by any constant in this class; internal ids
   * 342 to 349 in the table below have no constant with the same value.
   */
  private static final int layoutIdUpperC = 29;

  private static final int layoutIdUpperC0 = 81;

  private static final int layoutIdUpperC1 = 133;

  private static final int layoutIdUpperC2 = 185;

  private static final int layoutIdUpperC3 = 237;

  private static final int layoutIdUpperC4 = 289;

  private static final int layoutIdUpperC5 = 341;

  /**
   * From D onward the upper-case series stops at suffix 4: D4 = 30 + 52 × 5 = 290, and no constant
   * holds 342, the value a D5 would have.
   */
  private static final int layoutIdUpperD = 30;

  private static final int layoutIdUpperD0 = 82;

  private static final int layoutIdUpperD1 = 134;

  private static final int layoutIdUpperD2 = 186;

  private static final int layoutIdUpperD3 = 238;

  private static final int layoutIdUpperD4 = 290;

  /**
   * E is 31, and each suffix adds 52: 83, 135, 187, 239, 291.
   */
  private static final int layoutIdUpperE = 31;

  private static final int layoutIdUpperE0 = 83;

  private static final int layoutIdUpperE1 = 135;

  private static final int layoutIdUpperE2 = 187;

  private static final int layoutIdUpperE3 = 239;

  private static final int layoutIdUpperE4 = 291;

  private static final int layoutIdUpperF = 32;

  private static final int layoutIdUpperF0 = 84;

  private static final int layoutIdUpperF1 = 136;

  private static final int layoutIdUpperF2 = 188;

  private static final int layoutIdUpperF3 = 240;

  private static final int layoutIdUpperF4 = 292;

  /**
   * G is 33; G2 = 33 + 52 × 3 = 189, which falls in the upper-case suffix-2 block, 183 to 208.
   */
  private static final int layoutIdUpperG = 33;

  private static final int layoutIdUpperG0 = 85;

  private static final int layoutIdUpperG1 = 137;

  private static final int layoutIdUpperG2 = 189;

  private static final int layoutIdUpperG3 = 241;

  private static final int layoutIdUpperG4 = 293;

  private static final int layoutIdUpperH = 34;

  private static final int layoutIdUpperH0 = 86;

  private static final int layoutIdUpperH1 = 138;

  private static final int layoutIdUpperH2 = 190;

  private static final int layoutIdUpperH3 = 242;

  private static final int layoutIdUpperH4 = 294;

  private static final int layoutIdUpperI = 35;

  private static final int layoutIdUpperI0 = 87;

  private static final int layoutIdUpperI1 = 139;

  private static final int layoutIdUpperI2 = 191;

  private static final int layoutIdUpperI3 = 243;

  private static final int layoutIdUpperI4 = 295;

  private static final int layoutIdUpperJ = 36;

  private static final int layoutIdUpperJ0 = 88;

  private static final int layoutIdUpperJ1 = 140;

  private static final int layoutIdUpperJ2 = 192;

  private static final int layoutIdUpperJ3 = 244;

  private static final int layoutIdUpperJ4 = 296;

  private static final int layoutIdUpperK = 37;

  private static final int layoutIdUpperK0 = 89;

  private static final int layoutIdUpperK1 = 141;

  private static final int layoutIdUpperK2 = 193;

  private static final int layoutIdUpperK3 = 245;

  private static final int layoutIdUpperK4 = 297;

  /**
   * L is 38; the bare upper-case values run from 27 for A to 52 for Z, one per letter with no
   * gaps.
   */
  private static final int layoutIdUpperL = 38;

  private static final int layoutIdUpperL0 = 90;

  private static final int layoutIdUpperL1 = 142;

  private static final int layoutIdUpperL2 = 194;

  private static final int layoutIdUpperL3 = 246;

  private static final int layoutIdUpperL4 = 298;

  private static final int layoutIdUpperM = 39;

  private static final int layoutIdUpperM0 = 91;

  private static final int layoutIdUpperM1 = 143;

  private static final int layoutIdUpperM2 = 195;

  private static final int layoutIdUpperM3 = 247;

  private static final int layoutIdUpperM4 = 299;

  private static final int layoutIdUpperN = 40;

  private static final int layoutIdUpperN0 = 92;

  private static final int layoutIdUpperN1 = 144;

  private static final int layoutIdUpperN2 = 196;

  private static final int layoutIdUpperN3 = 248;

  private static final int layoutIdUpperN4 = 300;

  /**
   * O is 41; O3 = 41 + 52 × 4 = 249, inside the upper-case suffix-3 block, 235 to 260.
   */
  private static final int layoutIdUpperO = 41;

  private static final int layoutIdUpperO0 = 93;

  private static final int layoutIdUpperO1 = 145;

  private static final int layoutIdUpperO2 = 197;

  private static final int layoutIdUpperO3 = 249;

  private static final int layoutIdUpperO4 = 301;

  private static final int layoutIdUpperP = 42;

  private static final int layoutIdUpperP0 = 94;

  private static final int layoutIdUpperP1 = 146;

  private static final int layoutIdUpperP2 = 198;

  private static final int layoutIdUpperP3 = 250;

  private static final int layoutIdUpperP4 = 302;

  private static final int layoutIdUpperQ = 43;

  private static final int layoutIdUpperQ0 = 95;

  private static final int layoutIdUpperQ1 = 147;

  private static final int layoutIdUpperQ2 = 199;

  private static final int layoutIdUpperQ3 = 251;

  private static final int layoutIdUpperQ4 = 303;

  /**
   * R is 44; R1 = 44 + 52 × 2 = 148.
   */
  private static final int layoutIdUpperR = 44;

  private static final int layoutIdUpperR0 = 96;

  private static final int layoutIdUpperR1 = 148;

  private static final int layoutIdUpperR2 = 200;

  private static final int layoutIdUpperR3 = 252;

  private static final int layoutIdUpperR4 = 304;

  private static final int layoutIdUpperS = 45;

  private static final int layoutIdUpperS0 = 97;

  private static final int layoutIdUpperS1 = 149;

  private static final int layoutIdUpperS2 = 201;

  private static final int layoutIdUpperS3 = 253;

  private static final int layoutIdUpperS4 = 305;

  private static final int layoutIdUpperT = 46;

  private static final int layoutIdUpperT0 = 98;

  private static final int layoutIdUpperT1 = 150;

  private static final int layoutIdUpperT2 = 202;

  private static final int layoutIdUpperT3 = 254;

  private static final int layoutIdUpperT4 = 306;

  /**
   * U is 47; U4 = 47 + 52 × 5 = 307.
   */
  private static final int layoutIdUpperU = 47;

  private static final int layoutIdUpperU0 = 99;

  private static final int layoutIdUpperU1 = 151;

  private static final int layoutIdUpperU2 = 203;

  private static final int layoutIdUpperU3 = 255;

  private static final int layoutIdUpperU4 = 307;

  private static final int layoutIdUpperV = 48;

  private static final int layoutIdUpperV0 = 100;

  private static final int layoutIdUpperV1 = 152;

  private static final int layoutIdUpperV2 = 204;

  private static final int layoutIdUpperV3 = 256;

  private static final int layoutIdUpperV4 = 308;

  private static final int layoutIdUpperW = 49;

  private static final int layoutIdUpperW0 = 101;

  private static final int layoutIdUpperW1 = 153;

  private static final int layoutIdUpperW2 = 205;

  private static final int layoutIdUpperW3 = 257;

  private static final int layoutIdUpperW4 = 309;

  /**
   * X is 50; X2 = 50 + 52 × 3 = 206.
   */
  private static final int layoutIdUpperX = 50;

  private static final int layoutIdUpperX0 = 102;

  private static final int layoutIdUpperX1 = 154;

  private static final int layoutIdUpperX2 = 206;

  private static final int layoutIdUpperX3 = 258;

  private static final int layoutIdUpperX4 = 310;

  private static final int layoutIdUpperY = 51;

  private static final int layoutIdUpperY0 = 103;

  private static final int layoutIdUpperY1 = 155;

  private static final int layoutIdUpperY2 = 207;

  private static final int layoutIdUpperY3 = 259;

  private static final int layoutIdUpperY4 = 311;

  /**
   * Z is 52 and ends the bare upper-case run; Z0 is 104, and the next value up, 105, belongs to
   * the lower-case A1.
   */
  private static final int layoutIdUpperZ = 52;

  private static final int layoutIdUpperZ0 = 104;

  private static final int layoutIdUpperZ1 = 156;

  private static final int layoutIdUpperZ2 = 208;

  private static final int layoutIdUpperZ3 = 260;

  /**
   * 312 ends the last full upper-case block, 287 to 312, which comes right after the lower-case
   * suffix-4 block, 261 to 286.
   */
  private static final int layoutIdUpperZ4 = 312;

  /**
   * The lower-case series has no bare constant for letters A to L; LAYOUT_GROUP_1 to
   * LAYOUT_GROUP_12 hold the values 1 to 12 in their place, and layoutIdLowerM continues at 13.
   */
  private static final int LAYOUT_GROUP_1 = 1;

  /**
   * Lower-case suffixed values follow letter position + 52 × (suffix + 1): A0 = 1 + 52 = 53, up to
   * A5 = 1 + 52 × 6 = 313.
   */
  private static final int layoutIdLowerA0 = 53;

  private static final int layoutIdLowerA1 = 105;

  private static final int layoutIdLowerA2 = 157;

  private static final int layoutIdLowerA3 = 209;

  private static final int layoutIdLowerA4 = 261;

  private static final int layoutIdLowerA5 = 313;

  /**
   * LAYOUT_GROUP_2 holds 2, the value a bare lower-case B would have; B0 to B5 below still follow
   * the 52-step pattern from 54.
   */
  private static final int LAYOUT_GROUP_2 = 2;

  private static final int layoutIdLowerB0 = 54;

  private static final int layoutIdLowerB1 = 106;

  private static final int layoutIdLowerB2 = 158;

  private static final int layoutIdLowerB3 = 210;

  private static final int layoutIdLowerB4 = 262;

  private static final int layoutIdLowerB5 = 314;

  private static final int LAYOUT_GROUP_3 = 3;

  private static final int layoutIdLowerC0 = 55;

  private static final int layoutIdLowerC1 = 107;

  private static final int layoutIdLowerC2 = 159;

  private static final int layoutIdLowerC3 = 211;

  private static final int layoutIdLowerC4 = 263;

  private static final int layoutIdLowerC5 = 315;

  private static final int LAYOUT_GROUP_4 = 4;

  private static final int layoutIdLowerD0 = 56;

  private static final int layoutIdLowerD1 = 108;

  private static final int layoutIdLowerD2 = 160;

  private static final int layoutIdLowerD3 = 212;

  private static final int layoutIdLowerD4 = 264;

  private static final int layoutIdLowerD5 = 316;

  private static final int LAYOUT_GROUP_5 = 5;

  private static final int layoutIdLowerE0 = 57;

  private static final int layoutIdLowerE1 = 109;

  private static final int layoutIdLowerE2 = 161;

  private static final int layoutIdLowerE3 = 213;

  private static final int layoutIdLowerE4 = 265;

  private static final int layoutIdLowerE5 = 317;

  private static final int LAYOUT_GROUP_6 = 6;

  /**
   * F0 = 6 + 52 = 58; the lower-case suffix-0 block runs from 53 (A0) to 78 (Z0).
   */
  private static final int layoutIdLowerF0 = 58;

  private static final int layoutIdLowerF1 = 110;

  private static final int layoutIdLowerF2 = 162;

  private static final int layoutIdLowerF3 = 214;

  private static final int layoutIdLowerF4 = 266;

  private static final int layoutIdLowerF5 = 318;

  private static final int LAYOUT_GROUP_7 = 7;

  private static final int layoutIdLowerG0 = 59;

  private static final int layoutIdLowerG1 = 111;

  private static final int layoutIdLowerG2 = 163;

  private static final int layoutIdLowerG3 = 215;

  private static final int layoutIdLowerG4 = 267;

  private static final int layoutIdLowerG5 = 319;

  private static final int LAYOUT_GROUP_8 = 8;

  private static final int layoutIdLowerH0 = 60;

  private static final int layoutIdLowerH1 = 112;

  private static final int layoutIdLowerH2 = 164;

  private static final int layoutIdLowerH3 = 216;

  private static final int layoutIdLowerH4 = 268;

  private static final int layoutIdLowerH5 = 320;

  private static final int LAYOUT_GROUP_9 = 9;

  private static final int layoutIdLowerI0 = 61;

  private static final int layoutIdLowerI1 = 113;

  private static final int layoutIdLowerI2 = 165;

  private static final int layoutIdLowerI3 = 217;

  private static final int layoutIdLowerI4 = 269;

  private static final int layoutIdLowerI5 = 321;

  /**
   * LAYOUT_GROUP_10 holds 10; the values next to it, 9 and 11, are held by LAYOUT_GROUP_9 and
   * LAYOUT_GROUP_11.
   */
  private static final int LAYOUT_GROUP_10 = 10;

  private static final int layoutIdLowerJ0 = 62;

  private static final int layoutIdLowerJ1 = 114;

  private static final int layoutIdLowerJ2 = 166;

  private static final int layoutIdLowerJ3 = 218;

  private static final int layoutIdLowerJ4 = 270;

  private static final int layoutIdLowerJ5 = 322;

  /**
   * LAYOUT_GROUP_11, value 11, appears in the case labels of createBinding5, which are written
   * LAYOUT_GROUP_11 + 240 to LAYOUT_GROUP_11 + 289, giving 251 to 300. Editing this value moves
   * all fifty labels together, away from the internal ids that getDataBinder sends to that method.
   */
  private static final int LAYOUT_GROUP_11 = 11;

  private static final int layoutIdLowerK0 = 63;

  private static final int layoutIdLowerK1 = 115;

  private static final int layoutIdLowerK2 = 167;

  private static final int layoutIdLowerK3 = 219;

  private static final int layoutIdLowerK4 = 271;

  private static final int layoutIdLowerK5 = 323;

  /**
   * LAYOUT_GROUP_12 holds 12 and is the last group constant; the bare lower-case series starts
   * with M at 13.
   */
  private static final int LAYOUT_GROUP_12 = 12;

  private static final int layoutIdLowerL0 = 64;

  private static final int layoutIdLowerL1 = 116;

  private static final int layoutIdLowerL2 = 168;

  private static final int layoutIdLowerL3 = 220;

  private static final int layoutIdLowerL4 = 272;

  private static final int layoutIdLowerL5 = 324;

  /**
   * M is letter 13, so its bare value equals its position; the suffixes add 52 each: 65, 117, 169,
   * 221, 273, 325.
   */
  private static final int layoutIdLowerM = 13;

  private static final int layoutIdLowerM0 = 65;

  private static final int layoutIdLowerM1 = 117;

  private static final int layoutIdLowerM2 = 169;

  private static final int layoutIdLowerM3 = 221;

  private static final int layoutIdLowerM4 = 273;

  private static final int layoutIdLowerM5 = 325;

  private static final int layoutIdLowerN = 14;

  private static final int layoutIdLowerN0 = 66;

  private static final int layoutIdLowerN1 = 118;

  private static final int layoutIdLowerN2 = 170;

  private static final int layoutIdLowerN3 = 222;

  private static final int layoutIdLowerN4 = 274;

  private static final int layoutIdLowerN5 = 326;

  private static final int layoutIdLowerO = 15;

  private static final int layoutIdLowerO0 = 67;

  private static final int layoutIdLowerO1 = 119;

  private static final int layoutIdLowerO2 = 171;

  private static final int layoutIdLowerO3 = 223;

  private static final int layoutIdLowerO4 = 275;

  private static final int layoutIdLowerO5 = 327;

  private static final int layoutIdLowerP = 16;

  private static final int layoutIdLowerP0 = 68;

  private static final int layoutIdLowerP1 = 120;

  private static final int layoutIdLowerP2 = 172;

  private static final int layoutIdLowerP3 = 224;

  private static final int layoutIdLowerP4 = 276;

  private static final int layoutIdLowerP5 = 328;

  /**
   * Q is 17; Q5 = 17 + 52 × 6 = 329.
   */
  private static final int layoutIdLowerQ = 17;

  private static final int layoutIdLowerQ0 = 69;

  private static final int layoutIdLowerQ1 = 121;

  private static final int layoutIdLowerQ2 = 173;

  private static final int layoutIdLowerQ3 = 225;

  private static final int layoutIdLowerQ4 = 277;

  private static final int layoutIdLowerQ5 = 329;

  private static final int layoutIdLowerR = 18;

  private static final int layoutIdLowerR0 = 70;

  private static final int layoutIdLowerR1 = 122;

  private static final int layoutIdLowerR2 = 174;

  private static final int layoutIdLowerR3 = 226;

  private static final int layoutIdLowerR4 = 278;

  private static final int layoutIdLowerR5 = 330;

  private static final int layoutIdLowerS = 19;

  private static final int layoutIdLowerS0 = 71;

  private static final int layoutIdLowerS1 = 123;

  private static final int layoutIdLowerS2 = 175;

  private static final int layoutIdLowerS3 = 227;

  private static final int layoutIdLowerS4 = 279;

  private static final int layoutIdLowerS5 = 331;

  private static final int layoutIdLowerT = 20;

  private static final int layoutIdLowerT0 = 72;

  private static final int layoutIdLowerT1 = 124;

  private static final int layoutIdLowerT2 = 176;

  private static final int layoutIdLowerT3 = 228;

  private static final int layoutIdLowerT4 = 280;

  private static final int layoutIdLowerT5 = 332;

  /**
   * U is 21; U3 = 21 + 52 × 4 = 229, inside the lower-case suffix-3 block, 209 to 234.
   */
  private static final int layoutIdLowerU = 21;

  private static final int layoutIdLowerU0 = 73;

  private static final int layoutIdLowerU1 = 125;

  private static final int layoutIdLowerU2 = 177;

  private static final int layoutIdLowerU3 = 229;

  private static final int layoutIdLowerU4 = 281;

  private static final int layoutIdLowerU5 = 333;

  private static final int layoutIdLowerV = 22;

  private static final int layoutIdLowerV0 = 74;

  private static final int layoutIdLowerV1 = 126;

  private static final int layoutIdLowerV2 = 178;

  private static final int layoutIdLowerV3 = 230;

  private static final int layoutIdLowerV4 = 282;

  private static final int layoutIdLowerV5 = 334;

  private static final int layoutIdLowerW = 23;

  private static final int layoutIdLowerW0 = 75;

  private static final int layoutIdLowerW1 = 127;

  private static final int layoutIdLowerW2 = 179;

  private static final int layoutIdLowerW3 = 231;

  private static final int layoutIdLowerW4 = 283;

  private static final int layoutIdLowerW5 = 335;

  /**
   * X is 24; X5 = 24 + 52 × 6 = 336.
   */
  private static final int layoutIdLowerX = 24;

  private static final int layoutIdLowerX0 = 76;

  private static final int layoutIdLowerX1 = 128;

  private static final int layoutIdLowerX2 = 180;

  private static final int layoutIdLowerX3 = 232;

  private static final int layoutIdLowerX4 = 284;

  private static final int layoutIdLowerX5 = 336;

  private static final int layoutIdLowerY = 25;

  private static final int layoutIdLowerY0 = 77;

  private static final int layoutIdLowerY1 = 129;

  private static final int layoutIdLowerY2 = 181;

  private static final int layoutIdLowerY3 = 233;

  private static final int layoutIdLowerY4 = 285;

  private static final int layoutIdLowerY5 = 337;

  /**
   * Z is 26 and ends the low run from 1 to 26, which the twelve group constants and the bare
   * lower-case letters M to Z share.
   */
  private static final int layoutIdLowerZ = 26;

  private static final int layoutIdLowerZ0 = 78;

  private static final int layoutIdLowerZ1 = 130;

  private static final int layoutIdLowerZ2 = 182;

  private static final int layoutIdLowerZ3 = 234;

  private static final int layoutIdLowerZ4 = 286;

  /**
   * Z5 = 338 closes the lower-case suffix-5 block, 313 to 338. Together the constants name each
   * integer from 1 to 341 exactly once, and the three highest, 339 to 341, are upper-case A5, B5
   * and C5.
   */
  private static final int layoutIdLowerZ5 = 338;

  // Maps layout resource ids to the internal layout ids above.
  private static final SparseIntArray internalIds = new SparseIntArray(345);

    static {
        // Internal ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold,
        // and getDataBinder treats any value not above 0 as an unknown layout. Storing 0 as a
        // value would make that layout look unknown.
        internalIds.put(2131558429, 1);
        internalIds.put(2131558437, 2);
        internalIds.put(2131558440, 3);
        internalIds.put(2131558448, 4);
        internalIds.put(2131558526, 5);
        internalIds.put(2131558528, 6);
        internalIds.put(2131558529, 7);
        internalIds.put(2131558530, 8);
        internalIds.put(2131558531, 9);
        // The keys are not contiguous: 2131558531 is followed by 2131558533, so 2131558532 has no
        // entry and gets 0 from get. The values still go up by exactly one, 9 then 10.
        internalIds.put(2131558533, 10);
        internalIds.put(2131558534, 11);
        internalIds.put(2131558535, 12);
        internalIds.put(2131558536, 13);
        internalIds.put(2131558538, 14);
        internalIds.put(2131558539, 15);
        internalIds.put(2131558540, 16);
        internalIds.put(2131558541, 17);
        internalIds.put(2131558543, 18);
        internalIds.put(2131558544, 19);
        internalIds.put(2131558545, 20);
        internalIds.put(2131558546, 21);
        internalIds.put(2131558549, 22);
        internalIds.put(2131558550, 23);
        internalIds.put(2131558551, 24);
        internalIds.put(2131558554, 25);
        internalIds.put(2131558557, 26);
        internalIds.put(2131558559, 27);
        internalIds.put(2131558561, 28);
        internalIds.put(2131558562, 29);
        internalIds.put(2131558563, 30);
        internalIds.put(2131558564, 31);
        internalIds.put(2131558566, 32);
        internalIds.put(2131558568, 33);
        internalIds.put(2131558569, 34);
        internalIds.put(2131558570, 35);
        internalIds.put(2131558574, 36);
        internalIds.put(2131558577, 37);
        internalIds.put(2131558578, 38);
        internalIds.put(2131558580, 39);
        internalIds.put(2131558586, 40);
        internalIds.put(2131558587, 41);
        internalIds.put(2131558588, 42);
        internalIds.put(2131558589, 43);
        internalIds.put(2131558590, 44);
        internalIds.put(2131558591, 45);
        internalIds.put(2131558592, 46);
        internalIds.put(2131558593, 47);
        internalIds.put(2131558595, 48);
        internalIds.put(2131558598, 49);
        // Id 50 is the last one with (id − 1) / 50 = 0, so it is the top of the range
        // createBinding serves.
        internalIds.put(2131558599, 50);
        // Id 51 starts the second block: (51 − 1) / 50 = 1 sends it to createBinding7.
        internalIds.put(2131558601, 51);
        internalIds.put(2131558604, 52);
        internalIds.put(2131558608, 53);
        internalIds.put(2131558613, 54);
        internalIds.put(2131558614, 55);
        internalIds.put(2131558615, 56);
        internalIds.put(2131558618, 57);
        internalIds.put(2131558620, 58);
        internalIds.put(2131558621, 59);
        internalIds.put(2131558625, 60);
        internalIds.put(2131558626, 61);
        internalIds.put(2131558627, 62);
        internalIds.put(2131558628, 63);
        internalIds.put(2131558629, 64);
        internalIds.put(2131558630, 65);
        internalIds.put(2131558635, 66);
        internalIds.put(2131558636, 67);
        internalIds.put(2131558637, 68);
        internalIds.put(2131558639, 69);
        internalIds.put(2131558640, 70);
        internalIds.put(2131558641, 71);
        internalIds.put(2131558644, 72);
        internalIds.put(2131558650, 73);
        internalIds.put(2131558651, 74);
        internalIds.put(2131558652, 75);
        internalIds.put(2131558653, 76);
        internalIds.put(2131558655, 77);
        internalIds.put(2131558656, 78);
        internalIds.put(2131558658, 79);
        internalIds.put(2131558659, 80);
        internalIds.put(2131558660, 81);
        internalIds.put(2131558664, 82);
        internalIds.put(2131558665, 83);
        internalIds.put(2131558669, 84);
        internalIds.put(2131558670, 85);
        internalIds.put(2131558671, 86);
        internalIds.put(2131558672, 87);
        internalIds.put(2131558673, 88);
        internalIds.put(2131558674, 89);
        internalIds.put(2131558675, 90);
        internalIds.put(2131558676, 91);
        internalIds.put(2131558677, 92);
        internalIds.put(2131558678, 93);
        internalIds.put(2131558679, 94);
        internalIds.put(2131558680, 95);
        internalIds.put(2131558681, 96);
        internalIds.put(2131558682, 97);
        internalIds.put(2131558685, 98);
        internalIds.put(2131558688, 99);
        // The keys jump from 2131558688 to 2131558721 here while the value goes from 99 to 100, so
        // the dispatch arithmetic depends only on the internal ids and never on gaps between
        // resource numbers.
        internalIds.put(2131558721, 100);
        // Id 101 opens the block that createBinding3 serves, since (101 − 1) / 50 = 2.
        internalIds.put(2131558724, 101);
        internalIds.put(2131558727, 102);
        internalIds.put(2131558728, 103);
        internalIds.put(2131558735, 104);
        internalIds.put(2131558739, 105);
        internalIds.put(2131558740, 106);
        internalIds.put(2131558741, 107);
        internalIds.put(2131558742, 108);
        internalIds.put(2131558746, 109);
        internalIds.put(2131558748, 110);
        internalIds.put(2131558749, 111);
        internalIds.put(2131558750, 112);
        internalIds.put(2131558751, 113);
        internalIds.put(2131558752, 114);
        internalIds.put(2131558753, 115);
        internalIds.put(2131558754, 116);
        internalIds.put(2131558755, 117);
        internalIds.put(2131558756, 118);
        internalIds.put(2131558757, 119);
        internalIds.put(2131558758, 120);
        internalIds.put(2131558759, 121);
        internalIds.put(2131558760, 122);
        internalIds.put(2131558761, 123);
        internalIds.put(2131558762, 124);
        internalIds.put(2131558763, 125);
        internalIds.put(2131558764, 126);
        internalIds.put(2131558765, 127);
        internalIds.put(2131558766, 128);
        internalIds.put(2131558767, 129);
        internalIds.put(2131558769, 130);
        internalIds.put(2131558775, 131);
        internalIds.put(2131558777, 132);
        internalIds.put(2131558778, 133);
        internalIds.put(2131558779, 134);
        internalIds.put(2131558780, 135);
        internalIds.put(2131558781, 136);
        internalIds.put(2131558783, 137);
        internalIds.put(2131558786, 138);
        internalIds.put(2131558788, 139);
        internalIds.put(2131558790, 140);
        internalIds.put(2131558793, 141);
        internalIds.put(2131558794, 142);
        internalIds.put(2131558796, 143);
        internalIds.put(2131558797, 144);
        internalIds.put(2131558798, 145);
        internalIds.put(2131558799, 146);
        internalIds.put(2131558800, 147);
        internalIds.put(2131558803, 148);
        internalIds.put(2131558814, 149);
        // The largest key gap in the table, from 2131558814 to 2131558908, still moves the
        // internal id by only one, 149 to 150.
        internalIds.put(2131558908, 150);
        // Id 151 opens the block that createBinding4 serves: (151 − 1) / 50 = 3.
        internalIds.put(2131558909, 151);
        internalIds.put(2131558923, 152);
        internalIds.put(2131558924, 153);
        internalIds.put(2131558925, 154);
        internalIds.put(2131558926, 155);
        internalIds.put(2131558927, 156);
        internalIds.put(2131558928, 157);
        internalIds.put(2131558932, 158);
        internalIds.put(2131558933, 159);
        internalIds.put(2131558934, 160);
        internalIds.put(2131558935, 161);
        internalIds.put(2131558936, 162);
        internalIds.put(2131558937, 163);
        internalIds.put(2131558938, 164);
        internalIds.put(2131558939, 165);
        internalIds.put(2131558940, 166);
        internalIds.put(2131558941, 167);
        internalIds.put(2131558943, 168);
        internalIds.put(2131558946, 169);
        internalIds.put(2131558947, 170);
        internalIds.put(2131558948, 171);
        internalIds.put(2131558949, 172);
        internalIds.put(2131558950, 173);
        internalIds.put(2131558952, 174);
        internalIds.put(2131558953, 175);
        internalIds.put(2131558954, 176);
        internalIds.put(2131558956, 177);
        internalIds.put(2131558957, 178);
        internalIds.put(2131558958, 179);
        internalIds.put(2131558959, 180);
        internalIds.put(2131558960, 181);
        internalIds.put(2131558961, 182);
        internalIds.put(2131558962, 183);
        internalIds.put(2131558963, 184);
        internalIds.put(2131558964, 185);
        internalIds.put(2131558965, 186);
        internalIds.put(2131558966, 187);
        internalIds.put(2131558968, 188);
        internalIds.put(2131558969, 189);
        internalIds.put(2131558970, 190);
        internalIds.put(2131558971, 191);
        internalIds.put(2131558972, 192);
        internalIds.put(2131558973, 193);
        internalIds.put(2131558974, 194);
        internalIds.put(2131558975, 195);
        internalIds.put(2131558976, 196);
        internalIds.put(2131558980, 197);
        internalIds.put(2131558981, 198);
        internalIds.put(2131558982, 199);
        internalIds.put(2131558983, 200);
        // Id 201 opens the block that bindLayout serves: (201 − 1) / 50 = 4.
        internalIds.put(2131558984, 201);
        internalIds.put(2131558985, 202);
        internalIds.put(2131558986, 203);
        internalIds.put(2131558987, 204);
        internalIds.put(2131558988, 205);
        internalIds.put(2131558989, 206);
        internalIds.put(2131558990, 207);
        internalIds.put(2131558992, 208);
        internalIds.put(2131558993, 209);
        internalIds.put(2131558995, 210);
        internalIds.put(2131558996, 211);
        internalIds.put(2131558997, 212);
        internalIds.put(2131558998, 213);
        internalIds.put(2131558999, 214);
        internalIds.put(2131559000, 215);
        internalIds.put(2131559001, 216);
        internalIds.put(2131559002, 217);
        internalIds.put(2131559003, 218);
        internalIds.put(2131559004, 219);
        internalIds.put(2131559005, 220);
        internalIds.put(2131559006, 221);
        internalIds.put(2131559007, 222);
        internalIds.put(2131559008, 223);
        internalIds.put(2131559010, 224);
        internalIds.put(2131559011, 225);
        internalIds.put(2131559012, 226);
        internalIds.put(2131559013, 227);
        internalIds.put(2131559014, 228);
        internalIds.put(2131559015, 229);
        internalIds.put(2131559016, 230);
        internalIds.put(2131559017, 231);
        internalIds.put(2131559018, 232);
        internalIds.put(2131559019, 233);
        internalIds.put(2131559020, 234);
        internalIds.put(2131559021, 235);
        internalIds.put(2131559022, 236);
        internalIds.put(2131559023, 237);
        internalIds.put(2131559024, 238);
        internalIds.put(2131559025, 239);
        internalIds.put(2131559026, 240);
        internalIds.put(2131559027, 241);
        internalIds.put(2131559028, 242);
        internalIds.put(2131559032, 243);
        internalIds.put(2131559033, 244);
        internalIds.put(2131559034, 245);
        internalIds.put(2131559035, 246);
        internalIds.put(2131559036, 247);
        internalIds.put(2131559037, 248);
        internalIds.put(2131559040, 249);
        internalIds.put(2131559041, 250);
        // Id 251 opens the block that createBinding5 serves: (251 − 1) / 50 = 5, matching the
        // label LAYOUT_GROUP_11 + 240 there.
        internalIds.put(2131559043, 251);
        internalIds.put(2131559044, 252);
        internalIds.put(2131559046, 253);
        internalIds.put(2131559050, 254);
        internalIds.put(2131559052, 255);
        internalIds.put(2131559054, 256);
        internalIds.put(2131559055, 257);
        internalIds.put(2131559056, 258);
        internalIds.put(2131559061, 259);
        internalIds.put(2131559062, 260);
        internalIds.put(2131559074, 261);
        // The key goes from 2131559074 to 2131559098 while the value goes from 261 to 262; any
        // layout whose resource id lies in that gap resolves to 0 and gets a null binding.
        internalIds.put(2131559098, 262);
        internalIds.put(2131559099, 263);
        internalIds.put(2131559100, 264);
        internalIds.put(2131559102, 265);
        internalIds.put(2131559103, 266);
        internalIds.put(2131559104, 267);
        internalIds.put(2131559107, 268);
        internalIds.put(2131559108, 269);
        internalIds.put(2131559109, 270);
        internalIds.put(2131559110, 271);
        internalIds.put(2131559112, 272);
        internalIds.put(2131559113, 273);
        internalIds.put(2131559114, 274);
        internalIds.put(2131559115, 275);
        internalIds.put(2131559116, 276);
        internalIds.put(2131559117, 277);
        internalIds.put(2131559118, 278);
        internalIds.put(2131559119, 279);
        internalIds.put(2131559120, 280);
        internalIds.put(2131559123, 281);
        internalIds.put(2131559124, 282);
        internalIds.put(2131559125, 283);
        internalIds.put(2131559126, 284);
        internalIds.put(2131559133, 285);
        internalIds.put(2131559134, 286);
        internalIds.put(2131559137, 287);
        internalIds.put(2131559138, 288);
        internalIds.put(2131559139, 289);
        internalIds.put(2131559140, 290);
        internalIds.put(2131559141, 291);
        internalIds.put(2131559143, 292);
        internalIds.put(2131559144, 293);
        internalIds.put(2131559146, 294);
        internalIds.put(2131559147, 295);
        internalIds.put(2131559148, 296);
        internalIds.put(2131559149, 297);
        internalIds.put(2131559150, 298);
        internalIds.put(2131559151, 299);
        internalIds.put(2131559152, 300);
        // Id 301 opens the last block, served by createGroup7Binding: (301 − 1) / 50 = 6.
        internalIds.put(2131559153, 301);
        internalIds.put(2131559155, 302);
        internalIds.put(2131559159, 303);
        internalIds.put(2131559160, 304);
        internalIds.put(2131559161, 305);
        internalIds.put(2131559163, 306);
        internalIds.put(2131559166, 307);
        internalIds.put(2131559167, 308);
        internalIds.put(2131559168, 309);
        internalIds.put(2131559169, 310);
        internalIds.put(2131559170, 311);
        internalIds.put(2131559171, 312);
        internalIds.put(2131559172, 313);
        internalIds.put(2131559173, 314);
        internalIds.put(2131559174, 315);
        internalIds.put(2131559175, 316);
        internalIds.put(2131559176, 317);
        internalIds.put(2131559177, 318);
        internalIds.put(2131559180, 319);
        internalIds.put(2131559181, 320);
        internalIds.put(2131559183, 321);
        internalIds.put(2131559184, 322);
        internalIds.put(2131559185, 323);
        internalIds.put(2131559186, 324);
        internalIds.put(2131559187, 325);
        internalIds.put(2131559188, 326);
        internalIds.put(2131559189, 327);
        internalIds.put(2131559190, 328);
        internalIds.put(2131559191, 329);
        internalIds.put(2131559192, 330);
        internalIds.put(2131559195, 331);
        internalIds.put(2131559198, 332);
        internalIds.put(2131559199, 333);
        internalIds.put(2131559200, 334);
        internalIds.put(2131559201, 335);
        internalIds.put(2131559204, 336);
        internalIds.put(2131559205, 337);
        internalIds.put(2131559206, 338);
        internalIds.put(2131559209, 339);
        // Numeric keys rise strictly from 2131558429 up to this entry and the next, so no numeric
        // key is written twice.
        internalIds.put(2131559210, 340);
        // 345 entries, which matches the initial capacity given to the SparseIntArray. The table
        // fills its storage exactly and never has to grow while it is built. If an entry is added,
        // raise the capacity too, or the array is reallocated and copied during initialisation.
        // Give a new entry the next index, 346, so the indices stay one-to-one with the entries.
        internalIds.put(2131559211, 341);
        // From here on the keys come from R.layout fields rather than literal numbers, so their
        // values are whatever those fields hold. If one of them equals a key already present, put
        // replaces the earlier value and the earlier internal id can no longer be reached. Ids 342
        // to 349 give (id − 1) / 50 = 6, so all of them are served by createGroup7Binding.
        internalIds.put(com.dorviza.patientapp.R.layout.layout_of_rectangular_card_with_text, 342);
        internalIds.put(com.dorviza.patientapp.R.layout.insurance_type, 343);
        internalIds.put(com.dorviza.patientapp.R.layout.symptom_checkbox, 344);
        internalIds.put(com.dorviza.patientapp.R.layout.patient_info, 345);
        internalIds.put(com.dorviza.patientapp.R.layout.injection_success, 346);
        internalIds.put(com.dorviza.patientapp.R.layout.fragment_humira_ambassador_time, 347);
        internalIds.put(com.dorviza.patientapp.R.layout.avatar_list_item, 348);
        // 349 is the highest internal id in the table: (349 − 1) / 50 = 6, so it lands in
        // createGroup7Binding, case 349.
        internalIds.put(com.dorviza.patientapp.R.layout.symptom_report_item, 349);
    }

    // Creates the binding for layout ids 1 to 50 after checking the view's layout tag.
    private final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        // Only getDataBinder calls this, after rejecting a null tag. Each case uses the literal as
        // the receiver of equals, so the tag's own equals is never called and a tag that is not a
        // String just compares unequal. A match returns a new binding at once, so at most one
        // object is built per call.
        switch (internalId) {
            // Resource 2131558429 is stored against internal id 1, the lowest in use, and (1 − 1)
            // / 50 = 0 routes it here. The root tag must equal
            // "layout/activity_app_switch_select_drug_0" exactly.
            case 1:
                if ("layout/activity_app_switch_select_drug_0".equals(tag)) {
                    return new ActivityAppSwitchSelectDrugBindingImpl(component, view);
                }
                // A mismatch throws here instead of falling through to case 2, so a wrong tag can
                // never be answered with a neighbouring layout's binding.
                throw new IllegalArgumentException("The tag for activity_app_switch_select_drug is invalid. Received: " + tag);
            // Internal id 2 comes from resource 2131558437; the component and view go straight
            // into the binding's constructor with no further checks, and a null component is
            // passed on as is.
            case 2:
                if ("layout/activity_risa_home_0".equals(tag)) {
                    return new ActivityRisaHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_risa_home is invalid. Received: " + tag);
            // Id 3, from resource 2131558440, expects "layout/activity_select_drug_0" and builds
            // CardBinding. Each case fixes its class independently of how the tag reads, so
            // changing either the tag or the class means editing this case.
            case 3:
                if ("layout/activity_select_drug_0".equals(tag)) {
                    return new CardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_drug is invalid. Received: " + tag);
            // Resource 2131558448 maps to 4; a root tag of "layout/app_help_textview_0" yields a
            // WebViewProgressBinding, and any other tag yields the exception below.
            case 4:
                if ("layout/app_help_textview_0".equals(tag)) {
                    return new WebViewProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for app_help_textview is invalid. Received: " + tag);
            // The key before id 5 is 2131558448 and the key for id 5 is 2131558526, yet the
            // internal ids stay consecutive, 4 then 5.
            case 5:
                if ("layout/fragment_action_black_card_0".equals(tag)) {
                    return new SettingsHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_action_black_card is invalid. Received: " + tag);
            // Id 6, resource 2131558528; keys 2131558528 to 2131558531 are consecutive and map to
            // ids 6 to 9 in the same order.
            case 6:
                if ("layout/fragment_add_accommodation_0".equals(tag)) {
                    return new DormeToBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_accommodation is invalid. Received: " + tag);
            // Id 7, resource 2131558529; a view tagged for id 6 and looked up under this resource
            // id fails this comparison and throws.
            case 7:
                if ("layout/fragment_add_activity_0".equals(tag)) {
                    return new DormeToBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_activity is invalid. Received: " + tag);
            // Id 8, resource 2131558530; a tag such as "layout/fragment_add_symptom_log_1" would
            // not match, because the comparison is exact and the _0 suffix is part of the literal.
            case 8:
                if ("layout/fragment_add_symptom_log_0".equals(tag)) {
                    return new DormeToBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_symptom_log is invalid. Received: " + tag);
            // Id 9, resource 2131558531, is followed in internalIds by 2131558533 for id 10; a
            // lookup with 2131558532 returns null from getDataBinder before the tag is read.
            case 9:
                if ("layout/fragment_ahead_of_schedule_0".equals(tag)) {
                    return new ProgressCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ahead_of_schedule is invalid. Received: " + tag);
            // Id 10 routes here by integer division, (10 − 1) / 50 = 0, the quotient that every id
            // from 1 to 50 produces.
            case 10:
                if ("layout/fragment_app_feedback_0".equals(tag)) {
                    return new RecyclerSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_feedback is invalid. Received: " + tag);
            // Id 11, resource 2131558534, expects "layout/fragment_app_feedback_success_0"; id 10
            // expects the same text without "_success", and exact matching keeps the two apart.
            case 11:
                if ("layout/fragment_app_feedback_success_0".equals(tag)) {
                    return new ItemCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_feedback_success is invalid. Received: " + tag);
            // Id 12, resource 2131558535; the thrown message names the layout this case expects
            // and appends the tag actually received.
            case 12:
                if ("layout/fragment_app_notification_0".equals(tag)) {
                    return new CustomReminderBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_notification is invalid. Received: " + tag);
            // Id 13, resource 2131558536; a matching tag returns at once, so the throw after it
            // runs only on a mismatch.
            case 13:
                if ("layout/fragment_calendar_home_0".equals(tag)) {
                    return new CalendarFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calendar_home is invalid. Received: " + tag);
            // Id 14 is resource 2131558538; 2131558537 is skipped in internalIds and therefore
            // resolves to 0 and a null binding.
            case 14:
                if ("layout/fragment_camera_view_0".equals(tag)) {
                    return new CameraPreviewBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_camera_view is invalid. Received: " + tag);
            // Id 15, resource 2131558539, expects "layout/fragment_card_scan_camera_0"; the
            // exception message names fragment_card_scan_camera and appends the tag found.
            case 15:
                if ("layout/fragment_card_scan_camera_0".equals(tag)) {
                    return new ScanCameraBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_card_scan_camera is invalid. Received: " + tag);
            // Id 16 comes from resource 2131558540; its tag and binding class are fixed for this
            // id and have to change together if the layout changes.
            case 16:
                if ("layout/fragment_caregiver_rinvoq_0".equals(tag)) {
                    return new FragmentCaregiverRinvoqBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_caregiver_rinvoq is invalid. Received: " + tag);
            // Id 17, resource 2131558541; nothing is cached, so each successful call returns a new
            // binding instance over the view it was given.
            case 17:
                if ("layout/fragment_caregiver_skyrizi_0".equals(tag)) {
                    return new PatientDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_caregiver_skyrizi is invalid. Received: " + tag);
            // Id 18, resource 2131558543; the matching tag "layout/fragment_claim_submitted_0"
            // gives a PatientInfoBinding3.
            case 18:
                if ("layout/fragment_claim_submitted_0".equals(tag)) {
                    return new PatientInfoBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_claim_submitted is invalid. Received: " + tag);
            // Id 19, resource 2131558544, expects "layout/fragment_confirm_payment_address_0"; id
            // 24 expects the "edit" form of the same text and is a separate case.
            case 19:
                if ("layout/fragment_confirm_payment_address_0".equals(tag)) {
                    return new ReminderCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_confirm_payment_address is invalid. Received: " + tag);
            // Id 20, resource 2131558545; a tag that differs only in letter case, such as
            // "Layout/...", fails because String.equals is case-sensitive.
            case 20:
                if ("layout/fragment_create_custom_reminder_0".equals(tag)) {
                    return new CustomReminderBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_custom_reminder is invalid. Received: " + tag);
            // Id 21 comes from resource 2131558546; the next key, 2131558549, is three higher, and
            // ids 22 to 24 follow it.
            case 21:
                if ("layout/fragment_customize_injection_settings_0".equals(tag)) {
                    return new ScreenSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_customize_injection_settings is invalid. Received: " + tag);
            // Id 22, resource 2131558549, expects "layout/fragment_dosage_info_0" and builds
            // DoseEntryFormBinding.
            case 22:
                if ("layout/fragment_dosage_info_0".equals(tag)) {
                    return new DoseEntryFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dosage_info is invalid. Received: " + tag);
            // Id 23, resource 2131558550; on a mismatch control never reaches the return, so the
            // caller gets the exception and not a null.
            case 23:
                if ("layout/fragment_edit_injection_log_0".equals(tag)) {
                    return new CalendarFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_injection_log is invalid. Received: " + tag);
            // Id 24, resource 2131558551, expects "layout/fragment_edit_payment_address_0".
            case 24:
                if ("layout/fragment_edit_payment_address_0".equals(tag)) {
                    return new PrescriptionRebateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_payment_address is invalid. Received: " + tag);
            // Id 25 maps from resource 2131558554; like every id from 1 to 50 it is reachable only
            // through the quotient-0 branch of getDataBinder.
            case 25:
                if ("layout/fragment_generate_symptom_report_0".equals(tag)) {
                    return new SoltaRoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_generate_symptom_report is invalid. Received: " + tag);
            // Id 26, resource 2131558557; the switch uses the internal id itself, not an offset
            // within its block, so the labels in this method run from 1 to 50.
            case 26:
                if ("layout/fragment_indication_selection_adult_rinvoq_0".equals(tag)) {
                    return new DiagnosisTreatmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_indication_selection_adult_rinvoq is invalid. Received: " + tag);
            // Id 27, resource 2131558559, expects "layout/fragment_injection_home_0"; ids 27 to 32
            // all carry tags beginning "layout/fragment_injection_", and only the full string
            // decides.
            case 27:
                if ("layout/fragment_injection_home_0".equals(tag)) {
                    return new FragmentInjectionHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_home is invalid. Received: " + tag);
            // Id 28, resource 2131558561; a matching tag builds
            // FragmentInjectionLotNumberBindingImpl with the caller's component passed on
            // unchanged.
            case 28:
                if ("layout/fragment_injection_lot_number_0".equals(tag)) {
                    return new FragmentInjectionLotNumberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_lot_number is invalid. Received: " + tag);
            // Id 29, resource 2131558562, expects "layout/fragment_injection_method_0".
            case 29:
                if ("layout/fragment_injection_method_0".equals(tag)) {
                    return new ButtonCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_method is invalid. Received: " + tag);
            // Id 30, resource 2131558563; "layout/fragment_injection_missed_dose_0" is the only
            // tag accepted.
            case 30:
                if ("layout/fragment_injection_missed_dose_0".equals(tag)) {
                    return new ButtonsScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_missed_dose is invalid. Received: " + tag);
            // Id 31, resource 2131558564, expects "layout/fragment_injection_site_0"; id 33
            // expects "layout/fragment_last_injection_site_0" and does not accept this one.
            case 31:
                if ("layout/fragment_injection_site_0".equals(tag)) {
                    return new InjectionDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_site is invalid. Received: " + tag);
            // Id 32 comes from resource 2131558566; ids 31 and 32 are adjacent even though their
            // keys differ by two.
            case 32:
                if ("layout/fragment_injection_success_0".equals(tag)) {
                    return new ActionButtonsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_injection_success is invalid. Received: " + tag);
            // Id 33, resource 2131558568, expects "layout/fragment_last_injection_site_0".
            case 33:
                if ("layout/fragment_last_injection_site_0".equals(tag)) {
                    return new ProfileBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_last_injection_site is invalid. Received: " + tag);
            // Id 34, resource 2131558569, expects "layout/fragment_login_email_0" and builds
            // PresenterButtonBinding.
            case 34:
                if ("layout/fragment_login_email_0".equals(tag)) {
                    return new PresenterButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_email is invalid. Received: " + tag);
            // Id 35, resource 2131558570; the next key, 2131558574, is four higher, and no ids sit
            // between 35 and 36.
            case 35:
                if ("layout/fragment_lq_instructions_0".equals(tag)) {
                    return new ExpandableCardsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lq_instructions is invalid. Received: " + tag);
            // Id 36, resource 2131558574, expects "layout/fragment_menu_main_0".
            case 36:
                if ("layout/fragment_menu_main_0".equals(tag)) {
                    return new ListItemsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_main is invalid. Received: " + tag);
            // Id 37, resource 2131558577; ids 37 and 38 differ only by "_setup" in their tags, and
            // exact comparison keeps them apart.
            case 37:
                if ("layout/fragment_own_ambassador_0".equals(tag)) {
                    return new FragmentOwnAmbassadorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_own_ambassador is invalid. Received: " + tag);
            // Id 38, resource 2131558578; a view tagged for id 37 but looked up under this
            // resource id fails here, since the tag is compared, not searched for.
            case 38:
                if ("layout/fragment_own_ambassador_setup_0".equals(tag)) {
                    return new FragmentOwnAmbassadorSetupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_own_ambassador_setup is invalid. Received: " + tag);
            // Id 39, resource 2131558580, expects "layout/fragment_patient_login_0".
            case 39:
                if ("layout/fragment_patient_login_0".equals(tag)) {
                    return new ValidatedFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_patient_login is invalid. Received: " + tag);
            // Id 40 comes from resource 2131558586; (40 − 1) / 50 = 0 keeps it in this method.
            case 40:
                if ("layout/fragment_read_confirm_0".equals(tag)) {
                    return new PatientInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_read_confirm is invalid. Received: " + tag);
            // Ids 41, 42 and 43 (resources 2131558587 to 2131558589) take the rebate claim
            // details, submit and upload tags; each case accepts only its own.
            case 41:
                if ("layout/fragment_rebate_claim_details_0".equals(tag)) {
                    return new RebatePortalBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_claim_details is invalid. Received: " + tag);
            case 42:
                if ("layout/fragment_rebate_claim_submit_0".equals(tag)) {
                    return new RebatePortalBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_claim_submit is invalid. Received: " + tag);
            case 43:
                if ("layout/fragment_rebate_claim_upload_0".equals(tag)) {
                    return new FragmentRebateClaimUploadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_claim_upload is invalid. Received: " + tag);
            // Id 44, resource 2131558590; the literal spells "additionall" with a double l, and a
            // tag must use that exact spelling to match.
            case 44:
                if ("layout/fragment_registration_additionall_details_0".equals(tag)) {
                    return new RegistrationFormBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_registration_additionall_details is invalid. Received: " + tag);
            // Id 45, resource 2131558591, has the longest tag in this block; the whole string must
            // match, not just a prefix.
            case 45:
                if ("layout/fragment_registration_couple_more_questions_caregiver_0".equals(tag)) {
                    return new PatientFormBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_registration_couple_more_questions_caregiver is invalid. Received: " + tag);
            // Id 46, resource 2131558592, expects
            // "layout/fragment_registration_personal_details_0".
            case 46:
                if ("layout/fragment_registration_personal_details_0".equals(tag)) {
                    return new PatientRegistrationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_registration_personal_details is invalid. Received: " + tag);
            // Id 47 comes from resource 2131558593; ids 44 to 47 all carry tags beginning
            // "layout/fragment_registration_".
            case 47:
                if ("layout/fragment_registration_search_patient_0".equals(tag)) {
                    return new RegistrationFormBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_registration_search_patient is invalid. Received: " + tag);
            // Id 48, resource 2131558595, builds FragmentResetYourPinBindingImpl when the tag is
            // "layout/fragment_reset_your_pin_0".
            case 48:
                if ("layout/fragment_reset_your_pin_0".equals(tag)) {
                    return new FragmentResetYourPinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reset_your_pin is invalid. Received: " + tag);
            // Id 49, resource 2131558598; ids 49 and 50 differ only by "reminder_home" versus
            // "reminders" in their tags.
            case 49:
                if ("layout/fragment_resources_medication_reminder_home_0".equals(tag)) {
                    return new MedicationRemindersBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_resources_medication_reminder_home is invalid. Received: " + tag);
            // Id 50, resource 2131558599, is the top of this block: (50 − 1) / 50 = 0, while 51
            // gives 1 and goes to createBinding7.
            case 50:
                if ("layout/fragment_resources_medication_reminders_0".equals(tag)) {
                    return new MedicationReminderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_resources_medication_reminders is invalid. Received: " + tag);
            // Reached only for an id outside 1 to 50, which getDataBinder does not pass here,
            // since it calls this method only when (id − 1) / 50 is 0.
            default:
                return null;
        }
    }

  // Creates the binding for layout ids 51 to 100 after checking the root view's tag.
  private final ViewDataBinding createBinding7(DataBindingComponent component, View view, int internalId, Object tag) {
      // Serves ids 51 to 100, which getDataBinder sends here when (id − 1) / 50 equals 1. There is
      // no default label, so an id without a case leaves the switch and reaches the null return
      // after it.
      switch(internalId) {
          // Id 51, from resource 2131558601, is the first id of this block, since (51 − 1) / 50 =
          // 1; it builds CameraPreviewBinding4 when the tag matches.
          case  51 : {
              if ("layout/fragment_rinvoq_card_scan_camera_0".equals(tag)) {
                  return new CameraPreviewBinding4(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_rinvoq_card_scan_camera is invalid. Received: " + tag);
          }
          // Id 52, resource 2131558604; each case sits in its own braces, which only scope the
          // block, and every path inside either returns or throws, so nothing falls through.
          case  52 : {
              if ("layout/fragment_risa_cd_treatment_help_0".equals(tag)) {
                  return new MenuListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_risa_cd_treatment_help is invalid. Received: " + tag);
          }
          // Id 53 comes from resource 2131558608, four keys after the previous entry; the internal
          // ids take no account of such gaps.
          case  53 : {
              if ("layout/fragment_risa_reminders_list_0".equals(tag)) {
                  return new ReminderListBinding3(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_risa_reminders_list is invalid. Received: " + tag);
          }
          // Id 54, resource 2131558613; ids 53 to 56 are served here by ReminderListBinding3,
          // ListItemsScrollBinding2, ScrollDetailBinding and ScrollContentBinding3, each behind
          // its own tag.
          case  54 : {
              if ("layout/fragment_risa_video_library_0".equals(tag)) {
                  return new ListItemsScrollBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_risa_video_library is invalid. Received: " + tag);
          }
          // Id 55, resource 2131558614; a view whose tag names a different layout is rejected here
          // even if that layout's case builds a related class.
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
          // Id 57, resource 2131558618, expects "layout/fragment_savings_card_display_0" and
          // builds SavingsCardBindingImpl.
          case  57 : {
              if ("layout/fragment_savings_card_display_0".equals(tag)) {
                  return new SavingsCardBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_savings_card_display is invalid. Received: " + tag);
          }
          // Id 58, resource 2131558620, accepts "layout/fragment_select_symptom_value_0"; id 59
          // uses the same text plus "_rating", and exact matching keeps a tag for one from
          // satisfying the other.
          case  58 : {
              if ("layout/fragment_select_symptom_value_0".equals(tag)) {
                  return new DormeToButtonBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_symptom_value is invalid. Received: " + tag);
          }
          // Id 59, resource 2131558621, builds RatingBinding only for the "_rating" tag.
          case  59 : {
              if ("layout/fragment_select_symptom_value_rating_0".equals(tag)) {
                  return new RatingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_symptom_value_rating is invalid. Received: " + tag);
          }
          // Id 60 comes from resource 2131558625 and expects "layout/fragment_sms_opt_0"; ids 61
          // and 62 each check their own longer form of this tag.
          case  60 : {
              if ("layout/fragment_sms_opt_0".equals(tag)) {
                  return new RegistrationFormBinding9(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sms_opt is invalid. Received: " + tag);
          }
          // Id 61, resource 2131558626, builds RegistrationFormBinding10 for its own tag only.
          case  61 : {
              if ("layout/fragment_sms_opt_rinvoq_0".equals(tag)) {
                  return new RegistrationFormBinding10(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sms_opt_rinvoq is invalid. Received: " + tag);
          }
          // Id 62, resource 2131558627, builds RegistrationBinding for its own tag only.
          case  62 : {
              if ("layout/fragment_sms_opt_skyrizi_0".equals(tag)) {
                  return new RegistrationBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sms_opt_skyrizi is invalid. Received: " + tag);
          }
          // Id 63, resource 2131558628, expects "layout/fragment_submit_a_claim_0" and builds
          // PrescriptionRebateBinding2.
          case  63 : {
              if ("layout/fragment_submit_a_claim_0".equals(tag)) {
                  return new PrescriptionRebateBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_submit_a_claim is invalid. Received: " + tag);
          }
          // Id 64, resource 2131558629, expects "layout/fragment_symptom_log_home_0".
          case  64 : {
              if ("layout/fragment_symptom_log_home_0".equals(tag)) {
                  return new DormeToBinding4(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_symptom_log_home is invalid. Received: " + tag);
          }
          // Id 65, resource 2131558630; keys 2131558625 to 2131558630 run without gaps and fill
          // ids 60 to 65.
          case  65 : {
              if ("layout/fragment_symptom_log_view_0".equals(tag)) {
                  return new DormeToBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_symptom_log_view is invalid. Received: " + tag);
          }
          // Id 66 comes from resource 2131558635, after a gap of five keys, and builds
          // TabbedPagerBinding.
          case  66 : {
              if ("layout/fragment_upa_activity_list_0".equals(tag)) {
                  return new TabbedPagerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upa_activity_list is invalid. Received: " + tag);
          }
          // Id 67, resource 2131558636, builds ScrollDetailsBinding.
          case  67 : {
              if ("layout/fragment_upa_history_dose_list_0".equals(tag)) {
                  return new ScrollDetailsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upa_history_dose_list is invalid. Received: " + tag);
          }
          // Id 68, resource 2131558637; a null tag never reaches this comparison, because
          // getDataBinder throws its RuntimeException first.
          case  68 : {
              if ("layout/fragment_upa_history_symptom_list_0".equals(tag)) {
                  return new RecyclerViewBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upa_history_symptom_list is invalid. Received: " + tag);
          }
          // Id 69, resource 2131558639, builds ConfirmationCardBinding when its tag matches.
          case  69 : {
              if ("layout/fragment_upadac_card_confirmation_0".equals(tag)) {
                  return new ConfirmationCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_card_confirmation is invalid. Received: " + tag);
          }
          // Id 70, resource 2131558640, builds UpadacDismissDialogBinding when its tag matches.
          case  70 : {
              if ("layout/fragment_upadac_card_dismiss_0".equals(tag)) {
                  return new UpadacDismissDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_card_dismiss is invalid. Received: " + tag);
          }
          // Id 71, resource 2131558641, builds QuestionnaireBinding2.
          case  71 : {
              if ("layout/fragment_upadac_check_in_0".equals(tag)) {
                  return new QuestionnaireBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_check_in is invalid. Received: " + tag);
          }
          // Id 72, resource 2131558644, builds SurveyOptionsBinding.
          case  72 : {
              if ("layout/fragment_upadac_example_goal_0".equals(tag)) {
                  return new SurveyOptionsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_example_goal is invalid. Received: " + tag);
          }
          // Id 73, resource 2131558650; keys 2131558650 to 2131558653 give ids 73 to 76 in order.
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
          // Id 76, resource 2131558653, builds ScrollSummaryBinding when the tag matches.
          case  76 : {
              if ("layout/fragment_upadac_view_symptom_report_0".equals(tag)) {
                  return new ScrollSummaryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_upadac_view_symptom_report is invalid. Received: " + tag);
          }
          // Id 77, resource 2131558655, expects "layout/fragment_update_profile_0" and builds
          // PatientProfileUpdateBindingImpl.
          case  77 : {
              if ("layout/fragment_update_profile_0".equals(tag)) {
                  return new PatientProfileUpdateBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
          }
          // Id 78, resource 2131558656, expects "layout/fragment_video_library_0".
          case  78 : {
              if ("layout/fragment_video_library_0".equals(tag)) {
                  return new ExtendedMenuListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_video_library is invalid. Received: " + tag);
          }
          // Id 79, resource 2131558658, expects "layout/fragment_view_injection_log_0".
          case  79 : {
              if ("layout/fragment_view_injection_log_0".equals(tag)) {
                  return new CalendarEventBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_view_injection_log is invalid. Received: " + tag);
          }
          // Id 80, resource 2131558659, expects "layout/fragment_view_symptom_log_0"; ids 80 and
          // 81 differ only by "log" versus "report" in the tag.
          case  80 : {
              if ("layout/fragment_view_symptom_log_0".equals(tag)) {
                  return new NestedScrollListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_view_symptom_log is invalid. Received: " + tag);
          }
          // Id 81, resource 2131558660, builds ScrollSectionBinding.
          case  81 : {
              if ("layout/fragment_view_symptom_report_0".equals(tag)) {
                  return new ScrollSectionBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_view_symptom_report is invalid. Received: " + tag);
          }
          // Id 82, resource 2131558664, builds ListItemVideoBinding.
          case  82 : {
              if ("layout/hum_fragment_medicare_video_tutorial_0".equals(tag)) {
                  return new ListItemVideoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for hum_fragment_medicare_video_tutorial is invalid. Received: " + tag);
          }
          // Id 83, resource 2131558665, builds MediaContentBinding.
          case  83 : {
              if ("layout/hum_fragment_video_tutorial_0".equals(tag)) {
                  return new MediaContentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for hum_fragment_video_tutorial is invalid. Received: " + tag);
          }
          // Id 84, resource 2131558669; keys 2131558669 to 2131558682 run without gaps and fill
          // ids 84 to 97.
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
          // Id 88, resource 2131558673, builds PinPadBinding when its tag matches.
          case  88 : {
              if ("layout/humira_fragment_confirm_pin_0".equals(tag)) {
                  return new PinPadBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_confirm_pin is invalid. Received: " + tag);
          }
          // Id 89, resource 2131558674, builds DashboardScreenBinding; ids 87 to 90 carry
          // neighbouring tags, and each case accepts only its own.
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
          // Id 91, resource 2131558676, builds InputFieldBinding.
          case  91 : {
              if ("layout/humira_fragment_enter_password_0".equals(tag)) {
                  return new InputFieldBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_enter_password is invalid. Received: " + tag);
          }
          case  92 : {
              if ("layout/humira_fragment_open_enrollment_0".equals(tag)) {
                  return new ValidatedFormBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for humira_fragment_open_enrollment is invalid. Received: " + tag);
          }
          // Id 93, resource 2131558678, builds ButtonPanelBinding.
          case  93 : {
              if ("layout/humira_fragment_setup_fingerprint_0".equals(tag)) {
                  return new ButtonPanelBinding(component, view);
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
          // Id 96, resource 2131558681; ids 96 and 97 differ only by "_link" in their tags.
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
          // Id 99, resource 2131558688, accepts "layout/important_safety_review_overlay_0" and
          // builds ButtonPanelBinding3.
          case  99 : {
              if ("layout/important_safety_review_overlay_0".equals(tag)) {
                  return new ButtonPanelBinding3(component, view);
              }
              throw new IllegalArgumentException("The tag for important_safety_review_overlay is invalid. Received: " + tag);
          }
          // Id 100, resource 2131558721, closes this block: (100 − 1) / 50 = 1, while 101 gives 2
          // and moves to createBinding3.
          case  100: {
              if ("layout/layout_calendar_symptom_info_0".equals(tag)) {
                  return new LoadingStatusBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_calendar_symptom_info is invalid. Received: " + tag);
          }
      }
      // Reached only for an id with no label here; every id from 51 to 100 has one, so for the
      // calls getDataBinder makes a return or throw always happens inside the switch.
      return null;
  }

  // Creates the binding for layout ids 101..150, checking the root view tag first
  private final ViewDataBinding createBinding3(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Serves ids 101 to 150, reached when (id − 1) / 50 is 2. The component parameter is named
    // bindingComponent here but is passed on the same way as in the other factories.
    switch(internalId) {
      // Id 101, resource 2131558724, is the first id of this block: (101 − 1) / 50 = 2. It expects
      // "layout/layout_custom_reminder_item_0".
      case  101: {
        if ("layout/layout_custom_reminder_item_0".equals(tag)) {
          return new CustomReminderBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_reminder_item is invalid. Received: " + tag);
      }
      // Id 102, resource 2131558727, expects "layout/layout_edit_text_view_0" and builds
      // GuidelineLayoutBinding.
      case  102: {
        if ("layout/layout_edit_text_view_0".equals(tag)) {
          return new GuidelineLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_text_view is invalid. Received: " + tag);
      }
      // Id 103, resource 2131558728, expects "layout/layout_expanded_view_0".
      case  103: {
        if ("layout/layout_expanded_view_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_expanded_view is invalid. Received: " + tag);
      }
      // Id 104, resource 2131558735, builds ButtonCardBindingImpl when its tag matches.
      case  104: {
        if ("layout/layout_humira_ira_overlay_0".equals(tag)) {
          return new ButtonCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_humira_ira_overlay is invalid. Received: " + tag);
      }
      // Id 105, resource 2131558739, expects "layout/layout_item_add_activity_0"; id 106 expects
      // "..._add_feedback_0", and exact matching keeps them apart.
      case  105: {
        if ("layout/layout_item_add_activity_0".equals(tag)) {
          return new ListItemSmallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_add_activity is invalid. Received: " + tag);
      }
      // Id 106, resource 2131558740, builds QuestionsRadioBinding.
      case  106: {
        if ("layout/layout_item_add_feedback_0".equals(tag)) {
          return new QuestionsRadioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_add_feedback is invalid. Received: " + tag);
      }
      // Id 107, resource 2131558741, expects the primary diagnosis item tag; id 108 expects the
      // secondary one, and the two cases build different classes.
      case  107: {
        if ("layout/layout_item_list_primary_diagnosis_0".equals(tag)) {
          return new CodeValueItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_list_primary_diagnosis is invalid. Received: " + tag);
      }
      // Id 108, resource 2131558742, builds CodeValueBinding.
      case  108: {
        if ("layout/layout_item_list_secondary_diagnosis_0".equals(tag)) {
          return new CodeValueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_list_secondary_diagnosis is invalid. Received: " + tag);
      }
      // Id 109, resource 2131558746, expects "layout/layout_item_pain_level_0"; id 131 expects
      // "layout/layout_pain_level_0", a different string.
      case  109: {
        if ("layout/layout_item_pain_level_0".equals(tag)) {
          return new ResourceListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_pain_level is invalid. Received: " + tag);
      }
      // Id 110, resource 2131558748, expects "layout/layout_list_item_history_0".
      case  110: {
        if ("layout/layout_list_item_history_0".equals(tag)) {
          return new IconTextRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_history is invalid. Received: " + tag);
      }
      // Id 111, resource 2131558749; keys 2131558749 to 2131558767 run without gaps and fill ids
      // 111 to 129.
      case  111: {
        if ("layout/layout_list_item_infusion_report_0".equals(tag)) {
          return new ChecklistItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_infusion_report is invalid. Received: " + tag);
      }
      // Id 112, resource 2131558750, builds AvatarProfileBinding.
      case  112: {
        if ("layout/layout_list_item_injection_report_0".equals(tag)) {
          return new AvatarProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_injection_report is invalid. Received: " + tag);
      }
      // Id 113, resource 2131558751, expects "layout/layout_list_item_medication_reminders_0".
      case  113: {
        if ("layout/layout_list_item_medication_reminders_0".equals(tag)) {
          return new ReminderTypeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_medication_reminders is invalid. Received: " + tag);
      }
      // Id 114, resource 2131558752, expects "layout/layout_list_item_normal_0" and builds
      // PatientCardBinding2.
      case  114: {
        if ("layout/layout_list_item_normal_0".equals(tag)) {
          return new PatientCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_normal is invalid. Received: " + tag);
      }
      // Id 115, resource 2131558753; ids 115 and 116 differ only by "notes" versus "title" in
      // their tags.
      case  115: {
        if ("layout/layout_list_item_report_notes_0".equals(tag)) {
          return new ListItemBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_report_notes is invalid. Received: " + tag);
      }
      // Id 116, resource 2131558754, builds ToggleRowBinding.
      case  116: {
        if ("layout/layout_list_item_report_title_0".equals(tag)) {
          return new ToggleRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_report_title is invalid. Received: " + tag);
      }
      // Id 117, resource 2131558755, builds InfoCardBinding when its tag matches.
      case  117: {
        if ("layout/layout_list_item_rinvoq_report_accommodation_0".equals(tag)) {
          return new InfoCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_rinvoq_report_accommodation is invalid. Received: " + tag);
      }
      // Id 118, resource 2131558756, builds ImageCardBinding when its tag matches.
      case  118: {
        if ("layout/layout_list_item_risa_report_accommodation_0".equals(tag)) {
          return new ImageCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_risa_report_accommodation is invalid. Received: " + tag);
      }
      // Id 119, resource 2131558757, expects "layout/layout_list_item_small_0"; id 120 adds
      // "_with_info", and a tag for one never matches the other.
      case  119: {
        if ("layout/layout_list_item_small_0".equals(tag)) {
          return new ListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_small is invalid. Received: " + tag);
      }
      // Id 120, resource 2131558758, builds ImageTextBinding.
      case  120: {
        if ("layout/layout_list_item_small_with_info_0".equals(tag)) {
          return new ImageTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_small_with_info is invalid. Received: " + tag);
      }
      // Id 121, resource 2131558759, expects "layout/layout_list_item_symptom_free_report_0".
      case  121: {
        if ("layout/layout_list_item_symptom_free_report_0".equals(tag)) {
          return new ImageTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_symptom_free_report is invalid. Received: " + tag);
      }
      // Id 122, resource 2131558760; ids 122 to 124 share the
      // "layout/layout_list_item_symptom_report" prefix and differ in their endings.
      case  122: {
        if ("layout/layout_list_item_symptom_report_0".equals(tag)) {
          return new ImageCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_symptom_report is invalid. Received: " + tag);
      }
      // Id 123, resource 2131558761, builds SymptomCardBinding.
      case  123: {
        if ("layout/layout_list_item_symptom_report_accommodation_0".equals(tag)) {
          return new SymptomCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_symptom_report_accommodation is invalid. Received: " + tag);
      }
      // Id 124, resource 2131558762, builds SymptomChartBinding2.
      case  124: {
        if ("layout/layout_list_item_symptom_report_chart_0".equals(tag)) {
          return new SymptomChartBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_symptom_report_chart is invalid. Received: " + tag);
      }
      // Id 125, resource 2131558763, expects "layout/layout_list_item_video_library_0".
      case  125: {
        if ("layout/layout_list_item_video_library_0".equals(tag)) {
          return new ItemRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_item_video_library is invalid. Received: " + tag);
      }
      // Id 126, resource 2131558764, expects "layout/layout_live_chat_overlay_0"; ids 127 and 128
      // check longer variants of this tag.
      case  126: {
        if ("layout/layout_live_chat_overlay_0".equals(tag)) {
          return new ActionDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_chat_overlay is invalid. Received: " + tag);
      }
      // Id 127, resource 2131558765, builds ActionButtonsBinding.
      case  127: {
        if ("layout/layout_live_chat_overlay_rinvoq_0".equals(tag)) {
          return new ActionButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_chat_overlay_rinvoq is invalid. Received: " + tag);
      }
      // Id 128, resource 2131558766, builds ButtonPairBinding.
      case  128: {
        if ("layout/layout_live_chat_overlay_risa_0".equals(tag)) {
          return new ButtonPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_chat_overlay_risa is invalid. Received: " + tag);
      }
      // Id 129, resource 2131558767, expects "layout/layout_loading_dose_0" and builds
      // FormFooterBindingImpl.
      case  129: {
        if ("layout/layout_loading_dose_0".equals(tag)) {
          return new FormFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_dose is invalid. Received: " + tag);
      }
      // Id 130, resource 2131558769, expects "layout/layout_lot_and_expiry_view_0".
      case  130: {
        if ("layout/layout_lot_and_expiry_view_0".equals(tag)) {
          return new ValidatedFormBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_and_expiry_view is invalid. Received: " + tag);
      }
      // Id 131, resource 2131558775, follows a six-key gap and builds LinearContainerBinding.
      case  131: {
        if ("layout/layout_pain_level_0".equals(tag)) {
          return new LinearContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_pain_level is invalid. Received: " + tag);
      }
      // Id 132, resource 2131558777; ids 132 and 133 differ only by "_details" in their tags.
      case  132: {
        if ("layout/layout_rebate_upload_details_row_0".equals(tag)) {
          return new ImageCardBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_rebate_upload_details_row is invalid. Received: " + tag);
      }
      // Id 133, resource 2131558778, builds ListItemBinding3.
      case  133: {
        if ("layout/layout_rebate_upload_row_0".equals(tag)) {
          return new ListItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_rebate_upload_row is invalid. Received: " + tag);
      }
      // Id 134, resource 2131558779, expects
      // "layout/layout_reminders_additional_permission_overlay_0"; ids 135 and 136 check longer
      // variants.
      case  134: {
        if ("layout/layout_reminders_additional_permission_overlay_0".equals(tag)) {
          return new ButtonCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reminders_additional_permission_overlay is invalid. Received: " + tag);
      }
      // Id 135, resource 2131558780, builds ButtonCardBinding3.
      case  135: {
        if ("layout/layout_reminders_additional_permission_overlay_rinvoq_0".equals(tag)) {
          return new ButtonCardBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reminders_additional_permission_overlay_rinvoq is invalid. Received: " + tag);
      }
      // Id 136, resource 2131558781, builds CardActionBinding.
      case  136: {
        if ("layout/layout_reminders_additional_permission_overlay_risa_0".equals(tag)) {
          return new CardActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_reminders_additional_permission_overlay_risa is invalid. Received: " + tag);
      }
      // Id 137, resource 2131558783, builds CardActionBinding2.
      case  137: {
        if ("layout/layout_rinvoq_ira_overlay_0".equals(tag)) {
          return new CardActionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_rinvoq_ira_overlay is invalid. Received: " + tag);
      }
      // Id 138, resource 2131558786, builds SavingsCardBinding8.
      case  138: {
        if ("layout/layout_rinvoq_virtual_card_full_view_0".equals(tag)) {
          return new SavingsCardBinding8(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_rinvoq_virtual_card_full_view is invalid. Received: " + tag);
      }
      // Id 139, resource 2131558788, builds ItemActionBinding.
      case  139: {
        if ("layout/layout_risa_ira_overlay_0".equals(tag)) {
          return new ItemActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_risa_ira_overlay is invalid. Received: " + tag);
      }
      // Id 140, resource 2131558790, builds PatientCardVariantBinding.
      case  140: {
        if ("layout/layout_risa_list_item_normal_0".equals(tag)) {
          return new PatientCardVariantBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_risa_list_item_normal is invalid. Received: " + tag);
      }
      // Id 141, resource 2131558793, expects "layout/layout_savings_card_image_0"; id 142 checks a
      // longer variant.
      case  141: {
        if ("layout/layout_savings_card_image_0".equals(tag)) {
          return new SavingsCardBinding11(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_savings_card_image is invalid. Received: " + tag);
      }
      // Id 142, resource 2131558794, builds SavingsCardBinding12.
      case  142: {
        if ("layout/layout_savings_card_image_rinvoq_0".equals(tag)) {
          return new SavingsCardBinding12(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_savings_card_image_rinvoq is invalid. Received: " + tag);
      }
      // Id 143, resource 2131558796, builds SavingsCardBinding.
      case  143: {
        if ("layout/layout_skyrizi_virtual_card_full_view_0".equals(tag)) {
          return new SavingsCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_skyrizi_virtual_card_full_view is invalid. Received: " + tag);
      }
      // Id 144, resource 2131558797, expects "layout/layout_sms_overlay_0"; ids 145 and 146 check
      // longer variants.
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
      // Id 147, resource 2131558800, expects "layout/layout_speak_network_0".
      case  147: {
        if ("layout/layout_speak_network_0".equals(tag)) {
          return new SpeakNetworkBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_speak_network is invalid. Received: " + tag);
      }
      // Id 148, resource 2131558803, expects "layout/layout_switch_drug_item_0".
      case  148: {
        if ("layout/layout_switch_drug_item_0".equals(tag)) {
          return new ProfileItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_switch_drug_item is invalid. Received: " + tag);
      }
      // Id 149, resource 2131558814, expects "layout/layout_what_to_expect_item_0".
      case  149: {
        if ("layout/layout_what_to_expect_item_0".equals(tag)) {
          return new DescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_what_to_expect_item is invalid. Received: " + tag);
      }
      // Id 150, resource 2131558908, closes this block: (150 − 1) / 50 = 2. It expects
      // "layout/obi_walkthrough_initial_setup_0".
      case  150: {
        if ("layout/obi_walkthrough_initial_setup_0".equals(tag)) {
          return new TabbedPagerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for obi_walkthrough_initial_setup is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside this method's labels; getDataBinder sends ids 101 to 150
    // here, and all of them have a case.
    return null;
  }

    private static final int BINDING_VERSION = 9;

    // Builds the binding for layout ids 151 to 200 after checking the root view's layout tag.
    private final ViewDataBinding createBinding4(DataBindingComponent component, View view, int internalId, Object tag) {
        // Serves ids 151 to 200, reached when (id − 1) / 50 is 3; like createBinding it ends with
        // a default that returns null.
        switch (internalId) {
            // Id 151, resource 2131558909, is the first of this block: (151 − 1) / 50 = 3. It
            // expects "layout/obi_walkthrough_more_section_0".
            case 151:
                if ("layout/obi_walkthrough_more_section_0".equals(tag)) {
                    return new DetailScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for obi_walkthrough_more_section is invalid. Received: " + tag);
            // Id 152, resource 2131558923; ids 152 and 153 differ only by "footer" versus "header"
            // in their tags.
            case 152:
                if ("layout/reminder_list_footer_0".equals(tag)) {
                    return new ButtonBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reminder_list_footer is invalid. Received: " + tag);
            // Id 153, resource 2131558924, builds SwitchSettingsBinding2.
            case 153:
                if ("layout/reminder_list_header_0".equals(tag)) {
                    return new SwitchSettingsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for reminder_list_header is invalid. Received: " + tag);
            // Id 154, resource 2131558925, builds ReminderFormBinding when its tag matches.
            case 154:
                if ("layout/rinvoq_lq_reminder_list_item_0".equals(tag)) {
                    return new ReminderFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for rinvoq_lq_reminder_list_item is invalid. Received: " + tag);
            // Id 155, resource 2131558926, builds RegistrationBindingImpl.
            case 155:
                if ("layout/risa_activity_indication_selection_0".equals(tag)) {
                    return new RegistrationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_activity_indication_selection is invalid. Received: " + tag);
            // Id 156, resource 2131558927, builds TopBarLayoutBinding; ids 156 and 157 differ only
            // by "_email" in their tags.
            case 156:
                if ("layout/risa_activity_login_0".equals(tag)) {
                    return new TopBarLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_activity_login is invalid. Received: " + tag);
            // Id 157, resource 2131558928, builds ValidatedFormBinding7.
            case 157:
                if ("layout/risa_activity_login_email_0".equals(tag)) {
                    return new ValidatedFormBinding7(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_activity_login_email is invalid. Received: " + tag);
            // Id 158, resource 2131558932; keys 2131558932 to 2131558941 run without gaps and fill
            // ids 158 to 167.
            case 158:
                if ("layout/risa_activity_saving_card_activity_0".equals(tag)) {
                    return new ButtonLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_activity_saving_card_activity is invalid. Received: " + tag);
            // Id 159, resource 2131558933, builds ActionFooterBinding.
            case 159:
                if ("layout/risa_activity_welcome_0".equals(tag)) {
                    return new ActionFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_activity_welcome is invalid. Received: " + tag);
            // Id 160, resource 2131558934, builds ScrollButtonBinding.
            case 160:
                if ("layout/risa_card_savings_card_0".equals(tag)) {
                    return new ScrollButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_card_savings_card is invalid. Received: " + tag);
            // Id 161, resource 2131558935, builds ScrollContentBinding4.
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
            // Id 163, resource 2131558937, builds FooterBinding.
            case 163:
                if ("layout/risa_cd_home_card_call_your_doctor_0".equals(tag)) {
                    return new FooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_cd_home_card_call_your_doctor is invalid. Received: " + tag);
            // Id 164, resource 2131558938, builds SettingsScreenBinding.
            case 164:
                if ("layout/risa_cd_home_card_infusion_0".equals(tag)) {
                    return new SettingsScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_cd_home_card_infusion is invalid. Received: " + tag);
            // Id 165, resource 2131558939, builds ScrollableCardBinding.
            case 165:
                if ("layout/risa_cd_home_card_track_dose_0".equals(tag)) {
                    return new ScrollableCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_cd_home_card_track_dose is invalid. Received: " + tag);
            // Id 166, resource 2131558940, builds DoseSettingsBinding.
            case 166:
                if ("layout/risa_cd_pre_obi_call_doctor_0".equals(tag)) {
                    return new DoseSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_cd_pre_obi_call_doctor is invalid. Received: " + tag);
            // Id 167, resource 2131558941, builds ScrollScreenBinding.
            case 167:
                if ("layout/risa_cd_pre_obi_scheduled_injection_0".equals(tag)) {
                    return new ScrollScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_cd_pre_obi_scheduled_injection is invalid. Received: " + tag);
            // Id 168, resource 2131558943, builds WhatToExpectBinding2.
            case 168:
                if ("layout/risa_expand_what_to_expect_0".equals(tag)) {
                    return new WhatToExpectBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_expand_what_to_expect is invalid. Received: " + tag);
            // Id 169, resource 2131558946; ids 169 and 170 differ only by "setup" versus "signup"
            // in their tags.
            case 169:
                if ("layout/risa_fragment_ambassador_setup_0".equals(tag)) {
                    return new RadioQuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_ambassador_setup is invalid. Received: " + tag);
            // Id 170, resource 2131558947, builds ScrollableOptionsBinding.
            case 170:
                if ("layout/risa_fragment_ambassador_signup_0".equals(tag)) {
                    return new ScrollableOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_ambassador_signup is invalid. Received: " + tag);
            // Id 171, resource 2131558948; ids 171 and 172 differ only by "_success".
            case 171:
                if ("layout/risa_fragment_app_feedback_0".equals(tag)) {
                    return new MoreFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_app_feedback is invalid. Received: " + tag);
            // Id 172, resource 2131558949, builds ScaleTextBinding.
            case 172:
                if ("layout/risa_fragment_app_feedback_success_0".equals(tag)) {
                    return new ScaleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_app_feedback_success is invalid. Received: " + tag);
            // Id 173, resource 2131558950, builds SwitchSettingsBinding.
            case 173:
                if ("layout/risa_fragment_app_settings_0".equals(tag)) {
                    return new SwitchSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_app_settings is invalid. Received: " + tag);
            // Id 174, resource 2131558952, builds CameraPreviewBinding3.
            case 174:
                if ("layout/risa_fragment_camera_view_0".equals(tag)) {
                    return new CameraPreviewBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_camera_view is invalid. Received: " + tag);
            // Id 175, resource 2131558953, builds SimpleTextBinding.
            case 175:
                if ("layout/risa_fragment_cd_ind_symptom_content_0".equals(tag)) {
                    return new SimpleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_cd_ind_symptom_content is invalid. Received: " + tag);
            // Id 176, resource 2131558954, builds PreparationStepsBinding.
            case 176:
                if ("layout/risa_fragment_change_pin_0".equals(tag)) {
                    return new PreparationStepsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_change_pin is invalid. Received: " + tag);
            // Id 177, resource 2131558956, builds RecyclerListBinding.
            case 177:
                if ("layout/risa_fragment_claim_submitted_0".equals(tag)) {
                    return new RecyclerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_claim_submitted is invalid. Received: " + tag);
            // Id 178, resource 2131558957, builds SeasonReportBinding.
            case 178:
                if ("layout/risa_fragment_complete_saving_card_0".equals(tag)) {
                    return new SeasonReportBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_complete_saving_card is invalid. Received: " + tag);
            // Id 179, resource 2131558958, builds ScrollFormBinding4.
            case 179:
                if ("layout/risa_fragment_confirm_payment_address_0".equals(tag)) {
                    return new ScrollFormBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_confirm_payment_address is invalid. Received: " + tag);
            // Id 180, resource 2131558959, builds DayPickerBinding; ids 180 to 182 carry
            // neighbouring tags, and each is matched in full.
            case 180:
                if ("layout/risa_fragment_confirm_pin_0".equals(tag)) {
                    return new DayPickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_confirm_pin is invalid. Received: " + tag);
            // Id 181, resource 2131558960, builds ScaleGridBindingImpl.
            case 181:
                if ("layout/risa_fragment_create_pin_0".equals(tag)) {
                    return new ScaleGridBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_create_pin is invalid. Received: " + tag);
            // Id 182, resource 2131558961, builds ButtonTextLayoutBinding.
            case 182:
                if ("layout/risa_fragment_create_pin_success_0".equals(tag)) {
                    return new ButtonTextLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_create_pin_success is invalid. Received: " + tag);
            // Id 183, resource 2131558962, builds ProfileFormBinding.
            case 183:
                if ("layout/risa_fragment_custom_reminder_0".equals(tag)) {
                    return new ProfileFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_custom_reminder is invalid. Received: " + tag);
            // Id 184, resource 2131558963, builds PatientFormBinding4.
            case 184:
                if ("layout/risa_fragment_edit_payment_address_0".equals(tag)) {
                    return new PatientFormBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_edit_payment_address is invalid. Received: " + tag);
            // Id 185, resource 2131558964, builds ValidatedFormBinding8.
            case 185:
                if ("layout/risa_fragment_enter_password_0".equals(tag)) {
                    return new ValidatedFormBinding8(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_enter_password is invalid. Received: " + tag);
            // Id 186, resource 2131558965, builds ButtonListBinding.
            case 186:
                if ("layout/risa_fragment_forgot_pin_0".equals(tag)) {
                    return new ButtonListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_forgot_pin is invalid. Received: " + tag);
            // Id 187, resource 2131558966, builds MoreMenuBinding2.
            case 187:
                if ("layout/risa_fragment_generate_humira_report_0".equals(tag)) {
                    return new MoreMenuBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_generate_humira_report is invalid. Received: " + tag);
            // Id 188, resource 2131558968, builds ScrollFormBinding6.
            case 188:
                if ("layout/risa_fragment_infusion_prep_guide_0".equals(tag)) {
                    return new ScrollFormBinding6(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_infusion_prep_guide is invalid. Received: " + tag);
            // Id 189, resource 2131558969, builds SurveyFormBinding.
            case 189:
                if ("layout/risa_fragment_initial_setup_0".equals(tag)) {
                    return new SurveyFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_initial_setup is invalid. Received: " + tag);
            // Id 190, resource 2131558970, builds DoseFormBinding.
            case 190:
                if ("layout/risa_fragment_injection_setup_0".equals(tag)) {
                    return new DoseFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_injection_setup is invalid. Received: " + tag);
            // Id 191, resource 2131558971; ids 191 and 192 differ only by "joint_" in their tags.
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
            // Id 193, resource 2131558973, builds ProfileHeaderBinding; ids 193 and 194 share the
            // log-injection prefix and differ in their endings.
            case 193:
                if ("layout/risa_fragment_log_injection_location_0".equals(tag)) {
                    return new ProfileHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_log_injection_location is invalid. Received: " + tag);
            // Id 194, resource 2131558974, builds LotExpiryBinding2.
            case 194:
                if ("layout/risa_fragment_log_injection_lot_exp_0".equals(tag)) {
                    return new LotExpiryBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_log_injection_lot_exp is invalid. Received: " + tag);
            // Id 195, resource 2131558975, builds VideoDetailBinding.
            case 195:
                if ("layout/risa_fragment_medicare_video_tutorial_0".equals(tag)) {
                    return new VideoDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_medicare_video_tutorial is invalid. Received: " + tag);
            // Id 196, resource 2131558976, builds ListItemsScrollBinding.
            case 196:
                if ("layout/risa_fragment_menu_main_0".equals(tag)) {
                    return new ListItemsScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_menu_main is invalid. Received: " + tag);
            // Id 197, resource 2131558980, follows a four-key gap and builds TextInputFormBinding.
            case 197:
                if ("layout/risa_fragment_notes_content_0".equals(tag)) {
                    return new TextInputFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_notes_content is invalid. Received: " + tag);
            // Id 198, resource 2131558981, builds ScrollFormBinding2.
            case 198:
                if ("layout/risa_fragment_obi_prep_guide_0".equals(tag)) {
                    return new ScrollFormBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_obi_prep_guide is invalid. Received: " + tag);
            // Id 199, resource 2131558982, builds ValidatedFormBinding4.
            case 199:
                if ("layout/risa_fragment_open_enrollment_0".equals(tag)) {
                    return new ValidatedFormBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_open_enrollment is invalid. Received: " + tag);
            // Id 200, resource 2131558983, closes this block: (200 − 1) / 50 = 3, while 201 gives
            // 4 and goes to bindLayout.
            case 200:
                if ("layout/risa_fragment_patient_login_0".equals(tag)) {
                    return new DialPadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for risa_fragment_patient_login is invalid. Received: " + tag);
            // Reached only for an id outside 151 to 200, which getDataBinder does not pass here.
            default:
                return null;
        }
    }

  private static final int LAYOUT_COUNT = 10;

  // Creates the binding for layout ids 201..250 after checking the view's tag; null for other ids.
  private final ViewDataBinding bindLayout(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Serves ids 201 to 250, reached when (id − 1) / 50 is 4. Case 250 is listed before 201; a
    // switch matches by value, not by position, so the order of the cases has no effect.
    switch (internalId) {
      // Id 250, resource 2131559041: (250 − 1) / 50 = 4, so it belongs here and not with 251 and
      // above. It builds ValidatedInputBinding.
      case 250: {
        if ("layout/risa_layout_starting_dose_0".equals(tag)) {
          return new ValidatedInputBinding(component, view);
        }
        // As in every case, the received tag is appended by string concatenation, so even a
        // non-String tag shows up readably in the message.
        throw new IllegalArgumentException("The tag for risa_layout_starting_dose is invalid. Received: " + tag);
      }
      // Id 201, resource 2131558984, is the first id of this block: (201 − 1) / 50 = 4. It builds
      // PatientWebBinding.
      case 201: {
        if ("layout/risa_fragment_privacy_policy_0".equals(tag)) {
          return new PatientWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_privacy_policy is invalid. Received: " + tag);
      }
      // Id 202, resource 2131558985; ids 202 to 204 take the rebate claim details, submit and
      // upload tags, one each.
      case 202: {
        if ("layout/risa_fragment_rebate_claim_details_0".equals(tag)) {
          return new RebatePortalDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_rebate_claim_details is invalid. Received: " + tag);
      }
      // Id 203, resource 2131558986, builds RebatePortalBinding3.
      case 203: {
        if ("layout/risa_fragment_rebate_claim_submit_0".equals(tag)) {
          return new RebatePortalBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_rebate_claim_submit is invalid. Received: " + tag);
      }
      // Id 204, resource 2131558987, builds RebatePortalUploadBinding2.
      case 204: {
        if ("layout/risa_fragment_rebate_claim_upload_0".equals(tag)) {
          return new RebatePortalUploadBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_rebate_claim_upload is invalid. Received: " + tag);
      }
      // Id 205, resource 2131558988; the tag literal spells "registeration", and a tag must use
      // that spelling to match.
      case 205: {
        if ("layout/risa_fragment_registeration_confirm_indication_0".equals(tag)) {
          return new CheckboxButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_registeration_confirm_indication is invalid. Received: " + tag);
      }
      // Id 206, resource 2131558989, builds PatientFormBinding3.
      case 206: {
        if ("layout/risa_fragment_registration_0".equals(tag)) {
          return new PatientFormBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_registration is invalid. Received: " + tag);
      }
      // Id 207, resource 2131558990, builds RegistrationBindingImpl2.
      case 207: {
        if ("layout/risa_fragment_registration_search_patient_0".equals(tag)) {
          return new RegistrationBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_registration_search_patient is invalid. Received: " + tag);
      }
      // Id 208, resource 2131558992; ids 208 to 210 share the savings-card prefix and differ in
      // their endings.
      case 208: {
        if ("layout/risa_fragment_savings_card_display_0".equals(tag)) {
          return new SavingsCardDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_savings_card_display is invalid. Received: " + tag);
      }
      // Id 209, resource 2131558993, builds SavingsCardBinding3.
      case 209: {
        if ("layout/risa_fragment_savings_card_display_copay_0".equals(tag)) {
          return new SavingsCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_savings_card_display_copay is invalid. Received: " + tag);
      }
      // Id 210, resource 2131558995, builds ProgressWebBinding.
      case 210: {
        if ("layout/risa_fragment_savings_card_important_information_0".equals(tag)) {
          return new ProgressWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_savings_card_important_information is invalid. Received: " + tag);
      }
      // Id 211, resource 2131558996; keys 2131558996 to 2131559008 run without gaps and fill ids
      // 211 to 223.
      case 211: {
        if ("layout/risa_fragment_setup_fingerprint_0".equals(tag)) {
          return new ButtonPanelBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_setup_fingerprint is invalid. Received: " + tag);
      }
      // Id 212, resource 2131558997, builds DormeToAvatarBinding2 when its tag matches.
      case 212: {
        if ("layout/risa_fragment_skin_location_content_0".equals(tag)) {
          return new DormeToAvatarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_skin_location_content is invalid. Received: " + tag);
      }
      // Id 213, resource 2131558998, builds FormFieldsBinding.
      case 213: {
        if ("layout/risa_fragment_submit_a_claim_0".equals(tag)) {
          return new FormFieldsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_submit_a_claim is invalid. Received: " + tag);
      }
      // Id 214, resource 2131558999, builds DormeToItemBinding.
      case 214: {
        if ("layout/risa_fragment_switch_drug_info_0".equals(tag)) {
          return new DormeToItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_switch_drug_info is invalid. Received: " + tag);
      }
      // Id 215, resource 2131559000, builds CheckboxGroupBinding.
      case 215: {
        if ("layout/risa_fragment_symptom_content_0".equals(tag)) {
          return new CheckboxGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_symptom_content is invalid. Received: " + tag);
      }
      // Id 216, resource 2131559001, builds ScrollFormBinding8.
      case 216: {
        if ("layout/risa_fragment_upadac_view_symptom_report_0".equals(tag)) {
          return new ScrollFormBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_upadac_view_symptom_report is invalid. Received: " + tag);
      }
      // Id 217, resource 2131559002, builds DormeToAvatarItemBinding.
      case 217: {
        if ("layout/risa_fragment_update_location_content_0".equals(tag)) {
          return new DormeToAvatarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_update_location_content is invalid. Received: " + tag);
      }
      // Id 218, resource 2131559003, builds StartingDoseFormBinding.
      case 218: {
        if ("layout/risa_fragment_update_medication_settings_0".equals(tag)) {
          return new StartingDoseFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_update_medication_settings is invalid. Received: " + tag);
      }
      // Id 219, resource 2131559004, builds TextInputBinding3.
      case 219: {
        if ("layout/risa_fragment_update_notes_content_0".equals(tag)) {
          return new TextInputBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_update_notes_content is invalid. Received: " + tag);
      }
      // Id 220, resource 2131559005, builds PatientProfileBinding2.
      case 220: {
        if ("layout/risa_fragment_update_profile_0".equals(tag)) {
          return new PatientProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_update_profile is invalid. Received: " + tag);
      }
      // Id 221, resource 2131559006, builds CheckboxListBinding.
      case 221: {
        if ("layout/risa_fragment_update_symptom_content_0".equals(tag)) {
          return new CheckboxListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_update_symptom_content is invalid. Received: " + tag);
      }
      // Id 222, resource 2131559007, builds VideoDetailBinding2.
      case 222: {
        if ("layout/risa_fragment_video_tutorial_0".equals(tag)) {
          return new VideoDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_video_tutorial is invalid. Received: " + tag);
      }
      // Id 223, resource 2131559008, builds ScrollFormBinding.
      case 223: {
        if ("layout/risa_fragment_view_humira_symptom_report_0".equals(tag)) {
          return new ScrollFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_fragment_view_humira_symptom_report is invalid. Received: " + tag);
      }
      // Id 224, resource 2131559010; keys 2131559010 to 2131559028 run without gaps and fill ids
      // 224 to 242.
      case 224: {
        if ("layout/risa_home_card_call_pharmacy_0".equals(tag)) {
          return new RisaScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_call_pharmacy is invalid. Received: " + tag);
      }
      // Id 225, resource 2131559011, builds ClaimsDetailBinding.
      case 225: {
        if ("layout/risa_home_card_call_your_doctor_0".equals(tag)) {
          return new ClaimsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_call_your_doctor is invalid. Received: " + tag);
      }
      // Id 226, resource 2131559012, builds ScrollFormBinding3.
      case 226: {
        if ("layout/risa_home_card_confirm_skyrizi_0".equals(tag)) {
          return new ScrollFormBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_confirm_skyrizi is invalid. Received: " + tag);
      }
      // Id 227, resource 2131559013, builds FormBinding.
      case 227: {
        if ("layout/risa_home_card_doctor_info_0".equals(tag)) {
          return new FormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_doctor_info is invalid. Received: " + tag);
      }
      // Id 228, resource 2131559014, builds RegistrationFormBinding4.
      case 228: {
        if ("layout/risa_home_card_infusion_location_0".equals(tag)) {
          return new RegistrationFormBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_infusion_location is invalid. Received: " + tag);
      }
      // Id 229, resource 2131559015; ids 229 and 230 differ only by "_settings" in their tags.
      case 229: {
        if ("layout/risa_home_card_injection_0".equals(tag)) {
          return new DoseSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_injection is invalid. Received: " + tag);
      }
      // Id 230, resource 2131559016, builds PatientSupportBinding.
      case 230: {
        if ("layout/risa_home_card_injection_settings_0".equals(tag)) {
          return new PatientSupportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_injection_settings is invalid. Received: " + tag);
      }
      // Id 231, resource 2131559017; ids 231 and 232 share a prefix, and the longer tag belongs to
      // 232 only.
      case 231: {
        if ("layout/risa_home_card_nurse_ambassador_0".equals(tag)) {
          return new DetailFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_nurse_ambassador is invalid. Received: " + tag);
      }
      // Id 232, resource 2131559018, builds ConsentFormBinding3.
      case 232: {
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
      // Id 234, resource 2131559020, builds ScrollFormBinding5.
      case 234: {
        if ("layout/risa_home_card_pharmacy_0".equals(tag)) {
          return new ScrollFormBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_pharmacy is invalid. Received: " + tag);
      }
      // Id 235, resource 2131559021, builds ScrollButtonsBinding.
      case 235: {
        if ("layout/risa_home_card_setup_reminders_0".equals(tag)) {
          return new ScrollButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_setup_reminders is invalid. Received: " + tag);
      }
      // Id 236, resource 2131559022, builds DrugTabsBinding.
      case 236: {
        if ("layout/risa_home_card_starting_dose_completed_0".equals(tag)) {
          return new DrugTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_starting_dose_completed is invalid. Received: " + tag);
      }
      // Id 237, resource 2131559023, builds MainTabsBinding.
      case 237: {
        if ("layout/risa_home_card_symptom_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_symptom is invalid. Received: " + tag);
      }
      // Id 238, resource 2131559024; ids 238 and 239 differ only by "_change" in their tags.
      case 238: {
        if ("layout/risa_home_card_treatment_date_0".equals(tag)) {
          return new ScrollFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_treatment_date is invalid. Received: " + tag);
      }
      // Id 239, resource 2131559025, builds ScrollFrameBinding.
      case 239: {
        if ("layout/risa_home_card_treatment_date_change_0".equals(tag)) {
          return new ScrollFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_treatment_date_change is invalid. Received: " + tag);
      }
      // Id 240, resource 2131559026, builds InjectionSiteBinding.
      case 240: {
        if ("layout/risa_home_card_welcome_0".equals(tag)) {
          return new InjectionSiteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_card_welcome is invalid. Received: " + tag);
      }
      // Id 241, resource 2131559027, builds ButtonLayoutBinding2.
      case 241: {
        if ("layout/risa_home_cd_savings_card_0".equals(tag)) {
          return new ButtonLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_home_cd_savings_card is invalid. Received: " + tag);
      }
      // Id 242, resource 2131559028, builds ImageCardBinding5.
      case 242: {
        if ("layout/risa_injection_method_0".equals(tag)) {
          return new ImageCardBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_injection_method is invalid. Received: " + tag);
      }
      // Id 243, resource 2131559032; ids 243 and 244 differ only by "_link" in their tags.
      case 243: {
        if ("layout/risa_layout_isi_0".equals(tag)) {
          return new ObservableWebPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_isi is invalid. Received: " + tag);
      }
      // Id 244, resource 2131559033, builds WebViewFragmentBinding.
      case 244: {
        if ("layout/risa_layout_isi_link_0".equals(tag)) {
          return new WebViewFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_isi_link is invalid. Received: " + tag);
      }
      // Id 245, resource 2131559034, builds QuestionsBinding.
      case 245: {
        if ("layout/risa_layout_item_add_feedback_0".equals(tag)) {
          return new QuestionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_item_add_feedback is invalid. Received: " + tag);
      }
      // Id 246, resource 2131559035; ids 246 and 247 differ only by "_chart" in their tags.
      case 246: {
        if ("layout/risa_layout_list_item_symptom_report_0".equals(tag)) {
          return new PatientListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_list_item_symptom_report is invalid. Received: " + tag);
      }
      // Id 247, resource 2131559036, builds SymptomChartBinding.
      case 247: {
        if ("layout/risa_layout_list_item_symptom_report_chart_0".equals(tag)) {
          return new SymptomChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_list_item_symptom_report_chart is invalid. Received: " + tag);
      }
      // Id 248, resource 2131559037, builds ValidatedFormBinding3.
      case 248: {
        if ("layout/risa_layout_lot_and_expiry_view_0".equals(tag)) {
          return new ValidatedFormBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_lot_and_expiry_view is invalid. Received: " + tag);
      }
      // Id 249, resource 2131559040, builds SpeakNetworkBinding; the case for 250 sits at the top
      // of this switch.
      case 249: {
        if ("layout/risa_layout_speak_network_0".equals(tag)) {
          return new SpeakNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_layout_speak_network is invalid. Received: " + tag);
      }
    }
    // Reached only for an id without a label; every id from 201 to 250 has one, so calls from
    // getDataBinder return or throw inside the switch.
    return null;
  }

  /**
   * Serves ids 251 to 300 for getDataBinder. The labels are LAYOUT_GROUP_11 + 240 to
   * LAYOUT_GROUP_11 + 289; LAYOUT_GROUP_11 is a static final int set from a literal, so each sum
   * is a compile-time constant, 251 to 300, as a switch label requires. Changing that constant
   * shifts every label here by the same amount.
   */
  private final ViewDataBinding createBinding5(DataBindingComponent component, View view, int internalId, Object tag) {
    // No default label: an id that matches no sum leaves the switch and reaches the null return.
    switch (internalId) {
      // LAYOUT_GROUP_11 + 240 = 251, the id for resource 2131559043, the first id of this block
      // since (251 − 1) / 50 = 5. It builds ScrollContentBinding.
      case LAYOUT_GROUP_11 + 240: {
        if ("layout/risa_milestone_card_120_0".equals(tag)) {
          return new ScrollContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_milestone_card_120 is invalid. Received: " + tag);
      }
      // 11 + 241 = 252, the id for resource 2131559044; it builds ScrollContentBinding2, and ids
      // 251 and 252 carry different tags.
      case LAYOUT_GROUP_11 + 241: {
        if ("layout/risa_milestone_card_60_0".equals(tag)) {
          return new ScrollContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_milestone_card_60 is invalid. Received: " + tag);
      }
      // 11 + 242 = 253, the id for resource 2131559046.
      case LAYOUT_GROUP_11 + 242: {
        if ("layout/risa_reminder_item_0".equals(tag)) {
          return new RisaReminderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_reminder_item is invalid. Received: " + tag);
      }
      // 11 + 243 = 254, the id for resource 2131559050; it builds ConsentFormBinding2.
      case LAYOUT_GROUP_11 + 243: {
        if ("layout/risa_upa_activity_export_0".equals(tag)) {
          return new ConsentFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for risa_upa_activity_export is invalid. Received: " + tag);
      }
      // 11 + 244 = 255, the id for resource 2131559052; it expects
      // "layout/row_accommodation_report_0" and builds TwoLineItemBinding.
      case LAYOUT_GROUP_11 + 244: {
        if ("layout/row_accommodation_report_0".equals(tag)) {
          return new TwoLineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_accommodation_report is invalid. Received: " + tag);
      }
      // 11 + 245 = 256, the id for resource 2131559054; ids 256 and 257 differ only by "_child" in
      // their tags.
      case LAYOUT_GROUP_11 + 245: {
        if ("layout/row_adult_indication_rinvoq_0".equals(tag)) {
          return new IndicationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_adult_indication_rinvoq is invalid. Received: " + tag);
      }
      // 11 + 246 = 257, the id for resource 2131559055; it builds IndicationItemBinding.
      case LAYOUT_GROUP_11 + 246: {
        if ("layout/row_adult_indication_rinvoq_child_0".equals(tag)) {
          return new IndicationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_adult_indication_rinvoq_child is invalid. Received: " + tag);
      }
      // 11 + 247 = 258, the id for resource 2131559056; it builds IndicationBinding2.
      case LAYOUT_GROUP_11 + 247: {
        if ("layout/row_adult_indication_skyrizi_0".equals(tag)) {
          return new IndicationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for row_adult_indication_skyrizi is invalid. Received: " + tag);
      }
      // 11 + 248 = 259, the id for resource 2131559061; it builds TwoTextLayoutBindingImpl.
      case LAYOUT_GROUP_11 + 248: {
        if ("layout/row_rinvoq_accommodation_report_0".equals(tag)) {
          return new TwoTextLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_rinvoq_accommodation_report is invalid. Received: " + tag);
      }
      // 11 + 249 = 260, the id for resource 2131559062; it builds PatientInfoBinding4.
      case LAYOUT_GROUP_11 + 249: {
        if ("layout/row_risa_accommodation_report_0".equals(tag)) {
          return new PatientInfoBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for row_risa_accommodation_report is invalid. Received: " + tag);
      }
      // 11 + 250 = 261, the id for resource 2131559074, after a twelve-key gap.
      case LAYOUT_GROUP_11 + 250: {
        if ("layout/row_upa_activity_view_more_0".equals(tag)) {
          return new RowUpaActivityViewMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_upa_activity_view_more is invalid. Received: " + tag);
      }
      // 11 + 251 = 262, the id for resource 2131559098; it expects "layout/sms_opt_in_fragment_0",
      // while ids 263 and 264 check longer variants.
      case LAYOUT_GROUP_11 + 251: {
        if ("layout/sms_opt_in_fragment_0".equals(tag)) {
          return new SmsOptSettingsBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for sms_opt_in_fragment is invalid. Received: " + tag);
      }
      // 11 + 252 = 263, the id for resource 2131559099; it builds SmsOptSettingsBinding7.
      case LAYOUT_GROUP_11 + 252: {
        if ("layout/sms_opt_in_fragment_risa_0".equals(tag)) {
          return new SmsOptSettingsBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for sms_opt_in_fragment_risa is invalid. Received: " + tag);
      }
      // 11 + 253 = 264, the id for resource 2131559100; it builds SmsOptSettingsBinding9.
      case LAYOUT_GROUP_11 + 253: {
        if ("layout/sms_opt_in_rinvoq_fragment_0".equals(tag)) {
          return new SmsOptSettingsBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for sms_opt_in_rinvoq_fragment is invalid. Received: " + tag);
      }
      // 11 + 254 = 265, the id for resource 2131559102; it builds AnimatedInputFormBinding.
      case LAYOUT_GROUP_11 + 254: {
        if ("layout/upa_activity_export_0".equals(tag)) {
          return new AnimatedInputFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_activity_export is invalid. Received: " + tag);
      }
      // 11 + 255 = 266, the id for resource 2131559103; it builds SymptomRatingBinding.
      case LAYOUT_GROUP_11 + 255: {
        if ("layout/upa_activity_home_list_item_0".equals(tag)) {
          return new SymptomRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_activity_home_list_item is invalid. Received: " + tag);
      }
      // 11 + 256 = 267, the id for resource 2131559104; it builds TabbedCardBinding.
      case LAYOUT_GROUP_11 + 256: {
        if ("layout/upa_activity_log_symptoms_0".equals(tag)) {
          return new TabbedCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_activity_log_symptoms is invalid. Received: " + tag);
      }
      // 11 + 257 = 268, the id for resource 2131559107; it builds ActionCardBinding.
      case LAYOUT_GROUP_11 + 257: {
        if ("layout/upa_fragment_forgot_pin_0".equals(tag)) {
          return new ActionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_fragment_forgot_pin is invalid. Received: " + tag);
      }
      // 11 + 258 = 269, the id for resource 2131559108; it builds ProfileSettingsBinding.
      case LAYOUT_GROUP_11 + 258: {
        if ("layout/upa_fragment_patient_login_0".equals(tag)) {
          return new ProfileSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_fragment_patient_login is invalid. Received: " + tag);
      }
      // 11 + 259 = 270, the id for resource 2131559109; it builds TextInputBinding2.
      case LAYOUT_GROUP_11 + 259: {
        if ("layout/upa_fragment_update_notes_content_0".equals(tag)) {
          return new TextInputBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_fragment_update_notes_content is invalid. Received: " + tag);
      }
      // 11 + 260 = 271, the id for resource 2131559110.
      case LAYOUT_GROUP_11 + 260: {
        if ("layout/upa_fragment_update_symptom_content_0".equals(tag)) {
          return new UpaFragmentUpdateSymptomContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_fragment_update_symptom_content is invalid. Received: " + tag);
      }
      // 11 + 261 = 272, the id for resource 2131559112; it builds CardTabsBinding.
      case LAYOUT_GROUP_11 + 261: {
        if ("layout/upa_symptom_history_item_0".equals(tag)) {
          return new CardTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_symptom_history_item is invalid. Received: " + tag);
      }
      // 11 + 262 = 273, the id for resource 2131559113; ids 273 and 274 differ only by "_oral" in
      // their tags.
      case LAYOUT_GROUP_11 + 262: {
        if ("layout/upa_track_your_dose_oral_view_0".equals(tag)) {
          return new CardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_track_your_dose_oral_view is invalid. Received: " + tag);
      }
      // 11 + 263 = 274, the id for resource 2131559114; it builds CardFrameBinding.
      case LAYOUT_GROUP_11 + 263: {
        if ("layout/upa_track_your_dose_view_0".equals(tag)) {
          return new CardFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upa_track_your_dose_view is invalid. Received: " + tag);
      }
      // 11 + 264 = 275, the id for resource 2131559115; ids 275 and 276 differ only by "_link".
      case LAYOUT_GROUP_11 + 264: {
        if ("layout/upadac_activity_isi_0".equals(tag)) {
          return new WebContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_isi is invalid. Received: " + tag);
      }
      // 11 + 265 = 276, the id for resource 2131559116; it builds WebViewBinding.
      case LAYOUT_GROUP_11 + 265: {
        if ("layout/upadac_activity_isi_link_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_isi_link is invalid. Received: " + tag);
      }
      // 11 + 266 = 277, the id for resource 2131559117; ids 277 and 278 differ only by "_email".
      case LAYOUT_GROUP_11 + 266: {
        if ("layout/upadac_activity_login_0".equals(tag)) {
          return new TopBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_login is invalid. Received: " + tag);
      }
      // 11 + 267 = 278, the id for resource 2131559118; it builds EditTextFormBinding.
      case LAYOUT_GROUP_11 + 267: {
        if ("layout/upadac_activity_login_email_0".equals(tag)) {
          return new EditTextFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_login_email is invalid. Received: " + tag);
      }
      // 11 + 268 = 279, the id for resource 2131559119; the literal spells "registeration", and
      // the tag must match that spelling.
      case LAYOUT_GROUP_11 + 268: {
        if ("layout/upadac_activity_registeration_welcome_0".equals(tag)) {
          return new ButtonPanelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_registeration_welcome is invalid. Received: " + tag);
      }
      // 11 + 269 = 280, the id for resource 2131559120; it builds ConstraintCardBinding.
      case LAYOUT_GROUP_11 + 269: {
        if ("layout/upadac_activity_saving_card_activity_0".equals(tag)) {
          return new ConstraintCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_activity_saving_card_activity is invalid. Received: " + tag);
      }
      // 11 + 270 = 281, the id for resource 2131559123; it builds LoadingWebBinding.
      case LAYOUT_GROUP_11 + 270: {
        if ("layout/upadac_app_help_textview_0".equals(tag)) {
          return new LoadingWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_app_help_textview is invalid. Received: " + tag);
      }
      // 11 + 271 = 282, the id for resource 2131559124; it builds ConfirmationButtonBinding.
      case LAYOUT_GROUP_11 + 271: {
        if ("layout/upadac_card_confirmation_0".equals(tag)) {
          return new ConfirmationButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_card_confirmation is invalid. Received: " + tag);
      }
      // 11 + 272 = 283, the id for resource 2131559125; it builds DismissBannerBinding.
      case LAYOUT_GROUP_11 + 272: {
        if ("layout/upadac_card_dismiss_0".equals(tag)) {
          return new DismissBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_card_dismiss is invalid. Received: " + tag);
      }
      // 11 + 273 = 284, the id for resource 2131559126.
      case LAYOUT_GROUP_11 + 273: {
        if ("layout/upadac_card_missed_dose_0".equals(tag)) {
          return new GarnoVioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_card_missed_dose is invalid. Received: " + tag);
      }
      // 11 + 274 = 285, the id for resource 2131559133; it builds CardViewBindingImpl.
      case LAYOUT_GROUP_11 + 274: {
        if ("layout/upadac_edit_goal_text_overlay_0".equals(tag)) {
          return new CardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_edit_goal_text_overlay is invalid. Received: " + tag);
      }
      // 11 + 275 = 286, the id for resource 2131559134; it builds PatientDetailsBinding3.
      case LAYOUT_GROUP_11 + 275: {
        if ("layout/upadac_expand_what_to_expect_0".equals(tag)) {
          return new PatientDetailsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_expand_what_to_expect is invalid. Received: " + tag);
      }
      // 11 + 276 = 287, the id for resource 2131559137; ids 287 and 288 differ only by "setup"
      // versus "signup".
      case LAYOUT_GROUP_11 + 276: {
        if ("layout/upadac_fragment_ambassador_setup_0".equals(tag)) {
          return new UpadacFragmentAmbassadorSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_ambassador_setup is invalid. Received: " + tag);
      }
      // 11 + 277 = 288, the id for resource 2131559138; it builds ConsentButtonsBinding.
      case LAYOUT_GROUP_11 + 277: {
        if ("layout/upadac_fragment_ambassador_signup_0".equals(tag)) {
          return new ConsentButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_ambassador_signup is invalid. Received: " + tag);
      }
      // 11 + 278 = 289, the id for resource 2131559139; ids 289 and 290 differ only by "_success".
      case LAYOUT_GROUP_11 + 278: {
        if ("layout/upadac_fragment_app_feedback_0".equals(tag)) {
          return new MoreMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_app_feedback is invalid. Received: " + tag);
      }
      // 11 + 279 = 290, the id for resource 2131559140; it builds ImageCardBinding4.
      case LAYOUT_GROUP_11 + 279: {
        if ("layout/upadac_fragment_app_feedback_success_0".equals(tag)) {
          return new ImageCardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_app_feedback_success is invalid. Received: " + tag);
      }
      // 11 + 280 = 291, the id for resource 2131559141; it builds SwitchSettingsBinding4.
      case LAYOUT_GROUP_11 + 280: {
        if ("layout/upadac_fragment_app_settings_0".equals(tag)) {
          return new SwitchSettingsBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_app_settings is invalid. Received: " + tag);
      }
      // 11 + 281 = 292, the id for resource 2131559143; it builds CameraPreviewBinding5.
      case LAYOUT_GROUP_11 + 281: {
        if ("layout/upadac_fragment_camera_view_0".equals(tag)) {
          return new CameraPreviewBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_camera_view is invalid. Received: " + tag);
      }
      // 11 + 282 = 293, the id for resource 2131559144; it builds ActionGridBinding.
      case LAYOUT_GROUP_11 + 282: {
        if ("layout/upadac_fragment_change_pin_0".equals(tag)) {
          return new ActionGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_change_pin is invalid. Received: " + tag);
      }
      // 11 + 283 = 294, the id for resource 2131559146; it builds RecyclerCardBinding.
      case LAYOUT_GROUP_11 + 283: {
        if ("layout/upadac_fragment_claim_submitted_0".equals(tag)) {
          return new RecyclerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_claim_submitted is invalid. Received: " + tag);
      }
      // 11 + 284 = 295, the id for resource 2131559147; it builds RadioSurveyBinding.
      case LAYOUT_GROUP_11 + 284: {
        if ("layout/upadac_fragment_complete_check_in_0".equals(tag)) {
          return new RadioSurveyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_complete_check_in is invalid. Received: " + tag);
      }
      // 11 + 285 = 296, the id for resource 2131559148; it builds GoalEditBinding4.
      case LAYOUT_GROUP_11 + 285: {
        if ("layout/upadac_fragment_complete_goals_0".equals(tag)) {
          return new GoalEditBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_complete_goals is invalid. Received: " + tag);
      }
      // 11 + 286 = 297, the id for resource 2131559149.
      case LAYOUT_GROUP_11 + 286: {
        if ("layout/upadac_fragment_complete_saving_card_0".equals(tag)) {
          return new UpadacFragmentCompleteSavingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_complete_saving_card is invalid. Received: " + tag);
      }
      // 11 + 287 = 298, the id for resource 2131559150.
      case LAYOUT_GROUP_11 + 287: {
        if ("layout/upadac_fragment_confirm_payment_address_0".equals(tag)) {
          return new UpadacFragmentConfirmPaymentAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_confirm_payment_address is invalid. Received: " + tag);
      }
      // 11 + 288 = 299, the id for resource 2131559151; it builds CustomReminderBindingImpl.
      case LAYOUT_GROUP_11 + 288: {
        if ("layout/upadac_fragment_custom_reminder_new_0".equals(tag)) {
          return new CustomReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_custom_reminder_new is invalid. Received: " + tag);
      }
      // 11 + 289 = 300, the id for resource 2131559152, closes this block: (300 − 1) / 50 = 5,
      // while 301 gives 6.
      case LAYOUT_GROUP_11 + 289: {
        if ("layout/upadac_fragment_edit_goal_0".equals(tag)) {
          return new RadioOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_edit_goal is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that none of the fifty sums equals; ids 251 to 300 from getDataBinder
    // all match one.
    return null;
  }

  /**
   * Serves ids 301 to 349. Ids 301 to 341 come from numeric keys in internalIds and 342 to 349
   * from R.layout fields; all of them land here, since (301 − 1) / 50 = 6 and (349 − 1) / 50 = 6.
   */
  private final ViewDataBinding createGroup7Binding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Id 301, resource 2131559153, is the first of this block; it builds PatientFormBinding.
      case  301: {
        if ("layout/upadac_fragment_edit_payment_address_0".equals(tag)) {
          return new PatientFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_edit_payment_address is invalid. Received: " + tag);
      }
      // Id 302, resource 2131559155, builds MoreScreenBinding.
      case  302: {
        if ("layout/upadac_fragment_generate_humira_report_0".equals(tag)) {
          return new MoreScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_generate_humira_report is invalid. Received: " + tag);
      }
      // Id 303, resource 2131559159, builds RegistrationFormBinding.
      case  303: {
        if ("layout/upadac_fragment_initial_setup_0".equals(tag)) {
          return new RegistrationFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_initial_setup is invalid. Received: " + tag);
      }
      // Id 304, resource 2131559160, builds ArcAvatarBinding.
      case  304: {
        if ("layout/upadac_fragment_location_content_0".equals(tag)) {
          return new ArcAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_location_content is invalid. Received: " + tag);
      }
      // Id 305, resource 2131559161, builds VideoContentBinding.
      case  305: {
        if ("layout/upadac_fragment_medicare_video_tutorial_0".equals(tag)) {
          return new VideoContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_medicare_video_tutorial is invalid. Received: " + tag);
      }
      // Id 306, resource 2131559163, builds SettingsListBinding.
      case  306: {
        if ("layout/upadac_fragment_menu_main_0".equals(tag)) {
          return new SettingsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_menu_main is invalid. Received: " + tag);
      }
      // Id 307, resource 2131559166, builds TextInputBinding.
      case  307: {
        if ("layout/upadac_fragment_notes_content_0".equals(tag)) {
          return new TextInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_notes_content is invalid. Received: " + tag);
      }
      // Id 308, resource 2131559167, builds AnimatedEditFormBinding.
      case  308: {
        if ("layout/upadac_fragment_open_enrollment_0".equals(tag)) {
          return new AnimatedEditFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_open_enrollment is invalid. Received: " + tag);
      }
      // Id 309, resource 2131559168; ids 309 to 311 take the rebate claim details, submit and
      // upload tags, one each.
      case  309: {
        if ("layout/upadac_fragment_rebate_claim_details_0".equals(tag)) {
          return new RebatePortalDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_rebate_claim_details is invalid. Received: " + tag);
      }
      // Id 310, resource 2131559169, builds RebatePortalBinding4.
      case  310: {
        if ("layout/upadac_fragment_rebate_claim_submit_0".equals(tag)) {
          return new RebatePortalBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_rebate_claim_submit is invalid. Received: " + tag);
      }
      // Id 311, resource 2131559170, builds RebatePortalUploadBindingImpl.
      case  311: {
        if ("layout/upadac_fragment_rebate_claim_upload_0".equals(tag)) {
          return new RebatePortalUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_rebate_claim_upload is invalid. Received: " + tag);
      }
      // Id 312, resource 2131559171; ids 312 to 317 all use the "registeration" spelling in their
      // tags.
      case  312: {
        if ("layout/upadac_fragment_registeration_additional_details_0".equals(tag)) {
          return new RegistrationFormBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_additional_details is invalid. Received: " + tag);
      }
      // Id 313, resource 2131559172, builds PatientCheckBinding.
      case  313: {
        if ("layout/upadac_fragment_registeration_confirm_indication_0".equals(tag)) {
          return new PatientCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_confirm_indication is invalid. Received: " + tag);
      }
      // Id 314, resource 2131559173, builds DrugGridBinding.
      case  314: {
        if ("layout/upadac_fragment_registeration_confirm_pin_0".equals(tag)) {
          return new DrugGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_confirm_pin is invalid. Received: " + tag);
      }
      // Id 315, resource 2131559174, builds InjectionSummaryBindingImpl; ids 315 and 316 differ
      // only by "_success".
      case  315: {
        if ("layout/upadac_fragment_registeration_create_pin_0".equals(tag)) {
          return new InjectionSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_create_pin is invalid. Received: " + tag);
      }
      // Id 316, resource 2131559175, builds InfoCardBinding2.
      case  316: {
        if ("layout/upadac_fragment_registeration_create_pin_success_0".equals(tag)) {
          return new InfoCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_create_pin_success is invalid. Received: " + tag);
      }
      // Id 317, resource 2131559176, builds PatientDetailBinding.
      case  317: {
        if ("layout/upadac_fragment_registeration_privacy_policy_0".equals(tag)) {
          return new PatientDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registeration_privacy_policy is invalid. Received: " + tag);
      }
      // Id 318, resource 2131559177, uses "registration" with the usual spelling, unlike ids 312
      // to 317, and must be matched that way.
      case  318: {
        if ("layout/upadac_fragment_registration_main_details_0".equals(tag)) {
          return new UpadacRegistrationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_registration_main_details is invalid. Received: " + tag);
      }
      // Id 319, resource 2131559180; ids 319 to 321 share the savings-card prefix and differ in
      // their endings.
      case  319: {
        if ("layout/upadac_fragment_savings_card_display_0".equals(tag)) {
          return new SavingsCardActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_savings_card_display is invalid. Received: " + tag);
      }
      // Id 320, resource 2131559181, builds SavingsCardBinding9.
      case  320: {
        if ("layout/upadac_fragment_savings_card_display_copay_0".equals(tag)) {
          return new SavingsCardBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_savings_card_display_copay is invalid. Received: " + tag);
      }
      // Id 321, resource 2131559183, builds DrugInfoBinding.
      case  321: {
        if ("layout/upadac_fragment_savings_card_important_information_0".equals(tag)) {
          return new DrugInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_savings_card_important_information is invalid. Received: " + tag);
      }
      // Id 322, resource 2131559184, builds ButtonPanelBinding5.
      case  322: {
        if ("layout/upadac_fragment_setup_fingerprint_0".equals(tag)) {
          return new ButtonPanelBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_setup_fingerprint is invalid. Received: " + tag);
      }
      // Id 323, resource 2131559185, builds ConsentFormBindingImpl2.
      case  323: {
        if ("layout/upadac_fragment_submit_a_claim_0".equals(tag)) {
          return new ConsentFormBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_submit_a_claim is invalid. Received: " + tag);
      }
      // Id 324, resource 2131559186, builds SymptomFormBinding.
      case  324: {
        if ("layout/upadac_fragment_switch_drug_info_0".equals(tag)) {
          return new SymptomFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_switch_drug_info is invalid. Received: " + tag);
      }
      // Id 325, resource 2131559187, builds SimpleItemBindingImpl.
      case  325: {
        if ("layout/upadac_fragment_symptom_content_0".equals(tag)) {
          return new SimpleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_symptom_content is invalid. Received: " + tag);
      }
      // Id 326, resource 2131559188, builds QuestionnaireBinding.
      case  326: {
        if ("layout/upadac_fragment_update_medication_settings_0".equals(tag)) {
          return new QuestionnaireBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_update_medication_settings is invalid. Received: " + tag);
      }
      // Id 327, resource 2131559189, builds PatientClaimFormBinding.
      case  327: {
        if ("layout/upadac_fragment_update_profile_0".equals(tag)) {
          return new PatientClaimFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_update_profile is invalid. Received: " + tag);
      }
      // Id 328, resource 2131559190, builds DormeToAvatarBinding.
      case  328: {
        if ("layout/upadac_fragment_update_symptom_location_0".equals(tag)) {
          return new DormeToAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_update_symptom_location is invalid. Received: " + tag);
      }
      // Id 329, resource 2131559191, builds VideoDetailBinding3.
      case  329: {
        if ("layout/upadac_fragment_video_tutorial_0".equals(tag)) {
          return new VideoDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_video_tutorial is invalid. Received: " + tag);
      }
      // Id 330, resource 2131559192, builds PatientDetailsScrollBinding.
      case  330: {
        if ("layout/upadac_fragment_view_humira_symptom_report_0".equals(tag)) {
          return new PatientDetailsScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_fragment_view_humira_symptom_report is invalid. Received: " + tag);
      }
      // Id 331, resource 2131559195, builds RadioOptionsBinding2.
      case  331: {
        if ("layout/upadac_insurance_type_selection_list_0".equals(tag)) {
          return new RadioOptionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_insurance_type_selection_list is invalid. Received: " + tag);
      }
      // Id 332, resource 2131559198, builds QuestionnaireBinding3.
      case  332: {
        if ("layout/upadac_layout_item_add_feedback_0".equals(tag)) {
          return new QuestionnaireBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_layout_item_add_feedback is invalid. Received: " + tag);
      }
      // Id 333, resource 2131559199; ids 333 to 335 share a symptom-report item prefix and differ
      // by "avatar", "chart" and "notes".
      case  333: {
        if ("layout/upadac_layout_list_item_symptom_report_avatar_0".equals(tag)) {
          return new IconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_layout_list_item_symptom_report_avatar is invalid. Received: " + tag);
      }
      // Id 334, resource 2131559200, builds SymptomChartBinding3, the class that id 349 also
      // builds; each case still accepts only its own tag.
      case  334: {
        if ("layout/upadac_layout_list_item_symptom_report_chart_0".equals(tag)) {
          return new SymptomChartBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_layout_list_item_symptom_report_chart is invalid. Received: " + tag);
      }
      // Id 335, resource 2131559201, builds RebatePortalItemBinding.
      case  335: {
        if ("layout/upadac_layout_list_item_symptom_report_notes_0".equals(tag)) {
          return new RebatePortalItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_layout_list_item_symptom_report_notes is invalid. Received: " + tag);
      }
      // Id 336, resource 2131559204, builds PatientHeaderBinding.
      case  336: {
        if ("layout/upadac_list_item_resource_normal_0".equals(tag)) {
          return new PatientHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_list_item_resource_normal is invalid. Received: " + tag);
      }
      // Id 337, resource 2131559205, builds TextPairBindingImpl.
      case  337: {
        if ("layout/upadac_lq_header_0".equals(tag)) {
          return new TextPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_lq_header is invalid. Received: " + tag);
      }
      // Id 338, resource 2131559206, builds TopBarLayoutBinding2.
      case  338: {
        if ("layout/upadac_main_activity_0".equals(tag)) {
          return new TopBarLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_main_activity is invalid. Received: " + tag);
      }
      // Id 339, resource 2131559209; ids 339 and 340 differ only by "footer" versus "header".
      case  339: {
        if ("layout/upadac_reminders_list_footer_0".equals(tag)) {
          return new DualButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_reminders_list_footer is invalid. Received: " + tag);
      }
      // Id 340, resource 2131559210, builds SwitchSettingsBinding3.
      case  340: {
        if ("layout/upadac_reminders_list_header_0".equals(tag)) {
          return new SwitchSettingsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_reminders_list_header is invalid. Received: " + tag);
      }
      // Id 341, resource 2131559211, is the only case whose tag starts "layout-v23/" rather than
      // "layout/"; a root view tagged with the plain "layout/" form fails this comparison and
      // throws.
      case  341: {
        if ("layout-v23/upadac_reminders_list_item_0".equals(tag)) {
          return new ConsentFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upadac_reminders_list_item is invalid. Received: " + tag);
      }
      // Id 342 comes from R.layout.layout_of_rectangular_card_with_text, not a numeric key; it
      // expects "layout/layout_of_rectangular_card_with_text_0" and builds DiagnosisCardBinding.
      case  342: {
        if ("layout/layout_of_rectangular_card_with_text_0".equals(tag)) {
          return new DiagnosisCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_of_rectangular_card_with_text is invalid. Received: " + tag);
      }
      // Id 343, from R.layout.insurance_type, expects "layout/insurance_type_0" and builds
      // MeasuredWebViewBindingImpl.
      case  343: {
        if ("layout/insurance_type_0".equals(tag)) {
          return new MeasuredWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for insurance_type is invalid. Received: " + tag);
      }
      // Id 344, from R.layout.symptom_checkbox, expects "layout/symptom_checkbox_0" and builds
      // ReminderToggleBindingImpl.
      case  344: {
        if ("layout/symptom_checkbox_0".equals(tag)) {
          return new ReminderToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for symptom_checkbox is invalid. Received: " + tag);
      }
      // Id 345, from R.layout.patient_info, expects "layout/patient_info_0" and builds
      // PatientProfileBinding.
      case  345: {
        if ("layout/patient_info_0".equals(tag)) {
          return new PatientProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for patient_info is invalid. Received: " + tag);
      }
      // Id 346, from R.layout.injection_success, expects "layout/injection_success_0"; id 32
      // expects "layout/fragment_injection_success_0", a different string.
      case  346: {
        if ("layout/injection_success_0".equals(tag)) {
          return new LotAndExpiryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for injection_success is invalid. Received: " + tag);
      }
      // Id 347 comes from R.layout.fragment_humira_ambassador_time and builds RadioGroupBinding
      // when its tag matches.
      case  347: {
        if ("layout/fragment_humira_ambassador_time_0".equals(tag)) {
          return new RadioGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_humira_ambassador_time is invalid. Received: " + tag);
      }
      // Id 348, from R.layout.avatar_list_item, expects "layout/avatar_list_item_0" and builds
      // AvatarListItemBindingImpl.
      case  348: {
        if ("layout/avatar_list_item_0".equals(tag)) {
          return new AvatarListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for avatar_list_item is invalid. Received: " + tag);
      }
      // Id 349, from R.layout.symptom_report_item, is the highest id in the table: (349 − 1) / 50
      // = 6. It expects "layout/symptom_report_item_0".
      case  349: {
        if ("layout/symptom_report_item_0".equals(tag)) {
          return new SymptomChartBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for symptom_report_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id without a label here, such as 350, which the static table never
    // assigns.
    return null;
  }

  /**
   * Tells the runtime which other mappers to consult as well: a one-element list holding the
   * androidx baseAdapters mapper, with capacity 1 so the list never resizes.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on each call; this class keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys run from 0 to 60; for any other id SparseArray.get returns null, so the caller gets null
   * rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    // Takes a localized variable id and returns the name held for it in InnerBrLookup.sKeys.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  /**
   * Entry point for a single root view, and the order of checks matters. An unknown layout returns
   * null before the tag is read; a known layout with no tag throws RuntimeException; a known
   * layout with a wrong tag throws IllegalArgumentException from the factory. Example: resource
   * 2131558601 gives 51, and (51 − 1) / 50 = 1 sends it to createBinding7, which builds
   * CameraPreviewBinding4 if the tag matches.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id missing from the table, which is why no
    // internal id is 0.
    int localizedId = internalIds.get(layoutId);
    // Negative values would be rejected here too, though the table holds only 1 to 349.
    if(localizedId > 0) {
      // The tag is read once, and that same object goes to the factory, so the null check and the
      // string comparison see the same value.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each block of 50 internal ids has its own factory method
      switch((localizedId - 1) / 50) {
        // Ids 1 to 50: (1 − 1) / 50 = 0 and (50 − 1) / 50 = 0.
        case 0: {
          return createBinding(component, view, localizedId, tag);
        }
        // Ids 51 to 100. Subtracting 1 before dividing keeps 50 in block 0 and puts 51 in block 1;
        // without it, 50 / 50 would already be 1.
        case 1: {
          return createBinding7(component, view, localizedId, tag);
        }
        // Ids 101 to 150: (101 − 1) / 50 = 2 and (150 − 1) / 50 = 2.
        case 2: {
          return createBinding3(component, view, localizedId, tag);
        }
        // Ids 151 to 200: (151 − 1) / 50 = 3 and (200 − 1) / 50 = 3.
        case 3: {
          return createBinding4(component, view, localizedId, tag);
        }
        // Ids 201 to 250; (250 − 1) / 50 = 4 is why id 250 is handled in bindLayout.
        case 4: {
          return bindLayout(component, view, localizedId, tag);
        }
        // Ids 251 to 300, whose labels in createBinding5 are LAYOUT_GROUP_11 + 240 to
        // LAYOUT_GROUP_11 + 289.
        case 5: {
          return createBinding5(component, view, localizedId, tag);
        }
        // Ids 301 to 350; the table's highest id, 349, gives (349 − 1) / 50 = 6.
        case 6: {
          return createGroup7Binding(component, view, localizedId, tag);
        }
      }
    }
    // Reached for an unknown layout, or for a block number with no case: an id of 351 or more
    // would give 7 and end here, since the switch has no case 7.
    return null;
  }

  /**
   * Overload for a layout whose root consists of several views. A null or empty array, or a layout
   * missing from internalIds, yields null. For a known layout the first view must carry a tag or a
   * RuntimeException is thrown, and when it does carry one the method still returns null. Only
   * view[0] is inspected; later elements are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // The conditions short-circuit from left to right, so view.length is read only once view is
    // known to be non-null, and view[0] below cannot be out of range.
    if(view == null || view.length == 0 || internalIds.get(layoutId) <= 0) {
      return null;
    }
    // The array's elements are not checked for null, so a null at index 0 makes getTag throw a
    // NullPointerException here.
    if(view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // For a known layout with a tagged first view the result is still null; this overload calls
    // none of the factory methods.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its layout resource id, giving 0 for a null or
   * unknown tag. Keys must match exactly, so the "layout/" and "layout-v23/" forms of a name are
   * different keys.
   */
  @Override
  public int getLayoutId(String tag) {
    // With no null key stored, HashMap.get(null) would return null and the result would be 0
    // anyway; the early return just skips the lookup.
    if (tag == null) {
      return 0;
    }
    // The boxed Integer lets a missing key, which comes back as null, be told apart from a stored
    // value.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Unboxing happens only on the non-null branch, so a missing tag cannot cause a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Binding variable ids to their names.
  private static class InnerBrLookup {
    /**
     * Requested capacity 61 matches the 61 keys below, 0 to 60, so the array holds them all
     * without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(61);

    static {
      // Key 0 is named "_all"; convertBrIdToString(0) returns that string.
      sKeys.put(0, "_all");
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
      // Keys are dense and ascending with no gaps, so each new key is larger than all the keys
      // before it.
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
      // 60 is the highest key; convertBrIdToString(61) returns null.
      sKeys.put(60, "zip");
    }
  }

  // Layout tags to their layout resource ids.
  private static class LayoutIdMap {
    /**
     * Keys are the same tag strings the factories compare against, each mapped to a resource id
     * read from an R.layout field. There are 349 entries; a HashMap asked for capacity 345 rounds
     * its table up to 512 buckets, with a threshold of 384 at the default load factor of 0.75, so
     * all 349 fit without rehashing.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(345);

    static {
      // Insertion order does not matter in a HashMap; these puts follow internal ids 1 to 106,
      // then those for 342 to 349, then 107 onward.
      layoutIds.put("layout/activity_app_switch_select_drug_0", com.dorviza.patientapp.R.layout.activity_app_switch_select_drug);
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
      // These eight keys belong to the layouts whose internalIds entries use R.layout fields,
      // internal ids 342 to 349; placing them here rather than at the end has no effect on
      // lookups.
      layoutIds.put("layout/layout_of_rectangular_card_with_text_0", com.dorviza.patientapp.R.layout.layout_of_rectangular_card_with_text);
      layoutIds.put("layout/insurance_type_0", com.dorviza.patientapp.R.layout.insurance_type);
      layoutIds.put("layout/symptom_checkbox_0", com.dorviza.patientapp.R.layout.symptom_checkbox);
      layoutIds.put("layout/patient_info_0", com.dorviza.patientapp.R.layout.patient_info);
      layoutIds.put("layout/injection_success_0", com.dorviza.patientapp.R.layout.injection_success);
      layoutIds.put("layout/fragment_humira_ambassador_time_0", com.dorviza.patientapp.R.layout.fragment_humira_ambassador_time);
      layoutIds.put("layout/avatar_list_item_0", com.dorviza.patientapp.R.layout.avatar_list_item);
      layoutIds.put("layout/symptom_report_item_0", com.dorviza.patientapp.R.layout.symptom_report_item);
      // Entries resume with the tag for internal id 107 and continue in internal-id order to the
      // end.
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
      layoutIds.put("layout/upadac_main_activity_0", com.dorviza.patientapp.R.layout.upadac_main_activity);
      layoutIds.put("layout/upadac_reminders_list_footer_0", com.dorviza.patientapp.R.layout.upadac_reminders_list_footer);
      layoutIds.put("layout/upadac_reminders_list_header_0", com.dorviza.patientapp.R.layout.upadac_reminders_list_header);
      // The only key with the "layout-v23/" prefix; getLayoutId finds this resource id only when
      // asked with the prefixed form, the same string that case 341 of createGroup7Binding
      // accepts.
      layoutIds.put("layout-v23/upadac_reminders_list_item_0", com.dorviza.patientapp.R.layout.upadac_reminders_list_item);
    }
  }
}
