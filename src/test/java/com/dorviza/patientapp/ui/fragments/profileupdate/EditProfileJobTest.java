package com.dorviza.patientapp.ui.fragments.profileupdate;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.service.BrandCalls.send;

import android.content.Intent;
import android.os.Looper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ProfileUpdateBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** Account: from the More tab the patient edits the profile's last name and sex and saves them to the server and the patient row (an emptied first name, last name or city is refused with its message). */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The postal data the look-up answers for a zip code, as the postal service would hold it. */
    private void postalData(String zip, String state) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "postaldata").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"PostalCode\":\"" + zip + "\",\"State_Code\":\"" + state + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void changedLastNameIsSavedOnTheServerAndInThePatientRow() throws Exception {
        postalData("60601", "IL");
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        patient.setDrugName("patient-1");
        patient.setDaysSupply(7);   // the condition chosen at registration (the bundled DiagnosisList's entry)
        patient.setStatus("Female");
        patient.setEmail("Woman");
        patient.setDosageUnit("1 Main Street");
        patient.setBrandName("");
        patient.setMedicationName("Chicago");
        patient.setDoseInstructions("IL");
        patient.setPharmacyId("60601");
        patient.setFormattedPhone("(312) 555-0100");
        BrandCalls.signIn(patient, true);
        ViewState.getInstance().setTracker(new MedicationReminderData());
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);
        tap(home.findViewById(R.id.tv_saving));   // the fifth footer tab, which opens the account menu
        idle(1500);
        tap(home.findViewById(R.id.rl_profile));
        idle(1500);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof ProfileUpdateFragment);
        ProfileUpdateBinding2 form = DataBindingUtil.getBinding(shown.getView());
        assertEquals("Lovelace", form.lastNameInput.getText());
        assertEquals("Woman", form.genderIdentityInput.getText());   // the gender identity, not the e-mail

        // The fields the form asks for, completed as the patient types them.
        form.address1Input.getEditText().setText("1 Main Street");
        form.address2Input.getEditText().setText("Apt 4B");
        form.dobInput.getEditText().setText("01/02/1970");
        form.zipInput.getEditText().setText("60601");
        form.phoneInput.getEditText().setText("3125550100");
        form.emailInput.getEditText().setText("ada@example.com");
        form.reEnterEmailInput.getEditText().setText("ada@example.com");
        form.lastNameInput.getEditText().setText("Byron");
        // An emptied first name, last name and city are refused, each with its message.
        form.firstNameInput.getEditText().setText("");
        form.lastNameInput.getEditText().setText("");
        form.cityInput.getEditText().setText("");
        tap(form.updateButton);
        idle(300);
        assertEquals(home.getString(R.string.first_name_required), form.firstNameInput.getErrorMessageText());
        assertEquals(home.getString(R.string.last_name_required), form.lastNameInput.getErrorMessageText());
        assertEquals(home.getString(R.string.city_required), form.cityInput.getErrorMessageText());
        form.firstNameInput.getEditText().setText("Ada");
        form.lastNameInput.getEditText().setText("Byron");
        form.cityInput.getEditText().setText("Chicago 2  ");   // pasted with a number before a double space: cut, no crash
        assertEquals("Chicago", form.cityInput.getText());
        tap(form.maleRadioButton);   // the sex picked anew: only the tapped option stays checked
        assertFalse(form.femaleRadioButton.isChecked());
        tap(form.updateButton);
        long end = System.currentTimeMillis() + 20_000;
        while (!"Byron".equals(new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getLastName())
                && System.currentTimeMillis() < end) {
            idle(20);
        }

        assertEquals("Byron", server.profile("ada@example.com").get("LastName").getAsString());
        assertEquals("Male", server.profile("ada@example.com").get("Gender").getAsString());
        assertEquals("Byron", new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getLastName());
        assertEquals("Apt 4B", new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getBrandName());
    }
}
