/*
 * Renders a Tool block as a full-width horizontal category card whose title is span-formatted in
 * the link color. ToolCardUi checks the block's data type and passes the tool and block id to
 * BalanceToolCard. BalanceToolCard reads the context, analytics screen data and request id from
 * composition locals, and passes them with the tool's action to ActionHandler.handleClick when the
 * card is tapped.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.cards.CardOrientation
import com.belvarex.designsystem.cards.CategoryCard
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.Tool
import com.belvarex.mole.blocks.ui.components.rememberCardType
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.blocks.util.SpanFormatter
import com.belvarex.mole.blocks.util.linkColor
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.get
import com.belvarex.mole.extensions.toWWIcon
import com.belvarex.mole.extensions.fromBrandTheme2022ColorValue
import com.belvarex.theme.WWTheme
import java.util.UUID
import timber.log.Timber

/**
 * The elvis branch runs only when the cast yields null, because BalanceToolCard returns Unit; a
 * non-Tool block then logs an error and draws nothing.
 */
@Composable
fun ToolCardUi(content: Block, modifier: Modifier) {
    (content.data as? Tool)?.let { tool ->
        BalanceToolCard(
            modifier, tool, content.id
        )
    } ?: Timber.e(Tool::class.java.simpleName + " casting failed")
}

@Composable
private fun BalanceToolCard(
    modifier: Modifier,
    tool: Tool,
    contentId: UUID
) {
    val context = LocalContext.current
    val analyticsScreenData = LocalAnalyticsScreenData.current
    val requestId = LocalRequestId.current
    val scope = rememberCoroutineScope()
    // remember keeps one cutter for this card across recompositions instead of fetching a new one
    // on each redraw.
    val eventsCutter = remember { MultipleEventsCutter.get() }
    // The icon tint falls back to iconBlueCornInverse when the tool's tint value maps to no theme
    // color.
    CategoryCard(
        label = SpanFormatter.format(tool.title, linkColor().colorRef),
        icon = tool.icon.toWWIcon(),
        type = rememberCardType(),
        orientation = CardOrientation.Horizontal,
        onClick = {
            eventsCutter.processEventInScope(scope) {
                ActionHandler.handleClick(
                    action = tool.action,
                    context = context,
                    contentId = contentId,
                    requestId = requestId,
                    screenData = analyticsScreenData
                )
            }
        },
        modifier = modifier.fillMaxWidth(),
        iconTint = WWTheme.systemTokens.fromBrandTheme2022ColorValue(tool.tint) ?: WWTheme.systemTokens.iconBlueCornInverse,
    )
}
