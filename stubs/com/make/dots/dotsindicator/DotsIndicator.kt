// Stands for the dots indicator widget of the "dotsindicator" library (not served by any registry
// here): a row of dots, one per page of a ViewPager, the current page's dot drawn in the accent
// colour, following the pager as it is swiped.
package com.make.dots.dotsindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var dotColor: Int = Color.LTGRAY
    var selectedDotColor: Int = Color.DKGRAY

    private var pager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = refreshDots()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setViewPager(viewPager: ViewPager) {
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        viewPager.addOnPageChangeListener(pageListener)
        refreshDots()
    }

    /** The dot of the pager's current page, or -1 without a pager. */
    val selectedDot: Int
        get() = pager?.currentItem ?: -1

    private fun refreshDots() {
        val count = pager?.adapter?.count ?: 0
        while (childCount > count) removeViewAt(childCount - 1)
        while (childCount < count) addView(newDot())
        for (i in 0 until childCount) {
            ((getChildAt(i).background) as GradientDrawable)
                .setColor(if (i == selectedDot) selectedDotColor else dotColor)
        }
    }

    private fun newDot(): View {
        val size = (8 * resources.displayMetrics.density).toInt()
        return View(context).apply {
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
        }
    }
}
