/*
 * Wraps an int as an inline input-kind tag with two predefined values.
 */
package app.filter

@JvmInline
internal value class InputType(private val rawValue: Int) {

    override fun toString(): String {
        return buildString {
            // Equality compares the wrapped ints, so any raw value other than 1 or 2 prints as
            // Error.
            when (this@InputType) {
                touch -> append("Touch")
                keyboard -> append("Keyboard")
                else -> append("Error")
            }
        }
    }

    companion object {
        val touch = InputType(1)
        val keyboard = InputType(2)

    }
}
