/*
 * Lets lists destructure into six or seven values; shorter lists throw.
 */
package com.belvarex.growth.common

fun <T> List<T>.component6(): T = get(5)

fun <T> List<T>.component7(): T = get(6)
