/*
 * Navigation contract for the main screen with a single back action.
 */
package app.main3

interface MainRouter {

    fun navigateBack()

}
