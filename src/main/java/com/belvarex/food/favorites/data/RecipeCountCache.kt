/*
 * Holds a recipe count in an atomic integer and streams its changes to observers.
 */
package com.belvarex.food.favorites.data

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart

abstract class RecipeCountCache {

    private val atomicInt = AtomicInteger(0)

    /**
     * The flow has no replay and one buffer slot that drops the oldest value, so tryEmit never
     * fails. Emissions made while nothing is collecting are lost, which is why the count itself
     * lives in atomicInt.
     */
    private val recipeCountFlow =
        MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun recipeAdded() {
        val newCount = atomicInt.incrementAndGet()
        recipeCountFlow.tryEmit(newCount)
    }

    fun recipeRemoved() {
        val newCount = atomicInt.decrementAndGet()
        recipeCountFlow.tryEmit(newCount)
    }

    fun updateRecipeCount(count: Int) {
        atomicInt.set(count)
        recipeCountFlow.tryEmit(count)
    }

    // Emits the current count to each new collector before further updates
    fun observeUpdate() = recipeCountFlow.onStart {
        emit(atomicInt.get())
    }
}
