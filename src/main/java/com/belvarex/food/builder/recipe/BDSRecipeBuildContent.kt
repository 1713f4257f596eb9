/*
 * Builds the Compose sections of a recipe editing screen: the name and servings inputs, the prep
 * and cook times with a blended toggle, the ingredient list, the points coin and a titled optional
 * text box. Callers pass values in and get edits back through callbacks, so the caller owns the
 * recipe data. The text fields keep their own text state, seeded from the parameters when the
 * field is first composed, and report each edit through a callback. keyboardAsState reads the IME
 * inset so the time section can drop focus when the keyboard closes.
 */
package com.belvarex.food.builder.recipe

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import com.belvarex.analytics.Analytics
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.emptystates.EmptyStateUserInput
import com.belvarex.designsystem.inputs.Toggle
import com.belvarex.designsystem.inputs.text.CompoundTextField
import com.belvarex.designsystem.inputs.text.CompoundTextFieldSuffix
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.EditRecipeTextField
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.food.R
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.foundation_data.Points
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the prep and cook time fields, plus a blended toggle for fruit or vegetable recipes.
 * Parsed minutes are reported through the callbacks on each accepted edit.
 */
@Composable
fun BDSEditableRecipeDetailItem(
    prepTime: Int?,
    cookTime: Int?,
    isFruitOrVeggies: Boolean,
    isDrink: Boolean,
    onPrepTimeChange: (Int?) -> Unit,
    onCookTimeChange: (Int?) -> Unit,
    onIsDrinkChange: (Boolean) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // One requester is created here and attached to both time fields below.
    val focusRequester = remember { FocusRequester() }
    // True while the IME bottom inset is above zero pixels. See keyboardAsState.
    val isKeyboardOpen by keyboardAsState()

    // clear focus once the keyboard has been dismissed
    LaunchedEffect(isKeyboardOpen) {
        // The effect restarts each time isKeyboardOpen flips. If the keyboard is already closed on
        // first composition, it also clears focus once at that point.
        if (!isKeyboardOpen) focusManager.clearFocus()
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WWText(text = stringResource(R.string.add_recipe_details_title), style = WWTextStyle.headerSmall)
        ListContainer(
            modifier = Modifier
                .padding(top = Spacing8.dimen)
                .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
                .background(WWTheme.systemTokens.inputFill.colorRef)
        ) {

            // The state is seeded only on first composition. A null prepTime gives empty text, and
            // later changes to prepTime do not rewrite what the user typed.
            CompoundTextField(
                label = stringResource(id = R.string.prep_time),
                state = rememberTextFieldState(prepTime?.toString().orEmpty()),
                modifier = Modifier.focusRequester(focusRequester),
                suffix = CompoundTextFieldSuffix.Text(stringResource(R.string.minutes)),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                inputTransformation = InputTransformation {
                    // Runs on every edit. Text of up to three characters is passed on as
                    // toIntOrNull: "45" sends 45, and "" or "4a" sends null. A fourth character,
                    // as in "1234", is undone and the callback is not called, so the limit is 999
                    // minutes.
                    if (length <= 3) {
                        onPrepTimeChange(toString().toIntOrNull())
                    } else {
                        revertAllChanges()
                    }
                }
            )
            CompoundTextField(
                label = stringResource(id = R.string.cook_time),
                state = rememberTextFieldState(cookTime?.toString().orEmpty()),
                modifier = Modifier.focusRequester(focusRequester),
                suffix = CompoundTextFieldSuffix.Text(stringResource(R.string.minutes)),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                inputTransformation = InputTransformation {
                    // Same rule as the prep field: three characters at most. A cleared or
                    // non-numeric field reports null to onCookTimeChange.
                    if (length <= 3) {
                        onCookTimeChange(toString().toIntOrNull())
                    } else {
                        revertAllChanges()
                    }
                }
            )
            // The blended toggle and its caption appear only for fruit or vegetable recipes.
            // Otherwise isDrink is not shown and cannot be changed here.
            if (isFruitOrVeggies) {
                Column(
                    Modifier.padding(horizontal = Spacing16.dimen),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.padding(vertical = Spacing8.dimen),
                        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        WWText(text = stringResource(R.string.is_recipe_blended))
                        Spacer(modifier = Modifier.weight(1f))
                        // The toggle shows isDrink as given and hands each change straight to
                        // onIsDrinkChange. Nothing is stored locally.
                        Toggle(checked = isDrink, onCheckedChange = onIsDrinkChange)
                    }
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = WWTheme.systemTokens.inputBorder.colorRef
                    )
                    WWText(
                        text = stringResource(R.string.is_recip_blended_title),
                        modifier = Modifier.padding(vertical = Spacing8.dimen),
                        style = WWTextStyle.caption
                    )
                }
            }
        }

    }
}

/**
 * Lists the recipe ingredients under a header with an add button, or an empty state when there are
 * none. Taps and swipe deletions are forwarded to the callbacks.
 */
@Composable
fun BDSRecipeIngredients(
    items: List<Ingredient>,
    context: Context,
    servings: Float? = null,
    isGlp: Boolean = false,
    onAddClicked: () -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
    onIngredientRemoved: (FoodItemUiModel) -> Unit,
    analytics: Analytics = (LocalContext.current.getAppComponent()).analytics()
) {
    // The mapping to UI models runs again only when items changes by equality. The context is not
    // a key, and nothing in this function writes to this state.
    val recipeItems = remember(items) { mutableStateOf(items.map { FoodItemUiModelMapper.toFoodItemUiModel(it, context) }) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Spacing24.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            WWText(
                text = stringResource(id = R.string.recipe_ingredients),
                style = WWTextStyle.headerSmall
            )
            TextButton(
                modifier = Modifier.sizeIn(minHeight = 1.dp, minWidth = 1.dp),
                onClick = { onAddClicked() },
                text = stringResource(R.string.add).capitalize(),
                size = ButtonSize.LARGE
            )
        }

        Spacer(modifier = Modifier.padding(top = Spacing8.dimen))

        // The branch tests the incoming list, not the mapped one. Both come from the same items,
        // so they agree on emptiness.
        if (items.isEmpty()) {
            EmptyStateUserInput(    // Empty state
                text = stringResource(id = R.string.add_ingredients_to_recipe_title),
                onClick = onAddClicked,
            )
        } else {
            // A deletion only calls onIngredientRemoved. The row stays until the caller passes a
            // new items list, because that is the only thing that rebuilds recipeItems.
            FoodList(  // Recipe items, each removed by a swipe
                items = recipeItems.value,
                servings = servings,
                isGlp = isGlp,
                swipeBackground = SwipeBackground.RemoveSwipeBg,
                onItemClicked = { onItemClicked(it) },
                onItemDeleted = { onIngredientRemoved(it) },
                analytics = analytics
            )
        }
    }
}

/**
 * Returns true whenever the IME bottom inset, in pixels, is greater than zero, for example false
 * when the keyboard is hidden and the inset is 0. The value is worked out again on each
 * recomposition of the caller.
 */
@Composable
private fun keyboardAsState(): State<Boolean> {
    val density = LocalDensity.current
    return rememberUpdatedState(WindowInsets.ime.getBottom(density) > 0)
}


/**
 * Centres a large food point coin under a test tag.
 */
@Composable
fun PointsSection(
    isHavingIngredients: Boolean,
    pointsValue: Points,
) {
    Column(
        modifier = Modifier
            .testTag("POINTS_SECTION_TEST_TAG")
            .fillMaxWidth()
            .padding(bottom = Spacing16.dimen),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without ingredients the coin gets null rather than pointsValue, so it does not show a
        // computed value for an empty recipe.
        PointCoin(
            pointType = PointType.FOOD,
            pointSize = PointSize.LARGE,
            points = if (isHavingIngredients) pointsValue else null
        )
    }
}

/**
 * Collects the recipe name and servings count, and shows an error helper under the name when
 * hasError is set.
 */
@Composable
fun GeneralInformationSection(
    foodTitle: String,
    services: Int,
    hasError: Boolean,
    onFoodTitleChange: (String) -> Unit,
    onServicesChange: (Int?) -> Unit,
    focusRequester: FocusRequester,
) {
    // text states
    val nameState = rememberTextFieldState(foodTitle)
    // Seeded once from services: 4 becomes "4". Later changes to services do not reset the field.
    val serviceState = rememberTextFieldState(services.toString())

    // forward text changes to the callbacks
    LaunchedEffect(nameState) {
        // snapshotFlow emits the current text when collection starts, then each change. So
        // onFoodTitleChange is called once with the seeded title as soon as this runs. The effect
        // keeps the callback it captured when it was launched.
        snapshotFlow { nameState.text.toString() }.collectLatest(onFoodTitleChange)
    }

    LaunchedEffect(serviceState) {
        // Empty or non-numeric text reports null, and "3" reports 3. Unlike the time fields, the
        // value arrives through this flow rather than from inside the transformation.
        snapshotFlow { serviceState.text.toString() }
            .collectLatest { value -> onServicesChange(value.toIntOrNull()) }
    }

    Column(
        modifier = Modifier.testTag("GENERAL_INFO_SECTION_TEST_TAG"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Header
        WWText(
            text = stringResource(R.string.general_information).lowercase().capitalize(),
            style = WWTextStyle.headerSmall
        )
        // inputs
        ListContainer(
            modifier = Modifier
                .padding(top = Spacing8.dimen, bottom = Spacing24.dimen)
                .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
                .background(WWTheme.systemTokens.inputFill.colorRef)
        ) {
            // The same focusRequester passed in is attached to this field and to the serves field.
            CompoundTextField(
                label = stringResource(id = R.string.recipe_name),
                state = nameState,
                modifier = Modifier.focusRequester(focusRequester),
                placeholder = stringResource(R.string.recipe_name_placeholder_title),
                hasError = hasError,
                helperText = if (hasError) stringResource(R.string.create_recipe_enter_recipe_name_error_title) else null,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            )

            CompoundTextField(
                label = stringResource(id = R.string.serves),
                state = serviceState,
                modifier = Modifier.focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                inputTransformation = InputTransformation {
                    // Any edit that leaves more than two characters is undone, so the field holds
                    // at most "99". "100" is rejected, and the flow above never sees it.
                    if (length > 2) {
                        revertAllChanges()
                    }
                }
            )
        }
    }
}

/**
 * Wraps EditRecipeTextField in a rounded, bordered box under a header title. The field shows value
 * as given and passes each edit to onValueChange without keeping its own copy.
 */
@Composable
fun RecipeOptionalInput(
    value: String,
    title: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            WWText(text = title, style = WWTextStyle.headerSmall)
        }

        Spacer(size = Spacing8)

        // The clip is applied before the border, so the border is drawn inside the rounded shape.
        Column(
            modifier = Modifier
                .clip(shape = WWShape.RoundedCornerShape(Radius.Medium).shape)
                .fillMaxWidth()
                .defaultBorder(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            EditRecipeTextField(
                value = value,
                prefixNumber = null,
                placeHolder = placeholder,
                onValueChanged = {
                    onValueChange(it)
                }
            )
        }
    }

}
