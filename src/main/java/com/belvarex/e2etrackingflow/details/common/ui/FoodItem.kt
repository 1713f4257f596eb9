/*
 * Draws one food entry as a full-width clickable row with a text block in the middle, and picks
 * one of two layouts from isSwipeEnabled. The swipe layout has no add control and scales the
 * produce and protein values by the tracked quantity. The other layout can show a plus button that
 * plays a Lottie animation and calls onAddClicked. In both layouts isGlp decides what flanks the
 * text: a points coin before it when false, or a GLP tag row after it when true. FoodInformation
 * supplies the shared text block: the name with the query highlighted, optional badge and saved
 * icons, and a servings line.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.GlpTagRow
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.theme.FoodTheme
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation_data.Points
import com.belvarex.spannablestring.utils.SpannableStringUtil
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * onItemClicked and onAddClicked both receive the same uiModel. hasPlusIcon only has an effect in
 * the non-swipe layout, and only when onAddClicked is non-null.
 */
@Composable
fun FoodItem(
    modifier: Modifier = Modifier,
    uiModel: FoodItemUiModel,
    onAddClicked: ((FoodItemUiModel) -> Unit)? = null,
    onItemClicked: ((FoodItemUiModel) -> Unit)? = null,
    query: String = "",
    isSwipeEnabled: Boolean = false,
    hasPlusIcon: Boolean = true,
    isGlp: Boolean = true,
) {
    // Background and clickable come before padding, so the fill and the touch area cover the
    // padded edges too. A tap calls onItemClicked only when it is non-null.
    val rowModifier = modifier
        .fillMaxWidth()
        .background(WWTheme.systemTokens.fillSheet.colorRef)
        .clickable { onItemClicked?.let { it(uiModel) } }
        .padding(horizontal = Spacing20.dimen, vertical = Spacing8.dimen)

    // In the swipe layout there is no Lottie state and no add button, so nothing here is
    // remembered across recompositions.
    if (isSwipeEnabled)
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only one of coin or GLP tags is ever shown, because the two branches test opposite
            // values of isGlp.
            if (!isGlp) {
                PointCoin(
                    PointType.FOOD,
                    PointSize.SMALL,
                    points = Points(uiModel.points)
                )
                Spacer(modifier = Modifier.padding(start = Spacing20.dimen))
            }

            // Weight 1f lets the text take all leftover width, which pushes the GLP tag row to the
            // end of the row.
            FoodInformation(
                model = uiModel,
                query = query,
                modifier = Modifier.weight(weight = 1f)
            )

            if (isGlp) {
                // Scale the per-serving values to the tracked quantity; a missing or zero size counts as one serving.
                val servingSize = uiModel.size?.takeIf { it != 0f } ?: 1f
                // For example, with size 2 and quantity 3, both produce and protein are multiplied
                // by 1.5. With size null or 0 and quantity 3, they are multiplied by 3.
                GlpTagRow(
                    produce = (uiModel.produce * (uiModel.quantity / servingSize)).value,
                    protein = (uiModel.protein * (uiModel.quantity / servingSize)).value,
                )
            }
        }
    else {
        // The animation asset comes from the theme, so its raw resource can differ between themes.
        val composition by
            rememberLottieComposition(spec = LottieCompositionSpec.RawRes(FoodTheme.colors.plusAnimation))
        // This one flag drives two things: whether the Lottie progress advances and whether the
        // plus button is visible.
        val isPlaying = remember { mutableStateOf(false) }

        // Progress stays at its start until isPlaying becomes true. It can only animate once the
        // composition has loaded.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            isPlaying = isPlaying.value,
        )
        // Coroutines launched here are cancelled if the row leaves composition. The pending reset
        // of isPlaying then never runs, but its state is discarded along with the row.
        val coroutineScope = rememberCoroutineScope()
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (!isGlp) {
                PointCoin(
                    PointType.FOOD,
                    PointSize.SMALL,
                    points = Points(uiModel.points)
                )
                Spacer(modifier = Modifier.size(Spacing20.dimen))
            }

            FoodInformation(
                model = uiModel,
                query = query,
                modifier = Modifier
                    .padding(end = Spacing20.dimen)
                    .weight(weight = 1f),
            )

            // Unlike the swipe layout, these values are shown per serving without scaling. The 8
            // dp end gap is added only when a plus button may follow.
            if (isGlp) {
                GlpTagRow(
                    produce = uiModel.produce.value,
                    protein = uiModel.protein.value,
                    modifier = Modifier.padding(end = if (hasPlusIcon) Spacing8.dimen else 0.dp),
                )
            }

            if (hasPlusIcon && onAddClicked != null) {
                // The Box stacks the button on top of the 36 dp animation, so both occupy the same
                // slot.
                Box(contentAlignment = Alignment.Center) {
                    LottieAnimation(
                        composition = composition,
                        progress = progress,
                        modifier = Modifier
                            .width(Spacing36.dimen)
                            .height(Spacing36.dimen),
                    )
                    // Hiding the button while the animation plays blocks repeated taps for the
                    // 1500 ms window.
                    if (!isPlaying.value) {
                        IconButton(
                            onClick = {
                                isPlaying.value = true
                                coroutineScope.launch {
                                    // Order of steps: isPlaying is set synchronously in the click,
                                    // then the callback runs inside the coroutine, then the 1500
                                    // ms wait, then the button reappears.
                                    onAddClicked(uiModel)
                                    delay(1500)
                                    isPlaying.value = false
                                }
                            },
                            icon = WWIcon.Tintable.addPlus,
                            type = IconButtonType.TERTIARY,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun FoodInformation(
    model: FoodItemUiModel,
    query: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The name uses fill = false, so it shrinks and ellipsizes only when the badge or bookmark
        // need room. Otherwise those icons sit directly after the name.
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WWText(
                model.displayName.boldSection(query),
                modifier = Modifier.weight(weight = 1f, fill = false),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.labelLarge,
                overflow = TextOverflow.Ellipsis,
            )

            // The badge needs both the model flag and the ZPF_REFINEMENT feature to be enabled.
            if (model.isZPF && isEnabled(FoodFeature.ZPF_REFINEMENT)) {
                ZPFBadge(
                    modifier = Modifier
                        .padding(horizontal = Spacing4.dimen),
                )
            }
            // The spacer is added only together with the icon, so unsaved items get no trailing
            // gap.
            if (model.isSaved) {
                Spacer(modifier = Modifier.padding(start = Spacing8.dimen))
                Icon(
                    icon = WWIcon.Tintable.bookmarkFilled,
                    contentDescription = `$InternalALPlugin`.getStringCompose(R.string.saved_icon_content_description),
                    tint = WWTheme.systemTokens.iconGreyInverse,
                    modifier = Modifier.size(Spacing16.dimen),
                )
            }
        }
        // The servings text is built from the model with the current Context and is capped at two
        // lines.
        WWText(
            text = model.getServingsLongDescription(LocalContext.current),
            modifier = Modifier.padding(top = Spacing4.dimen),
            color = WWTheme.systemTokens.textGreyInverse,
            style = WWTextStyle.bodySmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
private fun ZPFBadge(modifier: Modifier = Modifier) {
    // The badge is drawn at a fixed 20 dp, whatever size the caller's modifier asks for.
    Image(
        painter = painterResource(R.drawable.zpf_badge),
        contentDescription = `$InternalALPlugin`.getStringCompose(R.string.ww_logo),
        modifier = modifier.size(Spacing20.dimen),
    )
}

/**
 * The text itself is unchanged. Only the span styles that SpannableStringUtil returns for the
 * query, given the dark text colour, are attached. The function is composable because it reads
 * WWTheme.
 */
@Composable
private fun String.boldSection(query: String): AnnotatedString =
    AnnotatedString(
        text = this,
        spanStyles = SpannableStringUtil.highlightQueryInComposeText(
            this,
            query,
            WWTheme.systemTokens.textDarkInverse.colorRef,
        )
    )
