/*
 * Renders the nutrition points section of a food bottom sheet: a bordered card that lists
 * nutrition tags as colored badges, and a collapsible explanation of the points system.
 * FoodPointsImpactCard lays out a title and passes each NutritionNavigatorTag to NutritionTag,
 * which maps the tag's name to an icon and label and its type to colors. CalculationText keeps its
 * own expanded flag and shows ExpendContent's two bullet lines only while that flag is true. The
 * two public composables share no state and can be placed independently.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.NutritionTag as NutritionTagBadge
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.food.foods.model.NutritionNavigatorTag
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Wraps the tag list in a bordered surface with medium-rounded corners. An empty list still shows
 * the title, with an empty row beneath it.
 */
@Composable
fun FoodPointsImpactCard(
    pointsTags: List<NutritionNavigatorTag>,
    modifier: Modifier = Modifier
) {
    val roundedCornerShape = WWShape.RoundedCornerShape(Radius.Medium)
    val borderStroke = BorderStroke(1.dp, WWTheme.systemTokens.border.colorRef)
    // mergeDescendants makes accessibility services treat the title and every badge as one node,
    // read together.
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .semantics(mergeDescendants = true) {},
        shape = roundedCornerShape,
        border = borderStroke,
    ) {
        Column(
            modifier = Modifier.padding(Spacing16.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.nutrition_navigator_tags_title),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.labelMedium
            )

            Spacer(modifier = Modifier.height(Spacing8.dimen))

            // maxLines = 2 caps the wrapping, so badges that would start a third row are not laid
            // out. A long tag list is cut off rather than making the card taller.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                maxLines = 2
            ) {
                // Badges appear in list order, and duplicate entries in the list render as
                // duplicate badges.
                pointsTags.forEach { tag ->
                    NutritionTag(tag = tag)
                }
            }

        }
    }
}

/**
 * Collapsible explainer: tapping the header row toggles expanded, which flips the chevron and
 * animates ExpendContent in or out.
 */
@Composable
fun CalculationText(modifier: Modifier = Modifier) {

    // Because the flag is held with remember, it resets to collapsed whenever this composable
    // leaves composition, such as when a configuration change recreates the screen.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .clickable(onClick = { expanded = !expanded })
                .padding(vertical = Spacing8.dimen),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            WWText(
                text = `$InternalALPlugin`.getStringCompose(R.string.nutrition_navigator_points_system_title),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.labelMedium
            )

            Icon(
                icon = if (expanded) WWIcon.Tintable.chevronUp else WWIcon.Tintable.chevronDown,
                contentDescription = "",
                modifier = Modifier
                    .size(Spacing24.dimen),
                tint = WWTheme.systemTokens.textLink
            )

        }

        // expandVertically and shrinkVertically animate the height, so content below this column
        // slides into place rather than jumping.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            ExpendContent()
        }

    }


}

/**
 * Shows the two body strings as bullet lines in a fixed order, each prefixed with a bullet
 * character.
 */
@Composable
internal fun ExpendContent() {
    Column(
        modifier = Modifier.padding(
            top = Spacing8.dimen,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WWText(
            text = "• " + `$InternalALPlugin`.getStringCompose(R.string.nutrition_navigator_points_system_body_1),
            color = WWTheme.systemTokens.textGreyInverse,
            style = WWTextStyle.bodySmall
        )
        WWText(
            text = "• " + `$InternalALPlugin`.getStringCompose(R.string.nutrition_navigator_points_system_body_2),
            color = WWTheme.systemTokens.textGreyInverse,
            style = WWTextStyle.bodySmall
        )
    }
}

/**
 * For example, name "FIBER" with type "POSITIVE" gives the broccoli icon, success background,
 * dinoKale tint and the fiber-positive label. Name "SALT" with type "NEGATIVE" gives the cheese
 * fallback icon, destructive background, roastedChestnut tint and the sodium label.
 */
@Composable
private fun NutritionTag(
    tag: NutritionNavigatorTag,
) {
    val tagId = tag.name
    val tagType = tag.type

    // Only the exact string "POSITIVE" counts as positive. Any other type, including the same word
    // in a different case, gets the destructive colors.
    val backgroundTint = if (tagType == "POSITIVE") WWTheme.systemTokens.fillSuccessBg
    else WWTheme.systemTokens.fillDestructiveBg

    val iconTint = if (tagType == "POSITIVE") NamedColor.dinoKale
    else NamedColor.roastedChestnut

    // SODIUM and SALT have no icon branch, so they fall through to the cheese icon, as does any
    // unrecognized name.
    val wwIcon = when (tagId) {
        "ADDED_SUGAR" -> WWIcon.Tintable.cakeSlice
        "SATURATED_FAT" -> WWIcon.Tintable.pizza
        "FIBER" -> WWIcon.Tintable.vegetablesBroccoli
        "PROTEIN" -> WWIcon.Tintable.chickenLeg
        "ENERGY" -> WWIcon.Tintable.food
        else -> WWIcon.Tintable.cheese
    }

    // SODIUM and SALT share one label string, and ENERGY uses the calories label. An unrecognized
    // name yields no label text, but the badge is still drawn.
    val text = when (tagId) {
        "SODIUM" -> `$InternalALPlugin`.getStringCompose(R.string.nutr_nav_sodium_negative)
        "ADDED_SUGAR" -> `$InternalALPlugin`.getStringCompose(R.string.nutr_nav_added_sugar_negative)
        "SATURATED_FAT" -> `$InternalALPlugin`.getStringCompose(R.string.nutr_nav_sat_fat_negative)
        "SALT" -> `$InternalALPlugin`.getStringCompose(R.string.nutr_nav_sodium_negative)
        "FIBER" -> `$InternalALPlugin`.getStringCompose(R.string.nutr_nav_fiber_positive)
        "PROTEIN" -> `$InternalALPlugin`.getStringCompose(R.string.nutr_nav_protein_positive)
        "ENERGY" -> `$InternalALPlugin`.getStringCompose(R.string.nutr_nav_calories_negative)
        else -> ""
    }
    // The label doubles as the text content description, so screen readers announce the same
    // wording shown on screen.
    NutritionTagBadge(
        text = text,
        textContentDescription = text,
        icon = wwIcon,
        iconContentDescription = "",
        background = backgroundTint,
        iconColor = iconTint,
        modifier = Modifier
    )
}
