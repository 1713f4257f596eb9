/*
 * Builds one shared Gson whose exclusion strategy skips values of exactly the SendbirdAuthContext
 * class; no field is skipped because of its own attributes.
 */
package com.sendbird.android.auth

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

// Holds the module's own Gson instance, which skips SendbirdAuthContext when serializing.
internal object GsonHolder {
    val gson: Gson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            // This is an exact class comparison, so subclasses are still serialized.
            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return clazz == SendbirdAuthContext::class.java
            }

            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return false
            }
        })
        .create()
}
