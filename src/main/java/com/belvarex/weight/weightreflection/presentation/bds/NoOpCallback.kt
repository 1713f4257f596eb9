/*
 * A shared empty callback for places where no action is needed.
 */
package com.belvarex.weight.weightreflection.presentation.bds

public object NoOpCallback : () -> Unit
{
    override operator fun invoke() {
        // no-op
    }
}
