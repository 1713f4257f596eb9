/*
 * Draws a small round white back button for the info sheet that steps back one page per press. On
 * the main page it hands the press to the activity's back dispatcher; on the other pages it
 * dispatches a navigation action to the view model.
 */
package app.chatbot

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BackButtonContent(
  chatState: State<ChatBotInfoState>,
  backDispatcher: OnBackPressedDispatcher,
  viewModelInstance: ChatBotViewModel
) {
  // The state value is read inside onClick, so each press acts on the page shown at that moment.
  IconButton(
    onClick = {
      when (chatState.value.chatInfoNav) {
        ChatInfoNav.MAIN -> backDispatcher.onBackPressed()
        ChatInfoNav.HOSTS -> viewModelInstance.dispatch(ChatInfoAction.NavigateToMain)
        // MODELS returns to HOSTS rather than MAIN, so each press undoes one forward step.
        ChatInfoNav.MODELS -> viewModelInstance.dispatch(ChatInfoAction.NavigateToHosts)
      }
    },
    modifier = Modifier
      .padding(start = 16.dp)
      .size(32.dp)
      .shadow(4.dp, shape = CircleShape, clip = true)
      .clip(shape = CircleShape)
      .background(Color.White),
  ) {
    ChatInfoComposables.BackIconComposable(modifier = Modifier)
  }
}
