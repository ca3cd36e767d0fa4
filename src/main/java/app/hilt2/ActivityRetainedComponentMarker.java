package app.hilt2;

/**
 * Marker class for the Hilt activity-retained component.
 */
@K7.a_2(component = "dagger.hilt.android.components.ActivityRetainedComponent")
public class ActivityRetainedComponentMarker {
    // Marker class for activity-retained Hilt component
}
