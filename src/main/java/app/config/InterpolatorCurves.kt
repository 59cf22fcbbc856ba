/*
 * Holds two fixed pairs of cubic Bézier control points and builds one interpolator from each pair.
 */
package app.config

import android.graphics.PointF
import app.text.CubicBezierInterpolator

object InterpolatorCurves {

    val curveA1 = PointF(0.32F, 0.94F)
    val curveA2 = PointF(0.6F, 1.0F)

    val curveB1 = PointF(0.42F, 0.0F)
    val curveB2 = PointF(0.58F, 1.0F)

    val curveA = CubicBezierInterpolator(curveA1, curveA2)
    val curveB = CubicBezierInterpolator(curveB1, curveB2)
}
