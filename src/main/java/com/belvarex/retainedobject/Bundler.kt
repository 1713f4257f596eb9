package com.belvarex.retainedobject

/**
 * Turns a value of type [T] into a form [B] that a Bundle holds, and back.
 */
interface Bundler<T, B> {

    fun fromBundle(bundledValue: B?): T?

    fun toBundle(originalValue: T?): B?

    companion object {
        /**
         * A bundler from a pair of conversions; null stays null both ways.
         */
        operator fun <T, B> invoke(fromBundle: (B) -> T, toBundle: (T) -> B): Bundler<T, B> =
            object : Bundler<T, B> {
                override fun fromBundle(bundledValue: B?): T? = bundledValue?.let(fromBundle)

                override fun toBundle(originalValue: T?): B? = originalValue?.let(toBundle)
            }
    }
}
