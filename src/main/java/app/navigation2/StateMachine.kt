/*
 * Tracks the current screen of a transfer flow, with a stack of earlier screens for back
 * navigation. navigate shows the new screen, optionally pushes the current one, dismisses it and
 * animates the header. goBack peeks the stack for the animation target before popping it.
 */
package app.navigation2

import app.common.peekOrNull
import app.common.popOrNull
import app.transfer.ui3.BaseScreen
import app.transferflow.TransferFlowView
import input.filter.ProgressColor
import java.util.Stack

class StateMachine(private val viewWrapper: TransferFlowView) {

    companion object {
        enum class Phase {
            LOGO, SENDING, PROCESSING, FAILED
        }
    }

    private var currentState: BaseScreen? = null
    private var phase: Phase? = null
    private val history: Stack<BaseScreen?> = Stack()

    /**
     * Headers animate only when styles differ; phase updates once the in-animation completes.
     */
    private fun transition(from: BaseScreen?, to: BaseScreen?)  {
        if (from?.getHeaderStyle() != to?.getHeaderStyle()) {
            viewWrapper.animateOut(from?.getHeaderStyle())
            viewWrapper.animateIn(to?.getHeaderStyle()) {
                phase = to?.getHeaderStyle()
            }
        }
    }

    fun navigate(newState: BaseScreen, isModal: Boolean) {
        viewWrapper.scrollToTop()
        newState.onShow()
        viewWrapper.setProgressColor(newState.createGradient())
        // Non-modal navigation replaces the current screen without recording it; a modal step with
        // no current screen pushes null, which goBack later restores as no screen.
        if (isModal) history.push(currentState)
        currentState?.onDismiss()
        transition(currentState, newState)
        currentState = newState

    }

    fun clearHistory() {
        history.clear()
    }

    fun goBack(): Boolean {
        viewWrapper.scrollToTop()
        if (history.isEmpty()) return false
        currentState?.onDismiss()
        transition(currentState, history.peekOrNull())
        currentState = history.popOrNull()

        currentState?.onShow()
        currentState?.createGradient()?.let {
            viewWrapper.setProgressColor(it)
        }

        return true
    }
}
