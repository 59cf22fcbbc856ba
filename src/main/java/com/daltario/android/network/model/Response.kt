/*
 * Generic wrapper pairing an optional payload with a request result.
 */
package com.daltario.android.network.model

class Response<T> {
    var data: T? = null
        private set

    var result: RequestResult? = null
        private set
}
