/*
 * Receives revenue and limit amounts, in hundredths, for display.
 */
package app.limits

import app.mvp.base.ActionView

interface RevenueLimitsView : ActionView
{
    fun showLimits(revenuePerYear: Int, limits: Int)
}
