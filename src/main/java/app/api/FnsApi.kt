/*
 * Declares Retrofit endpoints under the fns path for certificates, deals, incomes, partner
 * unbinding and deal cancellation. The certificate calls return a raw ResponseBody for the caller
 * to read, while the deal and income calls decode typed models without the Response wrapper.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import app.di4.DealsResponse
import com.daltario.android.model.dto.DealDto
import com.daltario.android.model.dto.IncomesDto
import com.daltario.android.network.model.CancelDealRequest
import com.daltario.android.network.model.DraleNorDto
import com.daltario.android.network.model.DraleNorResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FnsApi {
    
    @GET("clients/fns/certificate/registration")
    fun getRegistrationCertificate(): Single<ResponseBody>
    
    @GET("clients/fns/certificate/income-statement/{year}")
    fun getIncomeStatement(
        @Path("year") year: String
    ): Single<ResponseBody>
    
    /**
     * dateFrom and dateTo are sent as Long numbers, and limit and offset page the results:
     * limit=20&offset=40 skips the first two pages of 20.
     */
    @GET("clients/{client}/fns/deals")
    fun getDeals(
        @Path("client") client: String,
        @Query("dateFrom") dateFrom: Long,
        @Query("dateTo") dateTo: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<DealsResponse>
    
    /**
     * Uses the same GET path and query as TaxApi.getMonthsTaxes, but decodes the reply as
     * IncomesDto.
     */
    @GET("clients/{client}/fns/incomes")
    fun getIncomes(
        @Path("client") client: String,
        @Query("maxMonth") maxMonth: Int,
        @Query("year") year: Int
    ): Single<IncomesDto>
    
    @POST("clients/{client}/fns/deals")
    fun registerIncome(
        @Path("client") client: String,
        @Body request: DraleNorDto
    ): Single<DraleNorResponse>
    
    @GET("clients/{client}/fns/deals/{id}")
    fun getDeal(
        @Path("client") client: String,
        @Path("id") id: String,
        @Query("operationTime") operationTime: Long
    ): Single<DealDto>

    @POST("clients/{client}/fns/partner/unbind")
    fun unbindPartner(@Path("client") clientId: String): Completable

    @HTTP(method = "DELETE", path = "clients/{client}/fns/deals/{id}", hasBody = true)
    fun cancelDeal(
        @Path("client") clientId: String,
        @Path("id") id: String,
        @Body request: CancelDealRequest
    ): Completable
}
