package app.common

import android.content.Context

/** The money box row's form of reportDaysRemaining: the context it reads its texts from is the receiver. */
fun Context.reportDaysRemaining(epoch: Long, action: (message: String, isError: Boolean) -> Unit) =
    reportDaysRemaining(this, epoch, action)
