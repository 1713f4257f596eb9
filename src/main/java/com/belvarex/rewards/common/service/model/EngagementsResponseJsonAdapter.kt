/*
 * Reads and writes EngagementsResponse JSON for Moshi by hand. fromJson walks the object once,
 * matches each key against the options table by index, hands each value to a per-type adapter and
 * skips unknown keys. It builds the response only after endObject, throwing JsonDataException if
 * any of the four fields was null or absent. toJson writes all four fields in a fixed order
 * through the same adapters.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EngagementsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EngagementsResponse>() {
	/**
	 * Position in this list is what selectName returns: 0 is engagementType and 3 is
	 * engagementFrequencyType. The when in fromJson depends on that order, so the two must be kept
	 * in step.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("engagementType",
			"creditsEarnable", "engagementCountMaximum", "engagementFrequencyType")

	public override fun toString(): String = "GeneratedJsonAdapter(EngagementsResponse)"

	private val engagementTypeAdapter: JsonAdapter<EngagementType> =
			moshi.adapter(EngagementType::class.java, emptySet(), "engagementType")

	/**
	 * One Int adapter is shared by both creditsEarnable and engagementCountMaximum.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
			emptySet(), "creditsEarnable")

	private val frequencyTypeAdapter: JsonAdapter<FrequencyType> =
			moshi.adapter(FrequencyType::class.java, emptySet(), "engagementFrequencyType")

	public override fun fromJson(reader: JsonReader): EngagementsResponse {
		// A null local means the key has not been seen yet; if a key appears twice, the later
		// value overwrites the earlier one.
		var engagementType: EngagementType? = null
		var creditsEarnable: Int? = null
		var engagementCountMaximum: Int? = null
		var engagementFrequencyType: FrequencyType? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null fails here with the reader path, which gives a different
				// error from the missing-key error at the end.
				0 -> engagementType = engagementTypeAdapter.fromJson(reader) ?: throw
						JsonDataException("Non-null value 'engagementType' was null at ${reader.path}")
				1 -> creditsEarnable = intAdapter.fromJson(reader) ?: throw
						JsonDataException("Non-null value 'creditsEarnable' was null at ${reader.path}")
				2 -> engagementCountMaximum = intAdapter.fromJson(reader) ?: throw
						JsonDataException("Non-null value 'engagementCountMaximum' was null at ${reader.path}")
				3 -> engagementFrequencyType = frequencyTypeAdapter.fromJson(reader) ?: throw
						JsonDataException("Non-null value 'engagementFrequencyType' was null at ${reader.path}")
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Both calls are needed: skipName consumes the key and skipValue consumes the
					// whole value, nested objects included, so the reader stays aligned on the
					// next key.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"engagementType":"lunchTracked","creditsEarnable":5} passes the first two
		// checks, then throws "Required property 'engagementCountMaximum' missing".
		return EngagementsResponse(
				engagementType = engagementType ?: throw
						JsonDataException("Required property 'engagementType' missing at ${reader.path}"),
				creditsEarnable = creditsEarnable ?: throw
						JsonDataException("Required property 'creditsEarnable' missing at ${reader.path}"),
				engagementCountMaximum = engagementCountMaximum ?: throw
						JsonDataException("Required property 'engagementCountMaximum' missing at ${reader.path}"),
				engagementFrequencyType = engagementFrequencyType ?: throw
						JsonDataException("Required property 'engagementFrequencyType' missing at ${reader.path}")
		)
	}

	public override fun toJson(writer: JsonWriter, value: EngagementsResponse?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("engagementType")
		engagementTypeAdapter.toJson(writer, value.engagementType)
		writer.name("creditsEarnable")
		intAdapter.toJson(writer, value.creditsEarnable)
		writer.name("engagementCountMaximum")
		intAdapter.toJson(writer, value.engagementCountMaximum)
		writer.name("engagementFrequencyType")
		frequencyTypeAdapter.toJson(writer, value.engagementFrequencyType)
		writer.endObject()
	}
}
