package com.daltario.android.widgets

/** Plays the check mark, in the call form the PIN-change screen uses; show() runs the animation. */
fun ValidationMark.animateMark() = show()

/** show() and hide() in the call form the e-mail change screen uses. */
fun ValidationMark.showMark() = show()

fun ValidationMark.hideMark() = hide()
