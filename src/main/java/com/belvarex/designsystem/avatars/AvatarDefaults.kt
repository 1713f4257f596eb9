/*
 * Maps each AvatarSize to the values an avatar is drawn with: its diameter from spacing tokens,
 * its text style, and the camera icon's size, offset and padding. Each function is a when with no
 * else branch, so any new size has to be handled in all five.
 */
package com.belvarex.designsystem.avatars

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.avatars.AvatarSize.SIZE_24
import com.belvarex.designsystem.avatars.AvatarSize.SIZE_32
import com.belvarex.designsystem.avatars.AvatarSize.SIZE_40
import com.belvarex.designsystem.avatars.AvatarSize.SIZE_48
import com.belvarex.designsystem.avatars.AvatarSize.SIZE_64
import com.belvarex.designsystem.avatars.AvatarSize.SIZE_80
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.theme.spacing.Spacing80
import com.belvarex.theme.typography.WWTextStyle

public object AvatarDefaults {
    /**
     * Diameter is the spacing token with the same number, e.g. SIZE_40 gives Spacing40.dimen.
     */
    public fun avatarSize(size: AvatarSize): Dp = when (size) {
        SIZE_24 -> Spacing24.dimen
        SIZE_32 -> Spacing32.dimen
        SIZE_40 -> Spacing40.dimen
        SIZE_48 -> Spacing48.dimen
        SIZE_64 -> Spacing64.dimen
        SIZE_80 -> Spacing80.dimen
    }

    /**
     * Text style grows with the avatar, from labelSmall at 24 up to title at 80.
     */
    public fun textStyle(size: AvatarSize): WWTextStyle = when (size) {
        SIZE_24 -> WWTextStyle.labelSmall
        SIZE_32 -> WWTextStyle.labelMedium
        SIZE_40 -> WWTextStyle.labelLarge
        SIZE_48 -> WWTextStyle.headerSmall
        SIZE_64 -> WWTextStyle.headerLarge
        SIZE_80 -> WWTextStyle.title
    }

    /**
     * Hard-coded sizes stay close to 5/16 of the diameter, e.g. 80 gives 25dp and 48 gives 15dp.
     */
    public fun cameraIconSize(size: AvatarSize): Dp = when (size) {
        SIZE_24 -> 7.0.dp
        SIZE_32 -> 9.0.dp
        SIZE_40 -> 13.0.dp
        SIZE_48 -> 15.0.dp
        SIZE_64 -> 20.0.dp
        SIZE_80 -> 25.0.dp
    }

    /**
     * Hard-coded offsets run near 0.69 of the diameter, e.g. 64 gives 44dp.
     */
    public fun cameraIconOffset(size: AvatarSize): Dp = when (size) {
        SIZE_24 -> 17.0.dp
        SIZE_32 -> 22.0.dp
        SIZE_40 -> 27.0.dp
        SIZE_48 -> 33.0.dp
        SIZE_64 -> 44.0.dp
        SIZE_80 -> 55.0.dp
    }

    /**
     * Padding steps up once per pair of sizes, from 1dp for the two smallest to 3dp for the two
     * largest.
     */
    public fun cameraIconPadding(size: AvatarSize): Dp = when (size) {
        SIZE_24, SIZE_32 -> 1.0.dp
        SIZE_40, SIZE_48 -> 2.0.dp
        SIZE_64, SIZE_80 -> 3.0.dp
    }
}
