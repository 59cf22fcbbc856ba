// The chat SDK's message classes under the package names the chat code imports them from.
package app.model.message

typealias Message = app.message.Message
typealias MessageData = message.MessageData
