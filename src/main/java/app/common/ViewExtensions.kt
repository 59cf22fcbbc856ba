package app.common

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlin.math.abs
import mask.MatchMode

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** Hides the view but keeps its place in the layout (INVISIBLE). */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** True while the view's own visibility is VISIBLE. */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** Shows the view when isVisible is true, otherwise gives it the hidden visibility (GONE unless told). */
fun View.showOrSetVisibility(isVisible: Boolean, visibility: Int = View.GONE) {
    this.visibility = if (isVisible) View.VISIBLE else visibility
}

/** Fades the view in (shown) or out (then GONE); a fade-out still running is cancelled and faded back in. */
fun View.setVisibilityAnimated(visibility: Boolean) {
    animate().cancel()
    if (visibility == isVisible()) {
        if (visibility) animate().alpha(1F).setDuration(200L).start()
        return
    }
    if (visibility) {
        alpha = 0F
        show()
        animate().alpha(1F).setDuration(200L).start()
    } else {
        animate().alpha(0F).setDuration(200L).withEndAction { hide() }.start()
    }
}

/** This many dp in pixels of the device's screen. */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** Inflates the layout with this group as parent, without attaching it. */
fun ViewGroup.inflate(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)

/** Sets the top margin, in pixels, of a view whose layout params have margins. */
fun View.setTopMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = margin
        layoutParams = it
    }
}

/** Sets the bottom margin, in pixels, of a view whose layout params have margins. */
fun View.setBottomMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = margin
        layoutParams = it
    }
}

/** Sets the top padding, in pixels, keeping the other paddings. */
fun View.setPaddingTop(padding: Int) = setPadding(paddingLeft, padding, paddingRight, paddingBottom)

/** Draws a line through the text. */
fun TextView.strikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/** Underlines the text. */
fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/** Tints the image with a colour resource. */
fun ImageView.setTintColorRes(@ColorRes color: Int) {
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

/** Runs action on a click, ignoring clicks that come within intervalMs of the last one it ran. */
fun View.setOnDebouncedClickListener(intervalMs: Long = 1000L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= intervalMs) {
            lastClick = now
            action(it)
        }
    }
}

/** Draws the laid-out view into a new bitmap of its size. */
fun View.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** Loads the image at url into this view, showing placeholder until it comes (and if it fails). */
fun ImageView.loadImageWithPlaceholder(url: String, @DrawableRes placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}

/** Calls action with the whole text after every change. */
fun TextView.setOnTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = action(s?.toString().orEmpty())
    })
}

/** Drops the zeros typed before a number's first digit ("007" becomes "7"; "0" and "0,5" stay). */
fun EditText.removeLeadingZeros() {
    setOnTextChanged { text ->
        val trimmed = text.replaceFirst(Regex("^0+(?=\\d)"), "")
        if (trimmed != text) {
            setText(trimmed)
            setSelection(trimmed.length)
        }
    }
}

/** Formats what is typed with the mask (input-mask notation) and passes each formatted text to onTextChanged. */
fun EditText.applyMask(format: String, onTextChanged: ((String) -> Unit)? = null): MaskTextWatcher =
    MaskTextWatcher.createDefault(this, format, emptyList(), MatchMode.WHOLE_STRING, onTextChanged?.let { action ->
        object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) = action(formattedValue)
        }
    }) { _, _ -> }

/** Calls action with each newly selected tab. */
fun TabLayout.setOnTabSelected(action: (TabLayout.Tab?) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) = action(tab)
        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    })
}

/** Calls action with the position of each selected item. */
fun Spinner.setOnItemSelected(action: (Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = action(position)
        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
}

/** Calls action with position, offset and offset in pixels while the pager scrolls. */
fun setOnPageScrolled(pager: ViewPager, action: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit) {
    pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            action(position, positionOffset, positionOffsetPixels)
    })
}

/** Fades the header's underlay and icon out as the app bar collapses, and back in as it opens. */
fun setupHidingHeader(appBarLayout: AppBarLayout, underlay: View, icon: View) {
    appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
        val shown = 1F - abs(offset).toFloat() / bar.totalScrollRange.coerceAtLeast(1)
        underlay.alpha = shown
        icon.alpha = shown
    })
}

/** Blinks the view (quick fade out and in) to mark that its content changed. */
fun View.animateChange() {
    animate().cancel()
    animate().alpha(0F).setDuration(100L).withEndAction {
        animate().alpha(1F).setDuration(100L).start()
    }.start()
}

/** How far views travel while they slide and fade. */
object SlideDefaults {
    /** The slide distance in pixels. */
    fun translationOffset(): Float = 30.dp
}
