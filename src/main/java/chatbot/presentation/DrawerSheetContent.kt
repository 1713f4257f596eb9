/*
 * Lays out the inside of the drawer sheet from top to bottom: a fixed-height title, a tinted list
 * area that takes all the leftover height, and a full-width button that clears the input and
 * closes the drawer. Because it is a ColumnScope extension, it can only be called inside a
 * Column-based container such as ModalDrawerSheet. That container is what gives the weight and
 * align modifiers below their effect. The scope, drawer state and input state are passed unchanged
 * to the button's click action.
 */
package chatbot.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.BalanceColors
import kotlinx.coroutines.CoroutineScope
import app.chatbot.ui.ChatIconTextButton

@Composable
fun ColumnScope.DrawerSheetContent(
    uiState: State<ChatState2>,
    viewModel: ChatViewModel2,
    scope: CoroutineScope,
    drawerState: DrawerState,
    inputState: MutableState<TextFieldValue>,
) {
    // The header is 56dp tall including its 16dp top and 8dp bottom padding, which leaves 32dp for
    // the title text.
    Column(
        modifier =
            Modifier
                .height(56.dp)
                .padding(start = 14.dp, top = 16.dp, end = 0.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "Chat history",
            style = WWTheme.legacyTypography.h2,
        )
    }
    // weight(1f) makes this list fill the space between the header and the button, which pushes
    // the button to the bottom of the sheet.
    LazyColumn(
        modifier =
            Modifier
                .weight(1f)
                .padding(start = 14.dp)
                .background(
                    BalanceColors.Tints.black020,
                ),
    ) {
    }

    // Each click builds a new ClearInputAndCloseDrawer from the current arguments. The 18dp side
    // padding and 26dp bottom padding keep the centred button away from the sheet edges.
    ChatIconTextButton(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, end = 18.dp, bottom = 26.dp)
                .align(Alignment.CenterHorizontally),
        onClick = {
            ClearInputAndCloseDrawer(viewModel, scope, inputState, drawerState)
                .invoke()
        },
    )
}
