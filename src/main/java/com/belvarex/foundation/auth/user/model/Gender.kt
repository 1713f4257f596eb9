package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = false)
sealed class Gender(protected open val value: String) {
    object Male : Gender(value = "M")
    object Female : Gender(value = "F")
    class Unknown(public override val value: String = "") : Gender(value)

    object JsonFactory : com.belvarex.moshifactories.json.JsonFactory<Gender> {

        /**
         * Only object subclasses are collected, so Unknown never matches here; lookup compares the
         * wire string exactly, with no trimming or case folding.
         */
        private val genders by lazy { Gender::class.sealedSubclasses.mapNotNull { it.objectInstance } }

        @FromJson
        override fun fromJson(jsonText: String?): Gender? {
            // Convert the json string into it's gender sub type.
            // Simulates: `{"gender": "M"}`
            return genders.find { it.value == jsonText } ?: jsonText?.let(::Unknown)
        }

        @ToJson
        override fun toJson(value: Gender?): String? {
            // Convert the gender sub type into it's json string.
            // Simulates: `{"gender": "${gender.value}"}`
            return value?.value
        }
    }

    /**
     * Equality rests on the wire string alone, so Unknown("M") equals Male and a null-free Unknown
     * with the same text compares equal.
     */
    override fun equals(other: Any?): Boolean {
        return value == (other as? Gender)?.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString() = value
}
