/*
 * Renders a content block as a design-system action row. The public entry point checks the block's
 * data type, then a private builder fills the row's title, subtitle, leading icon, click handler
 * and trailing slot from that data. The trailing slot's subtype decides what is drawn there: a
 * point coin or a tinted icon. Clicks go through a remembered event cutter in the composition's
 * coroutine scope. The action handler then receives the block id, request id and analytics screen
 * data.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.designsystem.lists.actionrow.ActionRowLeadingContent
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType as Type
import com.belvarex.foundation_data.Points
import com.belvarex.mole.blocks.ActionRow
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.data.BlockSlot
import com.belvarex.mole.blocks.data.PointType
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.blocks.util.SpanFormatter
import com.belvarex.mole.blocks.util.linkColor
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.MultipleEventsCutter
import com.belvarex.mole.extensions.fromBrandTheme2022ColorValue
import com.belvarex.mole.extensions.get
import com.belvarex.mole.extensions.toWWIcon
import com.belvarex.theme.WWTheme
import timber.log.Timber
import java.util.UUID

@Composable
fun ActionRowUi(content: Block, modifier: Modifier = Modifier) {
    // If the block's data is not an ActionRow, an error is logged and nothing is composed.
    val data = content.data as? ActionRow ?: run {
        Timber.e { "${ActionRow::class.java.simpleName} casting failed" }
        return
    }

    BalanceActionRowUi(content.id, data, modifier)
}

@Composable
private fun BalanceActionRowUi(
    id: UUID,
    data: ActionRow,
    modifier: Modifier = Modifier
) = data.run {
    // Context, analytics data, scope and request id are read here, during composition, because the
    // click lambda runs later outside any composable and can only use the values it captured.
    val context = LocalContext.current
    val analyticsScreenData = LocalAnalyticsScreenData.current
    val coroutineScope = rememberCoroutineScope()
    val requestId = LocalRequestId.current
    // remember makes recompositions reuse the same cutter instance instead of calling get() again
    // each time.
    val eventCutter = remember {
        MultipleEventsCutter.get()
    }
    ActionRow(
        title = SpanFormatter.format(this.label, linkColor().colorRef).text,
        modifier = modifier,
        subtitle = this.subtitle,
        contentTypeData = this.thumbnail?.icon?.icon?.toWWIcon()?.let {
            ActionRowLeadingContent.Icon(it)
        },
        onClick = this.action?.let {
            { eventCutter.processEventInScope(coroutineScope) {
                ActionHandler.handleClick(it, context, id, requestId, analyticsScreenData)
            } }
        },
        trailingContent = {
            icon?.let {
                // When icon is null, the trailing content lambda composes nothing.
                ToInternalBalanceUiSlot(it)
            }
        }
    )
}

@Composable
private fun ToInternalBalanceUiSlot(slot: BlockSlot) {
    // Slot subtypes other than these two render nothing in the trailing position.
    when (slot) {
        is BlockSlot.PointsCoinIcon -> ToInternalBalancePointsCoinUiSlot(slot)
        is BlockSlot.IconWithTint -> ToInternalBalanceIconUiSlot(slot)
        else -> {}
    }
}

@Composable
private fun ToInternalBalancePointsCoinUiSlot(icon: BlockSlot.PointsCoinIcon) {
    when (icon.pointType) {
        // A null pointValue passes null points to the coin rather than skipping it.
        PointType.ACTIVITY -> {
            PointCoin(
                pointType = Type.ACTIVITY,
                pointSize = PointSize.MED,
                points = icon.pointValue?.let { Points(it.toInt()) }
            )
        }
        // Zero-point food uses the same food coin as regular food. Any other point type falls to
        // the empty branch and renders no coin.
        PointType.FOOD_ZERO_POINT, PointType.FOOD -> {
            PointCoin(
                pointType = Type.FOOD,
                pointSize = PointSize.MED,
                points = icon.pointValue?.let { Points(it.toInt()) }
            )
        }
        else -> {}
    }
}

@Composable
private fun ToInternalBalanceIconUiSlot(tint: BlockSlot.IconWithTint) {
    // The icon is fixed at 24dp. When fromBrandTheme2022ColorValue returns null for the tint,
    // iconDarkInverse is used instead.
    Icon(
        icon = tint.icon.toWWIcon(),
        contentDescription = null,
        modifier = Modifier
            .testTag("actionSlotIcon")
            .size(24.dp),
        tint = WWTheme.systemTokens.fromBrandTheme2022ColorValue(tint.tint) ?: WWTheme.systemTokens.iconDarkInverse
    )
}
