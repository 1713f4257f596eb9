/*
 * One weight-log entry. Moshi reads it from JSON through a generated adapter, and it is passed
 * between Android components through a hand-written Parcelable. Formatting methods turn weight,
 * change and change since start into display text for a Region. They take a stones path only for
 * UK users with STONES units; every other case goes through the locale-aware decimal formatter.
 * Extension functions at the end map WeightStatsResponse entries into this type.
 */
package com.belvarex.weight.common.service.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region
import com.belvarex.weight.common.util.JourneyUtil
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.datamanager.weight.model.WeightStatsResponse

@JsonClass(generateAdapter = true)
data class CmxWeightItem(
    val id: String? = "",
    val source: String? = "",
    val type: String? = null,
    val notes: String = "",
    val weighDate: String = "",
    val weight: Float = 0f,
    val change: Float? = 0f,
    val sinceStart: Float? = 0f,
    val units: String = "",
    val q1: List<String> = emptyList(),
    val q2: List<String> = emptyList(),
    val emoji: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back in the same
     * order, so adding or moving a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(source)
            writeString(type)
            writeString(notes)
            writeString(weighDate)
            writeFloat(weight)
            // The nullable floats go through eitherWrite, which writes a presence int before the
            // value so that null can be told apart from 0f.
            change.eitherWrite(parcel) { writeFloat(this) }
            sinceStart.eitherWrite(parcel) { writeFloat(this) }
            writeString(units)
            writeStringList(q1)
            writeStringList(q2)
            writeString(emoji)
        }
    }

    companion object CREATOR : Parcelable.Creator<CmxWeightItem> {
        override fun createFromParcel(parcel: Parcel): CmxWeightItem {
            // The !! reads match fields whose types are non-null. A flag of 0 rebuilds change or
            // sinceStart as null, so a null written out comes back as null, not 0f.
            return CmxWeightItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CmxWeightItem?> {
            return arrayOfNulls(size)
        }

        /** The weight log's rows that hold no weigh-in (header, track row, a week with no entry). */
        @JvmStatic
        fun builder() = Builder()
    }

    /**
     * Builds a row from only a type and a date; all other fields keep their defaults, such as
     * weight 0f and id "".
     */
    class Builder {
        private var type: String? = null
        private var weighDate = ""

        fun setType(type: String?) = apply { this.type = type }

        fun setWeighDate(weighDate: String) = apply { this.weighDate = weighDate }

        fun build() = CmxWeightItem(type = type, weighDate = weighDate)
    }

    // The forms the Java weight log (weightlog/presentation, weightlog/ui) reads and copies an entry in.
    fun type(): String? = type

    /**
     * Widens the non-null weight to Float? for callers; it never returns null.
     */
    fun weight(): Float? = weight

    fun weighDate(): String = weighDate

    fun units(): String = units

    /**
     * Each with* method returns a copy and leaves the receiver unchanged.
     */
    fun withType(type: String?) = copy(type = type)

    fun withChange(change: Float?) = copy(change = change)

    fun withSinceStart(sinceStart: Float?) = copy(sinceStart = sinceStart)

    /** The weigh-in day ("yyyy-MM-dd") as the region writes a date; empty for a row without a day. */
    fun formattedDate(region: Region): String =
        if (weighDate.isEmpty()) "" else java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, region.locale)
            .format(java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(weighDate)!!)

    /**
     * On the stones path the locale and the units string are not passed to the formatter, only the
     * raw weight is. Otherwise the number gets the locale's decimal separator and the units label.
     */
    fun formattedWeight(region: Region, hasNewLine: Boolean): String {
        return if (shouldUseStones(region)) {
            JourneyUtil.getFormattedWeightInStonesLbs(
                weight,
                hasNewLine,
                false
            )
        } else {
            WeightUtil.formatStringDecimalSeparator(
                region.locale,
                weight,
                WeightUnits.from(units),
                JourneyUtil.getWeightUnitsInKg(units)
            )
        }
    }

    /**
     * A null change gives "--". The stones path adds "+" or "-" by sign. The other path adds only
     * "+", so for a negative value any minus sign comes from the formatted text, e.g. -1.5 gets no
     * extra prefix.
     */
    fun weightChange(region: Region, hasNewLine: Boolean): String {
        return if (change != null) {
            if (shouldUseStones(region)) {
                JourneyUtil.getFormattedWeightInStonesLbs(
                    change,
                    hasNewLine,
                    false
                ).let { formattedWeight ->
                    when {
                        change > 0 -> "+$formattedWeight"
                        change < 0 -> "-$formattedWeight"
                        else -> formattedWeight
                    }
                }
            } else {
                WeightUtil.formatStringDecimalSeparator(
                    region.locale,
                    change,
                    WeightUnits.from(units)
                ).let { formattedWeight ->
                    if (change > 0) "+$formattedWeight" else formattedWeight
                }
            }
        } else {
            "--"
        }
    }

    /**
     * Unlike weightChange, a null sinceStart gives "0.0" instead of "--".
     */
    fun weightChangeSinceStart(region: Region, hasNewLine: Boolean): String {
        return if (sinceStart != null) {
            if (shouldUseStones(region)) {
                JourneyUtil.getFormattedWeightInStonesLbs(sinceStart, hasNewLine, false)
                    .let { formattedWeight ->
                        when {
                            sinceStart > 0 -> "+$formattedWeight"
                            sinceStart < 0 -> "-$formattedWeight"
                            else -> formattedWeight
                        }
                    }
            } else {
                WeightUtil.formatStringDecimalSeparator(
                    region.locale,
                    sinceStart,
                    WeightUnits.from(units)
                ).let { formattedWeight ->
                    if (sinceStart > 0) "+$formattedWeight" else formattedWeight
                }
            }
        } else {
            "0.0"
        }
    }

    /**
     * The text from weightChange goes through addUnits, so "--" in stones becomes "--" followed by
     * the stones label.
     */
    fun weightChangeWithUnits(region: Region, hasNewLine: Boolean): String {
        return weightChange(region, hasNewLine).addUnits(region)
    }

    fun weightChangeSinceStartWithUnits(region: Region, hasNewLine: Boolean): String {
        return weightChangeSinceStart(region, hasNewLine).addUnits(region)
    }

    /**
     * Both conditions are needed: STONES units outside the UK, or UK with other units, use the
     * decimal formatter.
     */
    fun shouldUseStones(region: Region) =
        (WeightUnits.STONES.toString() == units && region == Region.UNITED_KINGDOM)

    /**
     * A null receiver counts as "". In stones, "--" gets the stones label and any other text is
     * returned as it is. Outside stones, the label from getWeightUnitsInKg(units) is appended
     * after a space.
     */
    fun String?.addUnits(region: Region): String {
        return if ((this ?: "") == "--" && shouldUseStones(region)) {
            "${this ?: ""} ${JourneyUtil.getWeightUnitsInStones()}"
        } else if (shouldUseStones(region)) {
            this ?: ""
        } else {
            "${this ?: ""} ${JourneyUtil.getWeightUnitsInKg(units)}"
        }
    }

    /**
     * Function to handle nullable floats: writes a presence flag, then the value if there is one.
     */
    private fun Float?.eitherWrite(dest: Parcel, floatBlock: Float.() -> Unit) =
        if (this == null) {
            // A 0 flag tells createFromParcel to rebuild null without reading a float.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            floatBlock()
        }
}

/**
 * A null list maps to an empty list, so callers never get null back.
 */
fun List<WeightStatsResponse.Entry>?.asCmxWeightItems(): List<CmxWeightItem> =
    this?.map { it.asCmxWeightItem() } ?: emptyList()

/**
 * Gaps get defaults: weight 0f, notes "", weighDate "" and units LBS when missing. The date is
 * written using its toString form.
 */
fun WeightStatsResponse.Entry.asCmxWeightItem():CmxWeightItem = CmxWeightItem(id = id,
    weight = weight ?: 0.0f,
    source = source,
    notes = notes.orEmpty(),
    weighDate = date?.toString().orEmpty(),
    units = units ?: WeightUnits.LBS.toString(),
    type = weightType)
