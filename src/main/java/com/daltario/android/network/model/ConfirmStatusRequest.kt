/*
 * Request body carrying a single non-null inn string.
 */
package com.daltario.android.network.model

data class ConfirmStatusRequest constructor(val inn: String)
