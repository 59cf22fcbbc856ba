/*
 * Lets the links row ask for a from and to range; MoneyBoxPresenter answers by showing it.
 */
package app.moneybox3

interface MoneyBoxLinkHandler {
  fun onEditRequested(from: Int, to: Int)
}
