/*
 * Gathers Retrofit endpoints for a client's profile, push token, logout, private options, PIN,
 * email, phone, avatar and payment limits. Most paths take the client id as a String, while
 * registerPushToken takes a Long, and the avatar endpoints carry no client id in the path.
 * Completable calls only report success or failure, while Single calls decode a body, usually
 * wrapped in Response.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import com.daltario.android.model.dto.client.AccountTypeLimitDto
import com.daltario.android.model.dto.client.AuthProfileRequest
import com.daltario.android.model.dto.references.LimitDto
import com.daltario.android.network.model.AuthProfileActiveRequestResponse
import com.daltario.android.network.model.ChangeEmailRequest
import com.daltario.android.network.model.ChangePhoneRequest
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.ConfirmRequest
import com.daltario.android.network.model.PushTokenRequest
import com.daltario.android.network.model.Response
import com.daltario.android.network.model.SmsCodeFetchResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API для операций с клиентом
 */
interface ClientApi {

    // Получение информации о клиенте
    @GET("clients/byuniqueid/{clientId}")
    fun getClientByUniqueId(@Path("clientId") clientId: String): Completable

    /**
     * Every flag defaults to true, so a Kotlin caller passing only clientId "7" requests
     * clients/7?extended=true&needAvatarMd5FileName=true&needActiveReqPrivChangeType=true&taxStatus=true.
     */
    @GET("clients/{clientId}")
    fun getClientPersonalData(
        @Path("clientId") clientId: String,
        @Query("extended") extended: Boolean = true,
        @Query("needAvatarMd5FileName") needAvatarMd5FileName: Boolean = true,
        @Query("needActiveReqPrivChangeType") needActiveReqPrivChangeType: Boolean = true,
        @Query("taxStatus") taxStatus: Boolean = true
    ): Single<Response<ClientInfoResponse>>

    // Регистрация push-токена
    @POST("clients/{client}/notifications")
    fun registerPushToken(
        @Path("client") clientId: Long,
        @Body request: PushTokenRequest
    ): Completable

    // Выход из аккаунта
    @POST("clients/{client}/logout")
    fun logout(@Path("client") clientId: String): Completable

    // Получение/обновление настроек приватности
    @GET("clients/{client}/options/private")
    fun getPrivateOptions(@Path("client") clientId: String): Single<AuthProfileActiveRequestResponse>

    /**
     * Same path as getPrivateOptions, but sent as a PUT with an AuthProfileRequest body.
     */
    @PUT("clients/{client}/options/private")
    fun updatePrivateOptions(
        @Path("client") clientId: String,
        @Body request: AuthProfileRequest
    ): Completable

    // Операции с ПИН-кодом
    @POST("clients/{client}/pin/{id}")
    fun confirmPinCode(
        @Path("client") clientId: String,
        @Path("id") id: String,
        @Body request: ConfirmRequest
    ): Completable

    // === Операции с email ===
    @PUT("clients/{client}/options/email/change")
    fun changeEmail(
        @Path("client") clientId: String,
        @Body request: ChangeEmailRequest
    ): Completable

    // === Операции с телефоном ===
    @PUT("clients/{client}/change/number")
    fun changePhoneNumber(
        @Path("client") clientId: String,
        @Query("secretKey") secretKey: Boolean = false,
        @Body request: ChangePhoneRequest
    ): Single<Response<SmsCodeFetchResponse>>

    // === Операции с аватаром ===
    @Multipart
    @POST("clients/options/private/avatar")
    fun uploadAvatar(@Part avatar: MultipartBody.Part): Completable

    /**
     * Returns the raw response body, so the caller reads the image bytes and closes the body
     * itself.
     */
    @GET("clients/options/private/avatar")
    fun getAvatar(): Single<ResponseBody>

    /**
     * Like the other avatar calls, it names no client in the path.
     */
    @DELETE("clients/options/private/avatar")
    fun deleteAvatar(): Completable

    // === Получение информации о лимитах и суммах платежей ===
    @GET("clients/{clientId}/min-max-payment-sum")
    fun getClientMinMaxPaymentSum(
        @Path("clientId") clientId: String,
        @Query("cash_source_list") cashSourceList: List<Long>,
        @Query("currency") currency: String,
        @Query("operation_type") operationType: String = "PAYMENT"
    ): Single<Response<List<LimitDto>>>

    /**
     * Differs from getClientMinMaxPaymentSum only in the uniq-id path segment and the RECEIPT
     * default for operation_type. Retrofit repeats cash_source_list once per element, so clientId
     * "7" with the list [1, 2] and the default becomes
     * clients/uniq-id/7/min-max-payment-sum?cash_source_list=1&cash_source_list=2&currency=...&operation_type=RECEIPT.
     */
    @GET("clients/uniq-id/{clientId}/min-max-payment-sum")
    fun getVisitLinkMinMaxPaymentSum(
        @Path("clientId") clientId: String,
        @Query("cash_source_list") cashSourceList: List<Long>,
        @Query("currency") currency: String,
        @Query("operation_type") operationType: String = "RECEIPT"
    ): Single<Response<List<LimitDto>>>

    /**
     * Carries no client id; the limits are selected only by cash source and currency ids, both
     * sent as strings.
     */
    @GET("clients/options/limit/info/all/groups")
    fun getAccountTypeLimits(
        @Query("cashSourceId") cashSourceId: String,
        @Query("currencyId") currencyId: String
    ): Single<Response<List<AccountTypeLimitDto>>>
}
