/*
 * Header screen that turns button taps into presenter calls and carries out what the presenter
 * asks for. It starts the history and LKTaltaLiaActivity screens with a scene transition, switches
 * two buttons by employment state, and asks the hosting router to navigate back for deals. The
 * presenter must be assigned from outside before any tap.
 */
package app.header

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseFragment
import app.common.showOrSetVisibility
import app.main3.MainRouter
import com.daltario.android.presentation.history.FizHistoryWrapperActivity
import com.daltario.android.presentation.status_confirmation_lk.LKTaltaLiaActivity
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_header_fiz_page.*

class HeaderFragment : BaseFragment(), HeaderContract {

    lateinit var presenter: HeaderPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_header_fiz_page

    // Stays null if the host is not a MainRouter, and openDeals then does nothing.
    private var router: MainRouter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is MainRouter) {
            router = context
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        btnHistory.setOnClickListener { presenter.openHistory() }
        btnUnavailable.setOnClickListener { presenter.showServiceUnavailable() }
        btnStatus.setOnClickListener { presenter.openTaltaLia() }
        btnMyDeals.setOnClickListener { presenter.openDeals() }
    }

    override fun openTaltaLia() {
        startActivity(
            Intent(requireContext(), LKTaltaLiaActivity::class.java),
            ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
        )
    }

    override fun openHistory() {
        startActivity(
            FizHistoryWrapperActivity.buildIntent(requireContext()),
            ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
        )
    }

    // Only one of the two buttons is shown: true shows btnMyDeals and false shows btnStatus.
    override fun setEmployedState(employed: Boolean) {
        btnMyDeals.showOrSetVisibility(employed)
        btnStatus.showOrSetVisibility(!employed)
    }

    override fun openDeals() {
        router?.navigateBack()
    }
}
