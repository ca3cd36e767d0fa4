package app.hilt2;

/**
 * Marker class for the Hilt application-level singleton component.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.components.SingletonComponent")
public class SingletonComponentMarker {
    // This class is a marker and does not contain any implementation.
}
