/*
 * Represents one app session as a random UUID plus its creation time. It is held in a single
 * shared Singleton that other code reads and resets, so callers see the same session until a
 * reset. Equality and hashing use both fields.
 */
package com.belvarex.appsession

import com.belvarex.functional.Singleton
import com.belvarex.functional.hash
import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class AppSession private constructor() {
    val id: UUID = UUID.randomUUID()
    val timestamp: Instant = Clock.System.now()

    companion object {
        private val instance: Singleton<Unit, AppSession> = Singleton { AppSession() }

        internal fun getInstance(): Singleton<Unit, AppSession> {
            return instance
        }
    }

    override fun equals(other: Any?): Boolean =
        other is AppSession && other.id == this.id && other.timestamp == this.timestamp

    override fun hashCode(): Int = hash(this.id, this.timestamp)

    override fun toString(): String = "AppSession(id=$id, timestamp=$timestamp)"
}
