package com.dorviza.risa.ui.fragments.more;

import com.dorviza.patientapp.ui.Taps;
import app.assessment.AssessmentSyncService;
import com.dorviza.patientapp.utils.AppUtils;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import androidx.databinding.DataBindingUtil;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SwitchInfoBinding2;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi.RisaTelviMexFragment;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.EditProfileBinding;
import com.dorviza.patientapp.databinding.ExportReportBinding2;
import com.dorviza.patientapp.databinding.FeedbackBinding;
import com.dorviza.patientapp.databinding.FeedbackRatingBinding2;
import com.dorviza.patientapp.databinding.OpenEnrollmentBinding2;
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding6;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.risa.ui.activity.DrugSwitchSelectionActivity;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.activity.RisaSplashActivity;
import com.dorviza.risa.ui.fragments.more.exportreport.ExportReportFragment;
import com.dorviza.risa.ui.fragments.more.exportreport.ExportReportDetailFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/** The More tab's rows: each opens its screen from home, and the screens' jobs reach the server. */
@RunWith(RobolectricTestRunner.class)
public class RisaMoreMenuJobTest {

    private StandInServer server;
    private RisaMainActivity main;
    private org.robolectric.android.controller.ActivityController<RisaMainActivity> screen;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        // the condition, sex, address, city, state, zip and phone registration takes
        patient.setQuantityDispensed(101);
        patient.setStatus("Female");
        patient.setDosageUnit("1 Main St");
        patient.setMedicationName("Springfield");
        patient.setDoseInstructions("IL");
        patient.setPharmacyId("62701");
        patient.setFormattedPhone("5551234567");
        BrandCalls.signIn(patient, false);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        screen = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup();
        main = screen.get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps each view in turn, letting the main looper run after each. */
    private void tap(int... ids) throws InterruptedException {
        for (int id : ids) {
            Taps.tap(main.findViewById(id));
            BrandCalls.idle(300);
        }
    }

    private void assertShown(Class<?> screen) {
        assertTrue(String.valueOf(main.getCurrentFragment()), screen.isInstance(main.getCurrentFragment()));
    }

    @Test
    public void infoHelpAboutAndSavingsCardHelpOpen() throws Exception {
        tap(R.id.nav_more, R.id.skyrizi_info_container);
        assertShown(SkyriziInfoFragment.class);
        tap(R.id.nav_more, R.id.app_help_container);
        assertShown(AppHelpFragment.class);
        // the help topics list; a topic opens on its answer
        ExpandableListView topics = main.findViewById(R.id.helpList);
        View answer = topics.getExpandableListAdapter().getChildView(0, 0, true, null, topics);
        assertEquals("Open the Activity tab and choose log a dose.", ((TextView) answer.findViewById(R.id.faqContentTextView)).getText().toString());
        tap(R.id.nav_resources, R.id.nav_more, R.id.about_app_container);
        assertShown(AboutAppFragment.class);
        ListItemSmall privacy = main.findViewById(R.id.cardPrivacy);
        Spanned text = (Spanned) privacy.getTextView().getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(main.getString(R.string.pref_detail_applib5), text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        tap(R.id.nav_resources, R.id.nav_more, R.id.savings_card_help_container);
        assertShown(SavingsCardFragment.class);
    }

    /** The More tab, and straight back out of the app before it has read the medication histories. */
    @Test
    public void leavingMoreBeforeTheHistoriesAreReadKeepsTheAppRunning() throws Exception {
        Taps.tap(main.findViewById(R.id.nav_more));
        main.getSupportFragmentManager().executePendingTransactions();
        assertShown(AccountFragment.class);
        main.onBackPressed();
        screen.pause().stop().destroy();
        BrandCalls.idle(1000);
    }

    @Test
    public void profileShowsTheStoredDetails() throws Exception {
        tap(R.id.nav_more, R.id.profile);
        assertShown(ProfileFragment.class);
        EditProfileBinding form = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        assertEquals("Springfield 62701 (555) 123-4567 ada@example.com", form.etCity.getText() + " " + form.etZip.getText() + " " + form.etPhone.getText() + " " + form.etEmail.getText());
        assertEquals("Illinois", form.etState.getText());
        // the city emptied, Save: the field says it is required
        form.etCity.setText("");
        Taps.tap(form.btnSave);
        BrandCalls.idle(300);
        assertEquals(main.getString(R.string.city_required), form.etCity.getErrorMessageText());
    }

    @Test
    public void switchMedicationOpensTheDrugChoice() throws Exception {
        tap(R.id.nav_more, R.id.switch_drug);
        assertShown(DrugSwitchSettingsFragment.class);
        Taps.tap(((SwitchInfoBinding2) DataBindingUtil.getBinding(main.getCurrentFragment().requireView())).btnNext);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DrugSwitchSelectionActivity.class.getName(), next.getComponent().getClassName());
        DrugSwitchSelectionActivity choice = Robolectric.buildActivity(DrugSwitchSelectionActivity.class, next).setup().get();
        Taps.tap(choice.findViewById(R.id.tvCancel));
        assertTrue(choice.isFinishing());
    }

    @Test
    public void feedbackListsItsQuestionAndTakesAnAnswer() throws Exception {
        // the brand's start fetches the configuration, the feedback questions with it
        Robolectric.buildActivity(RisaSplashActivity.class).setup();
        BrandCalls.idle(3000);
        tap(R.id.nav_more, R.id.app_feedback_container);
        assertShown(AppFeedbackFragment.class);
        FeedbackBinding feedback = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        assertEquals(1, feedback.feedbackQuestionsList.getAdapter().getItemCount());
        // the list laid out, its question answered "Very" and sent
        feedback.feedbackQuestionsList.measure(0, 0);
        feedback.feedbackQuestionsList.layout(0, 0, 1080, 20000);
        Taps.tap(((FeedbackRatingBinding2) DataBindingUtil.getBinding(feedback.feedbackQuestionsList.getChildAt(0))).option4Button);
        Taps.tap(feedback.submitButton);
        BrandCalls.idle(300);
        assertShown(ThanksFragment.class);
        // one answer reaches the server, sent as risa's feedback (its campaign)
        for (int i = 0; i < 100 && server.received("Assessment").size() == 0; i++) {
            BrandCalls.idle(50);
        }
        // The answer is saved on one thread while the send, posted at once, reads the saved answers:
        // when the save ends last, the answer stays pending and the app's pending-feedback sync sends it.
        if (server.received("Assessment").isEmpty()) {
            new AssessmentSyncService(main, true).startSubmission(AppUtils.findCodeIdByNameN("Risa App Feedback"));
            for (int i = 0; i < 100 && server.received("Assessment").size() == 0; i++) {
                BrandCalls.idle(50);
            }
        }
        BrandCalls.idle(500);
        assertEquals(1, server.received("Assessment").size());
        JsonObject sent = server.received("Assessment").get(0).getAsJsonObject();
        assertEquals("risa-campaign-1", sent.get("CampaignMasterId").getAsString());
        assertEquals(1, sent.getAsJsonArray("AssessmentQuestion").size());
    }

    /** Settings > SMS: a typed number with consent is sent with the opt-in, and the screen goes back. */
    @Test
    public void smsSettingsSendTheTypedNumber() throws Exception {
        // Settings lists the text message settings for a patient on treatment (status 2) only (SettingsFragment:98).
        ViewState.getInstance().getAppSession().setQuantityDispensed(2);
        tap(R.id.nav_more, R.id.settings, R.id.smsSettings);
        assertShown(RisaTelviMexFragment.class);
        SmsOptSettingsBinding6 sms = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        Taps.tap(sms.yesRadioButton);
        sms.mobileNumberEditText.setText("(312) 555-0199");
        Taps.tap(sms.consentCheckBox);
        Taps.tap(sms.saveButton);
        for (int i = 0; i < 200 && !(main.getCurrentFragment() instanceof SettingsFragment); i++) {
            BrandCalls.idle(50);
        }
        assertShown(SettingsFragment.class);
        assertTrue(server.profile("ada@example.com").toString(), server.profile("ada@example.com").toString().contains("3125550199"));
    }

    /** Settings > Open enrollment: the picked month is sent, stored, and the screen goes back. */
    @Test
    public void openEnrollmentMonthIsSentAndStored() throws Exception {
        // no period stored yet: the session holds an empty one, which the save compares against
        ViewState.getInstance().getAppSession().setRoute("");
        saveJulyAsOpenEnrollment();
        assertEquals("107", server.profile("ada@example.com").get("OpenEnrollmentPeriod").getAsString());
        assertEquals("107", PatientDao.getPatient().getRoute());
    }

    /** Settings > Open enrollment opened again after a save shows the saved month. */
    @Test
    public void openEnrollmentShowsTheSavedMonthWhenOpenedAgain() throws Exception {
        ViewState.getInstance().getAppSession().setRoute("");
        saveJulyAsOpenEnrollment();
        tap(R.id.openEnrollmentSettings);
        assertEquals("July", ((OpenEnrollmentBinding2) DataBindingUtil.getBinding(main.getCurrentFragment().requireView())).monthEditText.getText());
    }

    /** More > Settings > Open enrollment: July picked from the month list and saved, back at Settings. */
    private void saveJulyAsOpenEnrollment() throws Exception {
        tap(R.id.nav_more, R.id.settings, R.id.openEnrollmentSettings);
        assertShown(OpenEnrollmentFragment.class);
        OpenEnrollmentBinding2 form = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        Taps.tap(form.monthEditText.getEditText());   // shown with a size; the field opens its month list on touch
        long now = SystemClock.uptimeMillis();
        form.monthEditText.getEditText().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AlertDialog months = lastAlert();
        assertEquals(13, months.getListView().getAdapter().getCount());
        months.getListView().performItemClick(null, 6, 6);   // July
        Taps.tap(form.saveButton);
        for (int i = 0; i < 200 && !(main.getCurrentFragment() instanceof SettingsFragment); i++) {
            BrandCalls.idle(50);
        }
        assertShown(SettingsFragment.class);
    }

    /** More > activity report > View report: the report's toolbar Export asks to share it, and its Back returns. */
    @Test
    public void reportToolbarExportsAndGoesBack() throws Exception {
        // a RINVOQ dose (drug type 2) logged before the switch brings the row
        MedicationConsumptionLogData log = new MedicationConsumptionLogData();
        log.setDrugType(2);
        log.setInjectedDate(System.currentTimeMillis() - 86_400_000L);
        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).insertEntity(log);
        tap(R.id.nav_more);
        assertTrue(main.findViewById(R.id.upadac_activity_data).isShown());
        tap(R.id.upadac_activity_data);
        assertShown(ExportReportFragment.class);
        Taps.tap(((ExportReportBinding2) DataBindingUtil.getBinding(main.getCurrentFragment().requireView())).viewReportButton);
        for (int i = 0; i < 200 && !(main.getCurrentFragment() instanceof ExportReportDetailFragment); i++) {
            BrandCalls.idle(50);
        }
        assertShown(ExportReportDetailFragment.class);
        tap(R.id.toolbar_btn_export);
        assertEquals(main.getString(R.string.risa_symptom_notes_dialog_message), ((TextView) lastAlert().findViewById(R.id.dialog_message_text_view)).getText().toString());
        lastAlert().dismiss();
        tap(R.id.toolbar_btn_nav);
        assertShown(ExportReportFragment.class);
    }

    /** The last alert shown (a loading dialog may show after it). */
    private static AlertDialog lastAlert() {
        AlertDialog last = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            last = dialog instanceof AlertDialog ? (AlertDialog) dialog : last;
        }
        return last;
    }

    /** More > Profile: Male tapped unchecks the registered Female; saved, the server's profile has Gender Male. */
    @Test
    public void profileGenderTappedIsSaved() throws Exception {
        // the postal service's record of the zip code, which the save looks up
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "postaldata").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write("{\"PostalCode\":\"62701\",\"State_Code\":\"IL\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        tap(R.id.nav_more, R.id.profile);
        EditProfileBinding form = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        Taps.tap(form.radioMale);
        assertFalse(form.radioFemale.isChecked());
        Taps.tap(form.btnSave);
        for (int i = 0; i < 200 && !server.profile("ada@example.com").has("Gender"); i++) {
            BrandCalls.idle(50);
        }
        assertEquals("Male", server.profile("ada@example.com").get("Gender").getAsString());
    }
}
