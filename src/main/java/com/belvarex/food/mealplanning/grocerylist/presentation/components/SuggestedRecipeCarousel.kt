/*
 * Renders a horizontal carousel of suggested recipes from the grocery list view model's state.
 * SuggestedRecipeCarousel reads the recommendedRecipes property, keeps at most the first five
 * recipes, and reduces each one to three plain values: its hydrated points, display name and large
 * image URL. SuggestedRecipeItem draws those values on a fixed-size card. SuggestedRecipeHeader
 * sits above the row and shows the title, the see_all label and the subtitle. Missing recipe
 * fields are replaced with defaults before they reach the card, so the card never sees null.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.food.R
import com.belvarex.food.mealplanning.grocerylist.presentation.State
import com.belvarex.food.mealplanning.grocerylist.presentation.viewmodel.GroceryListViewModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors

@Composable
fun SuggestedRecipeCarousel(viewModel: GroceryListViewModel) {
    // collectAsState subscribes to the recommendedRecipes property, so this composable recomposes
    // whenever it changes. Invoking the collected async value yields null when no result is
    // available.
    val recipeStringResponse = viewModel
        .collectAsState(State::recommendedRecipes)
        .value()

    // If any link in this chain is null, suggestedRecipes is null. The row then gets no items,
    // while the header is still drawn.
    val suggestedRecipes = recipeStringResponse?.recipeRankerResponse?.recipes

    Column(Modifier.fillMaxWidth()) {
        SuggestedRecipeHeader()
        // Remembering the list state keeps the scroll position across recompositions.
        val listState = rememberLazyListState()
        LazyRow(
            modifier = Modifier.testTag("SUGGESTED_RECIPE_CAROUSEL"),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // At most five cards are shown, and each recipe becomes its own item without a key.
            // For example, 8 recipes give 5 cards, 3 recipes give 3 cards, and a null list gives
            // none.
            suggestedRecipes?.take(5)?.forEach { recipe ->
                item {
                    // A null point value is shown on the badge as 0.
                    val points = recipe.hydrated.points ?: 0
                    // A null display name is shown as an empty title.
                    val title = recipe.hydrated._displayName ?: ""
                    val imageUrl = recipe.hydrated.images?.LARGE?.url
                    // A missing LARGE image or URL is passed to the card as an empty string.
                    SuggestedRecipeItem(title, points, imageUrl ?: "")
                }
            }
        }
    }
}

@Composable
fun SuggestedRecipeHeader() {
    Column(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 12.dp)) {
        Row(Modifier.fillMaxWidth()) {
            H1Text(
                stringResource(R.string.suggested_recipes_title),
                Modifier.testTag("TITLE_TEXT"),
                WWTheme.suggestedRecipesColors.headerTextColor,
                fontWeight = FontWeight(700)
            )
            // This weighted spacer takes the free width, which pushes the see_all label to the
            // right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            H1Text(
                stringResource(R.string.see_all),
                modifier = Modifier.padding(end = 6.dp).testTag("SEE_ALL_TEXT"),
                WWTheme.suggestedRecipesColors.seeAllColor,
                fontWeight = FontWeight(500)
            )
        }
        Spacer(modifier = Modifier.height(4.dp))

        H1Text(
            stringResource(R.string.suggested_recipes_subtitle),
            modifier = Modifier.testTag("SUBTITLE_TEXT"),
            WWTheme.suggestedRecipesColors.headerTextColor,
            fontWeight = FontWeight(400)
        )
    }
}

@Composable
fun SuggestedRecipeItem(
    title: String,
    points: Int,
    imageUrl: String
) {
    // The card has a fixed size of 150 by 240 dp. Its top 120 dp hold the image, and the title and
    // button share the rest.
    Card(
        Modifier
            .width(150.dp)
            .height(240.dp)
            .clip(RoundedCornerShape(12.dp)),
    ) {
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))) {
            // TopEnd alignment places the points badge over the top-right corner of the image.
            Box(
                Modifier.height(120.dp).fillMaxSize(),
                contentAlignment = Alignment.TopEnd
            ) {
                // FillBounds stretches the image to fill its box exactly and does not keep its
                // aspect ratio.
                Image(
                    painter = rememberAsyncImagePainter(imageUrl),
                    contentDescription = null,
                    modifier = Modifier.fillMaxHeight().width(150.dp),
                    contentScale = ContentScale.FillBounds
                )
                // The badge is 35 dp with a 32 dp corner radius. That radius is more than half the
                // side, so the badge is drawn as a circle, inset 8 dp from the image corner.
                Box(
                    Modifier
                        .padding(8.dp)
                        .size(35.dp)
                        .clip(RoundedCornerShape(32.dp))
                        .background(WWTheme.suggestedRecipesColors.recipePointsColor),
                    contentAlignment = Alignment.Center,
                ) {
                    H1Text(points.toString(), color = Color.White)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            H1Text(
                title,
                Modifier.padding(horizontal = 6.dp),
                color = WWTheme.suggestedRecipesColors.headerTextColor,
                fontWeight = FontWeight(700),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            // This weighted spacer takes whatever height is left. The plus button therefore stays
            // at the bottom of the card whether the title wraps to one line or three.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // This spacer pushes the circular plus button to the right end of the bottom row.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    Modifier
                        .padding(top = 1.dp, end = 8.dp, bottom = 8.dp)
                        .size(32.dp)
                        .clip(RoundedCornerShape(32.dp))
                        .background(WWColors.light.ww530),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painterResource(R.drawable.foundation_ic_plus),
                        contentDescription = null,
                        tint = WWColors.light.ww560
                    )
                }
            }
        }
    }
}
