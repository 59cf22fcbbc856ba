/*
 * Gives a view a rounded-rectangle outline sized from the container, not from the view. Left and
 * top sit at 2 dp, right and bottom end 4 dp short of the container's width and height, and the
 * corners use the container's corner radius.
 */
package com.daltario.android.widgets.text_input_container

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.dp

class OutlineProvider(
        private val container: TextInputContainer
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline?) {
        outline?.setRoundRect(
                2.dp.toInt(),
                2.dp.toInt(),
                (container.width - 4.dp).toInt(),
                (container.height - 4.dp).toInt(),
                container.cornerRadius)
    }
}
