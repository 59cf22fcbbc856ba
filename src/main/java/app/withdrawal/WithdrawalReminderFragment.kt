/*
 * Reminder screen inside the menu flow. The children of its sliding container fade in in sequence
 * once views are ready, and fade out before the view is destroyed. Close taps go to the presenter,
 * which calls dismissReminder back. Taps on the description open another screen through the
 * presenter.
 */
package app.withdrawal

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.config.ViewIds
import app.menu.BaseMenuFragment
import androidx.core.view.children
import com.selfwork.android.R
import javax.inject.Inject

/**
 * This screen is responsible for showing the withdrawal reminder.
 */
class WithdrawalReminderFragment : BaseMenuFragment(), WithdrawalReminderView {

    @Inject
    lateinit var presenter: WithdrawalReminderPresenter


    private val layoutId = R.layout.fragment_withdrawal_emainder

    override fun  onViewsReady() {
        // The children fade in one after another, with a duration of 400.
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.fadeInSequence(
            duration = 400
        )
    }

    override fun onBeforeDestroyView() {
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.fadeOutSequence()
    }

    override fun getLayoutResId(): Int = layoutId;

    /**
     * Both handlers only forward to the presenter, which decides what each tap does.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(ViewIds.closeButton).setOnClickListener { presenter.onCloseRequested() }
        requireView().findViewById<TextView>(ViewIds.descriptionText).setOnClickListener { presenter.openNextScreen() }
    }

    /**
     * Shows the About screen through the menu router, if there is one.
     */
    override fun dismissReminder() {
        menuRouter?.showAbout()
    }
}
