package com.welrolix.nanoengine.model.configuration

import java.text.SimpleDateFormat

/**
 * Written with writeValue in DatestampFtr, so an instance must be something a Parcel can write, or
 * writing the parcel fails.
 */
interface DatestampFormatFactory {

    /** The format of the date stamps shown between the conversation's days. */
    val dateFormat: SimpleDateFormat
}
