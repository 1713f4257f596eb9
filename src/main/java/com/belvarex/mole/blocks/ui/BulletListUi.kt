/*
 * Renders a bullet or numbered list block with Jetpack Compose. BulletListUi checks the block's
 * data type and passes its fields to the private BulletList, which picks one of two layouts by
 * alignment. For leading or unset alignment, a column of markers sits beside a column of item
 * texts. Each item reports its measured height into shared state, and its marker row is stretched
 * to match. For centred or trailing alignment, each marker is joined into its item's own text and
 * drawn as one RichTextUi.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.BulletList
import com.belvarex.mole.blocks.HorizontalAlignment
import com.belvarex.mole.blocks.RichText
import com.belvarex.mole.blocks.TextClass
import com.belvarex.mole.blocks.data.BlockSpan
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.uicomponents.util.pxToDp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import timber.log.Timber
import java.util.UUID

/**
 * Entry point for a block. It draws nothing when the block's data is not a BulletList and only
 * logs the failed cast.
 */
@Composable
fun BulletListUi(content: Block, modifier: Modifier = Modifier) {
    val data = content.data

    if (data !is BulletList) {
        Timber.e("${BulletList::class.java.simpleName} casting failed")
        return
    }

    BulletList(
        numbered = data.numbered,
        items = data.items.toImmutableList(),
        modifier = modifier,
        align = data.align,
        textClass = data.textClass,
        contentId = content.id
    )
}

/**
 * Lays out the list. contentId is passed unchanged to every RichTextUi call.
 */
@Composable
private fun BulletList(
    numbered: Boolean,
    items: ImmutableList<BulletList.TextItem>,
    modifier: Modifier = Modifier,
    contentId: UUID,
    align: HorizontalAlignment? = null,
    textClass: TextClass? = null,
) {
    // Maps the block alignment to a Compose alignment, treating null the same as LEADING. The
    // result is remembered per align value.
    val horizontalAlignment = remember(align) {
        when (align) {
            HorizontalAlignment.CENTER -> Alignment.CenterHorizontally
            HorizontalAlignment.TRAILING -> Alignment.End
            HorizontalAlignment.LEADING -> Alignment.Start
            null -> Alignment.Start
        }
    }
    // Numbered lists space items by Spacing24, while bullet lists stack items with no gap.
    val verticalArrangement = Arrangement.spacedBy(if (numbered) Spacing24.dimen else 0.dp)

    // Only Start gets the two-column layout, so CENTER and TRAILING both fall through to the else
    // branch.
    when (horizontalAlignment) {
        Alignment.Start -> {
            // Measured height of each item row, so that its bullet row can be kept at the same height
            var bulletRowHeight by remember {
                mutableStateOf<Map<Int, Int>>(mapOf())
            }

            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The marker column is as wide as its widest marker, so every marker row has the
                // same width and all item texts start at one x position.
                Column(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    verticalArrangement = verticalArrangement,
                    horizontalAlignment = horizontalAlignment
                ) {
                    items.forEachIndexed { index, it ->
                        val bulletText = remember(numbered, textClass) {
                            // A numbered marker shows index plus one, so index 0 gives "1", and
                            // its dot is drawn separately below. A bullet marker uses a padded
                            // bullet character.
                            val number = if (numbered) "${index.inc()}" else " \u2022 "
                            RichText(
                                spans = listOf(BlockSpan(number)),
                                align = HorizontalAlignment.CENTER,
                                textClass = textClass
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The marker takes the row's spare width. Its minimum height is its
                            // item's measured height, converted from pixels to dp. Until that item
                            // has been measured the minimum is unspecified, so on the first pass
                            // the marker keeps its own height.
                            RichTextUi(
                                bulletText,
                                contentId,
                                Modifier
                                    .weight(1f)
                                    .defaultMinSize(
                                        minHeight = bulletRowHeight[index]?.let { pxToDp(it) }
                                            ?: Dp.Unspecified,
                                    )
                            )
                            // The dot is a separate trailing text after the weighted number. This
                            // lines up all dots at the right edge of the marker column while each
                            // number is centred in the space left.
                            if (numbered) {
                                val numberedSeparatorText = remember(textClass) {
                                    RichText(listOf(BlockSpan(".")), HorizontalAlignment.TRAILING, textClass = textClass)
                                }
                                RichTextUi(numberedSeparatorText, contentId)
                            }
                        }
                    }
                }
                // The item column takes the rest of the row's width. It uses the same spacing as
                // the marker column, so row i in both columns starts at the same offset once the
                // heights match.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = verticalArrangement,
                    horizontalAlignment = horizontalAlignment
                ) {
                    items.forEachIndexed { index, it ->
                        val itemText = remember(it, align, textClass) {
                            RichText(it.spans, align, textClass)
                        }

                        RichTextUi(
                            itemText,
                            contentId,
                            Modifier
                                .onGloballyPositioned {
                                    // The map is copied rather than mutated, so the state receives
                                    // a new value. mutableStateOf compares values structurally by
                                    // default, so reporting the same height again (for example 120
                                    // px for index 0) leaves the map equal and causes no
                                    // recomposition.
                                    val newHeightMap = bulletRowHeight.toMutableMap()
                                    newHeightMap[index] = it.size.height
                                    bulletRowHeight = newHeightMap
                                }
                        )
                    }
                }
            }
        }
        else -> {
            // Centred or trailing list: a single column in which each item carries its own marker.
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment
            ) {
                items.forEachIndexed { index, it ->
                    val bulletText = remember(numbered, align, textClass) {
                        // Here the number includes its dot and padding, so index 2 gives " 3. ".
                        val number = if (numbered) " ${index.inc()}. " else " \u2022 "
                        RichText(listOf(BlockSpan(number)), align, textClass)
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The marker spans are put before the item's spans, so marker and text
                        // wrap and align as one paragraph.
                        val itemText = remember(numbered, it, align, textClass) {
                            RichText(bulletText.spans + it.spans, align, textClass)
                        }
                        RichTextUi(itemText, contentId)
                    }
                }
            }
        }
    }
}
