/*
 * Builds the meal recommender card for the food dashboard with Jetpack Compose. RecommendationCard
 * collects the view model's UI state, keeps local flags for which bottom sheet is open, and passes
 * callbacks down to MealRecommenderView, which wraps the card content in a themed surface. A
 * filter tap stores the filter type and opens the filter sheet. Each filter change from that sheet
 * goes to the view model through updateMealFilter, and the new state comes back through uiState.
 * NonEmptyCarouselState lays out the recipe cards in a horizontal scroll and reports shown, tap
 * and scroll events, while EmptyCarouselState draws a placeholder.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.designsystem.button.ButtonIcon
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconType
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.cards.CardType
import com.belvarex.designsystem.cards.RecipeCard
import com.belvarex.designsystem.cards.RecipeCardSize
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.emptystates.EmptyStateContentWell
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation_data.Points
import com.belvarex.mealrecommender.R
import com.belvarex.mealrecommender.routeToRecipeDetails
import com.belvarex.mealrecommender.analytics.MealRecommenderAnalytics
import com.belvarex.mealrecommender.analytics.trackCardAction
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.colors.namedcolor.withAlpha
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

/**
 * Stateful entry point that owns the sheet flags. The view model defaults to one built by
 * viewModel with its Factory, and a caller may pass its own instead. Both bottom sheets are
 * composed ahead of the card, and only while their flags are true. The flags live in remember, not
 * rememberSaveable, so an open sheet does not survive a configuration change.
 */
@Composable
internal fun RecommendationCard(
    modifier: Modifier = Modifier,
    analytics: Analytics,
    model: MealRecommenderCardViewModel = viewModel(factory = MealRecommenderCardViewModel.Factory)
) {
    val uiState by model.uiState.collectAsState()
    // The filter sheet opens only when both this type and showFilterBottomSheet are set, so they
    // must change together.
    var currentFilterType = remember { mutableStateOf<FilterType?>(null) }
    var showFilterBottomSheet = remember { mutableStateOf(false) }
    var showRecipesBottomSheet = remember { mutableStateOf(false) }
    val screenData = LocalAnalyticsScreenData.current

    // Copied into a local so the null check smart-casts; the value property of a MutableState
    // cannot be smart-cast.
    val localCurrentFilter = currentFilterType.value
    // Dismissing clears both the flag and the type, so the next filter tap starts from a clean
    // state.
    if (localCurrentFilter != null && showFilterBottomSheet.value) {
        FilterBottomSheet(
            filterType = localCurrentFilter,
            currentFilter = uiState.mealFilter,
            onFilterChange = { newFilter ->
                model.updateMealFilter(newFilter)
            },
            onDismiss = {
                showFilterBottomSheet.value = false
                currentFilterType.value = null
            }
        )
    }
    // Receives the full allRecipes list and the current time of day; the trailing lambda closes
    // the sheet.
    if (showRecipesBottomSheet.value) {
        AllRecipesBottomSheet(uiState.mealFilter.mealTime.timeOfDay, uiState.allRecipes, analytics = analytics) {
            showRecipesBottomSheet.value = false
        }
    }
    // Tapping anywhere on the card resets the view model to MealFilter.DEFAULT. A filter tap
    // records the type, opens the sheet and sends the matching tap event, in that order.
    screen(analyticsService = analytics, screenName = ScreenName("food_dashboard")) {
        MealRecommenderView(
            modifier = modifier,
            uiState = uiState,
            analytics = analytics,
            screenData = screenData,
            onClick = { model.updateMealFilter(MealFilter.DEFAULT) },
            showAllRecipeClicked = { showRecipesBottomSheet.value = true },
            feedbackClicked = RecommendationCardFeedbackClick(model, analytics, screenData),
            onFilterButtonClicked = { filterType ->
                currentFilterType.value = filterType
                showFilterBottomSheet.value = true
                trackAnalyticsForFilterTap(filterType, analytics, screenData)
            }
        )
    }
}

/**
 * Placeholder for when there are no recipes: a disabled-fill box with medium corners and 16
 * padding, showing the title and description string resources.
 */
@Composable
fun EmptyCarouselState(modifier : Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(
                color =  WWTheme.systemTokens.fillDisabled.colorRef,
                shape = WWTheme.shapes.medium.shape
            )
            .padding(Spacing16.dimen),
        contentAlignment = Alignment.TopStart
    ) {
        EmptyStateContentWell(
            headerText = `$InternalALPlugin`.getStringCompose(R.string.meal_recommender_card_empty_state_title),
            descriptionText = `$InternalALPlugin`.getStringCompose(R.string.meal_recommender_card_empty_state_desc),
        )
    }
}

/**
 * Stateless carousel. It gets state and callbacks from its caller and sends the carousel's
 * analytics itself.
 */
@Composable
internal fun NonEmptyCarouselState(
    modifier: Modifier = Modifier,
    uiState: RecommendationCardUiModel,
    analytics: Analytics,
    screenData: ScreenData.Immutable,
    showAllRecipeClicked: () -> Unit,
    feedbackClicked: (Boolean) -> Unit
) {
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Height is set from IntrinsicSize.Max before the scroll, so the row takes its tallest child's
    // height. The padding comes after horizontalScroll, so the 16 inset sits inside the scrolled
    // content.
    val carouselModifier = modifier
        .height(IntrinsicSize.Max)
        .horizontalScroll(scrollState)
        .padding(horizontal = Spacing16.dimen)
        .fillMaxWidth()

    Row(
        modifier = carouselModifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        verticalAlignment = Alignment.Top
    ) {
        // Each recipe is preceded by a feedback card that receives the recipe's index and the
        // shouldShowFeedback flag.
        uiState.carouselRecipes.forEachIndexed { index, recipe ->
            MealRecommenderFeedbackCarouselCard(
                index = index,
                shouldShowFeedback = uiState.shouldShowFeedback,
                feedbackClicked = feedbackClicked
            )
            // Bordered cards in dark theme, raised cards otherwise, re-read on every
            // recomposition.
            val recipeCardType = if (isSystemInDarkTheme()) CardType.Bordered else CardType.Raised
            // A tap opens the recipe details through the coroutine scope, using the current meal
            // time. It then sends MEAL_REC_CARD_ITEM_TAP with TYPE RECIPE and the recipe id.
            RecipeCard(
                titleText = recipe.title,
                imageUrl = recipe.imageUrl,
                type = recipeCardType,
                size = RecipeCardSize.SMALL,
                points = Points(recipe.points),
                onRecipeCardClicked = {
                    scope.routeToRecipeDetails(
                        context = context,
                        timeOfDay = uiState.mealFilter.mealTime.timeOfDay,
                        recipe = recipe
                    )
                    analytics.trackCardAction(
                        action = MealRecommenderAnalytics.MealRecommenderAction.MEAL_REC_CARD_ITEM_TAP,
                        screenData = screenData,
                        properties = mapOf("TYPE" to "RECIPE", "ID" to recipe.id)
                    )
                }
            )
        }
        // Trailing card after the carousel items. It receives allRecipes rather than
        // carouselRecipes.
        MealRecommenderLastCarouselCard(
            recipes = uiState.allRecipes,
            showAllClicked = showAllRecipeClicked
        )
        // Composed inside the Row; MEAL_REC_CARD_SHOWN is sent once per display of the shown
        // recipes and filter, not on every recomposition of the carousel.
        TrackAnalyticsForNonEmptyState(uiState, analytics, screenData)
    }
    // Tracks the carousel scroll once the scroll gesture ends
    if (scrollState.isScrollInProgress) {
        // The effect enters composition when a scroll starts. When isScrollInProgress turns false,
        // the if-branch leaves, onDispose runs, and one MEAL_REC_CARD_SCROLL is sent per gesture.
        // It also fires if the carousel leaves composition in the middle of a scroll.
        DisposableEffect(Unit) {
            onDispose {
                analytics.trackCardAction(
                    action = MealRecommenderAnalytics.MealRecommenderAction.MEAL_REC_CARD_SCROLL,
                    screenData = screenData
                )
            }
        }
    }
}

/**
 * Sends MEAL_REC_CARD_SHOWN with the carousel's recipe ids and the active filter.
 */
@Composable
internal fun TrackAnalyticsForNonEmptyState(
    uiState: RecommendationCardUiModel,
    analytics: Analytics,
    screenData: ScreenData.Immutable
) {
    // Reports carouselRecipes, the same list the cards above are built from.
    val recipeIds = uiState.carouselRecipes.map { it.id }
    // Meal time and points go through toString, while the ingredient's display name is resolved to
    // its localized string.
    val filterInfo = mapOf(
        "mealtime" to uiState.mealFilter.mealTime.toString(),
        "mainingredient" to `$InternalALPlugin`.getStringCompose(uiState.mealFilter.ingredient.displayName),
        "pointrange" to uiState.mealFilter.points.toString()
    )
    // recipe_list is the list's toString, so ids a and b are sent as "[a, b]". filter is sent as a
    // nested map.
    val properties = mapOf(
        "recipe_list" to recipeIds.toString(),
        "filter" to filterInfo
    )
    // Keyed on the properties map, and Map equality compares contents. A rebuilt map with the same
    // ids and filter does not relaunch the effect; a change to either one sends the event again.
    LaunchedEffect(properties) {
        analytics.trackCardAction(
            action = MealRecommenderAnalytics.MealRecommenderAction.MEAL_REC_CARD_SHOWN,
            screenData = screenData,
            properties = properties
        )
    }
}

/**
 * Draws the card frame. The whole card is clickable without a ripple, and the recommendation fill
 * is drawn by the background modifier. The Surface color has alpha 0, so that fill shows through.
 */
@Composable
internal fun MealRecommenderView(
    modifier: Modifier = Modifier,
    uiState: RecommendationCardUiModel,
    analytics: Analytics,
    screenData: ScreenData.Immutable,
    onClick: () -> Unit = {},
    showAllRecipeClicked: () -> Unit = {},
    feedbackClicked: (Boolean) -> Unit = {},
    onFilterButtonClicked: (FilterType) -> Unit = {}
) {
    // Remembered here and handed to the content as filterScrollState, so the filter row keeps its
    // scroll position across recompositions.
    val scrollState = rememberScrollState()

    WWTheme {
        Surface(
            modifier = modifier.then(
                Modifier
                    .fillMaxWidth()
                    .clipToBounds()
                    .noIndicationClickable { onClick() }
                    .background(
                        color = WWTheme.systemTokens.fillRecommendationCard.colorRef,
                        shape = WWTheme.shapes.medium.shape
                    )
            ),
            shape = WWTheme.shapes.medium,
            color = WWTheme.systemTokens.iconLightInverse.withAlpha(0f),
        ) {
            // RecommendationCardContent returns a composable lambda, which is invoked at once
            // inside the Surface.
            RecommendationCardContent(
                uiState = uiState,
                onClick = onClick,
                filterScrollState = scrollState,
                analytics = analytics,
                screenData = screenData,
                showAllRecipeClicked = showAllRecipeClicked,
                feedbackClicked = feedbackClicked,
                onFilterButtonClicked = onFilterButtonClicked
            ).invoke()
        }
    }
}

/**
 * Maps the tapped filter type to its tap event. Null, or any value outside the three listed, sends
 * nothing.
 */
internal fun trackAnalyticsForFilterTap(
    currentFilterType: FilterType?,
    analytics: Analytics,
    screenData: ScreenData.Immutable
) {
    when (currentFilterType) {
        FilterType.MEAL_TIME -> {
            analytics.trackCardAction(
                action = MealRecommenderAnalytics.MealRecommenderAction.MEAL_REC_CARD_TAP_MEAL_TIME,
                screenData = screenData
            )
        }

        FilterType.MAIN_INGREDIENT -> {
            analytics.trackCardAction(
                action = MealRecommenderAnalytics.MealRecommenderAction.MEAL_REC_CARD_TAP_INGREDIENT,
                screenData = screenData
            )
        }

        FilterType.POINTS -> {
            analytics.trackCardAction(
                action = MealRecommenderAnalytics.MealRecommenderAction.MEAL_REC_CARD_TAP_POINT_RANGE,
                screenData = screenData
            )
        }

        else -> {}
    }
}

/**
 * Small text button for one filter. The label comes from uiState.getFilterText, it shows a
 * chevron-down disclosure icon, and it sits on a bgLight medium-shaped background with 16
 * horizontal padding.
 */
@Composable
internal fun FilterButton(
    filterType: FilterType,
    uiState: RecommendationCardUiModel,
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        text = uiState.getFilterText(filterType),
        size = ButtonSize.SMALL,
        modifier = Modifier
            .background(
                color = WWTheme.systemTokens.bgLight.colorRef,
                shape = WWTheme.shapes.medium.shape
            )
            .padding(horizontal = Spacing16.dimen),
        icon = ButtonIcon(WWIcon.Tintable.chevronDown, IconType.DISCLOSURE, null)
    )
}
