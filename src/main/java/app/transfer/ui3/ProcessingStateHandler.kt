/*
 * Shows the processing step. At construction the transfer and the listener are handed to the
 * processing holder. onShow fades the root in and starts the wrapper's progress loop, and
 * onDismiss ends it. The header uses the PROCESSING phase, and the screen supplies its own
 * gradient colours.
 */
package app.transfer.ui3

import android.os.Bundle
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.hide
import app.common.show
import input.filter.ProgressColor
import app.navigation2.StateMachine
import app.navigation2.TransferListener
import app.transferflow.TransferFlowView
import androidx.core.view.children
import com.daltario.android.model.transfers.TransferInfo

class ProcessingStateHandler(
    wrapper: TransferFlowView,
    transferInfo: TransferInfo,
    controller: TransferListener
) : BaseScreen(wrapper) {
    init {
        wrapper.processingHolder.bindTransfer(transferInfo)
        wrapper.processingHolder.bindController(controller)
    }

    override fun onShow(arguments: Bundle?) {

        wrapper.processingRoot.show()

        wrapper.processingRoot.children.fadeInSequence(
            300L
        )

        wrapper.startProgressLoop()
    }

    override fun onDismiss(arguments: Bundle?) {
        wrapper.processingRoot.children.animateStaggeredFadeOut {
            wrapper.processingRoot.hide()
            // completeProgress runs inside the fade-out callback, so the loop started in onShow
            // keeps going until the children have faded and the root is hidden.
            wrapper.completeProgress()
        }
    }

    override fun getHeaderStyle(): StateMachine.Companion.Phase {
        return StateMachine.Companion.Phase.PROCESSING
    }

    override fun createGradient(): ProgressColor {
        return ProgressColor(
            parseColorHex("#1ab0b5c4"),
            parseColorHex("#b0b5c4"),
            parseColorHex("#b0b5c4")
        )
    }
}
