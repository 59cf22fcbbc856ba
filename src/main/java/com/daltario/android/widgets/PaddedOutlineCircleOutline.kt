/*
 * Supplies an oval outline inset 4.dp on every side of PaddedOutlineCircleFrameLayout; a layout
 * that is not square gets an ellipse rather than a circle.
 */
package com.daltario.android.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.dp

class PaddedOutlineCircleOutline(
        private val layout: PaddedOutlineCircleFrameLayout
): ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        val left = 4.dp.toInt()
        val top = 4.dp.toInt()
        val right = (layout.width - 4.dp).toInt()
        val bottom = (layout.height - 4.dp).toInt()

        outline?.setOval(left, top, right, bottom)
    }
}
