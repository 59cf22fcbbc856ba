/*
 * Returns the platform's scaled touch slop for the layout's context, read anew on each call.
 */
package com.daltario.android.widgets

import android.view.ViewConfiguration

class TouchSlopProvider(private val layout: PullToRefreshLayout): () -> Int {
    override fun invoke(): Int = ViewConfiguration.get(layout.context).scaledTouchSlop
}
