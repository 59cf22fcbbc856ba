/*
 * Declares Retrofit endpoints for Pay It items: creating them, validating links, listing boxes by
 * type, deleting and updating. Every call decodes a Response wrapper, and create and update return
 * a String inside it.
 */
package app.api

import io.reactivex.Single
import com.daltario.android.model.dto.PayItDto
import com.daltario.android.network.model.RequestMoneyRequest
import com.daltario.android.network.model.RequestStorefront
import com.daltario.android.network.model.Response
import com.daltario.android.network.model.ValidateLinkResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PayItApi {
    /**
     * createPayIt posts to this same path with a RequestMoneyRequest body, so the two calls differ
     * only in body type.
     */
    @POST("clients/pay-it")
    fun createPayItStorefront(@Body request: RequestStorefront): Single<Response<String>>

    @GET("clients/pay-it/link-validate")
    fun validatePayItLink(
        @Query("link") link: String,
        @Query("payItType") payItType: String
    ): Single<Response<ValidateLinkResponse>>

    @POST("clients/pay-it")
    fun createPayIt(@Body request: RequestMoneyRequest): Single<Response<String>>

    @GET("clients/pay-it/boxes")
    fun getPayItBoxes(@Query("type") type: String): Single<Response<List<PayItDto>>>

    /**
     * payItType is sent as a query parameter next to the uuid in the path, and the reply carries
     * no data (Unit).
     */
    @DELETE("clients/pay-it/{uuid}")
    fun deletePayIt(
        @Path("uuid") uuid: String,
        @Query("payItType") payItType: String
    ): Single<Response<Unit>>

    @PUT("clients/pay-it/update/{uuid}")
    fun updatePayIt(
        @Path("uuid") uuid: String,
        @Query("payItType") payItType: String,
        @Body request: RequestStorefront
    ): Single<Response<String>>
}
