/*
 * Converts a StatementScope to and from a JSON object whose "scope" property holds the scope's
 * name, and serves as the Gson adapter for scope fields.
 */
package com.welrolix.nanoengine.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.welrolix.sdkcore.model.StatementScope
import java.lang.reflect.Type

class ScopeSerializer: JsonDeserializer<StatementScope>, JsonSerializer<StatementScope> {

    /**
     * A null element, a missing "scope" property, or a name that StatementScope.find resolves to
     * its fallback all give UnknownScope, while a non-object element makes asJsonObject throw.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StatementScope {

        return json?.asJsonObject?.get("scope")?.asString?.let { scopeString ->
                StatementScope.find(scopeString, StatementScope.UnknownScope)
        } ?: StatementScope.UnknownScope
    }

    /**
     * Writes scope.name under the same "scope" key that deserialize reads, so a value survives a
     * round trip.
     */
    override fun serialize(scope: StatementScope, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            addProperty("scope", scope.name)
        }
    }

}
