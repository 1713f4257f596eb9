/*
 * Finds a Context of a given class by walking down the ContextWrapper chain through baseContext.
 */
package com.belvarex.functional

import android.content.Context
import android.content.ContextWrapper

fun <T> Context.requireUnwrap(targetClass: Class<T>): T = unwrap(targetClass) ?: throw ClassCastException()
inline fun <reified T> Context.requireUnwrap(): T = requireUnwrap(T::class.java)
fun <T> Context.unwrap(targetClass: Class<T>): T? {
    var context = this
    // The walk ends at the first non-wrapper context, which is never tested, and then yields null.
    while (context is ContextWrapper) {
        if (targetClass.isInstance(context)) {
            @Suppress("UNCHECKED_CAST")
            return context as T?
        }
        context = context.baseContext
    }
    return null
}
