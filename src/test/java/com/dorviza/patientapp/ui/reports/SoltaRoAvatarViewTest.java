/*
 * Checks that a SoltaRoAvatarView can still draw after it is removed from its parent and added
 * back. The view is given a gender and symptom type, attached in a 540 by 1095 frame and has its
 * bitmap resized. It is then detached, reattached, measured, laid out and drawn onto a new bitmap
 * of the same size. The test has no assertions, so it passes as long as none of these calls
 * throws.
 */
package com.dorviza.patientapp.ui.reports;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import com.dorviza.patientapp.customview.SoltaRoAvatarView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The report's body figure, taken off the screen and put back, draws again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // drawing checks the bitmap it is given
public class SoltaRoAvatarViewTest {

    @Test
    public void reattachedFigureDrawsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        SoltaRoAvatarView avatar = new SoltaRoAvatarView(activity);
        avatar.setPatientGender(1);
        avatar.setSymptomType(1);
        frame.addView(avatar, new FrameLayout.LayoutParams(540, 1095));
        // The bitmap is resized while the view is still attached, so the removal and re-add that
        // follow act on a view whose bitmap has already been sized.
        avatar.resizeBitmap(540, 1095);
        frame.removeView(avatar);
        frame.addView(avatar, new FrameLayout.LayoutParams(540, 1095));
        // Measure and layout are run by hand with exact specs, so draw runs with 540 by 1095
        // bounds without waiting for the looper to schedule a layout pass.
        avatar.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1095, View.MeasureSpec.EXACTLY));
        avatar.layout(0, 0, 540, 1095);
        avatar.draw(new Canvas(Bitmap.createBitmap(540, 1095, Bitmap.Config.ARGB_8888)));
    }
}
