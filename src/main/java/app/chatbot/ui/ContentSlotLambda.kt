package app.chatbot.ui

import androidx.compose.runtime.Composer

/**
 * Wraps composable content so that its group can be skipped when the composer allows it.
 */
class ContentSlotLambda(
    val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The content is invoked with 0 as its changed flags.
            content(composer, 0)
        }
    }
}
