package com.belvarex.plugins

/**
 * A unit of work that turns an input of type [I] into an output of type [O], either
 * [Blocking] or suspending ([Async]).
 */
sealed class Plugin<I, O> private constructor() {

    /**
     * Runs synchronously on the caller's thread.
     */
    abstract class Blocking<I, O> : Plugin<I, O>() {
        abstract fun invoke(input: I): O
    }

    /**
     * Must be invoked from a coroutine.
     */
    abstract class Async<I, O> : Plugin<I, O>() {
        abstract suspend fun invoke(input: I): O
    }

    companion object
}
