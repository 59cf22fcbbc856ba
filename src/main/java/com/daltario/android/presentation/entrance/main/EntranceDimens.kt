package com.daltario.android.presentation.entrance.main

import app.common.dp

/** Pixels for the given density-independent pixels. */
fun dpToPx(dp: Int): Float = dp.dp
