/*
 * Builds a new ImageView in the layout's context on each call, tagged "progress" and with
 * adjustViewBounds on.
 */
package com.daltario.android.widgets

import android.widget.ImageView

class ProgressImageFactory(
        private val layout: PullToRefreshLayout
) : () -> ImageView {

    override fun invoke(): ImageView =
            ImageView(layout.context).apply {
                tag = "progress"
                adjustViewBounds = true
            }
}
