// The chat SDK's holder under the package name the message cache imports it from.
package app.sdk

typealias SdkHolder = sdk.SdkHolder
