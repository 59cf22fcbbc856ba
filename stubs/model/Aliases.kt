// The chat SDK's model classes under the package names the chat code imports them from.
package model

typealias Message = app.message.Message
typealias MessageData = message.MessageData
typealias Attachment = messages.Attachment
typealias ResponseMeta = api.ResponseMeta
