/*
 * Converts Region values to and from their JSON string form, with null passing through both ways.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import com.belvarex.networking.Region

object RegionFactory : JsonFactory<Region> {
    @Suppress("EXPERIMENTAL_FEATURE_WARNING")
    @FromJson
    override inline fun fromJson(jsonText: String?): Region? = try {
        jsonText?.let { Region(it) }
    } catch (e: Region.RegionNotFoundException) {
        // An unknown region string is rethrown as Moshi's data error rather than Region's own
        // exception.
        throw JsonDataException(e)
    }

    @ToJson
    override fun toJson(value: Region?): String? = value?.value
}
