/*
 * Builds an ApiError from the object under the response's "meta" key, and falls back to an empty
 * ApiError when parsing throws.
 */
package io.jaldafen.android.data.network

import bh.ApiError

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

internal class ErrorDeserializer : JsonDeserializer<ApiError> {
    override fun deserialize(
            json: JsonElement,
            type: Type?,
            context: JsonDeserializationContext?): ApiError? {
        return try {
            // asJsonObject throws IllegalStateException when the root is not a JSON object, which
            // the first catch handles.
            val error = json.asJsonObject["meta"]
            // A new Gson with no registered adapters parses meta, so this deserializer is not
            // called again for it.
            Gson().fromJson(error, ApiError::class.java)
        } catch (e: IllegalStateException) {
            ApiError().also { e.toString() }
        } catch (e: Exception) {
            ApiError().also { e.toString() }
        }
    }
}
