/*
 * Shows a modal bottom sheet for a medium food-streak variant, with a transparent container, an
 * optional confetti animation and a colored column of icon, header, message and button. Two
 * private extensions mirror the sheet state's current and target values into Compose state. An
 * effect keyed on both reports Hidden-to-Expanded as shown and Expanded-to-Hidden as dismissed.
 * The dismiss request and the button only hide the sheet, so both callbacks fire from the observed
 * transition, not from those handlers.
 */
package com.belvarex.myday.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.myday.R
import com.belvarex.myday.foodstreaks.ui.model.FoodStreaksUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing44
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Exposes the sheet's current value as Compose state.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun SheetState.currentValueAsState(): State<SheetValue> {
    // The flow is seeded with the value at first composition and kept across recompositions; the
    // remember is not keyed on the receiver, so a new SheetState only restarts the collecting
    // effect below.
    val valueFlow = remember { MutableStateFlow(currentValue) }
    LaunchedEffect(this) {
        // snapshotFlow emits whenever the snapshot-backed currentValue changes, and each emission
        // is pushed into the StateFlow that collectAsState turns into recomposing State.
        snapshotFlow { currentValue }.collect { valueFlow.value = it }
    }
    return valueFlow.collectAsState()
}

/**
 * Exposes the sheet's target value as Compose state.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun SheetState.targetValueAsState(): State<SheetValue> {
    // Same mirroring as for currentValue, but targetValue changes as soon as an animation starts,
    // before currentValue settles, which is what lets the caller see a transition in progress.
    val valueFlow = remember { MutableStateFlow(targetValue) }
    LaunchedEffect(this) {
        snapshotFlow { targetValue }.collect { valueFlow.value = it }
    }
    return valueFlow.collectAsState()
}

/**
 * Shows the sheet expanded on first composition and calls onShown when it starts opening and
 * onDismiss when it starts hiding; both callbacks are optional and skipped when null.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun StreaksBottomSheetModal(
    streaksUiModel: FoodStreaksUiModel.MediumVariant,
    onShown: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state leaves only Hidden and Expanded, the two values the
    // transition checks below compare against.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val currentValue by sheetState.currentValueAsState()
    val targetValue by sheetState.targetValueAsState()
    val animationComposition =
        rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.elevated_food_streak_confetti))
    // A clip from progress 0 to 1 plays the whole confetti animation.
    val progress = LottieClipSpec.Progress(min = 0f, max = 1f)
    val showSheet = remember { mutableStateOf(true) }

    // The effect restarts whenever either key changes. Opening gives current Hidden with target
    // Expanded, so onShown runs; calling hide() moves target to Hidden while current is still
    // Expanded, so onDismiss runs. Settled pairs such as Expanded with Expanded trigger neither.
    LaunchedEffect(key1 = currentValue, key2 = targetValue) {
        if (currentValue == SheetValue.Hidden && targetValue == SheetValue.Expanded) {
            onShown?.invoke()
        } else if (currentValue == SheetValue.Expanded && targetValue == SheetValue.Hidden) {
            onDismiss?.invoke()
        }
    }

    if (showSheet.value) {
        // Outside taps and back presses reach onDismissRequest, which launches hide(); the
        // resulting Expanded-to-Hidden transition is what reports onDismiss.
        ModalBottomSheet(
            onDismissRequest = { coroutineScope.launch { sheetState.hide() } },
            sheetState = sheetState,
            shape = topRoundedCornerShape(),
            containerColor = Color.Transparent,
            dragHandle = null,
        ) {
            // The box fills the sheet so the confetti can span its full height while the content
            // column is pinned to the bottom; with the transparent container, the area above the
            // column stays see-through.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
                contentAlignment = Alignment.TopStart
            ) {
                // Confetti animation layer drawn above the sheet content
                if (streaksUiModel.showConfetti) {
                    // The zIndex puts this layer over the column even though it is declared first;
                    // the animation scales to the box height and is anchored at the top center.
                    LottieAnimation(
                        composition = animationComposition.value,
                        modifier = Modifier
                            .fillMaxSize()
                            .zIndex(1f),
                        clipSpec = progress,
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.FillHeight,
                    )
                }

                // Bottom sheet content
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .background(
                            WWTheme.systemTokens.fillSheet.colorRef,
                            topRoundedCornerShape()
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each optional element below is omitted along with its own trailing spacer
                    // when its value is null, so gaps collapse instead of stacking.
                    Spacer(modifier = Modifier.height(Spacing24.dimen))
                    streaksUiModel.primaryIcon?.let {
                        Image(
                            painterResource(it),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Spacing16.dimen)
                                .size(96.dp)
                        )
                    }

                    // This spacer is outside the icon block, so it stays even when there is no
                    // icon.
                    Spacer(modifier = Modifier.height(Spacing16.dimen))

                    // The header is capped at three lines with an ellipsis; its 8 dp gap is added
                    // only when a header exists.
                    streaksUiModel.getStreakHeaderText(LocalContext.current)?.let { title ->
                        WWText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Spacing16.dimen),
                            text = title,
                            color = WWTheme.systemTokens.textBlueCornInverse,
                            style = WWTextStyle.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(Spacing8.dimen))
                    }

                    // The message allows up to four lines before ellipsizing, and its larger gap
                    // sits above the button.
                    streaksUiModel.getMessage(context = LocalContext.current)?.let { message ->
                        WWText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Spacing16.dimen),
                            text = message,
                            color = WWTheme.systemTokens.textDarkInverse,
                            style = WWTextStyle.bodyLarge,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 4,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(Spacing36.dimen))
                    }

                    // The button hides the sheet through the same coroutine path as the dismiss
                    // request, so tapping it also ends in onDismiss via the transition effect.
                    streaksUiModel.primaryCtaText?.let { cta ->
                        PrimaryButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Spacing16.dimen),
                            text = stringResource(cta),
                            size = ButtonSize.LARGE,
                            onClick = { coroutineScope.launch { sheetState.hide() } },
                        )
                        // The bottom gap is only added when a button is shown, so without one the
                        // column ends directly after the message.
                        Spacer(modifier = Modifier.height(Spacing44.dimen))
                    }
                }
            }
        }
    }
}

/**
 * Shape with large rounded top corners and square bottom corners.
 */
private fun topRoundedCornerShape(): RoundedCornerShape =
    WWShape.RoundedCornerShape(
                Radius.Large,
                Radius.Large,
                Radius.None,
                Radius.None)
        .shape
