/*
 * Plays the check animation once per checked state: show acts only on the first call since the
 * last hide, and hide acts only while checked.
 */
package com.daltario.android.widgets

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import app.common.invisible
import app.common.show
import com.selfwork.android.R

class ValidationMark(context: Context?, attrs:AttributeSet?)
    : ImageView(context, attrs) {
    
    private var checked:Boolean = false

    init {
        setImageResource(R.drawable.ic_check_anim)

        invisible()
    }

    fun hide() {
        if (checked) {
            invisible()
        }

        checked = false
    }

    fun show() {
        // Inside, the cast to View calls the app.common show extension rather than this method,
        // which would recurse. The drawable must still be the AnimatedVectorDrawable set in init.
        if (!checked) {
            (this as android.view.View).show()

            (drawable as AnimatedVectorDrawable).start()
        }

        checked = true
    }

}
