// The chat SDK's message states under the package name the sender imports them from.
package status

typealias MessageStatus = app.model.status.MessageStatus
