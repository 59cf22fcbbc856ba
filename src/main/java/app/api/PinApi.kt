/*
 * Confirms a PIN by id for a client and requests that a PIN acceptance be resent.
 */
package app.api

import io.reactivex.Completable
import com.daltario.android.network.model.ConfirmRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API для операций с ПИН-кодом
 */
interface PinApi {

    @POST("clients/{client}/pin/{id}")
    fun confirmPinCode(
        @Path("client") clientId: String,
        @Path("id") id: String,
        @Body request: ConfirmRequest
    ): Completable

    /**
     * The path sits under system/ and names only the PIN id, not the client.
     */
    @POST("system/pinaccept/resend/{id}")
    fun resendPinAccept(@Path("id") pinId: String): Completable
}
