/*
 * Decodes a JSON array of search results leniently: each element is decoded on its own, and any
 * that fail are skipped and recorded as messages instead of aborting the whole list. The resulting
 * list delegates all `List` operations to the successfully decoded results. Encoding writes only
 * those results as a plain array.
 */
package com.belvarex.mole.api.model.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray

internal val searchResultSerializer: KSerializer<SearchResult> = SearchResult.serializer()
internal val searchResultListSerializer: KSerializer<List<SearchResult>> = ListSerializer(SearchResult.serializer())

@Serializable(with = SearchResultList.Serializer::class)
public data class SearchResultList(
    val searchResults: List<SearchResult> = emptyList(),
    /**
     * contains errors for any SearchResults that failed to deserialize instead of aborting
     */
    private val deserializationErrors: List<String>? = null,
) : List<SearchResult> by searchResults {

    // Reuses the plain list descriptor, so the wire shape is exactly a JSON array of
    // `SearchResult`.
    public object Serializer : KSerializer<SearchResultList> {
        override val descriptor: SerialDescriptor = searchResultListSerializer.descriptor

        override fun deserialize(decoder: Decoder): SearchResultList {
            val searchResults = ArrayList<SearchResult>()
            val deserializationErrors = ArrayList<String>()

            // Works only with the JSON format; any other decoder fails this cast.
            val jsonDecoder = decoder as JsonDecoder
            val node = jsonDecoder.decodeJsonElement()
            node.jsonArray.forEachIndexed { index, it ->
                try {
                    // Decoding with the decoder's own `Json` instance keeps its configuration, and
                    // a failure here costs only this element.
                    searchResults.add(jsonDecoder.json.decodeFromJsonElement(searchResultSerializer, it))
                } catch (ex: Exception) {
                    deserializationErrors.add(createErrorMessage(ex, it, index))
                }
            }

            // An error list is kept only when at least one element failed; otherwise it is null.
            return SearchResultList(searchResults, deserializationErrors.takeIf { it.isNotEmpty() })
        }

        override fun serialize(encoder: Encoder, value: SearchResultList) {
            // Deserialization errors are not written, so they are lost on a round trip.
            encoder.encodeSerializableValue(searchResultListSerializer, value.searchResults)
        }

        private fun createErrorMessage(cause: Exception, element: JsonElement, idx: Int): String {
            if (element is JsonObject) {
                // `toString()` of a JSON string keeps its quotes, so an id of `42` written as a
                // string appears as `id="42"`.
                val elemId: String = element["id"]?.toString() ?: "unknown"
                val elemType = (element["data"] as? JsonObject)?.let {
                    it["type"]?.toString()
                } ?: "unknown"
                return "skipping element at index $idx, type $elemType, id=$elemId: ${cause.message}"
            } else {
                return "skipping element at index $idx: ${cause.message}"
            }
        }
    }
}
