/*
 * Entrance tab screen that passes menu, settings and identification-alert taps to
 * EntrancePresenter. The presenter calls back through EntranceView to toggle the alert and the
 * notification pulse, and through EntranceNavigator to open tabs. Navigation casts parentFragment
 * to TabFragment, so this fragment must be hosted inside one. The root fades in once views are
 * ready and fades out before they are destroyed. isEnabled and refreshChildren act only on
 * fragments in this fragment's own childFragmentManager.
 */
package app.mainscreen2

import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.base.BaseFragment
import app.common.dp
import app.common.WindowUtils
import app.common.getDrawable
import app.common.invisible
import app.common.setPaddingTop
import app.common.showOrSetVisibility
import app.config.ViewIds
import app.mainscreen.NotificationsFragment
import app.menu3.MenuFragment
import app.ui.callback.Validatable
import com.daltario.android.presentation.entrance.main.MainEntranceFragment
import com.daltario.android.presentation.main.TabFragment
import com.daltario.android.widgets.PulseView
import com.selfwork.android.R

class EntranceFragment : BaseFragment(), EntranceView, EntranceNavigator {

    lateinit var presenter: EntrancePresenter
    override fun getLayoutResId() = R.layout.fragment_entrance

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(ViewIds.menuButton).setOnClickListener(::onMenuClicked)
        requireView().findViewById<View>(ViewIds.settingsButton).setOnClickListener(::onSettingsClicked)
        // Top padding pushes the alert content below the status bar: with a 63 px bar and 16.dp at
        // 42 px it is 105 px; toInt truncates any fractional pixel.
        requireView()
            .findViewById<ConstraintLayout>(ViewIds.identificationAlertView)
            .setPaddingTop(WindowUtils.statusBarHeight() + 16.dp.toInt())
        requireView().findViewById<ConstraintLayout>(ViewIds.identificationAlertView)
            .setOnClickListener(::onIdentificationClicked)
        // The pulse is drawn in white and without its idle arc; it stays hidden until
        // setNotificationIndicator(true).
        requireView().findViewById<PulseView>(ViewIds.pulseView)
            .color = Color.WHITE
        requireView().findViewById<PulseView>(ViewIds.pulseView)
            .drawIdleArc = false
    }

    private fun onMenuClicked(view: View) {
        presenter.onMenuClicked()
    }

    private fun onSettingsClicked(view: View) {
        presenter.onSettingsClicked()
    }

    private fun onIdentificationClicked(view: View) {
        presenter.onIdentificationClicked()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        requireView().findViewById<FrameLayout>(ViewIds.root).fadeInFromAlpha(0f, 300)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<FrameLayout>(ViewIds.root).fadeOutToVisibility()
    }

    override fun setIdentificationAlertVisible(visible: Boolean) {
        requireView().findViewById<ConstraintLayout>(ViewIds.identificationAlertView)
            .showOrSetVisibility(visible)
    }

    /**
     * Each navigation method throws ClassCastException if the parent is not a TabFragment. The
     * menu is opened with an action string that selects which entry it handles.
     */
    override fun navigateIdentification() {
        (parentFragment as TabFragment).openTab(MenuFragment.newInstance("action_identification"))
    }

    override fun navigateMainMenu() {
        (parentFragment as TabFragment).openTab(MenuFragment.newInstance("action_main_menu"))
    }

    override fun navigateSettings() {
        (parentFragment as TabFragment).openTab(NotificationsFragment())
    }

    override fun setNotificationIndicator(visible: Boolean) {
        // Shows the pulse and starts both the bell and the dot animations; both drawables are cast
        // to AnimatedVectorDrawable, so those resources must be animated vectors.
        if (visible) {
            requireView().findViewById<PulseView>(ViewIds.pulseView).visibility = View.VISIBLE
            requireView().findViewById<PulseView>(ViewIds.pulseView).startAnimation(true)
            requireView().findViewById<ImageView>(ViewIds.icNotifications)
                .setImageDrawable(context?.let { getDrawable(it, R.drawable.vector_notifi) })
            (requireView().findViewById<ImageView>(ViewIds.icNotifications).drawable as AnimatedVectorDrawable).start()
            requireView().findViewById<ImageView>(ViewIds.icNotificationsDot)
                .setImageDrawable(context?.let { getDrawable(it, R.drawable.ic_notification_dot) })
            requireView().findViewById<ImageView>(ViewIds.icNotificationsDot).visibility = View.VISIBLE
            (requireView().findViewById<ImageView>(ViewIds.icNotificationsDot).drawable as AnimatedVectorDrawable).start()
        } else {
            // Only the pulse and the dot are hidden; the bell icon keeps whatever drawable it last
            // had.
            requireView().findViewById<PulseView>(ViewIds.pulseView).invisible()
            requireView().findViewById<ImageView>(ViewIds.icNotificationsDot).invisible()
        }
    }

    /**
     * Only children that are MainEntranceFragment are refreshed; any other child is skipped.
     */
    fun refreshChildren() {
        childFragmentManager.fragments
            .forEach {
                if (it is MainEntranceFragment) {
                    it.onRefresh()
                }
            }
    }

    override fun isEnabled(): Boolean {
        // Enabled when any added Validatable child reports enabled, or when isStateSaved is true.
        return childFragmentManager.fragments
            .filter { it.isAdded && it is Validatable }
            .any { (it as Validatable).isEnabled() } || childFragmentManager.isStateSaved
    }
}
