/*
 * Maps each flow event to one view call; the first screen is picked at construction.
 */
package taltalia

import app.inject.BasePresenter
import com.daltario.android.model.repos.getUser

class TaltaLiaPresenter : BasePresenter<TaltaLiaView>() {

  init {
    // Only this exact string leads to the success flow; a null user or status takes the retry
    // screen.
    if (getUser(realm)?.taxStatus?.isSelfEmployed()=="IS_EMPLOYED_STATE"){
      openMainFlow()
    }
    else{ openFirstScreen() }
  }

  private fun openFirstScreen() {

    view.openRetryScreen()
  }

  fun onStatusSelected(status: String) {

    view.showStatusScreen(status)
  }

  fun onDetailsRequested() {

    view.openDetailsScreen()
  }

  fun onInnSubmitted(inn: String) {

    view.showInnScreen(inn)
  }

  fun openMainFlow() {

    view.openNextScreen()
  }
}
