/*
 * Maps font sizes between sp and dp through a piecewise-linear table of paired points, and reads
 * the same table in reverse for dp to sp. Both directions go through one companion routine that
 * works on the absolute value and puts the sign back at the end.
 */
package fontscale

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import kotlin.math.abs
import kotlin.math.sign

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class FontScaleConverter @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) constructor(
    @property:VisibleForTesting
    val fromSpValues: FloatArray,
    @property:VisibleForTesting
    val toDpValues: FloatArray
) : FontConverter {
    companion object {
        /**
         * Needs fromSp sorted ascending for binarySearch; with sp [10,20] and dp [15,30], input 15
         * gives index -2, so i is 1 and the points (10,15) and (20,30) go to Interpolation.linear.
         */
        private fun convert(valueIn: Float, fromSp: FloatArray, toDp: FloatArray): Float {
            val x = abs(valueIn)
            val sign = sign(valueIn)

            val index = fromSp.binarySearch(x)

            val y = if (index >= 0) {
                toDp[index]
            } else {
                // binarySearch(..) returns -(insertionPoint + 1) when x is not found,
                // so i is the index of the first point after x.
                val i = -(index + 1)

                val indexPointAtOrBeforeX = i - 1

                // x is after the last point: scale by the last point's ratio
                if (indexPointAtOrBeforeX >= fromSp.size - 1) {
                    // With sp [10,20] and dp [15,30], input 40 is past the end and scales by 30/20
                    // to 60.
                    val ptX = fromSp[fromSp.size - 1]
                    val ptY = toDp[toDp.size - 1]

                    // A zero last point would divide by zero, so every input past it maps to 0.
                    if (ptX == 0f) {
                        return 0f
                    }

                    ptY / ptX * x
                } else {
                    val x0: Float
                    val x1: Float
                    val y0: Float
                    val y1: Float

                    // Below the first point the segment starts at the origin, so sp 5 with first
                    // point (10,15) uses (0,0) and (10,15).
                    if (indexPointAtOrBeforeX == -1) {
                        x1 = fromSp[0]
                        x0 = 0.0f

                        y1 = toDp[0]
                        y0 = 0.0f
                    } else {
                        x0 = fromSp[indexPointAtOrBeforeX]
                        x1 = fromSp[i]

                        y0 = toDp[indexPointAtOrBeforeX]
                        y1 = toDp[i]
                    }

                    Interpolation.linear(y0, y1, x0, x1, x)
                }
            }

            // Negative input gets the negated result for its magnitude; sign(0) is 0.
            return sign * y
        }
    }

    /**
     * An empty table would make the last-point lookup read index -1, so construction rejects it
     * along with mismatched lengths.
     */
    init {
        require(
            fromSpValues.size == toDpValues.size &&
                    fromSpValues.isNotEmpty()
        ) { "Array lengths must match and be nonzero" }
    }

    /**
     * Swapping the arrays inverts the mapping, which needs toDpValues ascending as well for
     * binarySearch.
     */
    override fun convertDpToSp(dp: Float): Float {
        return convert(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return convert(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null) {
            return false
        }

        if (other !is FontScaleConverter) {
            return false
        }

        // Compares array contents, not references, matching hashCode, which combines both content
        // hashes.
        return (
                fromSpValues contentEquals other.fromSpValues &&
                        toDpValues contentEquals other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31*result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=${fromSpValues.contentToString()}" +
                ", toDpValues=${toDpValues.contentToString()}" +
                "}"
    }
}
