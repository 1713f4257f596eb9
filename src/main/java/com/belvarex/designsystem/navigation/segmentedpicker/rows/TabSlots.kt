/*
 * Lists the three slot kinds of a tab row: tabs, divider and indicator.
 */
package com.belvarex.designsystem.navigation.segmentedpicker.rows

internal enum class TabSlots {
    Tabs,
    Divider,
    Indicator
}
