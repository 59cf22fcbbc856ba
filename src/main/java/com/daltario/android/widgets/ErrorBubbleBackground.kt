package com.daltario.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose outline comes from ErrorBubbleBackgroundOutline. Because clipToOutline is
 * not set, that outline shapes the view's shadow but does not clip its content.
 */
class ErrorBubbleBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    init {
        outlineProvider = ErrorBubbleBackgroundOutline(this)
    }
}
