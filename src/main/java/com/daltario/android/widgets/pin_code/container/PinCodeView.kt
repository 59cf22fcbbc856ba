/*
 * Shows a row of PIN cells fed by one hidden numeric EditText that takes the typed digits. The
 * constructor reads the cell count, builds that many cells in a horizontal LinearLayout, then lays
 * the EditText over them and attaches its listeners. Each text or focus change redraws the cells
 * from the EditText's current text. When the text reaches the cell count, codeListener receives
 * it; the public methods let callers change cell elevation or empty the input.
 */
package com.daltario.android.widgets.pin_code.container

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.badge.BadgeView
import app.common.dp
import app.common.setOnTextChanged
import res.Styleable

class PinCodeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    private lateinit var editText: EditText
    private lateinit var cellContainer: LinearLayout

    var size = 4
    private val cells = mutableListOf<BadgeView>()

    /**
     * Renames the generated setter on the JVM; without it, this setter and setCodeListener below
     * would share one JVM signature and clash.
     */
    @set:JvmName("assignCodeListener")
    var codeListener: (String) -> Unit = { _ -> }

    /** Sets what gets the code once every cell is filled. */
    fun setCodeListener(listener: (String) -> Unit) {
        codeListener = listener
    }

    init {
        // Without XML attributes size stays 4; otherwise it takes the integer at index 0 of the
        // styleable array, falling back to 4. This runs before buildCells, which reads size.
        attributeSet?.let {
            getContext().theme.obtainStyledAttributes(
                it, Styleable.PinCodeView, 0, 0
            ).apply {
                size = getInt(
                    0, 4
                )
                recycle()
            }
        }

        // Cells come first because setupEditText attaches listeners whose updateCells indexes into
        // cells. The EditText is added later, so it sits above the cell row in the FrameLayout.
        buildCells()
        setupEditText()
    }

    private fun buildCells() {
        setupCellContainer()
        // Keeps the cells list and the container's children as the same size cells in the same
        // order.
        cellContainer.removeAllViews()
        cells.clear()

        repeat(size) {
            val cell = createCell()
            cellContainer.addView(cell)
            cells += cell
        }
    }

    private fun setupCellContainer() {
        cellContainer = LinearLayout(context).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            setPadding(
                8.dp.toInt(), 8.dp.toInt(), 16.dp.toInt(), 16.dp.toInt()
            )
            // With padding of 8 dp start and top and 16 dp end and bottom, this lets the cells
            // draw into the padding.
            clipToPadding = false
        }
        addView(cellContainer)
    }

    // Invisible input field on top of the cells; it receives the typed digits, the cells only display them.
    private fun setupEditText() {
        editText = EditText(context).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            alpha = 0f
            inputType = InputType.TYPE_CLASS_NUMBER
            // Caps input at size characters, so no index in updateCells passes the last cell.
            filters = arrayOf(InputFilter.LengthFilter(size))
            textSize = 1f
            isCursorVisible = false
            isLongClickable = false
        }
        addView(editText)

        setupListeners()
    }

    private fun createCell() = BadgeView(context).apply {
        // With size 4 the row needs 4 × (48 + 16) = 256 dp plus 24 dp of horizontal padding.
        layoutParams = LinearLayout.LayoutParams(48.dp.toInt(), 56.dp.toInt()).apply {
            marginStart = 16.dp.toInt()
        }
    }

    fun refreshCells() {
        // Only changes elevation; the text and each cell's displayed state are left as they are.
        cells.forEach(BadgeView::lower)
    }

    /**
     * Example with size 4 and text "12": cells 0 and 1 show their digits, cell 2 is selected if
     * the field has focus and idle otherwise, and cell 3 is idle. With 4 digits the active-cell
     * branch is skipped and the range 5 until 4 is empty.
     */
    private fun updateCells() {
        editText.text.forEachIndexed { index, character ->
            cells[index].showLetter(character)
        }

        if (editText.text.length < size) {
            if (editText.hasFocus()) {
                cells[editText.text.length].showSelected()
            } else {
                cells[editText.text.length].showIdle()
            }
        }

        (editText.text.length + 1 until size).forEach { index ->
            cells[index].showIdle()
        }
    }

    private fun setupListeners() {
        editText.setOnTextChanged { text ->
            updateCells()

            // Fires on each change that leaves exactly size digits, after the cells are redrawn.
            if (text.length == size) {
                codeListener(text)
            }
        }

        // Focus only moves the next empty cell between selected and idle.
        editText.setOnFocusChangeListener { _, hasFocus ->
            updateCells()
        }
    }

    fun clearText() {
        editText.setText("")
    }

    fun resetCells() {
        cells.forEach(BadgeView::elevate)
    }
}
