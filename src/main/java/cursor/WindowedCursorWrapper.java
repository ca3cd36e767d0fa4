/*
 * Gives access to the CursorWindow operations of a windowed cursor that may sit behind
 * CursorWrapper layers. The constructor walks down the wrapper chain to find an
 * AbstractWindowedCursor and keeps it in windowedCursor. setWindow, fillWindow, getWindow and
 * onMove then go straight to that cursor. The CursorWrapper methods not overridden here still act
 * on the cursor passed in.
 */
package cursor;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Provides access to a {@link Cursor} that is based on a {@link CursorWindow} and
 * extends {@link CursorWrapper} for decorating a {@link Cursor}.
 */

@sdk.PublicApi
public class WindowedCursorWrapper extends CursorWrapper implements CrossProcessCursor {

    private AbstractWindowedCursor windowedCursor;

    @sdk.PublicApi
    public WindowedCursorWrapper(@NonNull Cursor cursor) {
        super(cursor);

        // Unwrap at most 10 levels of CursorWrapper
        Cursor current = cursor;
        // The walk is bounded to ten steps. A deeper chain leaves current as a CursorWrapper,
        // which then fails the type check below and throws IllegalArgumentException.
        for (int i = 0; i < 10 && current instanceof CursorWrapper; i ++) {
            current = ((CursorWrapper)current).getWrappedCursor();
        }

        if (current instanceof AbstractWindowedCursor) {
            windowedCursor = (AbstractWindowedCursor) current;
        } else {
            throw new IllegalArgumentException("Unknown type: " + current.getClass().getName());
        }
    }

    /**
     * @see AbstractWindowedCursor#setWindow(CursorWindow)
     */
    @sdk.PublicApi
    public void setWindow(@Nullable CursorWindow window) {
        windowedCursor.setWindow(window);
    }

    /**
     * @see CrossProcessCursor#fillWindow
     */
    @Override
    @sdk.PublicApi
    public void fillWindow(int position, @NonNull CursorWindow window) {
        windowedCursor.fillWindow(position, window);
    }

    /**
     * @see CrossProcessCursor#getWindow()
     */
    @Override
    @Nullable
    @sdk.PublicApi
    public CursorWindow getWindow() {
        return windowedCursor.getWindow();
    }

    /**
     * @see CursorWrapper#getWrappedCursor()
     */
    @Override
    @NonNull
    public final Cursor getWrappedCursor() {
        // Returns the unwrapped windowed cursor rather than the cursor passed in, so wrapping this
        // class again reaches the windowed cursor in one step.
        return windowedCursor;
    }

    /**
     * @see AbstractWindowedCursor#onMove(int, int)
     */
    @Override
    public final boolean onMove(int oldPosition, int newPosition) {
        return windowedCursor.onMove(oldPosition, newPosition);
    }

}
