/*
 * Renders one food row in a tracking list: a name and serving description, then either a GLP tag
 * row or a points label, then an add button. Tapping the row passes the model to onItemClicked.
 * Tapping add swaps the button for a Lottie plus animation, calls onAddClicked, and brings the
 * button back after a fixed delay. The animation flag is remembered state local to each row, so
 * rows animate on their own.
 */
package com.belvarex.tracking.global.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.tagsbadges.GlpTagRow
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.theme.FoodTheme
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun GlobalTrackingFoodItem(
    modifier: Modifier = Modifier,
    uiModel: FoodItemUiModel,
    hasGlp: Boolean,
    onAddClicked: (FoodItemUiModel) -> Unit,
    onItemClicked: (FoodItemUiModel) -> Unit,
) {
    // Read during composition because getServingsLongDescription builds its text from a Context,
    // and LocalContext can only be read inside a composable.
    val context = LocalContext.current
    // The name column takes weight(1f), so it absorbs the leftover width and pushes the points or
    // tags and the button to the right edge. The IconButton handles its own taps, so pressing add
    // does not also fire onItemClicked.
    Row(
        modifier = modifier
            .background(Color.Transparent)
            .padding(vertical = Spacing12.dimen)
            .fillMaxWidth()
            .clickable { onItemClicked(uiModel) },
        verticalAlignment = Alignment.CenterVertically,
    ) {

        //Name and serving section
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            WWText(
                text = uiModel.displayName,
                modifier = Modifier.padding(bottom = Spacing4.dimen),
                color = WWTheme.systemTokens.textLight,
                style = WWTextStyle.labelLarge,
            )
            WWText(
                text = uiModel.getServingsLongDescription(context),
                color = WWTheme.systemTokens.textLight,
                style = WWTextStyle.bodySmall,
            )
        }

        //Point column section
        if (hasGlp) {
            // Produce and protein values are passed by position, and the points label is left out
            // entirely when hasGlp is true.
            GlpTagRow(
                uiModel.produce.value,
                uiModel.protein.value,
                modifier = Modifier.padding(end = Spacing12.dimen),
            )
        } else {
            // Builds the points value, a space, then the localized abbreviation, so 3 points shows
            // as "3" followed by that abbreviation.
            WWText(
                text = "${uiModel.points} ${
                    `$InternalALPlugin`.getStringCompose(R.string.global_tracking_recents_points_abbreviation)
                }",
                modifier = Modifier.padding(end = Spacing12.dimen),
                color = WWTheme.systemTokens.textLight,
                style = WWTextStyle.labelMedium
            )
        }

        //Add icon section
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(FoodTheme.colors.plusAnimation))
        // True while the animation replaces the button; remember keeps the flag across
        // recompositions of this row.
        val playAnimation = remember { mutableStateOf(false) }
        // Playback starts once the flag turns true, so the first frame and the button swap happen
        // in the same recomposition.
        val animationState = animateLottieCompositionAsState(
            composition.value,
            playAnimation.value,
        )
        // Scope tied to this row; if the row leaves composition during the delay, the coroutine is
        // cancelled, but onAddClicked has already run by then.
        val coroutineScope = rememberCoroutineScope()
        Box(modifier = Modifier, contentAlignment = Alignment.CenterStart) {
            // Only one of the animation or the button is shown at a time, so add cannot be tapped
            // again until the flag is reset.
            if (playAnimation.value) {
                LottieAnimation(
                    composition = composition.value,
                    progress = { animationState.value },
                    modifier = Modifier
                        .size(Spacing32.dimen)
                )
            } else {
                IconButton(
                    modifier = Modifier
                        .padding(vertical = Spacing4.dimen)
                        .size(Spacing32.dimen)
                        .defaultBorder(color = WWTheme.systemTokens.borderWhite)
                        .clip(CircleShape),
                    onClick = {
                        playAnimation.value = true
                        coroutineScope.launch {
                            // Called before the delay, so the item is added straight away and does
                            // not wait for the animation.
                            onAddClicked(uiModel)
                            // The button comes back after 1500 ms on this fixed timer, not when
                            // the Lottie animation finishes.
                            delay(1500)
                            playAnimation.value = false
                        }
                    }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
