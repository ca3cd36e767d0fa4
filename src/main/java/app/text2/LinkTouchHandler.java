/*
 * Link movement method, shared through one lazily created instance, that before Android V treats a
 * press or release outside a line's drawn text as a plain touch: it clears the selection and
 * passes the event to Touch, so no link fires. Every other case goes to LinkMovementMethod.
 */
package app.text2;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;

public class LinkTouchHandler extends LinkMovementMethod {
    private static LinkTouchHandler linkTouchHandler;

    private LinkTouchHandler() {
    }

    /**
     * @return the shared instance, created on first use
     */
    @NonNull
    public static LinkTouchHandler getInstance() {
        if (linkTouchHandler == null)
            linkTouchHandler = new LinkTouchHandler();
        return linkTouchHandler;
    }

    /**
     * Touches outside the text of a line clear the selection instead of activating a link.
     */
    @OptIn(markerClass = androidx.core.os.BuildCompat.PrereleaseSdkCheck.class)
    @Override
    public boolean onTouchEvent(@Nullable TextView widget, @Nullable Spannable buffer, @Nullable MotionEvent event) {
        // On V and later the check is skipped and every event goes straight to super.
        if (!androidx.core.os.BuildCompat.isAtLeastV()) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Moves the point from view to layout coordinates, padding out and scroll in; e.g.
                // y 120 with top padding 20 and scroll 50 gives 150.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                if (y >= 0 && y <= layout.getHeight()) {
                    int line = layout.getLineForVertical(y);

                    // getLineLeft and getLineRight bound the drawn text, so empty space past a
                    // short line's end counts as outside.
                    if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                        Selection.removeSelection(buffer);
                        return Touch.onTouchEvent(widget, buffer, event);
                    }
                } else {
                    // Points above the first line or below the layout's height count as outside
                    // too.
                    Selection.removeSelection(buffer);
                    return Touch.onTouchEvent(widget, buffer, event);
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
