/*
 * Draws a small one-line tag: a text label with an optional tinted icon, on a colored background
 * with rounded corners. NutritionTag fixes the padding and the text style, uses one color for both
 * the icon and the text, and hands off to the private NavigatorTag, which builds the actual Row.
 * NavigatorTag draws nothing when the text is blank.
 */
package com.belvarex.designsystem.tagsbadges

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle

/**
 * The icon color is passed on as the text color too, and no border stroke is passed, so this tag
 * never has a border.
 */
@Composable
fun NutritionTag(
    text: String,
    textContentDescription: String,
    icon: WWIcon.Tintable,
    iconContentDescription: String,
    background: NamedColor,
    iconColor: NamedColor,
    modifier: Modifier = Modifier,
    mergeDescendants: Boolean = true,

) = NavigatorTag(
    text = text,
    backgroundColor = background,
    textColor = iconColor,
    modifier = modifier,
    contentPadding = WWPaddingValues(Spacing8, Spacing8),
    icon = icon,
    iconColor = iconColor,
    iconContentDescription = iconContentDescription,
    textContentDescription = textContentDescription,
    textStyle = WWTextStyle.labelMedium,
    mergeDescendants = mergeDescendants
)

@Composable
private fun NavigatorTag(
    text: String,
    backgroundColor: NamedColor,
    textColor: NamedColor,
    modifier: Modifier = Modifier,
    borderStroke: BorderStroke? = null,
    contentPadding: WWPaddingValues = WWPaddingValues(Spacing12, Spacing8),
    icon: WWIcon.Tintable? = null,
    iconColor: NamedColor? = null,
    iconContentDescription: String? = null,
    textContentDescription: String? = null,
    textStyle: WWTextStyle = WWTextStyle.overline,
    mergeDescendants: Boolean = true,
) {
    // The same shape is used by the optional border and by the background, so their corners match.
    val shape = WWShape.RoundedCornerShape(Radius.Tiny)
    // A tag without text is not drawn at all
    if (text.isBlank()) {
        // A text of only whitespace, such as " ", is blank too and ends up here.
        LogInstrumentation.i("Design System", "Tag text should not be empty")
        return
    }
    // The border comes before the background in the chain, so it wraps the filled area. Padding
    // comes last, so it sits inside the colored background.
    Row(
        modifier = (if (borderStroke == null) modifier else modifier.border(borderStroke, shape.shape))
            .semantics(mergeDescendants = mergeDescendants) {}
            .background(backgroundColor.colorRef, shape.shape)
            .padding(contentPadding.paddingValues),
        horizontalArrangement = Arrangement.spacedBy(Spacing4.dimen),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Arrangement.spacedBy puts space only between children, so the 4-unit gap appears only
        // when an icon is present.
        if (icon != null) {
            Icon(icon, iconContentDescription, Modifier.size(Spacing20.dimen), iconColor)
        }
        WWText(
            text = text,
            modifier = if (textContentDescription == null) {
                Modifier
            } else {
                Modifier.semantics { contentDescription = textContentDescription }
            },
            color = textColor,
            style = textStyle,
            maxLines = 1
        )
    }
}
