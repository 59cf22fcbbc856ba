/*
 * Passes the screen's two button clicks straight back to its view's navigation.
 */
package app.login

import app.inject.BasePresenter

class LoginPresenter : BasePresenter<LoginView>() {

    fun onLoginClicked() {
        view.toLogin()
    }

    fun onRegistrationClicked() {
        view.toRegistration()
    }
}
