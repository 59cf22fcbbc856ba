package com.daltario.android.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.dp

class ErrorBubbleBackgroundOutline(val background:ErrorBubbleBackground):ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        // Inset 10dp at the sides and 6dp at the top. The bottom 40dp stays outside the
        // 8dp-rounded outline.
        val left = dp(10).toInt()
        val top = (dp(6)).toInt()
        val right = background.width - dp(10).toInt()
        val bottom = background.height - dp(40).toInt()

        outline?.setRoundRect(left, top, right, bottom, dp(8))
    }
}
