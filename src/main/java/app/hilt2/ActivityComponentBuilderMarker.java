package app.hilt2;

/**
 * Marker class for the Hilt activity-level component builder.
 */
@K7.a_2(builder = "dagger.hilt.android.internal.builders.ActivityComponentBuilder")
public class ActivityComponentBuilderMarker {
    // Marker class for activity-level Hilt component builder
}
