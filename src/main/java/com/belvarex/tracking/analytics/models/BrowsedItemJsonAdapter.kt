/*
 * Reads and writes a BrowsedItem by delegating to the adapter for its concrete subtype. On read,
 * it scans ahead in the object for a foodId key to decide which subtype to build. It then hands
 * the real reader to that subtype's adapter.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class BrowsedItemJsonAdapter(moshi: Moshi) : JsonAdapter<BrowsedItem>() {

	private val foodBrowsedItemJsonAdapter = moshi.adapter(
			BrowsedItem.FoodBrowsedItem::class.java
	)
	private val activityBrowsedItemJsonAdapter = moshi.adapter(
			BrowsedItem.ActivityBrowsedItem::class.java
	)

	@FromJson
	override fun fromJson(reader: JsonReader): BrowsedItem? {
		// peekJson reads ahead without consuming, so the delegated adapter still sees the object
		// from its start.
		val peek = reader.peekJson()
		peek.beginObject()
		var type: String? = null

		while (type == null && peek.hasNext()) {
			when (peek.selectName(JsonReader.Options.of("foodId"))) {
				0 -> {
					type = peek.nextString()
				}
				else -> {
					peek.skipName()
					peek.skipValue()
				}
			}
		}

		return when (type) {
			// Objects with no foodId key, e.g. {"activityId":"a1"}, are read as activities.
			null -> activityBrowsedItemJsonAdapter.fromJson(reader)
			else -> foodBrowsedItemJsonAdapter.fromJson(reader)
		}
	}

	@ToJson
	override fun toJson(writer: JsonWriter, value: BrowsedItem?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		if (value is BrowsedItem.FoodBrowsedItem) {
			foodBrowsedItemJsonAdapter.toJson(writer, value)
		} else if (value is BrowsedItem.ActivityBrowsedItem) {
			activityBrowsedItemJsonAdapter.toJson(writer, value)
		}
	}
}
