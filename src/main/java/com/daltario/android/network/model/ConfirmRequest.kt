/*
 * Request body with two optional PIN hashes, each defaulting to null.
 */
package com.daltario.android.network.model

data class ConfirmRequest constructor(val pinHash1: String? = null, val pinHash2: String? = null)
