package com.dorviza.risa.ui.fragments;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.store.TherapyState;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.ui.fragments.reminders.ReminderSettingsFragment;
import com.dorviza.risa.ui.fragments.resources.ResourcesFragment;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SymptomCheckBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * Home shows its to-do cards; the pharmacy card's "not now" answer is stored.
 * The set-up cards' buttons store the doctor, put off the pharmacy, open the reminder settings and
 * Resources; on treatment, the Activity tab's log-treatment card opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RisaHomeCardsJobTest {

    private StandInServer server;
    private static ActivityController<RisaMainActivity> shown;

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
    public void homeShowsItsCardsAndStoresTheNotNowAnswer() {
        RisaMainActivity main = openHome();
        for (int i = 0; i < 500 && main.findViewById(R.id.tvTitle) == null; i++) {
            settle(1);   // the cards bind after the placeholder on a busy machine
        }
        TextView pharmacyTitle = main.findViewById(R.id.tvTitle);
        assertEquals(main.getString(R.string.delighted_skyrizi_on_its_way_RISA), pharmacyTitle.getText().toString());
        assertEquals(main.getString(R.string.request_nurse_title),
                ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(main.findViewById(R.id.button_action_yes).isShown());
        assertTrue(pendingCardTypes().contains(12));

        tap(main.findViewById(R.id.btn_not_now));
        settle(10);
        for (int i = 0; i < 500 && pendingCardTypes().contains(12); i++) {
            settle(1);
        }

        assertEquals(main.getString(R.string.no_worries_card), pharmacyTitle.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_got_it).getVisibility());
        assertFalse(pendingCardTypes().contains(12));
    }

    @Test
    public void setUpCardsStoreTheDoctorAndOpenReminders() {
        // A patient whose first dose is a week ahead gets the set-up cards.
        TherapyState.getInstance().setNextDoseDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
        RisaMainActivity main = openHome();
        assertEquals(Arrays.asList(0, 7, 2, 1, 6), pendingCardTypes());

        // Doctor info: the name and number are stored with the patient and the card is done.
        ((ValidatedEditText) main.findViewById(R.id.value_name)).setText("Pat Lee");
        ((ValidatedEditText) main.findViewById(R.id.value_phone)).setText("5551234567");
        tap(main.findViewById(R.id.button_save));
        for (int i = 0; i < 500 && pendingCardTypes().contains(7); i++) {
            settle(1);
        }
        PrescriptionDetails stored = new PatientDao(DatabaseManager.getInstance().acquire()).selectAll(null).get(0);
        assertEquals("Pat Lee", stored.getCity());
        assertEquals("5551234567", stored.getState());
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_done).getVisibility());

        // Pharmacy info, later: the card says so and is not asked again.
        tap(main.findViewById(R.id.view_second_guy_close_button));
        settle(5);
        assertEquals(main.getString(R.string.reminder_card_pharmacy_info_title),
                ((TextView) main.findViewById(R.id.cardTitle)).getText().toString());
        assertFalse(pendingCardTypes().contains(2));

        // Reminder set-up: set up now opens the reminder settings.
        tap(main.findViewById(R.id.btn_set_up_now));
        settle(10);
        assertTrue(main.getCurrentFragment() instanceof ReminderSettingsFragment);
    }

    @Test
    public void savingsCardOpensResources() {
        TherapyState.getInstance().setNextDoseDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
        RisaMainActivity main = openHome();

        tap(main.findViewById(R.id.btn_get_it_now));
        settle(10);
        assertTrue(main.getCurrentFragment() instanceof ResourcesFragment);
        assertFalse(pendingCardTypes().contains(6));
    }

    /** Turning the phone keeps the screen that was open (no second home on top), and it stays the current one. */
    @Test
    public void turningThePhoneKeepsTheOpenScreen() {
        TherapyState.getInstance().setNextDoseDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
        openHome();
        tap(shown.get().findViewById(R.id.btn_get_it_now));
        settle(10);
        int entries = shown.get().getSupportFragmentManager().getBackStackEntryCount();

        RisaMainActivity turned = shown.recreate().get();
        settle(10);
        assertEquals(entries, turned.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(String.valueOf(turned.getCurrentFragment()), turned.getCurrentFragment() instanceof ResourcesFragment);
    }

    @Test
    public void activityTabOpensTheLogTreatmentCardOnTreatment() {
        com.dorviza.risa.ui.fragments.activity.RisaLogDoseJobTest.startCardsUnset();
        RisaMainActivity main = openHome(2);   // status 2: on treatment
        tap(main.findViewById(R.id.nav_activity));
        settle(30);

        // The log-treatment card opens on its choices; "log an infusion" shows the infusion picks.
        tap(main.findViewById(R.id.rl_card_prompt));
        for (int i = 0; i < 50 && !main.findViewById(R.id.ll_log_treatment).isShown(); i++) settle(1);   // opens once the list's load is done
        assertTrue(main.findViewById(R.id.ll_log_treatment).isShown());
        tap(main.findViewById(R.id.bt_log_treatment));
        settle(10);
        assertTrue(main.findViewById(R.id.radio_option_1).isShown());
    }

    @Test
    public void symptomCardTakesATickedSymptom() {
        // A dose due today brings the track-symptoms card (11); the plaque psoriasis patient opens it
        // and ticks a symptom, which the card finds under the configured answer type (list_select), so Save turns on.
        TherapyState.getInstance().setNextDoseDate(System.currentTimeMillis());
        RisaMainActivity main = openHome(101);
        assertTrue(pendingCardTypes().contains(11));
        View card = main.findViewById(R.id.view_pager_track_symptoms);
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        // The stack shows a card's content once the cards in front of it are swiped aside.
        RecyclerView stack = (RecyclerView) card.getParent();
        for (int i = 0; i < 5 && card.findViewById(R.id.content_layout).getAlpha() < 1f; i++) {
            swipeAside(stack);
        }
        assertEquals(1f, card.findViewById(R.id.content_layout).getAlpha(), 0f);
        tap(card.findViewById(R.id.button_action_yes));
        settle(10);
        ViewPager pages = card.findViewById(R.id.view_pager_track_symptoms);
        SymptomCheckBinding skin = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(pages.getChildAt(i)) instanceof SymptomCheckBinding) {
                skin = DataBindingUtil.getBinding(pages.getChildAt(i));
            }
        }
        tap(skin.rednessLayout);   // "Redness", the first option of the configured psoriasis assessment
        settle(2);
        assertTrue(card.findViewById(R.id.button_action_save).isEnabled());
        // After home's rebuild (500 ms on) the form still shows, and a finger's upward swipes bring Save
        // whole into the window.
        assertEquals(1f, card.getAlpha() * card.findViewById(R.id.content_layout).getAlpha(), 0f);
        View save = card.findViewById(R.id.button_action_save);
        for (int i = 0; i < 18 && !wholeInWindow(save); i++) {
            dragUp(card);
        }
        assertTrue(wholeInWindow(save));
        // The card's own Save (the tabs hold only their titles) stores the ticked symptom.
        tap(card.findViewById(R.id.button_action_save));
        for (int i = 0; i < 500 && new DormeToAccess(DatabaseManager.getInstance().acquire()).selectAll("").isEmpty(); i++) {
            settle(1);
        }
        assertEquals(1, new DormeToAccess(DatabaseManager.getInstance().acquire()).selectAll("").size());
        String stored = new DormeToAccess(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getName();
        assertTrue(stored, stored.contains("Redness"));
    }

    /** Opens home for a signed-in patient and waits for its card list, shown 800 ms after the screen opens. */
    private static RisaMainActivity openHome() {
        return openHome(0);
    }

    private static RisaMainActivity openHome(int status) {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setQuantityDispensed(status);
        patient.setMedicationCode("10719");
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        shown = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup();
        RisaMainActivity main = shown.get();
        settle(20);
        for (int i = 0; i < 500 && main.findViewById(R.id.placeholder_layout) == null; i++) {
            settle(1);   // the loader threads are slower on a busy machine
        }
        settle(5);
        assertFirstCardShows(main);
        return main;
    }

    /** The stack shows its first card (the layout manager hides every card when the first is taller than its room). */
    private static void assertFirstCardShows(RisaMainActivity main) {
        RecyclerView cards = main.findViewById(com.dorviza.patientapp.R.id.id_7f0a0683);
        for (int i = 0; i < 50 && (cards.getChildCount() == 0 || cards.getChildAt(0).getAlpha() < 1f); i++) {
            settle(1);
        }
        View first = cards.getChildAt(0);
        View content = first.findViewById(R.id.scrollView);
        assertEquals("first card's alpha (its content " + ((ViewGroup) content).getChildAt(0).getHeight() + " px, the list " + cards.getHeight() + " px)",
                1f, first.getAlpha(), 0f);
    }

    /** Swipes the stack's front card (the first whose content shows) to the right, as a finger does. */
    private static void swipeAside(RecyclerView stack) {
        View front = null;
        for (int i = 0; i < stack.getChildCount() && front == null; i++) {
            View c = stack.getChildAt(i);
            if (c.getHeight() > 0 && c.findViewById(R.id.content_layout).getAlpha() == 1f) {
                front = c;
            }
        }
        float x = stack.getWidth() / 4f;
        float y = front.getY() + front.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + i * stack.getWidth() / 12f, y, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + stack.getWidth(), y, 0));
        settle(20);
    }

    /** A finger's upward swipe over the view's middle, dispatched on the window as a touch screen does. */
    public static void dragUp(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * 0.7f, dy = view.getHeight() * 0.4f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - dy, 0));
        settle(3);
    }

    public static boolean wholeInWindow(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.width() == view.getWidth();
    }

    /** Runs the main looper for steps x 100 ms, giving the loader threads time as it goes. */
    private static void settle(int steps) {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static List<Integer> pendingCardTypes() {
        List<Integer> types = new ArrayList<>();
        for (CardItem card : CardsAccessDao.getPendingCards()) {
            types.add(card.getCardId());
        }
        return types;
    }
}
