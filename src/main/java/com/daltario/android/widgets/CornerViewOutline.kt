/*
 * Supplies a rounded-rectangle outline over the whole CornerView with a 12.dp radius, taking the
 * size from the held view rather than the view argument.
 */
package com.daltario.android.widgets

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.dp

class CornerViewOutline(private val cornerView: CornerView): ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        outline?.setRoundRect(0, 0, cornerView.width, cornerView.height, 12.dp)
    }
}
