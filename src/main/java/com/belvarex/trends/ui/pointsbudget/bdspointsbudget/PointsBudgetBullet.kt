/*
 * Draws a round status bullet for an eating zone on an empty Spacer, animated by a single factor
 * from trendsAnimation. In-budget shows a filled circle plus a check mark revealed from the left,
 * out-of-budget shows a plain filled circle, and no-data shows only an outline. For zones other
 * than no-data, the outline fades out while the fill fades in, giving a crossfade.
 */
package com.belvarex.trends.ui.pointsbudget.bdspointsbudget

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.RectF
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.PathParser
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.theme.WWTheme
import com.belvarex.trends.R
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.ui.common.trendsAnimation

@SuppressLint(value = ["RestrictedApi"])
@Composable
fun BDSPointsBudgetBullet(
    modifier: Modifier = Modifier,
    eatingZone: EatingZone = EatingZone.NO_DATA,
    checkPathResource: String = `$InternalALPlugin`.getStringCompose(R.string.check_mark_path),
    inZoneBulletColor: Color = WWTheme.systemTokens.fillBrandLight.colorRef,
    inZoneCheckMarkColor: Color = WWTheme.systemTokens.bgLight.colorRef,
    outOfZoneBulletColor: Color = WWTheme.systemTokens.fillNavTabActive.colorRef,
    noDataBulletColor: Color = WWTheme.systemTokens.border.colorRef,
    noDataBulletStyle: Stroke = Stroke(width = with(LocalDensity.current) { Dp(1.5f).toPx() }),
    animationDuration: Int = 750,
    animationEnabled: Boolean = true,
    animationDelay: Int = 0,
    animationState: AnimationState
) {
    // The bounds 0f and 1f are passed here, and the factor is used both as an alpha and as a
    // fraction of the width, so it is treated as running from 0 to 1.
    val animationFactor = trendsAnimation(animationDuration, animationDelay, animationEnabled, 0f, 1f, animationState)



    Spacer(modifier = modifier
        .drawWithCache {
            // Building the path inside drawWithCache means parsing and scaling are repeated only
            // when the cache is rebuilt, not on every draw. Zones other than in-budget need no
            // path and get null.
            val checkPath = when (eatingZone) {
                EatingZone.IN_BUDGET -> {
                    // Scale the check mark so its width is half of the bullet's width
                    PathParser.createPathFromPathData(checkPathResource).apply {
                        val bounds = RectF().also { computeBounds(it, true) }
                        // The scale comes from the parsed path's own bounds. For example, a 40px
                        // bullet and a path 20 units wide give a scale of 1, so the check spans
                        // 20px.
                        val scale = size.width / 2f / bounds.width()
                        val matrix = Matrix().apply { setScale(scale, scale) }
                        transform(matrix)
                    }

                }
                else -> null
            }
            onDrawBehind {
                when (eatingZone) {
                    EatingZone.IN_BUDGET -> {
                        drawCircle(inZoneBulletColor.copy(alpha = animationFactor))
                        if (checkPath != null) {
                            withTransform({
                                // Moves the check a quarter of the width right and a third of the
                                // height down.
                                translate(size.width / 4, size.height / 3)
                                // The clip's right edge grows with the factor, so the check is
                                // uncovered from left to right.
                                clipRect(right = size.width * animationFactor)
                            }) {
                                drawPath(checkPath.asComposePath(), inZoneCheckMarkColor)
                            }
                        }
                    }
                    EatingZone.OUT_OF_BUDGET -> drawCircle(outOfZoneBulletColor.copy(alpha = animationFactor))
                    EatingZone.NO_DATA -> {
                        // The no-data outline is drawn at full colour and is not animated.
                        drawCircle(noDataBulletColor, style = noDataBulletStyle)
                    }
                    else -> {

                    }
                }
                // The outline's alpha is the complement of the fill's. At a factor of 0.25 the
                // fill has alpha 0.25 and the outline has alpha 0.75.
                if (eatingZone != EatingZone.NO_DATA) {
                    drawCircle(
                        noDataBulletColor.copy(alpha = 1f - animationFactor),
                        style = noDataBulletStyle
                    )
                }
            }
        }
        .testTag("POINTS_BUDGET_BULLET_CANVAS"))

}
