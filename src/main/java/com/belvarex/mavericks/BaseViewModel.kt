package com.belvarex.mavericks

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import kotlin.reflect.KProperty1

abstract class BaseViewModel<Action, State: MavericksState>(state: State) : MavericksViewModel<State>(state) {

    /**
     * Lazy so the class name is read once, from the concrete subclass.
     */
    private val tag by lazy {this::class.java.simpleName}

    init {
        // Logs every emitted state, but only when debug logging is enabled for this tag.
        onEach {
            val tree = Timber.tagged(tag)
            // 3 is the debug log priority.
            if (tree.isLoggable(3, null)) {
                tree.rawLog(3, null, null, "MVI:Received state: $it")
            }
        }
    }

    fun dispatch(action: Action) {
        val tree = Timber.tagged(tag)
        // The check skips building the message string when debug logging is off.
        if (tree.isLoggable(3, null)) {
            tree.rawLog(3, null, null, "MVI:Received action: $action")
        }
        // Logging happens before handling, so the action appears in the log before the states it
        // produces.
        handleAction(action)
    }

    /** Function form of Mavericks' `(suspend () -> T).execute`, as the subclasses call it. */
    protected fun <T> execute(block: suspend () -> T, reducer: State.(Async<T>) -> State): Job =
        block.execute(reducer = reducer)

    /** The same with the reducer named and the block last (`execute(reducer = { .. }) { .. }`), as the feed view models call it. */
    protected fun <T> execute(
        retainValue: KProperty1<State, Async<T>>? = null,
        reducer: State.(Async<T>) -> State,
        block: suspend () -> T,
    ): Job = block.execute(retainValue = retainValue, reducer = reducer)

    /** Function form of Mavericks' `Flow.setOnEach`: each value of [flow] goes through [reducer]. */
    protected fun <T> setOnEach(flow: Flow<T>, reducer: State.(T) -> State): Job = flow.setOnEach(reducer = reducer)

    protected abstract fun handleAction(action: Action)
}
