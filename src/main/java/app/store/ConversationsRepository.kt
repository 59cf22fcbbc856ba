package app.store

/** The conversation operators' name for the conversation cache. */
typealias ConversationsRepository = ConversationCache
