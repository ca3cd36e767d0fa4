/*
 * Helpers for sorted primitive arrays: shared empty arrays, capacity rounding, and binary searches
 * that encode misses as insertion points.
 */
package app.util7

@JvmField
val EMPTY_LONGS: LongArray = LongArray(0);
@JvmField
val EMPTY_INTS: IntArray = IntArray(0);
/**
 * Rounds a byte count up to the next power of two minus 12, starting at 16. Example: 20 gives
 * 32-12 = 20, and 21 gives 64-12 = 52.
 */
fun idealByteArraySize(size: Int): Int {
    for (arraySize in 4..31) {
        if (size <= (1 shl arraySize) - 12) {
            return (1 shl arraySize) - 12;
        }
    }
    return size;
}

fun idealLongArraySize(size: Int): Int {
    // Applies byte sizing to 8-byte elements. Example: 3 longs is 24 bytes, which rounds to 52,
    // giving 6.
    return idealByteArraySize(size * 8) / 8;
}

fun idealIntArraySize(size: Int): Int {
    return idealByteArraySize(size * 4) / 4;
}

/**
 * Only the first size elements are searched, and they must be sorted ascending; ushr keeps the
 * midpoint right even if low+high overflows.
 */
fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
    var low = 0
    var high = size - 1

    while (low <= high) {
        val mid = (low + high).ushr(1)
        val midVal = array[mid]

        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid // Value found, return index
        }
    }
    // Example: searching 5 in [1,3,7] ends with low 2 and returns -3.
    return low.inv() // Value not found, return negation of insertion point - 1
}

fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        val mid: Int = (low + high).ushr(1)
        val midVal = array[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    return (low.inv())
}

@JvmField
val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)

 fun equalObjects(a: Any?, b: Any?): Boolean {
    return a == b;
}
