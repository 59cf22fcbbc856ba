/*
 * Shows the main menu screen. It sets up the toolbar through menuRouter, fades the sliding
 * container's children in with a start delay of 400 and fades them out before teardown, and fills
 * in client details that the presenter pushes. A tap goes to a presenter method, which calls back
 * a show* method here, and that method triggers one menuRouter action. onResume asks the presenter
 * to refetch client info.
 */
package app.menu2

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.common.hide
import app.common.showOrSetVisibility
import app.common.show
import app.config.ViewIds
import androidx.core.view.children
import app.menu.BaseMenuFragment
import com.daltario.android.model.db.client.ClientGroupRealm
import com.daltario.android.model.db.client.ClientRealm
import com.daltario.android.model.db.client.TaxStatusRealm
import com.selfwork.android.R

class MenuFragment : BaseMenuFragment(), MenuView {

  /**
   * Must be assigned before initViews wires the clicks and before onResume runs, because reading
   * it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var presenter: MenuPresenter

  override fun getLayoutResId() = R.layout.fragment_menu_main

  override fun onViewsReady() {
    menuRouter?.showToolbar()
    menuRouter?.hideAccount()
    menuRouter?.showHomeButton()
    menuRouter?.showMenuPanel()
    menuRouter?.setTitle2("")
    //показать параметры
    requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).run {
      children.fadeInSequence(startDelay = 400)
    }
  }

  override fun onBeforeDestroyView() {
    requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).run {
      children.fadeOutSequence()
    }
  }

  override fun initViews(savedInstanceState: Bundle?) {
    requireView().findViewById<ConstraintLayout>(ViewIds.itemProfile).setOnClickListener(::onProfileClick)
    requireView().findViewById<ConstraintLayout>(ViewIds.itemAccount).setOnClickListener(::onAccountClick)
    requireView().findViewById<ConstraintLayout>(ViewIds.itemDocuments)
      .setOnClickListener(::onDocumentsClick)
    requireView().findViewById<ConstraintLayout>(ViewIds.itemSettings).setOnClickListener(::onSettingsClick)
    requireView().findViewById<ConstraintLayout>(ViewIds.itemCertificate)
      .setOnClickListener(::onCertificateClick)
    requireView().findViewById<FrameLayout>(ViewIds.btnBecomeSz).setOnClickListener(::onBecomeSzClick)
  }
  /**
   * Routes to presenter.onProfileClick, so this button ends in showProfile, the same as a tap on
   * the profile row.
   */
  private fun onBecomeSzClick(v: View) {
      presenter.onProfileClick()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so each return to the screen starts a new fetch. The fetched data
    // reaches this view through the presenter's Realm rendering, not through a direct callback.
    presenter.loadClientInfo()
  }

  private fun onProfileClick(v: View) {
    presenter.onProfileClick()
  }

  private fun onAccountClick(v: View) {
    presenter.onAccountClick()
  }

  private fun onDocumentsClick(v: View) {
    presenter.onDocumentsClick()
  }

  private fun onSettingsClick(v: View) {
    presenter.onSettingsClick()
  }

  private fun onCertificateClick(v: View) {
    presenter.onCertificateClick()
  }

  /**
   * Each show* callback answers one menu tap with a single menuRouter call. When no router is
   * attached, nothing happens.
   */
  override fun showProfile() {
    menuRouter?.showNotifications()
  }

  override fun showAccount() {
    menuRouter?.hideHelp()
  }

  override fun showDocuments() {
    menuRouter?.hideNotifications()
  }

  override fun showSettings() {
    menuRouter?.openAccount()
  }

  override fun showCertificate() {
    menuRouter?.openLogs()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun showClientInfo(client: ClientRealm) {

    // Prefixes the stored login number with the digit 8, so a loginNumber of 9001234567 displays
    // as 89001234567.
    requireView().findViewById<TextView>(ViewIds.tvLoginNumber).text = "8" + client.loginNumber


    requireView().findViewById<View>(ViewIds.notifyIndicator).run {
      // Passes true when either counter is positive. For example, partnershipReqCount 0 and
      // unsignedDocsCount 2 gives true, and both at 0 gives false.
      showOrSetVisibility(client.partnershipReqCount > 0 || client.unsignedDocsCount > 0)
    }
  }

  override fun showTaxStatus(taxStatus: TaxStatusRealm?) {

    // isSelfEmployed returns a string code, and only IS_EMPLOYED_STATE selects the self-employed
    // label. A null taxStatus makes the subject null, so it falls to the else label.
    val text = when (taxStatus?.isSelfEmployed()) {

      "IS_EMPLOYED_STATE" -> R.string.label_status_selfemployed

    else -> R.string.label_status_not_selfemployed

    }
    requireView().findViewById<TextView>(ViewIds.tvTaxStatus).text = getString(text)

    // The certificate row and the become button are toggled as opposites, so exactly one of them
    // is visible. A null taxStatus shows the button.
    if (taxStatus?.isSelfEmployed() == "IS_EMPLOYED_STATE") {
      requireView().findViewById<ConstraintLayout>(ViewIds.itemCertificate).run {
        show()
      }
      requireView().findViewById<FrameLayout>(ViewIds.btnBecomeSz).run {
        hide()
      }
    } else {
      requireView().findViewById<FrameLayout>(ViewIds.btnBecomeSz).run {
        show()
      }
      requireView().findViewById<ConstraintLayout>(ViewIds.itemCertificate).run {
        hide()
      }
    }
  }

  override fun showClientGroup(clientGroup: ClientGroupRealm) {
    // Only the code AUTHORIZED gives the authorized label and shield icon. Any other code gets the
    // not-authorized label and person icon.
    val (label, icon) = if (clientGroup.code == "AUTHORIZED") {
      getString(R.string.account_label_authorized) to R.drawable.ic_shield
    } else {
      getString(R.string.account_label_not_authorized) to R.drawable.ic_person
    }

    requireView().findViewById<TextView>(ViewIds.tvAccountLabel).text = label
    // The icon is looked up inside the account row, not across the whole view.
    requireView().findViewById<ConstraintLayout>(ViewIds.itemAccount).findViewById<ImageView>(ViewIds.ivAccountIcon)
      .setImageResource(icon)
  }
}
