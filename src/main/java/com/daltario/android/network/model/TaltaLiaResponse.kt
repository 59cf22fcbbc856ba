/*
 * Response holding nullable data alongside a result that is always present.
 */
package com.daltario.android.network.model

data class TaltaLiaResponse(
    val data: Data?,
    val result: Result
)
