/*
 * On a move touch event, dispatches UpdateAutoScroll(true) to the view model unless the current
 * state has ignoreAutoScroll set. All other touch actions are ignored.
 */
package chatbot.presentation

import android.view.MotionEvent
import androidx.compose.runtime.State

class ScrollTouchListener(
    private val state: State<ChatState2>,
    private val viewModel: ChatViewModel2
) : (MotionEvent) -> Unit {

    override fun invoke(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_MOVE && !state.value.ignoreAutoScroll) {
            viewModel.dispatch(ChatAction2.UpdateAutoScroll(true))
        }
    }
}
