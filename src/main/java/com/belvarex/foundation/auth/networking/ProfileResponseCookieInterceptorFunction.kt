/*
 * Adapts a Kotlin lambda to RxJava's Function interface by forwarding each apply call to it.
 */
package com.belvarex.foundation.auth.networking

import io.reactivex.functions.Function

private class ProfileResponseCookieInterceptorFunction(
        private val function: (Any) -> Any
) : Function<Any, Any> {
    override fun apply(t: Any): Any = function(t)
}
