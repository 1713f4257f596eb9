/*
 * Builds an NRConfiguration by parsing the same top-level JSON object several times into different
 * types, each picking out its own fields, then joining the pieces. ConversationSettings values go
 * through ConversationSettingsDeserializer, the feedback and thumbs texts are merged into one
 * dictionary, and the voice and FAQ data are applied last.
 */
package com.welrolix.nanoengine.model.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.welrolix.nanoengine.CustomTextsConfig
import com.welrolix.nanoengine.FeedbackConfiguration
import com.welrolix.nanoengine.NRConfiguration
import com.welrolix.nanoengine.model.FaqDataResponse
import com.welrolix.nanoengine.model.configuration.ConversationSettings
import java.lang.reflect.Type

/**
 * Custom deserializer for parsing json to NRConfiguration object
 */
class ConfigurationDeserializer: JsonDeserializer<NRConfiguration> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NRConfiguration {
        val gson =
            GsonBuilder().registerTypeAdapter(ConversationSettings::class.java, ConversationSettingsDeserializer()).create()

        val nrConfiguration = gson.fromJson(json, NRConfiguration::class.java)

        val feedbackConfiguration: FeedbackConfiguration = gson.fromJson(json, FeedbackConfiguration::class.java)

        // This must be assigned before the dictionary is set on it below.
        nrConfiguration.feedbackConfiguration = feedbackConfiguration

        // An absent dictionary or section parses to null and becomes an empty map.
        val languageDictionary = json?.asJsonObject?.get("languageDictionary")
        // the feedback texts map is extended with the thumbs texts
        val dictionary = gson.fromJson<MutableMap<String, String>>(languageDictionary?.asJsonObject?.get("feedback"), object : TypeToken<Map<String, String>>() {}.type) ?: mutableMapOf()
        val thumbs : Map<String , String> = gson.fromJson(languageDictionary?.asJsonObject?.get("thumbs"), object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()

        // Thumbs keys overwrite feedback keys with the same name: feedback {title: A} plus thumbs
        // {title: B, up: U} gives {title: B, up: U}.
        dictionary.putAll(thumbs)

        nrConfiguration.feedbackConfiguration.setDictionary(dictionary)

        nrConfiguration.conversationSettings.customTextsConfig = gson.fromJson<CustomTextsConfig>(json, CustomTextsConfig::class.java)

        // This runs after the nested settings were built, so a top-level voiceEnabled overrides
        // the speechEnabled read there; if the field is absent, nothing changes.
        json?.asJsonObject?.get("voiceEnabled")?.let {
            nrConfiguration.conversationSettings.speechEnable(it.asBoolean)
        }

        json?.asJsonObject?.get("faqData").apply {
            // FAQ data is only read when it is a JSON array; otherwise it is left untouched.
            if (this != null && isJsonArray)
                nrConfiguration.setFaqData(gson.fromJson(this, Array<FaqDataResponse>::class.java))
        }

        return  nrConfiguration
    }

}
