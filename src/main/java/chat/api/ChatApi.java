package chat.api;

import auth.AuthResponse;

import app.navigation.b0_2;
import app.navigation.g0_2;

import com.google.gson.JsonObject;

import common.BaseResponse;

import connect.ConnectResponse;

import conversation.ConversationResponse;

import conversations.ConversationsResponse;

import messages.MessageData;
import messages.UploadResponse;

import newconversation.StartConversationResponse;

import push.PushSubscriptionResponse;

import reply.ReplyResponse;

import xl.c_2;
import xl.e_2;
import xl.f_2;
import xl.l_2;
import xl.o_2;
import xl.q_2;
import xl.s_2;
import xl.t_2;

public interface ChatApi {

    @e_2
    @o_2("users/{userId}/pushes_unsubscribe")
    ki.o_2<PushSubscriptionResponse> unsubscribePush(
            @s_2("userId") String user_id,
            @t_2("device_guid") String deviceId,
            @c_2("type") String userType
    );

    /**
     * Takes no parameter other than the path value.
     */
    @o_2("conversations/{conversationId}/markread")
    ki.o_2<BaseResponse> markConversationRead(@s_2("conversationId") String conversationId);

    @e_2
    @o_2("conversationparts/{part_id}/meta_data")
    ki.o_2<BaseResponse> updatePartMetaData(@s_2("part_id") String partId, @c_2("meta_data") String metaData);

    /**
     * fromUser is a primitive boolean, so it is never null, unlike the boxed flags in connect.
     */
    @e_2
    @o_2("conversations/{conversation_id}/reply")
    ki.o_2<ReplyResponse> replyToConversation(@s_2("conversation_id") String conversationId,
                                                 @c_2("body") String body,
                                                 @c_2("from_user") boolean fromUser,
                                                 @c_2("random_id") String randomId);

    @l_2
    @o_2("conversations/{conversationId}/replyfile")
    ki.o_2<UploadResponse> uploadReplyFile(
            @s_2("conversationId") String conversationId,
            @q_2("boundary") g0_2 boundary,
            @q_2 b0_2.c_2 file,
            @q_2("random_id") g0_2 randomId,
            @q_2("auto_assign") g0_2 autoAssign,
            @q_2("filename") g0_2 filename
    );

    @e_2
    @o_2("users/{userId}/pushes_subscribe")
    ki.o_2<PushSubscriptionResponse> subscribePush(
            @s_2("userId") String user_id,
            @c_2("token") String deviceToken,
            @c_2("device_guid") String deviceId,
            @c_2("type") String userType,
            @c_2("user_agent") String userAgent
    );

    /**
     * Shares its path with startConversation, which sends a body field instead of a file.
     */
    @l_2
    @o_2("users/{user_id}/startconversation")
    ki.o_2<StartConversationResponse> startConversationWithFile(
            @s_2("user_id") String userId,
            @q_2("boundary") g0_2 boundary,
            @q_2("filename") g0_2 filename,
            @q_2 b0_2.c_2 file
    );

    @f_2("users/{user_id}/conversations")
    ki.o_2<ConversationsResponse> getConversations(
            @s_2("user_id") String userId,
            @t_2("recipient_type") String recipientType
    );

    @e_2
    @o_2("users/{user_id}/events")
    ki.o_2<BaseResponse> trackEvent(
            @s_2("user_id") String user_id,
            @c_2("event") String event,
            @c_2("params") String params
    );

    /**
     * The Boolean flags are boxed, so callers may pass null. connectWithReferrer sends the same
     * fields to the same path, plus referrer.
     */
    @e_2
    @o_2("connect")
    ki.o_2<ConnectResponse> connect(
            @c_2("start_session_random_id") String sessionId,
            @c_2("api_key") String apiKey,
            @c_2("start_session") Boolean startSession,
            @c_2("include_auto_events") Boolean includeAutoEvents,
            @c_2("include_js_scripts") Boolean includeJsScripts,
            @c_2("include_push_domain") Boolean includePushDomain,
            @c_2("browser") String browser,
            @c_2("os") String os,
            @c_2("device") String device,
            @c_2("device_type") String deviceType,
            @c_2("token_type") String tokenType
    );

    /**
     * Same path shape as updatePartMetaData, but meta_data is a JsonObject rather than a String.
     */
    @e_2
    @o_2("conversationparts/{messageId}/meta_data")
    ki.o_2<BaseResponse> updateMetaData(
            @s_2("messageId") String messageId,
            @c_2("meta_data") JsonObject metaData
    );

    /**
     * Same path and recipient_type as getConversations. It adds the after, paginate_including and
     * paginate_direction query values for paging.
     */
    @f_2("users/{user_id}/conversations")
    ki.o_2<ConversationsResponse> getConversationsPage(
            @s_2("user_id") String userId,
            @t_2("after") String after,
            @t_2("paginate_including") Boolean paginateAfter,
            @t_2("paginate_direction") String paginationDirection,
            @t_2("recipient_type") String recipientType
    );

    /**
     * Paged form of getAllConversationParts: same path, with after, paginate_including and
     * paginate_direction added.
     */
    @f_2("conversations/{conversation_id}/parts")
    ki.o_2<MessageData> getConversationParts(
            @s_2("conversation_id") String convoID,
            @t_2("after") String after,
            @t_2("paginate_including") Boolean pagination,
            @t_2("paginate_direction") String direction
    );

    @e_2
    @o_2("users/{user_id}/setpresence")
    ki.o_2<BaseResponse> setPresence(
            @s_2("user_id") String userId,
            @c_2("presence") String presence
    );

    @e_2
    @o_2("users/{user_id}/startconversation")
    ki.o_2<StartConversationResponse> startConversation(
            @s_2("user_id") String userId,
            @c_2("body") String body
    );

    /**
     * The hmac argument is sent under the field name hash.
     */
    @e_2
    @o_2("auth/userappauth/")
    ki.o_2<AuthResponse> authenticateUser(
            @c_2("user_id") String user_id,
            @c_2("hash") String hmac
    );

    @f_2("conversations/{conversationId}")
    ki.o_2<ConversationResponse> getConversation(@s_2("conversationId") String conversationId);

    /**
     * The typing action is sent in the field named body.
     */
    @e_2
    @o_2("conversations/{conversationId}/settyping")
    ki.o_2<BaseResponse> setTyping(
            @s_2("conversationId") String conversationId,
            @c_2("body") String action,
            @c_2("from_user") boolean fromUser
    );

    @e_2
    @o_2("messages/trackinteraction")
    ki.o_2<BaseResponse> trackInteraction(
            @c_2("conversation_id") String conversationId,
            @c_2("type") String type
    );

    @e_2
    @o_2("users/{user_id}/props")
    ki.o_2<BaseResponse> updateProps(
            @s_2("user_id") String userId,
            @c_2("operations") String operations
    );

    @f_2("conversations/{conversation_id}/parts")
    ki.o_2<MessageData> getAllConversationParts(@s_2("conversation_id") String conversationId);

    @e_2
    @o_2("connect")
    ki.o_2<ConnectResponse> connectWithReferrer(
            @c_2("start_session_random_id") String startSessionRandomId,
            @c_2("api_key") String apiKey,
            @c_2("start_session") Boolean startSession,
            @c_2("include_auto_events") Boolean includeAutoEvents,
            @c_2("include_js_scripts") Boolean includeJsScripts,
            @c_2("include_push_domain") Boolean includePushDomain,
            @c_2("browser") String browser,
            @c_2("os") String os,
            @c_2("device") String device,
            @c_2("device_type") String deviceType,
            @c_2("token_type") String tokenType,
            @c_2("referrer") String referrer
    );
}
