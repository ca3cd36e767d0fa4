package app.hilt2;

/**
 * Marker class for the Hilt activity-retained component.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ActivityRetainedComponent")
public class ActivityRetainedComponentMarker {
    // Marker class for activity-retained Hilt component
}
