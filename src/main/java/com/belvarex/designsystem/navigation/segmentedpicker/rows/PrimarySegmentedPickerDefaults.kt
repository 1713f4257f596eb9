package com.belvarex.designsystem.navigation.segmentedpicker.rows

import androidx.compose.runtime.Composable
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPickerType

/**
 * Represents the defaults used by the primary segmented picker.
 */
internal object PrimarySegmentedPickerDefaults {
    /**
     * Returns the [PrimarySegmentedPickerColors] for the given primary [type].
     */
    @Composable
    fun colors(type: SegmentedPickerType.Primary): PrimarySegmentedPickerColors = when (type) {
        // Exhaustive over Primary, so a new primary type will not compile until it gets a palette
        // here.
        SegmentedPickerType.Primary.Light -> PrimarySegmentedPickerColors.light()
        SegmentedPickerType.Primary.Dark -> PrimarySegmentedPickerColors.dark()
    }
}
