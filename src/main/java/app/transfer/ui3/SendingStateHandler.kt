/*
 * Shows the sending step. Construction binds the transfer into the sending holder, wires the back
 * and close buttons, builds a hint with a clickable history link and fills the progress bar.
 * onShow and onDismiss only fade sendingRoot's children in or out and show or hide the root. The
 * header uses the SENDING phase.
 */
package app.transfer.ui3

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.hide
import app.common.show
import app.config.ViewIds
import app.navigation2.StateMachine
import app.navigation2.TransferListener
import app.text.SpanUtils
import app.transferflow.TransferFlowView
import androidx.core.view.children
import com.daltario.android.model.transfers.TransferInfo
import com.selfwork.android.R

class SendingStateHandler(
    wrapper: TransferFlowView,
    transferInfo: TransferInfo,
    controller: TransferListener
) : BaseScreen(wrapper) {

    init {
        wrapper.sendingHolder.bind(transferInfo)
        wrapper.sendingHolder.attachController(wrapper.controller)

        // As on the failed screen, the back button reports a cancel and the close button reports
        // back to the listener.
        wrapper.sendingRoot.findViewById<Button>(ViewIds.btnReturnBack).setOnClickListener { onConfirmClick(controller, it) }
        wrapper.sendingRoot.findViewById<Button>(ViewIds.btnClose).setOnClickListener { onCancelClick(controller, it) }

        setupHistoryLink(wrapper.sendingRoot, controller)

        // Progress is filled when the handler is built, before onShow ever runs.
        wrapper.setProgressValue(1f)
    }

    private fun onConfirmClick(controller: TransferListener, view: View) {
        controller.onCancel()
    }

    private fun onCancelClick(controller: TransferListener, view: View) {
        controller.onBack()
    }

    private fun setupHistoryLink(view: ViewGroup, controller: TransferListener) {
        val historyString = view.context.getString(R.string.wallet_label_history)
        // The history label is formatted into the hint text and then located again to know where
        // the link goes.
        val textString = view.context.getString(R.string.format_transfer_label_sending_dont_worry, historyString)

        val start = textString.indexOf(historyString)
        // The span covers the first occurrence of the label; for example, a 7-character label
        // found at index 20 gives start 20 and end 27.
        val end = start + historyString.length

        val textView = view.findViewById<TextView>(ViewIds.tvSendingHint)
        val spannable = SpannableString(textString)

        SpanUtils.setClickableSpan(
            spannable = spannable,
            linkColor = view.findViewById<TextView>(ViewIds.tvSendingHint).currentTextColor,
            underline = true,
            start = start,
            end = end
        ) {
            controller.toSamozHistory()
        }

        textView.text = spannable
        // LinkMovementMethod lets taps on the clickable span reach its callback; without it the
        // link text would not react to touches.
        view.findViewById<TextView>(ViewIds.tvSendingHint).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onShow(arguments: Bundle?) {
        wrapper.sendingRoot.show()
        wrapper.sendingRoot.children.fadeInSequence(duration = 300L)
    }

    override fun onDismiss(arguments: Bundle?) {
        wrapper.sendingRoot.children.animateStaggeredFadeOut {
            wrapper.sendingRoot.hide()
        }
    }

    override fun getHeaderStyle(): StateMachine.Companion.Phase {
        return StateMachine.Companion.Phase.SENDING
    }
}
