/*
 * Presenter tied to AuthView; it adds nothing beyond BasePresenter.
 */
package app.auth6

import app.inject.BasePresenter

class AuthFragment : BasePresenter<AuthView>()
