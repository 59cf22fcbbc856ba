// The chat SDK's bare answer under the package name the read-mark operator imports it from.
package app.api

typealias Response2 = app.network.response.Response2
