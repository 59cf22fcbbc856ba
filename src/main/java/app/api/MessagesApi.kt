/*
 * Pages through a client's incoming messages and marks one or all of them read.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import com.daltario.android.model.dto.MessageDto
import com.daltario.android.network.model.PaginationResponse
import com.daltario.android.network.model.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MessagesApi {
    
    /**
     * onlyUnread filters the list, and page and pageSize are passed through exactly as given.
     */
    @GET("clients/{client}/messages/income")
    fun getIncomeMessages(
        @Path("client") client: String,
        @Query("onlyUnread") onlyUnread: Boolean,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<Response<PaginationResponse<MessageDto>>>
    
    @PUT("clients/{client}/messages/{id}")
    fun markMessageRead(
        @Path("client") client: String,
        @Path("id") messageId: String
    ): Completable
    
    /**
     * The path names no client.
     */
    @POST("clients/messages/read/all")
    fun markAllMessagesRead(): Completable
}
