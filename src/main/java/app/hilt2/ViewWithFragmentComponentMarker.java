package app.hilt2;

/**
 * Marker class for the Hilt component of views inside fragments.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ViewWithFragmentComponent")
public class ViewWithFragmentComponentMarker {
    // This class is a marker and does not contain any implementation.
}
