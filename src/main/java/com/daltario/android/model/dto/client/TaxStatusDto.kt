package com.daltario.android.model.dto.client

/**
 * TaxStatus — класс
 * (Самозанятие: сведения о становлении на учет в качестве самозанятого гражданина)
 */
data class TaxStatusDto (
        val clientId : Long,
        val dateUpdate : String?,
        val inn : String?,
        val selfEmployedStatus : String?
)
