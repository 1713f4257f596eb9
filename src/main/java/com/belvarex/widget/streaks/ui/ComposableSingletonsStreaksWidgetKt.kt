/*
 * Defines four Glance composable lambdas as fields of one object, so each is built once and can be
 * passed as ready content wherever the widget needs it. Each lambda reads its text through
 * GlanceUtils.stringResource and its colors from resource IDs. Their text uses the bodyLarge font
 * size, Normal weight and centered alignment. Two lambdas draw the same loading message, one in a
 * row and one in a column.
 */
package com.belvarex.widget.streaks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.widget.GlanceUtils
import com.belvarex.widget.R

// Shared composable content of the streaks widget: logo, error and loading states.
object ComposableSingletonsStreaksWidgetKt {
    /**
     * Draws the glyph at a fixed 24dp square, tinted with logo_brand_light. A null
     * contentDescription gives accessibility services no label for it.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.glyph),
            contentDescription = null,
            modifier = GlanceModifier.size(24.dp),
            colorFilter = ColorFilter.tint(
                ColorProvider(R.color.logo_brand_light)
            )
        )
    }

    /**
     * Error body for a column: the text fills the width, so TextAlign.Center centers it across the
     * whole column rather than inside a wrapped box.
     */
    internal val `lambda-2`: @Composable ColumnScope.() -> Unit = {
        val message: String = GlanceUtils.stringResource(
            R.string.streaks_widget_error_message
        )
        Text(
            text = message,
            modifier = GlanceModifier.fillMaxWidth(),
            style = TextStyle(
                color = ColorProvider(R.color.text_dark_inverse),
                fontSize = WWTextStyle.bodyLarge.styleRef.fontSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )
    }

    /**
     * Row layout: indicator, a horizontal Spacing8 gap, then text wrapped to its own width, so the
     * text sits beside the indicator. The indicator keeps its default color here.
     */
    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        CircularProgressIndicator()
        Spacer(modifier = GlanceModifier.width(Spacing8.dimen))
        val message: String = GlanceUtils.stringResource(
            R.string.streaks_widget_loading_message
        )
        Text(
            text = message,
            modifier = GlanceModifier.wrapContentWidth(),
            style = TextStyle(
                color = ColorProvider(R.color.text_dark_inverse),
                fontSize = WWTextStyle.bodyLarge.styleRef.fontSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )
    }

    /**
     * Column layout: the indicator is tinted fill_brand_light, a vertical Spacing8 gap follows,
     * and the full-width text centers beneath it.
     */
    internal val `lambda-4`: @Composable ColumnScope.() -> Unit = {
        CircularProgressIndicator(
            color = ColorProvider(R.color.fill_brand_light)
        )
        Spacer(modifier = GlanceModifier.height(Spacing8.dimen))
        val message: String = GlanceUtils.stringResource(
            R.string.streaks_widget_loading_message
        )
        Text(
            text = message,
            modifier = GlanceModifier.fillMaxWidth(),
            style = TextStyle(
                color = ColorProvider(R.color.text_dark_inverse),
                fontSize = WWTextStyle.bodyLarge.styleRef.fontSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )
    }
}
