/*
 * Wraps the drawer contents in a Material 3 modal drawer sheet that is at most 290dp wide and uses
 * the tinted container colour. Every argument is passed straight through to DrawerSheetContent.
 * The sheet's content lambda has ColumnScope as its receiver, and that is what lets
 * DrawerSheetContent, a ColumnScope extension, be called inside it.
 */
package chatbot.presentation

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.belvarex.theme.colors.legacy.BalanceColors
import kotlinx.coroutines.CoroutineScope

@Composable
fun ModalDrawerContent(
    uiState: State<ChatState2>,
    viewModel: ChatViewModel2,
    scope: CoroutineScope,
    drawerState: DrawerState,
    inputState: MutableState<TextFieldValue>,
) {
    ModalDrawerSheet(
        modifier =
            Modifier
                .widthIn(max = 290.dp),
        drawerContainerColor = BalanceColors.Tints.black020,
    ) {
        DrawerSheetContent(uiState, viewModel, scope, drawerState, inputState)
    }
}
