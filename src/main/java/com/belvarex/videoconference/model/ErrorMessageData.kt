/*
 * Holds a display message with its log level; the secondary constructor resolves a string resource
 * ID through `$InternalALPlugin`.getStringNoDefaultValue.
 */
package com.belvarex.videoconference.model

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundationlogging.logging.LogLevel

data class ErrorMessageData(val message: CharSequence, val logLevel: LogLevel) {
    constructor(context: Context, messageId: Int, logLevel: LogLevel = LogLevel.INFO) : this(`$InternalALPlugin`.getStringNoDefaultValue(context, messageId), logLevel)
}
