package com.dorviza.risa.ui.fragments.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static com.dorviza.risa.ui.fragments.activity.ActivityTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.activity.ReportData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.app.HostPdfDocument;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * On the Activity tab a symptom entry is saved (stored and sent to the server),
 * then the 30-day report from today is built with it and its sharing confirmed (the date is sent
 * with the profile), and the report is written as a PDF and offered to share (the host's PDF
 * writer stands in for PdfDocument's native part).
 */
@RunWith(RobolectricTestRunner.class)
public class RisaSymptomsJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        RisaLogDoseJobTest.startCardsUnset();
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Config(shadows = HostPdfDocument.class)   // the host's PDF writer
    public void symptomIsSavedAndTheReportIsExported() throws Exception {
        signIn(2);   // the Crohn's disease patient (registration's diagnosis 2), whose form holds the symptoms and what-helped pages
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();
        BrandCalls.idle(500);
        tap(main.findViewById(R.id.nav_activity));
        BrandCalls.idle(3000);
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.card_recycler_view);

        // Track symptoms: open the card, tick a symptom on its symptoms tab (Save turns on), write a note on its notes tab, save.
        tap(((SymptomCardAdapter.ActivityHeaderHolder) row(list, 1)).tabContainer);
        BrandCalls.idle(1500);
        assertEquals(AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy"), ((SymptomCardAdapter.ActivityHeaderHolder) row(list, 1)).inputField.getText());
        NotesFragment notes = null;
        SymptomsFragment symptoms = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof NotesFragment) {
                notes = (NotesFragment) page;
            } else if (page instanceof SymptomsFragment) {
                symptoms = (SymptomsFragment) page;
            }
        }
        assertFalse(((SymptomCardAdapter.ActivityHeaderHolder) row(list, 1)).primaryButton.isEnabled());
        assertEquals("What helped", ((TextView) ((SymptomCardAdapter.ActivityHeaderHolder) row(list, 1)).tabLayout.getTabAt(1).getCustomView().findViewById(R.id.title_tab)).getText().toString());
        tap(symptoms.requireView().findViewById(6101));   // "Belly pain", the first option of the configured Crohn's assessment
        assertTrue(((SymptomCardAdapter.ActivityHeaderHolder) row(list, 1)).primaryButton.isEnabled());
        find(notes.requireView(), EditText.class).setText("Itchy after a long walk");
        tap(((SymptomCardAdapter.ActivityHeaderHolder) row(list, 1)).primaryButton);
        BrandCalls.idle(4000);
        assertEquals(1, new DormeToAccess(DatabaseManager.getInstance().acquire()).selectAll("").size());
        assertEquals(1, server.received("MedicationConsumption").size());
        assertTrue(server.received("MedicationConsumption").toString(), server.received("MedicationConsumption").get(0).getAsJsonObject().has("DormeTo"));
        // The entry is stored with the tick (its answer to the symptoms question) beside the note.
        String stored = new DormeToAccess(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getName();
        assertTrue(stored, stored.contains("Belly pain") && stored.contains("Itchy after a long walk"));

        // Export: the 30-day report from today, shared once confirmed.
        SymptomCardAdapter.CheckboxCardHolder export = (SymptomCardAdapter.CheckboxCardHolder) row(list, 2);
        tap(export.rowContainer);
        tap(export.firstButton);
        BrandCalls.idle(3000);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ReportData report = SurveySession.getInstanceOrCreate().getStatus();
        assertTrue(report.includesSymptoms());
        assertEquals(1, report.getSymptomAssessments().size());
        assertEquals("Itchy after a long walk", report.getSymptomAssessments().get(0).getLabel());
        for (int i = 0; i < 200 && !server.profile("ada@example.com").has("ShareReportButtonClickedDate"); i++) {
            BrandCalls.idle(50);
        }
        assertTrue(server.profile("ada@example.com").has("ShareReportButtonClickedDate"));
        for (int i = 0; i < 400 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            BrandCalls.idle(50);
        }
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        assertTrue(files.get(0).getPath().endsWith("Complete_Symptom_Report.pdf"));
        assertTrue(new File(FileUtils.ensureSubDirectory(main, "Complete_Reports"), "Complete_Symptom_Report.pdf").length() > 0);
    }
}
