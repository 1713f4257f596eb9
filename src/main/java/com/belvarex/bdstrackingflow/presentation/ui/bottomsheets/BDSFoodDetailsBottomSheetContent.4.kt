package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.food.foods.model.ZPFCompType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

// Card explaining a zero-point food category; tapping it expands the category's title and description lines.
@Composable
internal fun ZeroPointFoodCard(
    zpfCompType: ZPFCompType? = null,
    modifier: Modifier = Modifier
) {
    // A null zpfCompType, the default, matches no branch and falls to the default strings. The
    // same holds for the two description lists and the third line.
    val upTitle =
        when (zpfCompType) {
            ZPFCompType.VEGETABLE -> stringResource(id = R.string.zpf_category_vegetable_title)
            ZPFCompType.FRUIT -> stringResource(id = R.string.zpf_category_fruit_title)
            ZPFCompType.EGG -> stringResource(id = R.string.zpf_category_fruit_title)
            ZPFCompType.YOGURT -> stringResource(id = R.string.zpf_category_yogurt_title)
            ZPFCompType.FISH -> stringResource(id = R.string.zpf_category_fish_title)
            ZPFCompType.FISH_CANNED -> stringResource(id = R.string.zpf_category_poultry_title)
            ZPFCompType.POULTRY ->
                stringResource(
                    id = R.string.zpf_category_poultry_title
                )
            ZPFCompType.LEGUME -> stringResource(id = R.string.zpf_category_legume_title)
            ZPFCompType.TOFU -> stringResource(id = R.string.zpf_category_tofu_title)
            ZPFCompType.LEAN_MEAT -> stringResource(id = R.string.zpf_category_lean_meat_title)
            else -> stringResource(id = R.string.zpf_category_default_title)
        }

    // These strings are resolved on every composition, even while the card is collapsed, so
    // toggling expansion needs no new lookups.
    val descriptionOne = when (zpfCompType) {
        ZPFCompType.VEGETABLE -> stringResource(id = R.string.zpf_category_vegetable_description_one)
        ZPFCompType.FRUIT -> stringResource(id = R.string.zpf_category_fruit_description_one)
        ZPFCompType.EGG -> stringResource(id = R.string.zpf_category_egg_description_one)
        ZPFCompType.YOGURT -> stringResource(id = R.string.zpf_category_yogurt_description_one)
        ZPFCompType.FISH -> stringResource(id = R.string.zpf_category_fish_description_one)
        ZPFCompType.FISH_CANNED -> stringResource(id = R.string.zpf_category_poultry_description_one)
        ZPFCompType.POULTRY -> stringResource(id = R.string.zpf_category_poultry_description_one)
        ZPFCompType.LEGUME -> stringResource(id = R.string.zpf_category_legume_description_one)
        ZPFCompType.TOFU -> stringResource(id = R.string.zpf_category_tofu_description_one)
        ZPFCompType.LEAN_MEAT -> stringResource(id = R.string.zpf_category_lean_meat_description_one)
        else -> stringResource(id = R.string.zpf_category_default_description_one)
    }

    val descriptionTwo = when (zpfCompType) {
        ZPFCompType.VEGETABLE -> stringResource(id = R.string.zpf_category_vegetable_description_two)
        ZPFCompType.FRUIT -> stringResource(id = R.string.zpf_category_fruit_description_two)
        ZPFCompType.EGG -> stringResource(id = R.string.zpf_category_egg_description_two)
        ZPFCompType.YOGURT -> stringResource(id = R.string.zpf_category_yogurt_description_two)
        ZPFCompType.FISH -> stringResource(id = R.string.zpf_category_fish_description_two)
        ZPFCompType.FISH_CANNED -> stringResource(id = R.string.zpf_category_poultry_description_two)
        ZPFCompType.POULTRY -> stringResource(id = R.string.zpf_category_poultry_description_two)
        ZPFCompType.LEGUME -> stringResource(id = R.string.zpf_category_legume_description_two)
        ZPFCompType.TOFU -> stringResource(id = R.string.zpf_category_tofu_description_two)
        ZPFCompType.LEAN_MEAT -> stringResource(id = R.string.zpf_category_lean_meat_description_two)
        else -> stringResource(id = R.string.zpf_category_default_description_two)
    }

    // Unlike the first two lines, this one carries its own bullet prefix. YOGURT, FISH_CANNED,
    // POULTRY and LEAN_MEAT yield an empty string, so the third line shows no bullet or text for
    // them.
    val descriptionThree = when (zpfCompType) {
        ZPFCompType.VEGETABLE -> "\u2022 ${stringResource(id = R.string.zpf_category_vegetable_description_three)}"
        ZPFCompType.FRUIT -> "\u2022 ${stringResource(id = R.string.zpf_category_fruit_description_three)}"
        ZPFCompType.EGG -> "\u2022 ${stringResource(id = R.string.zpf_category_egg_description_three)}"
        ZPFCompType.YOGURT -> ""
        ZPFCompType.FISH -> "\u2022 ${stringResource(id = R.string.zpf_category_fish_description_three)}"
        ZPFCompType.FISH_CANNED -> ""
        ZPFCompType.POULTRY -> ""
        ZPFCompType.LEGUME -> "\u2022 ${stringResource(id = R.string.zpf_category_legume_description_three)}"
        ZPFCompType.TOFU -> "\u2022 ${stringResource(id = R.string.zpf_category_tofu_description_three)}"
        ZPFCompType.LEAN_MEAT -> ""
        else -> "\u2022 ${stringResource(id = R.string.zpf_category_default_description_three)}"
    }

    // Remembered so the same interaction source survives recomposition. It is passed to clickable
    // together with indication = null, so a tap toggles the card without drawing a ripple.
    val zeroPointFoodBSinteractionSource = remember { MutableInteractionSource() }
    // Starts collapsed. Plain remember keeps this only while the card stays in composition, so it
    // resets to collapsed when the card is recreated.
    var expanded by remember { mutableStateOf(false) }

    // The whole card is the tap target, not only the chevron, so a tap anywhere toggles between
    // collapsed and expanded.
    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = zeroPointFoodBSinteractionSource,
                    indication = null
                ) { expanded = !expanded },
        shape = RoundedCornerShape(Spacing8.dimen),
        colors = CardDefaults.cardColors(containerColor = WWTheme.systemTokens.bgGrey.colorRef),
        content = {
            Column(
                modifier =
                    Modifier
                        .padding(Spacing12.dimen)
                        .animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ZPFBadge(modifier = Modifier.size(Spacing24.dimen))

                    WWText(
                        text = stringResource(id = R.string.zpf_card_title),
                        modifier =
                            Modifier.padding(
                                horizontal = Spacing8.dimen,
                                vertical = Spacing8.dimen
                            ),
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.labelLarge
                    )

                    // The weighted spacer takes the leftover row width, which pushes the chevron
                    // to the trailing edge whatever the title length.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        resId = if (expanded) WWIcon.Tintable.chevronUp else WWIcon.Tintable.chevronDown,
                        contentDescription = "",
                        modifier =
                            Modifier
                                .size(Spacing24.dimen),
                        tint = WWTheme.systemTokens.iconBlueCornInverse
                    )
                }

                // The title and description lines are composed only while expanded.
                // animateContentSize on the enclosing Column animates the height change when they
                // appear or disappear.
                if (expanded) {
                    WWText(
                        text = upTitle,
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.bodySmall
                    )
                    // Separates the category title from the indented bullet list below it.
                    Spacer(modifier = Modifier.height(Spacing8.dimen))

                    Column(
                        modifier =
                            Modifier
                                .padding(start = Spacing12.dimen),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The bullet is added at render time, so the string resources for lines
                        // one and two hold plain text.
                        WWText(
                            text = "\u2022 $descriptionOne",
                            color = WWTheme.systemTokens.textDarkInverse,
                            style = WWTextStyle.bodySmall
                        )

                        WWText(
                            text = "\u2022 $descriptionTwo",
                            color = WWTheme.systemTokens.textDarkInverse,
                            style = WWTextStyle.bodySmall
                        )

                        // No bullet is added here because descriptionThree already contains it, or
                        // is empty for the categories without a third line.
                        WWText(
                            text = descriptionThree,
                            color = WWTheme.systemTokens.textDarkInverse,
                            style = WWTextStyle.bodySmall
                        )
                    }
                }
            }
        }
    )
}
