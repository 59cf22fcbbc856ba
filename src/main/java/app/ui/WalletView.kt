/*
 * View contract for the wallet screen that adds no members to ActionView.
 */
package app.ui

import app.mvp.base.ActionView

interface WalletView : ActionView {

}
