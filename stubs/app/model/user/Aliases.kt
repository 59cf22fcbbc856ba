// The tracker SDK's user property under the package name the chat code imports it from.
package app.model.user

typealias UserProperty = app.analytics.UserProperty
