/*
 * Generic page of results whose fields can be read from outside but set only inside this class.
 */
package com.daltario.android.network.model

class PaginationResponse<T> {
    var total: Int = 0
        private set
    var page: Int = 0
        private set
    var pageSize: Int = 0
        private set
    var numberOfPages: Int = 0
        private set
    /**
     * Holds null rather than an empty list until it is set.
     */
    var values: List<T>? = null
        private set
}
