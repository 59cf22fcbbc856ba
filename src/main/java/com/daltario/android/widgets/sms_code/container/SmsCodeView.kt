/*
 * Shows a fixed row of PinDotView cells for entering a numeric code, with an invisible EditText
 * covering the same frame that holds the typed digits. Construction reads the cell count, builds
 * the cells, then adds the EditText and its listeners. On every text or focus change, updateCells
 * redraws the cells from the EditText's text. When the text reaches size digits, codeListener
 * receives it. Cells and the length filter are built from size only during init, so assigning size
 * afterwards leaves both unchanged.
 */
package com.daltario.android.widgets.sms_code.container

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.dp
import app.common.setOnTextChanged
import app.config.ThemeAttrGroups
import app.pin.ui.PinDotView

class SmsCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var cellContainer: LinearLayout
    private lateinit var editText: EditText
    private val cells = ArrayList<PinDotView>()
    /**
     * Sets both the cell count and the maximum number of digits; readAttributes replaces the
     * default of 4 from the first styled attribute.
     */
    var size = 4

    /**
     * Renaming the JVM setter keeps this property's setter from clashing with the setCodeListener
     * function, which has the same JVM signature.
     */
    @set:JvmName("assignCodeListener")
    var codeListener: (String) -> Unit = { }
        set(value) {
            field = value
        }

    /** Sets what gets the code once every cell is filled. */
    fun setCodeListener(listener: (String) -> Unit) {
        codeListener = listener
    }

    /**
     * readAttributes must run before createCells because size decides how many cells are made. The
     * EditText is added after the cells so it sits above them in the frame and takes the touches.
     */
    init {
        if (attrs != null) readAttributes(attrs)
        createCells()
        createEditText()
    }

    private fun createCells() {
        createCellContainer()
        // Emptying the container and the list first keeps cells and the container's children in
        // step if cells are built again.
        cellContainer.removeAllViews()
        cells.clear()
        for (i in 0 until size) {
            val cell = createCell()
            cellContainer.addView(cell)
            cells.add(cell)
        }
    }

    // Transparent input that receives the typed digits; the cells only display them
    private fun createEditText() {
        // Zero alpha, a 1-unit text size and no cursor hide the field while it stays focusable.
        // LengthFilter(size) stops input at one digit per cell, so updateCells never indexes past
        // the last cell.
        editText = EditText(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            alpha = 0f
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(size))
            textSize = 1f
            isCursorVisible = false
            isLongClickable = false
        }
        addView(editText)
        setupListeners()
    }

    private fun createCell(): PinDotView {
        return PinDotView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                48.dp.toInt(),
                56.dp.toInt()
            ).apply {
                marginStart = 16.dp.toInt()
            }
        }
    }

    private fun createCellContainer() {
        cellContainer = LinearLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            setPadding(
                8.dp.toInt(),
                8.dp.toInt(),
                16.dp.toInt(),
                16.dp.toInt(),
            )
            clipToPadding = false
        }
        addView(cellContainer)
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            ThemeAttrGroups.cardAttrs,
            0,
            0
        )
        // Index 0 is the first attribute of ThemeAttrGroups.cardAttrs; when it is absent, 4 is
        // used.
        size = typedArray.getInt(0, 4)
        typedArray.recycle()
    }

    /**
     * Example with size 4, text "12" and focus: cells 0 and 1 show digits, cell 2 is selected and
     * cell 3 is idle. With text "1234", every cell shows a digit and both later steps do nothing.
     */
    private fun updateCells() {
        val characters = editText.text
        for (i in characters.indices) {
            cells[i].showDigit(characters[i])
        }

        // With a full code the length equals size, so cells[length] would be out of range.
        if (characters.length < size) {
            // Show current cell position
            if (editText.hasFocus()) {
                cells[characters.length].showSelected()
            } else {
                cells[characters.length].showIdle()
            }
        }

        // Remaining cells stay idle
        for (i in characters.length + 1 until size) {
            cells[i].showIdle()
        }
    }

    private fun setupListeners() {
        editText.setOnTextChanged {
            updateCells()
            // The filter caps the length at size, so this fires only when the last digit is
            // entered.
            if (it.length == size) {
                codeListener(it)
            }
        }

        // Focus changes only which state the next empty cell takes, selected or idle.
        editText.setOnFocusChangeListener { _, hasFocus ->
            updateCells()
        }
    }

    /* Public interface */

    fun clearCells() {
        // Only the cells' elevation animates here; the typed text stays as it is.
        cells.forEach { cell ->
            cell.animateElevateUp()
        }
    }

    fun clearText() {
        // Only the text is emptied; clearCells and activateCells handle the cells' animation.
        editText.setText("")
    }

    fun activateCells() {
        cells.forEach { cell ->
            cell.animateElevateDown()
        }
    }

    fun deactivateCells() {
        // Masking lasts until the next text or focus change makes updateCells redraw the cells.
        cells.forEach { cell ->
            cell.showMasked()
        }
    }
}
