/*
 * Renders one grocery-list ingredient: an optional checkbox in edit mode, then a column with the
 * recipe name when present, the title and a serving description, and an optional divider below.
 * The row holds no state of its own, so the caller must feed changes from onCheckedChange back
 * into isChecked for the box to change.
 */
package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.selections.checkbox.Checkbox
import com.belvarex.food.grocerylist.data.model.Ingredient
import com.belvarex.food.grocerylist.data.model.getServingDescription
import com.belvarex.theme.WWTheme

/**
 * isChecked and onCheckedChange are used only while isEditMode is true; outside edit mode the row
 * ignores both.
 */
@Composable
fun IngredientItem(
    item: Ingredient,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    isEditMode: Boolean = false,
    isChecked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When editing, the text column shifts right by the checkbox width plus its 8dp end
            // padding.
            if (isEditMode) {
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier.padding(end = 8.dp),
                )
            }

            // The caller's modifier applies to this text column, not to the outer Column, so
            // fillMaxWidth fills only the space left after the checkbox.
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(8.dp))

                // Ingredients without a recipeName skip this caption, so the title sits directly
                // under the 8dp spacer.
                if (item.recipeName != null) {
                    Text(
                        text = item.recipeName ?: "",
                        color = WWTheme.wwColors.ww540,
                        fontWeight = FontWeight.W400,
                        style = WWTheme.legacyTypography.caption0,
                    )
                }
                Text(
                    text = item.title,
                    color = WWTheme.wwColors.ww000,
                    style = WWTheme.legacyTypography.body2,
                )

                Text(
                    text = item.getServingDescription(),
                    color = WWTheme.wwColors.ww540,
                    fontWeight = FontWeight.W400,
                    style = WWTheme.legacyTypography.caption0,
                )
            }
        }

        // The divider's vertical padding makes it take 17dp of height (8 + 1 + 8).
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 8.dp),
                thickness = 1.dp,
                color = WWTheme.wwColors.ww520,
            )
        }
    }
}
