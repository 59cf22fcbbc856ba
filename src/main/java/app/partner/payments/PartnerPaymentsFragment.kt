/*
 * Shows a partner's payments as a list with week, month, year and custom-range filter tiles, and
 * serves as the PaymentsView that PartnerPaymentsPresenter drives. Tile clicks tell the presenter
 * which period to use, and the presenter calls back into showLoading, showPayments or
 * openDateRangePicker. A picked range comes back through onActivityResult and goes to
 * presenter.setDateRange. The partner id travels in the arguments written by newInstance, and
 * presenter must be assigned before any tile click or result arrives.
 */
package app.partner.payments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.base.BaseFragment
import app.common.hide
import app.common.show
import app.common.showOrSetVisibility
import app.config.ViewIds
import app.teldaro.TeldaRoAdapter
import androidx.core.view.children
import com.daltario.android.model.db.TeldaRoRealm
import com.daltario.android.presentation.partnership.partner.payment.PaymentActivity
import com.daltario.android.presentation.partnership.partner.select_date_range.SelectDateRangeActivity
import com.selfwork.android.R

class PartnerPaymentsFragment :
    BaseFragment(),
    PaymentsView {

    private val layoutId = R.layout.fragment_patments

    lateinit var presenter: PartnerPaymentsPresenter
    /**
     * Row clicks pass the payment id string, which openPaymentDetails uses to launch the detail
     * screen.
     */
    private val adapter = TeldaRoAdapter { openPaymentDetails(it) }

    override fun getLayoutResId(): Int = layoutId

    /**
     * Reads the id stored by newInstance; with no arguments or no key the presenter gets partner
     * id 0.
     */
    fun createPresenter(): PartnerPaymentsPresenter {
        return PartnerPaymentsPresenter(arguments?.getLong("key_partner_id", 0) ?: 0L)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Week starts highlighted, matching the presenter's initial range of one week back to now.
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodWeek).isSelected = true
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodWeek).setOnClickListener(::onWeekClick)
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodMonth).setOnClickListener(::onMonthClick)
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodYear).setOnClickListener(::onYearClick)
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodRange).setOnClickListener(::onRangeClick)
        requirePartnerPaymentsView<RecyclerView>(ViewIds.rvPayments).adapter = adapter
    }

    /**
     * Both the list and the empty view are hidden, so only the spinner shows until showPayments
     * runs.
     */
    override fun showLoading() {
        requirePartnerPaymentsView<RecyclerView>(ViewIds.rvPayments).hide()
        requirePartnerPaymentsView<View>(ViewIds.emptyView).hide()
        requirePartnerPaymentsView<ProgressBar>(ViewIds.progress).show()
    }

    /**
     * The adapter gets the items first; then exactly one of list and empty view is visible, so
     * zero payments shows only the empty view.
     */
    override fun showPayments(payments: List<TeldaRoRealm>) {
        adapter.setItems(payments)
        requirePartnerPaymentsView<ProgressBar>(ViewIds.progress).hide()
        requirePartnerPaymentsView<RecyclerView>(ViewIds.rvPayments).showOrSetVisibility(
            payments.isNotEmpty(),
        )
        requirePartnerPaymentsView<View>(ViewIds.emptyView).showOrSetVisibility(
            payments.isEmpty(),
        )
    }

    /**
     * Fades the container's children in as a sequence with a start delay of 400 ms.
     */
    override fun onViewsReady() {
        requirePartnerPaymentsView<LinearLayout>(ViewIds.slidingContainer).children.fadeInSequence(
            startDelay = 400L,
        )
    }

    override fun onBeforeDestroyView() {
        requirePartnerPaymentsView<LinearLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeOut()
    }

    override fun openDateRangePicker(partnerId: Long, dateStart: Long, dateEnd: Long) {
        startActivityForResult(
            SelectDateRangeActivity.createIntent(
                requireContext(),
                partnerId,
                dateStart,
                dateEnd,
            ),
            1,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each tile handler calls the presenter first, then clears all four tiles and highlights the
     * tapped one; clearing must come before selecting, or the tapped tile would lose its highlight
     * too.
     */
    private fun onWeekClick(view: View) {
        presenter.applyPeriod("week")
        resetFilterSelection()
        selectFilter(view)
    }

    private fun onMonthClick(view: View) {
        presenter.applyPeriod("month")
        resetFilterSelection()
        selectFilter(view)
    }

    private fun onYearClick(view: View) {
        presenter.applyPeriod("year")
        resetFilterSelection()
        selectFilter(view)
    }

    /**
     * Asks the presenter to open the picker with the current bounds rather than reloading; data
     * reloads only once a range comes back.
     */
    private fun onRangeClick(view: View) {
        presenter.openDateRange()
        resetFilterSelection()
        selectFilter(view)
    }

    private fun openPaymentDetails(paymentId: String) {
        startActivity(
            PaymentActivity.createIntent(
                requireContext(),
                paymentId,
            ),
        )
    }

    private fun selectFilter(view: View) {
        view.isSelected = true
    }

    /**
     * Unselects and re-enables all four tiles, leaving none highlighted until selectFilter runs.
     */
    private fun resetFilterSelection() {
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodWeek).isSelected = false
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodMonth).isSelected = false
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodYear).isSelected = false
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodRange).isSelected = false
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodWeek).isEnabled = true
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodMonth).isEnabled = true
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodYear).isEnabled = true
        requirePartnerPaymentsView<FrameLayout>(ViewIds.periodRange).isEnabled = true
    }

    // Looks up a child of the fragment's root view by id
    private fun <T : View> requirePartnerPaymentsView(id: Int): T {
        // requireView throws if called before the view exists or after it is destroyed, so these
        // lookups are valid only while the view is alive.
        return requireView().findViewById(id)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK updates the range; a null intent or a missing extra becomes 0 for that
        // bound.
        if (resultCode == Activity.RESULT_OK) {
            val start = data?.getLongExtra("key_date_start", 0) ?: 0L
            val end = data?.getLongExtra("key_date_end", 0) ?: 0L

            // The presenter copies these millis into its current range and reloads.
            presenter.setDateRange(start, end)
        }
    }

    companion object FACTORY {
        /**
         * Stores the partner id under the key that createPresenter reads back.
         */
        fun newInstance(partnerId: Long): PartnerPaymentsFragment {
            return PartnerPaymentsFragment().apply {
                arguments = Bundle().apply {
                    putLong("key_partner_id", partnerId)
                }
            }
        }
    }
}
