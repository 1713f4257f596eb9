/*
 * Draws the grocery list's top bar: a centered app bar inside an elevated surface, with a back
 * button on the left and a plus button on the right. A back tap first reports to the optional
 * analytics object, then hands off to the host's back dispatcher. A plus tap reports, then opens
 * the recipe discovery screen. The plus button stays disabled while editMode is true.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesActivity
import com.belvarex.food.grocerylists.analytics.GroceryListAnalytics
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4

/**
 * Opting in is needed because CenterAlignedTopAppBar and TopAppBarDefaults are experimental
 * Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroceryListTopAppBar(
    modifier: Modifier = Modifier,
    groceryListAnalytics: GroceryListAnalytics? = null,
    leftNavigation: WWIcon.Tintable = WWIcon.Tintable.chevronLeft,
    rightNavigation: WWIcon.Tintable = WWIcon.Tintable.addPlus,
    navigationIconOnClick: () -> Unit = {},
    editMode: Boolean = false
) {
    // The state is seeded again whenever editMode changes, so the plus button's enabled state
    // follows it.
    val isEditMode by remember(editMode) { mutableStateOf(editMode) }
    // The owner is null when no back-dispatcher owner is provided in the composition; the back tap
    // then only sends analytics.
    val backHandlerOwner = LocalOnBackPressedDispatcherOwner.current
    val dispatcher = backHandlerOwner?.onBackPressedDispatcher
    // The context is read here because composition locals can only be read in composable scope,
    // not inside the non-composable onClick lambda.
    val context = LocalContext.current
    // The surface paints the same background colour as the bar and draws the Spacing4 shadow
    // beneath it.
    Surface(
        modifier = modifier,
        color = WWTheme.systemTokens.bgLight.colorRef,
        shadowElevation = Spacing4.dimen
    ) {
        // The title is the fixed text "Food"; both icon buttons use the secondary outlined style
        // with Spacing4 horizontal padding.
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = "Food"
                )
            },
            navigationIcon = {
                IconButton(onClick = {
                    groceryListAnalytics?.trackNavigateBackButton()
                    dispatcher?.onBackPressed()
                }, leftNavigation, type = IconButtonType.SECONDARY_OUTLINED, modifier = Modifier.padding(horizontal = Spacing4.dimen),
                    contentDescription = stringResource(R.string.back_icon_content_description))
            },
            actions = {
                IconButton(
                    onClick = {
                        groceryListAnalytics?.trackClickPlusIcon()
                        DiscoverRecipesActivity.startWith(context)
                    }, rightNavigation, type = IconButtonType.SECONDARY_OUTLINED,
                    modifier = Modifier.padding(horizontal = Spacing4.dimen),
                    contentDescription = stringResource(R.string.explore_recipes), enabled = !isEditMode,
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = WWTheme.systemTokens.bgLight.colorRef,
                titleContentColor = WWTheme.systemTokens.textDarkInverse.colorRef
            )
        )
    }
}
