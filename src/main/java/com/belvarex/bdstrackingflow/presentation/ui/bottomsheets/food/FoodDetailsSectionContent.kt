/*
 * Builds the lazy-list item content for the food's general details by passing the title,
 * name-error and alcohol states to GeneralInformationSection, along with title and alcohol change
 * handlers and the focus requester.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun FoodDetailsSectionContent(
    foodTitleState: MutableState<String>,
    foodNameErrorState: MutableState<String>,
    containsAlcoholState: MutableState<Boolean>,
    focusRequester: FocusRequester
): @Composable LazyItemScope.() -> Unit {
    // The content lambda is created only once, but its body re-reads the states each time it runs,
    // so edits still appear.
    return remember {
        handler@ {
            // The delegated reads subscribe this item's composition to the three states, so a
            // change to any of them recomposes this section.
            val foodTitle by foodTitleState
            val foodNameError by foodNameErrorState
            val containsAlcohol by containsAlcoholState

            GeneralInformationSection(
                foodTitle = foodTitle,
                onFoodTitleChange = FoodTitleChangeHandler(foodTitleState),
                foodNameError = foodNameError,
                containsAlcohol = containsAlcohol,
                onContainsAlcoholChange = ContainsAlcoholChangeHandler(containsAlcoholState),
                focusRequester = focusRequester
            )
        }
    }
}
