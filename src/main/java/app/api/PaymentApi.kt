/*
 * Declares payment endpoints keyed by numeric client and operation ids: creating a payment,
 * reading an operation's state, and confirming a payment without a check.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import com.daltario.android.model.dto.DataOperationResponse
import com.daltario.android.model.dto.OperationStatusResponse
import com.daltario.android.model.dto.PaymentDto
import com.daltario.android.model.dto.references.ConfirmPaymentRequest
import com.daltario.android.network.model.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API для операций с платежами
 */
interface PaymentApi {

    /**
     * The ids here are Long, unlike the String client ids used by most other APIs.
     */
    @GET("clients/{client}/payment/operation/{id}/state")
    fun getPaymentOperationState(
        @Path("client") clientId: Long,
        @Path("id") operationId: Long
    ): Single<OperationStatusResponse>

    @POST("clients/{client}/payment/{id}/confirm/without/check")
    fun confirmPaymentWithoutCheck(
        @Path("client") clientId: Long,
        @Path("id") paymentId: Long,
        @Body request: ConfirmPaymentRequest
    ): Completable

    /**
     * VlPaymentApi.createVlPayment posts to this same path, adding a Pci-Dss-Data header and
     * sending a PaymentVLDto body.
     */
    @POST("clients/{client}/payment")
    fun createPayment(
        @Path("client") clientId: Long,
        @Body request: PaymentDto
        ): Single<Response<DataOperationResponse>>
}
