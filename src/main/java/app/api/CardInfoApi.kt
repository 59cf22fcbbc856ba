/*
 * Fetches card details for a bin sent as a query parameter.
 */
package app.api

import io.reactivex.Single
import com.daltario.android.model.dto.CardInfoDto
import retrofit2.http.GET
import retrofit2.http.Query

interface CardInfoApi {

    @GET("cardinfo/info")
    fun getCardInfo(@Query("bin") bin: String): Single<CardInfoDto>

}
