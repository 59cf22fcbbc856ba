/*
 * Declares chat backend HTTP endpoints for Retrofit to implement, each returning an RxJava
 * Observable of the converted reply body. Paths have no leading slash, so they resolve against the
 * base URL of the Retrofit instance. Form methods send @Field values URL-encoded, multipart
 * methods send each @Part as a separate part, and GET methods send their @Query values in the
 * query string. Retrofit leaves null @Field and @Query values out of the request, so calls that
 * share one path, such as connect and connectWithReferrer, differ only in optional fields.
 */
package chat.api;

import app.session.LoginResultHolder;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.google.gson.JsonObject;

import model.ApiResponse;

import session.SessionResponse;

import app.conversation.ResponseEnvelope;

import entities.ConversationsResponse;

import message.MessageData;
import message.UploadResponse;

import app.account.AccountHolder;

import push.PushSubscribeResponse;

import app.remote.RequestMoneyResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Observable;

public interface ChatApi {

    @FormUrlEncoded
    @POST("users/{userId}/pushes_unsubscribe")
    Observable<PushSubscribeResponse> unsubscribePush(
            @Path("userId") String user_id,
            @Query("device_guid") String deviceId,
            @Field("type") String userType
    );

    /**
     * Has no body parameters, so the POST is sent with an empty body and only the path names the
     * conversation.
     */
    @POST("conversations/{conversationId}/markread")
    Observable<ApiResponse> markConversationRead(@Path("conversationId") String conversationId);

    @FormUrlEncoded
    @POST("conversationparts/{part_id}/meta_data")
    Observable<ApiResponse> updatePartMetaData(@Path("part_id") String partId, @Field("meta_data") String metaData);

    /**
     * fromUser is a primitive boolean, so it is always sent, as true or false.
     */
    @FormUrlEncoded
    @POST("conversations/{conversation_id}/reply")
    Observable<RequestMoneyResponse> replyToConversation(@Path("conversation_id") String conversationId,
                                                 @Field("body") String body,
                                                 @Field("from_user") boolean fromUser,
                                                 @Field("random_id") String randomId);

    @Multipart
    @POST("conversations/{conversationId}/replyfile")
    Observable<UploadResponse> uploadReplyFile(
            @Path("conversationId") String conversationId,
            @Part("boundary") RequestBody boundary,
            @Part MultipartBody.Part file,
            @Part("random_id") RequestBody randomId,
            @Part("auto_assign") RequestBody autoAssign,
            @Part("filename") RequestBody filename
    );

    /**
     * Here device_guid travels in the form body, unlike in unsubscribePush.
     */
    @FormUrlEncoded
    @POST("users/{userId}/pushes_subscribe")
    Observable<PushSubscribeResponse> subscribePush(
            @Path("userId") String user_id,
            @Field("token") String deviceToken,
            @Field("device_guid") String deviceId,
            @Field("type") String userType,
            @Field("user_agent") String userAgent
    );

    /**
     * Same path as startConversation, but sent as multipart with a file instead of a body field.
     */
    @Multipart
    @POST("users/{user_id}/startconversation")
    Observable<AccountHolder> startConversationWithFile(
            @Path("user_id") String userId,
            @Part("boundary") RequestBody boundary,
            @Part("filename") RequestBody filename,
            @Part MultipartBody.Part file
    );

    @GET("users/{user_id}/conversations")
    Observable<ConversationsResponse> getConversations(
            @Path("user_id") String userId,
            @Query("recipient_type") String recipientType
    );

    @FormUrlEncoded
    @POST("users/{user_id}/events")
    Observable<ApiResponse> trackEvent(
            @Path("user_id") String user_id,
            @Field("event") String event,
            @Field("params") String params
    );

    /**
     * The flags are boxed Booleans, so a null omits that field instead of sending false.
     */
    @FormUrlEncoded
    @POST("connect")
    Observable<SessionResponse> connect(
            @Field("start_session_random_id") String sessionId,
            @Field("api_key") String apiKey,
            @Field("start_session") Boolean startSession,
            @Field("include_auto_events") Boolean includeAutoEvents,
            @Field("include_js_scripts") Boolean includeJsScripts,
            @Field("include_push_domain") Boolean includePushDomain,
            @Field("browser") String browser,
            @Field("os") String os,
            @Field("device") String device,
            @Field("device_type") String deviceType,
            @Field("token_type") String tokenType
    );

    /**
     * Posts to the same path as updatePartMetaData; the JsonObject passes through Retrofit's
     * string converter, which by default calls toString() and sends its JSON text.
     */
    @FormUrlEncoded
    @POST("conversationparts/{messageId}/meta_data")
    Observable<ApiResponse> updateMetaData(
            @Path("messageId") String messageId,
            @Field("meta_data") JsonObject metaData
    );

    /**
     * Passing null for after, paginateAfter and paginationDirection drops them from the query,
     * giving the same request as getConversations.
     */
    @GET("users/{user_id}/conversations")
    Observable<ConversationsResponse> getConversationsPage(
            @Path("user_id") String userId,
            @Query("after") String after,
            @Query("paginate_including") Boolean paginateAfter,
            @Query("paginate_direction") String paginationDirection,
            @Query("recipient_type") String recipientType
    );

    /**
     * getAllConversationParts hits this path with no paging query; here any null paging argument
     * is simply left out.
     */
    @GET("conversations/{conversation_id}/parts")
    Observable<MessageData> getConversationParts(
            @Path("conversation_id") String convoID,
            @Query("after") String after,
            @Query("paginate_including") Boolean pagination,
            @Query("paginate_direction") String direction
    );

    @FormUrlEncoded
    @POST("users/{user_id}/setpresence")
    Observable<ApiResponse> setPresence(
            @Path("user_id") String userId,
            @Field("presence") String presence
    );

    @FormUrlEncoded
    @POST("users/{user_id}/startconversation")
    Observable<AccountHolder> startConversation(
            @Path("user_id") String userId,
            @Field("body") String body
    );

    /**
     * The trailing slash stays in the URL, and the hmac argument is sent under the field name
     * hash.
     */
    @FormUrlEncoded
    @POST("auth/userappauth/")
    Observable<LoginResultHolder> authenticateUser(
            @Field("user_id") String user_id,
            @Field("hash") String hmac
    );

    @GET("conversations/{conversationId}")
    Observable<ResponseEnvelope> getConversation(@Path("conversationId") String conversationId);

    /**
     * The typing action travels in the field named body, the same name replyToConversation uses
     * for message text.
     */
    @FormUrlEncoded
    @POST("conversations/{conversationId}/settyping")
    Observable<ApiResponse> setTyping(
            @Path("conversationId") String conversationId,
            @Field("body") String action,
            @Field("from_user") boolean fromUser
    );

    @FormUrlEncoded
    @POST("messages/trackinteraction")
    Observable<ApiResponse> trackInteraction(
            @Field("conversation_id") String conversationId,
            @Field("type") String type
    );

    @FormUrlEncoded
    @POST("users/{user_id}/props")
    Observable<ApiResponse> updateProps(
            @Path("user_id") String userId,
            @Field("operations") String operations
    );

    @GET("conversations/{conversation_id}/parts")
    Observable<MessageData> getAllConversationParts(@Path("conversation_id") String conversationId);

    /**
     * Adds only the referrer field to connect; a null referrer yields the same form as connect.
     */
    @FormUrlEncoded
    @POST("connect")
    Observable<SessionResponse> connectWithReferrer(
            @Field("start_session_random_id") String startSessionRandomId,
            @Field("api_key") String apiKey,
            @Field("start_session") Boolean startSession,
            @Field("include_auto_events") Boolean includeAutoEvents,
            @Field("include_js_scripts") Boolean includeJsScripts,
            @Field("include_push_domain") Boolean includePushDomain,
            @Field("browser") String browser,
            @Field("os") String os,
            @Field("device") String device,
            @Field("device_type") String deviceType,
            @Field("token_type") String tokenType,
            @Field("referrer") String referrer
    );
}
