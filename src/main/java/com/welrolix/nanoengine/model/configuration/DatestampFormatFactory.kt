package com.welrolix.nanoengine.model.configuration

/**
 * Written with writeValue in DatestampFtr, so an instance must be something a Parcel can write, or
 * writing the parcel fails.
 */
interface DatestampFormatFactory {

}
