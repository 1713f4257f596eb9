/*
 * Drives validation for the signup form fields: subclasses supply check to judge a value and show
 * to display the result, while run handles blank input and turns the result into pass or fail. The
 * companion's validateField applies a Rule.Data.ValidationRule to a value on its own, with no
 * instance needed.
 */
package com.belvarex.growth.signup.common.ui

import androidx.annotation.VisibleForTesting
import com.belvarex.growth.common.model.Rule
import com.belvarex.growth.common.model.ValidationError

abstract class Validator {

    /**
     * True returned for NO_ERROR and for blank values when [ignoreEmpty] is true.
     */
    @JvmOverloads
    fun run(value: String, ignoreEmpty:Boolean = false): Boolean {
        // Blank input never reaches check; it counts as REQUIRED unless ignoreEmpty is set, so
        // optional fields pass when left empty.
        val error = if (value.isNotBlank()) {
            check(value)
        } else {
            if (ignoreEmpty) ValidationError.NO_ERROR else ValidationError.REQUIRED
        }

        // show is called for every result, NO_ERROR included, which lets subclasses clear an
        // earlier error.
        show(error)

        return ValidationError.NO_ERROR == error
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    protected abstract fun check(value: String): ValidationError

    protected abstract fun show(error: ValidationError)

    companion object {
        /**
         * Validates a single field value against a validation rule.
         */
        @JvmStatic
        fun validateField(value: String, rule: Rule.Data.ValidationRule): ValidationError {
            // Checks run in order and the first failure is returned, while rule parts that are
            // null are skipped. For example, " ab " with min 3 trims to length 2 and gives
            // TOO_SHORT, and a blank value with required false but min 1 also gives TOO_SHORT.
            rule.required()?.let { isRequired ->
                if (isRequired && value.isBlank()) {
                    return ValidationError.REQUIRED
                }
            }

            rule.min()?.let { min ->
                if (value.trim().length < min) {
                    return ValidationError.TOO_SHORT
                }
            }

            rule.max()?.let { max ->
                if (value.trim().length > max) {
                    return ValidationError.TOO_LONG
                }
            }

            rule.regex()?.let { regex ->
                if (regex.trim().isNotEmpty() && !regex.toPattern().matcher(value).matches()) {
                    return ValidationError.INVALID
                }
            }

            return ValidationError.NO_ERROR
        }
    }
}
