/*
 * Fetches a Parcelable type's static CREATOR by reflection, using the reified type.
 */
package app.parcel

import android.os.Parcelable

inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    val creatorField = T::class.java.getDeclaredField("CREATOR")
    // A CREATOR that is not a Parcelable.Creator throws IllegalArgumentException; a missing field
    // throws NoSuchFieldException from getDeclaredField instead.
    return creatorField.get(null) as? Parcelable.Creator<T>?
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.qualifiedName}")
}
