/*
 * Shows the details screen for one account type, chosen by a code string stored in the fragment
 * arguments under "account_type_code". The code is read twice: the presenter factory passes it to
 * AccountTypeInfoPresenter, and onViewsReady uses it to pick the header icon. The presenter builds
 * the list adapter and hands it back through setAdapter. It also asks the fragment to open the
 * profile screen or a web page. The sliding container's children fade in once the views are ready
 * and fade out in onBeforeDestroyView.
 */
package accounttype

import accounttype2.AccountTypeInfoAdapter
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.config.ViewIds
import app.menu.BaseMenuFragment
import com.daltario.android.presentation.WebViewActivity
import com.daltario.android.presentation.auth_profile.AuthProfileActivity
import com.selfwork.android.R
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AccountTypeInfoFragment : BaseMenuFragment(), AccountTypeInfoView {

    private val layoutRes = R.layout.fragment_menu_account_type_info
    override fun getLayoutResId(): Int = layoutRes

    companion object AccountTypeInfoFragmentFactory {
        /**
         * The only place the arguments are filled, so fragments made any other way have no code.
         */
        fun create(code: String): AccountTypeInfoFragment {
            val result = AccountTypeInfoFragment()
            result.arguments = bundleOf("account_type_code" to code)
            return result
        }
    }

    @InjectPresenter
    lateinit var presenter: AccountTypeInfoPresenter

    @ProvidePresenter
    fun createPresenter(): AccountTypeInfoPresenter {
        // A missing argument gives null, which passes the type check but fails at the cast on the
        // return line, so the presenter is never built without a code.
        val accountTypeCode = arguments?.get("account_type_code")
        if (accountTypeCode != null && accountTypeCode !is String) {
            throw ClassCastException("Property account_type_code has different class type")
        }
        return AccountTypeInfoPresenter(accountTypeCode as String)
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun onViewsReady() {
        val accountTypeCode = arguments?.get("account_type_code")
        if (accountTypeCode != null && accountTypeCode !is String) {
            throw ClassCastException("Property account_type_code has different class type")
        }
        // Only "IDENTIFIED" gets its own icon; every other code, including "AUTHORIZED", falls
        // back to the authorized icon.
        var accountTypeIcon = when(accountTypeCode as String){
            "IDENTIFIED" -> R.drawable.ic_identified
            else -> R.drawable.ic_authorized
        }
        // menuRouter is nullable, so with no router these header calls are skipped without error.
        menuRouter?.expandHeader()
        menuRouter?.setTitle2(getString(R.string.menu_title_account))
        menuRouter?.hideToolbar()
        // The icon's drawable resource id is what gets passed as the page index.
        menuRouter?.setPageIndex(accountTypeIcon)

        // Each child of the sliding container is faded in, using a 400 ms duration.
        requireView().findViewById<FrameLayout>(ViewIds.slidingContainer).children.fadeInSequence(duration = 400L)
    }

    override fun onBeforeDestroyView() {
        // requireView throws if the view is gone, so this relies on being called while the view
        // still exists.
        requireView().findViewById<FrameLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeOut()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setAdapter(adapter: AccountTypeInfoAdapter) {
        // Receives the list the presenter built and attaches it to the screen's RecyclerView.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
    }

    override fun openProfile() {
        startActivity(Intent(requireContext(), AuthProfileActivity::class.java))
    }

    override fun openWebPage(uri: String) {
        startActivity(WebViewActivity.newIntent(requireContext(), uri))
    }
}
