/*
 * Supplies ErrorBubbleBackground's rounded-rectangle outline, inset 10.dp at both sides, 6.dp from
 * the top and 40.dp from the bottom, with an 8.dp radius.
 */
package com.daltario.android.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.dp

class ErrorBubbleBackgroundOutline(val background:ErrorBubbleBackground):ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        val left = 10.dp.toInt()
        val top = (6.dp).toInt()
        val right = background.width - 10.dp.toInt()
        val bottom = background.height - 40.dp.toInt()

        outline?.setRoundRect(left, top, right, bottom, 8.dp)
    }
}
