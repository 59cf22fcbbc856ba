package app.transfer.ui3

import android.graphics.Color
import android.os.Bundle
import app.navigation2.StateMachine.State.Phase
import app.transferflow.TransferFlowView
import input.filter.ProgressColor

abstract class BaseScreen(val wrapper: TransferFlowView) {

    abstract fun getHeaderStyle(): Phase

    abstract fun onShow(args: Bundle? = null)

    abstract fun onDismiss(args: Bundle? = null)

    /**
     * Subclasses may override this. The title uses the 8-digit #AARRGGBB form, so it carries
     * alpha.
     */
    open fun createGradient(): ProgressColor = ProgressColor(
        title = parseColorHex("#1ab0b5c4"),
        topLeftColor = parseColorHex("#6c5ce7"),
        bottomRightColor = parseColorHex("#5ac8fa"),
    )

    /**
     * Color.parseColor throws IllegalArgumentException on malformed input.
     */
    protected fun parseColorHex(hex: String): Int = Color.parseColor(hex)
}
