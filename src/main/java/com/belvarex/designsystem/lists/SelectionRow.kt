/*
 * Renders a tappable settings-style list row in Compose from plain flags and optional values. The
 * outline type first picks a border, shadow or no outline modifier, which wraps the row's
 * background, horizontal padding and click handling. Inside, a weighted column holds the leading
 * icon, label and helper text, and a trailing cluster holds trailing text, a chevron and at most
 * one input control picked by the runtime type of InputItemState. The divider style adds a bottom
 * line instead of an outline. The String overload only wraps its label and delegates to the
 * AnnotatedString version.
 */
package com.belvarex.designsystem.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.Toggle
import com.belvarex.designsystem.selections.checkbox.Checkbox
import com.belvarex.designsystem.selections.radioButton.RadioButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Selection Row component - configurable list item with optional leading icon,
 * helper text, trailing text, and trailing input (checkbox, radio, or toggle).
 * Order: [leading icon] Label [/helper text] ... [trailing text] [trailing icon] [checkbox/radio/toggle]
 */
@Composable
fun SelectionRow(
    labelText: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: WWIcon.Tintable? = null,
    leadingIconContentDescription: String? = null,
    helperText: String? = null,
    trailingText: String? = null,
    trailingTextContentDescription: String? = null,
    hasTrailingIcon: Boolean = true,
    isDestructive: Boolean = false,
    inputItemState: InputItemState? = null,
    isEnabled: Boolean = true,
    outlineType: SelectionRowOutlineType = SelectionRowOutlineType.DIVIDER_ONLY,
) {
    // FULL_BORDER and ELEVATED both use a Medium rounded shape. The clip comes after the border or
    // shadow, so the shadow is drawn unclipped while the background and content that follow are
    // cut to the rounded corners. DIVIDER_ONLY and any other value fall to the else branch and get
    // no outline.
    val outlineModifier = when (outlineType) {
        SelectionRowOutlineType.FULL_BORDER -> {
            val shape = WWShape.RoundedCornerShape(Radius.Medium)
            Modifier
                .defaultBorder()
                .clip(shape.shape)
        }
        SelectionRowOutlineType.ELEVATED -> {
            val shape = WWShape.RoundedCornerShape(Radius.Medium)
            Modifier
                .shadow(Elevation.Raised, shape)
                .clip(shape.shape)
        }
        else -> Modifier
    }

    // The background depends only on isEnabled, so destructive rows share the normal background.
    val backgroundColor = SelectionRowColors.backgroundColor(isEnabled)
    val contentPadding = Spacing16.dimen
    // Remembered so the same source survives recomposition. It is passed with a null indication,
    // so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters here. The caller's modifier goes outermost, and the background sits
    // before the padding so it fills the 16 dp side insets. The clickable comes after the padding,
    // so only the inset area takes taps. When isEnabled is false, the row ignores clicks and every
    // trailing input is disabled as well.
    Box(
        modifier = modifier
            .then(outlineModifier)
            .background(backgroundColor)
            .padding(horizontal = contentPadding)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The vertical padding sits on this inner Row, so it falls inside the clickable area and
        // makes the Box taller. The divider aligned to the Box bottom therefore lies below that
        // padding.
        Row(
            modifier = Modifier.padding(vertical = contentPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight makes this group take whatever width is left after the trailing cluster
            // is measured, which keeps the trailing items pinned to the end edge. A long label
            // shrinks or wraps instead of pushing them off screen.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is drawn only when provided. Its tint, like the label colour, takes
                // both isEnabled and isDestructive, while the helper, trailing text and chevron
                // colours ignore isDestructive.
                if (leadingIcon != null) {
                    Icon(
                        icon = leadingIcon,
                        contentDescription = leadingIconContentDescription,
                        modifier = Modifier.padding(end = Spacing8.dimen),
                        tint = SelectionRowColors.leadingIconTint(isEnabled, isDestructive),
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    WWText(
                        labelText,
                        color = SelectionRowColors.labelTextColor(isEnabled, isDestructive),
                        style = WWTextStyle.bodyLarge,
                    )
                    // Helper text appears under the label in caption style only when non-null; an
                    // empty string still adds the line.
                    if (helperText != null) {
                        WWText(
                            helperText,
                            color = SelectionRowColors.helperTextColor(isEnabled),
                            style = WWTextStyle.caption,
                        )
                    }
                }
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (trailingText != null) {
                    // With a description, the text node gets it through semantics without merging
                    // descendants. For example, a visible "3" could be given the description "3
                    // items". Both branches keep the same 8 dp start gap.
                    val trailingTextModifier = if (trailingTextContentDescription != null) {
                        Modifier
                            .padding(start = Spacing8.dimen)
                            .semantics(mergeDescendants = false) {
                                this.contentDescription = trailingTextContentDescription
                            }
                    } else {
                        Modifier.padding(start = Spacing8.dimen)
                    }
                    WWText(
                        trailingText,
                        color = SelectionRowColors.trailingTextColor(isEnabled),
                        style = WWTextStyle.bodyLarge,
                        modifier = trailingTextModifier,
                    )
                }
                // The chevron is on by default and is decorative, so it has a null content
                // description.
                if (hasTrailingIcon) {
                    Icon(
                        icon = WWIcon.Tintable.chevronRight,
                        contentDescription = null,
                        modifier = Modifier.padding(start = Spacing8.dimen),
                        tint = SelectionRowColors.trailingIconColor(isEnabled),
                    )
                }
                // At most one control is shown, chosen by subtype. A null state or any other
                // InputItemState subtype adds nothing. Each control keeps its own callback and
                // test tag, and its enabled state mirrors the row.
                when (inputItemState) {
                    is CheckboxState -> Checkbox(
                        modifier = Modifier.padding(start = Spacing8.dimen).testTag("checkbox"),
                        checked = inputItemState.checked,
                        onCheckedChange = inputItemState.onCheckedChange,
                        enabled = isEnabled,
                    )
                    is RadioButtonState -> RadioButton(
                        modifier = Modifier.padding(start = Spacing8.dimen).testTag("radio"),
                        selected = inputItemState.selected,
                        onClick = inputItemState.onClick,
                        enabled = isEnabled,
                    )
                    is ToggleState -> Toggle(
                        modifier = Modifier.padding(start = Spacing8.dimen).testTag("toggle"),
                        checked = inputItemState.checked,
                        onCheckedChange = inputItemState.onCheckedChange,
                        enabled = isEnabled,
                    )
                    else -> { /* no trailing input */ }
                }
            }
        }

        // Only the default DIVIDER_ONLY style draws the 1 dp line, across the Box's inset width.
        // The bordered and elevated styles rely on their outline instead.
        when (outlineType) {
            SelectionRowOutlineType.DIVIDER_ONLY -> HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter),
                thickness = 1.dp,
                color = SelectionRowColors.dividerColor(),
            )
            else -> { }
        }
    }
}

/**
 * Convenience overload for a plain label with the same parameters and defaults.
 */
@Composable
fun SelectionRow(
    labelText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: WWIcon.Tintable? = null,
    leadingIconContentDescription: String? = null,
    helperText: String? = null,
    trailingText: String? = null,
    trailingTextContentDescription: String? = null,
    hasTrailingIcon: Boolean = true,
    isDestructive: Boolean = false,
    inputItemState: InputItemState? = null,
    isEnabled: Boolean = true,
    outlineType: SelectionRowOutlineType = SelectionRowOutlineType.DIVIDER_ONLY,
) {
    // The string is wrapped in an AnnotatedString with no styling and every other argument passes
    // through unchanged, so both overloads render the same row for the same text.
    SelectionRow(
        labelText = AnnotatedString(labelText),
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon,
        leadingIconContentDescription = leadingIconContentDescription,
        helperText = helperText,
        trailingText = trailingText,
        trailingTextContentDescription = trailingTextContentDescription,
        hasTrailingIcon = hasTrailingIcon,
        isDestructive = isDestructive,
        inputItemState = inputItemState,
        isEnabled = isEnabled,
        outlineType = outlineType,
    )
}
