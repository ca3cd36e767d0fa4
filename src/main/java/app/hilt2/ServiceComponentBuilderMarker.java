package app.hilt2;

/**
 * Marker class for the Hilt service-level component builder.
 */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ServiceComponentBuilder")
public class ServiceComponentBuilderMarker {
    // Marker class for service-level Hilt component builder
}
