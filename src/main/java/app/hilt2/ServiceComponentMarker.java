package app.hilt2;

/**
 * Marker class for the Hilt service-level component.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ServiceComponent")
public class ServiceComponentMarker {
    // Marker class for service-level Hilt component
}
