/*
 * Scales a nullable per-serving amount by servings, counting null as zero.
 */
package com.belvarex.e2etrackingflow.details.common.ui

internal class ServingsScaler(
    private val servings: Float
) : (Float?) -> Float {
    override fun invoke(value: Float?): Float = (value ?: 0f) * servings
}
