// The chat SDK's message class under the package name the typing stream imports it from.
package app.messages

typealias Message = app.message.Message
