/*
 * Converts between a JSON object and Location, passing nested values to adapters Moshi supplies
 * for Address, LocationAttributes, a List of Meeting, boxed Double and Long, and nullable String.
 * fromJson collects each recognised key into a local, then calls the Location constructor with all
 * 17 arguments, so an absent optional key becomes null rather than any declared default. address,
 * locationAttributes and meetings are required: an explicit JSON null fails while reading, and a
 * missing key fails when the object is built. toJson writes all 17 names in a fixed order.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {

    /**
     * The index of each name is what selectName returns and what the when branches in fromJson are
     * numbered by, so the list and the branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "address", "distanceFromCenterPoint", "id", "locationAttributes",
            "locationStatusCode", "locationStatusName", "locationTypeDescription", "meetings",
            "name", "statusEndDate", "statusStartDate", "telephoneNumber",
            "territoryCode", "territoryName", "timezone", "type", "typeNo"
        )

    private val addressAdapter: JsonAdapter<Address> =
        moshi.adapter(Address::class.java, emptySet(), "address")

    /**
     * javaObjectType asks for the boxed Double, so the adapter's type can carry null; the Long
     * adapter below follows the same rule.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "distanceFromCenterPoint")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val locationAttributesAdapter: JsonAdapter<LocationAttributes> =
        moshi.adapter(LocationAttributes::class.java, emptySet(), "locationAttributes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "locationStatusCode")

    /**
     * Types.newParameterizedType builds the List<Meeting> type so Moshi resolves an adapter that
     * knows the element type, not a raw List.
     */
    private val listOfMeetingAdapter: JsonAdapter<List<Meeting>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Meeting::class.java), emptySet(), "meetings")

    override fun toString(): String = "GeneratedJsonAdapter(Location)"

    override fun fromJson(reader: JsonReader): Location {
        reader.beginObject()
        var address: Address? = null
        var distanceFromCenterPoint: Double? = null
        var id: Long? = null
        var locationAttributes: LocationAttributes? = null
        var locationStatusCode: String? = null
        var locationStatusName: String? = null
        var locationTypeDescription: String? = null
        var meetings: List<Meeting>? = null
        var name: String? = null
        var statusEndDate: String? = null
        var statusStartDate: String? = null
        var telephoneNumber: String? = null
        var territoryCode: String? = null
        var territoryName: String? = null
        var timezone: String? = null
        var type: String? = null
        var typeNo: String? = null
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key holding JSON null is rejected at once with unexpectedNull, which
                // names both the property and the JSON key; optional keys just store the null.
                0 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                1 -> distanceFromCenterPoint = nullableDoubleAdapter.fromJson(reader)
                2 -> id = nullableLongAdapter.fromJson(reader)
                3 -> locationAttributes = locationAttributesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locationAttributes", "locationAttributes", reader)
                4 -> locationStatusCode = nullableStringAdapter.fromJson(reader)
                5 -> locationStatusName = nullableStringAdapter.fromJson(reader)
                6 -> locationTypeDescription = nullableStringAdapter.fromJson(reader)
                7 -> meetings = listOfMeetingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("meetings", "meetings", reader)
                8 -> name = nullableStringAdapter.fromJson(reader)
                9 -> statusEndDate = nullableStringAdapter.fromJson(reader)
                10 -> statusStartDate = nullableStringAdapter.fromJson(reader)
                11 -> telephoneNumber = nullableStringAdapter.fromJson(reader)
                12 -> territoryCode = nullableStringAdapter.fromJson(reader)
                13 -> territoryName = nullableStringAdapter.fromJson(reader)
                14 -> timezone = nullableStringAdapter.fromJson(reader)
                15 -> type = nullableStringAdapter.fromJson(reader)
                16 -> typeNo = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their full value, so extra fields in
                    // the response do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local still null here means its key never appeared, because an explicit null
        // already threw; missingProperty reports that case. Example: an object with only address
        // and meetings fails on locationAttributes.
        return Location(
            address = address
        ?: throw Util.missingProperty("address", "address", reader),
            distanceFromCenterPoint = distanceFromCenterPoint,
            id = id,
            locationAttributes = locationAttributes
        ?: throw Util.missingProperty("locationAttributes", "locationAttributes", reader),
            locationStatusCode = locationStatusCode,
            locationStatusName = locationStatusName,
            locationTypeDescription = locationTypeDescription,
            meetings = meetings
        ?: throw Util.missingProperty("meetings", "meetings", reader),
            name = name,
            statusEndDate = statusEndDate,
            statusStartDate = statusStartDate,
            telephoneNumber = telephoneNumber,
            territoryCode = territoryCode,
            territoryName = territoryName,
            timezone = timezone,
            type = type,
            typeNo = typeNo
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        // Null is rejected; callers must wrap with nullSafe to write it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all 17 keys in options order, matching the names fromJson reads. Each value goes
        // through the same adapter that reads it.
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("distanceFromCenterPoint")
        nullableDoubleAdapter.toJson(writer, value_.distanceFromCenterPoint)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("locationAttributes")
        locationAttributesAdapter.toJson(writer, value_.locationAttributes)
        writer.name("locationStatusCode")
        nullableStringAdapter.toJson(writer, value_.locationStatusCode)
        writer.name("locationStatusName")
        nullableStringAdapter.toJson(writer, value_.locationStatusName)
        writer.name("locationTypeDescription")
        nullableStringAdapter.toJson(writer, value_.locationTypeDescription)
        writer.name("meetings")
        listOfMeetingAdapter.toJson(writer, value_.meetings)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("statusEndDate")
        nullableStringAdapter.toJson(writer, value_.statusEndDate)
        writer.name("statusStartDate")
        nullableStringAdapter.toJson(writer, value_.statusStartDate)
        writer.name("telephoneNumber")
        nullableStringAdapter.toJson(writer, value_.telephoneNumber)
        writer.name("territoryCode")
        nullableStringAdapter.toJson(writer, value_.territoryCode)
        writer.name("territoryName")
        nullableStringAdapter.toJson(writer, value_.territoryName)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("typeNo")
        nullableStringAdapter.toJson(writer, value_.typeNo)
        writer.endObject()
    }
}
