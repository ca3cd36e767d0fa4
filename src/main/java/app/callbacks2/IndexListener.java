/*
 * Callback that receives the new integer index when it changes.
 */
package app.callbacks2;

public interface IndexListener {
    void onIndexChanged(int index);
}
