/*
 * Keeps saved meal titles in a mutable list that defaults to empty, so callers can append to it
 * directly. It converts to and from JSON through Moshi's adapter for this class.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class LocalMealSuggestion(val meals : MutableList<String> = ArrayList()){
    companion object {

        fun fromJsonString(moshi: Moshi, json: String): LocalMealSuggestion? {
            return moshi.adapter(LocalMealSuggestion::class.java).fromJson(json)
        }
    }

    fun toJsonString(moshi: Moshi): String {
        return moshi.adapter(LocalMealSuggestion::class.java).toJson(this)
    }

}
