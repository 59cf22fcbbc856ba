/*
 * Declares the Retrofit endpoints for sign-in, password recovery, registration and offer
 * acceptance, each returning an RxJava Single or Completable. Several flows take two steps: a
 * first call such as requestPasswordRecovery or sendRegistrationSms returns a code-fetch response,
 * and a follow-up call takes an id in its path plus a ConfirmRequest body.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.ConfirmLoginRequest
import com.daltario.android.network.model.ConfirmRequest
import com.daltario.android.network.model.LoginCodeResponse
import com.daltario.android.network.model.LoginRequest
import com.daltario.android.network.model.PhoneRequest
import com.daltario.android.network.model.RecoveryPasswordRequest
import com.daltario.android.network.model.RegistrationRequest
import com.daltario.android.network.model.Response
import com.daltario.android.network.model.SmsCodeFetchResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthApi {
    /**
     * Shares its POST path with loginClient; the two differ only in the type the reply is decoded
     * into.
     */
    @POST("clients/login/secure")
    fun login(@Body request: LoginRequest): Single<Response<LoginCodeResponse>>

    @POST("clients/login/pin/{id}")
    fun confirmLoginPin(
        @Path("id") id: String,
        @Body request: ConfirmLoginRequest
    ): Single<Response<ClientInfoResponse>>

    @POST("clients/login/secure")
    fun loginClient(@Body request: LoginRequest): Single<Response<ClientInfoResponse>>

    @POST("clients/passwordrecovery")
    fun requestPasswordRecovery(@Body request: PhoneRequest): Single<Response<SmsCodeFetchResponse>>

    /**
     * As a Completable it completes on a successful status and signals an error otherwise, so no
     * reply body is read.
     */
    @POST("clients/passwordrecovery/sms/confirm/{id}")
    fun confirmPasswordRecoverySms(
        @Path("id") id: String,
        @Body request: ConfirmRequest
    ): Completable

    @POST("clients/passwordrecovery/set/new/by/accepted/pin/{id}")
    fun setNewPassword(
        @Path("id") id: String,
        @Body request: RecoveryPasswordRequest
    ): Completable

    @POST("clients/registration")
    fun register(@Body request: RegistrationRequest): Completable

    /**
     * Unlike the other methods here, the phone number goes into the URL path and the reply is not
     * wrapped in Response.
     */
    @PUT("clients/registration/sms/send/{phone}")
    fun sendRegistrationSms(@Path("phone") phone: String): Single<SmsCodeFetchResponse>

    @POST("clients/registration/sms/confirm/{id}")
    fun confirmRegistrationSms(
        @Path("id") id: String,
        @Body request: ConfirmRequest
    ): Completable

    /**
     * A Kotlin caller that omits pinConfirm sends pinConfirm=false as a query parameter.
     */
    @PUT("clients/{client}/oferta/accept")
    fun acceptNewOffer(
        @Path("client") client: String,
        @Query("pinConfirm") pinConfirm: Boolean = false
    ): Completable
}
