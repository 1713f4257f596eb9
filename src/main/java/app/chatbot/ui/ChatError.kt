/*
 * Shows a fixed error message as one text on a light red background with 12dp rounded corners, in
 * dark red type. The caller's modifier is applied first, so its size and placement take effect
 * before the background and the inner padding.
 */
package app.chatbot.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun ChatError(modifier: Modifier) {
    Text(
        "Something went wrong. Please try again.", modifier
            .background(NamedColor.red100.colorRef, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp), style = WWTextStyle.bodySmall.styleRef, color = NamedColor.red900.colorRef
    )
}
