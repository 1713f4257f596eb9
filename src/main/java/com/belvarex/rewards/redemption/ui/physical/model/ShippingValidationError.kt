/*
 * Maps validation error codes, received as strings, to enum entries that each carry a string
 * resource for the message to show. Any code without its own entry falls back to a default entry.
 */
package com.belvarex.rewards.redemption.ui.physical.model

import com.belvarex.rewards.R

enum class ShippingValidationError(val code: String, val stringRes: Int) {
    ERROR_101("101", R.string.validation_code_101),
    ERROR_102("102", R.string.validation_code_102),
    ERROR_107("107", R.string.validation_code_107),
    ERROR_108("108", R.string.validation_code_108),
    ERROR_109("109", R.string.validation_code_109),
    ERROR_111("111", R.string.validation_code_111),
    ERROR_113("113", R.string.validation_code_113),
    ERROR_114("114", R.string.validation_code_114),
    ERROR_115("115", R.string.validation_code_115),
    ERROR_117("117", R.string.validation_code_117),
    ERROR_118("118", R.string.validation_code_118),
    /**
     * Because its code is empty, looking up an empty string also returns this entry.
     */
    ERROR_DEFAULT("", R.string.validation_code_default);

    companion object {
        /**
         * Built once, on first lookup, and keyed by code.
         */
        private val errorCodes by lazy { values().associateBy { it.code } }

        fun getErrorByCode(code: String): ShippingValidationError {
            // For example, "107" returns ERROR_107, while "103" has no entry and yields
            // ERROR_DEFAULT.
            return errorCodes[code] ?: ERROR_DEFAULT
        }
    }
}
