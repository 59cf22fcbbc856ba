/*
 * Actions the home presenter invokes, each opening a screen or showing a dialog.
 */
package app.home

import app.mvp.base.ActionView

interface HomeView : ActionView {
    fun openVisitLink()
    fun openRequestMoney()
    fun showRatingDialog()
    fun showCardDialog()
    fun showSecondDialog()
    fun showInfoDialog()
    fun showFinesDialog()
}
