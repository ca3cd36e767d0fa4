package com.dorviza.kotlin.feature_speak_network;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dorviza.kotlin.feature_speak_network.risa.RisaSpeakNetworkDialogFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.MessageDialogBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.ui.activity.RisaMainActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The speak-network promotion on the risa home: its mail and phone links, back that leaves it up, and Enroll. */
@RunWith(RobolectricTestRunner.class)
public class SpeakNetworkJobTest {

    private StandInServer server;

    /**
     * Runs before each test, so the server is running and the app is pointed at it before the test
     * body builds any activity; stopServer after each test shuts it down.
     */
    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void promotionOffersMailPhoneAndEnroll() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        // The patient row, the session and the LOGIN_STATUS flag are all set before the activity
        // is built, because setup() runs its creation and resume right away.
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();

        // as RisaMainActivity shows it when it is due
        DialogFragment promo = RisaSpeakNetworkDialogFragment.Companion.newInstance();
        promo.setStyle(DialogFragment.STYLE_NORMAL, 2132018171);
        promo.show(main.getSupportFragmentManager(), "show speak network");
        // show() only schedules a fragment transaction; idling the main looper runs it, so
        // getDialog() below is non-null and showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = promo.getDialog();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();   // back leaves it up
        // Idling again lets any dismissal the back press posted run before the second isShowing
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        TextView message = dialog.findViewById(R.id.id_7f0a095a);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        Spanned text = (Spanned) message.getText();
        // getSpans gives no position ordering, so the pair is reordered by start offset: links[0]
        // becomes the earlier link (mail) and links[1] the later one (phone).
        if (text.getSpanStart(links[0]) > text.getSpanStart(links[1])) {
            links = new ClickableSpan[] {links[1], links[0]};
        }
        links[0].onClick(message);
        // getNextStartedActivity removes and returns the oldest intent not yet read, so each click
        // is matched to the intent it started.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent's data is only the mailto: scheme; the address travels in EXTRA_EMAIL as
        // a one-element array taken from a string resource.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {main.getString(R.string.speak_network_side_effect)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        links[1].onClick(message);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.speak_network_enroll), call.getDataString());

        // findBinding takes any view in the layout and searches up to the root for its binding, so
        // the message view leads to the dialog's MessageDialogBinding.
        MessageDialogBinding screen = DataBindingUtil.findBinding(message);
        tap(screen.buttonPositive);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // 180 is only the default getInt returns when the key is absent, so reading 455 shows the
        // key was written when the positive button was tapped.
        assertEquals(455, EncryptedPrefsManager.getInstance().getInt("SPEAK_NETWORK_SHOWN_DATE", 180));
        // The third intent read here was started by the tap, after the two link intents were
        // already read.
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
    }
}
