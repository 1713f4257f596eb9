/*
 * Shows a padded list with two tappable rows, one for saved recipes and one for recipes created by
 * the user, each with a count from the model as helper text. Both counts use the same plural
 * resource, and tap callbacks default to doing nothing.
 */
package com.belvarex.food.browse.discoverrecipes.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.food.R
import com.belvarex.food.browse.model.PersonalRecipesHeaderModel
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

@Composable
internal fun PersonalRecipesHeader(
    model: PersonalRecipesHeaderModel,
    modifier: Modifier = Modifier,
    onSavedTap: () -> Unit = {},
    onCreatedByYouTap: () -> Unit = {}
) {
    // The caller's modifier comes first, and only start, end and top padding is added, so there is
    // no bottom padding.
    ListContainer(
        modifier = modifier
            .padding(start = Spacing16.dimen, end = Spacing16.dimen, top = Spacing8.dimen)
    ) {
        // The count picks the plural form and is also passed as the format argument. For example,
        // 1 gives the singular text and 5 gives the plural text with 5 filled in.
        SelectionRow(
            labelText = stringResource(R.string.discover_recipes_info_saved_recipes_title),
            helperText = pluralStringResource(
                id = R.plurals.discover_recipes_info_recipes_count,
                count = model.savedRecipesNumber,
                model.savedRecipesNumber
            ),
            onClick = onSavedTap
        )
        SelectionRow(
            labelText = stringResource(R.string.created_by_you),
            helperText = pluralStringResource(
                id = R.plurals.discover_recipes_info_recipes_count,
                count = model.createdRecipesNumber,
                model.createdRecipesNumber
            ),
            onClick = onCreatedByYouTap
        )
    }
}
