/*
 * Holds the bank redirect URLs and GET/POST parameter lists, each starting as null.
 */
package com.daltario.android.model.dto

class BankRedirectVLDto {
    /**
     * The setters are private, so code outside this class can only read these values.
     */
    var declinedEmptyDataUrl: String? = null
        private set
    var pGet: List<String>? = null
        private set
    var pPost: List<String>? = null
        private set
    var successUrl: String? = null
        private set
    var url: String? = null
        private set
}
