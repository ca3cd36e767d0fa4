/*
 * Checks a first launch. With nothing stored, the launcher activity finishes during setup and
 * Start.routedScreen picks drug selection, which the test then opens itself. On that screen it
 * asserts the title, exactly one clickable span on each brand name in the two small texts, three
 * visible and sized icon buttons described by their string resources, and no overlap among the
 * three text views. A server is started and the app pointed at it before the test and stopped
 * after.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dorviza.patientapp.R;
import com.dorviza.risa.ui.activity.OneAppSplashActivity;
import com.dorviza.risa.ui.activity.SelectDrugActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import standin.StandInServer;

/**
 * The start reaches the first screen behind the launcher's check: the launcher finishes, and on a
 * first launch drug selection shows its text and its three choices.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A new server is created for each test and stopped in stopServer.
     */
    private StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLauncherFinishesAndDrugSelectionShowsItsTextAndChoices() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), OneAppSplashActivity.class);
        // isFinishing is already true once setup returns, so the launcher ends itself while it is
        // being created.
        assertTrue(Robolectric.buildActivity(OneAppSplashActivity.class, launcher).setup().get().isFinishing());
        // Neither REGISTERED_DRUG nor LOGIN_DRUG is stored, so neither stored value matches a
        // brand name in routedScreen, and its final return gives drug selection.
        assertEquals(SelectDrugActivity.class, Start.routedScreen());

        // Drug selection is built directly, in the same way Start opens the routed screen.
        SelectDrugActivity select = Robolectric.buildActivity(SelectDrugActivity.class).setup().get();
        assertEquals("Make your selection", ((TextView) select.findViewById(R.id.title_text_view)).getText().toString());
        Spanned safety = (Spanned) ((TextView) select.findViewById(R.id.card_small_title_view)).getText();
        Spanned prescribing = (Spanned) ((TextView) select.findViewById(R.id.small_title_text_view)).getText();
        for (String brand : new String[] {"HUMIRA", "SKYRIZI", "RINVOQ/RINVOQ LQ"}) {
            // getSpans over the single character at the brand's first index finds every span
            // covering that position, so a count of one means exactly one link starts or runs
            // through that name.
            assertEquals(1, safety.getSpans(safety.toString().indexOf(brand), safety.toString().indexOf(brand) + 1, ClickableSpan.class).length);
            assertEquals(1, prescribing.getSpans(prescribing.toString().indexOf(brand), prescribing.toString().indexOf(brand) + 1, ClickableSpan.class).length);
        }
        // Each pair holds a button's view id and the string resource its content description must
        // equal.
        int[][] choices = {{R.id.card_icon, R.string.prefs_id_button_humira},
                {R.id.small_card_icon, R.string.prefs_id_button_risa}, {R.id.small_icon_view, R.string.prefs_id_button_upa}};
        for (int[] choice : choices) {
            View button = select.findViewById(choice[0]);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(select.getString(choice[1]), button.getContentDescription().toString());
            // Robolectric lays the window out during setup, so a button with zero width or height
            // would take up no space on the screen.
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        }
        int[] texts = {R.id.title_text_view, R.id.card_small_title_view, R.id.small_title_text_view};
        // Starting j at i + 1 checks each unordered pair once: three views give the pairs 0-1, 0-2
        // and 1-2.
        for (int i = 0; i < texts.length; i++) {
            for (int j = i + 1; j < texts.length; j++) {
                assertTrue(!Rect.intersects(onScreen(select.findViewById(texts[i])), onScreen(select.findViewById(texts[j]))));
            }
        }
    }

    /**
     * Builds the rectangle from window coordinates and the view's size, so views in different
     * parents are compared in the same frame.
     */
    private static Rect onScreen(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }
}
