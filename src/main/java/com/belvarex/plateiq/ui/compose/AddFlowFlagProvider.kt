package com.belvarex.plateiq.ui.compose

/**
 * Provides the flag indicating whether the "Add" flow should be shown.
 */
internal class AddFlowFlagProvider(private val shouldShowAddFlow: Boolean) : () -> Boolean {
    /**
     * Value is fixed at construction and does not follow later changes.
     */
    override fun invoke(): Boolean = shouldShowAddFlow
}
