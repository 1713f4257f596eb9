/*
 * Describes how typed values are stored in and read from Android SharedPreferences, and how a
 * stored value is converted from one primitive type to another. Each type carries a default value,
 * a read function that takes prefs, key and default, and a write function that returns the editor
 * so calls can chain. Primitive types call SharedPreferences getters and putters directly.
 * Extended types map their value to a primitive type and back around those same calls.
 */
package com.belvarex.foundation.util

import android.content.SharedPreferences

sealed class SharedPreferencesType<T : Any>(val defaultValue: T) {

    /**
     * Receives the default to return when the key is absent.
     */
    internal abstract val fromPrefsFunc: (SharedPreferences, String, T) -> T
    internal abstract val toPrefsFunc: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor

    /**
     * Each conversion lambda defaults to unsupportedFunc, which throws, so each object supplies
     * only the conversions it supports; toString falls back to Kotlin toString and toStringSet
     * wraps that string in a one-element set.
     */
    sealed class Primitive<T : Any>(

        defaultValue: T,

        override val fromPrefsFunc: (SharedPreferences, kotlin.String, T) -> T,
        override val toPrefsFunc: (SharedPreferences.Editor, kotlin.String, T) -> SharedPreferences.Editor,

        private val toBoolean: (T) -> kotlin.Boolean = ::unsupportedFunc,
        private val toFloat: (T) -> kotlin.Float = ::unsupportedFunc,
        private val toInt: (T) -> kotlin.Int = ::unsupportedFunc,
        private val toLong: (T) -> kotlin.Long = ::unsupportedFunc,
        private val toString: (T) -> kotlin.String = { it.toString() },
        private val toStringSet: (T) -> Set<kotlin.String> = { setOf(toString(it)) }
    ) : SharedPreferencesType<T>(defaultValue) {

        object Boolean : Primitive<kotlin.Boolean>(
            false,
            SharedPreferences::getBoolean,
            SharedPreferences.Editor::putBoolean,
            toBoolean = ::identityFunc
        )

        // Float to Int or Long truncates toward zero, so 2.7f becomes 2.
        object Float : Primitive<kotlin.Float>(
            kotlin.Float.NaN,
            SharedPreferences::getFloat,
            SharedPreferences.Editor::putFloat,
            toFloat = ::identityFunc,
            toInt = kotlin.Float::toInt,
            toLong = kotlin.Float::toLong
        )

        object Int : Primitive<kotlin.Int>(
            kotlin.Int.MIN_VALUE,
            SharedPreferences::getInt,
            SharedPreferences.Editor::putInt,
            toFloat = kotlin.Int::toFloat,
            toInt = ::identityFunc,
            toLong = kotlin.Int::toLong
        )

        object Long : Primitive<kotlin.Long>(
            kotlin.Long.MIN_VALUE,
            SharedPreferences::getLong,
            SharedPreferences.Editor::putLong,
            toFloat = kotlin.Long::toFloat,
            toInt = kotlin.Long::toInt,
            toLong = ::identityFunc
        )

        // Parsing a non-numeric string such as "abc" with toInt throws NumberFormatException,
        // which convertTo's catch does not wrap.
        object String : Primitive<kotlin.String>(
            "",
            SharedPreferences::getString,
            SharedPreferences.Editor::putString,
            toBoolean = kotlin.String::toBoolean,
            toFloat = kotlin.String::toFloat,
            toInt = kotlin.String::toInt,
            toLong = kotlin.String::toLong
        )

        // Only the default toString and toStringSet apply here, so a set of a and b converts to
        // the string "[a, b]".
        object StringSet : Primitive<Set<kotlin.String>>(
            emptySet(),
            SharedPreferences::getStringSet,
            SharedPreferences.Editor::putStringSet
        )

        // Used for conversions.
        internal fun <T2 : Any> convertTo(value: T, toPrefsType: Primitive<T2>): T2 {

            return try {
                // Matches the target against the singleton objects by equality, then casts the
                // branch result unchecked to T2.
                return when (toPrefsType) {
                    Boolean -> toBoolean(value)
                    Float -> toFloat(value)
                    Int -> toInt(value)
                    Long -> toLong(value)
                    String -> toString(value)
                    StringSet -> toStringSet(value)
                } as T2
            } catch (e: UnsupportedOperationException) {
                // Rethrows with the source and target class names and keeps the original exception
                // as the cause.
                throw UnsupportedOperationException("""
                Unsupported conversion from ${value::class.java.name} to ${toPrefsType.defaultValue::class.java.name}.
                Convert manually instead by specifying an explicit migrateFunc.
            """.trimIndent(), e)
            }
        }

        companion object {
            /**
             * Returning Nothing lets this one function satisfy every (T) -> R conversion
             * parameter.
             */
            private fun <T : Any> unsupportedFunc(it: T): Nothing {
                throw UnsupportedOperationException("Unsupported conversion for ${it::class.java.name}")
            }

            private fun <T> identityFunc(it: T): T {
                return it
            }
        }
    }

    abstract class Extended<P : Any, T : Any>(

        private val primitivePrefsType: Primitive<P>,
        defaultValue: T,
        private val fromPrimitivePrefsFunc: (P) -> T,
        private val toPrimitivePrefsFunc: (T) -> P

    ) : SharedPreferencesType<T>(defaultValue) {

        /**
         * Converts the default to the primitive type before the read, then converts the result
         * back; for Uri, EMPTY becomes its string form, getString returns that string when the key
         * is missing, and parse turns it back into a Uri.
         */
        final override val fromPrefsFunc: (SharedPreferences, String, T) -> T = { prefs, key, defaultValue ->
            fromPrimitivePrefsFunc(
                primitivePrefsType.fromPrefsFunc(prefs, key, toPrimitivePrefsFunc(defaultValue))
            )
        }

        /**
         * Writes through the primitive putter after converting the value, returning its editor.
         */
        final override val toPrefsFunc: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor =
            { editor, key, value ->
                primitivePrefsType.toPrefsFunc(editor, key, toPrimitivePrefsFunc(value))
            }

        object Uri : Extended<kotlin.String, android.net.Uri>(
            Primitive.String,
            android.net.Uri.EMPTY,
            android.net.Uri::parse,
            android.net.Uri::toString
        )
    }
}
