package app.hilt2;

/**
 * Marker class for the Hilt view-level component.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ViewComponent")
public class ViewComponentMarker {
    // This class is a marker and does not contain any implementation.
}
