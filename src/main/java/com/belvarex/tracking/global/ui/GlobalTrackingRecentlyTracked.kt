/*
 * Renders a recently tracked food section: a header row with a meal-time dropdown, then a body
 * picked from flags on State, which is a spinner, an empty message, one of two retry messages, or
 * a lazy list of foods. The meal time shown in the header comes from state.selectedMealtime.
 * Picking a meal in the dropdown calls onMealSelected and then logs a meal_time_tap event. Tapping
 * a row's add action calls onMealTracked with that food and the current state.selectedMealtime,
 * then logs log_recent_tap. The only local UI state is whether the dropdown menu is open.
 */
package com.belvarex.tracking.global.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.bdstrackingflow.details.common.ui.BDSLoadingSpinner
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.pickers.MealTime
import com.belvarex.e2etrackingflow.details.toStringMealTime
import com.belvarex.e2etrackingflow.details.toTimeOfDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing88
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.tracking.global.ui.analytics.GlobalTrackingAnalytics
import com.belvarex.tracking.global.ui.presentation.State

/**
 * Draws a rounded pill showing selectedMeal and a chevron, and opens a menu that lists mealTypes.
 * Tapping a menu row turns that MealType's name into a MealTime with MealTime.valueOf, passes it
 * to onMealSelected and closes the menu. Every name in mealTypes must exactly match a MealTime
 * constant, because valueOf throws IllegalArgumentException on any other string. The label is not
 * changed here: it shows whatever the caller passes in as selectedMeal.
 */
@Composable
internal fun MealTypeDropdown(
    selectedMeal: String,
    mealTypes: List<MealType>,
    onMealSelected: (MealTime) -> Unit,
) {
    // Kept with remember, not rememberSaveable, so it survives recomposition but resets to closed
    // when the composable leaves composition. It is set to false on dismiss and after a selection.
    var expanded by remember { mutableStateOf(false) }

    val iconPadding = Spacing16.dimen
    val horizontalPadding = Spacing8.dimen
    val verticalPadding = Spacing4.dimen

    // The chevron follows the menu state: it points up while the menu is open and down while it is
    // closed.
    val dropDownTintable = when {
        expanded -> WWIcon.Tintable.chevronUp
        else -> WWIcon.Tintable.chevronDown
    }

    // Alignment.End inside a full-width Column pushes the pill to the trailing edge. It also
    // places the Column that anchors the DropdownMenu.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // clip comes before background so the fill takes the fully rounded shape. Both paddings
        // come after background, so they add space inside the coloured pill. The start padding
        // uses Spacing16 and the end padding uses Spacing8.
        Row(
            modifier = Modifier
                .clip(WWShape.RoundedCornerShape(Radius.Full).shape)
                .background(WWTheme.systemTokens.borderLight.colorRef)
                .padding(vertical = verticalPadding)
                .padding(start = iconPadding, end = horizontalPadding)
                .noIndicationClickable {
                    expanded = true
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            WWText(
                selectedMeal,
                modifier = Modifier.padding(end = Spacing4.dimen),
                color = WWTheme.systemTokens.textLight,
                style = WWTextStyle.overline,
            )

            Icon(
                icon = dropDownTintable,
                contentDescription = null,
                tint = WWTheme.systemTokens.textLight
            )
        }

        // The offset moves the menu right by Spacing88 plus Spacing16 and down by Spacing8,
        // relative to where DropdownMenu would place it in this Column.
        DropdownMenu(
            containerColor = WWTheme.systemTokens.fillCard.colorRef,
            shape = WWTheme.shapes.small.shape,
            offset = DpOffset(x = Spacing88.dimen + Spacing16.dimen, Spacing8.dimen),
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Each entry shows its icon and text, and uses mealType.name as the icon's content
            // description.
            mealTypes.forEachIndexed { index, mealType ->
                DropdownMenuItem(
                    text = {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen)
                        ) {
                            Icon(
                                icon = mealType.icon,
                                contentDescription = mealType.name,
                                modifier = Modifier.size(Spacing24.dimen),
                                tint = WWTheme.systemTokens.iconBlueCornInverse
                            )
                            WWText(`$InternalALPlugin`.getStringCompose(mealType.text), style = WWTextStyle.bodyLarge)
                        }
                    },
                    onClick = {
                        onMealSelected(MealTime.valueOf(mealType.name))
                        expanded = false
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                // A divider is drawn only between entries, never after the last one. With the four
                // meal types built by the caller, that gives three dividers.
                if (index < mealTypes.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = Spacing8.dimen), color = WWTheme.systemTokens.border.colorRef
                    )
                }
            }

        }
    }
}

/**
 * Lays out the header and the state-driven body. All clicks are forwarded to the caller's
 * callbacks, and analytics events are sent here after the forwarded call.
 */
@Composable
fun GlobalTrackingRecentlyTracked(
    state: State,
    modifier: Modifier = Modifier,
    hasGlp: Boolean,
    onMealSelected: (MealTime) -> Unit,
    onMealTracked: (FoodItemUiModel, TimeOfDay) -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    onRetry: () -> Unit
) {
    // Both composition locals are read here, during composition. The click lambdas below are not
    // composable, so they cannot read .current themselves and use these captured values instead.
    val screenData = LocalAnalyticsScreenData.current
    val context = LocalContext.current
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val roundedCornerShape = WWShape.RoundedCornerShape(Radius.Large).shape

        // remember has no keys, so the list is built once and reused on each recomposition. Each
        // name is the exact MealTime constant that MealTypeDropdown later passes to
        // MealTime.valueOf.
        val mealTypes = remember {
            listOf(
                MealType(
                    "BREAKFAST",
                    MealTime.BREAKFAST.toTimeOfDay().toStringMealTime(),
                    WWIcon.Tintable.breakfast
                ),
                MealType(
                    "LUNCH",
                    MealTime.LUNCH.toTimeOfDay().toStringMealTime(),
                    WWIcon.Tintable.lunch
                ),
                MealType(
                    "DINNER",
                    MealTime.DINNER.toTimeOfDay().toStringMealTime(),
                    WWIcon.Tintable.dinner
                ),
                MealType(
                    "SNACK",
                    MealTime.SNACK.toTimeOfDay().toStringMealTime(),
                    WWIcon.Tintable.snack
                ),
            )
        }

        Row(
            modifier = Modifier.clip(roundedCornerShape).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            WWText(
                `$InternalALPlugin`.getStringCompose(R.string.global_tracking_recents_header_title),
                color = WWTheme.systemTokens.textLight,
                style = WWTextStyle.overline,
            )

            // The trailing lambda is onMealSelected. It forwards the tapped meal first and only
            // then logs a meal_time_tap event, with the MealTime constant name as meal_time.
            MealTypeDropdown(
                selectedMeal = `$InternalALPlugin`.getStringCompose(state.selectedMealtime.toStringMealTime()),
                mealTypes = mealTypes
            ) { tappedMeal ->
                onMealSelected(tappedMeal)
                GlobalTrackingAnalytics.trackTrackingCenter(
                    context, screenData, "meal_time_tap",
                    mutableMapOf(
                        "meal_time" to tappedMeal.name,
                    )
                )
            }
        }

        when {
            // The branches are checked in order and the first true flag wins. For example, if
            // isLoading and isServerError are both true, only the spinner is shown. The food list
            // is shown only when none of the four flags is set. Inside it, a tapped food is
            // tracked against state.selectedMealtime as read at tap time, and a null id is logged
            // as an empty item value.
            state.isLoading ->
                RecentlyTrackedLoadingScreen()

            state.isEmpty ->
                RecentlyTrackedEmptyScreen()

            state.isServerError ->
                RecentlyTrackedErrorScreen(onRetry = onRetry)

            // Uses the same onRetry as the server error branch, so the caller cannot tell from the
            // callback which error started the retry.
            state.isConnectionError ->
                RecentlyTrackedConnectionErrorScreen(onRetry = onRetry)

            else ->
                RecentlyTrackedScreen(state.recentFoods,
                    hasGlp = hasGlp,
                    onTrackClicked = {
                        onMealTracked(it, state.selectedMealtime)
                        GlobalTrackingAnalytics.trackTrackingCenter(
                            context, screenData, "log_recent_tap",
                            mutableMapOf(
                                "item" to (it.id ?: ""),
                            )
                        )
                    },
                    onItemClicked)
        }
    }
}

/**
 * Centres a no-connection title and a large retry button in all the space it is given, with a
 * Spacing4 gap between them.
 */
@Composable
private fun RecentlyTrackedConnectionErrorScreen(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.global_tracking_recents_no_connection_error_title),
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.headerSmall,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(Spacing4.dimen))
        TextButton(
            onClick = onRetry,
            size = ButtonSize.LARGE,
            text = `$InternalALPlugin`.getStringCompose(R.string.global_tracking_recents_error_button_title)
        )
    }
}

/**
 * Shows a centred empty title and description with no action. Only the description sets
 * TextAlign.Center, so the title wraps with the default alignment if it spans several lines.
 */
@Composable
private fun RecentlyTrackedEmptyScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.global_tracking_recents_empty_title),
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.headerSmall
        )
        Spacer(modifier = Modifier.height(Spacing4.dimen))
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.global_tracking_recents_empty_description),
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.bodyLarge,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Laid out like the connection error screen and shares its button text. Only the title string and
 * its meaning differ.
 */
@Composable
private fun RecentlyTrackedErrorScreen(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.global_tracking_recents_service_error_title),
            color = WWTheme.systemTokens.textLight,
            style = WWTextStyle.headerSmall,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(Spacing4.dimen))
        TextButton(
            onClick = onRetry,
            size = ButtonSize.LARGE,
            text = `$InternalALPlugin`.getStringCompose(R.string.global_tracking_recents_error_button_title)
        )
    }
}

/**
 * Fills the space it is given and centres the spinner within it.
 */
@Composable
private fun RecentlyTrackedLoadingScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BDSLoadingSpinner()
    }
}

/**
 * Draws a 1.dp light divider after every row except the last. For three items, dividers follow
 * index 0 and 1 but not index 2.
 */
@Composable
private fun Dividers(index: Int, itemCount: Int) {
    if (index != itemCount - 1) {
        HorizontalDivider(
            thickness = 1.dp,
            color = WWTheme.systemTokens.borderLight.colorRef,
        )
    }
}
/**
 * Lists each food as a GlobalTrackingFoodItem, passing hasGlp and both callbacks to every row
 * unchanged. An empty foodList draws no rows and no dividers.
 */
@Composable
fun RecentlyTrackedScreen(
    foodList: List<FoodItemUiModel>,
    hasGlp: Boolean,
    onTrackClicked: (FoodItemUiModel) -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
) {
    LazyColumn {
        // Keys join the list index and the item id, so two entries with the same id (or both with
        // a null id) still get distinct keys. For example, index 1 with id "42" gives "1:42".
        // Because the index is part of the key, inserting or removing an item above changes the
        // keys of every row below it.
        itemsIndexed(foodList, key = { index, item -> "$index:${item.id}" }) { index, item ->
            GlobalTrackingFoodItem(
                uiModel = item,
                hasGlp = hasGlp,
                onAddClicked = onTrackClicked,
                onItemClicked = onItemClicked
            )
            // The divider sits inside the same lazy item as its row, so each divider is composed
            // and recycled together with the food above it.
            Dividers(index, foodList.size)
        }
    }
}
