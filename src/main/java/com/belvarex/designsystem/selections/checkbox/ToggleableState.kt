package com.belvarex.designsystem.selections.checkbox

/**
 * On/off state of a checkbox.
 */
enum class ToggleableState {
    /**
     * Only two states, so each Boolean maps to exactly one value.
     */
    On,
    Off
}
