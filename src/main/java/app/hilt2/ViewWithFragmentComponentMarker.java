package app.hilt2;

/**
 * Marker class for the Hilt component of views inside fragments.
 */
@K7.a_2(component = "dagger.hilt.android.components.ViewWithFragmentComponent")
public class ViewWithFragmentComponentMarker {
    // This class is a marker and does not contain any implementation.
}
