/*
 * Builds a static composable card of menopause food guidance with two labelled groups, foods that
 * are recommended and foods to limit. The lambda takes no parameters, so every text and image
 * comes from app resources and the card is the same on every composition. A raised, rounded Column
 * stacks its children from top to bottom in the order they are written. Each group opens with a
 * menopause-coloured Tag followed by six ActionRows, and each row pairs a local image with a title
 * and subtitle. To add or remove a food, add or remove one ActionRow block at the right point in
 * that sequence.
 */
package com.belvarex.myday.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.designsystem.lists.actionrow.ActionRowLeadingContent
import com.belvarex.designsystem.tagsbadges.TagColor
import com.belvarex.designsystem.tagsbadges.Tag
import com.belvarex.myday.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16

internal val menopauseFoodGuidanceLambda = @Composable {
    // Modifiers apply in the order written: full width first, then the raised shadow with medium
    // rounded corners, then the card fill colour from the theme's system tokens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(Elevation.Raised, WWShape.RoundedCornerShape(Radius.Medium))
            .background(WWTheme.systemTokens.fillCard.colorRef),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header for the recommended group, with Spacing16 on the start, top and end sides but
        // Spacing12 below it, so the spacing above the tag differs from the gap to the first row.
        Tag(
            text = stringResource(R.string.menopause_food_guidance_recommended_tag),
            tagColor = TagColor.MENOPAUSE,
            modifier = Modifier.padding(
                start = Spacing16.dimen,
                top = Spacing16.dimen,
                end = Spacing16.dimen,
                bottom = Spacing12.dimen
            )
        )
        // Every row uses a bundled drawable as its leading content and sets showDivider to false,
        // so no separator line is drawn between rows in either group.
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_salmon),
            subtitle = stringResource(R.string.menopause_food_guidance_salmon_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_salmon),
            showDivider = false
        )
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_lentils),
            subtitle = stringResource(R.string.menopause_food_guidance_lentils_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_lentils),
            showDivider = false
        )
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_greek_yogurt),
            subtitle = stringResource(R.string.menopause_food_guidance_greek_yogurt_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_greek_yogurt),
            showDivider = false
        )
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_spinach),
            subtitle = stringResource(R.string.menopause_food_guidance_spinach_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_spainach),
            showDivider = false
        )
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_avocado),
            subtitle = stringResource(R.string.menopause_food_guidance_avocado_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_avocado),
            showDivider = false
        )
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_berries),
            subtitle = stringResource(R.string.menopause_food_guidance_berries_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_berries),
            showDivider = false
        )
        // Header for the limited group, with the same colour and padding as the first tag, so a
        // spacing change to one header should be copied to the other to keep the two groups
        // consistent.
        Tag(
            text = stringResource(R.string.menopause_food_guidance_limited_tag),
            tagColor = TagColor.MENOPAUSE,
            modifier = Modifier.padding(
                start = Spacing16.dimen,
                top = Spacing16.dimen,
                end = Spacing16.dimen,
                bottom = Spacing12.dimen
            )
        )
        // The rows from here to the end of the Column form the limited group, and they appear on
        // screen in the order written.
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_sugary_drinks),
            subtitle = stringResource(R.string.menopause_food_guidance_sugary_drinks_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_sugary_drink),
            showDivider = false
        )
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_processed_meats),
            subtitle = stringResource(R.string.menopause_food_guidance_processed_meats_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.good_guidance_processed_meats),
            showDivider = false
        )
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_baked_goods),
            subtitle = stringResource(R.string.menopause_food_guidance_baked_goods_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_pastries),
            showDivider = false
        )
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_full_fat_diary),
            subtitle = stringResource(R.string.menopause_food_guidance_full_fat_diary_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_daairy),
            showDivider = false
        )
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_salty_snacks),
            subtitle = stringResource(R.string.menopause_food_guidance_salty_snacks_content),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_chips),
            showDivider = false
        )
        // Last child of the Column; no padding or spacer follows it, so the space below this row
        // is whatever the ActionRow itself provides.
        ActionRow(
            title = stringResource(R.string.menopause_food_guidance_excess_caffeine),
            subtitle = stringResource(R.string.menopause_food_guidance_excess_caffeine_conetnt),
            contentTypeData = ActionRowLeadingContent.Image.Local(R.drawable.food_guidance_cafeine),
            showDivider = false
        )
    }
}
