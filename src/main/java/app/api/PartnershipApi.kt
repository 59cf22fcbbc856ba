/*
 * Declares Retrofit endpoints for a client's partnerships: listing them, fetching partner payouts,
 * confirming or declining partner requests, updating the payout bank card, and handling
 * partnership documents. A document can be listed, fetched, downloaded as raw bytes, then signed
 * or declined; signing returns a SignDocumentResponse, and confirmSignPin posts the PIN for it.
 * Most paths combine client, platform and an entity id.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import com.daltario.android.model.dto.PartnerPaymentsResponse
import com.daltario.android.model.dto.PartnershipDocumentResponse
import com.daltario.android.model.dto.PartnershipsDto
import com.daltario.android.model.dto.SignDocumentResponse
import com.daltario.android.model.dto.UpdatePaymentCardRequest
import com.daltario.android.model.dto.references.PartnershipDocumentDto
import com.daltario.android.network.model.ConfirmRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API для партнерских операций
 */
interface PartnershipApi {

    @GET("clients/{client}/partnerships")
    fun getPartnerships(@Path("client") clientId: String): Single<PartnershipsDto>

    /**
     * The URL places platform before partner while the parameters list partner first; Retrofit
     * fills path segments by name, so the order of parameters does not matter.
     */
    @GET("clients/{client}/partnerships/{platform}/partners/{partner}/payouts")
    fun getPartnerPayouts(
        @Path("client") clientId: String,
        @Path("partner") partnerId: String,
        @Path("platform") platform: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Single<PartnerPaymentsResponse>

    /**
     * requestId is a String here but a Long in declinePartnerRequest; both are written into the
     * same path segment.
     */
    @POST("clients/{client}/partnerships/{platform}/requests/{request}/confirm")
    fun confirmPartnerRequest(
        @Path("client") clientId: String,
        @Path("platform") platform: String,
        @Path("request") requestId: String,
        @Body request: UpdatePaymentCardRequest
    ): Completable

    @POST("clients/{client}/partnerships/{platform}/requests/{request}/decline")
    fun declinePartnerRequest(
        @Path("client") clientId: String,
        @Path("platform") platform: String,
        @Path("request") requestId: Long
    ): Completable

    /**
     * Uses the same UpdatePaymentCardRequest body as confirmPartnerRequest, but targets an
     * existing partnership by its numeric id.
     */
    @PUT("clients/{client}/partnerships/{platform}/{partnershipId}/bankcard")
    fun updatePartnerBankCard(
        @Path("client") clientId: String,
        @Path("platform") platform: String,
        @Path("partnershipId") partnershipId: Long,
        @Body request: UpdatePaymentCardRequest
    ): Completable

    @GET("clients/{client}/partnerships/documents")
    fun getPartnershipDocuments(@Path("client") clientId: String): Single<PartnershipDocumentResponse>

    @GET("clients/{client}/partnerships/{platform}/documents/{document}")
    fun getPartnershipDocument(
        @Path("client") clientId: String,
        @Path("platform") platform: String,
        @Path("document") documentId: String
    ): Single<PartnershipDocumentDto>

    /**
     * Returns the raw ResponseBody, so reading and closing the file stream is left to the caller.
     */
    @GET("clients/{client}/partnerships/{platform}/documents/{document}/download")
    fun downloadPartnershipDocument(
        @Path("client") clientId: String,
        @Path("platform") platform: String,
        @Path("document") documentId: String
    ): Single<ResponseBody>

    @POST("clients/{client}/partnerships/{platform}/documents/{document}/sign")
    fun signPartnershipDocument(
        @Path("client") clientId: String,
        @Path("platform") platform: String,
        @Path("document") documentId: String
    ): Single<SignDocumentResponse>

    /**
     * Posts to the same clients/{client}/pin/{id} path as ClientApi.confirmPinCode and
     * PinApi.confirmPinCode, but decodes the reply as a SignDocumentResponse instead of ignoring
     * it.
     */
    @POST("clients/{client}/pin/{id}")
    fun confirmSignPin(
        @Path("client") clientId: String,
        @Path("id") pinId: String,
        @Body request: ConfirmRequest
    ): Single<SignDocumentResponse>

    @POST("clients/{client}/partnerships/{platform}/documents/{document}/decline")
    fun declinePartnershipDocument(
        @Path("client") clientId: String,
        @Path("platform") platform: String,
        @Path("document") documentId: String
    ): Completable
}
