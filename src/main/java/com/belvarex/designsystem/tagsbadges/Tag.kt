package com.belvarex.designsystem.tagsbadges

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle

/**
 * Tags provide for colorizing information. Tags are used to create visual emphasis on a piece of
 * unique/additional information such as "New". The styling of a tag is a pill shaped background with
 * text within a tag understood to provide contextual labels or messaging. For example, a message of
 * featuring a "New" information to the user.
 *
 * @param text Text to display in the label. Should not be blank, otherwise the composable won't be
 * drawn.
 * @param backgroundColor Color for the tag background. See [NamedColor] for more info.
 * @param textColor Color for the body text. @see [NamedColor] for more info.
 * @param modifier Modifier for this composable.
 * @param borderStroke Optional border stroke to add to the tag.
 * @param contentPadding Optional padding for the tag's text content. @see [WWPaddingValues] for
 * more info.
 * @param icon [Icon] to optionally leading place within the tag
 * @param iconColor Optional color token for the icon to apply.
 * @param iconContentDescription Optional String describing what the [icon] is, for a11y interactions.
 * @param textContentDescription Optional String describing what the [text] is, for a11y interactions.
 * @param textStyle Text style for the tag's text, defaults to [WWTextStyle.overline].
 * @param mergeDescendants If true, consolidates the collective text from all children into a single
 *                         label. See [Modifier.semantics] for more info about its relationship to
 *                         accessibility services.
 */
@Composable
fun Tag(
    text: String,
    backgroundColor: NamedColor,
    textColor: NamedColor,
    modifier: Modifier = Modifier,
    borderStroke: BorderStroke? = null,
    contentPadding: WWPaddingValues = WWPaddingValues(horizontal = Spacing12, vertical = Spacing4),
    icon: WWIcon.Tintable? = null,
    iconColor: NamedColor? = null,
    iconContentDescription: String? = null,
    textContentDescription: String? = null,
    textStyle: WWTextStyle = WWTextStyle.overline,
    mergeDescendants: Boolean = true
) {
    // Whitespace-only text counts as blank, so nothing is drawn at all, not even the icon or
    // background; the call only logs and returns.
    if (text.isBlank()) {
        LogInstrumentation.i("Design System", "Tag text should not be empty")
        return
    }
        val tagShape = WWShape.RoundedCornerShape(Radius.Full).shape
        // Modifier order matters: the border is applied before background and padding, so it
        // traces the pill outline outside the fill, and the padding insets only the content, not
        // the border or background.
        Row(
            modifier = modifier
                .then(other = if (borderStroke != null) Modifier.border(borderStroke, tagShape) else Modifier)
                .semantics(mergeDescendants = mergeDescendants) {}
                .background(backgroundColor.colorRef, tagShape)
                .padding(contentPadding.paddingValues),
            horizontalArrangement = Arrangement.spacedBy(Spacing4.dimen),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no icon the row holds only the text, so the spacedBy gap is never added and the
            // content stays centred within the padding.
            icon?.let {
                // The icon is fixed at 16dp regardless of text style; a null iconColor is passed
                // through unchanged to Icon.
                Icon(
                    it,
                    iconContentDescription,
                    modifier = Modifier.size(16.dp),
                    iconColor,
                )
            }
            // Text is limited to one line so the pill keeps a single-row height even for long
            // labels.
            WWText(
                text = text,
                modifier = if (textContentDescription != null)
                    Modifier.semantics(mergeDescendants = false) {
                        // This replaces what accessibility services read for the text node;
                        // merging is turned off here so the description stays attached to the text
                        // and is not swallowed by the outer node's own semantics setup.
                        contentDescription = textContentDescription
                    } else Modifier,
                color = textColor,
                style = textStyle,
                maxLines = 1
            )
        }
}

/**
 * Preset overload that maps a TagColor to a background and text token pair and uses the default
 * padding, text style and no icon or border.
 */
@Composable
fun Tag(
    text: String,
    modifier: Modifier = Modifier,
    tagColor: TagColor = TagColor.BLUE_CORN,
    mergeDescendants: Boolean = true,
) {
    // Every TagColor must be listed in both when expressions; adding an enum value without a
    // branch here and below fails compilation because the when is used as a value.
    val bodyColor: NamedColor =
        when (tagColor) {
            TagColor.BLUE_CORN -> WWTheme.systemTokens.fillBrand
            TagColor.DISABLED -> WWTheme.systemTokens.fillDisabled
            TagColor.LIGHT -> WWTheme.systemTokens.bgGrey
            TagColor.PURPLE -> WWTheme.systemTokens.fillBrandLight
            TagColor.MENOPAUSE -> WWTheme.systemTokens.menopause
            TagColor.EXPLORE -> WWTheme.systemTokens.iconLightInverse
        }

    // Text colours pair with the backgrounds above: light text on the filled brand colours, and
    // the inverse blue-corn text on the pale backgrounds.
    val color =
        when (tagColor) {
            TagColor.BLUE_CORN -> WWTheme.systemTokens.textLight
            TagColor.DISABLED -> WWTheme.systemTokens.textDisabled
            TagColor.LIGHT -> WWTheme.systemTokens.textBlueCornInverse
            TagColor.PURPLE -> WWTheme.systemTokens.textLight
            TagColor.MENOPAUSE -> WWTheme.systemTokens.textBlueCornInverse
            TagColor.EXPLORE -> WWTheme.systemTokens.textBlueCornInverse
        }
    Tag(
        text = text,
        modifier = modifier,
        backgroundColor = bodyColor,
        textColor = color,
        mergeDescendants = mergeDescendants,
    )
}
