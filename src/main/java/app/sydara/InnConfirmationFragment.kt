/*
 * Collects an INN through a masked field and lets InnConfirmationPresenter decide when confirming
 * is allowed. It then passes the outcome of the status check to the host's callbacks. Each edit
 * reaches the presenter through setInn, the presenter answers with setConfirmEnabled, and the
 * confirm button starts the request. The container children, decor and toolbar fade in when the
 * views are ready and fade out before the view is destroyed.
 */
package app.sydara

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.animation.animateFadeInFromAlpha
import app.animation.animateFadeOutToVisibility
import app.animation.fadeInSequence
import app.animation.animateStaggeredFadeOut
import app.common.applyMask
import app.common.KeyboardUtils
import app.config.ViewIds
import app.ui.fragment.BaseStatusFragment
import androidx.core.view.children
import com.daltario.android.widgets.CustomEditText
import com.daltario.android.widgets.ValidationMark
import com.selfwork.android.R

class InnConfirmationFragment : BaseStatusFragment(), InnConfirmationView {
    private val layoutId: Int = R.layout.fragment_status_confirmation_inn
    lateinit open var presenter: InnConfirmationPresenter

    override fun getLayoutResId(): Int {
        return this.layoutId
    }

    /**
     * The mask's change callback sends each edited value to the presenter, keeping its stored INN
     * in step with the field.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        (this.findCachedView(ViewIds.etInn) as CustomEditText)
            .applyMask("[0000]-[0000]-[0000]", onTextChanged = { inn -> this.presenter.setInn(inn) })
        (this.findCachedView(ViewIds.btnConfirm) as Button).setOnClickListener({
                // The keyboard is hidden before confirm starts the request.
                KeyboardUtils.hideKeyboard(requireActivity())
                this.presenter.confirm()
            })
    }

    override fun onViewsReady() {
        val targetView: LinearLayout = (findCachedView(ViewIds.slidingContainer) as LinearLayout)
        targetView.children.fadeInSequence(duration = 400L)
        val decorView: ImageView = (findCachedView(ViewIds.decor) as ImageView)
        // Decor and toolbar start at alpha 0 and fade in over the same 400 ms as the container.
        decorView.animateFadeInFromAlpha(0f, 400L)
        val toolbarView: FrameLayout = (findCachedView(ViewIds.toolbar) as FrameLayout)
        toolbarView.animateFadeInFromAlpha(0f, 400L)
    }

    override fun onBeforeDestroyView() {
        val targetView: LinearLayout = (findCachedView(ViewIds.slidingContainer) as LinearLayout)
        targetView.children.animateStaggeredFadeOut()
        val decorView: ImageView = (findCachedView(ViewIds.decor) as ImageView)
        decorView.animateFadeOutToVisibility()
        val toolbarView: FrameLayout = (findCachedView(ViewIds.toolbar) as FrameLayout)
        toolbarView.animateFadeOutToVisibility()
    }

    /**
     * The validation mark follows the button: it is shown only while confirming is enabled.
     */
    override fun setConfirmEnabled(enabled: Boolean) {
        (this.findCachedView(ViewIds.btnConfirm) as Button)?.isEnabled = enabled
        if (enabled) {
            (findCachedView(ViewIds.innValidationMark) as ValidationMark)?.show()
        } else {
            (findCachedView(ViewIds.innValidationMark) as ValidationMark)?.hide()
        }
    }

    override fun navigateToNextStep(inn: String) {
        // Hands the INN to the host's onOpenUrl callback, and nothing happens when callbacks is
        // null.
        callbacks?.onOpenUrl(inn)
    }

    override fun navigateToSelfEmployed(inn: String, selfEmployedStatus: String) {
        // Hands both INN and status to the host's onResult, and this does nothing when callbacks
        // is null.
        callbacks?.onResult(inn, selfEmployedStatus)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * An absent root view or id returns null without being cached, so the lookup is tried again
     * later.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById(id) ?: return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
