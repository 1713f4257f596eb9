/*
 * Renders a chat information panel with three pages (main, host choice and model choice) and picks
 * the page from the ChatBotViewModel's chatInfoNav state. ChatInformationScreen turns system back
 * and the top-bar chevron into Navigate(back()) actions. It also resizes the sheet through
 * AdjustSheetHeightAction whenever the page or the selected host changes, and it clears one-shot
 * events with ResetEvent. The page composables take slices of state plus callbacks. Choosing a
 * host records it and opens MODEL_CHOICE. Choosing a model dispatches a copy of selectedHost
 * carrying that model and returns to MAIN.
 */
package app.chatbot

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hosts.AiHost
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.icons.legacy.LegacyWWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.BalanceColors
import com.belvarex.theme.colors.namedcolor.NamedColor
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
fun ChatInformationScreen(viewModel: ChatBotViewModel = mavericksViewModel()) {
    // The `!!` throws a NullPointerException if this is composed without an
    // OnBackPressedDispatcherOwner. The dispatcher is used to leave the whole screen, not to move
    // between pages.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    val thisState = viewModel.collectAsState()
    // Back is intercepted only off MAIN, so on MAIN it falls through to whatever handler sits
    // below. The target is read from state when back is pressed, so it steps back from the page
    // currently shown.
    BackHandler(enabled = thisState.value.chatInfoNav != ChatInfoNav.MAIN) {
        viewModel.dispatch(ChatInfoAction.Navigate(thisState.value.chatInfoNav.back()))
    }

    // This is keyed on the view model, so one collector runs per instance. distinctUntilChanged on
    // the (nav, selectedHost) pair means the height is dispatched again only when one of those two
    // changes, not on every state update.
    LaunchedEffect(viewModel) {
        viewModel.stateFlow.map { Pair(it.chatInfoNav, it.selectedHost) }
            .distinctUntilChanged()
            .collect {
                when (it.first) {
                    ChatInfoNav.MAIN -> viewModel.dispatch(ChatInfoAction.AdjustSheetHeightAction(0.68f))
                    ChatInfoNav.HOST_CHOICE -> viewModel.dispatch(ChatInfoAction.AdjustSheetHeightAction(0.68f))
                    // For example, MODEL_CHOICE with a selected host whose model is null asks for
                    // 0.33 of the height, and with a model set it asks for 0.56. MAIN and
                    // HOST_CHOICE both use 0.68.
                    ChatInfoNav.MODEL_CHOICE -> viewModel.dispatch(ChatInfoAction.AdjustSheetHeightAction(if (it.second.model == null) 0.33f else 0.56f))
                }
            }
    }

    // This runs in the composition body, so ResetEvent is dispatched to clear the event and keep
    // the next recomposition from handling it again. Only ChatEvent.Back leads to an action; any
    // other event is just cleared.
    val event = thisState.value.event
    if (event != null) {
        viewModel.dispatch(ChatInfoAction.ResetEvent)
        if (event == ChatEvent.Back) onBackPressedDispatcher.onBackPressed()
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title slot is left empty, so the bar only shows the navigation icon, which depends
        // on the current page.
        CenterAlignedTopAppBar(title = {
        }, navigationIcon = {
            if (thisState.value.chatInfoNav != ChatInfoNav.MAIN) {
                // Off MAIN, the chevron steps back one level, the same as the BackHandler above.
                Icon(modifier = Modifier
                    .clickable {
                        viewModel.dispatch(ChatInfoAction.Navigate(thisState.value.chatInfoNav.back()))
                    }
                    .size(24.dp),
                    painter = painterResource(R.drawable.chevron_left),
                    contentDescription = "",
                    tint = NamedColor.black200.colorRef)
            } else {
                // On MAIN, the close icon forwards to the dispatcher. Because the BackHandler is
                // disabled there, this reaches the outer handler.
                Icon(modifier = Modifier
                    .clickable { onBackPressedDispatcher.onBackPressed() }
                    .size(24.dp),
                    painter = painterResource(LegacyWWIcon.OneColor.close.iconRes),
                    contentDescription = "",
                    tint = NamedColor.black200.colorRef)
            }
        })
        // No enter/exit animation between pages
        val transform = ContentTransform(EnterTransition.None, ExitTransition.None, 1f, null)
        // Enter and exit are both None, so pages swap instantly. The when below reads chatInfoNav
        // from the current state to choose what to draw.
        AnimatedContent(targetState = thisState.value.chatInfoNav,
            transitionSpec = { transform },
            label = "") {
            // All three pages share one modifier: 16dp side insets, a 38dp top gap, full width and
            // wrapped height.
            val modifier = Modifier
                .padding(start = 16.dp, top = 38.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()

            when (thisState.value.chatInfoNav) {
                ChatInfoNav.MAIN -> {
                    // The main page gets two callbacks: one opens HOST_CHOICE and the other
                    // dispatches DeleteChatSession.
                    MainChatInformationPage(modifier, thisState.value,
                        { viewModel.dispatch(ChatInfoAction.Navigate(ChatInfoNav.HOST_CHOICE)) },
                        { viewModel.dispatch(ChatInfoAction.DeleteChatSession) })
                }

                ChatInfoNav.HOST_CHOICE -> {
                    HostChatInformationPage(modifier, thisState.value.hostSelectionUIModel,
                        thisState.value.chatSessionHost,
                        {
                            // The tapped host is recorded first, then the page moves to
                            // MODEL_CHOICE, so one tap produces two actions in that order.
                            viewModel.dispatch(ChatInfoAction.SelectedHost(it))
                            viewModel.dispatch(ChatInfoAction.Navigate(ChatInfoNav.MODEL_CHOICE))
                        })
                }

                ChatInfoNav.MODEL_CHOICE -> {
                    ModelChatInformationPage(modifier, thisState.value.hostSelectionUIModel,
                        thisState.value.chatSessionHost
                    ) {
                        // The current selectedHost is copied with the tapped option as its model.
                        // The cast has to match the subtype: an AiHostSession takes a
                        // MessageRoleType and an AiHostVariant takes a ModelType, and an option of
                        // the other type throws ClassCastException.
                        viewModel.dispatch(ChatInfoAction.SelectedModel(when (val host = thisState.value.selectedHost) {
                            is AiHost.AiHostSession -> host.copy(modelType = it as AiHost.AiHostSession.MessageRoleType)
                            is AiHost.AiHostVariant -> host.copy(modelType = it as AiHost.AiHostVariant.ModelType)
                        }))
                        // After a model is chosen the flow returns to MAIN, so a full pass is MAIN
                        // → HOST_CHOICE → MODEL_CHOICE → MAIN.
                        viewModel.dispatch(ChatInfoAction.Navigate(ChatInfoNav.MAIN))
                    }
                }
            }
        }
    }
}


/**
 * Draws a white rounded card with two rows. The first row shows the current host's label and opens
 * host selection when tapped. The second is a destructive Delete row that calls deleteChat.
 */
@Composable
fun MainChatInformationPage(
    modifier: Modifier,
    chatBotInfoState: ChatBotInfoState,
    viewHosts: DispatchNavigateToHosts,
    deleteChat: DispatchDeleteSession
) {
    Column(
        modifier = modifier.background(Color.White, RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = viewHosts
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = "Chat host",
                textAlign = TextAlign.Left, style = WWTheme.legacyTypography.body1
            )
            Spacer(modifier = Modifier.weight(1f))
            // The label is matched by runtime class rather than equality, so a choice of the same
            // AiHost subtype matches even if its model differs. If no choice has that class, first
            // throws NoSuchElementException.
            val selected = chatBotInfoState.hostSelectionUIModel.hostChoices.first {
                it.second::class.java == chatBotInfoState.chatSessionHost::class.java
            }
            Text(
                modifier = Modifier.padding(end = 16.dp),
                text = selected.first,
                textAlign = TextAlign.Left, style = WWTheme.legacyTypography.body1
            )
            Icon(modifier = Modifier
                .padding(end = 16.dp)
                .size(16.dp),
                painter = painterResource(LegacyWWIcon.OneColor.chevronRight.iconRes),
                contentDescription = "",
                tint = NamedColor.black200.colorRef)
        }
        // This divider separates the host row from the delete row.
        Divider(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 1.dp),
            thickness = 1.dp,
            color = BalanceColors.Tints.black040
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = { deleteChat.invoke() }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(24.dp),
                painter = painterResource(LegacyWWIcon.OneColor.delete.iconRes),
                contentDescription = "",
                tint = WWTheme.systemTokens.fillDestructive.colorRef
            )
            Text(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically),
                text = "Delete",
                textAlign = TextAlign.Left,
                style = WWTheme.legacyTypography.body1,
                color = WWTheme.systemTokens.textDestructive.colorRef
            )
        }
    }
}

/**
 * Lists every host choice in a rounded card, one row per (label, host) pair. When
 * hostSelectionUIModel.isEnabled is false, only the session's current host stays clickable and the
 * other rows are greyed out.
 */
@Composable
fun HostChatInformationPage(
    modifier: Modifier,
    hostSelectionUIModel: HostSelectionUIModel,
    chatSessionHost: AiHost,
    selectedHost: DispatchSelectedHost
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = hostSelectionUIModel.title,
            color = WWTheme.systemTokens.textDarkInverse.colorRef, style = WWTheme.legacyTypography.body3
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Clickability compares each pair against chatSessionHost, while the grey styling
            // below compares it against hostSelectionUIModel.selectedHost. The two checks
            // therefore follow different hosts.
            hostSelectionUIModel.hostChoices.forEachIndexed { index, pair ->
                Row(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            role = Role.Button,
                            enabled = hostSelectionUIModel.isEnabled || chatSessionHost == pair.second,
                            onClick = {
                                selectedHost(pair)
                            }
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // For example, with isEnabled false, every row whose host is not the UI
                    // model's selectedHost gets textDisabled on both its label and its chevron.
                    val disabled =
                        hostSelectionUIModel.selectedHost != pair.second && !hostSelectionUIModel.isEnabled
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterVertically),
                        text = pair.first,
                        textAlign = TextAlign.Left,
                        style = WWTheme.legacyTypography.body1,
                        color = if (disabled) WWTheme.systemTokens.textDisabled.colorRef else Color.Unspecified
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .size(16.dp),
                        painter = painterResource(LegacyWWIcon.OneColor.chevronRight.iconRes),
                        contentDescription = "",
                        tint = (if (disabled) WWTheme.systemTokens.textDisabled else NamedColor.black200).colorRef
                    )
                }
                // Dividers go only between rows, so the last row has none under it.
                if (index != hostSelectionUIModel.hostChoices.lastIndex)
                    Divider(
                        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 1.dp),
                        thickness = 1.dp,
                        color = BalanceColors.Tints.black040
                    )
            }
        }
    }
}


/**
 * Lists the model options for the selected host, with a radio mark on the session's current model.
 * The title is the label of the host choice that equals selectedHost.
 */
@Composable
fun ModelChatInformationPage(
    modifier: Modifier,
    hostSelectionUIModel: HostSelectionUIModel,
    chatSessionHost: AiHost,
    modelSelected: DispatchSelectedModel
) {
    // This matches by equality, unlike the class match on the main page. It throws
    // NoSuchElementException when no host choice equals selectedHost.
    val title = hostSelectionUIModel.hostChoices.first { it.second == hostSelectionUIModel.selectedHost }.first
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = title,
            color = WWTheme.systemTokens.textDarkInverse.colorRef, style = WWTheme.legacyTypography.body3
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each option is a (label, model) pair. Rows are never disabled at the clickable
            // level: the tap always shows a ripple, and the guard inside onClick decides whether
            // anything is dispatched.
            hostSelectionUIModel.getOptions().forEachIndexed { index, option ->
                Row(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            role = Role.Button,
                            onClick = {
                                if (hostSelectionUIModel.isEnabled || option.second == hostSelectionUIModel.selectedHost.model) {
                                    // This is reached only when selection is enabled, or when the
                                    // tapped option is already the selected host's model.
                                    modelSelected(option.second)
                                }
                            }
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // For example, with isEnabled false, only the option equal to
                    // selectedHost.model keeps normal text and the others are drawn with
                    // textDisabled.
                    val disabled =
                        !hostSelectionUIModel.isEnabled && option.second != hostSelectionUIModel.selectedHost.model
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterVertically),
                        text = option.first,
                        textAlign = TextAlign.Left,
                        style = WWTheme.legacyTypography.body1,
                        color = if (disabled) WWTheme.systemTokens.textDisabled.colorRef else Color.Unspecified
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The radio reflects chatSessionHost.model rather than selectedHost, so it
                    // shows the session's saved model. onClick is null, so taps are handled by the
                    // row, and the enabled state tracks isEnabled alone.
                    RadioButton(
                        selected = option.second == chatSessionHost.model,
                        onClick = null,
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .size(16.dp),
                        enabled = hostSelectionUIModel.isEnabled
                    )
                }
                // getOptions() is called again for each row to find the last index, so the last
                // row has no divider under it.
                if (index != hostSelectionUIModel.getOptions().lastIndex)
                    Divider(
                        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 1.dp),
                        thickness = 1.dp,
                        color = BalanceColors.Tints.black040
                    )
            }
        }
    }
}
