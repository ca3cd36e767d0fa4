package app.hilt2;

/**
 * Marker class for the Hilt component builder for views inside fragments.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder")
public class ViewWithFragmentComponentBuilderMarker {
    // This class is a marker and does not contain any implementation.
}
