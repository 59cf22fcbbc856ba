/*
 * Renders the profile menu screen for ProfilePresenter: clicks on the balance and details
 * containers and toggles of the biometric switch go to the presenter, and the presenter calls back
 * through ProfileView to fill in the email, the three limit texts and the switch state, or to
 * route to other screens through menuRouter. Every view is looked up by id on each call, so these
 * methods work only while requireView() has a view. The sliding container's children fade in once
 * the views are ready and fade out before the view is destroyed.
 */
package account.settings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.dp
import app.common.formatGrouped
import app.common.show
import app.config.ViewIds
import app.menu.BaseMenuFragment
import androidx.core.view.children
import com.daltario.android.model.db.client.AccountTypeLimitRealm
import com.daltario.android.model.db.client.ClientGroupRealm
import com.daltario.android.model.db.client.UserRealm
import com.selfwork.android.R

class ProfileFragment : BaseMenuFragment(), ProfileView {
    override fun getLayoutResId(): Int = R.layout.fragment_menu_profile

    /**
     * Must be assigned before any listener set in initViews fires, since every click or toggle
     * calls into it; reading it unassigned throws, as it is lateinit.
     */
    lateinit var presenter: ProfilePresenter

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<ConstraintLayout>(ViewIds.balanceContainer).setOnClickListener {
            presenter.onBalanceClick()
        }

        requireView().findViewById<ConstraintLayout>(ViewIds.detailsContainer).setOnClickListener {
            presenter.onDetailsClick()
        }

        // Updates the enabled or disabled label first, then saves the new state through the
        // presenter; this also runs when setBiometricState changes isChecked from code, so
        // restoring the saved state writes the same value back to preferences.
        requireView().findViewById<Switch>(ViewIds.biometricSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<TextView>(ViewIds.biometricStateText).text = getString(R.string.settings_label_enabled)
            } else {
                requireView().findViewById<TextView>(ViewIds.biometricStateText).text = getString(R.string.settings_label_disabled)
            }
            presenter.setBiometricEnabled(isChecked)
        }
    }

    override fun showBiometricSettings() {
        val view = requireView().findViewById<View>(app.config.ViewIds.biometricSettings)
        view.show()
    }

    override fun onViewsReady() {
        menuRouter?.hideToolbar()
        menuRouter?.expandHeader()
        menuRouter?.setTitle2(getString(R.string.menu_title_profile))
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.fadeInSequence(
            startDelay = 400
        )
    }

    override fun onBeforeDestroyView() {
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeOut()
    }

    override fun showUser(user: UserRealm) {
        requireView().findViewById<TextView>(ViewIds.emailText).text = user.client?.email
    }

    override fun openDetails() {
        menuRouter?.hideLogs()
    }

    override fun showLimits(group: ClientGroupRealm, limit: AccountTypeLimitRealm) {
        // Only limit decides the layout here: the REGISTERED and EDO group codes give the three
        // progress views a 10 dp top padding, and any other code passes -1.
        if (limit.groupCode == "REGISTERED" || limit.groupCode == "EDO") {
            requireView().findViewById<View>(ViewIds.progressBalance).padding(top = 10.dp.toInt())
            requireView().findViewById<View>(ViewIds.progressOperationLimit).padding(top = 10.dp.toInt())
            requireView().findViewById<View>(ViewIds.progressWithdrawLimit).padding(top = 10.dp.toInt())
        } else {
            requireView().findViewById<View>(ViewIds.progressBalance).padding(top = -1)
            requireView().findViewById<View>(ViewIds.progressOperationLimit).padding(top = -1)
            requireView().findViewById<View>(ViewIds.progressWithdrawLimit).padding(top = -1)
        }

        // Each limit is divided by 100 before grouping, so a stored 150000 shows as 1500 inside
        // the account_limit string.
        requireView().findViewById<TextView>(ViewIds.balanceLimitText).text = getString(R.string.account_limit, (limit.balanceLimit / 100).formatGrouped())
        requireView().findViewById<TextView>(ViewIds.maxSumText).text = getString(R.string.account_limit, (limit.maxSum / 100).formatGrouped())
        requireView().findViewById<TextView>(ViewIds.monthLimitText).text = getString(R.string.account_limit, (limit.monthLimit / 100).formatGrouped())
    }

    /**
     * Sets the switch before the label; if the checked state actually changes, the switch listener
     * also rewrites the label and the stored preference.
     */
    override fun setBiometricState(enabled: Boolean) {
        requireView().findViewById<Switch>(ViewIds.biometricSwitch).isChecked = enabled
        if (enabled) {
            requireView().findViewById<TextView>(ViewIds.biometricStateText).text = getString(R.string.settings_label_enabled)
        } else {
            requireView().findViewById<TextView>(ViewIds.biometricStateText).text = getString(R.string.settings_label_disabled)
        }
    }

    override fun openBalance() {
        menuRouter?.showProfileSheet()
    }
}
