/*
 * Acts as the view side of IncomeTaxPresenter for the tax reporting screen. Listeners set up in
 * initViews forward arrow, add, details and swipe-refresh actions to the presenter. The presenter
 * then calls back through the IncomeTaxView overrides to switch loading, error and not-employed
 * states, fill the selected quarter's month rows and show the current tax with its bonus progress.
 * Every override looks its views up again through requireView(), so these calls are valid only
 * while the fragment's view exists. Money amounts arrive scaled by 100 and are divided before
 * formatting.
 */
package app.income.tax

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.base.BaseFragment
import app.common.formatWithCurrency
import app.animation.fadeIn
import app.animation.fadeOut
import app.common.getColor
import app.common.getMountLabel
import app.common.hide
import app.common.inflate
import app.common.invisible
import app.common.show
import app.common.showOrSetVisibility
import app.common.underline
import app.config.ViewIds
import app.text.setClickableSpan
import com.daltario.android.model.dto.CurrentTaxDto
import com.daltario.android.model.dto.TaxDto
import com.daltario.android.presentation.status_confirmation_lk.LKTaltaLiaActivity
import com.daltario.android.widgets.PaddedOutlineConstraintLayout
import com.selfwork.android.R
import tax.TaxDetailsDialog
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

class TaxReportingFragment : BaseFragment(), IncomeTaxView {
    override fun getLayoutResId(): Int = R.layout.fragment_reporting_taxes

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(ViewIds.btnAddTax).setOnClickListener {
            presenter.onAddClicked()
        }
        requireView().findViewById<ImageView>(ViewIds.btnPrevQuarter).setOnClickListener {
            presenter.onPreviousPeriodClicked()
        }
        requireView().findViewById<ImageView>(ViewIds.btnNextQuarter).setOnClickListener {
            presenter.onNextPeriodClicked()
        }
        val btnDetailsTaxes = requireView().findViewById<TextView>(ViewIds.btnDetailsTaxes)
        btnDetailsTaxes.underline()
        btnDetailsTaxes.setOnClickListener {
            presenter.onDetailsRequested()
        }
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        // The refresh indicator stays on until showTaxesForPeriod is called with loading false.
        swipeRefresh.setOnRefreshListener {
            presenter.refreshTaxStatus()
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        val content = requireView().findViewById<FrameLayout>(ViewIds.slidingContainer)
        content.children.fadeInSequence(
            duration = 300L
        )
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        val content = requireView().findViewById<FrameLayout>(ViewIds.slidingContainer)
        content.children.animateStaggeredFadeOut {
            // the view may already be destroyed when the animation ends
            view?.findViewById<FrameLayout>(ViewIds.slidingContainer)?.invisible()
        }
    }

    override fun setTaxContentVisible(visible: Boolean) {
        requireView().findViewById<LinearLayout>(ViewIds.taxesInfoContainer).showOrSetVisibility(visible)
    }

    override fun setErrorVisible(visible: Boolean) {
        // The error view takes the place of the months list, quarter selector and tax card; the
        // months spinner is hidden whichever way the flag goes.
        requireView().findViewById<View>(ViewIds.notAvailableFnsView).showOrSetVisibility(visible)
        requireView().findViewById<LinearLayout>(ViewIds.monthsContainer).showOrSetVisibility(!visible)
        requireView().findViewById<FrameLayout>(ViewIds.quarterSelector).showOrSetVisibility(!visible)
        requireView().findViewById<PaddedOutlineConstraintLayout>(ViewIds.texesCard).showOrSetVisibility(!visible)
        requireView().findViewById<ProgressBar>(ViewIds.progressBarMonths).hide()
    }

    override fun setNotEmployedVisible(visible: Boolean) {
        // The label is embedded in a format string, then located in the result, so that only that
        // substring becomes clickable and calls presenter.onCloseClicked.
        val rawTextStatusSamoz = getString(R.string.label_part_status_samoz)
        val textStatusSamoz = getString(R.string.format_text_section_texes_available, rawTextStatusSamoz)
        val idxLabel = textStatusSamoz.indexOf(rawTextStatusSamoz)
        val textViewLabelStatusSamoz = requireView().findViewById<TextView>(ViewIds.statusSamozText)
        val spannableStatusSamoz = SpannableString(textStatusSamoz)
        spannableStatusSamoz.setClickableSpan(
            requireContext().getColor(R.color.element_secondary),
            true,
            idxLabel,
            idxLabel + rawTextStatusSamoz.length,
            presenter::onCloseClicked
        )

        textViewLabelStatusSamoz.text = spannableStatusSamoz
        // Without LinkMovementMethod the TextView does not deliver taps to the clickable span.
        textViewLabelStatusSamoz.movementMethod = LinkMovementMethod.getInstance()

        requireView().findViewById<View>(ViewIds.notAvailableTaxesView).showOrSetVisibility(visible)
    }

    override fun showTaxList(taxes: ArrayList<TaxDto>, quarter: Int) {
        // Makes the list visible again after setLoading3 made it invisible while loading.
        requireView().findViewById<LinearLayout>(ViewIds.monthsContainer).show()
        renderTaxes(quarter, taxes)
    }

    private fun renderTaxes(quarter: Int, taxList: ArrayList<TaxDto>) {
        // Clearing first means a quarter switch replaces the month rows instead of adding to them.
        requireView().findViewById<LinearLayout>(ViewIds.monthsContainer).removeAllViews()
        // a quarter holds three consecutive months of the list
        for (i in 0 until 3) {
            // Quarter is 1-based, so quarter 2 reads indices 3, 4 and 5. The loop returns at the
            // first missing index, so with 4 entries quarter 2 shows one row and quarter 3 shows
            // none.
            val taxDto = taxList.getOrNull((quarter - 1) * 3 + i) ?: return
            val itemView = requireView().findViewById<LinearLayout>(ViewIds.monthsContainer).inflate(
                R.layout.list_item_quarter_month_tax
            )
            // The month field is shifted down by one before the label lookup; tax is scaled by
            // 100, so 12345 is formatted as 123.45.
            itemView.findViewById<TextView>(ViewIds.monthText).text = getMountLabel(requireContext(), taxDto.month - 1)
            itemView.findViewById<TextView>(ViewIds.taxText).text = (taxDto.tax / 100f).formatWithCurrency()
            requireView().findViewById<LinearLayout>(ViewIds.monthsContainer).addView(itemView)
        }
    }

    override fun showCurrentTax(currentTax: CurrentTaxDto, date: Date) {
        requireView().findViewById<TextView>(ViewIds.tvTax).text =
            (currentTax.unpaidAmount / 100f).formatWithCurrency()
        val rest = currentTax.bonusAmount / 100f
        requireView().findViewById<TextView>(ViewIds.tvRest).text = rest.formatWithCurrency()
        // The bar's maximum depends on rest: rest 5000 gives maxBonus 10000 and progress 50, while
        // rest 15000 gives maxBonus 22130 and progress round(67.78) = 68.
        val maxBonus = if (rest <= 10000) 10000 else 22130
        requireView().findViewById<TextView>(ViewIds.tvBonus).text = maxBonus.formatWithCurrency()

        // Below 1000 the bar turns red and the time-to-pay label shows; otherwise the bar is green
        // and the early-pay label shows, the other label being set INVISIBLE rather than removed
        // from layout.
        val isRestLessThan1000 = rest < 1000
        requireView().findViewById<ProgressBar>(ViewIds.progressBonus).apply {
            progressDrawable =
                requireContext().getDrawable(if (isRestLessThan1000) R.drawable.bg_progress_red else R.drawable.bg_progress_green)
            progress = (rest * 100 / maxBonus).roundToInt()
        }
        requireView().findViewById<TextView>(ViewIds.tvLabelTimeToPay).showOrSetVisibility(
            isRestLessThan1000, View.INVISIBLE
        )
        requireView().findViewById<TextView>(ViewIds.tvLabelEarlyToPay).showOrSetVisibility(
            !isRestLessThan1000, View.INVISIBLE
        )
        // Shows the info block even if setTaxContentVisible hid it before.
        requireView().findViewById<LinearLayout>(ViewIds.taxesInfoContainer).show()
    }

    override fun showPeriod(start: Int, end: Int) {
        // Start is shown as given and end goes through quarterLabel; initPeriod builds the same
        // text.
        requireView().findViewById<TextView>(ViewIds.selectedQuarterText).text =
            getString(R.string.reporting_label_selected_quarter, start, quarterLabel(end))
    }

    override fun setLoading3(loading: Boolean) {
        // A true flag hides the months list, but false does not bring it back; showTaxList does
        // that.
        requireView().findViewById<ProgressBar>(ViewIds.progressBarMonths).showOrSetVisibility(loading)
        if (loading) {
            requireView().findViewById<LinearLayout>(ViewIds.monthsContainer).invisible()
        }
    }

    override fun setRetryVisible(enabled: Boolean) {
        // Enables or disables both quarter arrows together; whether each is visible is set apart
        // by setIsFirstPeriod and setIsCurrentPeriod.
        requireView().findViewById<ImageView>(ViewIds.btnNextQuarter).isEnabled = enabled
        requireView().findViewById<ImageView>(ViewIds.btnPrevQuarter).isEnabled = enabled
    }

    override fun showTaxDetails(currentTax: CurrentTaxDto) {
        TaxDetailsDialog.newInstance(currentTax).show(parentFragmentManager, null)
    }

    override fun initPeriod(start: Int, end: Int) {
        requireView().findViewById<TextView>(ViewIds.selectedQuarterText).text =
            getString(R.string.reporting_label_selected_quarter, start, quarterLabel(end))
    }

    /**
     * Opens LKTaltaLiaActivity as a new activity instead of popping this screen.
     */
    override fun navigateBack() {
        startActivity(Intent(requireContext(), LKTaltaLiaActivity::class.java))
    }

    override fun setIsCurrentPeriod(isCurrentPeriod: Boolean) {
        // The next arrow shows only when the period is not current, just as setIsFirstPeriod
        // handles the previous arrow.
        requireView().findViewById<ImageView>(ViewIds.btnNextQuarter).showOrSetVisibility(!isCurrentPeriod)
    }

    override fun showTaxesForPeriod(loading: Boolean, taxesSelectedDate: Calendar) {
        // Finishing a load ends the swipe-refresh indicator, and the bonus bar is shown before
        // fadeIn, undoing the invisible() set when the fade-out below ends.
        if (!loading) {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
            requireView().findViewById<ProgressBar>(ViewIds.progressBonus).apply { show(); fadeIn() }
        } else {
            requireView().findViewById<ProgressBar>(ViewIds.progressBonus).fadeOut {
                // After the fade-out the bar stays hidden until the next call with loading false.
                requireView().findViewById<ProgressBar>(ViewIds.progressBonus).invisible()
            }
        }
        // Each value has its own spinner: while loading the spinner shows and the value is set
        // INVISIBLE, keeping its space; once loading ends this is reversed.
        requireView().findViewById<ProgressBar>(ViewIds.progressBarTaxToPay).showOrSetVisibility(loading)
        requireView().findViewById<TextView>(ViewIds.tvTax).showOrSetVisibility(
            !loading, View.INVISIBLE
        )
        requireView().findViewById<ProgressBar>(ViewIds.progressRest).showOrSetVisibility(loading)
        requireView().findViewById<TextView>(ViewIds.tvRest).showOrSetVisibility(
            !loading, View.INVISIBLE
        )
        requireView().findViewById<ProgressBar>(ViewIds.progressBonusLoading).showOrSetVisibility(loading)
        requireView().findViewById<TextView>(ViewIds.tvBonus).showOrSetVisibility(
            !loading, View.INVISIBLE
        )
        requireView().findViewById<View>(ViewIds.progressBar).showOrSetVisibility(loading)
    }

    override fun setIsFirstPeriod(isFirstPeriod: Boolean) {
        requireView().findViewById<ImageView>(ViewIds.btnPrevQuarter).showOrSetVisibility(!isFirstPeriod)
    }

    override fun navigateToAddIncome() {
        // Despite the method name, this opens the taxes info bottom sheet, and each call adds a
        // new one since no tag is given.
        TaxesInfoDialog().show(parentFragmentManager, null)
    }

    /**
     * Assigned from outside the fragment; it must be set before any listener fires or
     * setNotEmployedVisible takes presenter::onCloseClicked, since reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: IncomeTaxPresenter
}
