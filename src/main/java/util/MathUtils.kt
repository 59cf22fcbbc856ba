package util

/**
 * Small number helpers for view animations.
 */
object MathUtils {

    /** The value, raised to min when it falls below it: clampMin(0f, -3f) gives 0f. */
    fun clampMin(min: Float, value: Float): Float = if (value < min) min else value
}
