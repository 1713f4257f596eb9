package com.belvarex.foundation.mvi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import timber.log.debug

/**
 * Base view model using Model View Intent architecture
 */
@Deprecated("use Kotlin Coroutines code instead")
abstract class BaseViewModel<A : BaseAction, S : BaseState> : ViewModel() {

    private val tag by lazy { this::class.java.simpleName }

    /**
     * Serialized so that dispatch may be called from several threads without breaking the relay's
     * ordering contract.
     */
    protected val actions: Relay<A> = PublishRelay.create<A>().toSerialized()
    protected val disposables = CompositeDisposable()

    /**
     * The state the subclass's reducer starts from.
     */
    protected abstract val initialState: S

    val state = MutableLiveData<S>()

    /**
     * The view observes this read-only mirror of state, so every emitted state is logged before it
     * reaches the view.
     */
    val observableState: LiveData<S> = MediatorLiveData<S>().apply {
        addSource(state) {
            Timber.tagged(tag).debug { "MVI:Received state: $it" }
            value = it
        }
    }

    /**
     * Pushes action into relay for processing
     *
     * @param action Action to be processed
     */
    fun dispatch(action: A) {
        Timber.tagged(tag).debug { "MVI:Received action: $action" }

        // Actions go only to current subscribers of the relay; anything dispatched before a
        // subscription exists is lost.
        actions.accept(action)
    }

    override fun onCleared() {
        // Drops every subscription added by subclasses so no stream outlives the view model.
        disposables.clear()
    }
}
