/*
 * Wraps a non-null list of TaxDto entries under dtoIncomeList.
 */
package com.daltario.android.network.model

import com.daltario.android.model.dto.TaxDto

data class MonthsTaxesResponse(
    val dtoIncomeList: List<TaxDto>,
)
