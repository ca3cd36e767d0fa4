package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.SplashActivity;
import com.dorviza.patientapp.utils.SignatureVerifier;
import com.dorviza.risa.ui.activity.OneAppSplashActivity;
import com.dorviza.risa.ui.activity.RisaSplashActivity;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.upadac.ui.activity.UpadacSplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.time.Duration;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import standin.StandInServer;

/**
 * The program's start, with Robolectric as the Android host:
 *
 *     mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 *
 * It does the host's part and no more: starts the stand-in server and points the app at it; the
 * host then creates the Application named in robolectric.properties (HostAppController: the
 * keystore stand-in, the init providers, then AppController with its Hilt component); it launches
 * the launcher with a launcher intent and prints what happens. The launcher's signature check
 * stays in force, so the launcher finishes; behind the check, the start opens the screen the
 * launcher's routing picks for the stored state and prints its text and where it goes on to.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static StandInServer server;

    @BeforeClass
    public static void startStandIns() throws IOException {
        server = StandInServer.start();
        server.pointAppAtServer();
        print("stand-in server at " + server.baseUrl());
    }

    @AfterClass
    public static void stopStandIns() {
        server.stop();
    }

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        print("application " + app.getClass().getName() + ", Hilt component "
                + ((GeneratedComponentManagerHolder) app).generatedComponent().getClass().getName());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, OneAppSplashActivity.class);
        Activity splash = Robolectric.buildActivity(OneAppSplashActivity.class, launcher).setup().get();
        print("launcher " + OneAppSplashActivity.class.getName() + ": signature check "
                + SignatureVerifier.verifySignature(splash) + ", finishing=" + splash.isFinishing()
                + ", next " + Shadows.shadowOf(splash).getNextStartedActivity());

        Class<? extends Activity> screen = routedScreen();
        print("behind the check: " + screen.getName());
        Activity shown = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        idle(3000);
        printText(shown.getWindow().getDecorView(), "  ");
        Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        print("goes on to " + (next == null ? "nothing yet: it waits for the user" : next.getComponent().getClassName()));
    }

    /**
     * OneAppSplashActivity.routeToNextScreen for the stored state: a registered drug, or no
     * drug, opens drug selection; a login drug opens its brand's splash.
     */
    static Class<? extends Activity> routedScreen() {
        String registeredDrug = EncryptedPrefsManager.getInstance().getDecryptedString("REGISTERED_DRUG", "");
        String loginDrug = EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", "");
        print("stored state: REGISTERED_DRUG='" + registeredDrug + "', LOGIN_DRUG='" + loginDrug + "'");
        for (String drug : new String[] {"RISA", "HUMIRA", "UPADAC"}) {
            if (drug.equalsIgnoreCase(registeredDrug)) {
                return SelectDrugActivity.class;
            }
        }
        if ("RISA".equalsIgnoreCase(loginDrug)) {
            return RisaSplashActivity.class;
        } else if ("HUMIRA".equalsIgnoreCase(loginDrug)) {
            return SplashActivity.class;
        } else if ("UPADAC".equalsIgnoreCase(loginDrug)) {
            return UpadacSplashActivity.class;
        }
        return SelectDrugActivity.class;
    }

    /** Runs the main looper for a while, as a device would while the screen is shown. */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Prints the visible text, and the descriptions of visible views that show no text. */
    private static void printText(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            print(indent + ((TextView) view).getText());
        } else if (!(view instanceof TextView) && view.getContentDescription() != null) {
            print(indent + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static void print(String line) {
        System.out.println("start: " + line);
    }
}
