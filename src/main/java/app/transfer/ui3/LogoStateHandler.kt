package app.transfer.ui3

import android.os.Bundle
import android.widget.Button
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.hide
import app.common.setOnDebouncedClickListener
import app.common.show
import app.config.ViewIds
import app.navigation2.StateMachine
import app.navigation2.TransferListener
import app.transferflow.TransferFlowView
import androidx.core.view.children

/**
 * Handles enterState under the LOGO header; Pay hands the holder's current transfer info to the
 * controller.
 */
class LogoStateHandler(
    wrapper: TransferFlowView,
    controller: TransferListener
) : BaseScreen(wrapper) {
    init {
        // The debounced listener keeps rapid repeated taps from sending several updates.
        wrapper.enterState.findViewById<Button>(ViewIds.btnPay).setOnDebouncedClickListener {
            controller.onTransferUpdated(wrapper.enterHolder.transferInfo)
        }
    }
    override fun onShow(arguments: Bundle?) {
        wrapper.enterState.show()

        wrapper.enterState.children.fadeInSequence(
            300L
        )

        wrapper.enterHolder.startAnimation()
    }

    override fun onDismiss(arguments: Bundle?) {
        // The root is hidden only after the staggered fade-out finishes.
        wrapper.enterState.children.animateStaggeredFadeOut {
            wrapper.enterState.hide()
        }
    }

    override fun getHeaderStyle(): StateMachine.Companion.Phase {
        return StateMachine.Companion.Phase.LOGO
    }
}
