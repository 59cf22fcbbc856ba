/*
 * Groups the reference lists in one response object with a version number; values start at 0 and
 * null.
 */
package com.daltario.android.model.dto.references

class ReferencesResponse {
    /**
     * Every setter here is private, so outside code can only read these fields.
     */
    var version: Long = 0
        private set
    var services: List<ServiceDto>? = null
        private set
    var operationTypes: List<OperationTypeDto>? = null
        private set
    var commissionProfiles: List<CommissionProfileDto>? = null
        private set
    var cashSources: List<CashSourceDto>? = null
        private set
    var currencies: List<CurrencyDto>? = null
        private set
    var menuItems: List<MenuItemDto>? = null
        private set
}
