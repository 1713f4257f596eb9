/*
 * Lays out the chat screen in a Scaffold: a top bar, then a bottom-aligned column with the message
 * list, the input bar and, while audio or photo options are active, a panel sized from
 * bottomInsetPx. What is shown is read from viewState, and each user event goes through a small
 * lambda object that dispatches an action to store. Scrolling is driven by effects keyed on the
 * last message. After these are declared, the list's layout info is checked, and once the last
 * item is fully in view while overrideScrollToEnd is set, UpdateAutoScroll(false) is dispatched.
 */
package chatbot.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chatbot.ui.AudioTranslationBox
import app.chatbot.ui.ChatBottomSpacer
import app.chatbot.ui.InputBar
import com.airbnb.lottie.compose.LottieCompositionResult
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.icons.legacy.LegacyWWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.util.pxToDp
import kotlinx.coroutines.CoroutineScope

/**
 * State lives with the caller: this function keeps nothing in remember and only reads or writes
 * the State and MutableState holders it is given, so changes to them drive recomposition.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Suppress("LongMethod")
@Composable
fun ChatScreenScaffold(
    scope: CoroutineScope,
    drawerState: DrawerState,
    screenActions: () -> Unit,
    density: Density,
    scrollTargetIndex: Int,
    viewState: State<ChatState2>,
    store: ChatViewModel2,
    listState: LazyListState,
    fallbackBottomInset: Float,
    bottomInsetPx: MutableState<Int>,
    isInputEnabled: State<Boolean>,
    lottieComposition: LottieCompositionResult,
    defaultBottomHeight: Dp,
    inputText: MutableState<TextFieldValue>,
    keyboardController: SoftwareKeyboardController?,
    focusState: MutableState<FocusState?>
) {
    // ChatTopAppBarContent(...) returns something callable, which is invoked right away inside the
    // topBar slot; values carries the inner padding the Scaffold reserves for that bar.
    Scaffold(
        topBar = {
            // ChatTopAppBarContent composable
            ChatTopAppBarContent(scope, drawerState, screenActions)()
        }
    ) { values ->
        // bottom inset of the navigation bars, in px
        val systemBarsInset = WindowInsets.navigationBars.getBottom(density)

        // Restarts whenever scrollTargetIndex changes, cancelling the previous run; bottomInsetPx
        // is passed in so the coroutine can write to the same holder the bottom panels read below.
        LaunchedEffect(scrollTargetIndex) { EnsureMinimumValueCoroutine(scrollTargetIndex, bottomInsetPx).run() }

        Box(modifier = Modifier.fillMaxSize()) {
            // Box stacks children in order, so this centred placeholder icon is drawn behind the
            // column declared after it.
            if (viewState.value.messages.isEmpty()) {
                Icon(
                    painter = painterResource(id = LegacyWWIcon.OneColor.WW.iconRes),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center),
                    tint = WWTheme.balanceColors.iconBlueCornInverse.colorRef
                )
            }

            // Only while input is enabled are the Scaffold padding insets marked as consumed, so
            // inset-aware descendants such as the input bar do not add that space a second time.
            val contentModifier = if (isInputEnabled.value) {
                Modifier
                    .fillMaxSize()
                    .padding(values)
                    .consumeWindowInsets(values)
                    .background(Color.Transparent)
            } else {
                Modifier
                    .fillMaxSize()
                    .padding(values)
                    .background(Color.Transparent)
            }

            // Arrangement.Bottom keeps the input bar pinned to the bottom edge even when the list
            // above it is short or absent.
            Column(
                modifier = contentModifier,
                verticalArrangement = Arrangement.Bottom
            ) {
                if (viewState.value.messages.isNotEmpty()) {
                    // weight(1f) gives the list all height left over after the input bar;
                    // motionEventSpy only observes touches without consuming them, so scrolling
                    // still works while ScrollTouchListener reports to store.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(
                                top = 0.dp,
                                bottom = 0.dp
                            )
                            .background(Color.White)
                            .motionEventSpy(ScrollTouchListener(viewState, store)),
                        state = listState,
                        verticalArrangement = Arrangement.Bottom,
                        content = LazyMessageListContent(viewState, lottieComposition)
                    )
                }

                // With no messages there is no LazyColumn, so the input bar takes the weighted
                // space itself; otherwise it wraps its content and leaves the rest to the list.
                val inputModifier = when (viewState.value.messages.isNotEmpty()) {
                    true -> Modifier.wrapContentHeight()
                    false -> Modifier.weight(1f)
                }

                InputBar(
                    modifier = inputModifier,
                    textFieldValue = inputText.value,
                    isEmpty = viewState.value.audioRecordingState.isRecording ||
                        viewState.value.audioRecordingState.isProcessing,
                    changedFlags1 = when (viewState.value.textFieldState.value.isNotBlank()) {
                        // Non-blank text shows the send icon; empty or whitespace-only text such
                        // as "  " shows the microphone.
                        true -> WWIcon.Tintable.messageSend.iconRes
                        false -> WWIcon.Tintable.microphone.iconRes
                    },
                    isImeVisible = isInputEnabled.value,
                    isEnabled = viewState.value.photoOptionsShouldDisplay,
                    imageUri = viewState.value.photoSelected,
                    hasImage = viewState.value.disableImageOption,
                    onKeyboardDismiss = DismissKeyboardAction(store),
                    onImageOptionsClicked = FocusKeyboardLambda(viewState, keyboardController, store, focusState, isInputEnabled),
                    onAudioTalkbackClicked = DispatchActionLambda(store),
                    onTextFieldValueChange = TextChangeLambda(store, inputText),
                    onTextFieldTrailingIconClicked = SendMessageLambda(viewState, store, inputText),
                    onTextFieldFocusChange = FocusChangeLambda(store, focusState),
                    onRemoveImage = DispatchIndexZeroLambda(store)
                )

                // --- audio translation area or bottom spacer below the input bar ---
                if (viewState.value.audioRecordingState.isRecording ||
                    viewState.value.audioRecordingState.isProcessing ||
                    viewState.value.audioRecordingState.transcription != null
                ) {
                    // A stored inset of 0 falls back to defaultBottomHeight; otherwise the
                    // navigation bar inset is subtracted, e.g. 900 px minus 120 px gives
                    // pxToDp(780), so the panel fills only the space above the navigation bar.
                    val bottomHeight = if (bottomInsetPx.value == 0) {
                        defaultBottomHeight
                    } else {
                        pxToDp((bottomInsetPx.value - systemBarsInset))
                    }

                    // Because this branch is tested first, the audio panel wins when recording and
                    // photo options are both active.
                    AudioTranslationBox(
                        modifier = Modifier.height(
                            bottomHeight
                        ),
                        audioRecordingUIModel = viewState.value.audioRecordingState,
                        onStop = DispatchOnClick(store)
                    )
                } else if (viewState.value.photoOptionsShouldDisplay) {
                    // Same height rule as the audio panel, so switching between the two panels
                    // does not change the bottom height.
                    val bottomHeight = if (bottomInsetPx.value == 0) {
                        defaultBottomHeight
                    } else {
                        pxToDp((bottomInsetPx.value - systemBarsInset))
                    }

                    // Camera uses the same DispatchActionLambda class as the audio talkback
                    // button; gallery dispatches a permission request for Gallery.
                    ChatBottomSpacer(
                        modifier = Modifier.height(bottomHeight),
                        onCameraClick = DispatchActionLambda(store),
                        onGalleryClick = { store.dispatch(ChatAction2.RequestPermissionRequestType(PermissionRequestType.Gallery)) },
                    )
                }
            }
        }

        when {
            // when takes only the first matching branch. Here SideEffect runs ScrollToBottomLambda
            // after each successful composition, and ScrollToEnd(false) is dispatched directly
            // during composition.
            viewState.value.isWaitingForReply() && viewState.value.ignoreAutoScroll -> {
                SideEffect(ScrollToBottomLambda(listState, scope, viewState))
                store.dispatch(ChatAction2.ScrollToEnd(false))
            }

            // Keyed on the last message, so the scroll runs again each time a new message becomes
            // last, and an unfinished scroll is cancelled.
            viewState.value.isWaitingForReply() -> {
                LaunchedEffect(viewState.value.messages.last()) {
                    ScrollToLastItemAction(listState, viewState).scrollToLastItem()
                }
            }

            // isNotEmpty is checked first, so last() always has an element here; the scroll uses
            // fallbackBottomInset as its offset.
            viewState.value.messages.isNotEmpty() &&
                !viewState.value.overrideScrollToEnd -> {
                LaunchedEffect(viewState.value.messages.last()) {
                    ScrollByOffsetAction(listState, fallbackBottomInset).scrollByOffset()
                }
            }
        }

        // layoutInfo is snapshot state, so reading it here makes this content recompose when
        // scrolling changes the visible items. With no visible items the result is false.
        val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        val isLastItemInView = lastVisibleItem?.let {
            val lastItemIndex = listState.layoutInfo.totalItemsCount - 1
            lastVisibleItem.index == lastItemIndex
        } ?: false

        // Bottom edge of the last visible item, e.g. offset 1500 plus size 300 gives 1800; with a
        // viewport end of 1920 it counts as fully visible.
        var lastItemBottomOffset = 0
        listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let {
            lastItemBottomOffset = it.offset + (it.size)
        }
        val viewPortEndOffset = listState.layoutInfo.viewportEndOffset
        val isFullyVisible = lastItemBottomOffset <= viewPortEndOffset

        // This runs during composition, so UpdateAutoScroll(false) is dispatched on every
        // recomposition while all three conditions hold.
        if (isLastItemInView && isFullyVisible && viewState.value.overrideScrollToEnd) {
            store.dispatch(ChatAction2.UpdateAutoScroll(false))
        }

    }
}
