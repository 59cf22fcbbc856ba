package com.daltario.android.model.dto.client

/**
 * ClientParam — класс параметров клиента
 */
data class ClientParamDto (
        val flags : Int,
        val id : Long,
        val maxCountDevices : Int,
        val name : String?,
        val paidSMSDefault : Int,
        val paidSMSPrice : Int
)
