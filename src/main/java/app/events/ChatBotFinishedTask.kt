/*
 * A task that, when run, looks up a cached conversation by the id it carries, marks it pending and
 * writes it back to the shared ConversationCache.
 */
package app.events

import app.conversation.ConversationPart
import app.logging2.AppLog
import app.store.ConversationCache
import com.google.gson.annotations.SerializedName

class ChatBotFinishedTask: Task
{
    private val eventName = "ChatBotFinishedRtsMessage"
    
    // Stays empty unless set from the "conversation" key; an empty value skips all cache work.
    @SerializedName("conversation")
    private val conversation = ""
    
    override fun run()
    {
        AppLog.logError( eventName, "start process" )
        
        if ( conversation.isNotEmpty() )
        {
            val conversationHolder = ConversationCache.getInstance()
            val newConversation: ConversationPart? = conversationHolder.findConversation( conversation )
            
            if ( newConversation != null )
            {
                newConversation.setPending( true )
                conversationHolder.replaceConversation( conversation, newConversation )
            }
        }
    }
}
