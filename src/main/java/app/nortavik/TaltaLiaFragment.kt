/*
 * Collects an INN through a masked field, reports each edit to TaltaLiaPresenter and shows the
 * presenter's verdicts. The presenter drives this screen through the TaltaLiaView methods.
 * Validation switches the check mark and the send button together. A loaded status goes either to
 * the host's showError or to the host's openLink. The sliding container's children fade in when
 * the views are ready and fade out before the view is destroyed, and the content container is
 * stretched to nearly the full screen height.
 */
package app.nortavik

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.KeyboardUtils
import app.common.applyMask
import app.common.setOnDebouncedClickListener
import app.config.ViewIds
import androidx.core.view.children
import app.status.confirmation.TaltaLiaBaseFragment
import com.daltario.android.presentation.status_confirmation_lk.StatusIcon
import com.daltario.android.widgets.CustomEditText
import com.daltario.android.widgets.LinkTextView
import com.daltario.android.widgets.ValidationMark
import com.selfwork.android.R
import moxy.presenter.InjectPresenter

class TaltaLiaFragment :
    TaltaLiaBaseFragment(),
    TaltaLiaView {

    @InjectPresenter
    lateinit var presenter: TaltaLiaPresenter

    override fun getLayoutResId() = R.layout.fragment_lk_status_confirmation_enter

    override fun getConfirmationData() =
        StatusIcon.FILLING

    override fun getConfirmationText(): String =
        getString(R.string.title_status_confirmation_confirm_status)

    /**
     * Recomputed from the default display on every read. On HONEYCOMB_MR2 and later, getSize fills
     * the Point and let returns its y, because getSize itself returns nothing.
     */
    private val screenHeight: Int
        get() {
            val point = Point()
            val display =
                requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager

            return if (android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.HONEYCOMB_MR2
            )
                display.defaultDisplay.getSize(point).let { point.y }
            else display.defaultDisplay.height
        }

    /**
     * Subtracted as raw pixels from screenHeight to give the content container's minimum height,
     * so a 1920-pixel screen gives 1840.
     */
    private val bottomMargin = 80

    /**
     * The mark and the send button always change together, so the button is enabled only while the
     * mark is shown.
     */
    override fun showInnValidation(valid: Boolean) {
        with(requireView().findViewById<ValidationMark>(ViewIds.validationMarkInn)) {
            if (valid) show() else hide()
        }
        requireView().findViewById<Button>(ViewIds.btnSendInn).isEnabled = valid
    }

    /**
     * The status string is forwarded to the host's showError; when there is no host, the call does
     * nothing.
     */
    override fun openStatusResult(selfEmployedStatus: String) {
        getConfirmationHost()?.showError(selfEmployedStatus)
    }

    /**
     * The INN is passed to the host's openLink; nothing happens when there is no host.
     */
    override fun openInnScreen(inn: String) {
        getConfirmationHost()?.openLink(inn)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).let {
            it.children.fadeInSequence(duration = 400L)
        }
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).let {
            it.children.animateStaggeredFadeOut()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Each change of the masked text is handed to presenter.setInn, which stores it and calls
        // back showInnValidation.
        requireView().findViewById<CustomEditText>(ViewIds.etInn).let { editText ->
            editText.applyMask(
                "[0000]-[0000]-[0000]"
            ) { presenter.setInn(it) }
        }
        // Clicks are debounced, so rapid taps do not each start a request; the keyboard is hidden
        // before the presenter switches loading on.
        requireView().findViewById<Button>(ViewIds.btnSendInn).setOnDebouncedClickListener {
            KeyboardUtils.hideKeyboard(activity)
            presenter.submit()
        }
        requireView().findViewById<LinkTextView>(ViewIds.linkKnowInn).setOnClickWithArgs(
            R.string.link_status_conf_how_to_know_inn_title,
            R.string.link_status_conf_how_to_know_inn_content
        )
        requireView().findViewById<ConstraintLayout>(ViewIds.contentContainer)
            .minHeight = screenHeight - bottomMargin
    }

}
