/*
 * Converts between seconds and milliseconds by a factor of 1000; fromMillis truncates, so 1999
 * becomes 1.
 */
package com.belvarex.community.post.data.extensions

fun Long.fromMillis(): Long = this / 1000

fun Long.toMillis(): Long = this * 1000
