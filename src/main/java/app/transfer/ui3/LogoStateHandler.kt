/*
 * Drives the entry screen of the transfer flow. The action button forwards whatever transfer the
 * entry holder currently holds to the listener. Showing or dismissing fades enterRoot's children
 * in or out around showing or hiding the root itself.
 */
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
 * Handles enterRoot under the LOGO header; Pay hands the holder's current transfer info to the
 * controller.
 */
class LogoStateHandler(
    wrapper: TransferFlowView,
    controller: TransferListener
) : BaseScreen(wrapper) {
    init {
        wrapper.enterRoot.findViewById<Button>(ViewIds.actionButton).setOnDebouncedClickListener {
            // The info is fetched at click time rather than at construction, so it reflects the
            // holder's state at the moment of the tap.
            controller.onTransferUpdated(wrapper.enterHolder.fetchTransferInfo())
        }
    }
    override fun onShow(arguments: Bundle?) {
        wrapper.enterRoot.show()

        wrapper.enterRoot.children.fadeInSequence(
            300L
        )

        // No progress value is set here; the entry holder refreshes its own progress after the
        // fade starts.
        wrapper.enterHolder.refreshProgress()
    }

    override fun onDismiss(arguments: Bundle?) {
        wrapper.enterRoot.children.animateStaggeredFadeOut {
            wrapper.enterRoot.hide()
        }
    }

    override fun getHeaderStyle(): StateMachine.Companion.Phase {
        return StateMachine.Companion.Phase.LOGO
    }
}
