/*
 * Adds Double overloads of times and div that delegate to the Number versions and cast the result
 * back to the implementing type S.
 */
package com.belvarex.foundation_data

import kotlinx.serialization.Serializable

@Serializable
sealed interface NutritionValue<U : DecimalValue.Units, S : NutritionValue<U, S>> : DecimalValue<U, S> {
    @Suppress("UNCHECKED_CAST")
    operator fun times(value: Double): S = times(value as Number) as S

    @Suppress("UNCHECKED_CAST")
    operator fun div(value: Double): S = div(value as Number) as S
}
