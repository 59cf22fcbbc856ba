/*
 * Menu screen with a single button that asks the presenter to close the wallet. When shown, it
 * sets up the menu header, title and page icon, then fades in its content. The presenter's
 * outcomes lead to a wait dialog, the settings screen or a screen reload.
 */
package app.wallet.close

import android.os.Bundle
import android.view.View
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.menu.BaseMenuFragment
import androidx.core.view.children
import app.wallet.CloseWalletWaitDialog
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_menu_close_wallet.*
import moxy.presenter.InjectPresenter

class CloseWalletFragment : BaseMenuFragment(), CloseWalletView {

    @InjectPresenter
    lateinit var presenter: CloseWalletPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_menu_close_wallet


    override fun initViews(savedInstanceState: Bundle?) {
        tvClose.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        presenter.closeWallet()
    }

    override fun onViewsReady() {
        menuRouter?.expandHeader()
        menuRouter?.hideToolbar()
        menuRouter?.setTitle2(getString(R.string.delete_wallet_label_deleting_wallet))
        menuRouter?.setPageIndex(R.drawable.ic_emoji_sadness)

        slidingContainer.children.fadeInSequence(duration = 400)
    }

    override fun onBeforeDestroyView() {
        slidingContainer.children.fadeOutSequence()
    }

    override fun showNonFinalOperationsError() {
        // The dialog is shown with an empty tag, so it is not looked up by name.
        CloseWalletWaitDialog().show(parentFragmentManager, "")
    }

    override fun showAccountBalanceError() {
        // Reached when the API reports an account-balance error during closing.
        menuRouter?.openSettings()
    }

    override fun showWalletClosed() {
        // Reloads the screen after the close request succeeds.
        menuRouter?.reloadScreen()
    }
}
