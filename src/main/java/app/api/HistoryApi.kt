package app.api

import io.reactivex.Single
import com.daltario.android.model.dto.MoneyRequestDto
import com.daltario.android.network.model.OperationResponse
import com.daltario.android.network.model.PaginationRequest
import com.daltario.android.network.model.PaginationResponse
import com.daltario.android.network.model.Response
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API для работы с историей транзакций
 */
interface HistoryApi {

    /**
     * Получение истории транзакций с пагинацией
     */
    @POST("clients/{client}/history")
    fun getHistory(
        @Path("client") clientId: String,
        @Body request: PaginationRequest
    ): Single<Response<PaginationResponse<OperationResponse>>>

    /**
     * Получение PDF чека по ID платежа
     */
    @GET("clients/{client}/payment/check-by-id/{id}/to-pdf")
    fun getCheckPdf(
        @Path("client") clientId: String,
        @Path("id") paymentId: String
    ): Single<ResponseBody>
    
    /**
     * Получение истории Pay It запросов с пагинацией
     */
    @POST("clients/pay-it/history")
    fun getPayItHistory(@Body request: PaginationRequest): Single<Response<PaginationResponse<MoneyRequestDto>>>
}
