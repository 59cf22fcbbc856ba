package app.login

import app.mvp.base.ActionView

/**
 * The first auth screen: the user picks login or registration.
 */
interface LoginView : ActionView {
    fun toLogin()

    fun toRegistration()
}
