/*
 * Supplies one SimpleDateFormat for datestamps through the DatestampFormatFactory interface.
 */
package com.welrolix.nanoengine.model.configuration

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Default factory for formatting date strings
 */
open class SimpleDatestampFormatFactory: DatestampFormatFactory{

    protected val dateFormatPattern = "EEE, d MMM, yyyy"

    /**
     * Built once per instance with the device's default locale, so day and month names follow that
     * locale. Subclasses may override it.
     */
    protected open val datestampDateFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault())

    override val dateFormat: SimpleDateFormat
        get() {
            return datestampDateFormat
        }
}
