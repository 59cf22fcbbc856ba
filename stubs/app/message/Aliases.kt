// The chat SDK's page of messages under the package name the message cache imports it from.
package app.message

typealias MessageData = message.MessageData
