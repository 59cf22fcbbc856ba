package app.conversation

/** The conversation cache's name for a conversation. */
typealias ConversationData = ConversationPart
