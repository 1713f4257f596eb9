/*
 * Maps the theme's WWTextStyle entries onto Material Typography slots, with WWFont.national2 as
 * the default font family.
 */
package com.belvarex.theme

import androidx.compose.material.Typography
import com.belvarex.theme.typography.WWFont
import com.belvarex.theme.typography.WWTextStyle

internal object WWTextStyleTypography : (()-> Typography) {

    /**
     * Each call builds a new Typography; slots not passed here, such as h2 to h6 and subtitle2,
     * keep Material's own defaults.
     */
    override operator fun invoke(): Typography = Typography(
        defaultFontFamily = WWFont.national2,
        h1 = WWTextStyle.title.styleRef,
        subtitle1 = WWTextStyle.labelMedium.styleRef,
        body1 = WWTextStyle.bodyLarge.styleRef,
        body2 = WWTextStyle.bodySmall.styleRef,
        button = WWTextStyle.labelLarge.styleRef,
        caption = WWTextStyle.caption.styleRef,
        overline = WWTextStyle.overline.styleRef
    )
}
