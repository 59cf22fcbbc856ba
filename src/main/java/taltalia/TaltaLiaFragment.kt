/*
 * Hosts a multi-step status check flow in child fragments. TaltaLiaPresenter decides which step to
 * show and calls the TaltaLiaView methods, which swap the child fragment. Several callbacks from
 * the child screens (hideProgress, openLink, showError, dismiss) only pass through the presenter,
 * which answers with the matching view call. The header and menu are set up once the views are
 * ready and reset before the view is destroyed.
 */
package taltalia

import android.os.Bundle
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.confirmstatus.TaltaLiaStartFragment
import app.inn.InnInfoFragment
import app.menu.BaseMenuFragment
import app.partnership.inn.TaltaLiaFailedFragment
import app.taltalia.TaltaLiaSuccessFragment
import app.status.confirmation.TaltaLiaHost
import app.ui.callback.Validatable
import com.daltario.android.presentation.status_confirmation_lk.StatusIcon
import com.selfwork.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_status_confirmation_lk.*
import androidx.core.view.children

class TaltaLiaFragment : BaseMenuFragment(), TaltaLiaView, TaltaLiaHost {

  @Inject
  lateinit var presenter: TaltaLiaPresenter

  override fun getLayoutResId(): Int = R.layout.fragment_status_confirmation_lk

  override fun onViewsReady() {
    menuRouter?.setTitle2(getString(R.string.status_confirmation_lk_title))
    menuRouter?.expandHeader()
    slidingContainer.children.fadeInSequence(startDelay = 400L)
  }

  override fun onBeforeDestroyView() {
    menuRouter?.setTitle2("")
    menuRouter?.hideHeaderIcon()
    menuRouter?.showMenuPanel()
    menuRouter?.hideAccount()
    slidingContainer.children.fadeOutSequence()
  }

  override fun initViews(arguments: Bundle?) {}

  override fun showStatusScreen(status: String) {

    clearBackStack()
    replaceFragment(TaltaLiaFailedFragment.newInstance(status), addToBackStack = true)
  }

  override fun openRetryScreen() {

    clearBackStack()
    replaceFragment(TaltaLiaStartFragment(), addToBackStack = false)
  }

  /**
   * True when any added Validatable child reports enabled, or once a page of the child back stack
   * (the INN entry, the INN, the failed check) is popped.
   */
  override fun isEnabled() = childFragmentManager.fragments
      .filter { it.isAdded && it is Validatable }
      .any { (it as Validatable).isEnabled() } || childFragmentManager.popBackStackImmediate()

  /**
   * Called only for its side effect. Because of the short-circuit in isEnabled, the child back
   * stack is popped only when no Validatable child reports enabled, and the result is dropped.
   */
  override fun onRetry() {
    isEnabled()
  }

  override fun showSubtitle(title: String) {
    menuRouter?.setTitle2(title)
  }

  override fun showProgress() {
    menuRouter?.showLoading()
  }

  /**
   * Ending progress leads to the details screen: presenter.onDetailsRequested calls back
   * openDetailsScreen.
   */
  override fun hideProgress() {

    presenter.onDetailsRequested()
  }

  override fun showInnScreen(inn: String) {

    replaceFragment(InnInfoFragment.FACTORY.newInstance(inn))
  }

  override fun openDetailsScreen() {

    // The fully qualified name selects a different class that shares this one's simple name.
    replaceFragment(app.nortavik.TaltaLiaFragment(), addToBackStack = true)
  }

  /**
   * The INN goes through presenter.onInnSubmitted, which calls showInnScreen with the same value.
   */
  override fun openLink(inn: String) {
    presenter.onInnSubmitted(inn)
  }

  override fun onConfirmationLoaded(icon: StatusIcon) {
    // The sending, filling and error states hide the toolbar and set the header drawable; success
    // restores the header and the menu panel; any other icon changes nothing.
    when (icon) {
      StatusIcon.SENDING -> {
        menuRouter?.hideToolbar()
        menuRouter?.setPageIndex(R.drawable.ic_lock_medium)
      }
      StatusIcon.FILLING -> {
        menuRouter?.hideToolbar()
        menuRouter?.setPageIndex(R.drawable.ic_income_reg)
      }
      StatusIcon.ERROR -> {
        menuRouter?.hideToolbar()
        menuRouter?.setPageIndex(R.drawable.ic_lock_medium_red)
      }
      StatusIcon.SUCCESS -> {
        menuRouter?.hideHeaderIcon()
        menuRouter?.showMenuPanel()
      }
      else -> {}
    }
  }

  /**
   * Goes through presenter.openMainFlow to openNextScreen, which shows the success screen.
   */
  override fun dismiss() {

    presenter.openMainFlow()
  }

  /**
   * Routes the status to presenter.onStatusSelected, which opens the failed screen for it through
   * showStatusScreen.
   */
  override fun showError(status: String) {

    presenter.onStatusSelected(status)
  }

  override fun openNextScreen() {
    clearBackStack()
    replaceFragment(TaltaLiaSuccessFragment(), addToBackStack = false)
  }
}
