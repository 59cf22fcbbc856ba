/*
 * Declares a Retrofit POST that confirms a PIN for a client and confirmation id, completing
 * without a body.
 */
package app.api

import com.daltario.android.network.model.ConfirmRequest
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PinConfirmationService {

    @POST("clients/{client}/pin/{id}")
    fun confirmPin(@Path("client") clientNumber: String, @Path("id") confirmationId: String, @Body request: ConfirmRequest): Completable

}
