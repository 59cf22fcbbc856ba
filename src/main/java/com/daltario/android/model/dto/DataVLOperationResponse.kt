/*
 * Response wrapper whose bankRedirect is read-only outside the class while operation is freely
 * settable; both start null.
 */
package com.daltario.android.model.dto

class DataVLOperationResponse {
    var bankRedirect: BankRedirectVLDto? = null
        private set
    var operation: OperationDto? = null
}
