package app.hilt2;

/**
 * Marker class for the Hilt fragment-level component builder.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.FragmentComponentBuilder")
public class FragmentComponentBuilderMarker {
    // This class is a marker and does not contain any implementation.
}
