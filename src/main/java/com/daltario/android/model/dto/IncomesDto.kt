/*
 * Wraps a nullable list of IncomeDto, where null stays distinct from empty.
 */
package com.daltario.android.model.dto

data class IncomesDto (val dtoIncomeList: List<IncomeDto>?)
