/*
 * Shows a small streak status block: a loading line, a no-data view, or an icon row with one or
 * two lines of text taken from the streak model. The text and icon colors come from one theme
 * token when LocalIsCombinedGlpEnabled is true, and otherwise from the model's color resources.
 * The flame Lottie animation is loaded and animated in every state, but it is drawn only when the
 * model asks for animation. The icon is chosen in order: animation first, then the gradient fire
 * icon, then the model's drawable with a tint.
 */
package com.belvarex.myday.refresh.ui.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.myday.R
import com.belvarex.myday.plugin.LocalIsCombinedGlpEnabled
import com.belvarex.myday.refresh.ui.compose.shared.ItemNoDataView
import com.belvarex.myday.refresh.ui.compose.shared.ItemSingleLineView
import com.belvarex.streaks.presentation.status.model.StreakStatusUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients

@Composable
fun StreakItemView(
    modifier: Modifier,
    streakStatusUiModel: StreakStatusUiModel,
    context: Context = LocalContext.current,
) {

    // The composition is loaded from a raw resource and remembered across recompositions, even
    // when the loading or error branch is shown.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.streak_status_flame_light))

    // With the default arguments, the progress runs once from 0 to 1 after the composition loads.
    // It then stays at the end.
    val progress by animateLottieCompositionAsState(composition)

    // When the flag is on, text and tint use the same token, and the model's color resource ids
    // are ignored.
    val txtColor = if (LocalIsCombinedGlpEnabled.current) {
        WWTheme.systemTokens.textBlueCornInverse.colorRef
    } else {
        colorResource(id = streakStatusUiModel.streakTextColor)
    }

    val tintColor = if (LocalIsCombinedGlpEnabled.current) {
        WWTheme.systemTokens.textBlueCornInverse.colorRef
    } else {
        colorResource(id = streakStatusUiModel.streakTintColor)
    }

    // There is horizontal padding of 16dp and top padding of 4dp, with none at the bottom. The
    // empty semantics block with mergeDescendants false leaves each child's description separate
    // for accessibility.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                top = 4.dp,
                end = 16.dp,
            )
            .testTag("streakItemViewTestTag")
            .semantics(mergeDescendants = false) {
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    )
    {
        // Order matters here: a model that is both loading and in error shows the loading line.
        when {
            streakStatusUiModel.isLoading -> {
                ItemSingleLineView(context.getString(R.string.loading))
            }

            streakStatusUiModel.isError -> ItemNoDataView()
            else -> {
                // The second line can be null. In that case only the icon row is drawn.
                val firstLineText = streakStatusUiModel.getFirstLineText(context)
                val secondLineText = streakStatusUiModel.getSecondLineText(context)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // shouldAnimate wins over shouldDisplayGradientImage, so the gradient flag is
                    // only read when there is no animation.
                    if (streakStatusUiModel.shouldAnimate) {
                        LottieAnimation(
                            composition = composition,
                            progress = progress,
                            modifier = Modifier.size(16.dp)
                        )
                    } else {
                        if (streakStatusUiModel.shouldDisplayGradientImage) {
                            // The 0.99 alpha forces the icon into its own layer. Because of that,
                            // the SrcAtop blend paints the gradient only over the icon's opaque
                            // pixels and not over what is behind it. tintColor is not used on this
                            // path.
                            Image(
                                painter = painterResource(id = WWIcon.Tintable.fireFilled.iconRes),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                                    .graphicsLayer(alpha = 0.99f)
                                    .drawWithCache {
                                        onDrawWithContent {
                                            drawContent()
                                            val brush = WWGradients.brushFromGradient(WWGradients.coralLinearVertical)
                                            // SrcAtop keeps the icon's shape and alpha from
                                            // drawContent and takes its color from the coral
                                            // vertical gradient.
                                            drawRect(
                                                brush = brush,
                                                blendMode = BlendMode.SrcAtop
                                            )
                                        }
                                    },
                            )
                        } else {
                            // The model's drawable gets the resolved tintColor, so the combined
                            // flag changes its color too.
                            Image(
                                painter = painterResource(id = streakStatusUiModel.streakDrawable),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(tintColor)
                            )
                        }
                    }

                    // The first line is indented 8dp from the icon, centered, and wraps to at most
                    // two lines. Its accessibility description is the same text.
                    BodyText2(
                        text = firstLineText,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .semantics {
                                contentDescription = firstLineText
                            }, color = txtColor,
                        fontWeight = FontWeight.Medium,
                        maxLines = 2,
                        textAlign = TextAlign.Center
                    )
                }

                // The second line is drawn below the row only when it is non-null. It uses the
                // same color, the default weight and alignment, and up to two lines.
                secondLineText?.let {
                    BodyText2(
                        text = it,
                        modifier = Modifier.semantics {
                            contentDescription = it
                        },
                        color = txtColor,
                        maxLines = 2
                    )
                }
            }
        }
    }
}
