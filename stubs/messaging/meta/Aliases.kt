// The chat SDK's session user and app settings under the package name the chat code imports them
// from.
package messaging.meta

typealias User = entities.User
typealias Settings = entities.AppSettings
