/*
 * Two results the polling presenter reports after the client group check.
 */
package app.auth3

import app.mvp.base.ActionView

interface AuthProfileView : ActionView {

    fun showUnauthorized()

    fun showAuthorized()
}
