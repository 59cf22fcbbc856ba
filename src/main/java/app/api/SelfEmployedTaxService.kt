package app.api

import com.daltario.android.network.model.TaltaLiaRequest
import com.daltario.android.network.model.TaltaLiaResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SelfEmployedTaxService {

    @GET("clients/tax/selfemployed/info")
    fun getSelfEmployedInfo(): Single<TaltaLiaResponse>

    /**
     * The update replies with the same TaltaLiaResponse type as the info request.
     */
    @POST("clients/tax/selfemployed/update")
    fun updateSelfEmployed(@Body request: TaltaLiaRequest): Single<TaltaLiaResponse>
}
