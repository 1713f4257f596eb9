/*
 * Shared padding values for action rows. Each is read from a theme spacing token's dimen once,
 * when the object is first accessed.
 */
package com.belvarex.designsystem.lists.actionrow

import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8

object ActionRowDefaults {
    val verticalContentPadding = Spacing12.dimen
    val horizontalContentPadding = Spacing16.dimen
    val trailingContentHorizontalPadding = Spacing8.dimen
    val swipingPadding = Spacing32.dimen
}
