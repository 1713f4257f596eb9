/*
 * Renders a read-only selection input that shows a label and the current choice, and opens a
 * dropdown of items when tapped. Expansion and selection are local state seeded once from
 * startExpanded and defaultSelection, so later changes to those arguments are not picked up. The
 * field's measured pixel width sizes the dropdown, and the dropdown height is capped from the
 * screen height. Choosing a row stores the item, closes the menu and then reports the index and
 * item to onItemClick.
 */
package com.belvarex.designsystem.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.text.TextFieldDefaults
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.ImmutableList

/**
 * nameCreator supplies both the selected text and each row's label. Rows are keyed only by list
 * position, so equal items each get their own row, and the index passed to onItemClick tells them
 * apart.
 */
@Composable
fun <T> SelectionField(
    label: String,
    items: ImmutableList<T>,
    modifier: Modifier = Modifier,
    nameCreator: (T) -> String = { "$it" },
    enabled: Boolean = true,
    hasError: Boolean = false,
    defaultSelection: T? = null,
    startExpanded: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onItemClick: (Int, T) -> Unit
) {
    var isExpanded: Boolean by remember { mutableStateOf(startExpanded) }
    // Only a row click ever writes this, and always with a non-null item, so once something is
    // chosen the field never returns to the empty label style.
    var selection: T? by remember { mutableStateOf(defaultSelection) }

    // Null until the first layout pass reports a size; until then the dropdown falls back to
    // wrapping its content width.
    var width: Int? by remember { mutableStateOf(null) }
    // Starts at 0 and only gets its real value once the effect below has run after the first
    // composition.
    var maxHeight: Int by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    val context = LocalContext.current
    // The dropdown may take up to 90% of the screen height.
    val maxDropdownHeight = context.resources.displayMetrics.heightPixels * 0.90f

    // Keyed on Unit, so it runs once per entry into composition. For example, a 2400 px tall
    // display gives 2400 × 0.90 = 2160 px.
    LaunchedEffect(Unit) {
        maxHeight = maxDropdownHeight.toInt()
    }

    val fillColor = InputColors.background(enabled)
    val borderColor = InputColors.border(enabled, hasError, false, isExpanded)
    val iconColor: NamedColor = InputColors.icon(enabled)
    val labelColor: NamedColor = InputColors.labelText(enabled, hasError)
    // The label uses the empty style while nothing is selected and switches to the focused style
    // once a selection exists, even though the field never holds focus.
    val labelStyle: WWTextStyle = if (selection == null)
        TextFieldDefaults.labelTextStyleUnfocusedEmpty
    else
        TextFieldDefaults.labelTextStyleFocused

    val icon = if (isExpanded) WWIcon.Tintable.chevronUp else WWIcon.Tintable.chevronDown

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    width = coordinates.size.width
                }
                .background(
                    color = fillColor.colorRef,
                    shape = TextFieldDefaults.borderedFieldShape.shape
                )
                .defaultBorder(
                    color = borderColor,
                    shape = TextFieldDefaults.borderedFieldShape
                )
                .clip(TextFieldDefaults.borderedFieldShape.shape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    // The clickable stays attached when disabled; this guard is what keeps a
                    // disabled field from opening. With a null indication, taps show no ripple.
                    if (enabled) isExpanded = !isExpanded
                }
                .heightIn(min = TextFieldDefaults.singleLineMinHeight.dimen)
                .padding(TextFieldDefaults.textFieldContentPadding.paddingValues)
                .semantics(mergeDescendants = true) {}
                .wrapContentSize(Alignment.CenterStart)
                .testTag("selection_field_container_test_tag"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the text column all the row width left after the icon, which
                // keeps the chevron pinned to the end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(TextFieldDefaults.contentSpacing.dimen),
                    horizontalAlignment = Alignment.Start
                ) {
                    WWText(
                        text = label,
                        color = labelColor,
                        style = labelStyle
                    )

                    // The chosen value is drawn only when present and is cut to one line so the
                    // field height stays stable.
                    selection?.let { item ->
                        WWText(
                            text = nameCreator(item),
                            color = WWTheme.systemTokens.textDarkInverse,
                            style = TextFieldDefaults.textStyle,
                            maxLines = 1,
                        )
                    }
                }
                Icon(
                    icon = icon,
                    null,
                    modifier = Modifier.size(TextFieldDefaults.iconSize.dimen),
                    tint = iconColor
                )
            }
        }

        // Converts the measured pixels to dp so the menu matches the field. For example, 1080 px
        // at density 2.75 gives about 392.7 dp.
        val dropDownModifier = width?.let {
            Modifier.width(width = (it / density.density).dp)
        } ?: Modifier.wrapContentWidth()


        // Material 3 menus take their container shape from extraSmall, so overriding it here gives
        // the dropdown the theme's small corners without affecting anything outside this scope.
        MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = WWTheme.shapes.small.shape)) {
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { isExpanded = false },
                modifier = dropDownModifier
                    .heightIn(max = with(density) {
                        // heightIn expects dp, so the pixel cap is converted with the current
                        // density.
                        maxHeight.toDp()
                    })
                    .background(fillColor.colorRef)
            ) {
                // The selection is stored and the menu is closed before onItemClick runs, so the
                // callback sees the field already in its collapsed, updated state.
                items.forEachIndexed { index, item ->
                    DropdownMenuItem(
                        text = {
                            WWText(
                                text = nameCreator(item),
                            )
                        },
                        onClick = {
                            selection = item
                            isExpanded = false
                            onItemClick(index, item)
                        }
                    )
                }
            }
        }
    }
}
