/*
 * Shows a small section title with 16 of horizontal padding and a localized "see all" link whose
 * tap calls the caller's seeAllAction.
 */
package com.belvarex.food.browse.common.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.titles.SectionTitle
import com.belvarex.designsystem.titles.SectionTitleSize
import com.belvarex.food.R
import com.belvarex.theme.spacing.Spacing16

@Composable
fun RecipeSectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    seeAllAction: () -> Unit,
) {
    // The padding is chained after the caller's modifier, so anything the caller set on it is
    // applied first.
    SectionTitle(
        titleText = title,
        size = SectionTitleSize.SMALL,
        modifier = modifier
            .padding(
                horizontal = Spacing16.dimen
            ),
        linkText = stringResource(R.string.see_all),
        linkTextOnClick = seeAllAction
    )
}
