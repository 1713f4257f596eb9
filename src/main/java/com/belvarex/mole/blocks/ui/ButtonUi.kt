/*
 * Renders a server-driven block as a design-system button. ButtonUi casts the block's data to
 * Button, and if the cast fails it logs an error and draws nothing. Otherwise it passes the button
 * and the block id to BalanceButtonUi. That function picks the button composable and size from
 * buttonType and tags it for tests. On click it launches a coroutine that sends the action, block
 * id, request id and analytics screen data to ActionHandler.handleClick.
 */
package com.belvarex.mole.blocks.ui

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.ScreenData
import com.belvarex.designsystem.button.ButtonIcon
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.Button
import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockButtonType
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.toWWIcon

import java.util.UUID

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun ButtonUi(
    content: Block,
    modifier: Modifier = Modifier,
) {
    val button = content.data as? Button
    // A block whose data is not a Button renders nothing, and the log message names the expected
    // class.
    if (button == null) {
        Timber.e("${Button::class.java.simpleName} casting failed")
        return
    }
    BalanceButtonUi(modifier, button, content.id)
}

@Composable
private fun BalanceButtonUi(
    modifier: Modifier,
    data: Button,
    contentId: UUID,
) {
    // These composition locals are read during composition, so each click lambda captures the
    // values current at that point. The scope comes from rememberCoroutineScope, so a click
    // handler still running is cancelled when the button leaves composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val screenData = LocalAnalyticsScreenData.current
    val requestId = LocalRequestId.current

    // Only the five listed types render anything. Any other buttonType falls into the empty else
    // branch and draws nothing. Each branch tags its button with its own type name.
    when (data.buttonType) {
        BlockButtonType.TEXT -> {
            // The icon is shown only when data.icon is set and toWWIcon maps it. If the mapping
            // returns null, the text button has no icon. Text buttons show the icon as a
            // disclosure icon.
            val icon = data.icon?.toWWIcon()?.let {
                ButtonIcon(
                    icon = it,
                    type = IconType.DISCLOSURE,
                    null
                )
            }

            TextButton(
                onClick = {
                    scope.launch {
                        context.actionHandler(data.action, contentId, requestId, screenData)
                    }
                },
                text = data.text,
                size = ButtonSize.LARGE,
                modifier = modifier.testTag("TEXT"),
                icon = icon
            )
        }
        BlockButtonType.PRIMARY_LARGE -> {
            // Large primary buttons show the same optional icon as a prefix instead of a
            // disclosure icon.
            val icon = data.icon?.toWWIcon()?.let {
                ButtonIcon(
                    icon = it,
                    type = IconType.PREFIX,
                    null
                )
            }

            PrimaryButton(
                onClick = {
                    scope.launch {
                        context.actionHandler(data.action, contentId, requestId, screenData)
                    }
                },
                text = data.text,
                size = ButtonSize.LARGE,
                modifier = modifier.testTag("PRIMARY_LARGE"),
                icon = icon
            )
        }
        // The small primary and both secondary variants never pass an icon, so data.icon is
        // ignored for them.
        BlockButtonType.PRIMARY_SMALL -> {
            PrimaryButton(
                onClick = {
                    scope.launch {
                        context.actionHandler(data.action, contentId, requestId, screenData)
                    }
                },
                text = data.text,
                size = ButtonSize.SMALL,
                modifier = modifier.testTag("PRIMARY_SMALL")
            )
        }
        BlockButtonType.SECONDARY_LARGE -> {
            SecondaryButton(
                onClick = {
                    scope.launch {
                        context.actionHandler(data.action, contentId, requestId, screenData)
                    }
                },
                text = data.text,
                size = ButtonSize.LARGE,
                modifier = modifier.testTag("SECONDARY_LARGE")
            )
        }
        BlockButtonType.SECONDARY_SMALL -> {
            SecondaryButton(
                onClick = {
                    scope.launch {
                        context.actionHandler(data.action, contentId, requestId, screenData)
                    }
                },
                text = data.text,
                size = ButtonSize.SMALL,
                modifier = modifier.testTag("SECONDARY_SMALL")
            )
        }
        else -> {}
    }
}

// Forwards a button click to the shared action handler.
private suspend fun Context.actionHandler(
    action: BlockAction,
    contentId: UUID,
    requestId: UUID,
    screenData: ScreenData.Immutable,
) {
    // handleClick is a suspending call, which is why every click goes through scope.launch. The
    // receiver Context is passed on as the handler's context argument.
    ActionHandler.handleClick(action, this, contentId, requestId, screenData)
}
