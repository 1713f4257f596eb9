package com.belvarex.designsystem.selections.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8

private val previewLeadingIcon = WWIcon.Tintable.lunch
private val previewTrailingIcon = WWIcon.Tintable.close

/**
 * Chips represent attributes, the ability to perform actions, filter results, or visually display a confirmation.
 *
 * @param selected means this chip is selected (default = false)
 * @param enabled whether or not the chip is enabled for interactions (default = true)
 * @param label the label to display on the chip
 * @param leadingIcon optional icon to show before the label
 * @param trailingIcon optional icon to show after the label
 * @param modifier the modifier to be applied to the chip
 * @param chipSize the size of the chip. See: ChipSize
 * @param contentDescription text used by accessibility services to describe what this chip represents. This text should be localized,
 *        such as by using [androidx.compose.ui.res.stringResource] or similar
 * @param onClick called when this chip is clicked
 * @param interactionSource an optional hoisted [MutableInteractionSource] for observing and emitting [Interaction]s for this
 *        chip. You can use this to change the chips's appearance in response to the chip's input events
 */
@Composable
fun Chip(
    modifier: Modifier = Modifier,
    chipSize: ChipSize = ChipSize.SMALL,
    label: String? = null,
    contentDescription: String? = null,
    onClick: () -> Unit = {},
    leadingIcon: WWIcon.Tintable? = null,
    trailingIcon: WWIcon.Tintable? = null,
    selected: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {

    val chipColors = ChipDefaults.colors()

    // Merging descendants makes the chip read as one button node, so the icon and label children
    // are not announced separately.
    val hoistedSemantics =
        Modifier.semantics(mergeDescendants = true) {
            this.selected = selected
            // A null description still sets the property, so the merged node always carries a
            // content description; an empty string is used rather than leaving it unset.
            this.contentDescription = contentDescription ?: ""
            role = Role.Button
        }

    // Border, background, label and icon colors all derive from the same enabled/selected pair, so
    // the visual state stays consistent across parts.
    Surface(
        modifier = modifier.then(hoistedSemantics),
        shape = ChipDefaults.chipCornerShape(chipSize),
        border = BorderStroke(1.dp, chipColors.border(enabled, selected).colorRef),
        color = chipColors.background(enabled, selected),
        contentColor = chipColors.label(enabled, selected),
        iconColor = chipColors.icon(enabled, selected),
        onClick = onClick,
        enabled = enabled,
        interactionSource = interactionSource,
    ) {
        // SQUARE stacks the icon above the label and never shows the trailing icon; every other
        // size lays content out in a row.
        when (chipSize) {
            ChipSize.SQUARE ->
                SquaredChipContent(
                    label = label,
                    icon = leadingIcon,
                )
            else ->
                HorizontalChipContent(
                    label = label,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    chipSize = chipSize,
                )
        }
    }
}

@Composable
private fun HorizontalChipContent(
    label: String?,
    leadingIcon: WWIcon.Tintable?,
    trailingIcon: WWIcon.Tintable?,
    chipSize: ChipSize,
) {
    // SMALL is 32dp high; every other horizontal size falls back to 40dp. Keyed on chipSize so the
    // value is recomputed only when the size changes.
    val height = remember(chipSize) {
        when (chipSize) {
            ChipSize.SMALL -> 32.dp
            else -> 40.dp
        }
    }
    Row(
        modifier = Modifier
            .height(height)
            .padding(horizontal = Spacing16.dimen),
        horizontalArrangement = Arrangement.spacedBy(Spacing4.dimen),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingIcon?.let {
            ChipIcon(
                icon = leadingIcon,
                chipSize = chipSize,
            )
        }
        // With no label the row holds only icons, and spacedBy adds no gap for a missing child.
        if (label != null) {
            WWText(
                text = label,
                style = ChipDefaults.chipLabelStyle(chipSize),
                maxLines = 1,
            )
        }
        trailingIcon?.let {
            ChipIcon(
                icon = trailingIcon,
                chipSize = chipSize,
            )
        }
    }
}

@Composable
private fun SquaredChipContent(label: String?, icon: WWIcon.Tintable?) {
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing16.dimen)
            .padding(top = Spacing8.dimen, bottom = Spacing12.dimen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 4dp bottom padding separates the icon from the label only when an icon is present.
        icon?.let {
            ChipIcon(
                icon = icon,
                chipSize = ChipSize.SQUARE,
                modifier = Modifier
                    .padding(bottom = Spacing4.dimen)
            )
        }
        // The square chip always emits a text node, even with no label, so the column keeps its
        // label line; up to two centered lines, ellipsized beyond that.
        WWText(
            text = label ?: "",
            style = ChipDefaults.chipLabelStyle(ChipSize.SQUARE),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun ChipIcon(
    icon: WWIcon.Tintable,
    chipSize: ChipSize,
    modifier: Modifier = Modifier,
) {
    Icon(
        modifier = modifier.then(
            Modifier.size(ChipDefaults.chipIconSize(chipSize))
        ),
        icon = icon,
        contentDescription = null,
    )
}
