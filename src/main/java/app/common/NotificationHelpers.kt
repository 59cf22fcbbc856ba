package app.common

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of the resource, as notifications take it. */
fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
