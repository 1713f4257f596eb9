/*
 * Holds one feature response; each field defaults to empty when the constructor omits it.
 */
package com.belvarex.foundation.whisper

data class WhisperTalkResponse(
        val appname: String = "",
        val appversion: String = "",
        val locale: String = "",
        val features: List<SimpleFeature> = emptyList()
)
