/*
 * Shows the failed-transfer screen. At construction it binds the transfer into the failed holder
 * and wires its two buttons to the listener. onShow reveals failedRoot, fades its children in one
 * by one and fills the progress bar to 1. onDismiss fades them out before hiding the root. The
 * header uses the FAILED phase, and the screen supplies its own gradient colours.
 */
package app.transfer.ui3

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.hide
import app.common.show
import app.config.ViewIds
import input.filter.ProgressColor
import app.navigation2.StateMachine
import app.navigation2.TransferListener
import app.transferflow.TransferFlowView
import androidx.core.view.children
import com.daltario.android.model.transfers.TransferInfo

class FailedStateHandler(
    wrapper: TransferFlowView,
    transferInfo: TransferInfo,
    controller: TransferListener
) : BaseScreen(wrapper) {
    init {
        wrapper.failedHolder.bind(transferInfo)
        // The back button reports a cancel to the listener through onConfirmClick, while btnClose
        // below reports back through onCancelClick.
        wrapper.failedRoot.findViewById<Button>(ViewIds.btnReturnBack).setOnClickListener { onConfirmClick(controller, it) }
        wrapper.failedRoot.findViewById<Button>(ViewIds.btnClose).setOnClickListener { onCancelClick(controller, it) }
    }

    private fun onConfirmClick(controller: TransferListener, view: View) {
        controller.onCancel()
    }

    private fun onCancelClick(controller: TransferListener, view: View) {
        controller.onBack()
    }

    override fun onShow(arguments: Bundle?) {
        wrapper.failedRoot.show()

        wrapper.failedRoot.children.fadeInSequence(
            300L
        )

        wrapper.setProgressValue(1f)
    }

    override fun onDismiss(arguments: Bundle?) {
        wrapper.failedRoot.children.animateStaggeredFadeOut {
            // The root is hidden only in the fade-out callback, so the children finish animating
            // before it disappears.
            wrapper.failedRoot.hide()
        }
    }

    override fun getHeaderStyle(): StateMachine.Companion.Phase {
        return StateMachine.Companion.Phase.FAILED
    }

    override fun createGradient(): ProgressColor {
        return ProgressColor(
            parseColorHex("#1ab0b5c4"),
            parseColorHex("#ff2d55"),
            parseColorHex("#ff2d55")
        )
    }
}
