/*
 * Supplies PaddedOutlineFrameLayout's outline: the rectangle is inset 8.dp at the sides and 14.dp
 * at the bottom, flush at the top, with a fixed 12.dp corner radius.
 */
package com.daltario.android.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.dp

class PaddedOutlineFrameOutline(
        private val layout: PaddedOutlineFrameLayout
): ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        val left = 8.dp.toInt()
        val top = 0.dp.toInt()
        val right = (layout.width - 8.dp).toInt()
        val bottom = (layout.height - 14.dp).toInt()

        outline?.setRoundRect(left, top, right, bottom, 12.dp)
    }
}
