/*
 * Checks assignability, substituting Void's class for either null side.
 */
package com.belvarex.foundation_util

fun Class<*>?.isSubclassOf(superClass: Class<*>?): Boolean {
    return (superClass ?: Void::class.java).isAssignableFrom(this ?: Void::class.java)
}
