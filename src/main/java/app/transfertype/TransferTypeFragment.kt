/*
 * Shows a list of transfer types and animates a collapsing header as the app bar scrolls. The
 * presenter supplies the adapter through showAdapter. That method also hands the adapter the
 * activity as click listener when the activity implements TransferTypeListener. Each change in the
 * app bar offset reshapes the semicircle header's arc and fades and shrinks the circle container.
 */
package app.transfertype

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.base.BaseFragment
import app.config.ViewIds
import app.logging.Logger
import app.transferflow.TransferTypeAdapter
import app.ui.callback.TransferTypeListener
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import kotlin.math.absoluteValue
import moxy.presenter.InjectPresenter

class TransferTypeFragment : BaseFragment(), TransferTypeView {

    @InjectPresenter lateinit var presenter: TransferTypePresenter

    /**
     * Null when the host activity does not implement TransferTypeListener; in that case the
     * adapter receives null.
     */
    private var listener: TransferTypeListener? = null

    override fun getLayoutResId() = R.layout.fragment_transfers_type

    private fun setupAppBar() {
        requireView().findViewById<AppBarLayout>(ViewIds.appBar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appbarLayout, offset ->
                onOffsetChanged(appbarLayout, offset)
            })
    }

    private fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Returns when the fragment has no view or the view lacks the header, so the requireView
        // lookups below do not throw.
        if (view?.findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader) == null) return
        // The logged fraction uses the full offset, clamped at zero: an arcHeight of 300 and an
        // offset of -90 give 210 / 300 = 0.7.
        Logger.log(
            "fraction=${
                0f.coerceAtLeast(
                    requireView().findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight - offset.absoluteValue
                ) / requireView().findViewById<SemiCircleHeader>(
                    ViewIds.semiCircleHeader
                ).arcHeight
            } " +
                    " offset=$offset"
        )
        // The arc uses a third of the offset, so it flattens slowly: an arcHeight of 300 and an
        // offset of -90 give (300 - 30) / 300 = 0.9.
        requireView().findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcFraction =
            ((requireView().findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader).arcHeight - offset.absoluteValue / 3f) / requireView().findViewById<SemiCircleHeader>(
                ViewIds.semiCircleHeader
            ).arcHeight)
        // Fades 2.2 times faster than the scroll range: with a range of 500 and offset -100,
        // progress = 0.56. It is held at zero past about 45% of the range.
        val progress =
            (1 - offset.absoluteValue.toFloat() / requireView().findViewById<AppBarLayout>(ViewIds.appBar).totalScrollRange.coerceAtLeast(1) * 2.2f).coerceIn(0f, 1f)
        // Scale never falls below 0.3; 0.56 gives 0.692.
        val secondProgress = (0.3f + progress * 0.7f)
        requireView().findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleContainer).alpha = progress
        requireView().findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleContainer).scaleX = secondProgress
        requireView().findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleContainer).scaleY = secondProgress
    }

    /**
     * Called from the presenter's onFirstViewAttach, so the recycler view must already exist; the
     * listener passed is whatever onAttach stored.
     */
    override fun showAdapter(adapter: TransferTypeAdapter) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        adapter.setClickListener(listener)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Registers the offset listener that drives onOffsetChanged.
        setupAppBar()
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TransferTypeListener) {
            listener = context
        }
    }
}
