/*
 * Gives CornerLinearLayout a rounded-rectangle outline over its full size with a 12.dp radius,
 * sized from the held layout.
 */
package com.daltario.android.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.dp

class CornerLinearLayoutOutline(
        private val layout: CornerLinearLayout
): ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        outline?.setRoundRect(0, 0, layout.width, layout.height, 12.dp)
    }
}
