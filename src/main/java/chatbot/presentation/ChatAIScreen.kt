/*
 * Composes the chat screen from the Mavericks view model's state. It collects the state and keeps
 * the text field value, list, drawer and keyboard state, then hands these with the view model to a
 * modal drawer and a scaffold. Side effects are keyed on state values: keyboard visibility and
 * photo options restart the scroll effect, and the draft message restarts the text sync effect. A
 * pending permission type triggers a permission request, and a grant goes to the attachment
 * handler. When audio talkback mode is enabled, the talkback screen replaces the drawer and
 * scaffold.
 */
package chatbot.presentation

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.ai.prototypes.R
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.util.dpToPx
import app.chatbot.ui.AudioTalkbackScreen

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ChatAIScreen(
    viewModel: ChatViewModel2 = mavericksActivityViewModel(),
    infoIconCallback: () -> Unit,
) {
    WWTheme {
        val density = LocalDensity.current
        val localKeyboardController = LocalSoftwareKeyboardController.current
        // Kept as a State object rather than a plain value, so effects and children that receive
        // it can read the state current when they run, not a copy from this composition.
        val chatState = viewModel.collectAsState()
        // Selects only permissionRequestType, so this delegated value changes only when that field
        // does.
        val permissionRequestTypeProperty by viewModel.collectAsState {
            it.permissionRequestType
        }
        // The same State object survives recompositions and is updated to the current keyboard
        // visibility each time, so the long-lived effect and the scaffold given it can read the
        // newest value.
        val isImeVisible = rememberUpdatedState(WindowInsets.isImeVisible)
        // Bottom inset of the soft keyboard in pixels, 0 while it is hidden, read again on each
        // recomposition.
        val sheetOffsetY = WindowInsets.ime.getBottom(LocalDensity.current)
        val defaultSheetHeight = 242.dp
        val lastImageMessageId = remember { mutableStateOf(0) }
        // PickVisualMedia yields a null Uri when the user picks nothing, so only an actual
        // selection is dispatched as OnImageSelected.
        val selectPhotoLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia(),
            onResult = { uri ->
                uri?.let { viewModel.dispatch(ChatAction2.OnImageSelected(it)) }
            }
        )
        // TakePicture reports a Boolean success, and the handler is built with both the state and
        // the view model.
        val takePhotoLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.TakePicture(),
            onResult = PermissionResultHandler(
                viewState = chatState,
                store = viewModel
            )
        )
        // Holds the input field's text plus selection, remembered here so the drawer, the scaffold
        // and the draft sync effect all share one value.
        val chatInput = remember { mutableStateOf(TextFieldValue("")) }
        val lazyListState = rememberLazyListState()
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val coroutineScope = rememberCoroutineScope()
        val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.chat_loading))
        val photoFilePath = remember { mutableStateOf<FocusState?>(null) }
        val keyboardOffset = 60.dp.dpToPx()


      // Restarts, cancelling the previous run, whenever the keyboard shows or hides or
      // photoOptionsShouldDisplay changes.
      LaunchedEffect(isImeVisible.value,  chatState.value.photoOptionsShouldDisplay) {
            ScrollEffect(
                chatState = chatState,
                viewModel = viewModel,
                scrollRequested = isImeVisible
            )
        }


        // While a permission type is pending, the request is composed on every recomposition. A
        // grant goes to the attachment handler with that type, a denial does nothing, and
        // dismissing the rationale goes to the reset handler.
        permissionRequestTypeProperty?.let { permissionType ->
            requestPermission(
                permission = permissionType.label,
                onGranted = AttachmentClickHandler(
                    viewModel,
                    takePhotoLauncher,
                    chatState,
                    selectPhotoLauncher,
                    rememberUpdatedState(permissionType)
                ),
                onDenied = NoOpCallback,
                onDismissRationale = ResetPermissionHandler(
                    viewModel = viewModel
                )
            )
        }

        // Keyed on the view model, so it runs once per view model instance, not on each
        // recomposition.
        LaunchedEffect(viewModel) {
            InitialLoadEffect(
                viewModel = viewModel
            )
        }

        // Restarts each time draftMessage changes, and receives chatInput along with the state.
        LaunchedEffect(chatState.value.draftMessage) {
            TextFieldSyncEffect(
                chatState = chatState,
                viewModel = viewModel,
                textFieldValue = chatInput
            )
        }

        // Returning from the theme block skips the drawer and scaffold. The launchers and effects
        // declared above stay in composition, so they remain active in talkback mode.
        if (chatState.value.audioTalkbackModeState.enabled) {
            AudioTalkbackScreen(viewModel)
            return@WWTheme
        }

        // The drawer content and the scaffold get the same drawer state, coroutine scope, chat
        // state and input, so both act on shared values.
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerContent(
                    uiState = chatState,
                    viewModel = viewModel,
                    scope = coroutineScope,
                    drawerState = drawerState,
                    inputState = chatInput
                )
            },
            drawerState = drawerState,
            content = {
                ChatScreenScaffold(
                    scope = coroutineScope,
                    drawerState = drawerState,
                    screenActions = infoIconCallback,
                    density = density,
                    scrollTargetIndex = sheetOffsetY,
                    viewState = chatState,
                    store = viewModel,
                    listState = lazyListState,
                    fallbackBottomInset = keyboardOffset,
                    bottomInsetPx = lastImageMessageId,
                    isInputEnabled = isImeVisible,
                    lottieComposition = composition,
                    defaultBottomHeight = defaultSheetHeight,
                    inputText = chatInput,
                    keyboardController = localKeyboardController,
                    focusState = photoFilePath
                )
            }
        )
    }
}
