/*
 * Maps animation time to progress along a cubic Bézier curve from (0,0) to (1,1). getInterpolation
 * first finds the curve parameter whose x equals the input, then returns y at that parameter.
 * Coefficients are recomputed into mutable fields on every sample.
 */
package app.text

import android.graphics.PointF
import android.view.animation.Interpolator
import kotlin.math.abs

class CubicBezierInterpolator(private var startPoint: PointF, private var endPoint: PointF) : Interpolator {

    private var cubicC = PointF()
    private var cubicB = PointF()
    private var cubicA = PointF()
    
    init {
        // Only x is range-checked; y may leave [0, 1], which lets the curve overshoot.
        require(startPoint.x in 0.0..1.0) { "startX value must be in the range [0, 1]" }
        require(endPoint.x in 0.0..1.0) { "endX value must be in the range [0, 1]" }
    }

    constructor(startX: Float, startY: Float, endX: Float, endY: Float) : this(
            PointF(startX, startY), PointF(endX, endY))

    private fun sampleCurveX(t: Float): Float {
        // Example: with x1=0.25 and x2=0.75, c=0.75, b=0.75 and a=-0.5, so x(0.5)=0.5.
        cubicC.x = 3 * startPoint.x
        cubicB.x = 3 * (endPoint.x - startPoint.x) - cubicC.x
        cubicA.x = 1.0f - cubicC.x - cubicB.x
        return t * (cubicC.x + t * (cubicB.x + t * cubicA.x))
    }

    /**
     * Uses the coefficients left by the last sampleCurveX call, so it must come after one.
     */
    private fun sampleCurveDerivativeX(t: Float): Float = cubicC.x + t * (2.0f * cubicB.x +
                                                                          3.0f * cubicA.x * t)

    protected fun sampleCurveY(t: Float): Float {
        cubicC.y = 3 * startPoint.y
        cubicB.y = 3 * (endPoint.y - startPoint.y) - cubicC.y
        cubicA.y = 1.0f - cubicC.y - cubicB.y
        return t * (cubicC.y + t * (cubicB.y + t * cubicA.y))
    }

    // Newton's method: finds the curve parameter whose x equals the given x
    protected fun solveCurveX(x: Float): Float {
        var t2 = x
        var derivative: Float
        var diff: Float

        // Starts from t=x and takes at most 13 Newton steps, stopping once x is within 0.001. If
        // it never gets that close, it returns the last estimate.
        for (i in 1 until 14) {
            diff = sampleCurveX(t2) - x
            if (abs(diff) < 0.001) return t2

            derivative = sampleCurveDerivativeX(t2)
            t2 -= diff / derivative
        }

        return t2
    }

    override fun getInterpolation(t: Float): Float = sampleCurveY(solveCurveX(t))
}
