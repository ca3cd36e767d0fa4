package app.hilt2;

/**
 * Marker class for the Hilt activity-retained component builder.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder")
public class ActivityRetainedComponentBuilderMarker {
    // Marker class for activity-retained Hilt component builder
}
