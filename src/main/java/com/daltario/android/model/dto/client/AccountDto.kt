/*
 * Describes a client account: its number, owning client and account type as id references,
 * currency, balance, realBalance and reserve; only the three dates, maintenanceSystem, name and
 * both blocked flags may be null.
 */
package com.daltario.android.model.dto.client

import com.daltario.android.model.dto.IdDto
import com.daltario.android.model.dto.references.CurrencyDto

data class AccountDto(
        val id: Long,
        val accountNumber: String,
        val client: IdDto,
        val balance: Int,
        val dateAdd: String?,
        val dateLastPay: String?,
        val dateUpdate: String?,
        val maintenanceSystem: String?,
        val name: String?,

        val currency: CurrencyDto,

        val clientAccountType: IdDto,

        val realBalance: Int,
        val reserve: Int,
        val blockedSub: Boolean?,
        val blockedAdd: Boolean?
)
