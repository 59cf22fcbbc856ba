/*
 * Hosts the reporting screen. During view setup it places ReportingMainFragment as a child and
 * ties the header to the app bar's scroll. As the app bar collapses, the semicircle header's arc
 * fraction shrinks, and the circle container fades and scales down. isEnabled reports on the
 * visible child fragments.
 */
package app.reporting

import android.os.Bundle
import app.base.BaseFragment
import app.config.ViewIds
import app.reporting2.ReportingMainFragment
import app.ui.callback.Validatable
import app.logging.Logger
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import kotlin.math.abs
import kotlin.math.max

class ReportingFragment : BaseFragment(), ReportingView {

    lateinit var presenter: ReportingPresenter

    override fun getLayoutResId(): Int = R.layout.activity_reporting

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBarListener()
        replaceFragment(ReportingMainFragment(), false)
    }

    private fun setupAppBarListener() {
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, so abs gives the distance scrolled.
        requireView().findViewById<AppBarLayout>(ViewIds.appBar).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val arcValue = max(0f, requireView().findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight - abs(verticalOffset))

            Logger.log("fraction=${arcValue / requireView().findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight}  offset=$verticalOffset")

            // Only a third of the scrolled distance is subtracted, so the arc flattens slowly. For
            // example, arcHeight 90 and offset -90 give (90 - 30) / 90 = 0.67.
            requireView().findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcFraction =
                    (requireView().findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight - abs(verticalOffset) / 3f) / requireView().findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight

            // Reaches 0 at about 45% of totalScrollRange and is held at 0 past it: range 500,
            // offset -100 gives 0.56.
            val fractionImageScale = (1f - abs(verticalOffset).toFloat() / requireView().findViewById<AppBarLayout>(ViewIds.appBar).totalScrollRange.coerceAtLeast(1) * 2.2f).coerceIn(0f, 1f)
            // This maps the fraction onto the range 0.3 to 1, so the circle never shrinks below
            // 30%. For example, a fraction of 0.56 gives a scale of 0.69.
            val scale = 0.3f + 0.7f * fractionImageScale

            requireView().findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleContainer).alpha = fractionImageScale
            requireView().findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleContainer).scaleX = scale
            requireView().findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleContainer).scaleY = scale
        }
    }

    /**
     * True when some child is Validatable, enabled and passes isVisible, or when the child manager state is saved.
     */
    override fun isEnabled(): Boolean {
        var validatable: Validatable? = null
        // The loop stops at the first match, since the result depends only on whether such a child
        // exists.
        for (fragment in childFragmentManager.fragments) {
            if (fragment.isVisible && fragment is Validatable && fragment.isEnabled()) {
                validatable = fragment
                break
            }
        }
        return validatable != null || childFragmentManager.isStateSaved
    }

}
