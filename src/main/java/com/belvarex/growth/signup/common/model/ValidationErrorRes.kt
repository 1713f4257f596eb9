package com.belvarex.growth.signup.common.model

import com.google.auto.value.AutoValue

/**
 * VM level models can use this common class to represent their possible validation errors.
 * All fields are string resource types
 */
@AutoValue
abstract class ValidationErrorRes {

    /**
     * Each field holds a string resource id, or null when that error does not apply.
     */
    abstract fun required(): Int?
    abstract fun notAvailable(): Int?
    abstract fun invalid(): Int?
    abstract fun tooShort(): Int?

    @AutoValue.Builder
    abstract class Builder {
        abstract fun setRequired(required: Int?): Builder
        abstract fun setNotAvailable(notAvailable: Int?): Builder
        abstract fun setInvalid(invalid: Int?): Builder
        abstract fun setTooShort(tooShort: Int?): Builder

        abstract fun build(): ValidationErrorRes
    }

    companion object {
        /**
         * JvmStatic lets Java callers write ValidationErrorRes.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder =
            AutoValue_ValidationErrorRes.Builder()
    }
}
