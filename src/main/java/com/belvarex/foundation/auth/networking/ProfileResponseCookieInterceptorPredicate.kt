/*
 * Adapts a Kotlin lambda that returns Any to RxJava's Predicate interface.
 */
package com.belvarex.foundation.auth.networking

import io.reactivex.functions.Predicate

private class ProfileResponseCookieInterceptorPredicate(
        private val function: (Any) -> Any
) : Predicate<Any> {
    /**
     * Throws ClassCastException if the lambda returns anything but a Boolean.
     */
    override fun test(t: Any): Boolean = function(t) as Boolean
}
