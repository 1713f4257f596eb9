/*
 * Describes typed preference keys, each with a default value plus a read function and a write
 * function that take a string key. Primitive types call the SharedPreferences getters and editor
 * putters directly. Extended types wrap a Primitive: a value is converted to the primitive form
 * before it is written, and converted back after it is read.
 */
package com.belvarex.foundation_util

import android.content.SharedPreferences

/**
 * this class shouldn't be instantiated directly anywhere
 */
sealed class SharedPreferencesType<T : Any>(val defaultValue: T) {
    /**
     * Returns the stored value for the key, or the given default if there is none.
     */
    internal abstract val fromPrefsFunc: (SharedPreferences, String, T) -> T
    internal abstract val toPrefsFunc: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor

    /**
     * P is the stored primitive type and T is the exposed type; for example, Uri is stored as a
     * String.
     */
    abstract class Extended<P : Any, T : Any>(
            private val primitivePrefsType: Primitive<P>,
            defaultValue: T,
            private val fromPrimitivePrefsFunc: (P) -> T,
            private val toPrimitivePrefsFunc: (T) -> P
    ) : SharedPreferencesType<T>(defaultValue) {
        // Reads and writes go through the primitive type, converting to and from it on the way
        final override val fromPrefsFunc: (SharedPreferences, String, T) -> T = { sharedPreferences, key, defaultValue ->
            fromPrimitivePrefsFunc(primitivePrefsType.fromPrefsFunc(sharedPreferences, key, toPrimitivePrefsFunc(defaultValue)))
        }
        /**
         * Returns the editor so calls can chain; nothing is saved until the caller applies or
         * commits it.
         */
        final override val toPrefsFunc: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor = { editor, key, value ->
            primitivePrefsType.toPrefsFunc(editor, key, toPrimitivePrefsFunc(value))
        }

        private companion object

        /**
         * The default Uri is turned into a string for the lookup, and the string that is read is
         * parsed back.
         */
        object Uri : Extended<String, android.net.Uri>(
                primitivePrefsType = Primitive.String,
                defaultValue = android.net.Uri.EMPTY,
                fromPrimitivePrefsFunc = { android.net.Uri.parse(it) },
                toPrimitivePrefsFunc = { it.toString() }
        )
    }

    /**
     * The private constructor lets only types nested here extend Primitive. Any conversion a type
     * does not pass in throws by default.
     */
    abstract class Primitive<T : Any> private constructor(
        defaultValue: T,
        override val fromPrefsFunc: (SharedPreferences, kotlin.String, T) -> T,
        override val toPrefsFunc: (SharedPreferences.Editor, kotlin.String, T) -> SharedPreferences.Editor,
        private val toBoolean: (T) -> Boolean = { it.unsupportedFunc() },
        private val toFloat: (T) -> Float = { it.unsupportedFunc() },
        private val toInt: (T) -> Int = { it.unsupportedFunc() },
        private val toLong: (T) -> Long = { it.unsupportedFunc() },
        private val toString: (T) -> kotlin.String = { it.toString() },
        private val toStringSet: (T) -> Set<kotlin.String> = { setOf(toString(it)) }
    ) : SharedPreferencesType<T>(defaultValue) {

        // The conversions parse the text: "12" gives the Int 12, and text that is not a number
        // throws NumberFormatException.
        object String : Primitive<kotlin.String>(
            defaultValue = "",
            fromPrefsFunc = { sharedPreferences, key, defaultValue -> sharedPreferences.getString(key, defaultValue)!! },
            toPrefsFunc = { editor, key, value -> editor.putString(key, value) },
            toBoolean = { it.toBoolean() },
            toFloat = { it.toFloat() },
            toInt = { it.toInt() },
            toLong = { it.toLong() }
        )

        companion object {
            // The Nothing return type lets this fit any conversion lambda's result type.
            fun <T : Any> T.unsupportedFunc(): Nothing = throw UnsupportedOperationException("Unsupported conversion for ${javaClass.name}")
        }
    }
}
