/*
 * Background color and the two ends of a progress gradient.
 */
package input.filter

data class ProgressColor(
    val bgColor: Int,
    val gradientStartProgressColor: Int,
    val gradientEndProgressColor: Int,
)
