/*
 * Holds one serving option of a food, read from JSON through a generated Moshi adapter and passed
 * between Android components as a Parcelable. Display helpers turn the optional names and sizes
 * into text through string resources, falling back in a fixed order when fields are empty, and the
 * per-serving helpers divide totals by size. writeToParcel and Creator.createFromParcel work as a
 * pair: each nullable number is written as an int flag (0 for null, 1 otherwise) followed by its
 * value, and both sides must visit the fields in the same order or every later field is read from
 * the wrong bytes.
 */
package com.belvarex.food.foods.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.sydalio.android.`$InternalALPlugin`
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.model.R

/**
 * The Json names map keys such as default, _id and the underscored ones onto Kotlin names, and
 * fields without the annotation use their own names as keys. JvmOverloads lets Java callers leave
 * out trailing arguments, all of which default to null or false.
 */
@JsonClass(generateAdapter = true)
data class Portion @JvmOverloads constructor(
    @Json(name = "name") val internalName: String? = null,
    @Json(name = "_displayName") val displayName: String? = null,
    @Json(name = "_servingDesc") val internalServingDesc: String? = null,
    @Json(name = "default") val isDefault: Boolean = false,
    val isActive: Boolean = false,
    @Json(name = "_id") val id: String? = null,
    val nutrition: Nutrition? = null,
    val points: Int? = null,
    val pointsPrecise: Float? = null,
    val size: Float? = null,
    val portionTypeId: Long? = null,
    val sourceId: Long? = null,
    val weight: Float? = null,
    val displayWeight: Boolean = false,
    val weightType: String? = null,
    val vegetableServings: Float? = null,
    val glpServings: Float? = null

) : Parcelable {

    /**
     * With pointsPrecise 6 and size 2 this gives 3, and a null pointsPrecise gives 0.
     */
    val pointsPerServing: Float
        get() = (pointsPrecise ?: 0f) / (size ?: 1f) // defaults to divide by 1

    /**
     * An empty string counts as missing, so the servingsplural resource is returned only when
     * displayName and internalName are both null or empty.
     */
    fun displayName(context: Context): String {
        return displayName?.takeIf { it.isNotEmpty() }
            ?: internalName?.takeIf { it.isNotEmpty() }
            ?: `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.servingsplural)
    }

    /**
     * Prefers the stored serving description; otherwise it formats portion_display with the size
     * as a fraction string and the servingsplural text, using 0 when size is null.
     */
    fun displayServingDesc(context: Context): String =
        internalServingDesc?.takeIf { it.isNotEmpty() }
            ?: `$InternalALPlugin`.getStringNoDefaultValue(
                context, R.string.portion_display,
                FractionUtil.getDisplayString(size ?: 0f),
                `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.servingsplural)
            )

    /**
     * Unlike the one-argument overload, this ignores internalServingDesc and the stored size, and
     * formats the given size together with this portion's displayName.
     */
    fun displayServingDesc(context: Context, size: Float): String =
        `$InternalALPlugin`.getStringNoDefaultValue(
            context, R.string.portion_display,
            FractionUtil.getDisplayString(size),
            displayName
        )

    // Returns 0 when the size is missing or zero
    fun proteinPerServing(): Float =
        if (size != null && size != 0f) (nutrition?.protein ?: 0f) / size else 0f

    // Returns 0 when the size is missing or zero
    fun glp1ServingsPerServing(): Float =
        if (size != null && size != 0f) (glpServings ?: 0f) / size else 0f

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(internalName)
        out.writeString(displayName)
        out.writeString(internalServingDesc)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        out.writeInt(if (isDefault) 1 else 0)
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(id)

        // Nutrition writes itself inline after the flag, so its reader must consume exactly what
        // it wrote for the following fields to line up.
        if (nutrition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nutrition.writeToParcel(out, flags)
        }

        // The same flag-then-value pattern repeats for each nullable number; a null field writes
        // only the 0 flag and no value.
        if (points == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(points)
        }

        if (pointsPrecise == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(pointsPrecise)
        }

        if (size == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(size)
        }

        if (portionTypeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(portionTypeId)
        }

        if (sourceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(sourceId)
        }

        if (weight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(weight)
        }

        // These two carry no flag: the Boolean goes out as an int, and writeString handles a null
        // weightType itself.
        out.writeInt(if (displayWeight) 1 else 0)
        out.writeString(weightType)

        if (vegetableServings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(vegetableServings)
        }

        if (glpServings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(glpServings)
        }
    }

    companion object {
        /**
         * Parcelable needs a static CREATOR field, and JvmField exposes it as a plain static field
         * rather than a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Portion> = Creator()
    }

    class Creator : Parcelable.Creator<Portion> {
        override fun createFromParcel(parcel: Parcel): Portion {
            // Named arguments are evaluated in the order written here, which makes these
            // sequential reads match writeToParcel; reordering entries would shift every later
            // read.
            return Portion(
                internalName = parcel.readString(),
                displayName = parcel.readString(),
                internalServingDesc = parcel.readString(),
                isDefault = parcel.readInt() != 0,
                isActive = parcel.readInt() != 0,
                id = parcel.readString(),

                nutrition = when (parcel.readInt()) {
                    // Any nonzero flag means a value follows, matching the 1 written by
                    // writeToParcel.
                    0 -> null
                    else -> Nutrition.CREATOR.createFromParcel(parcel)
                },

                points = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },

                pointsPrecise = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readFloat()
                },

                size = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readFloat()
                },

                portionTypeId = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readLong()
                },

                sourceId = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readLong()
                },

                weight = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readFloat()
                },

                displayWeight = parcel.readInt() != 0,

                weightType = parcel.readString(),

                vegetableServings = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readFloat()
                },

                glpServings = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readFloat()
                }
            )
        }

        /**
         * Parcel uses this to build typed arrays, whose entries start as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Portion>(size)
    }
}
