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
        wrapper.processingHolder.bind(transferInfo)
        // The holder uses the controller passed in here.
        wrapper.processingHolder.setController(controller)
    }

    override fun onShow(arguments: Bundle?) {

        wrapper.processingRoot.show()

        wrapper.processingRoot.children.fadeInSequence(
            300L
        )

        // Progress starts when the state is shown and completes only once the dismiss fade-out
        // ends.
        wrapper.startProgress()
    }

    override fun onDismiss(arguments: Bundle?) {
        wrapper.processingRoot.children.animateStaggeredFadeOut {
            wrapper.processingRoot.hide()
            wrapper.completeProgress()
        }

        // The holder's animation starts right away on dismiss, without waiting for the fade-out.
        wrapper.processingHolder.startAnimation()
    }

    override fun getHeaderStyle(): StateMachine.Companion.Phase {
        return StateMachine.Companion.Phase.PROCESSING
    }

    /**
     * This is the gradient colour set for the header progress bar while processing.
     */
    override fun createGradient(): ProgressColor? {
        return ProgressColor(
            parseColorHex("#1ab0b5c4"),
            parseColorHex("#b0b5c4"),
            parseColorHex("#b0b5c4")
        )
    }
}
