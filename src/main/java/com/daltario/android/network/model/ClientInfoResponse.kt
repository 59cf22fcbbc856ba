/*
 * Response body that bundles a client's profile data with its accounts and related status objects
 * in one immutable value.
 */
package com.daltario.android.network.model

import com.daltario.android.model.dto.client.AccountDto
import com.daltario.android.model.dto.client.ClientDto
import com.daltario.android.model.dto.client.ClientGroupDto
import com.daltario.android.model.dto.client.MenuProfileDto
import com.daltario.android.model.dto.client.TaxStatusDto

/**
 * Only accounts is non-nullable, so an empty list is the no-accounts case, while every other field
 * can be null and needs a check before use.
 */
data class ClientInfoResponse(val client: ClientDto?,
                              val accounts: List<AccountDto>,
                              val clientGroup: ClientGroupDto?,
                              val taxStatus: TaxStatusDto?,
                              val avatarMd5FileName: String?,
                              val menuProfile: MenuProfileDto?,
                              val activeReqPrivChangeType: String?)
