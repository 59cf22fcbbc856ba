/*
 * Actions a host offers its fragments: messages, results, next, refresh and opening URLs.
 */
package app.ui.fragment

interface Callbacks {
    fun onShowMessage(msg: String)
    fun onResult(resultCode: String, data: String)
    fun onNext()
    fun onRefresh()
    fun onOpenUrl(url: String)
}
