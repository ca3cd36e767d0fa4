package app.hilt2;

/**
 * Marker class for the Hilt activity-level component.
 */
@K7.a_2(component = "dagger.hilt.android.components.ActivityComponent")
public class ActivityComponentMarker {
    // Marker class for activity-level Hilt component
}
