package com.belvarex.designsystem.inputs.search

/**
 * Internal default action for the search, it does nothing.
 */
internal object SearchInternalAction : () -> Unit {
    /**
     * Invoking it has no effect, so it can stand in wherever a search callback is optional.
     */
    override fun invoke() {
        // Intentionally empty
    }
}
