// Stands for the chat SDK's bare answer to a write call: the HTTP status code the server gave (the
// SDK is not served by any registry here).
package app.network.response

class Response2(val code: Int)
