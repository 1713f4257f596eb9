/*
 * Root composable that renders ChatPage on a Surface inside WWTheme.
 */
package chatbot.presentation

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

@Composable
fun WWChatAIContent() {
    WWTheme {
        Surface {
            ChatPage()
        }
    }
}
