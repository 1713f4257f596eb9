package com.belvarex.designsystem.inputs.search

/**
 * Types that are supported in [Search]
 */
enum class SearchType {

    /**
     * Visual style variants for Search; a raised surface.
     */
    ELEVATED,

    /**
     * Drawn with a border instead of elevation.
     */
    OUTLINED
}
