/*
 * Emits the chat drawer's history into a LazyListScope as one item per ChatSection: the section
 * title as a caption, then each chat header's title as a button. Clicking a title dispatches
 * LoadChatHistory with that header's aiHost and id, then closes the drawer in the supplied
 * coroutine scope. A divider follows every section except the last.
 */
package chatbot.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.BalanceColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LazyListContent(
    private val state: State<ChatState2>,
    private val dispatcher: ChatViewModel2,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val drawerSections: List<ChatSection> = state.value.chatDrawer.drawerSections
        lazyListScope.itemsIndexed(drawerSections) { index, section ->
            val title = section.title
            Text(text = title, color = BalanceColors.Tints.blurple400, style = WWTheme.legacyTypography.caption0)

            Column {
                Spacer(Modifier.height(8.dp))

                section.chatHeaders.forEach { chatHeader ->
                    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
                    val clickableModifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        role = Role.Button) {
                        dispatcher.dispatch(ChatAction2.LoadChatHistory(chatHeader.aiHost, chatHeader.id))
                        // DrawerState.close is a suspend function, so it is launched in the
                        // caller's scope instead of running inside the click callback; the
                        // dispatch above happens first and does not wait for it.
                        scope.launch {
                            drawerState.close()
                        }
                    }

                    Text(text = chatHeader.title, modifier = clickableModifier, style = WWTheme.legacyTypography.body1)
                    Spacer(Modifier.height(24.dp))
                }
            }

            // With three sections, indexes 0 and 1 get a divider and index 2, the last, does not;
            // the size is read from the current state while the item is composed.
            if (index != state.value.chatDrawer.drawerSections.size - 1)
                HorizontalDivider(
                    Modifier.padding(start = 14.dp, end = 14.dp, bottom = 24.dp),
                    thickness = 1.dp, color = BalanceColors.Tints.black040)
        }
    }
}
