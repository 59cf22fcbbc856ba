// The chat SDK's manager under the package name the message cache imports it from.
package app.notifications

typealias ChatManager = chat.ChatManager
