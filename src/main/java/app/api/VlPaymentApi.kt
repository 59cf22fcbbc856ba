/*
 * Creates a payment with a PaymentVLDto body and passes the pciDssData string in the Pci-Dss-Data
 * request header.
 */
package app.api

import io.reactivex.Single
import com.daltario.android.model.dto.DataVLOperationResponse
import com.daltario.android.model.dto.PaymentVLDto
import com.daltario.android.network.model.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface VlPaymentApi {

    /**
     * Same path as PaymentApi.createPayment.
     */
    @POST("clients/{client}/payment")
    fun createVlPayment(
        @Header("Pci-Dss-Data") pciDssData: String,
        @Path("client") clientId: Long,
        @Body request: PaymentVLDto
    ): Single<Response<DataVLOperationResponse>>
}
