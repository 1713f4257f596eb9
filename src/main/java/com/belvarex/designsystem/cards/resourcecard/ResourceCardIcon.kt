/*
 * Models a resource card icon as either a tintable icon with an optional accessibility description
 * or a logo, defaulting to Glyph.
 */
package com.belvarex.designsystem.cards.resourcecard

import com.belvarex.designsystem.icons.WWIcon

sealed interface ResourceCardIcon {
    data class TintableIcon(
        val tintableIcon: WWIcon.Tintable,
        val contentDescription: String? = null,
    ) : ResourceCardIcon
    data class Logo(
        val logo: com.belvarex.designsystem.logos.Logo = com.belvarex.designsystem.logos.Logo.Glyph,
    ) : ResourceCardIcon
}
