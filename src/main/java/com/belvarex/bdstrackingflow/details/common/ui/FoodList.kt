/*
 * Draws a column of food rows inside a rounded, bordered, clipped box, with an optional header
 * above it and an optional footer below it. Every public entry point forwards to Impl. Impl
 * chooses an eager Column when it gets no list state and a LazyColumn when it does. Each row goes
 * through the same renderer, which sets a 1-based row number and adds swipe-to-delete only when
 * the list has more than one item and a swipe background is given. FoodItem wraps BDSFoodItem and,
 * after calling the caller's add callback, logs add taps for foods, recipes and meals when no
 * search query is active.
 */
package com.belvarex.bdstrackingflow.details.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.FoodRecentsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.e2etrackingflow.details.common.ui.SwipeToDismissContainer
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16

/**
 * Groups the list entry points: the invoke overloads lay out every row at once, and the Lazy
 * overloads lay them out lazily with a scroll state.
 */
object FoodList {

    /**
     * Passes listState = null explicitly so Impl takes the eager Column path; leaving it out would
     * apply Impl's default remembered state and make the list lazy. It is the only entry point
     * that forwards servings, isAutoTrackEnabled and ignoreHorizontalPadding.
     */
    @Composable
    operator fun invoke(
        items: List<FoodItemUiModel>,
        modifier: Modifier = Modifier,
        servings: Float? = null,
        query: String = "",
        isGlp: Boolean = false,
        isAutoTrackEnabled: Boolean = true,
        isIngredientList: Boolean = false,
        ignoreHorizontalPadding: Boolean = false,
        swipeBackground: SwipeBackground? = null,
        onAddClicked: ((FoodItemUiModel) -> Unit)? = null,
        onItemClicked: ((FoodItemUiModel) -> Unit)? = null,
        onItemDeleted: ((FoodItemUiModel) -> Unit)? = null,
        header: @Composable (() -> Unit)? = null,
        analytics: Analytics = LocalContext.current.getAppComponent().analytics()
    ) {
        Impl(
            items = items,
            modifier = modifier,
            servings = servings,
            query = query,
            isGlp = isGlp,
            isAutoTrackEnabled = isAutoTrackEnabled,
            isIngredientList = isIngredientList,
            swipeBackground = swipeBackground,
            onItemDeleted = onItemDeleted,
            listState = null,
            onAddClicked = onAddClicked,
            onItemClicked = onItemClicked,
            header = header,
            ignoreHorizontalPadding = ignoreHorizontalPadding,
            analytics = analytics
        )
    }

    /**
     * A swipe-enabled eager variant: swipeBackground and onItemDeleted are required here, while
     * servings, auto-track and padding take Impl's defaults (null, true, false).
     */
    @Composable
    operator fun invoke(
        items: List<FoodItemUiModel>,
        swipeBackground: SwipeBackground,
        onItemDeleted: ((FoodItemUiModel) -> Unit),
        modifier: Modifier = Modifier,
        query: String = "",
        isGlp: Boolean = false,
        isIngredientList: Boolean = false,
        onAddClicked: ((FoodItemUiModel) -> Unit)? = null,
        onItemClicked: ((FoodItemUiModel) -> Unit)? = null,
        header: @Composable (() -> Unit)? = null,
        analytics: Analytics = LocalContext.current.getAppComponent().analytics()
    ) {
        Impl(
            items = items,
            modifier = modifier,
            query = query,
            isGlp = isGlp,
            isIngredientList = isIngredientList,
            swipeBackground = swipeBackground,
            onItemDeleted = onItemDeleted,
            listState = null,
            onAddClicked = onAddClicked,
            onItemClicked = onItemClicked,
            header = header,
            analytics = analytics
        )
    }

    /**
     * Never supports swipe-to-delete, and is the only entry point that accepts a footer; analytics
     * falls back to Impl's default lookup through the app component.
     */
    @Composable
    fun Lazy(
        items: List<FoodItemUiModel>,
        modifier: Modifier = Modifier,
        query: String = "",
        isGlp: Boolean = false,
        state: LazyListState = rememberLazyListState(),
        userScrollEnabled: Boolean = true,
        onAddClicked: ((FoodItemUiModel) -> Unit)? = null,
        onItemClicked: ((FoodItemUiModel) -> Unit)? = null,
        header: @Composable (() -> Unit)? = null,
        footer: @Composable (() -> Unit)? = null,
    ) {
        Impl(
            items = items,
            modifier = modifier,
            query = query,
            isGlp = isGlp,
            isIngredientList = false,
            swipeBackground = null,
            onItemDeleted = null,
            listState = state,
            userScrollEnabled = userScrollEnabled,
            onAddClicked = onAddClicked,
            onItemClicked = onItemClicked,
            header = header,
            footer = footer,
        )
    }

    /**
     * A lazy variant with swipe-to-delete; it accepts no footer, so this path never applies the
     * height cap.
     */
    @Composable
    fun Lazy(
        items: List<FoodItemUiModel>,
        swipeBackground: SwipeBackground,
        onItemDeleted: ((FoodItemUiModel) -> Unit),
        modifier: Modifier = Modifier,
        query: String = "",
        isGlp: Boolean = false,
        state: LazyListState = rememberLazyListState(),
        userScrollEnabled: Boolean = true,
        onAddClicked: ((FoodItemUiModel) -> Unit)? = null,
        onItemClicked: ((FoodItemUiModel) -> Unit)? = null,
        header: @Composable (() -> Unit)? = null,
    ) {
        Impl(
            items = items,
            modifier = modifier,
            query = query,
            isGlp = isGlp,
            isIngredientList = false,
            swipeBackground = swipeBackground,
            onItemDeleted = onItemDeleted,
            listState = state,
            userScrollEnabled = userScrollEnabled,
            onAddClicked = onAddClicked,
            onItemClicked = onItemClicked,
            header = header,
        )
    }

    /**
     * Shared renderer behind every overload; all flags are threaded unchanged down to FoodItem.
     */
    @Composable
    private fun Impl(
        items: List<FoodItemUiModel>,
        modifier: Modifier = Modifier,
        servings: Float? = null,
        query: String = "",
        isGlp: Boolean = false,
        isAutoTrackEnabled: Boolean = true,
        isIngredientList: Boolean = false,
        swipeBackground: SwipeBackground? = null,
        onItemDeleted: ((FoodItemUiModel) -> Unit)? = null,
        listState: LazyListState? = rememberLazyListState(),
        userScrollEnabled: Boolean = true,
        onAddClicked: ((FoodItemUiModel) -> Unit)? = null,
        onItemClicked: ((FoodItemUiModel) -> Unit)? = null,
        ignoreHorizontalPadding: Boolean = false,
        header: @Composable (() -> Unit)? = null,
        footer: @Composable (() -> Unit)? = null,
        analytics: Analytics = LocalContext.current.getAppComponent().analytics()
    ) {
        // Each row renders from a copy whose rowNumber is 1-based, so index 0 becomes row 1 and
        // index 4 becomes row 5; the caller's items stay unchanged.
        val renderFoodItem: @Composable (Int, FoodItemUiModel) -> Unit = { index, uiModel ->
            val updatedUiModel = uiModel.copy(rowNumber = index + 1)
            val foodItemComposable = @Composable {
                FoodItem(
                    uiModel = updatedUiModel,
                    modifier = Modifier.semantics(mergeDescendants = true) { },
                    servings = servings,
                    query = query,
                    isGlp = isGlp,
                    isAutoTrackEnabled = isAutoTrackEnabled,
                    isIngredientList = isIngredientList,
                    onAddClicked = onAddClicked,
                    onItemClicked = onItemClicked,
                    analytics = analytics,
                )
            }

            if (items.count() > 1 && swipeBackground != null) {
                // A list with a single item is never dismissible, even through the swipe
                // overloads; with two or more items, deleting passes the numbered copy to
                // onItemDeleted, and nothing happens if that callback is null.
                SwipeToDismissContainer(onDelete = { onItemDeleted?.invoke(updatedUiModel) },
                    swipeBackground = swipeBackground) {
                    // The row gets its index and the total count so it can lay itself out by its
                    // position in the list.
                    BDSFoodItemRow(
                        index = index,
                        size = items.count(),
                        foodItemComposable
                    )
                }
            } else {
                // Same row as the swipe branch, just without the dismiss wrapper.
                BDSFoodItemRow(
                    index = index,
                    size = items.count(),
                    foodItemComposable
                )
            }
        }

        // One shape feeds both the border and the clip, so the row contents are cut to the same
        // rounded corners that the border draws.
        val basePersonalBackgroundCornerShape = WWShape.RoundedCornerShape(Radius.Medium)
        // Padding comes before the border, so the border sits 16 dp in from each side unless
        // ignoreHorizontalPadding is true; the caller's modifier applies only to this box, not to
        // the header or footer.
        var itemsModifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = if (ignoreHorizontalPadding) 0.dp else Spacing16.dimen,
            )
            .defaultBorder(
                shape = basePersonalBackgroundCornerShape,
            )
            .clip(basePersonalBackgroundCornerShape.shape)

        // Only the first Lazy overload can supply a footer; the list box is then capped at 75% of
        // the screen height, for example 600 dp on an 800 dp tall screen, so the footer can still
        // show below a long list.
        if (footer != null) {
            val footerHeight = LocalConfiguration.current.screenHeightDp.dp * 0.75f
            itemsModifier = itemsModifier.heightIn(max = footerHeight)
        }

        // The outer Column stacks header, list box and footer, and it ignores the caller's
        // modifier apart from its own full width.
        Column(modifier = Modifier.fillMaxWidth()) {
            header?.invoke()

            Box(
                modifier = itemsModifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // A null state means every row is composed at once, which suits short lists placed
                // inside another scrolling container.
                if (listState == null) {
                    Column {
                        // Wrapping each row in key(item.id) ties its composition state to the item
                        // id rather than its position, so a row's state follows the item when the
                        // list is reordered.
                        items.forEachIndexed { index, item ->
                            key(item.id) {
                                renderFoodItem(index, item)
                            }
                        }
                    }
                } else {
                    // The lazy path composes only visible rows; scrolling follows the caller's
                    // state and can be turned off with userScrollEnabled.
                    LazyColumn(
                        state = listState,
                        userScrollEnabled = userScrollEnabled,
                    ) {
                        // Keys combine index and id, so two rows sharing id 7 at indexes 2 and 5
                        // become "2:7" and "5:7" and stay unique; any row whose index shifts gets
                        // a new key, and its state is recreated.
                        itemsIndexed(
                            items = items,
                            key = { index, item -> "$index:${item.id}" },
                        ) { index, item ->
                            renderFoodItem(index, item)
                        }
                    }
                }
            }

            // The footer sits outside the capped box, so it always shows below the list.
            footer?.invoke()
        }
    }

    /**
     * Forwards everything to BDSFoodItem and wraps only the add tap with analytics; item clicks
     * pass through unchanged.
     */
    @Composable
    internal fun FoodItem(
        uiModel: FoodItemUiModel,
        modifier: Modifier = Modifier,
        servings: Float? = null,
        query: String = "",
        isGlp: Boolean = false,
        isAutoTrackEnabled: Boolean = true,
        isIngredientList: Boolean = false,
        onAddClicked: ((FoodItemUiModel) -> Unit)? = null,
        onItemClicked: ((FoodItemUiModel) -> Unit)? = null,
        analytics: Analytics = LocalContext.current.getAppComponent().analytics()
    ) {
        BDSFoodItem(
            uiModel = uiModel,
            modifier = modifier,
            servings = servings,
            query = query,
            isGlp = isGlp,
            isAutoTrackEnabled = isAutoTrackEnabled,
            isIngredientList = isIngredientList,
            onAddClicked = {
                onAddClicked?.invoke(it)
                if (uiModel.isFood()) {
                    // The caller's callback always runs first. After it, the item type is checked
                    // in the order food, recipe, meal, and the first match is logged as a tap
                    // (isSwipe = false), only while the query is empty; search results and items
                    // of none of these types log nothing.
                    if (query.isEmpty()) FoodRecentsAnalytics.trackFoodPlusIconTappedOrSwipedRightToTrack(
                        analytics, isSwipe = false
                    )
                } else if (uiModel.isRecipe()) {
                    // Recipe add taps log the recipe event under the same empty-query rule.
                    if (query.isEmpty()) FoodRecentsAnalytics.trackRecipePlusIconTappedOrSwipedRightToTrack(
                        analytics, isSwipe = false
                    );
                } else if (uiModel.isMeal()) {
                    // Meal add taps log the meal event, which is the last type checked.
                    if (query.isEmpty()) FoodRecentsAnalytics.trackMealPlusIconTappedOrSwipedRightToTrack(
                        analytics, isSwipe = false
                    );
                }
            },
            onItemClicked = onItemClicked
        )
    }
}
