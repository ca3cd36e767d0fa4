/*
 * Callback that receives new vertical and horizontal offsets as floats.
 */
package app.callbacks2;

public interface OffsetListener {
    void onOffsetChanged(float verticalOffset, float horizontalOffset);
}
