/*
 * Maps each SpiralType to a fully filled Spiral configuration: size, stroke, track color and label
 * styles. Colors come from WWTheme.systemTokens, so the function is @Composable and must be called
 * during composition. The when covers all seven types with no else, so a new SpiralType will not
 * compile until a branch is added here.
 */
package com.belvarex.designsystem.graph

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

object SpiralDefaults {
    @Composable
    fun spiralType(type: SpiralType): Spiral {
        return when(type) {
            // NUTRITION is the smallest ring (72) and uses a disabled-style track with dark
            // inverse text, for a light background.
            SpiralType.NUTRITION -> {
                Spiral(size = SpiralSize.NUTRITION,
                    stroke = Spacing12.dimen,
                    trackColor = WWTheme.systemTokens.fillDisabledSecondary,
                    text = SpiralText(WWTextStyle.labelLarge, WWTheme.systemTokens.textDarkInverse),
                    subText = SpiralText(WWTextStyle.labelMedium, WWTheme.systemTokens.textDarkInverse),
                    subTextCta = null)
            }
            // POINTS is the largest ring (200), with the display number style for the main value.
            SpiralType.POINTS -> {
                Spiral(size = SpiralSize.POINTS,
                    stroke = Spacing12.dimen,
                    trackColor = WWTheme.systemTokens.fillSpiralBg,
                    text = SpiralText(WWTextStyle.displayNumber, WWTheme.systemTokens.textLight),
                    subText = SpiralText(WWTextStyle.headerSmall, WWTheme.systemTokens.textLight),
                    subTextCta = null)
            }
            // The GLP variants keep the layout and text styles of their point counterparts but
            // swap the track and text colors.
            SpiralType.POINTS_GLP -> {
                Spiral(size = SpiralSize.POINTS,
                    stroke = Spacing12.dimen,
                    trackColor = WWTheme.systemTokens.fillNavTabActive,
                    text = SpiralText(WWTextStyle.displayNumber, WWTheme.systemTokens.textBlueCornInverse),
                    subText = SpiralText(WWTextStyle.headerSmall, WWTheme.systemTokens.textBlueCornInverse),
                    subTextCta = null)
            }
            // POINTS_SM is 180 wide and uses the smaller title and labelLarge styles in place of
            // displayNumber and headerSmall.
            SpiralType.POINTS_SM -> {
                Spiral(size = SpiralSize.POINTS_SM,
                    stroke = Spacing12.dimen,
                    trackColor = WWTheme.systemTokens.fillSpiralBg,
                    text = SpiralText(WWTextStyle.title, WWTheme.systemTokens.textLight),
                    subText = SpiralText(WWTextStyle.labelLarge, WWTheme.systemTokens.textLight),
                    subTextCta = null)
            }
            SpiralType.POINTS_SM_GLP -> {
                // This type has its own SpiralSize entry even though its value equals POINTS_SM.
                Spiral(size = SpiralSize.POINTS_SM_GLP,
                    stroke = Spacing12.dimen,
                    trackColor = WWTheme.systemTokens.fillNavTabActive,
                    text = SpiralText(WWTextStyle.title, WWTheme.systemTokens.textBlueCornInverse),
                    subText = SpiralText(WWTextStyle.labelLarge, WWTheme.systemTokens.textBlueCornInverse),
                    subTextCta = null)
            }
            // PROGRESS is the only type with the thinner Spacing8 stroke and a non-null
            // subTextCta, which Spiral uses when its subtext is given a click handler.
            SpiralType.PROGRESS -> {
                Spiral(size = SpiralSize.PROGRESS,
                    stroke = Spacing8.dimen,
                    trackColor = WWTheme.systemTokens.fillSpiralBg,
                    text = SpiralText(WWTextStyle.labelLarge, WWTheme.systemTokens.textLight),
                    subText = SpiralText(WWTextStyle.bodySmall, WWTheme.systemTokens.textLight),
                    subTextCta = SpiralText(WWTextStyle.labelMedium, WWTheme.systemTokens.textLinkLight))
            }
            // FOOD uses a 112 ring with dark inverse text over the standard spiral track color.
            SpiralType.FOOD -> {
                Spiral(size = SpiralSize.FOOD,
                    stroke = Spacing12.dimen,
                    trackColor = WWTheme.systemTokens.fillSpiralBg,
                    text = SpiralText(WWTextStyle.title, WWTheme.systemTokens.textDarkInverse),
                    subText = SpiralText(WWTextStyle.bodySmall, WWTheme.systemTokens.textDarkInverse),
                    subTextCta = null)
            }
        }
    }


}
