/*
 * Home screen built from a row of buttons. Most clicks go to the presenter, which calls straight
 * back into this fragment's HomeView methods to open an activity or show a dialog. Each dialog is
 * shown on childFragmentManager with no tag. The sliding container's children fade in once views
 * are ready and fade out before the view is torn down.
 */
package app.home2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.base.BaseFragment
import app.dialog.FinesDialog
import app.dialog.KopimCommerceDialog
import app.dialog.SelfworkCardDialog
import app.dialog.SelfworkRatingDialog
import app.dialog.ServiceKopimDialog
import androidx.core.view.children
import com.daltario.android.presentation.cashbox.CashboxActivity
import com.daltario.android.presentation.income_reg.IxmeNiaActivity
import com.daltario.android.presentation.invoice.InvoiceActivity
import com.selfwork.android.R
import javax.inject.Inject

class HomeFragment : BaseFragment(), HomeView {

    @Inject
    lateinit var presenter: HomePresenter

    private val layoutId = R.layout.fragment_home_sz

    override fun getLayoutResId(): Int {
        return layoutId;
    }

    /**
     * Every button except cashbox takes a round trip through the presenter and back to a method
     * below. Cashbox starts its activity directly from the click.
     */
    override fun initViews(savedInstanceState: Bundle?) {

        val fragment = this

        view!!.findViewById<View>(R.id.income_reg_button).setOnClickListener { v -> fragment.presenter.openDraleNor() }
        view!!.findViewById<View>(R.id.invoices_button).setOnClickListener { v -> fragment.presenter.openInvoices() }
        view!!.findViewById<View>(R.id.cashbox_button).setOnClickListener { startActivity(Intent(activity, CashboxActivity::class.java)) }
        view!!.findViewById<View>(R.id.limits_button).setOnClickListener { v -> fragment.presenter.showLimitsDialog() }
        view!!.findViewById<View>(R.id.balance_button).setOnClickListener { v -> fragment.presenter.showBalanceDialog() }
        view!!.findViewById<View>(R.id.notifications_button).setOnClickListener { v -> fragment.presenter.showNotificationsDialog() }
        view!!.findViewById<View>(R.id.help_button).setOnClickListener { v -> fragment.presenter.showHelpDialog() }
        view!!.findViewById<View>(R.id.security_button).setOnClickListener { v -> fragment.presenter.showSecurityDialog() }
    }

    override fun onViewsReady() {
        super.onViewsReady()

        // Same slidingContainer id and fade pattern as the other screens, with a 300 ms duration
        // here.
        val slidingContainer = view!!.findViewById<LinearLayout>(R.id.slidingContainer)
        slidingContainer.children.fadeInSequence(duration = 300)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()

        // Runs before the view is destroyed, while findViewById can still find the container.
        val slidingContainer = view!!.findViewById<LinearLayout>(R.id.slidingContainer)
        slidingContainer.children.animateStaggeredFadeOut()
    }


    /**
     * Each dialog is a child of this fragment's manager, so its lifetime follows this fragment
     * rather than the activity.
     */
    override fun showBalanceDialog() {
        SelfworkCardDialog().show(childFragmentManager, null)
    }

    override fun showLimitsDialog() {
        SelfworkRatingDialog().show(childFragmentManager, null)
    }

    override fun showNotificationsDialog() {
        ServiceKopimDialog().show(childFragmentManager, null)
    }

    override fun showHelpDialog() {
        KopimCommerceDialog().show(childFragmentManager, null)
    }

    override fun showSecurityDialog() {
        FinesDialog().show(childFragmentManager, null)
    }

    /**
     * activity!! throws if the fragment is no longer attached when the presenter calls back.
     */
    override fun openDraleNor() {

        val activity = activity!!
        val intent = Intent(activity, IxmeNiaActivity::class.java)
        activity.startActivity(intent)
    }

    override fun openInvoices() {

        // Same pattern as openDraleNor, but launches InvoiceActivity.
        val activity = activity!!
        val intent = Intent(activity, InvoiceActivity::class.java)
        activity.startActivity(intent)
    }
}
