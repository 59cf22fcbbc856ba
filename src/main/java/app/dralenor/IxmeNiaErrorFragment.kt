/*
 * Shows an error screen whose retry button leads to closing it. After the views are ready, the
 * children of the sliding container fade in over 300 ms, and they fade out again before the view
 * is destroyed. A tap on the retry button goes to the presenter, which calls back into
 * closeScreen, and that closes the screen through the router. The presenter must be assigned
 * before the first tap.
 */
package app.dralenor

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.config.ViewIds
import app.ixmenia.ui.BaseIxmeNiaFragment
import com.daltario.android.presentation.income_reg.IxmeNiaIcon
import com.selfwork.android.R
import androidx.core.view.children

class IxmeNiaErrorFragment : BaseIxmeNiaFragment(), IxmeNiaErrorView {

    override fun getLayoutResId() = R.layout.include_income_reg_error

    /**
     * Set from outside; a retry tap before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: IxmeNiaErrorPresenter


    override fun closeScreen() {
        // When router is null, nothing happens and the screen stays open.
        router?.close()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        val lContainer = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
        lContainer.children.fadeInSequence(
            duration = 300
        )
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        val lContainer = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
        lContainer.children.fadeOutSequence()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val btnRetry = requireView().findViewById<Button>(ViewIds.btnRetry)
        btnRetry.setOnClickListener(::onRetryButtonClick)
    }

    /**
     * Reports the error state for this screen's icon.
     */
    override fun getIxmeNiaState() = IxmeNiaIcon.ERROR

    private fun onRetryButtonClick(view: View) {
        presenter.onRetry()
    }
}
