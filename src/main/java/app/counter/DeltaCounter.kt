/*
 * Holds a mutable integer total that addCount adjusts by signed steps.
 */
package app.counter

data class DeltaCounter(var count: Int = 0) {
    fun addCount(delta: Int) {
        count += delta
    }
}
