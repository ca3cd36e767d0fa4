package app.hilt2;

/**
 * Marker class for the Hilt activity-level component builder.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ActivityComponentBuilder")
public class ActivityComponentBuilderMarker {
    // Marker class for activity-level Hilt component builder
}
