/*
 * Robolectric tests for rows of the Resources tab. Each test signs a patient in through
 * TrainingKitOrderJobTest's helper and builds HomeActivity against a local server started for that
 * test. openRow finds a row by its title and taps it; chooseEveningCallTime uses it to walk
 * through ambassador sign-up to the save. One test checks that the save reaches the server at
 * once. Another checks that a save made while the gateway is unreachable goes out with a later
 * sync. A third checks that tips, the video library and a video tile open their screens.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dorviza.patientapp.service.BrandCalls.idle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.menu.HumiraTipsFragment;
import com.dorviza.patientapp.ui.fragments.menu.InjectionVideoFragment;
import com.dorviza.patientapp.ui.fragments.menu.VideoLibraryFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** The Resources tab's ambassador sign-up, tips and video library, opened from their rows. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesRowsJobTest {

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

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static HomeActivity signIn() throws Exception {
        // Sign-in goes through the training kit tests' helper, so the same patient setup is used
        // there and here.
        TrainingKitOrderJobTest.signIn(BrandCalls.patient());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);
        return home;
    }

    /** Opens the Resources tab and taps the row with this title. */
    private static void openRow(HomeActivity home, String title) throws Exception {
        tap(home.findViewById(R.id.tv_tools));
        idle(1000);
        RecyclerView list = home.findViewById(R.id.rvResourcesAndSavings);
        // The search starts at position 1, so position 0 is never compared. Each pass scrolls to i
        // and lays the list out at phone size, so the holder for i exists before it is read.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // contentEquals compares the title with the row's CharSequence directly, whatever its
            // text type.
            if (title.contentEquals(((TextView) row.findViewById(R.id.titleText)).getText())) {
                tap(row.findViewById(R.id.rowLayout));
                idle(1000);
                return;
            }
        }
        // Reached only when no row from position 1 onward carries the title.
        throw new AssertionError("no row " + title);
    }

    /** Resources > Ambassador > next, then evening as the time to call, and save. */
    private static void chooseEveningCallTime(HomeActivity home) throws Exception {
        openRow(home, "Ambassador");
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof AmbassadorFragment);
        tap(shown(home).requireView().findViewById(R.id.btnNext));
        idle(500);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof AmbassadorContactFragment);
        View form = shown(home).requireView();
        tap(form.findViewById(R.id.id_7f0a061d));   // evening
        tap(form.findViewById(R.id.id_7f0a00d6));   // save
    }

    @Test
    public void ambassadorSignUpSendsTheChosenCallTime() throws Exception {
        HomeActivity home = signIn();
        chooseEveningCallTime(home);
        long end = System.currentTimeMillis() + 20_000;
        // Waits up to 20 seconds for the program screen that follows a successful save.
        while (!(shown(home) instanceof AmbassadorProgramFragment) && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof AmbassadorProgramFragment);
        // The saved detail row holds the chosen call time in its notes.
        assertEquals("Evening", AmbassadorDetailDao.getFirst().getNotes());
        // Exactly one CompositeService request, so the save was sent once.
        assertEquals(1, server.received("CompositeService").size());
    }

    @Test
    public void callTimeSavedWhileTheGatewayIsDownGoesOutWithTheNextSync() throws Exception {
        HomeActivity home = signIn();
        // Set after sign-in, so sign-in is unaffected; the unreachable address stays in force
        // until pointAppAtServer below.
        System.setProperty("patientapp.url.brandapi", "http://127.0.0.1:1/BrandAPIGateway/");   // the gateway can't be reached
        chooseEveningCallTime(home);
        // Gives the failing save time to finish before the gateway is reachable again.
        idle(3000);
        server.pointAppAtServer();
        // The sync is started here directly instead of waiting for the app to start one.
        new OfflineSyncManager(home).startSyncAsync();
        long end = System.currentTimeMillis() + 20_000;
        while (server.received("AmbassadorProgram").size() == 0 && System.currentTimeMillis() < end) {
            idle(20);
        }
        // The received bodies are joined into one string, so the check passes if any
        // AmbassadorProgram request carries the evening call time.
        String enrollment = server.received("AmbassadorProgram").toString();
        assertTrue(enrollment, enrollment.contains("\"BestTimeToCall\":\"Evening\""));
    }

    @Test
    public void tipsAndVideoLibraryOpenAndATileOpensItsVideo() throws Exception {
        HomeActivity home = signIn();
        openRow(home, "HUMIRA (adalimumab) Tips");
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof HumiraTipsFragment);

        openRow(home, "Video Library");
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof VideoLibraryFragment);
        // Tapping this tile replaces the library with the video screen.
        tap(shown(home).requireView().findViewById(R.id.governmentVideo));
        idle(1000);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof InjectionVideoFragment);
    }
}
