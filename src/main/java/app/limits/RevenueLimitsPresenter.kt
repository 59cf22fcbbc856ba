/*
 * Hands both amounts to the view as soon as it is created.
 */
package app.limits

import app.inject.BasePresenter

class RevenueLimitsPresenter(revenuePerYear: Int, limits: Int ) :
    BasePresenter<RevenueLimitsView>()
{
    init
    {
        viewState.showLimits(revenuePerYear, limits)
    }
}
