/*
 * Shows weight milestones in a four-column grid under a top bar that has a back button and a
 * title. The grid always begins with a full-width sub-header. A full-width weight-entry notice
 * follows only when the WEIGHT_MILESTONE_UPDATES feature is enabled. After that comes one
 * single-cell card per milestone, drawn only once the Async result is a Success. Otherwise only
 * the headers appear, and back navigation is left to the caller's onBackPressed.
 */
package com.belvarex.weightmilestone.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.weightmilestone.R
import com.belvarex.weightmilestone.feature.WeightMilestoneFeature
import com.belvarex.weightmilestone.theme.weightMilestoneColors
import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel

/**
 * Holds no state of its own: the caller supplies the loaded milestones and handles navigation, so
 * recomposition follows each new Async value passed in.
 */
@Composable
internal fun WeightMilestonesScreen(
    loadedWeightMilestones: Async<List<WeightMilestoneUIModel>>,
    onBackPressed: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                backgroundColor = WWTheme.weightMilestoneColors.appBarBackground,
                elevation = 0.dp
            ) {
                IconButton(
                    onClick = onBackPressed
                ) {
                    // With a null contentDescription, accessibility services get no label for the
                    // back arrow.
                    Icon(
                        painter = painterResource(id = R.drawable.wwicon_core_left_arrow),
                        contentDescription = null
                    )
                }
                // Padding on an empty Spacer leaves a 20dp gap between the back button and the
                // title.
                Spacer(modifier = Modifier.padding(start = 20.dp))
                Text(
                    text = `$InternalALPlugin`.getStringCompose(R.string.weight_milestone_library_header),
                    color = colorResource(id = R.color.textColorPrimary),
                    fontWeight = FontWeight.W400,
                    fontFamily = WWFont.national2,
                    style = WWTheme.legacyTypography.body4
                )
            }
        },
        content = { innerPadding ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(WWTheme.wwColors.ww500)
                    .testTag("WEIGHT_MILESTONES_SCREEN_VERTICAL_GRID_TAG"),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A span of 4 matches GridCells.Fixed(4), so the header fills a whole row; if the
                // column count changes, these spans must change with it.
                item(span = { GridItemSpan(4) }) {
                    WeightMilestoneSubHeader()
                }

                // The flag is read during composition, so the notice row is added or dropped on
                // each composition of the grid.
                if (WeightMilestoneFeature.WEIGHT_MILESTONE_UPDATES.isEnabled()) {
                    item(span = { GridItemSpan(4) }) {
                        WeightMilestoneWeightEntryHeader()
                    }
                }

                // Both checks must pass: invoke must return a non-null list and the state must be
                // Success, so a loading or failed state shows no cards.
                loadedWeightMilestones()?.let { milestones ->
                    if (loadedWeightMilestones is Success) {
                        // Each card uses the default span of 1, so six milestones give one full
                        // row of four and a second row of two; items carry no key, so they are
                        // tracked by position.
                        milestones.forEach { weightMilestoneUIModel ->
                            item {
                                WeightMilestoneCard(weightMilestoneUIModel)
                            }
                        }
                    }
                }
            }
        }
    )
}

/** The charms header above the milestone cards. */
@Composable
private fun LazyGridItemScope.WeightMilestoneSubHeader() = ComposableSingletonsWeightMilestonesScreen.lambda2(this)

/** The notice that a weight entry's milestone can take a while to show. */
@Composable
private fun LazyGridItemScope.WeightMilestoneWeightEntryHeader() = ComposableSingletonsWeightMilestonesScreen.lambda3(this)
