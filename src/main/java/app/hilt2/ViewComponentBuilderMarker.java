package app.hilt2;

/**
 * Marker class for the Hilt view-level component builder.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ViewComponentBuilder")
public class ViewComponentBuilderMarker {
    // This class is a marker and does not contain any implementation.
}
