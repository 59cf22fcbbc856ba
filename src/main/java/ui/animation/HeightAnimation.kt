/*
 * Animates a view's height from startHeight to endHeight by rewriting its layout params on each
 * frame and requesting layout; the view must already have layout params.
 */
package ui.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimation(
    private val view: View,
    private val startHeight: Int,
    private val endHeight: Int,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // Linear interpolation truncated to Int. For example, 100 to 300 at time 0.5 gives 100 +
        // 100 = 200.
        val newHeight = startHeight + ((endHeight - startHeight) * interpolatedTime).toInt()
        view.layoutParams.height = newHeight
        view.requestLayout()
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
    }

    override fun willChangeBounds() = true
}
