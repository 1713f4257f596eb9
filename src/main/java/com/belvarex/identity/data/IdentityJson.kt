/*
 * Shared JSON setup that skips unknown keys when decoding payloads.
 */
package com.belvarex.identity.data

import kotlinx.serialization.json.Json

val IdentityJson = Json {
    ignoreUnknownKeys = true
}
