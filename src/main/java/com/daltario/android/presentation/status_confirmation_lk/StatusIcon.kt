/*
 * Names the states the LK confirmation screen can show as its header icon.
 */
package com.daltario.android.presentation.status_confirmation_lk

enum class StatusIcon {
    FILLING, SENDING, ERROR, SUCCESS
}
