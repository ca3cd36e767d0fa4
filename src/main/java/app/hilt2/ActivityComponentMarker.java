package app.hilt2;

/**
 * Marker class for the Hilt activity-level component.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ActivityComponent")
public class ActivityComponentMarker {
    // Marker class for activity-level Hilt component
}
