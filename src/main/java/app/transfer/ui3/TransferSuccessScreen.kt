/*
 * Success step of the transfer flow. Construction binds the transfer details into the success
 * holder, wires the history and done buttons to the listener, and turns the history label inside
 * the success message into a link. The state machine then calls show and hide, which route to
 * onShow and onDismiss: onShow reveals and fades in the success views and fills the progress bar,
 * and onDismiss fades them out before hiding the root.
 */
package app.transfer.ui3

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.common.hide
import app.common.show
import app.config.ViewIds
import app.navigation2.StateMachine.Companion.Phase
import app.navigation2.TransferListener
import app.text.SpanUtils
import app.transferflow.TransferFlowView
import com.daltario.android.model.transfers.TransferInfo
import com.selfwork.android.R
import androidx.core.view.children

class TransferSuccessScreen(
    wrapper: TransferFlowView,
    transferInfo: TransferInfo,
    controller: TransferListener,
) : BaseScreen(wrapper) {

    init {
        wrapper.successHolder.bind(transferInfo)
        wrapper.successRoot.findViewById<Button>(ViewIds.historyButton).setOnClickListener { onHistoryClicked(controller, it) }
        wrapper.successRoot.findViewById<Button>(ViewIds.doneButton).setOnClickListener { onDoneClicked(controller, it) }
        linkHistoryLabel(wrapper.successRoot, controller)
    }

    private fun onHistoryClicked(
        controller: TransferListener,
        view: View,
    ) {
        controller.onCancel()
    }

    private fun onDoneClicked(
        controller: TransferListener,
        view: View,
    ) {
        controller.onBack()
    }

    private fun linkHistoryLabel(
        view: ViewGroup,
        controller: TransferListener,
    ) {
        val historyLabel = view.context.getString(R.string.wallet_label_history)
        // The label is formatted into the message so its position can be found; for example, a
        // label of length 7 at index 20 gives a span from 20 to 27.
        val messageSrc = view.context.getString(R.string.format_transfer_label_success, historyLabel)
        val historyIndex = messageSrc.indexOf(historyLabel)
        val ssb = SpannableString(messageSrc)
        SpanUtils.setClickableSpan(
            spannable = ssb,
            linkColor = view.findViewById<TextView>(ViewIds.successMessage).currentTextColor,
            underline = true,
            start = historyIndex,
            end = historyIndex + historyLabel.length,
        ) {
            controller.toSamozHistory()
        }
        view.findViewById<TextView>(ViewIds.successMessage).text = ssb
        // Without LinkMovementMethod the TextView does not dispatch taps to the ClickableSpan.
        view.findViewById<TextView>(ViewIds.successMessage).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getHeaderStyle(): Phase = Phase.LOGO

    override fun onShow(args: Bundle?) {
        wrapper.successRoot.show()
        wrapper.successRoot.children.fadeInSequence(startDelay = 300)
        // 1f fills the progress bar, marking the flow complete.
        wrapper.setProgressValue(1f)
    }

    override fun onDismiss(args: Bundle?) {
        // Hiding is left to fadeOutSequence's trailing block instead of running here directly.
        wrapper.successRoot.children.fadeOutSequence {
            wrapper.successRoot.hide()
        }
    }
}
