package app.chatbot.focus

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager

/**
 * The chat's text field gives up its focus when the keyboard is closed while it has it, and
 * [onKeyboardDismiss] runs then.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FocusRequestHandler(onKeyboardDismiss: () -> Unit): Modifier {
    val focusManager = LocalFocusManager.current
    val imeVisible = WindowInsets.isImeVisible
    val focused = remember { mutableStateOf(false) }
    LaunchedEffect(imeVisible) {
        if (!imeVisible && focused.value) {
            focusManager.clearFocus()
            onKeyboardDismiss()
        }
    }
    return Modifier.onFocusEvent { focused.value = it.isFocused }
}
