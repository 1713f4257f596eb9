/*
 * Draws a circular points badge whose look depends on whether points are present and on the point
 * type. The public PointCoin picks the text and fill colors and builds a spoken description, then
 * passes everything to the private PointCoin. That one draws a filled or outlined circle at the
 * PointSize dimension. PointCoinValue inside it formats the visible value and picks a text style
 * from the value's length.
 */
package com.belvarex.designsystem.tagsbadges.pointcoins

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.belvarex.designsystem.tagsbadges.R
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.WWSpacing

/**
 * Non-activity values at or above this are shown as 999+ so they fit the coin; for example, 1500
 * food points display as 999+.
 */
private const val THREE_POINT_VALUE_MAX = 1000

@Composable
fun PointCoin(
    pointType: PointType,
    pointSize: PointSize,
    modifier: Modifier = Modifier,
    points: Points? = null,
) {

    // Keyed on pointSize, so a later change to pointSize updates the coin size as well.
    val dimension = remember(pointSize) { pointSize.size }

    // With no points the description is the no_points string; otherwise the plural form is chosen
    // by the rounded value, and the formatted value is the text inserted.
    val valueText = if (points == null) {
        stringResource(R.string.no_points)
    } else {
        LocalContext.current.resources.getQuantityString(
            R.plurals.point_coin_points,
            points.rounded,
            points.formatToDefault(),
        )
    }

    // PointType has two entries, so null, FOOD and ACTIVITY cover every case; FOOD and ACTIVITY
    // share the brand fill but differ in text color.
    if (points == null) {
        PointCoin(
            contentDescriptionText = valueText,
            pointSize = pointSize,
            pointType = pointType,
            size = dimension,
            textColor = WWTheme.systemTokens.textLight,
            background = WWTheme.systemTokens.fillInactive,
            modifier = modifier,
            points = points,
        )
    } else if (pointType == PointType.FOOD) {
        PointCoin(
            contentDescriptionText = valueText,
            pointSize = pointSize,
            pointType = pointType,
            size = dimension,
            textColor = WWTheme.systemTokens.textLight,
            background = WWTheme.systemTokens.fillBrand,
            modifier = modifier,
            points = points,
        )
    } else if (pointType == PointType.ACTIVITY) {
        PointCoin(
            contentDescriptionText = valueText,
            pointSize = pointSize,
            pointType = pointType,
            size = dimension,
            textColor = WWTheme.systemTokens.textBlueCornInverse,
            background = WWTheme.systemTokens.fillBrand,
            modifier = modifier,
            points = points,
        )
    }

}

@Composable
private fun PointCoin(
    contentDescriptionText: String,
    pointSize: PointSize,
    pointType: PointType,
    size: WWSpacing,
    textColor: NamedColor,
    background: NamedColor,
    modifier: Modifier,
    points: Points?,
) {
    Box(
        modifier = modifier
            .run {
                // Activity coins with points get only a brand-colored outline instead of a filled
                // circle; a coin without points is filled with the inactive color whatever its
                // type.
                if (points != null && pointType == PointType.ACTIVITY)
                    this.border(BorderStroke(PointCoinDefaults.borderWidth, background.colorRef), PointCoinDefaults.shape)
                else this.background(background.colorRef, PointCoinDefaults.shape)
            }
            .size(size.dimen),
        contentAlignment = Alignment.Center,
    ) {
        PointCoinValue(points, pointSize, textColor, pointType, contentDescriptionText)
    }
}

@Composable
private fun PointCoinValue(
    points: Points?,
    pointSize: PointSize,
    textColor: NamedColor,
    pointType: PointType,
    contentDescriptionText: String,
) {
    val pointString = remember(points, pointType) {
        // Activity values get a plus sign and are never capped, so a long activity value can pass
        // four characters and rely on the ellipsis below.
        if (points == null) {
            "--"
        } else if ((points >= THREE_POINT_VALUE_MAX) && pointType != PointType.ACTIVITY) {
            "999+"
        } else if (pointType == PointType.ACTIVITY) {
            "+${points.formatToDefault()}"
        } else {
            points.formatToDefault()
        }
    }
    val textStyle = remember(pointSize, pointString) {
        // A four-character string such as 999+ switches to the compact style, while -- and shorter
        // values keep the regular one.
        if (pointString.length >= 4) {
            // Longer values get a more compact text style
            pointSize.longValueTextStyle
        } else {
            pointSize.textStyle
        }
    }

    WWText(
        text = pointString,
        modifier = Modifier.semantics {
            // Assistive technology gets the full plural description rather than the abbreviated
            // 999+ or -- shown on screen.
            contentDescription = contentDescriptionText
        },
        color = textColor,
        textStyle = textStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        textAlign = TextAlign.Center,
    )
}
