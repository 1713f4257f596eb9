/*
 * Renders the zero-point food categories screen as a Compose scaffold with a back-button header
 * and a three-column lazy grid. The grid's first row is a full-width heading whose content depends
 * on a feature flag, and it is followed by one cell per category from the view-model state. A
 * loading view is also emitted whenever the state reports loading. User actions leave through the
 * callback parameters, so the screen keeps no state of its own.
 */
package com.belvarex.food.zpfcategories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.food.zeropointfoods.theme.zpfColors
import com.belvarex.food.zpfcategories.presentation.ZeroPointsFoodCategoriesViewModel
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.rewards.common.LoadingView
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.zpf.flag.ZpfFeature
import com.belvarex.zpf.presentation.ZpfCategoryUiModel

/**
 * Builds a per-category test tag from the server name; a server name of "fruits" gives
 * "CATEGORY_fruits_TEST_TAG". Two categories sharing a server name would get the same tag.
 */
fun getCategoryTestTag(category: ZpfCategoryUiModel): String =
    "CATEGORY_${category.zpfUiModel.serverName}_TEST_TAG"

/**
 * Everything shown comes from the state and the two boolean flags, and every interaction is
 * forwarded to the caller through the lambdas.
 */
@Composable
fun ZeroPointsFoodCategoriesScreen(
    state: ZeroPointsFoodCategoriesViewModel.State,
    hasDiabetes: Boolean,
    isMenopausal: Boolean,
    onBackPressed: () -> Unit,
    onCategoryPressed: (ZpfCategoryUiModel) -> Unit,
    onInfoButtonClicked: () -> Unit,
) {
    WWTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                SecondaryHeader(
                    title = "",
                    modifier = Modifier
                        .background(WWTheme.systemTokens.bgGrey.colorRef),
                    onBackPressed = onBackPressed,
                    type = HeaderType.Secondary.Page
                )
            },
        ) { paddingValues ->
            LazyVerticalGrid(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(WWTheme.systemTokens.bgGrey.colorRef),
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(Spacing16.dimen),
                verticalArrangement = Arrangement.spacedBy(Spacing16.dimen)
            ) {
                // Heading spans the full row of the three-column grid
                item(span = { GridItemSpan(3) }) {
                    // With the expanded-list flag on, the heading uses the diabetes and menopause
                    // flags and offers an info button. With the flag off, it falls back to the
                    // user-name greeting.
                    if (isEnabled(ZpfFeature.EXPANDED_ZPF_LIST)) {
                        ExpandedZpfFoodCategoriesHeading(
                            hasDiabetes = hasDiabetes,
                            isMenopausal = isMenopausal,
                            onInfoButtonClicked = {
                                onInfoButtonClicked.invoke()
                            }
                        )
                    } else {
                        // When the state has no user name, nothing is drawn here, and the
                        // full-width heading row stays empty.
                        state.userNameResponse?.let { userName ->
                            ZeroPointsFoodCategoriesGreetings(
                                modifier = Modifier.padding(
                                    horizontal = Spacing16.dimen,
                                    vertical = Spacing8.dimen
                                ).testTag("GREETINGS_TEST_TAG"),
                                userName = userName
                            )
                        }
                    }
                }
                // Null categories leave only the heading row. Each category otherwise takes one
                // cell, so rows fill three at a time, and a count of 7 gives three rows of
                // categories.
                state.categories?.forEach { category ->
                    item {
                        ZeroPointsFoodCategory(
                            category = category,
                            modifier = Modifier.testTag(getCategoryTestTag(category)),
                            onCategoryPressed = onCategoryPressed
                        )
                    }
                }
            }
        }
        // The loading view is emitted after the Scaffold rather than in its place, so the header
        // and grid remain composed while loading.
        if (state.isLoading) {
            LoadingView(modifier = Modifier.background(WWTheme.zpfColors.loadingBackgroundColor))
        }
    }
}
