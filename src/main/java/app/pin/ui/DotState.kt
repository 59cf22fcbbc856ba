package app.pin.ui

import app.common.dp
import com.selfwork.android.R

/*
*   INITIAL - state of a newly created view:
*      0dp stroke, stroke and text in element_background colour, 16dp elevation
*
*   IDLE - 0dp stroke, stroke and text in element_background colour, 16dp elevation
*
*   SELECTED - 1dp stroke, stroke and text in element_primary colour, 16dp elevation
*
*   FILLED - 1dp stroke, stroke and text in element_primary colour, 0dp elevation
*
*   ERROR - 1dp stroke, stroke and text in error colour, 0dp elevation
* */
enum class DotState {

    INITIAL {
        // toDp(0) gives a zero-width stroke, so nothing visible is drawn.
        override val strokeWidth: Float = 0.dp
        override val strokeColorResId: Int = R.color.element_background
        override val textColorResId: Int = R.color.element_background
        // Elevation reuses PinDotView.dotSize, so changing the dot size also changes this
        // elevation.
        override val elevation: Float = PinDotView.dotSize
    },

    IDLE {
        override val strokeWidth: Float = 0.dp
        override val strokeColorResId: Int = R.color.element_background
        override val textColorResId: Int = R.color.element_background
        override val elevation: Float = PinDotView.dotSize
    },

    SELECTED {
        override val strokeWidth: Float = 1.dp
        override val strokeColorResId: Int = R.color.element_primary
        override val textColorResId: Int = R.color.element_primary
        override val elevation: Float = PinDotView.dotSize
    },

    /**
     * Elevation 0 means that animateElevateUp does not lift the dot in this state.
     */
    FILLED {
        override val strokeWidth: Float = 1.dp
        override val strokeColorResId: Int = R.color.element_primary
        override val textColorResId: Int = R.color.element_primary
        override val elevation: Float = 0f
    },

    ERROR {
        override val strokeWidth: Float = 1.dp
        override val strokeColorResId: Int = R.color.error
        override val textColorResId: Int = R.color.error
        override val elevation: Float = 0f
    };

    /**
     * Read by DotStateAnimator.applyState, which applies every field at once without animation.
     */
    abstract val strokeWidth: Float

    /**
     * The colours are resource ids. They are resolved through ContextCompat.getColor with the
     * view's context.
     */
    abstract val strokeColorResId: Int

    abstract val textColorResId: Int

    abstract val elevation: Float
}
