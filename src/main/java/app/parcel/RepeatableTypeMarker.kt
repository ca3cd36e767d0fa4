/*
 * Marker annotation for classes and properties; with source retention it is gone after
 * compilation.
 */
package app.parcel

@MustBeDocumented
@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
)
annotation class RepeatableTypeMarker
