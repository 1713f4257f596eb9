/*
 * Declares the shared contract for feature flags: each flag exposes a string name.
 */
package com.belvarex.foundation.whisper

interface Feature {
    val name: String
}
