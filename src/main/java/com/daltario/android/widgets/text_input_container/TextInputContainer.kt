/*
 * Draws a rounded, filled and stroked box behind an input field and switches it between empty,
 * filled and focused looks as the field gains or loses focus or its text changes. When an EditText
 * child is added, either directly or inside a TextInputLayout, it gets a focus listener and a text
 * listener. These call the show*State methods, which pass a TextInputStyle through setupState to
 * propertiesHolder. On each draw, applyStyle copies the current values from propertiesHolder into
 * the paints, the EditText, the elevation and the title, and then the box is painted.
 */
package com.daltario.android.widgets.text_input_container

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.textfield.TextInputLayout
import com.selfwork.android.R
import app.common.dp
import app.common.setOnTextChanged
import app.common.setTopMargin
import kotlin.properties.Delegates
import ui.textinput.TextInputContainerAnimator
import textinput.styles.TextInputBorderlessStyle
import textinput.styles.TextInputColoredStyle
import textinput.styles.TextInputCompactStyle
import textinput.styles.TextInputLargeStyle
import textinput.styles.TextInputNoUnderlineStyle
import textinput.styles.TextInputStyle

open class TextInputContainer : FrameLayout {

  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

  constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

  companion object palette {

    fun getDefaultPadding(): Float = defaultPadding
    fun getDefaultStrokeWidth(): Float = defaultStrokeWidth

    fun getEmptyStrokeColor(context: Context): Int =
      ContextCompat.getColor(context, R.color.text_input_container_empty_stroke)

    fun getEmptyBackgroundColor(context: Context): Int =
      ContextCompat.getColor(context, R.color.text_input_container_empty_bg)

    fun getFilledBackgroundColor(context: Context): Int =
      ContextCompat.getColor(context, R.color.text_input_container_filled_bg)

    fun getSelectedStrokeColor(context: Context): Int =
      ContextCompat.getColor(context, R.color.text_input_container_selected_stroke)

    fun getTitleColor(context: Context): Int =
      ContextCompat.getColor(context, R.color.text_input_container_title)

    fun getSelectedTitleColor(context: Context): Int =
      ContextCompat.getColor(context, R.color.text_input_container_title_selected)

    private val defaultPadding = 16.dp
    private val defaultStrokeWidth = 1.dp
    private val defaultCornerRadius = 8.dp

    // Gaining focus always gives the focused look. On losing focus, non-empty text keeps the
    // focused look only when isValid is true, so "ab" with isValid false ends in showFilledState,
    // and empty text gives the empty look.
    private fun onEditFocusChanged(container: TextInputContainer, v: View, hasFocus: Boolean) {
      if (hasFocus) {
        container.showFocusedState()
      } else {
        val editText = container.editText

        val length = editText.text.length

        if (length > 0) {
          if (container.isValid) {
            container.showFocusedState()
          } else {
            container.showFilledState()
          }
        } else {
          container.showEmptyState()
        }
      }
    }
  }

  /**
   * setupEditText assigns this from onViewAdded, and applyStyle and the handlers read it, so an
   * EditText child must be added before the first draw.
   */
  lateinit var editText: EditText

  private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
    color = getEmptyBackgroundColor(context)
  }

  private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    color = getSelectedStrokeColor(context)
    strokeWidth = defaultStrokeWidth
  }

  /**
   * invalidateOutline makes the outline provider set in init run again, so the outline keeps
   * matching the drawn box.
   */
  var cornerRadius: Float by Delegates.observable(defaultCornerRadius) { property, oldValue, newValue ->
    invalidateOutline()
  }

  private val boldTypeface = Typeface.create("circe_bold", Typeface.BOLD)
  private val regularTypeface = Typeface.create("circe_regular", Typeface.NORMAL)

  internal open val propertiesHolder = TextInputContainerAnimator(this)

  /**
   * The starting style is assigned directly and never reaches propertiesHolder; only the first
   * setupState call with a different style class hands one over.
   */
  internal open var state: TextInputStyle = TextInputNoUnderlineStyle(this)

  private val posLeft: Float
    get() = 0f

  private val posTop: Float
    get() = 0f

  private val posRight: Float
    get() = width.toFloat()

  private val posBottom: Float
    get() = height.toFloat()

  /**
   * The JVM setter is renamed because the explicit setValid(Boolean) below would otherwise have
   * the same signature as the generated setter.
   */
  @set:JvmName("assignValid")
  var isValid = false

  /**
   * The form screens use; like isValid, it restyles nothing until focus leaves the field.
   */
  fun setValid(valid: Boolean) {
    isValid = valid
  }

  init {
    // ViewGroups skip onDraw by default; without this line the box would never be painted.
    setWillNotDraw(false)
    setOutlineProvider(OutlineProvider(this))
  }

  var titleView: TextView? = null

  private fun drawFill(canvas: Canvas) {
    canvas.drawRoundRect(
        posLeft, posTop, posRight, posBottom,
        cornerRadius, cornerRadius, fillPaint
    )
  }

  private fun drawStroke(canvas: Canvas) {
    // A stroke is centred on its path, so this inset of half of defaultStrokeWidth keeps it inside
    // the view; the inset always uses the fixed default, whatever width applyStyle set.
    canvas.drawRoundRect(
        posLeft + defaultStrokeWidth / 2,
        posTop + defaultStrokeWidth / 2,
        posRight - defaultStrokeWidth / 2,
        posBottom - defaultStrokeWidth / 2,
        cornerRadius, cornerRadius, strokePaint
    )
  }

  private fun setupEditText(editText: EditText) {
    this.editText = editText
    editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
      TextInputContainer.onEditFocusChanged(this@TextInputContainer, v, hasFocus)
    }

    // While the field is focused, each change shows the focused look and reports the text. Changes
    // made without focus follow isBlank, so whitespace-only text counts as empty here, although
    // the focus rule checks only length.
    editText.setOnTextChanged {
      if (editText.hasFocus()) {
        showFocusedState()
        onTextCommitted(it)
      } else {
        val text = editText.text

        if (!text.isBlank()) {
          showFilledState()
        } else {
          showEmptyState()
        }
      }
    }
  }

  open fun applyStyle() {
    strokePaint.strokeWidth = propertiesHolder.getCurrentMarginStart()
    strokePaint.color = propertiesHolder.getCurrentHintColor()
    fillPaint.color = propertiesHolder.getCurrentTextColor()
    editText.setTextColor(propertiesHolder.getCurrentBoxColor())

    elevation = propertiesHolder.getCurrentPaddingTop()

    titleView?.setTextColor(propertiesHolder.getCurrentIconColor())
    titleView?.textSize = propertiesHolder.getCurrentTitleTextSize()
    titleView?.setTopMargin(propertiesHolder.getCurrentPaddingBottom().toInt())
    // A current title size below 12 (say 10) gives a bold, all-caps title; 12 or more (say 14)
    // gives regular, normal case.
    titleView?.typeface = if (propertiesHolder.getCurrentTitleTextSize() < 12) boldTypeface else regularTypeface
    titleView?.isAllCaps = propertiesHolder.getCurrentTitleTextSize() < 12
  }

  /**
   * Applies the same rule as the companion's focus handler, for callers that track focus
   * themselves.
   */
  fun onFocusChanged(focused: Boolean) {
    if (focused) {
      showFocusedState()
    } else {

      val text = editText.text
      val largerZero = text.length > 0

      if (largerZero) {
        if (isValid) {
          showFocusedState()
        } else {
          showFilledState()
        }
      } else {
        showEmptyState()
      }
    }
  }

  internal open fun showEmptyState() {
    // The isInitialized check covers a title child added before the EditText, which gets the
    // borderless style; the large style is used only once an EditText with a blank hint is
    // present.
    if (this::editText.isInitialized && editText.hint.isNullOrBlank()) {
      setupState(TextInputLargeStyle(this))
    } else {
      setupState(TextInputBorderlessStyle(this))
    }
  }

  internal open fun showFilledState() {
    setupState(TextInputCompactStyle(this))
  }

  internal open fun showFocusedState() {
    setupState(TextInputColoredStyle(this))
  }

  override fun onDraw(canvas: Canvas?) {
    // Children are drawn in dispatchDraw, which runs after onDraw, so the box appears beneath
    // them.
    applyStyle()

    super.onDraw(canvas)

    canvas?.apply {
      drawFill(this)
      drawStroke(this)
    }
  }

  override fun onViewAdded(child: View?) {
    super.onViewAdded(child)

    if (child is EditText) {
      setupEditText(child)
    } else if (child is TextInputLayout) {

      // The EditText sits among the children of the layout's first child
      val layoutChildren = child.children
      // Only the direct children of the layout's first child are searched; if no EditText is
      // found, nothing is wired.
      val innerView = (layoutChildren.firstOrNull() as ViewGroup?)?.children?.firstOrNull { it is EditText }

      val innerEditText = innerView as? EditText

      if (innerEditText != null) {
        setupEditText(innerEditText)
      }
    }

    // This runs after every child is added; setupState ignores it when the empty style class is
    // already set.
    showEmptyState()

    if (child is TextView && child !is EditText) {
      titleView = child
    }
  }

  fun setupState(newState: TextInputStyle) {
    // Classes are compared, not instances, so repeating the same kind of state leaves state and
    // propertiesHolder untouched.
    if (newState::class != state::class) {
      state = newState
      propertiesHolder.setState(newState)
    }
  }

  /**
   * Called with the text on each change made while the EditText has focus; it does nothing here.
   */
  open fun onTextCommitted(text: String) {}
}
