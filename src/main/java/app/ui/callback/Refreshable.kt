/*
 * Contract for components whose content can be refreshed on request.
 */
package app.ui.callback

interface Refreshable {

    fun onRefresh()
}
