package app.hilt2;

/**
 * Marker class for the Hilt service-level component.
 */
@K7.a_2(component = "dagger.hilt.android.components.ServiceComponent")
public class ServiceComponentMarker {
    // Marker class for service-level Hilt component
}
