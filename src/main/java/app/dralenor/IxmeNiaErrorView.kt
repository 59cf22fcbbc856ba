/*
 * Contract the error presenter uses to close its screen.
 */
package app.dralenor

import app.mvp.base.ActionView

interface IxmeNiaErrorView : ActionView {
    fun closeScreen()
}
