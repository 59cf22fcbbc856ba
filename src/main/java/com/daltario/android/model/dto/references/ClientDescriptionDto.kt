/*
 * Groups a client, its accounts and its client group; client and group may be null, the account
 * list never.
 */
package com.daltario.android.model.dto.references

import com.daltario.android.model.dto.client.AccountDto
import com.daltario.android.model.dto.client.ClientDto
import com.daltario.android.model.dto.client.ClientGroupDto

data class ClientDescriptionDto(
    val client: ClientDto?,
    val accounts: List<AccountDto>,
    val clientGroupDto: ClientGroupDto?
)
