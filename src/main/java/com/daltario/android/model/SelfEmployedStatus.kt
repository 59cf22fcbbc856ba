/*
 * Holds the string status codes returned by a self-employment check, along with a mapping from
 * each status to the string resource for its error message.
 */
package com.daltario.android.model

import com.selfwork.android.R

object SelfEmployedStatus {
    const val YES = "YES"
    const val NO = "NO"
    const val ALIEN_INN = "ALIEN_INN"
    const val NO_PERMISSION = "NO_PERMISSION"
    const val NOT_FOUND = "NOT_FOUND"
    const val NOT_MATCH = "NOT_MATCH"
    const val NOT_READY = "NOT_READY"
    const val NOT_READY_PERMISSION_REQUESTED = "NOT_READY_PERMISSION_REQUESTED"
    const val ERROR = "ERROR"

    /**
     * YES has no branch of its own, so like NOT_FOUND, NOT_READY, ERROR or any unknown string it
     * falls to the _error_other text; only NO, ALIEN_INN, NO_PERMISSION and NOT_MATCH get specific
     * messages.
     */
    fun getErrorMessage(status: String): Int {
        return when (status) {
            ERROR -> R.string.self_employed_status_error_other
            NO -> R.string.self_employed_status_error_no
            ALIEN_INN -> R.string.self_employed_status_error_alien_inn
            NO_PERMISSION -> R.string.self_employed_status_error_no_permission
            NOT_FOUND -> R.string.self_employed_status_error_other
            NOT_MATCH -> R.string.self_employed_status_error_not_match
            NOT_READY -> R.string.self_employed_status_error_other
            NOT_READY_PERMISSION_REQUESTED -> R.string.self_employed_status_error_other
            else -> R.string.self_employed_status_error_other
        }
    }
}
