/*
 * Draws the grocery-list header: a title row with a two-option toggle, an item-count line and a
 * full-width add button. HeaderSectionComponent keeps which option is chosen in saveable local
 * state, so the choice outlives configuration changes. Each tap updates that state and then
 * dispatches the matching Action to the view model. OptionBox draws one rounded, bordered,
 * clickable pill. The header builds two overlapping OptionBox pills whose colors, widths,
 * alignment and drawing order are all derived from the chosen option.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.food.R
import com.belvarex.food.mealplanning.grocerylist.presentation.Action
import com.belvarex.food.mealplanning.grocerylist.presentation.viewmodel.GroceryListViewModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors

@Composable
fun HeaderSectionComponent(
    viewModel: GroceryListViewModel
) {
    // The initial value, IN_STORE, is the option shown as selected when the screen first opens.
    val selectedOption = rememberSaveable { mutableStateOf(SelectedOption.IN_STORE) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            H2Text(
                text = stringResource(R.string.food_date_night),
                color = WWTheme.suggestedRecipesColors.headerTextColor,
                fontWeight = FontWeight(700),
                modifier = Modifier.testTag("DATE_NIGHT_TEXT")
            )

            // The spacer's weight takes all leftover row width, so the toggle box is measured only
            // as wide as its pills.
            Spacer(modifier = Modifier.weight(1f)) // Pushes title to the left and the toggle to the right

            // Instacart/In-store toggle
            Box(
                modifier = Modifier.testTag("INSTACART_INSTORE_VIEW"),
                contentAlignment = Alignment.TopStart
            ) {
                // Both pills start at the box's top-start corner. This one is shifted 90dp left
                // and is 120dp wide, so it spans -90..30dp and overlaps the other pill over
                // 0..30dp. The offset moves only where it is drawn, not the box's measured size,
                // so the pill reaches into the spacer area. Raising the selected pill's zIndex to
                // 2 draws it over the shared strip. When this pill is not selected, its text is
                // start-aligned so the label stays in its visible left part.
                OptionBox(
                    stringResource(R.string.food_instacart),
                    if (selectedOption.value == SelectedOption.INSTACART) WWColors.light.ww560 else Color.White,
                    if (selectedOption.value == SelectedOption.INSTACART) WWColors.light.ww560 else WWColors.light.ww540,
                    if (selectedOption.value == SelectedOption.INSTACART) Color.White else Color.Black,
                    modifier = Modifier
                        .zIndex(if (selectedOption.value == SelectedOption.INSTACART) 2f else 1f)
                        .offset(x = (-90).dp, y = 0.dp)
                        .width(120.dp),
                    textAlign = if (selectedOption.value == SelectedOption.INSTACART) TextAlign.Center else TextAlign.Start,
                    contentAlignment = if (selectedOption.value == SelectedOption.INSTACART) Alignment.Center else Alignment.CenterStart,
                    onClick = { selectedOption.value = SelectedOption.INSTACART
                        viewModel.dispatch(Action.InstacartSelected)
                    }
                )
                // Selected, this pill is 100dp wide and centered, covering 0..100dp over the left
                // pill's right edge. Unselected, it is 120dp wide and its label is end-aligned,
                // pushing the text to its right end, away from the 0..30dp strip the selected left
                // pill covers.
                OptionBox(
                    stringResource(R.string.food_in_store),
                    if (selectedOption.value == SelectedOption.IN_STORE) WWColors.light.ww560 else Color.White,
                    if (selectedOption.value == SelectedOption.IN_STORE) WWColors.light.ww560 else WWColors.light.ww540,
                    if (selectedOption.value == SelectedOption.IN_STORE) Color.White else Color.Black,
                    modifier = Modifier
                        .zIndex(if (selectedOption.value == SelectedOption.IN_STORE) 2f else 1f)
                        .width(if (selectedOption.value == SelectedOption.IN_STORE) 100.dp else 120.dp),
                    textAlign = if (selectedOption.value == SelectedOption.IN_STORE) TextAlign.Center else TextAlign.End,
                    contentAlignment = if (selectedOption.value == SelectedOption.IN_STORE) Alignment.Center else Alignment.CenterEnd,
                    onClick = { selectedOption.value = SelectedOption.IN_STORE
                        viewModel.dispatch(Action.InStoreSelected)
                    }
                )

            }
        }

        H1Text(
            text = "4 items",
            color = WWColors.light.ww540,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
        )

        PrimaryButtonLarge(
            text = stringResource(R.string.add_items),
            modifier = Modifier
                .testTag("TOOLBAR_VIEW")
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            icon = R.drawable.ic_plus_white,
            onClick = {

            }
        )
    }
}


/**
 * Draws a rounded pill whose colors, alignment and click action all come from the caller.
 * Background and border come before padding in the chain, so both fill the whole pill and the 8dp
 * by 6dp padding only insets the label. The caller's modifier is applied first, so offset, width
 * and zIndex from HeaderSectionComponent act on the outer bounds.
 */
@Composable
fun OptionBox(
    text: String,
    background: Color,
    borderColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    textAlign: TextAlign,
    contentAlignment: Alignment,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .background(background, RoundedCornerShape(20.dp))
            .border(0.7.dp, borderColor, RoundedCornerShape(20.dp))
            .padding(horizontal = 8.dp, vertical = 6.dp)
            .clickable { onClick() },
        contentAlignment = contentAlignment
    ) {
        H1Text(
            text = text,
            color = textColor,
            textAlign = textAlign,
        )
    }
}
