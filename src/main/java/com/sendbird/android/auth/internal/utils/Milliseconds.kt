/*
 * Wraps a Long count as a Time tagged with TimeUnit.MILLISECONDS.
 */
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.TimeUnit

@JvmInline
internal value class Milliseconds(override val value: Long) : Time {
    override val timeUnit get() = TimeUnit.MILLISECONDS
}
