/*
 * Request body holding the single non-null email string sent for a change.
 */
package com.daltario.android.network.model

data class ChangeEmailRequest constructor(val email: String)
