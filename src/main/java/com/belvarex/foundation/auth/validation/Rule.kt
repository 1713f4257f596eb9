/*
 * Models validation settings read from JSON: a Rule may wrap Data, whose Validation holds one
 * ValidationRule for each of first name, last name, email, password and postal code. Moshi
 * adapters are generated for each class, and Parcelize lets them be passed as Android parcels.
 */
package com.belvarex.foundation.auth.validation

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Rule(
    val rules: Data? = null
) : Parcelable {
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Data(
        val validations: Validation
    ) : Parcelable {
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class Validation(
            val firstName: ValidationRule,
            val lastName: ValidationRule,
            val email: ValidationRule,
            val password: ValidationRule,
            val postalCode: ValidationRule
        ) : Parcelable

        /**
         * Every limit here is nullable, so a JSON null for min, max, required or regex is
         * accepted.
         */
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class ValidationRule(
            val min: Int?,
            val max: Int?,
            val required: Boolean?,
            val regex: String?
        ) : Parcelable
    }
}
