/*
 * Shows a tappable grocery-list card whose content follows the loading state of the grocery lists
 * view model. The CustomGroceryListCard entry point dispatches a load action whenever the host
 * lifecycle reaches resumed, then maps the async result to a centered spinner, a card with a
 * recipe count, or a card without one. A tap on either card records an analytics event and then
 * starts the grocery list activity through the lifecycle owner's coroutine scope. MyGroceryCard
 * holds no state and only renders the values it is given.
 */
package com.belvarex.food.grocerylists.presentation.composables

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.typography.WWText
import com.belvarex.food.R
import com.belvarex.food.grocerylists.analytics.GroceryListAnalytics
import com.belvarex.food.grocerylists.presentation.Action
import com.belvarex.food.grocerylists.presentation.GroceryListActivity
import com.belvarex.food.grocerylists.presentation.GroceryListsViewModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.launch

/**
 * Declared as an object with an operator invoke so callers write CustomGroceryListCard(...) as if
 * it were a composable function.
 */
object CustomGroceryListCard {
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        viewModel: GroceryListsViewModel = mavericksViewModel()
    ) {
        val ctx = LocalContext.current
        val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
        // The analytics wrapper is rebuilt on every recomposition from the app component's
        // analytics instance.
        val groceryListAnalytics = GroceryListAnalytics(ctx.getAppComponent().analytics())

        // Reload the grocery lists every time the host is resumed
        LaunchedEffect(Unit) {
            // Keying the effect on Unit starts this collector only once while the card stays in
            // composition. repeatOnLifecycle runs the block each time the state enters RESUMED, so
            // leaving and returning to the screen dispatches LoadGroceryLists again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.dispatch(Action.LoadGroceryLists)
            }
        }

        // groceryLists is a Mavericks Async value, and the branches below map each of its states
        // to UI.
        with(viewModel.collectAsState().value) {

            when (groceryLists) {
                is Uninitialized, is Loading -> {
                    // This uses a fresh Modifier filling the whole space, so the caller's modifier
                    // does not apply while loading.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
                is Success -> {
                    // Calling groceryLists() unwraps the Success value. For example, with three
                    // recipes the caption reads "3" followed by the count label.
                    MyGroceryCard(
                        modifier = modifier,
                        onClick = {
                            groceryListAnalytics.trackTapToMyGroceryListPlaceholder()
                            launchGroceryListActivity(lifecycleOwner, ctx) },
                        recipesCount = groceryLists().recipes.size,
                    )
                }

                else -> {
                    // Any other state, such as Fail, still shows a tappable card, but the null
                    // count hides the caption.
                    MyGroceryCard(
                        modifier = modifier,
                        onClick = {
                            groceryListAnalytics.trackTapToMyGroceryListPlaceholder()
                            launchGroceryListActivity(lifecycleOwner, ctx) },
                        recipesCount = null
                    )
                }
            }

        }
    }

}

/**
 * Renders the card from its arguments only. A null recipesCount omits the caption line, while zero
 * still shows "0" plus the label.
 */
@Composable
fun MyGroceryCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    recipesCount: Int? = null
) {
    WWTheme {
        // The padding comes before clickable, so the 16 dp horizontal margin outside the card does
        // not respond to taps.
        Card(
            modifier = modifier
                .padding(horizontal = Spacing16.dimen)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(CornerSize(16.dp)),
            backgroundColor = WWTheme.systemTokens.fillCard.colorRef,
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 24.dp,
                        bottom = 16.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With weight(1F) the single-line title takes all the width left over, which
                    // keeps the arrow pinned at the row's end.
                    WWText(
                        text = stringResource(R.string.my_grocery_list_placeholder_title),
                        modifier = Modifier.weight(1F),
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.headerSmall,
                        maxLines = 1,
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_forward),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(WWTheme.systemTokens.iconBlueCorn.colorRef)
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // Inside the let block the outer recipesCount is used again, which is non-null at
                // this point.
                recipesCount?.let {
                    // The test tag lets UI tests locate the caption and check whether it exists.
                    WWText(
                        text = "$recipesCount ${stringResource(R.string.my_grocery_list_placeholder_recipes_count)}",
                        modifier = Modifier.testTag("RECIPE_COUNT_TEST_TAG"),
                        color = WWTheme.systemTokens.textGreyInverse,
                        style = WWTextStyle.caption,
                        maxLines = 1,
                    )
                }
            }

        }
    }
}

/**
 * The start call runs inside a coroutine in the owner's lifecycleScope, so it is tied to that
 * lifecycle and does not run once the scope has been cancelled.
 */
internal fun launchGroceryListActivity(lifecycleOwner: LifecycleOwner, context: Context) {
    lifecycleOwner.lifecycleScope.launch {
        GroceryListActivity.startGroceryListActivity(context)
    }
}
