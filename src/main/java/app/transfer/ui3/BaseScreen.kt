package app.transfer.ui3

import android.graphics.Color
import android.os.Bundle
import app.navigation2.StateMachine.Companion.Phase
import app.transferflow.TransferFlowView
import input.filter.ProgressColor

abstract class BaseScreen(val wrapper: TransferFlowView) {

    abstract fun getHeaderStyle(): Phase

    abstract fun onShow(args: Bundle? = null)

    abstract fun onDismiss(args: Bundle? = null)

    /** Shows this screen; the state machine calls it on the screen it navigates to. */
    fun show() = onShow()

    /** Hides this screen; the state machine calls it on the screen it leaves. */
    fun hide() = onDismiss()

    /**
     * Subclasses may override this. The title uses the 8-digit #AARRGGBB form, so it carries
     * alpha.
     */
    open fun createGradient(): ProgressColor = ProgressColor(
        bgColor = parseColorHex("#1ab0b5c4"),
        gradientStartProgressColor = parseColorHex("#6c5ce7"),
        gradientEndProgressColor = parseColorHex("#5ac8fa"),
    )

    /**
     * Color.parseColor throws IllegalArgumentException on malformed input.
     */
    protected fun parseColorHex(hex: String): Int = Color.parseColor(hex)
}
