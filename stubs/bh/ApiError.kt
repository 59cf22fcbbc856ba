// The chat SDK's error body under the name its Gson adapter imports.
package bh

typealias ApiError = errors.ApiError
