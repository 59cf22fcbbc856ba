/*
 * Lists the badge's visual states, each giving a stroke width, a stroke color resource and an
 * elevation that BadgeAnimator moves toward. SELECTED and FILLED carry the same values and differ
 * only in the text BadgeView sets. INITIAL is only BadgeView's starting state, so the first switch
 * to IDLE still counts as a change.
 */
package app.ui.badge

import androidx.annotation.ColorRes
import app.common.dp
import com.selfwork.android.R

enum class BadgeState {
    INITIAL {
        override val strokeWidth = 0.dp
        override val strokeColorResId = R.color.element_background
        override val elevation: Float = BadgeView.largeCornerRadius
    },

    IDLE {
        override val strokeWidth = 0.dp
        override val strokeColorResId = R.color.element_background
        override val elevation: Float = BadgeView.largeCornerRadius
    },

    SELECTED {
        override val strokeWidth = 1.dp
        override val strokeColorResId = R.color.element_primary
        override val elevation = BadgeView.largeCornerRadius
    },

    FILLED {
        override val strokeWidth = 1.dp
        override val strokeColorResId = R.color.element_primary
        override val elevation = BadgeView.largeCornerRadius
    };

    abstract val strokeWidth: Float

    @get:ColorRes
    abstract val strokeColorResId: Int

    abstract val elevation: Float
}
