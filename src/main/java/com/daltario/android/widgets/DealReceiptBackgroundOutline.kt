package com.daltario.android.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.dp

class DealReceiptBackgroundOutline(val background:DealReceiptBackground): ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        val left = dp(4).toInt()
        val top = dp(0).toInt()
        val right = (background.width - dp(4)).toInt()
        // Excludes pikeDepth plus 10dp. A height of 300px with pikeDepth 20 gives 280px minus
        // 10dp.
        val bottom = ((background.height - background.pikeDepth).toInt() - dp(10)).toInt()

        outline?.setRoundRect(left, top, right, bottom, background.cornerRadius)
    }
}
