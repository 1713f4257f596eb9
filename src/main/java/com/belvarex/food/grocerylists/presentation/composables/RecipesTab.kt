/*
 * Renders the grocery list's recipes tab. It shows a header row with a recipe count and edit
 * controls, then a two-column grid of recipe cards. Below the grid it shows either an Instacart
 * button or a remove button, depending on edit mode. Selection and mode are owned by the caller
 * and changed only through callbacks, so the only local state is whether the removal confirmation
 * dialog is showing. Tapping a card builds a deep link with type and id query parameters and hands
 * it to the login plugin's deep link router, logging an error when routing fails or the source is
 * not a recipe type.
 */
package com.belvarex.food.grocerylists.presentation.composables

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCard
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.food.browse.common.presentation.setAndFillMaxHeightModifier
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.grocerylist.data.model.GroceryRecipe
import com.belvarex.food.grocerylists.analytics.GroceryListAnalytics
import com.belvarex.food.grocerylists.presentation.Mode
import com.belvarex.food.hasGlp
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import com.belvarex.glp1.nutrition.model.FoodSourceType as NutritionFoodSourceType
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.glp1.nutrition.model.Portion
import com.belvarex.glp1.nutrition.model.SearchItem
import com.belvarex.mole.blocks.ui.MaxHeightState
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.e

/**
 * A card shows as checked only when selectedRecipes contains an equal GroceryRecipe. Checking a
 * card does not change that list here; it only calls onRecipeCheckedChange, so the caller must
 * update selectedRecipes for the card to redraw.
 */
@Composable
fun RecipesTab(
  analytics: GroceryListAnalytics? = null,
  recipes: List<GroceryRecipe>,
  selectedRecipes: List<GroceryRecipe>,
  selectAllRecipes: () -> Unit,
  updateScreenMode: (Mode) -> Unit,
  cancelRecipesEditMode: () -> Unit,
  isEditMode: Boolean = false,
  isInstacartLoading: Boolean,
  onRecipeCheckedChange: (GroceryRecipe, Boolean) -> Unit,
  ingredientIds: Array<String> = emptyArray(),
  shopWithInstacart: () -> Unit,
  removeSelectedRecipes: () -> Unit,
) {
  // This is held with remember rather than rememberSaveable, so it persists across recompositions
  // but resets to hidden when the composable is recreated.
  var confirmDialogDisplayed: Boolean by remember { mutableStateOf(false) }
  val coroutineScope = rememberCoroutineScope()
  val context = LocalContext.current

  val density = LocalDensity.current
  // Every card receives the same modifier built from this one remembered state, so whatever height
  // it tracks is shared across the whole grid rather than kept per card.
  val maxHeightState = remember { MaxHeightState() }
  val fillMaxHeightModifier =
    Modifier.setAndFillMaxHeightModifier(state = maxHeightState, density = density)

  Column(
    modifier =
      Modifier.fillMaxSize()
        .background(WWTheme.wwColors.ww500),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // This tag is passed to every analytics call below so that edit-mode events from this tab can
    // be told apart from other tabs.
    val tabName = "recipes"
    // The title counts all recipes, not the selected ones. For example, three recipes give "3 "
    // followed by the localized label.
    EditGroceryListRow(
      title =
        "${recipes.count()} ${`$InternalALPlugin`.getStringCompose(R.string.my_grocery_list_recipes)}",
      isEditMode,
      onEditClicked = {
        analytics?.trackEnterEditMode(tabName)
        updateScreenMode(Mode.EDIT)
      },
      onCancelClicked = {
        analytics?.trackExitEditMode(tabName)
        cancelRecipesEditMode()
      },
      onSelectAllClicked = {
        analytics?.selectAllTap(tabName)
        selectAllRecipes()
      },
    )

    // weight(1f) gives the grid only the height left over in the Column, which keeps the buttons
    // below it on screen.
    LazyVerticalGrid(
      columns = GridCells.Fixed(2),
      contentPadding = PaddingValues(16.dp),
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // Each recipe becomes one grid item without a key, so items are identified by position in
      // the list order.
      recipes.forEach { groceryRecipe ->
        item {
          Card(
            modifier =
              Modifier.clickable {
                  // The card stays clickable in edit mode too, so a tap opens details while
                  // checking is handled separately through onCheckedChange.
                  openRecipeDetails(
                    coroutineScope = coroutineScope,
                    context = context,
                    groceryRecipe.recipeId,
                    groceryRecipe.recipeSourceType,
                  )
                }
                .then(fillMaxHeightModifier),
            shape = RoundedCornerShape(CornerSize(8.dp)),
            elevation = 5.dp,
          ) {
            // This is evaluated inside each card's content every time that card composes.
            val hasGlp = context.hasGlp()
            RecipeCard(
              model =
                RecipeCardUiModel(
                  id = groceryRecipe.recipeId,
                  name = groceryRecipe.title,
                  preparationTime = groceryRecipe.time.toInt(),
                  null,
                  imageModel = groceryRecipe.imageUrl,
                  vegetableServings = groceryRecipe.glpServings ?: 0f,
                  points = "${groceryRecipe.points}",
                  item =
                    SearchItem(
                      id = Item.Id(groceryRecipe.recipeId),
                      name = groceryRecipe.title,
                      portionId = Portion.Id(),
                      sourceType =
                        NutritionFoodSourceType.entries.firstOrNull {
                          // The nutrition source type is matched by exact enum name against
                          // recipeType, and any recipeType that matches no entry falls back to
                          // WWFOOD. Navigation uses recipeSourceType instead.
                          it.name == groceryRecipe.recipeType
                        } ?: NutritionFoodSourceType.WWFOOD,
                      "",
                      portionName = "",
                      produce = Produce(groceryRecipe.glpServings ?: 0),
                      protein = Protein(groceryRecipe.proteinGrams ?: 0),
                      points = Points(groceryRecipe.points),
                      quantity =
                        Quantity(groceryRecipe.glpServings?.toDouble() ?: 0.0),
                    ),
                ),
              isChecked = selectedRecipes.contains(groceryRecipe),
              onCheckedChange =
                if (isEditMode) {
                  { isChecked -> onRecipeCheckedChange(groceryRecipe, isChecked) }
                } else {
                  // Outside edit mode no check callback is passed, so check changes cannot reach
                  // onRecipeCheckedChange.
                  null
                },
              isGLP = hasGlp,
            )
          }
        }
      }
    }

    // The conditions here and at the next block are complementary, so exactly one of the two
    // buttons is shown at a time.
    if (!isEditMode) {
      InstacartButton(
        isLoading = isInstacartLoading,
        onClick = {
          analytics?.addListToInstacartTap(itemsIds = ingredientIds)
          shopWithInstacart()
        },
      )
    }

    // The button is enabled only when at least one recipe is selected, and it only opens the
    // confirmation dialog.
    if (isEditMode) {
      RemoveItemsButton(
        onClick = { confirmDialogDisplayed = true },
        isEnabled = selectedRecipes.isNotEmpty(),
      )
    }

    // On confirm the dialog is hidden before removeSelectedRecipes runs. Cancel only hides it and
    // leaves the selection unchanged.
    if (confirmDialogDisplayed) {
      ConfirmationDialog(
        title = R.string.remove_recipes_ingredients_confirmation_title,
        subtitle = R.string.remove_recipes_ingredients_confirmation_body,
        dismissText = R.string.remove_confirmation_cancel,
        confirmText = R.string.remove_confirmation_remove,
        onCancelClicked = { confirmDialogDisplayed = false },
        onConfirmClicked = {
          confirmDialogDisplayed = false
          removeSelectedRecipes()
        },
      )
    }
  }
}

/**
 * Navigation is attempted only for WWRECIPE and MEMBERRECIPE sources; a null or any other source
 * is logged and ignored.
 */
private fun openRecipeDetails(
  coroutineScope: CoroutineScope,
  context: Context,
  recipeId: String,
  recipeSource: FoodSourceType?,
) {
  // A null source is not in the list, so it falls to the else branch, and the non-null assertion
  // below cannot throw.
  if (recipeSource in listOf(FoodSourceType.WWRECIPE, FoodSourceType.MEMBERRECIPE)) {
    // The coroutine runs in the composition's scope, so it is cancelled if RecipesTab leaves
    // composition before routing finishes.
    coroutineScope.launch {
      val deepLinkHost =
        `$InternalALPlugin`.getStringNoDefaultValue(
          context,
          R.string.deeplink_item_details,
        )
      val recipeDeeplink = buildRecipeDeeplink(deepLinkHost, recipeId, recipeSource!!.name)
      // The router reports success as a Boolean, and a false result is only logged, with no
      // feedback shown to the user.
      val routed = LoginPlugin.Route.DeepLink.route(context, recipeDeeplink.toUri())
      if (!routed) {
        Timber.tagged("MyGroceryList").e { "Routing failed for $recipeDeeplink" }
      }
    }
  } else {
    Timber.tagged("MyGroceryList").e { "Unrecognized recipe source ${recipeSource?.name}" }
  }
}

/**
 * For recipe id 42 with source WWRECIPE, this appends type=WWRECIPE and then id=42 as encoded
 * query parameters to whatever the base URI already holds.
 */
private fun buildRecipeDeeplink(
  baseUri: String,
  recipeId: String,
  recipeSource: String,
): String {
  val deeplinkBuilder = baseUri.toUri().buildUpon()
  deeplinkBuilder.appendQueryParameter("type", recipeSource)
  deeplinkBuilder.appendQueryParameter("id", recipeId)
  return deeplinkBuilder.build().toString()
}
