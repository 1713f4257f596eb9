/*
 * Renders the meal-creation sheet: a header with a close action, a points summary, a scrolling
 * list with title, meal items and notes, and a create button at the bottom. All displayed data
 * comes from a single MealBuilderScreenConfig, and every user action leaves through a callback, so
 * the caller owns the state. The one exception is the note text, which is also held locally.
 * MealBuilderBottomSheet composes the view and lays a centered loader over it while loading.
 */
package com.belvarex.food.builder.meal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.belvarex.analytics.Analytics
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food.PointsSection
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.food.R as FoodR
import com.belvarex.food.builder.meal.uicomponents.BDSMealItems
import com.belvarex.food.builder.meal.uicomponents.MealGeneralInformationSection
import com.belvarex.food.builder.recipe.RecipeOptionalInput
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing48

/**
 * Entry point that stacks the screen and an optional loader in one full-size Box; the caller's
 * modifier reaches the inner Column of the view, not this Box.
 */
@Composable
fun MealBuilderBottomSheet(
	modifier: Modifier = Modifier,
	config: MealBuilderScreenConfig,
	analytics: Analytics,
	onCreateClicked: () -> Unit,
	onAddMealItemClicked: () -> Unit,
	onMealItemClicked: (FoodItemUiModel) -> Unit,
	onMealItemRemoved: (FoodItemUiModel) -> Unit,
	onMealTitleChange: (String) -> Unit,
	onNoteChange: (String) -> Unit,
	onExitClicked: () -> Unit = {}
) {
	Box(
		modifier = Modifier.fillMaxSize(),
		contentAlignment = Alignment.TopStart
	) {
		// Composed first so that the loader declared after it draws on top; the view stays
		// composed and visible underneath while loading.
		MealBuilderScreenView(
			modifier,
			config,
			analytics,
			onCreateClicked,
			onAddMealItemClicked,
			onMealItemClicked,
			onMealItemRemoved,
			onMealTitleChange,
			onNoteChange,
			onExitClicked
		)
		// The loader is only added, never swapped in, so the screen keeps its scroll position and
		// input across loading changes.
		if (config.isLoading) {
			CoinLoader(
				modifier = Modifier.align(Alignment.Center),
				size = Spacing48,
			)
		}
	}
}

/**
 * Stateless apart from scroll position and the note text; the caller must feed back title changes
 * through config, since the title field reads config.mealTitle directly.
 */
@Composable
fun MealBuilderScreenView(
	modifier: Modifier = Modifier,
	config: MealBuilderScreenConfig,
	analytics: Analytics,
	onCreateClicked: () -> Unit,
	onAddMealItemClicked: () -> Unit,
	onMealItemClicked: (FoodItemUiModel) -> Unit,
	onMealItemRemoved: (FoodItemUiModel) -> Unit,
	onMealTitleChange: (String) -> Unit,
	onNoteChange: (String) -> Unit,
	onExitClicked: () -> Unit = {}
) {
	val listState = rememberLazyListState()
	// Seeded from config.note on first composition only; afterwards the field shows this local
	// value, and later config.note values are not read here.
	val note = remember { mutableStateOf(config.note) }

	// The title is lowercased and then passed through capitalize for display, while screenTitle
	// gets the raw resource string. The create button is enabled only when config.items has at
	// least one entry; with an empty list it stays disabled.
	Scaffold(
		topBar = {
			TertiaryHeader(
				title = stringResource(R.string.food_tracking_create_meal)
					.lowercase()
					.capitalize(),
				primaryAction = HeaderAction.Icon(
					icon = WWIcon.Tintable.close,
					contentDescription = stringResource(R.string.accessibility_close_content_description),
					onClick = { onExitClicked() }
				),
				screenTitle = stringResource(R.string.food_tracking_create_meal)
			)
		},
		bottomBar = {

			PrimaryButton(
				onClick = onCreateClicked,
				text = stringResource(FoodR.string.food_tracking_create_meal),
				size = ButtonSize.LARGE,
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = Spacing20.dimen)
					.padding(
						top = Spacing32.dimen,
						bottom = Spacing16.dimen,
					),
				enabled = config.items.isNotEmpty(),
			)
		},
		containerColor = WWTheme.systemTokens.fillSheet.colorRef,
		contentColor = WWTheme.systemTokens.fillSheet.colorRef,
	) { paddingValues ->
		Column(
			modifier = modifier
				.consumeWindowInsets(paddingValues)
				.fillMaxSize()
				.padding(
					start = Spacing16.dimen,
					top = paddingValues.calculateTopPadding(),
					end = Spacing16.dimen,
					bottom = paddingValues.calculateBottomPadding()
				),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// Placed outside the LazyColumn, so the points stay fixed while the list below
			// scrolls.
			PointsSection(config.pointsValue)

			// Holds exactly three items with fixed string keys, which keeps each section's
			// identity and state stable across recompositions.
			LazyColumn(state = listState) {
				item(key = "meal_general_information") {
					MealGeneralInformationSection(
						mealTitle = config.mealTitle,
						mealTitleHasError = config.mealTitleHasError,
						onMealTitleChange = onMealTitleChange
					)
				}

				// Item list, servings and the isGlp flag all come from config; adding, opening and
				// removing items are forwarded unchanged to the caller.
				item(key = "meal_creation_meal_items_add_section") {
					BDSMealItems(
						uiModels = config.items,
						context = LocalContext.current,
						servings = config.servings,
						isGlp = config.isGlp,
						onAddFoodItemClicked = onAddMealItemClicked,
						onMealItemClicked = onMealItemClicked,
						onMealItemRemoved = onMealItemRemoved,
						analytics = analytics
					)
				}

				item(key = "build_meal_add_notes_section") {
					// On each edit the local state is updated before onNoteChange runs, so the
					// field shows the typed text even if the caller has not yet updated
					// config.note.
					RecipeOptionalInput(
						label = stringResource(FoodR.string.build_recipe_add_notes_title),
						value = note.value,
						placeholder = stringResource(FoodR.string.build_recipe_add_notes_placeholder),
						onValueChange = {
							note.value = it
							onNoteChange(note.value)
						},
						modifier = Modifier.padding(top = Spacing24.dimen)
					)
				}
			}
		}
	}

}
