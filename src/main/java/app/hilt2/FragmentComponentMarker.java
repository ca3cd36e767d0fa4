package app.hilt2;

/**
 * Marker class for the Hilt fragment-level component.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.FragmentComponent")
public class FragmentComponentMarker {
    // This class is a marker and does not contain any implementation.
}
