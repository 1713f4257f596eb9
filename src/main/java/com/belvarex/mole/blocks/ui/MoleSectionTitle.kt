/*
 * Renders a content block as a small annotated section title. MoleSectionTitle checks that the
 * block's payload is a SectionTitle and passes it to BalanceMoleSectionTitle. That function
 * formats the label and subtitle with the theme link color and routes the optional action link to
 * ActionHandler.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.SectionTitle
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.blocks.util.SpanFormatter
import com.belvarex.mole.blocks.util.linkColor
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.data.toDisplayString
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

@Composable
fun MoleSectionTitle(
    content: Block,
    modifier: Modifier = Modifier
) {
    // A payload of any other type gives null here, so the block is logged and renders nothing
    // instead of throwing.
    val data = content.data as? SectionTitle

    if (data == null) {
        Timber.e { "${SectionTitle::class.java.simpleName} casting failed" }
        return
    }

    BalanceMoleSectionTitle(
        contentId = content.id,
        data = data,
        modifier = modifier
    )
}

@Composable
fun BalanceMoleSectionTitle(
    contentId: UUID,
    data: SectionTitle,
    modifier: Modifier
) {
    val context = LocalContext.current
    val screenData = LocalAnalyticsScreenData.current
    // Clicks are handled in a scope bound to this composition, which is cancelled when the title
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val requestId = LocalRequestId.current
    // The same color is used for the label and subtitle spans, so links in both match.
    val linkColor = linkColor().colorRef

    com.belvarex.designsystem.titles.SectionTitleAnnotated(
        titleText = SpanFormatter.format(data.label, linkColor),
        size = com.belvarex.designsystem.titles.SectionTitleSize.SMALL,
        modifier = modifier,
        bodyText = data.subtitle?.toDisplayString(linkColor),
        linkText = data.actionSlot?.text,
        linkTextOnClick = {
            data.actionSlot?.let { actionLink ->
                coroutineScope.launch {
                    // This runs only when actionSlot is set, and it passes along the block id and
                    // request id.
                    ActionHandler.handleClick(
                        action = actionLink.action,
                        context = context,
                        contentId = contentId,
                        requestId = requestId,
                        screenData = screenData
                    )
                }
            }
        }
    )
}
