// The chat SDK's manager under the package name the open-conversation operator imports it from.
package app.chat

typealias ChatManager = chat.ChatManager
