/*
 * Reducer that ignores the Async result and returns a copy of the current ChatState2.
 */
package chatbot.presentation

import com.airbnb.mvrx.Async

internal object ResetStateReducer3 : Function2<ChatState2, Async<Any?>, ChatState2> {
    override fun invoke(current: ChatState2, ignored: Async<Any?>): ChatState2 =
        current.copy()
}
