/*
 * Navigation and employment-state calls the header presenter makes on its view.
 */
package app.header

import app.mvp.base.ActionView

interface HeaderContract : ActionView {
    fun openTaltaLia()

    fun openHistory()

    fun setEmployedState(employed: Boolean)

    fun openDeals()
}
