package com.daltario.android.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.dp

class PaddedOutlineConstraintOutline(
        private val layout: PaddedOutlineConstraintLayout
): ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        // Inset 8dp at the sides and 14dp at the bottom. outlinePadding is reused as the corner
        // radius.
        val left = dp(8).toInt()
        val top = dp(0).toInt()
        val right = (layout.width - dp(8)).toInt()
        val bottom = (layout.height - dp(14)).toInt()

        outline?.setRoundRect(left, top, right, bottom, layout.outlinePadding)
    }
}
