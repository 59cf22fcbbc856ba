/*
 * Pairs one OperationDto with two nullable OperationAttributeDto lists, ordinary attributes and
 * system attributes.
 */
package com.daltario.android.network.model

import com.daltario.android.model.dto.OperationAttributeDto
import com.daltario.android.model.dto.OperationDto

data class OperationResponse(
    val operation: OperationDto,
    val attributes: List<OperationAttributeDto>?,
    val systemAttributes: List<OperationAttributeDto>?,
)
