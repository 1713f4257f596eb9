package chatbot.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The fixed slots of the permission rationale dialog: its title and its confirm button's label. */
object RationaleSlots {
    val title: @Composable () -> Unit = { Text("Permission required") }
    val buttonContent: @Composable RowScope.() -> Unit = { Text("OK") }
}
