/*
 * Gives each indicator state the stroke width, stroke color resource and elevation that
 * StateAnimator animates toward when SelectionIndicator changes state.
 */
package ui.selection

import app.common.dp
import app.ui.badge.BadgeView
import com.selfwork.android.R

internal enum class IndicatorState {
    /**
     * INITIAL matches IDLE in every value; the view's first setIdle still counts as a change, so
     * it runs a transition that starts from the animator's zeroed start values.
     */
    INITIAL {
        override val strokeWidth: Float = 0.dp.toFloat()
        override val strokeColorResId: Int = R.color.element_background
        override val elevation: Float = BadgeView.largeCornerRadius
    },
    IDLE {
        override val strokeWidth: Float = 0.dp.toFloat()
        override val strokeColorResId: Int = R.color.element_background
        override val elevation: Float = BadgeView.largeCornerRadius
    },
    SELECTED {
        override val strokeWidth: Float = 1.dp.toFloat()
        override val strokeColorResId: Int = R.color.element_primary
        override val elevation: Float = BadgeView.largeCornerRadius
    },
    FILLED {
        override val strokeWidth: Float = 1.dp.toFloat()
        override val strokeColorResId: Int = R.color.element_primary
        override val elevation: Float = BadgeView.largeCornerRadius
    };

    abstract val strokeWidth: Float
    abstract val strokeColorResId: Int
    /**
     * All four states return the same elevation, so after the first transition only stroke width
     * and color change.
     */
    abstract val elevation: Float
}
