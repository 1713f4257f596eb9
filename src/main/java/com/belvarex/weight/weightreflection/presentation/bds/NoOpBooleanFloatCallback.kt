/*
 * A callback that ignores both its flag and its optional float.
 */
package com.belvarex.weight.weightreflection.presentation.bds

public object NoOpBooleanFloatCallback : (Boolean, Float?) -> Unit
{
    override operator fun invoke(flag: Boolean, value: Float?) {
        // no-op
    }
}
