package com.belvarex.designsystem.selections.chip

/**
 * Represents the size of a [Chip].
 *
 *  - LARGE - Large sized [Chip] for selectable options where region where space is necessary to
 *  communicate selected or unselected state when place on the outside of a bordered surface.
 *  - SMALL - Small sized [Chip] for selectable options where space is at a premium or when these
 *  selectable options will be placed within another surface. This size is not recommended for
 *  high priority actions.
 *  - SQUARE - Square, no-border [Chip] for selectable options where there are more than 2
 *  and less than 5 options, represented by a short 1-2 word label and icon pairing or icon only.
 *  This size is not recommended for high priority actions.
 */
enum class ChipSize {
    /**
     * The chip helpers name only SMALL and SQUARE and send everything else to their else branches,
     * so a new constant gets LARGE's shape, icon size and text style.
     */
    SMALL,
    LARGE,
    SQUARE,
}
