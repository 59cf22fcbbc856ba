/*
 * Presenter for the wallet screen that adds nothing to BasePresenter.
 */
package app.ui

import app.inject.BasePresenter

class WalletPresenter : BasePresenter<WalletView>() {

}
