package com.belvarex.functional

/**
 * True for any non-null receiver, including Unit and empty values.
 */
fun Any?.isNotNull() = this != null

fun Any?.isNull() = this == null
