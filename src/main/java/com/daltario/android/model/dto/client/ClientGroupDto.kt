package com.daltario.android.model.dto.client

import com.daltario.android.model.dto.IdDto

/**
 * ClientGroup — класс группы клиентов
 */
data class ClientGroupDto (
        val accountConstraintProfile : IdDto?,
        val balanceLimit : Int,
        val code: String?,
        val id: Long,
        val localizableEntityInstance : IdDto?,
        val menuProfile : IdDto?,
        val name : String?,
        val useDefault : Boolean
)
