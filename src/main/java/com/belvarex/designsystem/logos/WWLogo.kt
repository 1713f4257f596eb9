/*
 * Draws any Logo by painting its drawable resource and tinting the whole image with a theme logo
 * color. It also records the same resource id in semantics. The tint comes from a WordMark's color
 * choice, and any other logo falls back to the brand logo color.
 */
package com.belvarex.designsystem.logos

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.belvarex.designsystem.logo.R
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.semantics.setDrawableId

@Composable
fun WWLogo(
    logo: Logo,
    modifier: Modifier = Modifier,
) {
    // A Glyph fails the safe cast, so the value is null and it?.logoColor is null, and the else
    // branch picks logoBrand. A WordMark with Color.Inverse instead gets logoInverse.
    val color =
        (logo as? Logo.WordMark).let {
            when (it?.logoColor) {
                Logo.WordMark.Color.Brand -> WWTheme.systemTokens.logoBrand
                Logo.WordMark.Color.BrandLight -> WWTheme.systemTokens.logoBrandLight
                Logo.WordMark.Color.Inverse -> WWTheme.systemTokens.logoInverse
                else -> WWTheme.systemTokens.logoBrand
            }
        }
    Image(
        painter = painterResource(id = logo.logoRes),
        contentDescription = stringResource(R.string.ww_logo),
        modifier =
            modifier.semantics(mergeDescendants = false) {
                setDrawableId(logo.logoRes)
            },
        colorFilter =
            ColorFilter.tint(
                color = color.colorRef,
            ),
    )
}
