// Stands for the chat SDK's message delivery states (the SDK is not served by any registry here);
// a message stores the lowercase name.
package app.model.status

enum class MessageStatus {
    LOADED,
    WARNING
}
