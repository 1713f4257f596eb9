/*
 * Builds the Compose screen where a user reviews and edits an estimated recipe before saving it.
 * RecipeReview collects the estimator view model's flows, builds the UI model if it is missing,
 * and passes the view model's setters down into RecipeReviewUi as callbacks. RecipeReviewUi shows
 * a loading view until the model is present and not loading, then a fixed header and banner above
 * a scrolling form with the title, details, description, ingredients, instructions, notes and
 * disclaimer. A non-null save response triggers analytics, opens the saved recipe's details and
 * dismisses the flow, while a save error shows a dialog until the error state is reset.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes.BDSRecipeIngredients
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes.Notes
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes.RecipeDescription
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes.RecipeInstructions
import com.belvarex.designsystem.dialogs.DialogInfo
import com.belvarex.designsystem.dialogs.Dialog
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.e2etrackingflow.data.models.Difficulty
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.details.common.models.DetailsUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.EditRecipeTextField
import com.belvarex.e2etrackingflow.details.common.ui.BDSRecipeDetailList
import com.belvarex.e2etrackingflow.details.common.ui.toIntOrZero
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.foundation_data.Points
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.pointsestimation.recipe.R
import com.belvarex.pointsestimation.recipe.analytics.RecipePointsEstimationAnalytics
import com.belvarex.pointsestimation.recipe.data.RecipeId
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorUiModel
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel
import com.belvarex.program.points.extensions.markdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import timber.log.Timber

/**
 * Entry composable that wires RecipePointsEstimatorViewModel state into the stateless
 * RecipeReviewUi. RecipeDetailsViewModel is used only to hand a tapped ingredient to the edit
 * destination. Every field edit goes straight to a view model setter, so the screen holds no form
 * state of its own and redraws from the collected UI model.
 */
@Composable
fun RecipeReview(
    recipeId: String,
    viewModel: RecipePointsEstimatorViewModel,
    recipeDetailsViewModel: RecipeDetailsViewModel,
    onNavigate: (nextDestination: RecipePointsEstimatorNavDestination, popDestination: RecipePointsEstimatorNavDestination?) -> Unit,
) {
    // The raw estimation response is only read by the effect below, to build the UI model when
    // none exists yet.
    val recipeResponse by viewModel.recipeEstimationResponse.collectAsState()
    // listen to the save event and deeplink to the recipe details
    val saveRecipeResponse by viewModel.saveRecipeResponse.collectAsState()
    // Null until createUiModel has run; RecipeReviewUi shows the loading view while it is null.
    val recipeUiModel by viewModel.recipeEstimationUiModel.collectAsState()
    // Optional string that is converted to a TimeOfDay only when the saved recipe's details are
    // opened.
    val timeOfDay by viewModel.timeOfDay.collectAsState()
    // The analytics instance from the app component is shared by the save tracking and the
    // ingredients list.
    val analytics = LocalContext.current.getAppComponent()
        .analytics()
    // The scope is tied to this composition, so a save launched from it is cancelled if the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Looked up from the current user on each recomposition; a missing user counts as no GLP.
    val hasGlp = LocalContext.current.hasGlp()
    val context = LocalContext.current
    val screenData = LocalAnalyticsScreenData.current
    // While true, the error dialog at the end of this function is composed over the form.
    val hasError by viewModel.hasError.collectAsState()

    // Keyed on the save response, so the effect runs once for each new response value; a null
    // response does nothing.
    LaunchedEffect(saveRecipeResponse) {
        // The SAVE_RECIPE event is tracked only when the response carries an id, but navigation
        // below happens either way.
        saveRecipeResponse?.let { responseModel ->
            responseModel.id?.let { id ->
                RecipePointsEstimationAnalytics.trackEvent(
                    analytics, screenData,
                    RecipePointsEstimationAnalytics.Action.SAVE_RECIPE,
                    mapOf("id" to id, "source" to viewModel.recipeSource())
                )
            }
            // A null time of day falls back to an empty string before conversion.
            val time = TimeOfDay.getTimeOfDay(timeOfDay ?: "")
            // The details bottom sheet is started as a separate activity, with arguments built
            // from the save response and the time of day.
            context.startActivity(
                DetailsBottomSheetActivity.getIntent(
                    context,
                    responseModel.toArguments(time)
                )
            )
            // Dismissing after starting the details activity closes this estimator flow, with no
            // pop destination.
            onNavigate(RecipePointsEstimatorNavDestination.Dismiss, null)
        }
    }
    // Keyed on the UI model, so it runs on first composition and again whenever the model becomes
    // null; a non-null model is never rebuilt here.
    LaunchedEffect(recipeUiModel) {
        if (recipeUiModel == null) {
            // The lambda lets the view model resolve string resource ids through the Android
            // context without holding the context itself.
            viewModel.createUiModel(recipeResponse) { resId ->
                context.getString(resId)
            }
        }
    }
    // Most arguments are positional, so their order must match RecipeReviewUi's parameter list
    // exactly; swapping two String callbacks would still compile but wire the wrong field.
    RecipeReviewUi(
        modifier = Modifier.systemBarsPadding(),
        recipeUiModel,
        analytics,
        hasGlp,
        onNavigate,
        viewModel::setDescription,
        { coroutineScope.launch {
            // Saving runs in a coroutine; its outcome comes back through saveRecipeResponse or
            // hasError rather than through this call.
            viewModel.saveRecipe()
        } },
        viewModel::setName,
        viewModel::setPrepTime,
        viewModel::setCookTime,
        viewModel::setServes,
        onAddClicked = remember(onNavigate, recipeId) { {
            // Remembered on onNavigate and recipeId, so recomposition keeps the same lambda
            // instance unless one of those changes.
            onNavigate(RecipePointsEstimatorNavDestination.AddIngredient(recipeId = RecipeId(recipeId)), null)
        } },
        { foodItemUiModel ->
            recipeDetailsViewModel.dispatch(Action.UpdateSelectedIngredient(foodItemUiModel))
            // The tapped ingredient is dispatched before navigating, so the selection is already
            // in RecipeDetailsViewModel when the edit-mode destination opens.
            onNavigate(RecipePointsEstimatorNavDestination.SelectedIngredient(recipeId = RecipeId(recipeId), editMode = true), null)
        },
        viewModel::removeIngredient,
        viewModel::addInstruction,
        viewModel::updateInstructions,
        viewModel::setNotes
    )
    // show error dialog if there is an error
    if (hasError) {
        // Both dismissing and pressing OK clear the error state, and the dialog disappears once
        // hasError emits false.
        Dialog(
            onDismissRequest = { viewModel.resetErrorState() },
            listOf(
                DialogInfo(
                    stringResource(R.string.recipe_estimator_save_error_title),
                    stringResource(R.string.recipe_estimator_save_error_description)
                )
            ).toImmutableList(),
            primaryButtonText = stringResource(R.string.ok),
            primaryButtonOnClick = { viewModel.resetErrorState() },
        )
    }
}

/**
 * Top bar with a Save link and a close icon; it fetches analytics and screen data itself rather
 * than taking them as parameters.
 */
@Composable
private fun RecipeReviewHeader(
    title: String,
    onSaveClick: () -> Unit,
    onNavigate: (nextDestination: RecipePointsEstimatorNavDestination, popDestination: RecipePointsEstimatorNavDestination?) -> Unit,
) {
    val context = LocalContext.current
    val analytics = context.getAppComponent()
        .analytics()
    val screenData = LocalAnalyticsScreenData.current
    TertiaryHeader(
        title = title,
        modifier = Modifier.background(
            WWTheme.systemTokens.fillNone.colorRef,
            WWShape.RoundedCornerShape(Radius.Large, Radius.Large).shape
        ),
        actions = persistentListOf(
            HeaderAction.Link(
                stringResource(R.string.save),
                remember(onSaveClick) { { onSaveClick() } }
            )
        ),
        leadingAction = HeaderAction.Icon(
            WWIcon.Tintable.close,
            stringResource(R.string.close),
            {
                // Close is tracked before dismissing, so the event is recorded even though the
                // flow ends right after.
                RecipePointsEstimationAnalytics.trackEvent(analytics, screenData, RecipePointsEstimationAnalytics.Action.CLOSE)
                onNavigate(RecipePointsEstimatorNavDestination.Dismiss, null)
            }
        )
    )
}

/**
 * Full-width grey banner showing one centred line of review guidance under the header.
 */
@Composable
fun TakeAMomentRow() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(WWTheme.systemTokens.bgGrey.colorRef),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        WWText(
            stringResource(R.string.review_recipe_banner_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing16.dimen),
            textStyle = WWTextStyle.bodySmall,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Stateless form that renders the given model and reports every edit through its callbacks. Unlike
 * the other sections, the header and banner sit outside the scrolling column and stay in place.
 */
@Composable
private fun RecipeReviewUi(
    modifier: Modifier = Modifier,
    uiModel: RecipePointsEstimatorUiModel?,
    analytics: Analytics,
    hasGlp: Boolean,
    onNavigate: (nextDestination: RecipePointsEstimatorNavDestination, popDestination: RecipePointsEstimatorNavDestination?) -> Unit,
    onDescriptionChanged: (String) -> Unit,
    onSaveClick: () -> Unit,
    onNameChanged: (String) -> Unit,
    onPrepTimeChanged: (String) -> Unit,
    onCookTimeChanged: (String) -> Unit,
    onServesChanged: (String) -> Unit,
    onAddClicked: () -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    onIngredientRemoved: (FoodItemUiModel) -> Unit,
    onAddNewInstruction: (List<Instruction>) -> Unit,
    onInstructionsUpdated: (List<Instruction>) -> Unit,
    onNotesChanged: (String) -> Unit,
) {
    val scrollState = rememberScrollState()
    // Fallbacks for a null model; the form itself is drawn only when the model is non-null, so
    // these mainly keep the values non-null.
    val recipeName = uiModel?.name ?: ""
    val recipeUrl = uiModel?.url ?: ""
    val points = uiModel?.points ?: 0
    val servingSize = uiModel?.serves ?: ""
    // The rounded top-corner shape is used both for the background and for the clip, so content is
    // cut to the same corners.
    Surface(modifier = modifier.fillMaxSize().background(color = Color.Red, shape = WWShape.RoundedCornerShape(Radius.Large, Radius.Large).shape).clip(shape = WWShape.RoundedCornerShape(Radius.Large, Radius.Large).shape),
        content = {
            if (uiModel != null && !uiModel.isLoading) {
                // Outer column holding the fixed header and banner above the scrolling body.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    RecipeReviewHeader(stringResource(R.string.review_recipe), onSaveClick, onNavigate)
                    TakeAMomentRow()
                    // weight(1f) gives the scrolling column all the height left below the header
                    // and banner; verticalScroll then scrolls only this part.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(vertical = Spacing16.dimen)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        RecipeTitleSection(
                            recipeName,
                            points,
                            recipeUrl,
                            onNameChanged
                        )
                        Spacer(size = Spacing16.dimen)
                        // Details are always shown in edit mode, and difficulty is fixed at
                        // MODERATE whatever the model holds. Text values are converted with
                        // toIntOrZero for display.
                        BDSRecipeDetailList(
                            serves = servingSize,
                            detailsUiModel = DetailsUiModel(
                                preparationTime = uiModel.prepTime.toIntOrZero(),
                                cookTime = uiModel.cookTime.toIntOrZero(),
                                servesSize = uiModel.serves.toIntOrZero(),
                                difficultyLevel = Difficulty.MODERATE
                            ),
                            isInEditMode = true,
                            onPrepTimeChanged,
                            onCookTimeChanged,
                            onServesChanged
                        )
                        Spacer(size = Spacing16.dimen)
                        RecipeDescription(
                            description = uiModel.description,
                            isInEditMode = true,
                            onDescriptionChanged = onDescriptionChanged
                        )
                        Spacer(size = Spacing32.dimen)
                        // GLP status and analytics are passed through so the ingredient list can
                        // adapt its rows and track its own events.
                        BDSRecipeIngredients(
                            items = uiModel.ingredients,
                            context = LocalContext.current,
                            isInEditMode = true,
                            isGlp = hasGlp,
                            onAddClicked = onAddClicked,
                            onItemClicked = onItemClicked,
                            onIngredientRemoved = onIngredientRemoved,
                            analytics = analytics
                        )
                        Spacer(size = Spacing32.dimen)
                        // The title string comes from the e2etrackingflow module's resources, not
                        // from this module's R.
                        RecipeInstructions(
                            instructions = uiModel.instructions,
                            isInEditMode = true,
                            title = stringResource(com.belvarex.e2etrackingflow.R.string.food_tracking_recipe_instructions),
                            onAddNewInstruction = onAddNewInstruction,
                            onInstructionsUpdated = onInstructionsUpdated
                        )
                        Spacer(size = Spacing32.dimen)
                        Notes(uiModel.notes, isInEditMode = true, onNotesChanged = onNotesChanged)
                        Spacer(size = Spacing32.dimen)
                        // The disclaimer resource is passed through markdownStyled before display,
                        // so it can hold markdown formatting.
                        WWText(
                            stringResource(R.string.import_recipe_disclaimer_note).markdownStyled,
                            modifier = Modifier.padding(horizontal = Spacing16.dimen),
                            textStyle = WWTextStyle.bodySmall
                        )
                        Spacer(size = Spacing8.dimen)
                    }
                }
            } else {
                // Shown both while the model is null and while it reports isLoading.
                RecipeLoadingView()
            }
        })
}

/**
 * Editable recipe name beside a food points coin, followed by the recipe's source host as a link
 * row when one can be read from the URL.
 */
@Composable
fun RecipeTitleSection(
    recipeName: String = "",
    points: Int = 0,
    url: String = "",
    onNameChanged: (String) -> Unit
) {
    Column(
        modifier =  Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .padding(horizontal = Spacing16.dimen, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the name take the width left after the coin, so long names wrap to
            // at most two lines instead of pushing the coin out.
            EditRecipeTextField(
                modifier = Modifier.weight(1f),
                value = recipeName,
                isInEditMode = true,
                maxLines = 2,
                textStyle = WWTextStyle.title,
                textColor = WWTheme.systemTokens.textBlueCornInverse,
                onValueChanged = onNameChanged,
            )
            // The whole-number points value is wrapped in Points for the medium food coin.
            PointCoin(
                pointType = PointType.FOOD,
                pointSize = PointSize.MED,
                modifier = Modifier.padding(start = Spacing8.dimen),
                points = Points(points)
            )
        }
        val host = try {
            Uri.parse(url).host
        } catch (e: Exception) {
            Timber.e { "Unable to parse Recipe URL: $url" }
            ""
        }
        // A URL with no host, such as the empty default, hides the whole link row.
        if (!host.isNullOrEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    WWIcon.Tintable.link,
                    contentDescription = "link",
                    modifier = Modifier
                        .size(16.dp)
                        .padding(end = Spacing4.dimen),
                    WWTheme.systemTokens.textLink
                )
                WWText(
                    text = host,
                    color = WWTheme.systemTokens.textLink,
                    textStyle = WWTextStyle.labelMedium
                )
            }
        }
    }
}
/**
 * Reads the current user synchronously from the user manager; a null user yields false, and so
 * does isGlpEnabled returning false.
 */
private fun Context.hasGlp(): Boolean {
    val user = getAppComponent()
        .userManager().getUserBlocking()
    return user?.isGlpEnabled() == true
}
