package com.belvarex.retainedlifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistryOwner
import com.belvarex.appcallbacks.willRecreate
import com.belvarex.retainedobject.retainedTransient

/**
 * A [Lifecycle] that follows the [Lifecycle] of its [SavedStateRegistryOwner] and keeps its added
 * [LifecycleObserver]s as retained state, so they are added again to the lifecycle of a re-created
 * owner.
 */
sealed class RetainedLifecycle : Lifecycle() {

    internal companion object {

        operator fun invoke(owner: SavedStateRegistryOwner): Lifecycle = when {
            /*
             * A destroyed owner that will not be re-created has nothing to retain, so its own
             * lifecycle is returned.
             */
            owner.lifecycle.currentState == State.DESTROYED && !owner.willRecreate -> {
                // Nothing is retained or replayed for such an owner.
                owner.lifecycle
            }
            // A [Deferred] is only needed while the owner is still being created.
            owner.lifecycle.currentState == State.INITIALIZED ->
                Deferred(owner)
            else ->
                Impl(owner)
        }
    }

    /**
     * Collects added and removed [LifecycleObserver]s until the owner is created, then replays them
     * onto an [Impl] and forwards all calls to it.
     */
    private class Deferred private constructor(owner: SavedStateRegistryOwner) : RetainedLifecycle() {

        private var impl: Impl? = null
        private val addedObservers = mutableSetOf<LifecycleObserver>()
        private val removedObservers = mutableSetOf<LifecycleObserver>()

        init {
            owner.lifecycleScope.launchWhenCreated {
                val impl = Impl(owner)
                // Removals are replayed before additions, so an observer removed and then added
                // again before creation ends up added.
                removedObservers.forEach(impl::removeObserver)
                removedObservers.clear()
                addedObservers.forEach(impl::addObserver)
                addedObservers.clear()
                this@Deferred.impl = impl
                // The entry is dropped once replayed, so later lookups for this owner build an
                // [Impl] directly instead of this instance.
                deferredMap.remove(owner.lifecycle)
            }
        }

        /**
         * Reports [State.INITIALIZED] until the owner reaches CREATED and the [Impl] exists.
         */
        override val currentState: State get() = impl?.currentState ?: State.INITIALIZED

        override fun addObserver(observer: LifecycleObserver) {
            impl?.addObserver(observer)
                ?: addedObservers.add(observer)
        }

        override fun removeObserver(observer: LifecycleObserver) {
            // Removing an observer that was added before creation only cancels that pending add;
            // anything else is remembered for replay.
            impl?.removeObserver(observer)
                ?: if (!addedObservers.remove(observer)) {
                    removedObservers.add(observer)
                } else {
                }
        }

        companion object {

            private val deferredMap = mutableMapOf<Lifecycle, Deferred>()

            operator fun invoke(owner: SavedStateRegistryOwner): Deferred =
                deferredMap[owner.lifecycle] ?: synchronized(Deferred::class) {
                    deferredMap.getOrPut(owner.lifecycle) {
                        Deferred(owner)
                    }
                }
        }
    }

    /**
     * Delegates to the [Lifecycle] of a [SavedStateRegistryOwner] and keeps all added
     * [LifecycleObserver]s as retained state, adding them again when constructed.
     */
    private class Impl(owner: SavedStateRegistryOwner) : RetainedLifecycle() {

        private val lifecycle: Lifecycle = owner.lifecycle

        /**
         * Survives re-creation of the owner, so observers added before re-creation are found again
         * here.
         */
        private val observers by owner.retainedTransient {
            mutableSetOf<LifecycleObserver>()
        }

        override val currentState: State get() = lifecycle.currentState

        override fun addObserver(observer: LifecycleObserver) {
            lifecycle.addObserver(observer)
            observers.add(observer)
        }

        override fun removeObserver(observer: LifecycleObserver) {
            lifecycle.removeObserver(observer)
            observers.remove(observer)
        }

        init {
            // Re-adds the retained observers to the new owner's lifecycle; a fresh owner has an
            // empty set and adds nothing.
            observers.forEach(lifecycle::addObserver)
        }

        /**
         * Two instances for the same owner lifecycle compare equal, since each access builds a new
         * [Impl].
         */
        override fun equals(other: Any?) =
            other is Impl && other.lifecycle == lifecycle

        override fun hashCode() = lifecycle.hashCode()
    }
}
