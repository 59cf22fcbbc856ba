/*
 * Shows the account-type screen inside the menu. When the views are ready, it hides the header
 * icon, expands the header, sets the title and shows the menu panel, then fades in the children of
 * the sliding container over 400 ms. Before the view is destroyed, it fades them out again. The
 * presenter gives it an adapter to attach to the types list. An account-type selection is only
 * shown as a message through the menu router.
 */
package app.account2

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.config.ViewIds
import androidx.core.view.children
import app.menu.BaseMenuFragment
import com.selfwork.android.R
import javax.inject.Inject
import menu.account.type.AccountTypeAdapter

class NewAccountFragment : BaseMenuFragment(), NewAccountView {

    @Inject lateinit var presenter: NewAccountPresenter
    override fun getLayoutResId(): Int = R.layout.fragment_new_account

    override fun initViews(savedInstanceState: Bundle?) {}

    override fun onViewsReady() {
        menuRouter?.hideHeaderIcon()

        menuRouter?.expandHeader()
        menuRouter?.setTitle2(getString(R.string.menu_title_account))
        menuRouter?.showMenuPanel()

        // The container is looked up fresh on each call; requireView throws if the fragment has no
        // view at that moment.
        val root: FrameLayout = requireView().findViewById(ViewIds.slidingContainer)

        root.children.fadeInSequence(
            duration = 400L
        )
    }

    override fun onBeforeDestroyView() {
        val root: FrameLayout = requireView().findViewById(ViewIds.slidingContainer)

        root.children.fadeOutSequence()
    }

    override fun onAccountTypeSelected(code: String) {
        menuRouter?.showMessage(code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called from the presenter's constructor, so the types list must already exist in the view
     * when the presenter is created.
     */
    override fun setTypesAdapter(adapter: AccountTypeAdapter) {
        val rvTypes: RecyclerView = requireView().findViewById(ViewIds.accountTypesList)

        rvTypes.adapter = adapter
    }
}
