/*
 * View contract whose single callback, initScreen, ScreenPresenter calls when it is constructed.
 */
package app.moneybox

import app.mvp.base.ActionView

interface ScreenView : ActionView {

    fun initScreen()

}
