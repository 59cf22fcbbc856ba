/*
 * Callback receiving changes of a loading flag, true while loading.
 */
package app.navigation2

interface FlowListener {
    fun onLoadingChanged(isLoading: Boolean)
}
