/*
 * Converts ActivityBrowsedItem to and from a JSON object with five named properties. Reading
 * records in a bitmask which properties appeared. If all of them appeared, it calls the public
 * constructor. Otherwise it calls the Kotlin default-arguments constructor, which it finds by
 * reflection once and caches, so missing properties take their declared defaults. Writing always
 * emits all five properties.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrowsedItem_ActivityBrowsedItemJsonAdapter(moshi: Moshi) : JsonAdapter<BrowsedItem.ActivityBrowsedItem>() {
	private val options: JsonReader.Options = JsonReader.Options.of("activityId", "type", "searchPosition",
			"searchTerm", "timeStamp")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "activityId")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "searchPosition")

	/**
	 * Filled lazily on the first read that has missing properties; it is volatile so other threads
	 * see the stored reference, and concurrent first calls may each do the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<BrowsedItem.ActivityBrowsedItem>? = null

	override fun toString(): String = buildString(53) {
		append("GeneratedJsonAdapter(").append("BrowsedItem.ActivityBrowsedItem").append(')')
	}

	override fun fromJson(reader: JsonReader): BrowsedItem.ActivityBrowsedItem {
		var searchPosition: Int = 0
		reader.beginObject()
		var activityId: String? = null
		var type: String? = null
		var searchTerm: String? = null
		var timeStamp: String? = null
		// each bit marks a property that was absent and falls back to its default value
		var mask0 = -1
		while (reader.hasNext()) {
			// Unknown keys return -1 and are skipped; a repeated key overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null throws instead of falling back to the default.
					activityId = stringAdapter.fromJson(reader)
							?: throw Util.unexpectedNull("activityId", "activityId", reader)
					mask0 = mask0 and 0x1.inv()
				}
				1 -> {
					type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
					mask0 = mask0 and 0x2.inv()
				}
				2 -> {
					searchPosition = intAdapter.fromJson(reader)
							?: throw Util.unexpectedNull("searchPosition", "searchPosition", reader)
					mask0 = mask0 and 0x4.inv()
				}
				3 -> {
					searchTerm = stringAdapter.fromJson(reader)
							?: throw Util.unexpectedNull("searchTerm", "searchTerm", reader)
					mask0 = mask0 and 0x8.inv()
				}
				4 -> {
					timeStamp = stringAdapter.fromJson(reader)
							?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
					mask0 = mask0 and 0x10.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Clearing all five low bits of -1 leaves -32, meaning every property was read.
		if (mask0 == -32) {
			return BrowsedItem.ActivityBrowsedItem(
					activityId = activityId as String,
					type = type as String,
					searchPosition = searchPosition,
					searchTerm = searchTerm as String,
					timeStamp = timeStamp as String
			)
		}
		// some properties were missing, so use the synthetic constructor that applies the defaults
		val localConstructor: Constructor<BrowsedItem.ActivityBrowsedItem> = this.constructorRef
				?: BrowsedItem.ActivityBrowsedItem::class.java.getDeclaredConstructor(
						String::class.java,
						String::class.java,
						Int::class.javaPrimitiveType,
						String::class.java,
						String::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { this.constructorRef = it }
		// Bits still set in mask0 tell the constructor which arguments to replace with defaults.
		// For example, if only timeStamp is absent, mask0 is -16 with bit 0x10 still set, so
		// timeStamp takes its declared default. The trailing null fills the marker parameter.
		return localConstructor.newInstance(
				activityId,
				type,
				searchPosition,
				searchTerm,
				timeStamp,
				mask0,
				null
		)
	}

	/**
	 * Writes all properties in a fixed order even when they hold defaults; a null value throws.
	 */
	override fun toJson(writer: JsonWriter, value_: BrowsedItem.ActivityBrowsedItem?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("activityId")
		stringAdapter.toJson(writer, value_.activityId)
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
		writer.name("searchPosition")
		intAdapter.toJson(writer, value_.searchPosition)
		writer.name("searchTerm")
		stringAdapter.toJson(writer, value_.searchTerm)
		writer.name("timeStamp")
		stringAdapter.toJson(writer, value_.timeStamp)
		writer.endObject()
	}
}
