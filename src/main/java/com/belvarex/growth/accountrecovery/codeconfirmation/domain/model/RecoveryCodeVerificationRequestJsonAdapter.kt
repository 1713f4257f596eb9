/*
 * Converts RecoveryCodeVerificationRequest to and from JSON. Both fields are strings, so one
 * adapter handles both. fromJson reads fields in any order and skips unknown names. It rejects a
 * null or missing key or token, and toJson always writes key before token.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecoveryCodeVerificationRequestJsonAdapter(moshi: Moshi) :
		JsonAdapter<RecoveryCodeVerificationRequest>() {

	private val options: JsonReader.Options = JsonReader.Options.of("key",
			"token")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "key")

	override fun toString(): String = buildString(53) {
		append("GeneratedJsonAdapter(").append("RecoveryCodeVerificationRequest")
				.append(')')
	}

	override fun fromJson(reader: JsonReader): RecoveryCodeVerificationRequest {
		var key: String? = null
		var token: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit null value fails here at once, while an absent field is only caught
				// after the object ends.
				0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
				1 ->
					token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"key":"a"} throws a missing-property error for token, while
		// {"token":"t","key":"a"} builds the request normally.
		return RecoveryCodeVerificationRequest(key = key ?: throw Util.missingProperty("key", "key", reader),
				token = token ?: throw Util.missingProperty("token", "token", reader))
	}

	override fun toJson(writer: JsonWriter,
			value_: RecoveryCodeVerificationRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("key")
		stringAdapter.toJson(writer, value_.key)
		writer.name("token")
		stringAdapter.toJson(writer, value_.token)
		writer.endObject()
	}
}
