/*
 * Builds a dropdown menu offering two recipe actions: adding a recipe from the web and creating a
 * recipe. menuItems reads deep link strings from resources and returns MenuItem entries. Each
 * entry's click handler calls the dismiss callback first, then launches a coroutine that parses
 * the deep link and routes to it; only the web import also tracks an analytics event.
 * CreateRecipeDropDownMenu wraps a DropdownMenu in a locally adjusted MaterialTheme and draws each
 * entry as a SelectionRow. It passes its own onDismissRequest into menuItems, so choosing a row
 * closes the menu.
 */
package com.belvarex.food.browse.discoverrecipes.util

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.e2etrackingflow.R
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.util.routeToScreen
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import kotlinx.coroutines.launch

/**
 * This must run inside composition because it reads LocalContext, resolves string resources and
 * remembers a coroutine scope.
 */
@Composable
fun menuItems(dismissMenu: () -> Unit): List<MenuItem> {
    val context = LocalContext.current
    // The scope is tied to this call site and is cancelled when it leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val createRecipeDeepLink = stringResource(R.string.deeplink_create_recipe)
    val addRecipeFromWebDeepLink = stringResource(R.string.deeplink_add_recipe_from_web)
    val analytics = getAppComponent(LocalContext.current).analytics()
    // Both entries are always non-null, so the list always holds two items, with the web import
    // first.
    return listOfNotNull(
        MenuItem(
            leadingIcon = WWIcon.Tintable.link,
            labelText = stringResource(R.string.add_recipe_from_web),
            onMenuItemClicked = {
                analytics.forScreen(ScreenName("discover_recipes"))
                    .track(AnalyticsEvent.Action("nav_import_recipe"))

                dismissMenu()
                coroutineScope.launch {
                    context.routeToScreen(Uri.parse(addRecipeFromWebDeepLink))
                }
            }),
        MenuItem(
            leadingIcon = WWIcon.Tintable.recipeCookBook,
            labelText = stringResource(R.string.food_tracking_create_recipe),
            onMenuItemClicked = {
                dismissMenu()
                coroutineScope.launch {
                    context.routeToScreen(Uri.parse(createRecipeDeepLink))
                }
            }))
}

@Composable
fun CreateRecipeDropDownMenu(isExpanded: Boolean, onDismissRequest: () -> Unit) {
    // This is a plain local copy, so the menu's visibility follows isExpanded on each
    // recomposition.
    var dropDownMenuExpanded = isExpanded
    val baseMaterialTheme = MaterialTheme
    // Only the medium shape changes, because the Material DropdownMenu draws its surface with
    // shapes.medium.
    val shapes = baseMaterialTheme.shapes.copy(
        medium =
        WWShape.RoundedCornerShape(Radius.Small).shape,
    )
    // The surface colour is overridden so the menu's own surface matches the background set on the
    // modifier below.
    MaterialTheme(
        colors = baseMaterialTheme.colors.copy(
            surface = WWTheme.systemTokens.inputFill.colorRef
        ), shapes = shapes
    ) {
        DropdownMenu(
            expanded = dropDownMenuExpanded,
            onDismissRequest = { onDismissRequest() },
            modifier = Modifier
                .shadow(
                    elevation = Elevation.Overlay,
                    shape =
                    WWShape.RoundedCornerShape(Radius.Small)
                )
                .background(WWTheme.systemTokens.inputFill.colorRef)
                .fillMaxWidth(0.7f),
            offset = DpOffset(
                -Spacing8.dimen,
                Spacing8.dimen
            )
        ) {
            // The menu's own dismiss request is passed in, so a click closes the menu before
            // navigation starts.
            val items = menuItems { onDismissRequest() }
            val lastIndex = items.lastIndex

            items.forEachIndexed { index, entry ->
                SelectionRow(
                    labelText = entry.labelText,
                    onClick = { entry.onMenuItemClicked() },
                    leadingIcon = entry.leadingIcon,
                    modifier = Modifier.padding(horizontal = Spacing16.dimen),
                    outlineType = if (index == lastIndex) {
                        SelectionRowOutlineType.NONE
                    } else {
                        SelectionRowOutlineType.DIVIDER_ONLY
                    },
                )
            }
        }
    }
}
