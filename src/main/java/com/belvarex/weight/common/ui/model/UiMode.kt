package com.belvarex.weight.common.ui.model

/**
 * Defines how much real estate is available on the screen to display different screen components.
 */
enum class UiMode {
    /**
     * Adding an entry breaks every exhaustive `when` expression over this enum.
     */
    COMPACT,
    EXPANDED,
    LANDSCAPE,
    PROFILE,
}
