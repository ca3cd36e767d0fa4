package app.hilt2;

/**
 * Marker class for the Hilt ViewModel-level component builder.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ViewModelComponentBuilder")
public class ViewModelComponentBuilderMarker {
    // This class is a marker and does not contain any implementation.
}
