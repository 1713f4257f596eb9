package com.belvarex.moshifactories.converter.qualifier

import com.squareup.moshi.JsonQualifier

/**
 * Used to mark a field of the type [Int] that represents a string resource from R.string resource
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class StringResKey
