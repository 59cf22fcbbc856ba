/*
 * Response wrapper with one mutable, nullable operation that stays null until assigned.
 */
package com.daltario.android.model.dto

class DataOperationResponse {
    var operation: OperationDto? = null
}
