package app.hilt2;

/**
 * Marker class for the Hilt ViewModel-level component.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ViewModelComponent")
public class ViewModelComponentMarker {
    // This class is a marker and does not contain any implementation.
}
