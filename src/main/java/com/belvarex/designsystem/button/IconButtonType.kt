package com.belvarex.designsystem.button

/**
 * Style of an [IconButton]:
 * - SECONDARY_OUTLINED draws a border when enabled
 * - SECONDARY_ELEVATED is raised when enabled
 */
enum class IconButtonType {
    /**
     * Order is not read anywhere here; styles are chosen by name.
     */
    PRIMARY,
    SECONDARY_ELEVATED,
    SECONDARY_OUTLINED,
    TERTIARY,
}
