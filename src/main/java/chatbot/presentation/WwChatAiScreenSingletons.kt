/*
 * Holds the chat screen's title as one shared composable, drawing fixed text in medium weight with
 * the theme's body3 style.
 */
package chatbot.presentation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.belvarex.theme.WWTheme

public object WwChatAiScreenSingletons {
    public val titleContent: @Composable () -> Unit = {
        Text(
            text = "Acme AI",
            fontWeight = FontWeight.W500,
            style = WWTheme.legacyTypography.body3,
        )
    }
}
