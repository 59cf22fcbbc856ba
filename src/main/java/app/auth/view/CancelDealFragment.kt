/*
 * Shows a screen for canceling one deal. Tapping a reason row makes the presenter record that
 * reason, check the matching radio button and enable the confirm button. Confirm is passed to the
 * presenter, which sends the request and finishes the activity once it succeeds. Views are found
 * through an id-keyed cache that is emptied after the view hierarchy is destroyed. The children of
 * the sliding container fade in when the views are ready and fade out just before teardown.
 */
package app.auth.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.config.ViewIds
import app.deal.BaseFragment
import com.daltario.android.widgets.LinkTextView
import com.selfwork.android.R
import androidx.core.view.children

class CancelDealFragment : BaseFragment(), CancelDealView {

    companion object {

        /**
         * Stores the deal id under the "deal_id" argument key, which createPresenter reads back,
         * so create this fragment through here to make the id available.
         */
        fun create(dealId: String): CancelDealFragment {
            return CancelDealFragment().apply {
                val args = Bundle().apply {
                    putString("deal_id", dealId)
                }
                arguments = args
            }
        }
    }

    /**
     * Must be assigned before any click arrives, because every handler calls it and reading an
     * unassigned lateinit throws.
     */
    lateinit var presenter: CancelDealPresenter
    private val layoutId = R.layout.include_income_reg_deal_cancel

    override fun getLayoutResId(): Int {
        return layoutId
    }

    /**
     * Every lookup uses !!, so a layout that lacks any of these ids throws here; each reason row
     * is clickable as a whole container, not only through its radio button.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        findViewCached<View>(ViewIds.confirmButton)!!.let {
            (it as Button).setOnClickListener(this::onConfirmClick)
        }
        findViewCached<View>(ViewIds.revertReasonContainer)!!.let {
            (it as LinearLayout).setOnClickListener(this::onRevertClick)
        }
        findViewCached<View>(ViewIds.errorReasonContainer)!!.let {
            (it as LinearLayout).setOnClickListener(this::onErrorClick)
        }
        findViewCached<LinkTextView>(ViewIds.linkWhyRegisterIncome)!!.let {
            this.setOnClickWithArgs(
                it,
                R.string.link_income_reg_why_title,
                R.string.link_income_reg_why_content
            )
        }
        findViewCached<LinkTextView>(ViewIds.linkHowTaxCalculated)!!.let {
            this.setOnClickWithArgs(
                it,
                R.string.link_income_reg_how_title,
                R.string.link_income_reg_how_content
            )
        }
        findViewCached<LinkTextView>(ViewIds.linkHowPayTax)!!.let {
            this.setOnClickWithArgs(
                it,
                R.string.link_income_reg_how_to_pay_title,
                R.string.link_income_reg_how_to_pay_content
            )
        }
        findViewCached<LinkTextView>(ViewIds.linkWhenPayTax)!!.let {
            this.setOnClickWithArgs(
                it,
                R.string.link_income_reg_when_to_pay_tax_title,
                R.string.link_income_reg_when_to_pay_tax_content
            )
        }
    }

    private fun onConfirmClick(view: View) {
        presenter.onConfirm()
    }

    private fun onRevertClick(view: View) {
        presenter.selectRevertReason()
    }

    private fun onErrorClick(view: View) {
        presenter.selectErrorReason()
    }

    /**
     * Both radios are set by hand, so after either call exactly one of them is checked.
     */
    override fun selectRevertOption() {
        findViewCached<RadioButton>(ViewIds.errorReasonRadio)!!.let { (it as RadioButton).isChecked = false }
        findViewCached<RadioButton>(ViewIds.revertReasonRadio)!!.let { (it as RadioButton).isChecked = true }
    }

    override fun selectErrorOption() {
        findViewCached<RadioButton>(ViewIds.errorReasonRadio)!!.let { (it as RadioButton).isChecked = true }
        findViewCached<RadioButton>(ViewIds.revertReasonRadio)!!.let { (it as RadioButton).isChecked = false }
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        findViewCached<View>(ViewIds.confirmButton)!!.let { (it as Button).isEnabled = enabled }
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        findViewCached<View>(ViewIds.slidingContainer)!!.let {
            (it as LinearLayout).children.fadeInSequence(
                duration = 300
            )
        }
    }

    /**
     * fadeOutSequence runs here, before onDestroyView clears the cache, while the container is still
     * reachable.
     */
    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        findViewCached<View>(ViewIds.slidingContainer)!!.let {
            (it as LinearLayout).children.fadeOutSequence()
        }
    }

    fun createPresenter(): CancelDealPresenter {
        // A missing argument bundle or key gives an empty deal id rather than null.
        val dealId = arguments?.getString("deal_id", "") ?: ""
        return CancelDealPresenter(dealId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Keyed by view id, filled only by findViewCached and emptied in onDestroyView, so views from
     * a destroyed hierarchy are not handed out again.
     */
    val viewCache88 = mutableMapOf<Int, View?>()

    // Looks a view up by id once and keeps it in the cache until the view is destroyed
    fun <T : View?> findViewCached(id: Int): T? {
        // On a miss it searches the current root view and stores only views it finds, so an absent
        // id is searched again on every call; it returns null while the fragment has no view, and
        // the cast to T is unchecked.
        var view = viewCache88[id]

        if (view == null) {
            view = getView()

            if (view != null) {
                view = view.findViewById<T>(id)
                if (view != null)
                    viewCache88[id] = view
            }
        }

        return view as T?
    }

    override fun clearViewCache() {

        viewCache88.clear()
    }
}
