/*
 * Holds one integer code, compared by value as a data class.
 */
package com.daltario.android.network.model

data class Result (val code: Int)
