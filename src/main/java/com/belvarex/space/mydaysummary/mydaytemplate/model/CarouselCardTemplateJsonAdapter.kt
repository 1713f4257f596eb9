/*
 * Reads and writes CarouselCardTemplate as a JSON object keyed by its nine property names.
 * fromJson reads each known field through a per-type adapter built once from Moshi and records in
 * a bitmask which optional fields appeared. When all of them appeared, it builds the object with
 * the primary constructor. Otherwise it uses the Kotlin default-arguments constructor, looked up
 * by reflection and cached, so absent fields get their declared defaults. toJson writes every
 * property in a fixed order.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid
import java.lang.reflect.Constructor

@Suppress(
	"DEPRECATION", "unused", "ObjectPropertyName", "RemoveEmptySecondaryConstructorBody",
	"UNCHECKED_CAST", "UNUSED_EXPRESSION", "ArrayInDataClass", "UNUSED_VARIABLE", "ClassName"
)
class CarouselCardTemplateJsonAdapter(
		moshi: Moshi
) : JsonAdapter<CarouselCardTemplate>() {

	/**
	 * The name order fixes the indices that selectName returns, which the when branches in
	 * fromJson match, so reordering here needs the same change there.
	 */
	private val options: JsonReader.Options =
			JsonReader.Options.of("contentData", "contentType", "contentUUID", "spaceSlug",
					"projectSlug", "order", "tags", "gruid", "requestId")

	private val carouselCardContentDataAdapter: JsonAdapter<CarouselCardContentData> =
			moshi.adapter(CarouselCardContentData::class.java, emptySet(), "contentData")

	private val nullableMyDayCardsTemplateTypeAdapter: JsonAdapter<MyDayCardsTemplateType?> =
			moshi.adapter(MyDayCardsTemplateType::class.java, emptySet(), "contentType")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "contentUUID")

	private val intAdapter: JsonAdapter<Int> =
			moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "order")

	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet()
					, "tags")

	private val nullableGruidAdapter: JsonAdapter<Gruid?> =
			moshi.adapter(Gruid::class.java, emptySet(), "gruid")

	/**
	 * Caches the default-arguments constructor. Two threads may both look it up, which only
	 * repeats the reflection.
	 */
	@Volatile
	private var constructorRef: Constructor<CarouselCardTemplate>? = null

	override fun toString(): String = buildString(42) {
		append("GeneratedJsonAdapter(").append("CarouselCardTemplate").append(')')
	}

	override fun fromJson(reader: JsonReader): CarouselCardTemplate {
		var contentData: CarouselCardContentData? = null
		var contentType: MyDayCardsTemplateType? = null
		var contentUUID: String? = null
		var spaceSlug: String? = null
		var projectSlug: String? = null
		// Placeholder only: when order is absent its mask bit stays set, and the constructor uses
		// the declared default of -1 instead.
		var order: Int? = 0
		var tags: List<String>? = null
		var gruid: Gruid? = null
		var requestId: String? = null
		// All bits start set. Bit n is cleared when parameter n is read (contentType is 1,
		// requestId is 8), and a bit still set tells the default constructor to use that
		// parameter's default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					contentData = carouselCardContentDataAdapter.fromJson(reader)
					// contentData has no default, so an explicit JSON null fails here rather than
					// at construction.
					if (contentData == null) {
						throw Util.unexpectedNull("contentData", "contentData", reader)
					}
				}
				1 -> {
					contentType = nullableMyDayCardsTemplateTypeAdapter.fromJson(reader)
					mask0 = mask0 and 0x000002.inv()
				}
				2 -> {
					contentUUID = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x000004.inv()
				}
				3 -> {
					spaceSlug = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x000008.inv()
				}
				4 -> {
					projectSlug = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x000010.inv()
				}
				5 -> {
					order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
							"order", reader)
					mask0 = mask0 and 0x000020.inv()
				}
				6 -> {
					tags = nullableListOfStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x000040.inv()
				}
				7 -> {
					// An explicit null clears the bit too, so gruid stays null instead of being
					// computed from contentData.
					gruid = nullableGruidAdapter.fromJson(reader)
					mask0 = mask0 and 0x000080.inv()
				}
				8 -> {
					requestId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x000100.inv()
				}
			}
		}
		reader.endObject()
		// Every optional property was present, so the primary constructor can be used.
		if (mask0 == 0xfffffe01.toInt()) {
			return CarouselCardTemplate(
					contentData = contentData ?: throw Util.missingProperty("contentData",
							"contentData", reader),
					contentType = contentType,
					contentUUID = contentUUID,
					spaceSlug = spaceSlug,
					projectSlug = projectSlug,
					order = order!!,
					tags = tags,
					gruid = gruid,
					requestId = requestId
			)
		} else {
			// The parameter list mirrors the synthetic constructor: the nine properties, then the
			// mask as an int, then the marker.
			@Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CarouselCardTemplate> =
					this.constructorRef ?: CarouselCardTemplate::class.java.getDeclaredConstructor(
							CarouselCardContentData::class.java,
							MyDayCardsTemplateType::class.java,
							String::class.java,
							String::class.java,
							String::class.java,
							Int::class.javaPrimitiveType,
							List::class.java,
							Gruid::class.java,
							String::class.java,
							Int::class.javaPrimitiveType,
							Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// contentData is still checked here, since it never touches the mask and may be
			// absent.
			return localConstructor.newInstance(
					contentData ?: throw Util.missingProperty("contentData", "contentData", reader),
					contentType,
					contentUUID,
					spaceSlug,
					projectSlug,
					order,
					tags,
					gruid,
					requestId,
					mask0, /*DefaultConstructorMarker*/null)
		}
	}

	/**
	 * Writes all nine properties in the order of options, including any gruid derived at
	 * construction, so reading the output back gets that gruid directly.
	 */
	override fun toJson(writer: JsonWriter, value_: CarouselCardTemplate?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
					"values.")
		}
		writer.beginObject()
		writer.name("contentData")
		carouselCardContentDataAdapter.toJson(writer, value_.contentData)
		writer.name("contentType")
		nullableMyDayCardsTemplateTypeAdapter.toJson(writer, value_.contentType)
		writer.name("contentUUID")
		nullableStringAdapter.toJson(writer, value_.contentUUID)
		writer.name("spaceSlug")
		nullableStringAdapter.toJson(writer, value_.spaceSlug)
		writer.name("projectSlug")
		nullableStringAdapter.toJson(writer, value_.projectSlug)
		writer.name("order")
		intAdapter.toJson(writer, value_.order)
		writer.name("tags")
		nullableListOfStringAdapter.toJson(writer, value_.tags)
		writer.name("gruid")
		nullableGruidAdapter.toJson(writer, value_.gruid)
		writer.name("requestId")
		nullableStringAdapter.toJson(writer, value_.requestId)
		writer.endObject()
	}
}
