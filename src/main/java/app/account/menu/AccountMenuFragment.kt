/*
 * Shows the user's account status and three money limits on a menu screen, as the view side of
 * AccountLimitsView. Both show methods treat the group codes REGISTERED and EDO as one case. For
 * them the status reads not authorized, the authorization card and account types label are shown,
 * and the progress views get a fixed height. Other groups get the authorized text, a hidden card
 * and label, and full-height progress views. The card opens the profile screen, and the sliding
 * container's children fade in when views are ready and fade out before they are destroyed.
 */
package app.account.menu

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.common.dp
import app.common.formatGrouped
import app.common.hide
import app.common.show
import androidx.core.view.children
import app.menu.BaseMenuFragment
import com.daltario.android.model.db.client.AccountTypeLimitRealm
import com.daltario.android.model.db.client.ClientGroupRealm
import com.daltario.android.presentation.auth_profile.AuthProfileActivity
import com.daltario.android.widgets.PaddedOutlineConstraintLayout
import com.selfwork.android.R

class AccountMenuFragment : BaseMenuFragment(), AccountLimitsView {

    lateinit var presenter: AccountLimitsViewModel

    override fun getLayoutResId(): Int = R.layout.fragment_menu_account

    override fun initViews(savedInstanceState: Bundle?) {
        // The click listener is set once here, while showLimits only toggles the card's
        // visibility.
        requireView().findViewById<PaddedOutlineConstraintLayout>(R.id.cardAuthorized).setOnClickListener(::onProfileClick)
    }

    override fun showLimits(clientGroup: ClientGroupRealm, limit: AccountTypeLimitRealm) {
        // The branch keys on the limit's groupCode, not on clientGroup, which the view model
        // matched to it.
        if (limit.groupCode == "REGISTERED" || limit.groupCode == "EDO") {
            requireView().findViewById<PaddedOutlineConstraintLayout>(R.id.cardAuthorized).show()
            requireView().findViewById<TextView>(R.id.labelAvailableAccountTypes).show()
            // The converted dp value is truncated with toInt before it is used as a pixel height.
            requireView().findViewById<View>(R.id.progressBalance).setLayoutHeight(10.dp.toInt())
            requireView().findViewById<View>(R.id.progressOperationLimit).setLayoutHeight(10.dp.toInt())
            requireView().findViewById<View>(R.id.progressWithdrawLimit).setLayoutHeight(10.dp.toInt())
        } else {
            requireView().findViewById<PaddedOutlineConstraintLayout>(R.id.cardAuthorized).hide()
            requireView().findViewById<TextView>(R.id.labelAvailableAccountTypes).hide()
            requireView().findViewById<View>(R.id.progressBalance).setLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            requireView().findViewById<View>(R.id.progressOperationLimit).setLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            requireView().findViewById<View>(R.id.progressWithdrawLimit).setLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Each limit is shown as one hundredth of its stored value, so a stored 1500000 appears as
        // the grouped form of 15000 inside the account_limit string.
        requireView().findViewById<TextView>(R.id.textBalanceLimit).text = getString(R.string.account_limit, (limit.balanceLimit / 100).formatGrouped())
        requireView().findViewById<TextView>(R.id.textOperationLimit).text = getString(R.string.account_limit, (limit.maxSum / 100).formatGrouped())
        requireView().findViewById<TextView>(R.id.textWithdrawLimit).text = getString(R.string.account_limit, (limit.monthLimit / 100).formatGrouped())
    }

    override fun showAuthorization(clientGroup: ClientGroupRealm) {
        // The same two codes as in showLimits map to the not authorized label, and every other
        // code counts as authorized.
        if (clientGroup.code == "REGISTERED" || clientGroup.code == "EDO") {
            requireView().findViewById<TextView>(R.id.textAccountStatus).text = getString(R.string.account_label_not_authorized)
        } else {
            requireView().findViewById<TextView>(R.id.textAccountStatus).text = getString(R.string.account_label_authorized)
        }
    }

    private fun onProfileClick(view: View) {
        // The options bundle enables the activity scene transition from the host activity.
        startActivity(Intent(requireContext(), AuthProfileActivity::class.java),
                ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle())
    }

    override fun onViewsReady() {
        // When menuRouter is null, the header, title and panel calls are all skipped.
        menuRouter?.expandHeader()
        menuRouter?.setTitle2(getString(R.string.menu_title_account))
        menuRouter?.showMenuPanel()

        (requireView().findViewById<LinearLayout>(R.id.slidingContainer)).children.fadeInSequence(duration = 400L)
    }

    /**
     * Runs before the views go away, so the container can still be found and its children faded
     * out.
     */
    override fun onBeforeDestroyView() {
        (requireView().findViewById<LinearLayout>(R.id.slidingContainer)).children.fadeOutSequence()
    }
}
