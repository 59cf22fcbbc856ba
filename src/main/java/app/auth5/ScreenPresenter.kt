/*
 * Presenter for the screen view, with no behaviour beyond what its base presenter provides.
 */
package app.auth5

import app.inject.BasePresenter

class ScreenPresenter : BasePresenter<ScreenView>() {
}
