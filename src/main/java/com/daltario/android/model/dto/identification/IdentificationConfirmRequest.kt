/*
 * Holds one confirmation request: a required client id, an optional pinHash and nullable flag
 * fields.
 */
package com.daltario.android.model.dto.identification

data class IdentificationConfirmRequest(
    val client: Long,
    val needActiveReqPrivChangeType: Boolean?,
    val needAlienWalletPossibilit: Boolean?,
    val needExtendedClientInf: Boolean?,
    val needPartnerCounter: Boolean?,
    val needTaxStatu: Boolean?,
    val pinHash: String?,
)
