/*
 * Bottom sheet showing how much of a yearly revenue limit is used. Both amounts travel as Int
 * arguments, and the presenter passes them straight back through showLimits. The fragment converts
 * them for display, sets the progress percentage, and colours the bar and remaining amount by
 * whether more than 100000 units remain.
 */
package app.limits

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.common.formatWithCurrency
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R
import kotlinx.android.synthetic.main.dialog_revenue_limits.*
import kotlin.math.roundToInt

class RevenueLimitsFragment : BaseBottomSheetFragment(), RevenueLimitsView
{
    lateinit var presenter: RevenueLimitsPresenter

    override fun getLayoutId() = R.layout.dialog_revenue_limits

    override fun setupViews(savedInstanceState: Bundle?)
    {
    }

    // Missing arguments become 0, which showLimits turns into 0 percent.
    fun createPresenter(): RevenueLimitsPresenter = RevenueLimitsPresenter(arguments?.getInt("revenue_per_year") ?: 0, arguments?.getInt("year_limits") ?: 0)

    override fun showLimits(revenuePerYear: Int, limits: Int)
    {
        // Amounts arrive in hundredths of the currency unit
        val availableLimits = (limits - revenuePerYear) / 100
        val valueLimit = 100000
        // Example: limit 50000000 and revenue 10000000 leave 400000 units, above 100000, so green;
        // 100000 or less turns both red.
        val isValueLimitMoreThatLimits = availableLimits > valueLimit

        tvAvailableLimits.text = availableLimits.formatWithCurrency()

        tvRevenuePerYear.text = (revenuePerYear / 100F).formatWithCurrency()

        // Float multiplication avoids Int overflow; the example gives 20 percent, and a zero limit
        // skips dividing.
        val databaseUsedPercent =
            if (limits == 0) 0 else ((revenuePerYear * 100F) / limits).roundToInt()
        pbLimits.progressDrawable = if (isValueLimitMoreThatLimits) requireContext().getDrawable(R.drawable.bg_progress_green) else requireContext().getDrawable(R.drawable.bg_progress_red)
        pbLimits.progress = databaseUsedPercent

        tvAvailableLimits.setTextColor(
            ContextCompat.getColor(requireContext(), if (isValueLimitMoreThatLimits )  R.color.element_primary else R.color.red))

        tvYearLimits.text =
            getString(R.string.format_limits_revenue_per_year, (limits / 100F).formatWithCurrency())
    }


    companion object Factory
    {
        fun create(revenuePerYear: Int, limits: Int): RevenueLimitsFragment
        {
            return RevenueLimitsFragment().apply {
                val args = Bundle()
                args.putInt("revenue_per_year", revenuePerYear)
                args.putInt("year_limits", limits)
                arguments = args
            }
        }
    }
}
