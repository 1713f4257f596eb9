/*
 * Reads conversation settings from the "data" object of its input, then applies the feedback
 * flags, the feedback timeout and a sibling "speechEnabled" through the settings' own setters.
 */
package com.welrolix.nanoengine.model.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.welrolix.nanoengine.model.configuration.ConversationSettings
import java.lang.reflect.Type

class ConversationSettingsDeserializer : JsonDeserializer<ConversationSettings> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ConversationSettings {

        val gson =  Gson()

        val settingJson = json?.asJsonObject?.get("data")

        val conversationSettings = settingJson?.let {
            gson.fromJson(settingJson, ConversationSettings::class.java)?.also {
                // A missing feedback flag counts as false, and a missing timeout counts as 0.
                val enableFeedback = settingJson.asJsonObject?.get("feedbackEnabled")?.asBoolean?: false
                val feedbackPerAnswer = settingJson.asJsonObject?.get("feedbackPerAnswer")?.asBoolean?: false

                it.feedbackEnable(enableFeedback, feedbackPerAnswer)
                it.feedbackTimeout(settingJson.asJsonObject?.getAsJsonPrimitive("feedbackTimeout")?.asInt?: 0)
            }
        }

        // This is skipped when "data" was absent, since there are then no settings to update.
        json?.asJsonObject?.getAsJsonPrimitive("speechEnabled")?.let {
             conversationSettings?.speechEnable(it.asBoolean)
        }

       // Without "data", a default ConversationSettings is returned.
       return conversationSettings?: ConversationSettings()
    }
}
