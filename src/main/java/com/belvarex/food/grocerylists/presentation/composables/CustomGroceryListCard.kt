package com.belvarex.food.grocerylists.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.food.grocerylists.analytics.GroceryListAnalytics
import com.belvarex.food.grocerylists.presentation.Action
import com.belvarex.food.grocerylists.presentation.GroceryListsViewModel
import com.belvarex.foundation.getAppComponent

object CustomGroceryListCard {
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        viewModel: GroceryListsViewModel = mavericksViewModel()
    ) {
        val ctx = LocalContext.current
        val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
        val groceryListAnalytics = GroceryListAnalytics(ctx.getAppComponent().analytics())

        // Reload the grocery lists every time the host is resumed
        LaunchedEffect(Unit) {
            // repeatOnLifecycle runs this block each time the owner reaches RESUMED and cancels it
            // when it drops below, so returning to the host dispatches the load again. The Unit
            // key keeps recomposition from restarting the collector.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.dispatch(Action.LoadGroceryLists)
            }
        }

        with(viewModel.collectAsState().value) {

            // Before any result arrives (Uninitialized or Loading), a centred spinner replaces the
            // card.
            when (groceryLists) {
                is Uninitialized, is Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
                is Success -> {
                    // The count shown is the number of recipes in the loaded grocery lists.
                    MyGroceryCard(
                        modifier = modifier,
                        clickAction = {
                            groceryListAnalytics.trackTapToMyGroceryListPlaceholder()
                            launchGroceryListActivity(lifecycleOwner, ctx) },
                        groceryCount = groceryLists().recipes.size,
                    )
                }

                else -> {
                    // Any other state, such as a failed load, still shows a tappable card but
                    // passes a null count.
                    MyGroceryCard(
                        modifier = modifier,
                        clickAction = {
                            groceryListAnalytics.trackTapToMyGroceryListPlaceholder()
                            launchGroceryListActivity(lifecycleOwner, ctx) },
                        groceryCount = null
                    )
                }
            }

        }
    }

}
