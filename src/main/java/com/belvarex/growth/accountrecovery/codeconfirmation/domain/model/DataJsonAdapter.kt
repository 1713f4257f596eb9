/*
 * Converts Data to and from JSON with Moshi's streaming reader and writer. fromJson matches each
 * field name against a fixed name table and hands the value to an int adapter or a nullable list
 * adapter, both built once from the Moshi instance. It builds Data only after the object closes.
 * toJson writes both fields in a fixed order.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

	/**
	 * selectName returns 0 for "count", 1 for "users" and -1 for any other name.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("count",
			"users")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
			emptySet(), "count")

	private val nullableListOfReturnedUserAdapter: JsonAdapter<List<ReturnedUser>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, ReturnedUser::class.java), emptySet(),
					"users")

	override fun toString(): String = buildString(26) {
		append("GeneratedJsonAdapter(").append("Data").append(')')
	}

	override fun fromJson(reader: JsonReader): Data {
		// count stays null until it is read, so an absent field is caught after the loop instead
		// of silently becoming zero.
		var count: Int? = null
		var users: List<ReturnedUser>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 ->
					count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
				1 -> users = nullableListOfReturnedUserAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"users":[]} fails with a missing-property error, while {"count":2} yields
		// Data(2, null).
		return Data(count = count ?: throw Util.missingProperty("count", "count", reader),
				users = users)
	}

	override fun toJson(writer: JsonWriter, value_: Data?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("count")
		intAdapter.toJson(writer, value_.count)
		writer.name("users")
		// A null users list is written as an explicit JSON null rather than left out.
		nullableListOfReturnedUserAdapter.toJson(writer, value_.users)
		writer.endObject()
	}
}
