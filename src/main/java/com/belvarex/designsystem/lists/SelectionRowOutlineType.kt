/*
 * Lists the four outline styles a selection row can take.
 */
package com.belvarex.designsystem.lists

enum class SelectionRowOutlineType {
    NONE,
    DIVIDER_ONLY,
    ELEVATED,
    FULL_BORDER
}
