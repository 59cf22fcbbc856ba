// Stands for the chat SDK's conversation kinds (the SDK is not served by any registry here); a
// conversation's type holds the string value.
package app.constants

enum class RecipientType(val stringValue: String) {
    CHAT("chat")
}
