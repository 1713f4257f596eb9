/*
 * Parses a statement response with plain Gson, then parses the same JSON again as a
 * ResponseOptionsHandler and attaches it, so option fields sitting beside the response fields end
 * up in the handler.
 */
package com.welrolix.nanoengine.model.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.welrolix.nanoengine.model.conversation.statement.ResponseOptionsHandler
import com.welrolix.nanoengine.model.conversation.statement.StatementResponse
import java.lang.reflect.Type

/**
 * Custom deserializer for parsing json to StatementResponse object
 */
class StatementResponseDeserializer: JsonDeserializer<StatementResponse> {

    /**
     * Plain Gson applies no custom type adapters to nested values.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StatementResponse = Gson().run {
        val response = fromJson(json, StatementResponse::class.java)
        val responseOptions: ResponseOptionsHandler = fromJson(json, ResponseOptionsHandler::class.java)
        response.optionsHandler = responseOptions
        response
    }
}
