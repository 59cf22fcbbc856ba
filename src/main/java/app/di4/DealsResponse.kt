/*
 * Wraps the deals list a response carries, which may be null.
 */
package app.di4

import com.daltario.android.model.dto.DealDto

/**
 * Callers must handle a null deals list.
 */
data class DealsResponse(val deals: List<DealDto>?)
