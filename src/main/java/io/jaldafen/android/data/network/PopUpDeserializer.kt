/*
 * Turns a pop-up JSON object into a PopUpMessage. Each entry of "blocks" is an array whose first
 * element lists items, and each item becomes a BlockPopUp of its type and backgroundImage. Those
 * lists become PopUpBlocks, which are combined with the id, the optional expiration_time,
 * params.backgroundColor and the raw JSON text. A null element or an object without "blocks"
 * yields null.
 */
package io.jaldafen.android.data.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import app.events.BlockPopUp
import app.events.PopUpBlock
import app.events.PopUpMessage

import java.lang.reflect.Type
import java.util.ArrayList

internal class PopUpDeserializer : JsonDeserializer<PopUpMessage> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): PopUpMessage? {
        val jsonObject = element?.asJsonObject ?: return null
        if (jsonObject.has("blocks")) {
            val blocksArray = jsonObject["blocks"].asJsonArray ?: return null
            val popUpBlocksList = ArrayList<PopUpBlock>()
            for (blocksArrayElement in blocksArray) {
                val blocks = blocksArrayElement.asJsonArray ?: continue
                // Only the first element of each block array is read, and any further elements are
                // ignored.
                val items = blocks[0].asJsonArray
                val popUpItem = ArrayList<BlockPopUp>()
                items?.run {
                    // A missing type or missing params fall back to an empty string, and without
                    // backgroundImage the image also stays empty.
                    items.forEach { blockItem ->
                        val type = if (blockItem.asJsonObject.has("type")) {
                            blockItem.asJsonObject["type"].asString
                        } else {
                            ""
                        }

                        val blockParams = if (blockItem.asJsonObject.has("params")) {
                            blockItem.asJsonObject["params"].asJsonObject
                        } else {
                            null
                        }

                        var image = ""
                        if (blockParams != null && blockParams.has("backgroundImage")) {
                            image = blockParams["backgroundImage"].asString
                        }
                        popUpItem.add(BlockPopUp(type, image))
                    }
                }
                popUpBlocksList.add(PopUpBlock(popUpItem))
            }

            // A missing or JSON-null expiration_time becomes 0L, so {"expiration_time": null}
            // gives 0.
            val expirationTime = if (jsonObject.has("expiration_time") && !jsonObject["expiration_time"].isJsonNull) {
                jsonObject["expiration_time"].asLong
            } else {
                0L
            }

            val params = if (jsonObject.has("params")) {
                jsonObject["params"].asJsonObject
            } else {
                null
            }

            val backgroundColor = if (params != null && params.has("backgroundColor")) {
                params["backgroundColor"].asString
            } else {
                ""
            }
            val id = jsonObject["id"].asString
            // The whole source object is kept as its JSON string alongside the parsed fields.
            val sourceJson = element.toString()
            return PopUpMessage(id, sourceJson, popUpBlocksList, expirationTime, backgroundColor)
        }
        return null
    }
}
