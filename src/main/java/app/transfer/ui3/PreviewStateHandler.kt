/*
 * Shows a preview of a transfer before it is sent. The given info is bound into the preview holder
 * once. The back button asks the router to step back, and the action button reports the same info
 * as completed to the listener. It shares the LOGO header phase with LogoStateHandler and does not
 * override createGradient.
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
import com.daltario.android.model.transfers.TransferInfo

class PreviewStateHandler(
    router: StateMachine,
    wrapper: TransferFlowView,
    transferInfo: TransferInfo,
    controller: TransferListener
) : BaseScreen(wrapper) {

    init {
        wrapper.previewHolder.bind(transferInfo)
        wrapper.previewRoot.findViewById<Button>(ViewIds.btnReturnBack)
            .setOnDebouncedClickListener { router.goBack() }

        wrapper.previewRoot.findViewById<Button>(ViewIds.actionButton).setOnDebouncedClickListener {
            // The info captured at construction is sent, not a fresh read from a holder as on the
            // entry screen, so later edits to the preview holder are not included.
            controller.onTransferCompleted(transferInfo)
        }
    }

    override fun onShow(arguments: Bundle?) {
        wrapper.previewRoot.show()
        wrapper.previewRoot.children.fadeInSequence(duration = 300L)
    }

    override fun onDismiss(arguments: Bundle?) {
        wrapper.previewRoot.children.animateStaggeredFadeOut {
            wrapper.previewRoot.hide()
        }
    }

    override fun getHeaderStyle(): StateMachine.Companion.Phase {
        return StateMachine.Companion.Phase.LOGO
    }
}
