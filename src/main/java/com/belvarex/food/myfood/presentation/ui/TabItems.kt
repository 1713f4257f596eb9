/*
 * Renders one Material3 tab per label in tabList, showing the one at selectedTabIndex in ww130 and
 * the rest in ww540. A tap reports the new index twice: first to the caller's onSelectedTabChange,
 * then to the view model as an Action.SelectedTab.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.belvarex.food.myfood.presentation.Action
import com.belvarex.food.myfood.presentation.MyFoodViewModel
import com.belvarex.theme.WWTheme

internal class TabItems(
    private val tabList: List<String>,
    private val selectedTabIndex: Int,
    private val onSelectedTabChange: (Int) -> Unit,
    private val myFoodViewModel: MyFoodViewModel
) {
    @Composable
    operator fun invoke() {
        // An empty list draws no tabs, and an index outside the list leaves every tab unselected.
        tabList.forEachIndexed { index, entry ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = {
                    onSelectedTabChange(index)

                    myFoodViewModel.dispatch(
                        Action.SelectedTab(index),
                    )
                },
                text = {
                    Text(
                        text = entry,
                        style = WWTheme.legacyTypography.body2
                    )
                },
                selectedContentColor = WWTheme.wwColors.ww130,
                unselectedContentColor = WWTheme.wwColors.ww540
            )
        }
    }
}
