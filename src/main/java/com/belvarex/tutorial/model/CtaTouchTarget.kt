/*
 * Closed set of touch targets: three singletons, plus open Additional subclasses that match a
 * target by a predicate.
 */
package com.belvarex.tutorial.model

import com.belvarex.tutorial.showcase.target.Target

sealed class CtaTouchTarget {
    object Primary : CtaTouchTarget()
    object Back : CtaTouchTarget()
    object None : CtaTouchTarget()
    open class Additional protected constructor() : CtaTouchTarget() {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        internal lateinit var predicate: (Target) -> Boolean
    }
}
