/*
 * Posts a close request for the given client and decodes the reply as a Response holding a
 * SendCodeResponse.
 */
package app.api

import io.reactivex.Single
import com.daltario.android.model.dto.SendCodeResponse
import com.daltario.android.network.model.Response
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API для закрытия клиента
 */
interface CloseClientApi {

    @POST("clients/{client}/close")
    fun closeClient(@Path("client") clientId: String): Single<Response<SendCodeResponse>>
}
