/*
 * Supplies DealReceiptBackground's outline: inset 4.dp at left and right, flush at the top, and
 * ending above the bottom by pikeDepth plus 10.dp, with the background's own cornerRadius.
 */
package com.daltario.android.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.dp

class DealReceiptBackgroundOutline(val background:DealReceiptBackground): ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        val left = 4.dp.toInt()
        val top = 0.dp.toInt()
        val right = (background.width - 4.dp).toInt()
        // Height minus pikeDepth goes through toInt() before 10.dp is subtracted.
        val bottom = ((background.height - background.pikeDepth).toInt() - 10.dp).toInt()

        outline?.setRoundRect(left, top, right, bottom, background.cornerRadius)
    }
}
