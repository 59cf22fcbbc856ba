/*
 * Screen switches the presenter asks the status check host to perform.
 */
package taltalia

import app.mvp.base.ActionView

interface TaltaLiaView : ActionView {

  fun openNextScreen()
  fun showInnScreen(inn: String)
  fun openDetailsScreen()
  fun showStatusScreen(status: String)
  fun openRetryScreen()
}
