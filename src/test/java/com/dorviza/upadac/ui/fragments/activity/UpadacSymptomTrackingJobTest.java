package com.dorviza.upadac.ui.fragments.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.TransferStats;
import com.dorviza.patientapp.databinding.DormeToMenuBinding;
import com.dorviza.patientapp.databinding.HistorySymptomListBinding;
import com.dorviza.patientapp.databinding.ItemSymptomCheckboxBinding;
import com.dorviza.patientapp.databinding.LogSymptomBinding;
import com.dorviza.patientapp.databinding.PelteBexBinding2;
import com.dorviza.patientapp.databinding.SymptomCheckboxBinding2;
import com.dorviza.patientapp.databinding.TrackHistoryBinding;
import com.dorviza.patientapp.databinding.UpdateSymptomBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.common.LoadingDialogFragment;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/** From the Activity tab the patient logs today's symptoms, a body area with its severity and a note (stored and sent), then edits the entry from the symptom list. */
@RunWith(RobolectricTestRunner.class)
public class UpadacSymptomTrackingJobTest {

    private StandInServer server;
    private UpadacHomeActivity home;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** What the PIN login leaves behind for a patient treated for rheumatoid arthritis. */
    static void logIn() throws InterruptedException {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        patient.setLastStatusCode(11);
        BrandCalls.signIn(patient, false);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.get() && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(condition.get());
    }

    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** The newest page of that type: the pagers add their pages to the activity, where earlier visits' pages stay. */
    private <T extends Fragment> T page(Class<T> type) {
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).filter(f -> f.getView() != null).reduce((first, next) -> next).orElse(null);
    }

    /** The host window is not laid out here, so a list gets a phone-sized frame to place its rows in. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    /** The symptom list that shows an entry: the tab's newest list page, or the first visit's, whose list the save reloaded. */
    private RecyclerView symptomList() {
        List<ActivityListFragment> pages = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityListFragment && f.getView() != null).map(f -> (ActivityListFragment) f).collect(Collectors.toList());
        for (int i = pages.size() - 1; i >= 0; i--) {
            RecyclerView list = DataBindingUtil.<HistorySymptomListBinding>getBinding(pages.get(i).getView()).historySymptomList;
            if (row(list, 0) != null) {
                return list;
            }
        }
        return null;
    }

    /** The symptom boxes of the log's first page or of the edit's first page. */
    public static CheckBox box(Fragment page, String text) {
        ViewDataBinding binding = DataBindingUtil.getBinding(page.requireView());
        ViewGroup boxes = binding instanceof ItemSymptomCheckboxBinding ? ((ItemSymptomCheckboxBinding) binding).symptomCheckboxLayout
                : ((SymptomCheckboxBinding2) binding).checkboxLayout;
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (((CheckBox) boxes.getChildAt(i)).getText().toString().equals(text)) {
                return (CheckBox) boxes.getChildAt(i);
            }
        }
        throw new AssertionError("no box " + text);
    }

    private static String storedEntry() {
        List<TransferStats> rows = new DormeToAccess(DatabaseManager.getInstance().acquire()).selectAll("");
        return rows.size() == 1 ? rows.get(0).getName() : "";
    }

    /**
     * The patient taps the middle of the front figure, which opens the severity arc there, and picks
     * 'high' on it. The pager page is not laid out here, so the figure gets a frame of its own; the
     * arc's hit test works in window coordinates this host does not lay out, so the pick goes to the
     * listener the arc hands its items to.
     */
    private void tapFrontFigure(DormeToMenuBinding location) {
        View front = ((ViewGroup) location.dormeToAvatar.findViewById(R.id.ll_avatar_front)).getChildAt(0);
        front.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        front.layout(0, 0, 300, 300);
        long now = SystemClock.uptimeMillis();
        front.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 150, 0));
        front.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 150, 150, 0));
        assertEquals(View.VISIBLE, location.arcMenu.getVisibility());
        page(DormeToAvatarFragment.class).onItemClick(location.arcMenu.findViewWithTag("high"));
    }

    /**
     * View animations (the saved confirmation's check mark, the entry's edit panel opening) move on only while their
     * window is drawn: a phone draws every frame, this host draws none. Draws the screen and its dialogs frame by frame
     * while the clock moves on.
     */
    static void drawFrames(UpadacHomeActivity home, int millis) throws Exception {
        java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        for (int t = 0; t < millis; t += 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            List<View> windows = new java.util.ArrayList<>(List.of(home.getWindow().getDecorView()));
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    windows.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
            }
            for (View root : windows) {
                Object info = attachInfo.get(root);
                if (info == null || root.getWidth() == 0 || root.getHeight() == 0) {
                    continue;
                }
                java.lang.reflect.Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
                drawingTime.setAccessible(true);
                drawingTime.setLong(info, SystemClock.uptimeMillis());   // a frame's time, as ViewRootImpl sets it
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    private boolean confirmationShown() {
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmationFragment);
    }

    /** The screens show a loading dialog while their data loads; the patient waits for it to go. */
    private boolean noLoadingShown() {
        return home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LoadingDialogFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the figure is told from the background by its drawn pixels
    public void loggedSymptomsAreStoredAndSentAndAnEditChangesThem() throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.menuActivityList));
        waitFor(() -> top() instanceof UpadacActivityListFragment);
        RecyclerView activities = DataBindingUtil.<TrackHistoryBinding>getBinding(top().getView()).rvUpaActivityList;
        waitFor(() -> row(activities, 1) != null);
        waitFor(this::noLoadingShown);
        tap(row(activities, 1).findViewById(R.id.container));

        // Log: a symptom on the first page, a body area with its severity on the second, a note on the last, then save.
        waitFor(() -> top() instanceof DormeToLogFragment && page(DormeToFragment.class) != null && page(DormeToNotesFragment.class) != null);
        tap(box(page(DormeToFragment.class), "Joint pain"));
        tapFrontFigure(DataBindingUtil.<DormeToMenuBinding>getBinding(page(DormeToAvatarFragment.class).requireView()));
        DataBindingUtil.<PelteBexBinding2>getBinding(page(DormeToNotesFragment.class).requireView()).etPelteBex.setText("Worse in the morning");
        LogSymptomBinding log = DataBindingUtil.getBinding(top().getView());
        assertTrue(log.saveButton.isEnabled());
        tap(log.saveButton);
        waitFor(() -> storedEntry().contains("Joint pain"));
        assertTrue(storedEntry(), storedEntry().contains("Worse in the morning"));
        assertTrue(storedEntry(), storedEntry().contains("\"painIntensity\":3"));
        waitFor(() -> server.received("MedicationConsumption").size() > 0);
        assertEquals(2, server.received("MedicationConsumption").get(0).getAsJsonObject()
                .getAsJsonArray("DormeTo").get(0).getAsJsonObject().get("DrugType").getAsInt());

        // The saved confirmation plays and closes by itself, then the log closes; until then they cover the tabs, and the list reloads under them.
        for (int i = 0; i < 20 && (top() instanceof DormeToLogFragment || confirmationShown()); i++) {
            drawFrames(home, 500);
        }
        assertFalse(top() instanceof DormeToLogFragment || confirmationShown());

        // Edit: the Activity tab's symptom list shows the entry; open it, swap the symptom, update.
        tap(home.findViewById(R.id.menuActivityList));
        waitFor(() -> symptomList() != null);
        RecyclerView symptoms = symptomList();
        UpdateSymptomBinding entry = DataBindingUtil.getBinding(row(symptoms, 0));
        assertEquals("Worse in the morning", entry.notesValue.getText().toString());
        assertEquals(View.VISIBLE, entry.painLevelImage.getVisibility());
        tap(entry.updateSymptomInfoLayout);
        drawFrames(home, 800);
        waitFor(() -> page(ActivitySymptomsFragment.class) != null && box(page(ActivitySymptomsFragment.class), "Joint pain").isChecked());
        tap(box(page(ActivitySymptomsFragment.class), "Joint pain"));
        tap(box(page(ActivitySymptomsFragment.class), "Fatigue"));
        UpdateSymptomBinding open = DataBindingUtil.getBinding(row(symptoms, 0));
        assertTrue(open.updateSymptomButton.isEnabled());
        tap(open.updateSymptomButton);
        waitFor(() -> storedEntry().contains("Fatigue"));
        assertFalse(storedEntry(), storedEntry().contains("Joint pain"));
    }
}
