/*
 * Backs the stack with a list whose end is the top; pop and peek return null on an empty stack
 * instead of throwing.
 */
package com.belvarex.onboarding.zpfassessment.common

/**
 * Keeps a stack of chat component indexes
 */
class ChatNavStack {

    private val indexes = mutableListOf<Int>()

    internal fun isEmpty() = indexes.isEmpty()

    internal fun size() = indexes.size

    internal fun push(index: Int) = indexes.add(index)

    internal fun pop() = if (!indexes.isEmpty()) indexes.removeAt(indexes.size - 1) else null

    internal fun peek() = if (!indexes.isEmpty()) indexes[indexes.size - 1] else null

    /**
     * Checks every entry, not only the top.
     */
    internal fun check(index: Int) = indexes.contains(index)

    override fun toString() = indexes.toString()
}
