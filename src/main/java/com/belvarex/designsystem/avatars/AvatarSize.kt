/*
 * Avatar sizes that AvatarDefaults maps to dimensions, text styles and badge metrics.
 */
package com.belvarex.designsystem.avatars

/**
 * Sizes for avatars
 */
enum class AvatarSize {
    SIZE_24,
    SIZE_32,
    SIZE_40,
    SIZE_48,
    SIZE_64,
    SIZE_80
}
