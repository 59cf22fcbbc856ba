/*
 * Presenter for the error step that adds nothing beyond its base class.
 */
package app.auth2

import app.inject.BasePresenter

internal class AuthProfileErrorPresenter : BasePresenter<AuthProfileErrorView>()
