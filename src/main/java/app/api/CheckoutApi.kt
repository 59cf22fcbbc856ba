package app.api

import io.reactivex.Completable
import io.reactivex.Single
import com.daltario.android.model.dto.identification.IdentificationDataDto
import com.daltario.android.network.model.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * API для работы с приватными опциями клиента
 */
interface CheckoutApi {

    /**
     * Получение данных идентификации по checkout-запросу
     */
    @GET("clients/{client}/options/private/checkout-request")
    fun getCheckoutRequest(@Path("client") clientId: String): Single<Response<IdentificationDataDto>>

    /**
     * Удаление приватных опций клиента
     */
    @DELETE("clients/{client}/options/private")
    fun deletePrivateOptions(@Path("client") clientId: String): Completable
}
