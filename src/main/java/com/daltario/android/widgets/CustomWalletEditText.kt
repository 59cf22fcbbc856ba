/*
 * An EditText that keeps the cursor between index 1 and the end of the text. Every selection
 * change is pushed through clampSelection into the overridden setSelection, which caps the index
 * at the text length. For example, on text of length 3, a tap at 0 moves the cursor to 1. On empty
 * text it becomes min(1, 0) = 0. Any range selection collapses to a cursor at its start.
 */
package com.daltario.android.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatEditText
import com.selfwork.android.R
import kotlin.math.max
import kotlin.math.min

class CustomWalletEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        clampSelection(selStart)
    }

    override fun setSelection(index: Int) {
        val length = text?.length ?: return
        super.setSelection(min(index, length))
    }

    private fun clampSelection(position: Int) {
        val length = text?.length ?: return
        setSelection(min(max(1, position), length))
    }
}
