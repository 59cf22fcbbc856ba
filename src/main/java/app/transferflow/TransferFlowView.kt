/*
 * Builds the transfer screen from six state slots: enter, preview, processing, sending, success
 * and failed. On construction, each slot's ViewStub is inflated with a layout resource from
 * ItemFactory, and the factory wraps the inflated view in a holder. Afterwards, callers drive the
 * shared UI through setters for the progress bar, commission, error, amount field and action
 * buttons, and through icon animations chosen by phase. Most lookups go through
 * fragment.requireView(), so the fragment's view must exist when this is built and when those
 * methods run.
 */
package app.transferflow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.common.isVisible
import app.common.setOnTextChanged
import app.common.show
import app.common.showOrSetVisibility
import app.config.InterpolatorCurves
import app.config.ViewIds
import app.navigation2.FlowListener
import app.navigation2.StateMachine.Companion.Phase
import app.navigation2.TransferListener
import app.transfer.ui.TransferViewHolder
import app.transfer2.TransferFragment
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.widgets.TransferFlowProgressBar
import com.selfwork.android.R
import input.filter.ProgressColor
import list.item.ItemFactory
import list.item.TransferItemHolder

/**
 * Держит экземпляры холдеров состояний и управляет UI
 */
class TransferFlowView(
    private val context: Context,
    private val fragment: TransferFragment,
    private val viewFactory: ItemFactory,
    val controller: TransferListener
) {

    /**
     * Property initializers run in order before the init block, so these roots are ready when init
     * calls setTitle. Each throws if the fragment has no view, the id is not found, or the view is
     * not a ViewGroup.
     */
    val enterRoot = fragment.requireView().findViewById<View>(ViewIds.enterRoot) as ViewGroup
    val previewRoot = fragment.requireView().findViewById<View>(ViewIds.previewRoot) as ViewGroup
    val processingRoot = fragment.requireView().findViewById<View>(ViewIds.processingRoot) as ViewGroup
    val sendingRoot = fragment.requireView().findViewById<View>(ViewIds.sendingRoot) as ViewGroup
    val successRoot = fragment.requireView().findViewById<View>(ViewIds.successRoot) as ViewGroup
    val failedRoot = fragment.requireView().findViewById<View>(ViewIds.failedRoot) as ViewGroup

    /**
     * Each holder is assigned once in init from its matching slot, so all of them are set once the
     * constructor returns.
     */
    lateinit var enterHolder: TransferViewHolder<*, *>
    lateinit var previewHolder: TransferItemHolder
    lateinit var processingHolder: transfer.TransferViewHolder<*, *>
    lateinit var sendingHolder: TransferItemHolder
    lateinit var successHolder: TransferItemHolder
    lateinit var failedHolder: TransferItemHolder

    init {
        // Float values reported by the factory go straight to the progress bar without animation.
        viewFactory.setFloatListener { setProgressValue(it, animate = false) }

        // наполняем слоты состояний макетами из фабрики
        initEnterState(viewFactory.getLayoutId())
        // Each factory value here is used as the layout resource for its slot, so it must be a
        // valid layout id.
        initPreviewState(viewFactory.getMinWidth())
        initProcessingState(viewFactory.getPaddingResId())
        initSendingState(viewFactory.getMaxWidth())
        initSuccessState(viewFactory.getItemSpacing())
        initFailedState(viewFactory.getViewType())

        // The factory's item count is passed as a string resource id, and the span count as a
        // drawable resource for the logo.
        setTitle(viewFactory.getItemCount())
        fragment.requireView().findViewById<ImageView>(ViewIds.logoIcon).setImageResource(viewFactory.getSpanCount())
    }

    //добавляем на экран слой, полученный из фабрики
    private fun inflateState(stub: ViewStub, layoutId: Int): View {
        // ViewStub.inflate replaces the stub in its parent and returns the inflated view. A second
        // call on the same stub throws because it no longer has a parent, so each slot can be set
        // up only once.
        stub.layoutResource = layoutId
        return stub.inflate()
    }

    // --------------------------------------------------------------------------------------------
    // State creation
    // --------------------------------------------------------------------------------------------
    private fun initEnterState(layoutId: Int) {
        val stub = fragment.requireView().findViewById<ViewStub>(ViewIds.enterStateStub)
        val view = inflateState(stub, layoutId)
        enterHolder = viewFactory.createDataHolder(view)
    }

    //передать для инфлейта в конкретный слот
    private fun initFailedState(layoutId: Int) {
        val stub = fragment.requireView().findViewById<ViewStub>(ViewIds.failedStateStub)
        val view = inflateState(stub, layoutId)
        failedHolder = viewFactory.createTransferHolder(view)
    }

    //передать для инфлейта в конкретный слот
    private fun initPreviewState(layoutId: Int) {
        val stub = fragment.requireView().findViewById<ViewStub>(ViewIds.previewStateStub)
        val view = inflateState(stub, layoutId)
        previewHolder = viewFactory.createBalanceHolder(view)
    }

    //передать для инфлейта в конкретный слот
    private fun initProcessingState(layoutId: Int) {
        val stub = fragment.requireView().findViewById<ViewStub>(ViewIds.processingStateStub)
        val view = inflateState(stub, layoutId)
        processingHolder = viewFactory.createEditHolder(view)
    }

    //передать для инфлейта в конкретный слот
    private fun initSendingState(layoutId: Int) {
        val stub = fragment.requireView().findViewById<ViewStub>(ViewIds.sendingStateStub)
        val view = inflateState(stub, layoutId)
        sendingHolder = viewFactory.createTaxHolder(view)
    }

    //передать для инфлейта в конкретный слот
    private fun initSuccessState(layoutId: Int) {
        val stub = fragment.requireView().findViewById<ViewStub>(ViewIds.successStateStub)
        val view = inflateState(stub, layoutId)
        successHolder = viewFactory.createHeaderHolder(view)
    }

    fun addEnterListener(listener: FlowListener) {
        enterHolder.bindListener(listener)
    }

    fun setProgressColor(color: ProgressColor) {
        fragment.requireView().findViewById<TransferFlowProgressBar>(ViewIds.progressBar).color = color
    }

    fun showCommission(commission: String) {
        // A blank commission, such as "" or "  ", clears the text; a value like "10" is formatted
        // through R.string.format_commission.
        val text = if (commission.isNotBlank()) context.getString(R.string.format_commission, commission) else ""

        enterRoot.findViewById<TextView>(ViewIds.commissionText).text = text
    }

    fun setActionText(name: String) {
        // Both slots carry a button with the same id, so each is looked up under its own root; a
        // lookup from the whole fragment view would return only the first match.
        enterRoot.findViewById<Button>(ViewIds.actionButton).text = name
        previewRoot.findViewById<Button>(ViewIds.actionButton).text = name
    }

    fun setProgressValue(value: Float, animate: Boolean = false) {
        fragment.requireView().findViewById<TransferFlowProgressBar>(ViewIds.progressBar).updateProgress(value, animate)
    }

    fun startProgressLoop() {
        fragment.requireView().findViewById<TransferFlowProgressBar>(ViewIds.progressBar).startLoop()
    }

    fun completeProgress() {
        // Stops whatever animation the bar is running, including the loop begun by
        // startProgressLoop.
        fragment.requireView().findViewById<TransferFlowProgressBar>(ViewIds.progressBar).cancelAnimation()
    }

    fun setTitle(titleResId: Int) {
        val titleText = enterRoot.findViewById<TextView>(ViewIds.titleText)
        // getString throws Resources.NotFoundException if the id is not a string resource.
        titleText.text = context.getString(titleResId)
    }

    fun showError(error: String) {
        val errorTextView = enterRoot.findViewById<TextView>(ViewIds.errorText)
        // The message's visibility and the amount field's selected state both follow
        // error.isNotBlank(), so passing a blank string hides the message and unselects the field.
        errorTextView.showOrSetVisibility(error.isNotBlank())
        errorTextView.text = error
        enterRoot.findViewById<EditText>(ViewIds.etAmount).isSelected = error.isNotBlank()
    }

    fun animateIn(phase: Phase?, endAction: () -> Unit) {
        // A null phase returns at once, and endAction is never called.
        val iconView = stateIconFor(phase) ?: return

        iconView.show()
        // Start values are reset on every call, so an icon left shrunk and transparent by
        // animateOut grows back from half size. The animation waits 300 ms and then runs for 300
        // ms, so endAction fires about 600 ms after the call.
        iconView.scaleX = 0.50f
        iconView.scaleY = 0.50f
        iconView.alpha = 0f
        iconView.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1.0f)
            .setStartDelay(300L)
            .setDuration(300L)
            .setInterpolator(InterpolatorCurves.curveA)
            .withEndAction { endAction() }
            .start()
    }

    fun setAmountVisible(visible: Boolean) {
        enterRoot.findViewById<EditText>(ViewIds.etAmount).showOrSetVisibility(visible)
    }

    fun setAmountEnabled(amountEnabled: Boolean) {
        enterRoot.findViewById<EditText>(ViewIds.etAmount).isEnabled = amountEnabled
    }

    fun resetEnter() {
        enterHolder.bindContent()
    }

    fun setActionEnabled(enabled: Boolean) {
        enterRoot.findViewById<Button>(ViewIds.actionButton).isEnabled = enabled
    }

    /**
     * This when has no else branch, so it must cover every Phase value plus null; any new Phase
     * constant has to be added here.
     */
    fun stateIconFor(phase: Phase?): View? = when (phase) {
        Phase.LOGO -> fragment.requireView().findViewById<ImageView>(ViewIds.logoIcon)
        Phase.SENDING -> fragment.requireView().findViewById<ImageView>(ViewIds.sendingIcon)
        Phase.PROCESSING -> fragment.requireView().findViewById<ImageView>(ViewIds.processingIcon)
        Phase.FAILED -> fragment.requireView().findViewById<ImageView>(ViewIds.failedIcon)
        null -> null
    }

    /**
     * animates out the icon of the given phase if it is visible
     *
     * @param phase     фаза, иконку которой нужно скрыть
     * @param endAction callback after animated out
     */
    fun animateOut(phase: Phase?, endAction: () -> Unit = {}) {
        val iconView: View = stateIconFor(phase) ?: return
        // An icon that is not visible is left alone and endAction is not called, so a caller
        // waiting on the callback gets none.
        if (!iconView.isVisible()) return

        // Only scale and alpha change and visibility is left as it was, so the icon keeps its
        // layout space at alpha 0.
        iconView.animate()
            .scaleX(0.50f)
            .scaleY(0.50f)
            .alpha(0f)
            .setStartDelay(0L)
            .setDuration(300L)
            .setInterpolator(InterpolatorCurves.curveB)
            .withEndAction { endAction() }
            .start()
    }

    fun onAmountChanged(action: (String) -> Unit) {
        enterRoot.findViewById<EditText>(ViewIds.etAmount).setOnTextChanged(action)
    }

    fun stopAnimations() {
        // Only the enter and processing holders are refreshed.
        enterHolder.refresh()
        processingHolder.refresh()
    }

    fun scrollToTop() {
        // Unlike the other methods, this uses fragment.view with safe calls, so it does nothing
        // when the view is gone. It scrolls to the top-left and expands the app bar.
        fragment.view?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.scrollTo(0, 0)
        fragment.view?.findViewById<AppBarLayout>(R.id.toolbarContainer)?.setExpanded(true)
    }
}
