/*
 * Renders a grocery list as titled groups of ingredient rows, each row showing a radio-style icon
 * and a title. IngredientsComponent walks the map and passes each entry to GroupedIngredients,
 * which draws a header and then a white column of IngredientItem rows separated by themed
 * dividers.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.food.R
import com.belvarex.food.mealplanning.grocerylist.presentation.model.IngredientModel
import com.belvarex.theme.WWTheme

@Composable
fun IngredientsComponent(ingredients: Map<String, List<IngredientModel>>) {
    // Groups appear in the map's iteration order, each key getting one header and one column, so
    // an empty map draws nothing.
    ingredients.forEach { (title, ingredients) ->
        GroupedIngredients(title, ingredients)
    }
}

@Composable
fun GroupedIngredients(title: String, values: List<IngredientModel>) {
    H1Text(
        title, modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 12.dp),
        fontWeight = FontWeight.W700,
        color = Color.Black,
        textAlign = TextAlign.Start
    )

    // An empty list still draws this white column, with its 8dp vertical padding but no rows.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        values.forEachIndexed { index, ingredientModel ->
            IngredientItem(ingredientModel)
            // Dividers go only between rows: with three items, indices 0 and 1 get one, and index
            // 2 (lastIndex) does not.
            if (index < values.lastIndex) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = WWTheme.suggestedRecipesColors.dividerColor,
                    thickness = 0.8.dp
                )
            }

        }
    }
}

@Composable
fun IngredientItem(ingredient: IngredientModel) {
    // A click flips isSelected on the passed model itself. Because clickable comes after padding,
    // the tappable area is the inset content, while the white background covers the full row.
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable { ingredient.isSelected = !ingredient.isSelected },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio drawable, checked or unchecked, follows isSelected as read during composition,
        // and it has no content description.
        Icon(
            painter =
            if (ingredient.isSelected) painterResource(R.drawable.ic_radio_button_checked)
            else painterResource(R.drawable.ic_radio_button_unchecked), null
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the title all the width left over, and the trailing spacer keeps a 12dp
        // gap at the row's end.
        H1Text(
            text = ingredient.title,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontWeight = FontWeight.W700,
        )
        Spacer(Modifier.width(12.dp))
    }
}
