/*
 * Header fragment whose links the presenter enables only while the stored user counts as
 * self-employed. When links are off, setLinksEnabled also shows a blocking overlay. Link clicks go
 * to the presenter, which calls back either to open the entrance menu through the host's
 * navigateBack or to start the history activity with a scene transition. Tapping the overlay shows
 * a blocked message and disables the overlay for 2000 ms.
 */
package app.status

import android.app.ActivityOptions
import android.os.Bundle
import app.base.BaseFragment
import app.main3.MainRouter
import app.common.showOrSetVisibility
import com.daltario.android.presentation.history.SZHistoryWrapperActivity
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_header_sz_page.*

class HistoryHeaderFragment : BaseFragment(), HistoryView {

    private val layoutId = R.layout.fragment_header_sz_page

    // Resolved on first use; it is null when the host activity is not a MainRouter, and
    // openEntranceMenu then does nothing.
    private val parentActivity: Lazy<MainRouter?> = lazy { requireActivity() as? MainRouter }

    lateinit var presenter: HistoryPresenter

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun initViews(savedInstanceState: Bundle?) {

        linkWarning.setOnClickListener { presenter.showLinkWarning() }
        entranceMenuView.setOnClickListener { presenter.openMenu() }
        historyButton.setOnClickListener { presenter.openHistory() }
        blockedHeaderView.setOnClickListener { retryAfterDelay() }
    }

    private fun retryAfterDelay() {
        presenter.showBlockedMessage()

        // Блокируем повторное нажатие на 2 секунды
        blockedHeaderView.isEnabled = false

        view?.postDelayed({ blockedHeaderView.isEnabled = true }, 2000)
    }

    override fun setLinksEnabled(enabled: Boolean) {
        entranceMenuView.isEnabled = enabled
        historyButton.isEnabled = enabled
        linkWarning.isEnabled = enabled

        // Пока ссылки недоступны, показываем блокирующий слой
        blockedHeaderView.showOrSetVisibility(!enabled)
    }

    override fun openEntranceMenu() {
        getParentActivity()?.navigateBack()
    }

    private fun getParentActivity(): MainRouter? {
        return parentActivity.value
    }

    override fun openHistoryScreen() {
        val intent = SZHistoryWrapperActivity.buildIntent(requireContext())
        val options = ActivityOptions.makeSceneTransitionAnimation(requireActivity())
        startActivity(intent, options.toBundle())
    }

    override fun onDestroyView() {
        // Clears callbacks queued on the view's handler, including the re-enable posted by
        // retryAfterDelay, before the view is destroyed.
        view?.handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

}
