/*
 * Draws one food row: a point coin (left out in GLP mode), the name with the search query
 * highlighted and a serving description, then an optional end group. BDSFoodItem decides which end
 * pieces exist, puts them in a list in a fixed order and hands it to EndRow. The add control comes
 * in three forms. With auto-track on it is an animated plus. With auto-track off it is a check or
 * add icon that follows the model's selection. In ingredient lists it is nothing. Every form
 * passes the same uiModel to onAddClicked.
 */
package com.belvarex.bdstrackingflow.details.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon.Tintable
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
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BDSFoodItem(
    uiModel: FoodItemUiModel,
    modifier: Modifier = Modifier,
    servings: Float? = null,
    query: String = "",
    isGlp: Boolean = false,
    isAutoTrackEnabled:Boolean = true,
    isIngredientList: Boolean = false,
    onAddClicked: ((FoodItemUiModel) -> Unit)? = null,
    onItemClicked: ((FoodItemUiModel) -> Unit)? = null
    ) {

    // Click handling is attached only when onItemClicked is given, so a row without a handler has
    // no click behaviour. Background and width come before the padding added below, so the padding
    // sits inside the coloured area.
    val finalModifier = modifier
        .background(WWTheme.systemTokens.fillSheet.colorRef)
        .fillMaxWidth()
        .let { if (onItemClicked != null) it.clickable { onItemClicked(uiModel) } else it }

    Row(
        modifier = finalModifier
            .padding(
                horizontal = Spacing16.dimen,
                vertical = Spacing12.dimen
            ),
        horizontalArrangement = Arrangement.spacedBy(Spacing16.dimen),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In GLP mode the coin is replaced by the GLP tag row at the end of the row.
        if (!isGlp) {
            PointCoin(
                pointType = PointType.FOOD,
                pointSize = PointSize.SMALL,
                points = Points(uiModel.points),
            )
        }

        // Weight 1 gives the text all width not used by the coin and the end group, which pushes
        // the end group to the right edge.
        FoodInformation(uiModel, query, Modifier.weight(1f))

        // A nullable lambda, so the tag row is only added to the end list when isGlp is true.
        val glpTagRow: @Composable (() -> Unit)? = if (isGlp) {
            {
                // A null or zero size becomes 1, so the division below never divides by zero.
                val qty = uiModel.size ?: 0f
                val practicalQuantity =
                    if (qty != 0f) { qty } else { 1f }
                // Values scale by servings (1 when null) times quantity over size. For example,
                // quantity 150, size 100 and no servings give a factor of 1 × 1.5, so produce and
                // protein are 1.5 times the model's values.
                val producePerFood =
                    uiModel.produce * (servings ?: 1) * (uiModel.quantity / practicalQuantity)
                val proteinPerFood =
                    uiModel.protein * (servings ?: 1) * (uiModel.quantity / practicalQuantity)
                GlpTagRow(produce = producePerFood.value, protein = proteinPerFood.value)
            }
        } else {
            null
        }

        // Null when onAddClicked is null, so no add control or slot is added.
        val plusButton: (@Composable () -> Unit)? = onAddClicked?.let { f ->
            {
                // For ingredient lists the lambda is still non-null and goes into the end list,
                // but it draws nothing.
                if (!isIngredientList) {
                    if (isAutoTrackEnabled) {
                        PlusButton(
                            onClick = {
                                f(uiModel)
                            }
                        )
                    } else {
                        // The fixed 38dp box keeps the end area the same size when switching
                        // between the check icon, which fills the box, and the 32dp add button.
                        Box(
                            modifier = Modifier
                                .size(38.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Both icons call the same callback, so the caller must flip
                            // isSelected for the icon to change.
                            if (uiModel.isSelected) {
                                CheckIconButton(
                                    onClick = {
                                        f(uiModel)
                                    }
                                )
                            } else {
                                AddIconButton(
                                    onClick = {
                                        f(uiModel)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        // Order matters: GLP tags come first and the add control sits last, at the far right.
        val end = buildList {
            glpTagRow?.let { add(it) }
            plusButton?.let { add(it) }
        }

        EndRow(end)
    }
}

@Composable
private fun EndRow(
    composables: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier
) {
    // With an empty list no Row is emitted at all, so no spacing is added after the text.
    if (composables.isNotEmpty()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            verticalAlignment = Alignment.CenterVertically
        ) {
            composables.forEach { it() }
        }
    }
}

@Composable
private fun CheckIconButton(
    onClick: () -> Unit
) {
    // fillMaxSize makes the icon fill the 38dp box it is placed in. The click has no ripple but
    // keeps the Button role for accessibility.
    Icon(
        icon = Tintable.checkCircleFilled,
        contentDescription = stringResource(R.string.photo_track_selected_track),
        modifier = Modifier
            .fillMaxSize()
            .noIndicationClickable(
                role = Role.Button,
                onClick = { onClick() }
            ),
        tint = NamedColor.green500
    )
}

@Composable
private fun AddIconButton(
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        icon = Tintable.addPlus,
        type = IconButtonType.TERTIARY,
        modifier = Modifier
            .size(Spacing32.dimen),
        contentDescription = stringResource(R.string.photo_track_unselected_track)
    )
}

@Composable
private fun PlusButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The raw animation resource comes from FoodTheme, so the animation can differ by theme.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(FoodTheme.colors.plusAnimation)
    )

    // isPlaying both starts the animation and hides the plus button. While the animation runs
    // there is nothing to tap, so repeat taps are blocked.
    var isPlaying by remember { mutableStateOf(false) }
    val lottieState by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying
    )
    // The scope is tied to this composable. If the row leaves the composition, the pending reset
    // is cancelled along with it.
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The animation is always in the layout, so the Box keeps its 36dp size while the button
        // is hidden.
        LottieAnimation(
            composition = composition,
            progress = lottieState,
            modifier = Modifier.width(Spacing36.dimen).height(Spacing36.dimen)
        )
        if (!isPlaying) {
        IconButton(
            onClick = {
                isPlaying = true
                scope.launch {
                    // The callback runs first. After 1500 ms isPlaying is cleared and the button
                    // shows again.
                    onClick()
                    delay(1500)
                    isPlaying = false
                }
            },
            icon = Tintable.addPlus,
            type = IconButtonType.TERTIARY,
            contentDescription = null,
        )
        }
    }
}

@Composable
private fun FoodInformation(
    model: FoodItemUiModel,
    query: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight with fill false lets a long name shrink and end in an ellipsis, which keeps
            // the badge and bookmark visible. A short name does not stretch to fill the row.
            WWText(
                text = boldSection(model.displayName, query),
                modifier = Modifier.weight(1f, fill = false),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.labelLarge,
                overflow = TextOverflow.Ellipsis,
            )

            // The badge needs both the model flag and the ZPF refinement feature flag. Either one
            // being off hides it.
            if (model.isZPF && isEnabled(
                    FoodFeature.ZPF_REFINEMENT
                )
            ) {
                ZPFBadge(Modifier.padding(horizontal = Spacing4.dimen))
            }
            if (model.isSaved) {
                // The padded Spacer gives an 8dp gap before the bookmark, only when that icon is
                // shown.
                Spacer(Modifier.padding(start = Spacing8.dimen))
                Icon(
                    icon = Tintable.bookmarkFilled,
                    contentDescription = stringResource(R.string.saved_icon_content_description),
                    modifier = Modifier.size(Spacing16.dimen),
                    tint = WWTheme.systemTokens.iconGreyInverse
                )
            }
        }

        // The description is built from the current context and limited to two lines, ending in an
        // ellipsis.
        WWText(
            text = model.getServingsLongDescription(LocalContext.current),
            modifier = Modifier.padding(top = Spacing4.dimen),
            color = WWTheme.systemTokens.textGreyInverse,
            style = WWTextStyle.bodySmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Produces an AnnotatedString of the full name. The span styles that mark the query come from
 * SpannableStringUtil, using the same dark text colour as the name.
 */
@Composable
private fun boldSection(
    text: String,
    query: String,
): AnnotatedString {
    return AnnotatedString(
        text = text,
        spanStyles = SpannableStringUtil.highlightQueryInComposeText(
            title = text,
            query = query,
            highlightColor = WWTheme.systemTokens.textDarkInverse.colorRef
        )
    )
}

@Composable
private fun ZPFBadge(modifier: Modifier = Modifier) {
    // The badge is a fixed 20dp image. The caller's modifier is applied before the size, so
    // padding given by FoodInformation is kept.
    Image(
        painter = painterResource(id = R.drawable.zpf_badge),
        contentDescription = stringResource(id = R.string.ww_logo),
        modifier = modifier.size(Spacing20.dimen)
    )
}
