/*
 * Maps plan type strings in JSON to PlanType constants, each carrying a string resource id, with
 * UNKNOWN as the result for null or unrecognized input. The adapter from createJsonAdapter reads
 * case-insensitively and writes a capitalized name, so a written value reads back as the same
 * constant.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.belvarex.growth.R
import java.util.Locale.ROOT
import timber.log.Timber
import timber.log.Tree

private const val TAG = "PlanTypeJsonAdapter"

enum class PlanType(val stringId: Int) {
    CORE(R.string.plan_type_core), CLINIC(R.string.plan_type_clinic), WORKSHOP(R.string.plan_type_workshop),
    /**
     * UNKNOWN has no string resource, so its id is 0.
     */
    UNKNOWN(0);

    companion object {
        fun createJsonAdapter(): JsonAdapter<PlanType> = object : JsonAdapter<PlanType>() {
            @FromJson
            override fun fromJson(reader: JsonReader): PlanType =
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.nextNull<Unit>()
                        UNKNOWN
                    } else {
                        // A token that is neither null, a string nor a number throws here, outside
                        // the try, so it does not become UNKNOWN.
                        val planTypeString = reader.nextString()
                        try {
                            // Using ROOT keeps the case mapping the same in every default locale,
                            // so "clinic" and "Clinic" both become CLINIC; a name that matches no
                            // constant ends in the catch.
                            PlanType.valueOf(planTypeString.uppercase(ROOT))
                        } catch (e: Exception) {
                            val tree: Tree = Timber.tagged(TAG)
                            // Priority 6 is the error level.
                            if (tree.isLoggable(6, null)) {
                                tree.rawLog(6, null, null, "Could not parse planType $planTypeString")
                            }
                            UNKNOWN
                        }
                    }

            @ToJson
            override fun toJson(writer: JsonWriter, value: PlanType?) {
                // Lowercases the name, then capitalizes its first letter: WORKSHOP becomes
                // "Workshop" and UNKNOWN becomes "Unknown"; a null value writes JSON null.
                writer.value(value?.toString()?.lowercase(ROOT)
                    ?.replaceFirstChar { it.uppercase(ROOT) })
            }
        }
    }
}
