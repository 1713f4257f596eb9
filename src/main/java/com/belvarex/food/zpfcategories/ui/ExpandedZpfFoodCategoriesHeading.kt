/*
 * Renders the heading block for the expanded zero-points food categories screen, picking its three
 * visible texts from the two condition flags. The layout is a column holding a title row, a second
 * header and a subtitle. The title row also holds an info icon, and taps on it go to the caller
 * through onInfoButtonClicked, with no state kept here.
 */
package com.belvarex.food.zpfcategories.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.food.R
import com.belvarex.foundation_util.markdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun ExpandedZpfFoodCategoriesHeading(
    hasDiabetes: Boolean,
    isMenopausal: Boolean,
    onInfoButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // hasDiabetes is checked first, so a user with both flags true gets the diabetes variant. The
    // menopause variant appears only when hasDiabetes is false, and the plain strings only when
    // both flags are false.
    val headerText = when {
        hasDiabetes -> stringResource(R.string.expanded_zpf_categories_header_diabetes)
        isMenopausal -> stringResource(R.string.expanded_zpf_categories_header_menopause)
        else -> stringResource(R.string.expanded_zpf_categories_header)
    }
    // Uses the same branch order as headerText, so the second header always comes from the same
    // variant as the title.
    val header2Text = when {
        hasDiabetes -> stringResource(R.string.expanded_zpf_categories_header_2_diabetes)
        isMenopausal -> stringResource(R.string.expanded_zpf_categories_header_2_menopause)
        else -> stringResource(R.string.expanded_zpf_categories_header_2)
    }
    val subtitleText = when {
        hasDiabetes -> stringResource(R.string.expanded_zpf_categories_subtitle_diabetes)
        isMenopausal -> stringResource(R.string.expanded_zpf_categories_subtitle_menopause)
        else -> stringResource(R.string.expanded_zpf_categories_subtitle)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The 0.9 and 0.1 weights split the full row width between title and icon. On a 400dp
            // row the title gets 360dp and the icon keeps its 40dp, however long the title is.
            WWText(
                headerText,
                modifier = Modifier.weight(0.9f),
                color = WWTheme.systemTokens.textBlueCornInverse,
                style = WWTextStyle.title
            )
            // Only the icon is clickable, not the title text beside it.
            Icon(
                icon = WWIcon.Tintable.info,
                contentDescription = stringResource(R.string.expanded_zpf_info_content_desc),
                modifier = Modifier
                    .weight(0.1f)
                    .clickable { onInfoButtonClicked() },
                tint = WWTheme.systemTokens.iconGreyInverse
            )
        }
        Spacer(Modifier.height(Spacing8.dimen))
        WWText(
            header2Text,
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerSmall,
        )
        Spacer(Modifier.height(Spacing4.dimen))
        // Only the subtitle is passed through markdownStyled; the title and second header are
        // shown as plain strings.
        WWText(
            subtitleText.markdownStyled,
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge,
        )
    }
}
