/*
 * Models segmented picker styles as a sealed two-level hierarchy with two Primary and two
 * Secondary variants, and derives a style from a ContentColorScheme.
 */
package com.belvarex.designsystem.navigation.segmentedpicker

import com.belvarex.theme.colors.ContentColorScheme

public sealed interface SegmentedPickerType {
    public sealed interface Primary : SegmentedPickerType {
        public data object Dark : Primary

        public data object Light : Primary
    }

    public sealed interface Secondary : SegmentedPickerType {
        public data object Leading : Secondary

        public data object Center : Secondary
    }
}

@Suppress("FunctionNaming", "ktlint:standard:function-naming")
internal fun ContentColorScheme.toSegmentedPickerType(): SegmentedPickerType {
    // Only PrimaryDark and PrimaryLight yield Primary styles; every other scheme falls back to
    // Secondary.Center, so this mapping never returns Secondary.Leading.
    return when (this) {
        ContentColorScheme.PrimaryDark -> SegmentedPickerType.Primary.Dark
        ContentColorScheme.PrimaryLight -> SegmentedPickerType.Primary.Light
        else -> SegmentedPickerType.Secondary.Center
    }
}

@Suppress("FunctionNaming", "ktlint:standard:function-naming")
internal fun ContentColorScheme.toPrimarySegmentedPickerType(): SegmentedPickerType.Primary {
    // Any scheme other than PrimaryDark, secondary ones included, becomes Primary.Light.
    return when (this) {
        ContentColorScheme.PrimaryDark -> SegmentedPickerType.Primary.Dark
        else -> SegmentedPickerType.Primary.Light
    }
}
